package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.DSLMetadata;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import com.oracle.truffle.api.utilities.ValueProfile;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.IncludedModulesNode.class)
    public static final class IncludedModulesNodeFactory extends NodeFactoryBase<ModuleNodes.IncludedModulesNode> {

        /**
         * Holds the shared factory, set on the first call to getInstance.
         */
        private static IncludedModulesNodeFactory includedModulesNodeFactoryInstance;

        private IncludedModulesNodeFactory() {
            // One child slot, filled from the first element of the RubyNode[] in the constructor
            // signature.
            super(ModuleNodes.IncludedModulesNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.IncludedModulesNode createNode(Object... arguments) {
            // Exactly three arguments are required, and each may be null or of the declared type.
            // Any other count or type throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.IncludedModulesNode> getInstance() {
            // The factory is built on the first request and the same instance is returned
            // afterward.
            if (includedModulesNodeFactoryInstance == null) {
                includedModulesNodeFactoryInstance = new IncludedModulesNodeFactory();
            }
            return includedModulesNodeFactoryInstance;
        }

        public static ModuleNodes.IncludedModulesNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ModuleNodesFactory.IncludedModulesNodeFactory.IncludedModulesNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.IncludedModulesNode.class)
        public static final class IncludedModulesNodeGen extends ModuleNodes.IncludedModulesNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private IncludedModulesNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element is used. A null or empty array leaves the child null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // The node has one fixed execution path and never rewrites itself, so it always
                // reports MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return this.includedModules(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The full evaluation still runs, with its side effects, and the result is
                // discarded.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // seenUnsupported0 is compilation-final, so compiled code treats it as a constant.
                // The first unsupported value invalidates the compiled code and sets the flag.
                // Code compiled after that no longer contains the transfer.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception is returned, not thrown, so callers write "throw unsupported(...)"
                // and the compiler sees that the path ends.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }

    }
    @GeneratedBy(ModuleNodes.MethodDefinedNode.class)
    public static final class MethodDefinedNodeFactory extends NodeFactoryBase<ModuleNodes.MethodDefinedNode> {

        private static MethodDefinedNodeFactory methodDefinedNodeFactoryInstance;

        private MethodDefinedNodeFactory() {
            super(ModuleNodes.MethodDefinedNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.MethodDefinedNode createNode(Object... arguments) {
            // Five arguments in the order context, source section, module, name and inherit, and
            // each may be null.
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.MethodDefinedNode> getInstance() {
            if (methodDefinedNodeFactoryInstance == null) {
                methodDefinedNodeFactoryInstance = new MethodDefinedNodeFactory();
            }
            return methodDefinedNodeFactoryInstance;
        }

        public static ModuleNodes.MethodDefinedNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode inherit) {
            return new ModuleNodesFactory.MethodDefinedNodeFactory.MethodDefinedNodeGen(context, sourceSection, module, name, inherit);
        }

        @GeneratedBy(ModuleNodes.MethodDefinedNode.class)
        public static final class MethodDefinedNodeGen extends ModuleNodes.MethodDefinedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @Node.Child private RubyNode inherit_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private MethodDefinedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode inherit) {
                super(context, sourceSection);
                this.module_ = (module);
                // The children are stored already wrapped by coerceToString and coerceToBoolean.
                // executeBoolean therefore expects a String from name_ and a boolean from
                // inherit_.
                this.name_ = (coerceToString(name));
                this.inherit_ = (coerceToBoolean(inherit));
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The result is boxed from executeBoolean. The type checks live there alone.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // This runs all three children and the lookup, then drops the result.
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The module failed to evaluate as a DynamicObject, but name and inherit are
                    // still evaluated in their usual order, so their side effects happen as on the
                    // normal path and the exception carries all three values.
                    Object nameValue = this.name_.execute(frameValue);
                    Object inheritValue = this.inherit_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue, inheritValue);
                }
                String nameValue_;
                try {
                    // name_ offers only the generic execute, so its result is checked with
                    // expectString. Any non-String result becomes an unsupported specialization.
                    nameValue_ = expectString(name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    // Same rule as above: inherit is still evaluated after a name that is not a
                    // String, so that the exception reports every argument.
                    Object inheritValue = this.inherit_.execute(frameValue);
                    throw unsupported(moduleValue_, ex.getResult(), inheritValue);
                }
                boolean inheritValue_;
                try {
                    inheritValue_ = inherit_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, nameValue_, ex.getResult());
                }
                return this.isMethodDefined(moduleValue_, nameValue_, inheritValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue, Object inheritValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {module_, name_, inherit_}, new Object[] {moduleValue, nameValue, inheritValue});
            }

                /**
                 * Returns the value unchanged when it is a String. Any other value, null included,
                 * is thrown back inside an UnexpectedResultException.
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
    @GeneratedBy(ModuleNodes.ModuleFunctionNode.class)
    public static final class ModuleFunctionNodeFactory extends NodeFactoryBase<ModuleNodes.ModuleFunctionNode> {

        private static ModuleFunctionNodeFactory moduleFunctionNodeFactoryInstance;

        private ModuleFunctionNodeFactory() {
            // Two child slots, both taken from the single RubyNode[] constructor argument.
            super(ModuleNodes.ModuleFunctionNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.ModuleFunctionNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.ModuleFunctionNode> getInstance() {
            if (moduleFunctionNodeFactoryInstance == null) {
                moduleFunctionNodeFactoryInstance = new ModuleFunctionNodeFactory();
            }
            return moduleFunctionNodeFactoryInstance;
        }

        public static ModuleNodes.ModuleFunctionNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ModuleNodesFactory.ModuleFunctionNodeFactory.ModuleFunctionNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.ModuleFunctionNode.class)
        public static final class ModuleFunctionNodeGen extends ModuleNodes.ModuleFunctionNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ModuleFunctionNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Elements beyond index 1 are ignored. A shorter or null array leaves the missing
                // children null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second argument is still evaluated generically before throwing, so its
                    // side effects run and the exception reports both values.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    // The second argument must evaluate to an Object[]. Otherwise the call fails
                    // as unsupported.
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // moduleFunction also receives the frame, unlike the other operations here.
                return this.moduleFunction(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }
        }

    }
    @GeneratedBy(ModuleNodes.NameNode.class)
    public static final class NameNodeFactory extends NodeFactoryBase<ModuleNodes.NameNode> {

        private static NameNodeFactory nameNodeFactoryInstance;

        private NameNodeFactory() {
            super(ModuleNodes.NameNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.NameNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.NameNode> getInstance() {
            if (nameNodeFactoryInstance == null) {
                nameNodeFactoryInstance = new NameNodeFactory();
            }
            return nameNodeFactoryInstance;
        }

        public static ModuleNodes.NameNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ModuleNodesFactory.NameNodeFactory.NameNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.NameNode.class)
        public static final class NameNodeGen extends ModuleNodes.NameNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private NameNodeFactory.NameNodeGen.BaseNode_ specialization_;

            private NameNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Each node starts with an uninitialized chain. The real specialization is chosen
                // on the first execution.
                specialization_ = NameNodeFactory.NameNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost reflects the current chain, so it changes as the node specializes.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain deepCopy would leave the copied specialization nodes pointing at the
                // original root. updateRoot points them back at the copy through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.NameNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final, because it changes only when setRoot is called while a copy
                 * is made.
                 */
                @CompilerDirectives.CompilationFinal protected NameNodeFactory.NameNodeGen root;

                BaseNode_(NameNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called with the copied root, so the cast assumes that root is a NameNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (NameNodeFactory.NameNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // These are the children reported when the chain cannot handle a value.
                    return new Node[] {root.arguments0_};
                }

                /**
                 * Entry point for a value that is already evaluated, so the child is not evaluated
                 * a second time.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The child is evaluated generically here. The type test happens inside the
                    // specialization chain.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return this.execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Decides which specialization to add for the first value seen. Only a
                 * DynamicObject gets NameNode_, and each new NameNode_ gets its own identity
                 * profile. A null return means no specialization accepts the value.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        ValueProfile fieldsProfile1 = ValueProfile.createIdentityProfile();
                        return NameNodeFactory.NameNodeGen.NameNode_.create(root, fieldsProfile1);
                    }
                    return null;
                }

                protected final NameNodeFactory.NameNodeGen.BaseNode_ getNext() {
                    return (NameNodeFactory.NameNodeGen.BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.NameNode.class)
            private static final class UninitializedNode_ extends NameNodeFactory.NameNodeGen.BaseNode_ {

                UninitializedNode_(NameNodeGen root) {
                    // The largest possible index keeps this node ordered after every real
                    // specialization, such as NameNode_ at index 1.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The first execution, or a value no earlier node accepts, reaches here. The
                    // inherited uninitialized() then uses createNext to rewrite the chain.
                    return this.uninitialized(frameValue, arguments0Value);
                }

                static NameNodeFactory.NameNodeGen.BaseNode_ create(NameNodeGen root) {
                    return new NameNodeFactory.NameNodeGen.UninitializedNode_(root);
                }
            }
            @GeneratedBy(methodName = "name(DynamicObject, ValueProfile)", value = ModuleNodes.NameNode.class)
            private static final class NameNode_ extends NameNodeFactory.NameNodeGen.BaseNode_ {

                private final ValueProfile fieldsProfile;

                NameNode_(NameNodeFactory.NameNodeGen root, ValueProfile fieldsProfile) {
                    // Index 1 places this specialization before the uninitialized node, which has
                    // index Integer.MAX_VALUE.
                    super(root, 1);
                    this.fieldsProfile = fieldsProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The instanceof check is repeated on every call, because the chain can hold
                    // other nodes. Any other value passes down to the next node.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        return this.root.name(arguments0Value_, fieldsProfile);
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static NameNodeFactory.NameNodeGen.BaseNode_ create(NameNodeFactory.NameNodeGen root, ValueProfile fieldsProfile) {
                    return new NameNodeFactory.NameNodeGen.NameNode_(root, fieldsProfile);
                }
            }
        }

    }
    @GeneratedBy(ModuleNodes.NestingNode.class)
    public static final class NestingNodeFactory extends NodeFactoryBase<ModuleNodes.NestingNode> {

        private static NestingNodeFactory nestingNodeFactoryInstance;

        private NestingNodeFactory() {
            // No child node types, so nesting() takes no evaluated arguments.
            super(ModuleNodes.NestingNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.NestingNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.NestingNode> getInstance() {
            if (nestingNodeFactoryInstance == null) {
                nestingNodeFactoryInstance = new NestingNodeFactory();
            }
            return nestingNodeFactoryInstance;
        }

        public static ModuleNodes.NestingNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ModuleNodesFactory.NestingNodeFactory.NestingNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.NestingNode.class)
        public static final class NestingNodeGen extends ModuleNodes.NestingNode {

            /**
             * The arguments array is accepted for a uniform signature but never stored.
             */
            private NestingNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.nesting();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }
        }

    }
}
