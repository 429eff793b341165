package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.PublicInstanceMethodsNode.class)
    public static final class PublicInstanceMethodsNodeFactory extends NodeFactoryBase<ModuleNodes.PublicInstanceMethodsNode> {

        private static ModuleNodesFactory.PublicInstanceMethodsNodeFactory publicInstanceMethodsNodeFactoryInstance;

        private PublicInstanceMethodsNodeFactory() {
            // One execution signature with two RubyNode children, and one constructor signature
            // matching create below.
            super(ModuleNodes.PublicInstanceMethodsNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.PublicInstanceMethodsNode createNode(Object... arguments) {
            // Only a four-element array is accepted, in the order context, source section, module,
            // include-ancestors flag. Each slot may be null or of the listed type; any other shape
            // throws IllegalArgumentException.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory is built on the first call and the same instance is returned afterwards.
         */
        public static NodeFactory<ModuleNodes.PublicInstanceMethodsNode> getInstance() {
            if (publicInstanceMethodsNodeFactoryInstance == null) {
                publicInstanceMethodsNodeFactoryInstance = new ModuleNodesFactory.PublicInstanceMethodsNodeFactory();
            }
            return publicInstanceMethodsNodeFactoryInstance;
        }

        public static ModuleNodes.PublicInstanceMethodsNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode includeAncestors) {
            return new ModuleNodesFactory.PublicInstanceMethodsNodeFactory.PublicInstanceMethodsNodeGen(context, sourceSection, module, includeAncestors);
        }

        @GeneratedBy(ModuleNodes.PublicInstanceMethodsNode.class)
        public static final class PublicInstanceMethodsNodeGen extends ModuleNodes.PublicInstanceMethodsNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode includeAncestors_;

            private PublicInstanceMethodsNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode includeAncestors) {
                super(context, sourceSection);
                this.module_ = module;
                // The child is kept as returned by coerceToBoolean, not as passed in, so
                // executeBoolean below runs on the stored node.
                this.includeAncestors_ = coerceToBoolean(includeAncestors);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                DynamicObject module__down_ = null;
                try {
                    module__down_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child still runs before the exception is raised, so its side
                    // effects happen in the usual left-to-right order and the exception can report
                    // both argument values.
                    Object includeAncestors__ = this.includeAncestors_.execute(frameValue);
                    throw unsupported(ex.getResult(), includeAncestors__);
                }
                boolean includeAncestors__down_ = false;
                try {
                    // If the flag child does not yield a boolean, the module value is already
                    // computed and goes into the exception alongside the unexpected result.
                    includeAncestors__down_ = this.includeAncestors_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(module__down_, ex.getResult());
                }
                return this.publicInstanceMethods(module__down_, includeAncestors__down_);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The generic path delegates here, so every entry point evaluates the children in
                // the same order.
                return this.executeDynamicObject(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs both children and the method for their effects, then discards the result.
                this.executeDynamicObject(frameValue);
            }

            /**
             * Builds the exception for argument types that no specialization accepts. Only the
             * first call deoptimizes; the flag then stays set.
             */
            private UnsupportedSpecializationException unsupported(Object module, Object includeAncestors) {
                if (!seenUnsupported0) {
                    // This must come before the flag write. Compiled code treats the flag as a
                    // constant, so it may only change in the interpreter, and the old compiled
                    // code has to be dropped.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new com.oracle.truffle.api.dsl.UnsupportedSpecializationException(this, new Node[]{this.module_, this.includeAncestors_}, new Object[]{module, includeAncestors});
            }

            /**
             * Marked compilation-final, so compiled code reads it as a constant. It only ever goes
             * from false to true.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            /**
             * Only one specialization exists, so the node never changes shape.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(ModuleNodes.PublicMethodDefinedNode.class)
    public static final class PublicMethodDefinedNodeFactory extends NodeFactoryBase<ModuleNodes.PublicMethodDefinedNode> {

        private static ModuleNodesFactory.PublicMethodDefinedNodeFactory publicMethodDefinedNodeFactoryInstance;

        private PublicMethodDefinedNodeFactory() {
            super(ModuleNodes.PublicMethodDefinedNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.PublicMethodDefinedNode createNode(Object... arguments) {
            // Same shape check as the other factories: exactly four arguments, each null or of the
            // expected type.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PublicMethodDefinedNode> getInstance() {
            if (publicMethodDefinedNodeFactoryInstance == null) {
                publicMethodDefinedNodeFactoryInstance = new ModuleNodesFactory.PublicMethodDefinedNodeFactory();
            }
            return publicMethodDefinedNodeFactoryInstance;
        }

        public static ModuleNodes.PublicMethodDefinedNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            return new ModuleNodesFactory.PublicMethodDefinedNodeFactory.PublicMethodDefinedNodeGen(context, sourceSection, module, name);
        }

        @GeneratedBy(ModuleNodes.PublicMethodDefinedNode.class)
        public static final class PublicMethodDefinedNodeGen extends ModuleNodes.PublicMethodDefinedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;

            private PublicMethodDefinedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
                super(context, sourceSection);
                this.module_ = module;
                // The name child is kept as returned by coerceToString, and its generic result is
                // then checked for being a String.
                this.name_ = coerceToString(name);
            }

            /**
             * Primary entry point for this node. execute boxes the boolean it returns.
             */
            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject module__down_ = null;
                try {
                    module__down_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The name is still evaluated when the module does not come back as a
                    // DynamicObject, so both values appear in the error.
                    Object name__ = name_.execute(frameValue);
                    throw unsupported(ex.getResult(), name__);
                }
                String name__down_ = null;
                try {
                    // The name is run generically and then narrowed. Any non-String result, null
                    // included, is reported through unsupported.
                    name__down_ = expectString(name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(module__down_, ex.getResult());
                }
                return this.isPublicMethodDefined(module__down_, name__down_);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.executeBoolean(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object module, Object name) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new com.oracle.truffle.api.dsl.UnsupportedSpecializationException(this, new Node[]{this.module_, this.name_}, new Object[]{module, name});
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            /**
             * Returns the value if it is a String; otherwise the value is carried in an
             * UnexpectedResultException.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(ModuleNodes.InstanceMethodsNode.class)
    public static final class InstanceMethodsNodeFactory extends NodeFactoryBase<ModuleNodes.InstanceMethodsNode> {

        private static ModuleNodesFactory.InstanceMethodsNodeFactory instanceMethodsNodeFactoryInstance;

        private InstanceMethodsNodeFactory() {
            super(ModuleNodes.InstanceMethodsNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.InstanceMethodsNode createNode(Object... arguments) {
            // Exactly four arguments: context, source section, module, include-ancestors flag,
            // each null or of the listed type.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.InstanceMethodsNode> getInstance() {
            if (instanceMethodsNodeFactoryInstance == null) {
                instanceMethodsNodeFactoryInstance = new ModuleNodesFactory.InstanceMethodsNodeFactory();
            }
            return instanceMethodsNodeFactoryInstance;
        }

        public static ModuleNodes.InstanceMethodsNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode includeAncestors) {
            return new ModuleNodesFactory.InstanceMethodsNodeFactory.InstanceMethodsNodeGen(context, sourceSection, module, includeAncestors);
        }

        @GeneratedBy(ModuleNodes.InstanceMethodsNode.class)
        public static final class InstanceMethodsNodeGen extends ModuleNodes.InstanceMethodsNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode includeAncestors_;

            private InstanceMethodsNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode includeAncestors) {
                super(context, sourceSection);
                this.module_ = module;
                // The flag child is kept as returned by coerceToBoolean, so the boolean read below
                // uses that node.
                this.includeAncestors_ = coerceToBoolean(includeAncestors);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                DynamicObject module__down_ = null;
                try {
                    module__down_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The flag is still evaluated on a bad module value, so evaluation order and
                    // error reporting match the success path.
                    Object includeAncestors__ = this.includeAncestors_.execute(frameValue);
                    throw unsupported(ex.getResult(), includeAncestors__);
                }
                boolean includeAncestors__down_ = false;
                try {
                    includeAncestors__down_ = this.includeAncestors_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(module__down_, ex.getResult());
                }
                // Reached only when the module is a DynamicObject and the flag is a boolean.
                return this.instanceMethods(module__down_, includeAncestors__down_);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.executeDynamicObject(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.executeDynamicObject(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object module, Object includeAncestors) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new com.oracle.truffle.api.dsl.UnsupportedSpecializationException(this, new Node[]{this.module_, this.includeAncestors_}, new Object[]{module, includeAncestors});
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(ModuleNodes.InstanceMethodNode.class)
    public static final class InstanceMethodNodeFactory extends NodeFactoryBase<ModuleNodes.InstanceMethodNode> {

        private static ModuleNodesFactory.InstanceMethodNodeFactory instanceMethodNodeFactoryInstance;

        private InstanceMethodNodeFactory() {
            super(ModuleNodes.InstanceMethodNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.InstanceMethodNode createNode(Object... arguments) {
            // Four arguments are required: context, source section, module, name. Each may be
            // null.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.InstanceMethodNode> getInstance() {
            if (instanceMethodNodeFactoryInstance == null) {
                instanceMethodNodeFactoryInstance = new ModuleNodesFactory.InstanceMethodNodeFactory();
            }
            return instanceMethodNodeFactoryInstance;
        }

        public static ModuleNodes.InstanceMethodNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            return new ModuleNodesFactory.InstanceMethodNodeFactory.InstanceMethodNodeGen(context, sourceSection, module, name);
        }

        @GeneratedBy(ModuleNodes.InstanceMethodNode.class)
        public static final class InstanceMethodNodeGen extends ModuleNodes.InstanceMethodNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;

            private InstanceMethodNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
                super(context, sourceSection);
                this.module_ = module;
                // The name child is stored after coerceToString. Its result is still checked
                // against String on every execution.
                this.name_ = coerceToString(name);
            }

            /**
             * There is no typed entry point here, so execute does the work and executeVoid
             * delegates to it.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject module__down_ = null;
                try {
                    module__down_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The name is evaluated even when the module type is wrong, so the exception
                    // carries both argument values.
                    Object name__ = this.name_.execute(frameValue);
                    throw unsupported(ex.getResult(), name__);
                }
                String name__down_ = null;
                try {
                    // Any non-String name, null included, ends up in unsupported.
                    name__down_ = expectString(name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(module__down_, ex.getResult());
                }
                return this.instanceMethod(module__down_, name__down_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object module, Object name) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new com.oracle.truffle.api.dsl.UnsupportedSpecializationException(this, new Node[]{this.module_, this.name_}, new Object[]{module, name});
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(ModuleNodes.PrivateConstantNode.class)
    public static final class PrivateConstantNodeFactory extends NodeFactoryBase<ModuleNodes.PrivateConstantNode> {

        private static ModuleNodesFactory.PrivateConstantNodeFactory privateConstantNodeFactoryInstance;

        private PrivateConstantNodeFactory() {
            // The children are declared individually, but creation takes one RubyNode array
            // holding them positionally.
            super(ModuleNodes.PrivateConstantNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.PrivateConstantNode createNode(Object... arguments) {
            // Three arguments are expected: context, source section, and a RubyNode array. Each
            // may be null.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PrivateConstantNode> getInstance() {
            if (privateConstantNodeFactoryInstance == null) {
                privateConstantNodeFactoryInstance = new ModuleNodesFactory.PrivateConstantNodeFactory();
            }
            return privateConstantNodeFactoryInstance;
        }

        public static ModuleNodes.PrivateConstantNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ModuleNodesFactory.PrivateConstantNodeFactory.PrivateConstantNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.PrivateConstantNode.class)
        public static final class PrivateConstantNodeGen extends ModuleNodes.PrivateConstantNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            private PrivateConstantNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null array, or one shorter than the index, leaves that child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The first array entry must produce a DynamicObject, and the second an Object
                // array.
                DynamicObject arguments0__down_ = null;
                try {
                    arguments0__down_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child still runs before the error is raised, matching the normal
                    // evaluation order.
                    Object arguments1__ = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1__);
                }
                Object[] arguments1__down_ = null;
                try {
                    // A result that is not an Object array is reported together with the already
                    // computed first value.
                    arguments1__down_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0__down_, ex.getResult());
                }
                // Unlike the other nodes, this one also passes the frame on to the method.
                return this.privateConstant(frameValue, arguments0__down_, arguments1__down_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs for effect only; the value of execute is discarded.
                this.execute(frameValue);
            }

            /**
             * Same one-time deoptimization as the other nodes, reporting both children and their
             * values.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0, Object arguments1) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new com.oracle.truffle.api.dsl.UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_}, new Object[]{arguments0, arguments1});
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }
}
