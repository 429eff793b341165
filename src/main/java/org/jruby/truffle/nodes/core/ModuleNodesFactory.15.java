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

// Generated factories and node classes for the ModuleNodes nodes. Each node evaluates its module
// and argument children, then delegates to the matching helper method on the ModuleNodes node.
@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.PrivateMethodDefinedNode.class)
    public static final class PrivateMethodDefinedNodeFactory extends NodeFactoryBase<ModuleNodes.PrivateMethodDefinedNode> {

        private static PrivateMethodDefinedNodeFactory privateMethodDefinedNodeFactoryInstance;

        private PrivateMethodDefinedNodeFactory() {
            // The first array lists the two child node types evaluated at execution, module then
            // name. The second lists the single constructor signature that createNode accepts.
            super(ModuleNodes.PrivateMethodDefinedNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.PrivateMethodDefinedNode createNode(Object... arguments) {
            if (arguments.length == 4) {
                // Any of the four arguments may be null; each non-null one must match its slot's
                // type or the call falls through to the exception. For example, (context, section,
                // moduleNode, "x") is rejected because the fourth argument is not a RubyNode.
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
                }
            }
            // This is reached for any argument count other than four, or for any mismatched type.
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.PrivateMethodDefinedNode> getInstance() {
            // The factory is created on the first call and reused afterwards. The constructor is
            // private, so this is the only way to obtain it.
            if (privateMethodDefinedNodeFactoryInstance == null) {
                privateMethodDefinedNodeFactoryInstance = new PrivateMethodDefinedNodeFactory();
            }
            return privateMethodDefinedNodeFactoryInstance;
        }

        public static ModuleNodes.PrivateMethodDefinedNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            return new PrivateMethodDefinedNodeGen(context, sourceSection, module, name);
        }

        @GeneratedBy(ModuleNodes.PrivateMethodDefinedNode.class)
        public static final class PrivateMethodDefinedNodeGen extends ModuleNodes.PrivateMethodDefinedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;

            private PrivateMethodDefinedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
                super(context, sourceSection);
                this.module_ = module;
                // The name child is wrapped once, at construction, so the child slot holds the
                // coercing node and every execution sees the coerced value.
                this.name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                // Only one specialization exists, so the node always reports itself as
                // monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                // This boxes the boolean result for callers that need a generic value.
                return this.executeBoolean(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                // The children and the check still run, so their side effects and type failures
                // occur; only the result is dropped.
                executeBoolean(frameValue);
            }

            /**
             * Evaluates the module, then the name, then asks isPrivateMethodDefined. A wrong type
             * from either child ends in UnsupportedSpecializationException.
             */
            public boolean executeBoolean(VirtualFrame frameValue) {
                try {
                    // A typed execute throws UnexpectedResultException carrying the actual value
                    // when the module child does not produce a DynamicObject.
                    DynamicObject moduleValue_ = module_.executeDynamicObject(frameValue);
                    try {
                        String nameValue_ = this.expectString(name_.execute(frameValue));

                        return isPrivateMethodDefined(moduleValue_, nameValue_);
                    } catch (UnexpectedResultException ex) {
                        // The module was already a DynamicObject here; only the name failed, so
                        // the module value is reported unchanged.
                        throw unsupported(moduleValue_, ex.getResult());
                    }
                } catch (UnexpectedResultException ex) {
                    // When the module child yields something other than a DynamicObject, the name
                    // child is still evaluated. Both children therefore run in their usual order,
                    // and the exception reports both values. Any side effects of the name child
                    // happen even on this failure path.
                    Object nameValue = name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            /**
             * This returns the exception instead of throwing it, so each call site ends in a throw
             * statement that Java's flow analysis recognises as terminating.
             */
            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                // The flag is compilation-final, so only the first failure deoptimizes and
                // invalidates compiled code. Later failures build the exception without another
                // transfer to the interpreter.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The node array and value array are parallel. Index 0 is the module child and its
                // value, and index 1 is the name child and its value. A value may be the raw
                // result carried by a failed typed execute.
                return new UnsupportedSpecializationException(this, new Node[] {module_, name_}, new Object[] {moduleValue, nameValue});
            }

            /**
             * The name child is wrapped by coerceToString, yet its generic result is still checked
             * here. Any non-String value is thrown back as the rejected result, so the caller can
             * report it.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

        }
    }

    @GeneratedBy(ModuleNodes.ProtectedInstanceMethodsNode.class)
    public static final class ProtectedInstanceMethodsNodeFactory extends NodeFactoryBase<ModuleNodes.ProtectedInstanceMethodsNode> {

        private static ProtectedInstanceMethodsNodeFactory protectedInstanceMethodsNodeFactoryInstance;

        private ProtectedInstanceMethodsNodeFactory() {
            super(ModuleNodes.ProtectedInstanceMethodsNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.ProtectedInstanceMethodsNode createNode(Object... arguments) {
            if (arguments.length == 4) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.ProtectedInstanceMethodsNode> getInstance() {
            if (protectedInstanceMethodsNodeFactoryInstance == null) {
                protectedInstanceMethodsNodeFactoryInstance = new ProtectedInstanceMethodsNodeFactory();
            }
            return protectedInstanceMethodsNodeFactoryInstance;
        }

        public static ModuleNodes.ProtectedInstanceMethodsNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode includeAncestors) {
            return new ProtectedInstanceMethodsNodeGen(context, sourceSection, module, includeAncestors);
        }

        @GeneratedBy(ModuleNodes.ProtectedInstanceMethodsNode.class)
        public static final class ProtectedInstanceMethodsNodeGen extends ModuleNodes.ProtectedInstanceMethodsNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode includeAncestors_;

            private ProtectedInstanceMethodsNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode includeAncestors) {
                super(context, sourceSection);
                this.module_ = module;
                // includeAncestors is wrapped to yield a boolean, so the boolean execute below
                // normally succeeds. A non-boolean result still ends in
                // UnsupportedSpecializationException.
                this.includeAncestors_ = coerceToBoolean(includeAncestors);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                return this.executeDynamicObject(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                executeDynamicObject(frameValue);
            }

            /**
             * Evaluates the module, then includeAncestors, and returns the DynamicObject produced
             * by protectedInstanceMethods.
             */
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                try {
                    DynamicObject moduleValue_ = module_.executeDynamicObject(frameValue);
                    try {
                        boolean includeAncestorsValue_ = includeAncestors_.executeBoolean(frameValue);

                        return protectedInstanceMethods(moduleValue_, includeAncestorsValue_);
                    } catch (UnexpectedResultException ex) {
                        // The module was already a DynamicObject; only includeAncestors failed its
                        // boolean execute.
                        throw unsupported(moduleValue_, ex.getResult());
                    }
                } catch (UnexpectedResultException ex) {
                    // includeAncestors is still evaluated after a failed module, so both values
                    // appear in the exception, in the same order as on success.
                    Object includeAncestorsValue = includeAncestors_.execute(frameValue);
                    throw unsupported(ex.getResult(), includeAncestorsValue);
                }
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object includeAncestorsValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {module_, includeAncestors_}, new Object[] {moduleValue, includeAncestorsValue});
            }

        }
    }

    @GeneratedBy(ModuleNodes.ProtectedMethodDefinedNode.class)
    public static final class ProtectedMethodDefinedNodeFactory extends NodeFactoryBase<ModuleNodes.ProtectedMethodDefinedNode> {

        private static ProtectedMethodDefinedNodeFactory protectedMethodDefinedNodeFactoryInstance;

        private ProtectedMethodDefinedNodeFactory() {
            super(ModuleNodes.ProtectedMethodDefinedNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.ProtectedMethodDefinedNode createNode(Object... arguments) {
            if (arguments.length == 4) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.ProtectedMethodDefinedNode> getInstance() {
            if (protectedMethodDefinedNodeFactoryInstance == null) {
                protectedMethodDefinedNodeFactoryInstance = new ProtectedMethodDefinedNodeFactory();
            }
            return protectedMethodDefinedNodeFactoryInstance;
        }

        public static ModuleNodes.ProtectedMethodDefinedNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            return new ProtectedMethodDefinedNodeGen(context, sourceSection, module, name);
        }

        @GeneratedBy(ModuleNodes.ProtectedMethodDefinedNode.class)
        public static final class ProtectedMethodDefinedNodeGen extends ModuleNodes.ProtectedMethodDefinedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;

            private ProtectedMethodDefinedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
                super(context, sourceSection);
                this.module_ = module;
                // As with the private variant, the name child is wrapped once so each execution
                // yields a coerced value.
                this.name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                return this.executeBoolean(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            /**
             * Evaluates the module, then the name, then asks isProtectedMethodDefined. Type
             * failures are reported with both values.
             */
            public boolean executeBoolean(VirtualFrame frameValue) {
                try {
                    DynamicObject moduleValue_ = module_.executeDynamicObject(frameValue);
                    try {
                        String nameValue_ = this.expectString(name_.execute(frameValue));

                        return isProtectedMethodDefined(moduleValue_, nameValue_);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(moduleValue_, ex.getResult());
                    }
                } catch (UnexpectedResultException ex) {
                    // The name child still runs after a failed module, so both values are reported
                    // and its side effects occur.
                    Object nameValue = name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {module_, name_}, new Object[] {moduleValue, nameValue});
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

        }
    }

    @GeneratedBy(ModuleNodes.PrivateInstanceMethodsNode.class)
    public static final class PrivateInstanceMethodsNodeFactory extends NodeFactoryBase<ModuleNodes.PrivateInstanceMethodsNode> {

        private static PrivateInstanceMethodsNodeFactory privateInstanceMethodsNodeFactoryInstance;

        private PrivateInstanceMethodsNodeFactory() {
            super(ModuleNodes.PrivateInstanceMethodsNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.PrivateInstanceMethodsNode createNode(Object... arguments) {
            if (arguments.length == 4) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.PrivateInstanceMethodsNode> getInstance() {
            if (privateInstanceMethodsNodeFactoryInstance == null) {
                privateInstanceMethodsNodeFactoryInstance = new PrivateInstanceMethodsNodeFactory();
            }
            return privateInstanceMethodsNodeFactoryInstance;
        }

        public static ModuleNodes.PrivateInstanceMethodsNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode includeAncestors) {
            return new PrivateInstanceMethodsNodeGen(context, sourceSection, module, includeAncestors);
        }

        @GeneratedBy(ModuleNodes.PrivateInstanceMethodsNode.class)
        public static final class PrivateInstanceMethodsNodeGen extends ModuleNodes.PrivateInstanceMethodsNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode includeAncestors_;

            private PrivateInstanceMethodsNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode includeAncestors) {
                super(context, sourceSection);
                this.module_ = module;
                // The includeAncestors child is wrapped once here, so the boolean execute below
                // sees the coerced value.
                this.includeAncestors_ = coerceToBoolean(includeAncestors);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                return this.executeDynamicObject(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                executeDynamicObject(frameValue);
            }

            /**
             * Same order as the protected variant: module first, then includeAncestors, then
             * privateInstanceMethods.
             */
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                try {
                    DynamicObject moduleValue_ = module_.executeDynamicObject(frameValue);
                    try {
                        boolean includeAncestorsValue_ = includeAncestors_.executeBoolean(frameValue);

                        return privateInstanceMethods(moduleValue_, includeAncestorsValue_);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(moduleValue_, ex.getResult());
                    }
                } catch (UnexpectedResultException ex) {
                    // includeAncestors is still evaluated when the module fails, keeping
                    // evaluation order and reporting both values.
                    Object includeAncestorsValue = includeAncestors_.execute(frameValue);
                    throw unsupported(ex.getResult(), includeAncestorsValue);
                }
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object includeAncestorsValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {module_, includeAncestors_}, new Object[] {moduleValue, includeAncestorsValue});
            }

        }
    }

    @GeneratedBy(ModuleNodes.PublicInstanceMethodNode.class)
    public static final class PublicInstanceMethodNodeFactory extends NodeFactoryBase<ModuleNodes.PublicInstanceMethodNode> {

        private static PublicInstanceMethodNodeFactory publicInstanceMethodNodeFactoryInstance;

        private PublicInstanceMethodNodeFactory() {
            super(ModuleNodes.PublicInstanceMethodNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.PublicInstanceMethodNode createNode(Object... arguments) {
            if (arguments.length == 4) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.PublicInstanceMethodNode> getInstance() {
            if (publicInstanceMethodNodeFactoryInstance == null) {
                publicInstanceMethodNodeFactoryInstance = new PublicInstanceMethodNodeFactory();
            }
            return publicInstanceMethodNodeFactoryInstance;
        }

        public static ModuleNodes.PublicInstanceMethodNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            return new PublicInstanceMethodNodeGen(context, sourceSection, module, name);
        }

        @GeneratedBy(ModuleNodes.PublicInstanceMethodNode.class)
        public static final class PublicInstanceMethodNodeGen extends ModuleNodes.PublicInstanceMethodNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;

            private PublicInstanceMethodNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
                super(context, sourceSection);
                this.module_ = module;
                // The name child is wrapped once at construction, like the method-defined nodes.
                this.name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Unlike the boolean nodes, this node has no typed result execute. The generic execute
             * itself evaluates the children and returns whatever publicInstanceMethod yields.
             */
            public Object execute(VirtualFrame frameValue) {
                try {
                    DynamicObject moduleValue_ = module_.executeDynamicObject(frameValue);
                    try {
                        String nameValue_ = this.expectString(name_.execute(frameValue));

                        return publicInstanceMethod(moduleValue_, nameValue_);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(moduleValue_, ex.getResult());
                    }
                } catch (UnexpectedResultException ex) {
                    // The name child still runs after a failed module, so both values reach the
                    // exception.
                    Object nameValue = name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
            }

            /**
             * This delegates to the generic execute, so children and checks run; the result is
             * discarded.
             */
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {module_, name_}, new Object[] {moduleValue, nameValue});
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

        }
    }
}
