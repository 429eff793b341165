package org.jruby.truffle.core.module;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.core.module.ModuleNodes.ContainsInstanceNode;
import org.jruby.truffle.core.module.ModuleNodes.IsSubclassOfNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.methods.CanBindMethodToModuleNode;
import com.oracle.truffle.api.profiles.ValueProfile;
import org.jruby.truffle.language.Visibility;
import org.jruby.truffle.core.module.ModuleNodes.AbstractMethodDefinedNode;
import org.jruby.truffle.core.module.ModuleNodes.PrivateInstanceMethodsNode;
import org.jruby.truffle.core.module.ModuleNodes.PrivateMethodDefinedNode;
import org.jruby.truffle.core.module.ModuleNodes.ProtectedMethodDefinedNode;
import org.jruby.truffle.core.module.ModuleNodes.PublicMethodDefinedNode;
import org.jruby.truffle.language.SourceIndexLength;

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    /**
     * Returns a fixed-size list of the singleton factories. Its order is the order of the entries
     * only; adding a node needs a matching entry here.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.asList(ContainsInstanceNodeFactory.getInstance(), IsSubclassOfNodeFactory.getInstance(), IsSubclassOfOrEqualToNodeFactory.getInstance(), IsSuperclassOfNodeFactory.getInstance(), IsSuperclassOfOrEqualToNodeFactory.getInstance(), CompareNodeFactory.getInstance(), AliasMethodNodeFactory.getInstance(), AncestorsNodeFactory.getInstance(), AppendFeaturesNodeFactory.getInstance(), AttrNodeFactory.getInstance(), AttrAccessorNodeFactory.getInstance(), AttrReaderNodeFactory.getInstance(), AttrWriterNodeFactory.getInstance(), AutoloadNodeFactory.getInstance(), AutoloadQueryNodeFactory.getInstance(), ClassEvalNodeFactory.getInstance(), ClassExecNodeFactory.getInstance(), ClassVariableDefinedNodeFactory.getInstance(), ClassVariableGetNodeFactory.getInstance(), ClassVariableSetNodeFactory.getInstance(), ClassVariablesNodeFactory.getInstance(), ConstantsNodeFactory.getInstance(), ConstDefinedNodeFactory.getInstance(), ConstGetNodeFactory.getInstance(), ConstMissingNodeFactory.getInstance(), ConstSetNodeFactory.getInstance(), DefineMethodNodeFactory.getInstance(), ExtendObjectNodeFactory.getInstance(), InitializeNodeFactory.getInstance(), InitializeCopyNodeFactory.getInstance(), IncludedNodeFactory.getInstance(), IncludedModulesNodeFactory.getInstance(), MethodDefinedNodeFactory.getInstance(), ModuleFunctionNodeFactory.getInstance(), NameNodeFactory.getInstance(), NestingNodeFactory.getInstance(), PublicNodeFactory.getInstance(), PublicClassMethodNodeFactory.getInstance(), PrivateNodeFactory.getInstance(), PrependFeaturesNodeFactory.getInstance(), PrivateClassMethodNodeFactory.getInstance(), PublicInstanceMethodNodeFactory.getInstance(), AbstractInstanceMethodsNodeFactory.getInstance(), PublicInstanceMethodsNodeFactory.getInstance(), ProtectedInstanceMethodsNodeFactory.getInstance(), PrivateInstanceMethodsNodeFactory.getInstance(), AbstractMethodDefinedNodeFactory.getInstance(), PublicMethodDefinedNodeFactory.getInstance(), ProtectedMethodDefinedNodeFactory.getInstance(), PrivateMethodDefinedNodeFactory.getInstance(), InstanceMethodsNodeFactory.getInstance(), InstanceMethodNodeFactory.getInstance(), PrivateConstantNodeFactory.getInstance(), DeprecateConstantNodeFactory.getInstance(), PublicConstantNodeFactory.getInstance(), ProtectedNodeFactory.getInstance(), RemoveClassVariableNodeFactory.getInstance(), RemoveConstNodeFactory.getInstance(), RemoveMethodNodeFactory.getInstance(), ToSNodeFactory.getInstance(), UndefMethodNodeFactory.getInstance(), AllocateNodeFactory.getInstance(), IsSingletonClassNodeFactory.getInstance());
    }

    @GeneratedBy(ModuleNodes.ContainsInstanceNode.class)
    public static final class ContainsInstanceNodeFactory implements NodeFactory<ContainsInstanceNode> {

        private ContainsInstanceNodeFactory() {
        }

        @Override
        public Class<ContainsInstanceNode> getNodeClass() {
            return ContainsInstanceNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class,
                            RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public ContainsInstanceNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be a RubyNode[] or null; a null array is
            // passed through to create.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ContainsInstanceNode> getInstance() {
            // Lazy singleton without synchronization: two threads racing here may each build an
            // instance, which is harmless because the factory holds no state.
            if (containsInstanceNodeFactoryInstance == null) {
                containsInstanceNodeFactoryInstance = new ContainsInstanceNodeFactory();
            }
            return containsInstanceNodeFactoryInstance;
        }

        public static ContainsInstanceNode create(RubyNode[] arguments) {
            return new ContainsInstanceNodeGen(arguments);
        }

        private static ContainsInstanceNodeFactory containsInstanceNodeFactoryInstance;

        @GeneratedBy(ModuleNodes.ContainsInstanceNode.class)
        public static final class ContainsInstanceNodeGen extends ContainsInstanceNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Set once, on the first argument that is not a DynamicObject; kept compilation-final
             * so compiled code treats it as a constant.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ContainsInstanceNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the missing children null rather than failing here;
                // execution would then fail on the null child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // This node has a single fixed path with no specialization chain, so its cost is
                // always reported as monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The first child is asked for a DynamicObject directly; if it yields anything
                    // else the node has no other specialization to fall back to.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated before failing so its side effects
                    // happen in the same order as a successful call, and both values can go into
                    // the exception.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return containsInstance(arguments0Value_, arguments1Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    // Only the first unsupported call invalidates compiled code; seenUnsupported0
                    // is compilation-final, so later failures skip the deoptimization and just
                    // build the exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Records both child nodes and the values they produced so the error can report
                // which argument was not supported.
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, new Object[] { arguments0Value, arguments1Value });
            }

        }
    }

    @GeneratedBy(ModuleNodes.IsSubclassOfNode.class)
    public static final class IsSubclassOfNodeFactory implements NodeFactory<IsSubclassOfNode> {

        private IsSubclassOfNodeFactory() {
        }

        @Override
        public Class<IsSubclassOfNode> getNodeClass() {
            return IsSubclassOfNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class,
                            RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public IsSubclassOfNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IsSubclassOfNode> getInstance() {
            // Lazy singleton without synchronization, as in the other factories; a race can only
            // create a spare stateless instance.
            if (isSubclassOfNodeFactoryInstance == null) {
                isSubclassOfNodeFactoryInstance = new IsSubclassOfNodeFactory();
            }
            return isSubclassOfNodeFactoryInstance;
        }

        public static IsSubclassOfNode create(RubyNode[] arguments) {
            return new IsSubclassOfNodeGen(arguments);
        }

        private static IsSubclassOfNodeFactory isSubclassOfNodeFactoryInstance;

        @GeneratedBy(ModuleNodes.IsSubclassOfNode.class)
        public static final class IsSubclassOfNodeGen extends IsSubclassOfNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private IsSubclassOfNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Execution starts in the uninitialized state; the first call picks a
                // specialization from the actual argument types and replaces this node.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost follows the current specialization chain, so it changes as the node moves
                // from uninitialized to monomorphic to polymorphic.
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeIsSubclassOf(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                // Entry for callers that already hold both values as DynamicObject; it skips
                // evaluating the child nodes.
                return specialization_.execute1(frameValue, arguments0Value, arguments1Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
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
                // A deep copy still has specialization nodes whose root field points at the
                // original; updateRoot makes them point at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.IsSubclassOfNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning node, used to reach the children and the
                 * isSubclassOf methods; it is reset by setRoot when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected IsSubclassOfNodeGen root;

                BaseNode_(IsSubclassOfNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IsSubclassOfNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.arguments0_,
                        root.arguments1_
                    };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value);
                }

                public Object execute0(VirtualFrame frameValue) {
                    // Both children are evaluated left to right before any specialization check,
                    // so Ruby argument evaluation order holds whatever path is taken.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                /**
                 * Called when no existing specialization accepts the values. Both arguments must
                 * be DynamicObject; the guard on the second then chooses between a module
                 * right-hand side and any other object. Returning null means no specialization
                 * fits, which leads to an unsupported-specialization failure.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyModule(arguments1Value_)) {
                            return IsSubclassOfNode_.create(root);
                        } else {
                            return IsSubclassOfOtherNode_.create(root);
                        }
                    }
                    return null;
                }

                /**
                 * Used once more than one specialization has been installed, so the chain can hold
                 * both the module and non-module cases.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

            }

            @GeneratedBy(ModuleNodes.IsSubclassOfNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IsSubclassOfNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node after every real
                    // specialization in the chain, so it runs only when none of them matches.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Delegates to the specialization machinery, which calls createNext, inserts
                    // the result into the chain and then runs it.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSubclassOfNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
            @GeneratedBy(ModuleNodes.IsSubclassOfNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IsSubclassOfNodeGen root) {
                    // Index 0 keeps the polymorphic head at the front of the chain, ahead of
                    // specializations 1 and 2.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merges the new specialization into the chain and then keeps this polymorphic
                    // head in front of it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The head does no work of its own; each call walks the chain starting at the
                    // next node.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSubclassOfNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }
            @GeneratedBy(methodName = "isSubclassOf(DynamicObject, DynamicObject)", value = ModuleNodes.IsSubclassOfNode.class)
            private static final class IsSubclassOfNode_ extends BaseNode_ {

                IsSubclassOfNode_(IsSubclassOfNodeGen root) {
                    // Index 1 orders the module case ahead of the non-module case.
                    super(root, 1);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    // The guard is checked again on every call because the same node can later see
                    // a non-module right-hand side; if it fails, the call goes on to the next node
                    // in the chain.
                    if (RubyGuards.isRubyModule(arguments1Value)) {
                        return this.root.isSubclassOf(arguments0Value, arguments1Value);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Values of other types fall through to the next node in the chain, and in the
                    // end to the uninitialized node, which respecializes.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyModule(arguments1Value_)) {
                            return this.root.isSubclassOf(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSubclassOfNodeGen root) {
                    return new IsSubclassOfNode_(root);
                }
            }
            @GeneratedBy(methodName = "isSubclassOfOther(DynamicObject, DynamicObject)", value = ModuleNodes.IsSubclassOfNode.class)
            private static final class IsSubclassOfOtherNode_ extends BaseNode_ {

                IsSubclassOfOtherNode_(IsSubclassOfNodeGen root) {
                    // Index 2 puts this case after the module case in the chain.
                    super(root, 2);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    // Exact complement of the guard in IsSubclassOfNode_, so for any two
                    // DynamicObjects exactly one of the two specializations applies.
                    if (!RubyGuards.isRubyModule(arguments1Value)) {
                        return this.root.isSubclassOfOther(arguments0Value, arguments1Value);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (!RubyGuards.isRubyModule(arguments1Value_)) {
                            return this.root.isSubclassOfOther(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSubclassOfNodeGen root) {
                    return new IsSubclassOfOtherNode_(root);
                }
            }
        }
    }

    @GeneratedBy(ModuleNodes.IsSubclassOfOrEqualToNode.class)
    public static final class IsSubclassOfOrEqualToNodeFactory implements NodeFactory<ModuleNodes.IsSubclassOfOrEqualToNode> {

        private static IsSubclassOfOrEqualToNodeFactory isSubclassOfOrEqualToNodeFactoryInstance;

        private IsSubclassOfOrEqualToNodeFactory() {
        }

        public Class<ModuleNodes.IsSubclassOfOrEqualToNode> getNodeClass() {
            return ModuleNodes.IsSubclassOfOrEqualToNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        public ModuleNodes.IsSubclassOfOrEqualToNode createNode(Object... arguments) {
            // Accepts exactly one argument. That argument may be null, which create passes on and
            // the constructor then treats as no children.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.IsSubclassOfOrEqualToNode> getInstance() {
            // The instance is created lazily without synchronization, so concurrent first calls
            // can each build one. The factory has no fields, so any instance behaves the same.
            if (isSubclassOfOrEqualToNodeFactoryInstance == null) {
                isSubclassOfOrEqualToNodeFactoryInstance = new IsSubclassOfOrEqualToNodeFactory();
            }
            return isSubclassOfOrEqualToNodeFactoryInstance;
        }

        public static ModuleNodes.IsSubclassOfOrEqualToNode create(RubyNode[] arguments) {
            return new ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen(arguments);
        }

        /**
         * Node for the two-argument module subclass test. It holds the two argument children and a
         * chain of specialization nodes; the head of that chain, in specialization_, decides which
         * method runs.
         */
        @GeneratedBy(ModuleNodes.IsSubclassOfOrEqualToNode.class)
        public static final class IsSubclassOfOrEqualToNodeGen extends ModuleNodes.IsSubclassOfOrEqualToNode implements com.oracle.truffle.api.dsl.internal.SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen.BaseNode_ specialization_;

            private IsSubclassOfOrEqualToNodeGen(RubyNode[] arguments) {
                // A null array or a short array leaves the missing child null. execute0
                // dereferences both children, so a node built that way can only run through
                // executeIsSubclassOfOrEqualTo.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every new node starts with only the uninitialized specialization. Its first
                // execution installs the real specializations.
                this.specialization_ = ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen.UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public Object executeIsSubclassOfOrEqualTo(DynamicObject arguments0Value, DynamicObject arguments1Value) {
                return specialization_.execute1(arguments0Value, arguments1Value);
            }

            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            public Node deepCopy() {
                // updateRoot points the copied specialization nodes at the new copy. Without it
                // they would keep calling through the root of the original tree.
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.IsSubclassOfOrEqualToNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                /**
                 * Treated as a constant in compiled code. setRoot is the only place that changes
                 * it after construction.
                 */
                @CompilerDirectives.CompilationFinal protected IsSubclassOfOrEqualToNodeGen root;

                BaseNode_(ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen root, int index) {
                    super(index);
                    this.root = (root);
                }

                protected final void setRoot(Node root) {
                    this.root = ((ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen) root);
                }

                protected final Node[] getSuppliedChildren() {
                    // The order here matches the argument order: first value, then second value.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_(arguments0Value, arguments1Value);
                }

                public abstract Object execute_(Object arguments0Value, Object arguments1Value);

                public Object execute1(DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    return execute_(arguments0Value, arguments1Value);
                }

                public Object execute0(VirtualFrame frameValue) {
                    // The first child runs before the second, so any side effects in the argument
                    // expressions happen left to right.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // Both children are still evaluated and the specialization still runs; only
                    // the result is discarded.
                    execute0(frameValue);
                }

                /**
                 * Picks the specialization to add for the values just seen. Both values must be
                 * DynamicObject. A Ruby module in the second position selects
                 * isSubclassOfOrEqualTo, and any other DynamicObject selects
                 * isSubclassOfOrEqualToOther, so the two guards never overlap. A null result means
                 * no specialization accepts these values, for example a boxed Integer in either
                 * position.
                 */
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject)) && ((arguments1Value instanceof DynamicObject))) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Only the second value's module check chooses the specialization; the
                        // first value is only type-checked. Keep this guard the exact negation of
                        // the one in IsSubclassOfOrEqualToOtherNode_, or some values would match
                        // neither specialization or both.
                        if ((RubyGuards.isRubyModule(arguments1Value_))) {
                            return ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen.IsSubclassOfOrEqualToNode_.create(root);
                        }

                        {
                            return ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen.IsSubclassOfOrEqualToOtherNode_.create(root);
                        }

                    }
                    return null;
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen.PolymorphicNode_.create(root);
                }

                protected final ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen.BaseNode_ getNext() {
                    return (ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen.BaseNode_) next;
                }
            }

            @GeneratedBy(ModuleNodes.IsSubclassOfOrEqualToNode.class)
            private static final class UninitializedNode_ extends ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen.BaseNode_ {

                UninitializedNode_(ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen root) {
                    // Integer.MAX_VALUE as the index sorts this node after every real
                    // specialization, so it stays at the tail of the chain and only receives
                    // values that no installed node accepted.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(Object arguments0Value, Object arguments1Value) {
                    // The frame is passed as null because neither specialization of this node
                    // takes a frame. This is why acceptAndExecute above never touches its frame
                    // argument.
                    return uninitialized(null, arguments0Value, arguments1Value);
                }

                static ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen.BaseNode_ create(ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen root) {
                    return new ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(ModuleNodes.IsSubclassOfOrEqualToNode.class)
            private static final class PolymorphicNode_ extends ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen.BaseNode_ {

                PolymorphicNode_(ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen root) {
                    // Index 0 puts the polymorphic node ahead of specializations 1 and 2. It only
                    // forwards values down the chain.
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merges newNode in the usual way first, then lets polymorphicMerge rebuild
                    // the chain so that more than one specialization can stay active behind this
                    // node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(arguments0Value, arguments1Value);
                }

                static ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen.BaseNode_ create(ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen root) {
                    return new ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "isSubclassOfOrEqualTo(DynamicObject, DynamicObject)", value = ModuleNodes.IsSubclassOfOrEqualToNode.class)
            private static final class IsSubclassOfOrEqualToNode_ extends ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen.BaseNode_ {

                IsSubclassOfOrEqualToNode_(ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen root) {
                    // Index 1 orders this specialization before the Other variant at index 2,
                    // matching the order in which createNext tries the guards.
                    super(root, 1);
                }

                @Override
                public Object execute1(DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    // Typed entry point. The values are already DynamicObject, so only the module
                    // guard is rechecked. A failing guard passes the values down the chain instead
                    // of raising an error.
                    if ((RubyGuards.isRubyModule(arguments1Value))) {
                        return root.isSubclassOfOrEqualTo(arguments0Value, arguments1Value);
                    }
                    return getNext().execute1(arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(Object arguments0Value, Object arguments1Value) {
                    // Generic entry point. It repeats the type checks from createNext, because a
                    // node that is already installed can later see values of any type.
                    if (((arguments0Value instanceof DynamicObject)) && ((arguments1Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((RubyGuards.isRubyModule(arguments1Value_))) {
                            return root.isSubclassOfOrEqualTo(arguments0Value_, arguments1Value_);
                        }

                    }
                    return getNext().execute_(arguments0Value, arguments1Value);
                }

                static ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen.BaseNode_ create(ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen root) {
                    return new ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen.IsSubclassOfOrEqualToNode_(root);
                }

            }

            @GeneratedBy(methodName = "isSubclassOfOrEqualToOther(DynamicObject, DynamicObject)", value = ModuleNodes.IsSubclassOfOrEqualToNode.class)
            private static final class IsSubclassOfOrEqualToOtherNode_ extends ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen.BaseNode_ {

                IsSubclassOfOrEqualToOtherNode_(ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute1(DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    // Negated module guard. A module in the second position falls through to the
                    // next node, which can go on to install IsSubclassOfOrEqualToNode_.
                    if ((!(RubyGuards.isRubyModule(arguments1Value)))) {
                        return root.isSubclassOfOrEqualToOther(arguments0Value, arguments1Value);
                    }
                    return getNext().execute1(arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject)) && ((arguments1Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((!(RubyGuards.isRubyModule(arguments1Value_)))) {
                            return root.isSubclassOfOrEqualToOther(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(arguments0Value, arguments1Value);
                }

                static ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen.BaseNode_ create(ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen root) {
                    return new ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen.IsSubclassOfOrEqualToOtherNode_(root);
                }

            }
        }
    }

    @GeneratedBy(ModuleNodes.IsSuperclassOfNode.class)
    public static final class IsSuperclassOfNodeFactory implements NodeFactory<ModuleNodes.IsSuperclassOfNode> {

        private static IsSuperclassOfNodeFactory isSuperclassOfNodeFactoryInstance;

        private IsSuperclassOfNodeFactory() {
        }

        public Class<ModuleNodes.IsSuperclassOfNode> getNodeClass() {
            return ModuleNodes.IsSuperclassOfNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        public ModuleNodes.IsSuperclassOfNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.IsSuperclassOfNode> getInstance() {
            if (isSuperclassOfNodeFactoryInstance == null) {
                isSuperclassOfNodeFactoryInstance = new IsSuperclassOfNodeFactory();
            }
            return isSuperclassOfNodeFactoryInstance;
        }

        public static ModuleNodes.IsSuperclassOfNode create(RubyNode[] arguments) {
            return new ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen(arguments);
        }

        /**
         * Same structure as the subclass node, except that the specializations receive the frame.
         * The frame is therefore carried through every execute path.
         */
        @GeneratedBy(ModuleNodes.IsSuperclassOfNode.class)
        public static final class IsSuperclassOfNodeGen extends ModuleNodes.IsSuperclassOfNode implements com.oracle.truffle.api.dsl.internal.SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen.BaseNode_ specialization_;

            private IsSuperclassOfNodeGen(RubyNode[] arguments) {
                // Missing children stay null, so execute0 would fail for a node built without both
                // argument nodes.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen.UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public Object executeIsSuperclassOf(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                return specialization_.execute1(frameValue, arguments0Value, arguments1Value);
            }

            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            public Node deepCopy() {
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.IsSuperclassOfNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IsSuperclassOfNodeGen root;

                BaseNode_(ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen root, int index) {
                    super(index);
                    this.root = (root);
                }

                protected final void setRoot(Node root) {
                    this.root = ((ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen) root);
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The cast assumes callers always hand over a VirtualFrame. For a real
                    // execution it is never null here, unlike the subclass node.
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value);
                }

                public Object execute0(VirtualFrame frameValue) {
                    // The two arguments are evaluated left to right, before the specialization is
                    // chosen.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                /**
                 * Same guard order as the subclass node: a Ruby module in the second position
                 * selects isSuperclassOf, and any other DynamicObject selects isSuperclassOfOther.
                 * A result of null means that neither specialization accepts the values.
                 */
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject)) && ((arguments1Value instanceof DynamicObject))) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((RubyGuards.isRubyModule(arguments1Value_))) {
                            return ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen.IsSuperclassOfNode_.create(root);
                        }

                        {
                            return ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen.IsSuperclassOfOtherNode_.create(root);
                        }

                    }
                    return null;
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen.PolymorphicNode_.create(root);
                }

                protected final ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen.BaseNode_ getNext() {
                    return (ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen.BaseNode_) next;
                }
            }

            @GeneratedBy(ModuleNodes.IsSuperclassOfNode.class)
            private static final class UninitializedNode_ extends ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen.BaseNode_ {

                UninitializedNode_(ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen root) {
                    // Integer.MAX_VALUE keeps this fallback node at the end of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Unlike the subclass node, this one passes the real frame on into the
                    // specialization process.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen.BaseNode_ create(ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen root) {
                    return new ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(ModuleNodes.IsSuperclassOfNode.class)
            private static final class PolymorphicNode_ extends ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen.BaseNode_ {

                PolymorphicNode_(ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen root) {
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Lets several specializations coexist behind the polymorphic head node once
                    // more than one has been installed.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen.BaseNode_ create(ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen root) {
                    return new ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "isSuperclassOf(DynamicObject, DynamicObject)", value = ModuleNodes.IsSuperclassOfNode.class)
            private static final class IsSuperclassOfNode_ extends ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen.BaseNode_ {

                IsSuperclassOfNode_(ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    // A failing module guard passes the values to the next node in the chain.
                    if ((RubyGuards.isRubyModule(arguments1Value))) {
                        return root.isSuperclassOf(arguments0Value, arguments1Value);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject)) && ((arguments1Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((RubyGuards.isRubyModule(arguments1Value_))) {
                            return root.isSuperclassOf(arguments0Value_, arguments1Value_);
                        }

                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen.BaseNode_ create(ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen root) {
                    return new ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen.IsSuperclassOfNode_(root);
                }

            }

            @GeneratedBy(methodName = "isSuperclassOfOther(DynamicObject, DynamicObject)", value = ModuleNodes.IsSuperclassOfNode.class)
            private static final class IsSuperclassOfOtherNode_ extends ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen.BaseNode_ {

                IsSuperclassOfOtherNode_(ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    // Negated guard. Modules in the second position are left for
                    // IsSuperclassOfNode_.
                    if ((!(RubyGuards.isRubyModule(arguments1Value)))) {
                        return root.isSuperclassOfOther(arguments0Value, arguments1Value);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject)) && ((arguments1Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((!(RubyGuards.isRubyModule(arguments1Value_)))) {
                            return root.isSuperclassOfOther(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen.BaseNode_ create(ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen root) {
                    return new ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen.IsSuperclassOfOtherNode_(root);
                }

            }
        }
    }

    @GeneratedBy(ModuleNodes.IsSuperclassOfOrEqualToNode.class)
    public static final class IsSuperclassOfOrEqualToNodeFactory implements NodeFactory<ModuleNodes.IsSuperclassOfOrEqualToNode> {

        /**
         * Set lazily by getInstance and never reset. The factory holds no state, so if two threads
         * race and each creates one, either instance behaves the same.
         */
        private static IsSuperclassOfOrEqualToNodeFactory isSuperclassOfOrEqualToNodeFactoryInstance;

        private IsSuperclassOfOrEqualToNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.IsSuperclassOfOrEqualToNode> getNodeClass() {
            return ModuleNodes.IsSuperclassOfOrEqualToNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.IsSuperclassOfOrEqualToNode createNode(Object... arguments) {
            // Exactly one argument is accepted: a RubyNode[] or null. A null array is passed on to
            // the node, which then has both children set to null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.IsSuperclassOfOrEqualToNode> getInstance() {
            if (isSuperclassOfOrEqualToNodeFactoryInstance == null) {
                isSuperclassOfOrEqualToNodeFactoryInstance = new IsSuperclassOfOrEqualToNodeFactory();
            }
            return isSuperclassOfOrEqualToNodeFactoryInstance;
        }

        /**
         * The array is read by position: element 0 becomes the receiver child and element 1 the
         * argument child. Any further elements are ignored.
         */
        public static ModuleNodes.IsSuperclassOfOrEqualToNode create(RubyNode[] arguments) {
            return new IsSuperclassOfOrEqualToNodeGen(arguments);
        }

        /**
         * Generated node for IsSuperclassOfOrEqualToNode.
         */
        @GeneratedBy(ModuleNodes.IsSuperclassOfOrEqualToNode.class)
        public static final class IsSuperclassOfOrEqualToNodeGen extends org.jruby.truffle.core.module.ModuleNodes.IsSuperclassOfOrEqualToNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private IsSuperclassOfOrEqualToNodeGen(RubyNode arguments[]) {
                // A null or short array leaves the missing child null. execute0 would then fail
                // when it evaluates that child, so a node built this way is only usable through
                // executeIsSuperclassOfOrEqualTo.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized. The first call picks the specialization that
                // fits the values it sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeIsSuperclassOfOrEqualTo(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                return specialization_.execute1(frameValue, arguments0Value, arguments1Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A copied tree still has specialization nodes pointing at the old root.
                // updateRoot rebinds them through setRoot so the copy's children are the ones
                // read.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base node class for IsSuperclassOfOrEqualToNodeGen.
             */
            @GeneratedBy(ModuleNodes.IsSuperclassOfOrEqualToNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final so compiled code can treat the root as constant. It is only
                 * reassigned through setRoot when a tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected IsSuperclassOfOrEqualToNodeGen root;

                BaseNode_(IsSuperclassOfOrEqualToNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (IsSuperclassOfOrEqualToNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order must match the argument order of execute_, receiver first and
                    // argument second.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    VirtualFrame frame = (VirtualFrame) frameValue;
                    return execute_(frame, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * The receiver child is always evaluated before the argument child. Swapping these
                 * two lines would change the order in which any side effects of the Ruby
                 * expressions happen.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                /**
                 * Only the second argument is inspected: a module selects isSuperclassOfOrEqualTo,
                 * any other DynamicObject selects the Other variant. The first argument is only
                 * required to be a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyModule(arguments1Value_)) {
                            // isSuperclassOfOrEqualTo(a, b)
                            {
                                return IsSuperclassOfOrEqualToNode_.create(root);
                            }
                        } else {
                            // isSuperclassOfOrEqualToOther(a, b)
                            {
                                return IsSuperclassOfOrEqualToOtherNode_.create(root);
                            }
                        }
                    }
                    // Reached when either value is not a DynamicObject, so no specialization
                    // matches these values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

            }

            /**
             * Specialization node class for isSuperclassOfOrEqualTo(DynamicObject, DynamicObject).
             */
            @GeneratedBy(methodName = "isSuperclassOfOrEqualTo(DynamicObject, DynamicObject)", value = ModuleNodes.IsSuperclassOfOrEqualToNode.class)
            private static final class IsSuperclassOfOrEqualToNode_ extends BaseNode_ {

                IsSuperclassOfOrEqualToNode_(IsSuperclassOfOrEqualToNodeGen root) {
                    // Index 1 orders this specialization ahead of the Other variant (index 2) when
                    // both are present in a polymorphic chain.
                    super(root, 1);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    // The guard is checked again on every call because a node cached for one
                    // argument may later receive another. On a miss the call is passed down the
                    // chain rather than failing here.
                    if (RubyGuards.isRubyModule(arguments1Value)) {
                        return root.isSuperclassOfOrEqualTo(arguments0Value, arguments1Value);
                    } else {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyModule(arguments1Value_)) {
                            return root.isSuperclassOfOrEqualTo(arguments0Value_, arguments1Value_);
                        }
                    }
                    // Values that fail either the type check or the module guard go to the next
                    // node, which may in the end be the uninitialized node that adds a new
                    // specialization.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSuperclassOfOrEqualToNodeGen root) {
                    return new IsSuperclassOfOrEqualToNode_(root);
                }

            }

            /**
             * Specialization node class for isSuperclassOfOrEqualToOther(DynamicObject, DynamicObject).
             */
            @GeneratedBy(methodName = "isSuperclassOfOrEqualToOther(DynamicObject, DynamicObject)", value = ModuleNodes.IsSuperclassOfOrEqualToNode.class)
            private static final class IsSuperclassOfOrEqualToOtherNode_ extends BaseNode_ {

                IsSuperclassOfOrEqualToOtherNode_(IsSuperclassOfOrEqualToNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    // This is the exact opposite of the guard in IsSuperclassOfOrEqualToNode_.
                    // Together the two cover every pair of DynamicObjects, so a chain holding both
                    // never falls through for such values.
                    if (!(RubyGuards.isRubyModule(arguments1Value))) {
                        return root.isSuperclassOfOrEqualToOther(arguments0Value, arguments1Value);
                    } else {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (!(RubyGuards.isRubyModule(arguments1Value_))) {
                            return root.isSuperclassOfOrEqualToOther(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSuperclassOfOrEqualToNodeGen root) {
                    return new IsSuperclassOfOrEqualToOtherNode_(root);
                }

            }

            /**
             * Polymorphic node class for IsSuperclassOfOrEqualToNodeGen.
             */
            @GeneratedBy(ModuleNodes.IsSuperclassOfOrEqualToNode.class)
            private final static class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IsSuperclassOfOrEqualToNodeGen root) {
                    // Index 0 places the polymorphic head before every specialization in the
                    // chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // polymorphicMerge is applied after the default merge so that a newly created
                    // specialization is inserted into the existing chain instead of replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The head does no checks of its own. It only forwards to the first
                    // specialization in the chain.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSuperclassOfOrEqualToNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Uninitialized node class for IsSuperclassOfOrEqualToNodeGen.
             */
            @GeneratedBy(ModuleNodes.IsSuperclassOfOrEqualToNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IsSuperclassOfOrEqualToNodeGen root) {
                    // Integer.MAX_VALUE sorts this node after every real specialization, so it
                    // stays at the end of the chain as the catch-all.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Hands the values to uninitialized, which calls createNext and rewrites the
                    // chain. This path only runs on values that no existing specialization
                    // accepted.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSuperclassOfOrEqualToNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
        }
    }

    /**
     * Same layout as IsSuperclassOfOrEqualToNodeFactory, but the node has no typed two-value entry
     * point. Callers go through execute and the children.
     */
    @GeneratedBy(ModuleNodes.CompareNode.class)
    public static final class CompareNodeFactory implements NodeFactory<ModuleNodes.CompareNode> {

        private static CompareNodeFactory compareNodeFactoryInstance;

        private CompareNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.CompareNode> getNodeClass() {
            return ModuleNodes.CompareNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.CompareNode createNode(Object... arguments) {
            // Exactly one argument is accepted: a RubyNode[] or null. A null array leaves both
            // children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.CompareNode> getInstance() {
            if (compareNodeFactoryInstance == null) {
                compareNodeFactoryInstance = new CompareNodeFactory();
            }
            return compareNodeFactoryInstance;
        }

        public static ModuleNodes.CompareNode create(RubyNode[] arguments) {
            return new CompareNodeGen(arguments);
        }

        /**
         * Generated node for CompareNode.
         */
        @GeneratedBy(ModuleNodes.CompareNode.class)
        public static final class CompareNodeGen extends org.jruby.truffle.core.module.ModuleNodes.CompareNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private CompareNodeGen(RubyNode arguments[]) {
                // A null or short array leaves the missing child null, and execute would then fail
                // when it evaluates that child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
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
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // updateRoot rebinds the copied specialization nodes to the copied root through
                // setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base node class for CompareNodeGen.
             */
            @GeneratedBy(ModuleNodes.CompareNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final so compiled code can treat the root as constant. It is only
                 * reassigned through setRoot.
                 */
                @CompilerDirectives.CompilationFinal protected CompareNodeGen root;

                BaseNode_(CompareNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (CompareNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order must match execute_: receiver first, then the argument.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    VirtualFrame frame = (VirtualFrame) frameValue;
                    return execute_(frame, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is evaluated before the argument, keeping the left-to-right
                    // order of side effects.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is dropped, but both children are still evaluated for their side
                    // effects.
                    execute(frameValue);
                }

                /**
                 * As in the other node, only whether the second value is a module decides the
                 * choice. Anything that is not a DynamicObject gets no specialization.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyModule(arguments1Value_)) {
                            // compare(a, b)
                            {
                                return CompareNode_.create(root);
                            }
                        } else {
                            // compareOther(a, b)
                            {
                                return CompareOtherNode_.create(root);
                            }
                        }
                    }
                    // Reached when either value is not a DynamicObject, so no specialization
                    // matches.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

            }

            /**
             * Specialization node class for compare(DynamicObject, DynamicObject).
             */
            @GeneratedBy(methodName = "compare(DynamicObject, DynamicObject)", value = ModuleNodes.CompareNode.class)
            private static final class CompareNode_ extends BaseNode_ {

                CompareNode_(CompareNodeGen root) {
                    // Index 1 orders compare ahead of compareOther (index 2) in a polymorphic
                    // chain.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The guard is rechecked on every call, and a miss falls through to the
                        // next node in the chain.
                        if (RubyGuards.isRubyModule(arguments1Value_)) {
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareNode_(root);
                }

            }

            /**
             * Specialization node class for compareOther(DynamicObject, DynamicObject).
             */
            @GeneratedBy(methodName = "compareOther(DynamicObject, DynamicObject)", value = ModuleNodes.CompareNode.class)
            private static final class CompareOtherNode_ extends BaseNode_ {

                CompareOtherNode_(CompareNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // This is the complement of the guard in CompareNode_, so the two
                        // specializations together accept every pair of DynamicObjects.
                        if (!(RubyGuards.isRubyModule(arguments1Value_))) {
                            return root.compareOther(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareOtherNode_(root);
                }

            }

            /**
             * Polymorphic node class for CompareNodeGen.
             */
            @GeneratedBy(ModuleNodes.CompareNode.class)
            private final static class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(CompareNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The new specialization is merged into the chain rather than replacing the
                    // specializations already present.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Uninitialized node class for CompareNodeGen.
             */
            @GeneratedBy(ModuleNodes.CompareNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CompareNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain as the catch-all.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Runs only for values that no cached specialization accepted. It creates and
                    // links a fitting specialization, if one exists.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
        }
    }

    @GeneratedBy(ModuleNodes.AliasMethodNode.class)
    public static final class AliasMethodNodeFactory implements NodeFactory<ModuleNodes.AliasMethodNode> {

        @Override
        public ModuleNodes.AliasMethodNode createNode(Object... arguments) {
            // Exactly three arguments are accepted; null entries pass the type checks and are
            // handed on as null children.
            if (arguments.length == 3) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode) {
                    if (arguments[1] == null || arguments[1] instanceof RubyNode) {
                        if (arguments[2] == null || arguments[2] instanceof RubyNode) {
                            return create((RubyNode)arguments[0], (RubyNode)arguments[1], (RubyNode)arguments[2]);
                        }
                    }
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<ModuleNodes.AliasMethodNode> getNodeClass() {
            return ModuleNodes.AliasMethodNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                RubyNode.class,
                RubyNode.class,
                RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode.class,
                    RubyNode.class,
                    RubyNode.class));
        }

        private static AliasMethodNodeFactory aliasMethodNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.AliasMethodNode> getInstance() {
            // Lazy initialization without synchronization: concurrent first calls may each create
            // an instance, which is harmless because the factory holds no state.
            if (aliasMethodNodeFactoryInstance == null) {
                aliasMethodNodeFactoryInstance = new AliasMethodNodeFactory();
            }
            return aliasMethodNodeFactoryInstance;
        }

        public static ModuleNodes.AliasMethodNode create(RubyNode module, RubyNode newName, RubyNode oldName) {
            return new AliasMethodNodeGen(module, newName, oldName);
        }

        private AliasMethodNodeFactory() {
        }

        @GeneratedBy(ModuleNodes.AliasMethodNode.class)
        public static final class AliasMethodNodeGen extends ModuleNodes.AliasMethodNode {

            @Child private RubyNode module_;
            @Child private RubyNode newName_;
            @Child private RubyNode oldName_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;
            private AliasMethodNodeGen(RubyNode module, RubyNode newName, RubyNode oldName) {
                this.module_ = module;
                // Both name children are wrapped at construction, so execute always sees the
                // coerced nodes, never the raw arguments.
                this.newName_ = coerceNewNameToString(newName);
                this.oldName_ = coerceOldNameToString(oldName);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                DynamicObject moduleValue_;
                try {
                    // Children are evaluated strictly left to right; when an earlier child yields
                    // an unexpected type, the later children are still executed so their side
                    // effects happen exactly once and every value can be reported in the
                    // exception.
                    moduleValue_ = module_.executeDynamicObject(frame);
                } catch (UnexpectedResultException ex) {
                    // The module value has already been produced; evaluating the remaining names
                    // here keeps evaluation order identical to the success path before failing.
                    Object newNameValue = newName_.execute(frame);
                    Object oldNameValue = oldName_.execute(frame);
                    throw unsupported(ex.getResult(), newNameValue, oldNameValue);
                }
                String newNameValue_;
                try {
                    // The name children were wrapped with string coercion in the constructor, so
                    // anything other than a java.lang.String here ends this node without a
                    // fallback specialization.
                    newNameValue_ = expectString(newName_.execute(frame));
                } catch (UnexpectedResultException ex) {
                    Object oldNameValue = oldName_.execute(frame);
                    throw unsupported(moduleValue_, ex.getResult(), oldNameValue);
                }
                String oldNameValue_;
                try {
                    oldNameValue_ = expectString(oldName_.execute(frame));
                } catch (UnexpectedResultException ex) {
                    // No remaining children to evaluate, so the three collected values go straight
                    // into the exception.
                    throw unsupported(moduleValue_, newNameValue_, ex.getResult());
                }
                return aliasMethod(moduleValue_, newNameValue_, oldNameValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                execute(frame);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object newNameValue, Object oldNameValue) {
                // The flag is compilation-final, so the first failure must leave compiled code and
                // invalidate it before the write; later failures skip the deoptimization and just
                // build the exception.
                if (!this.seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported = true;
                }
                // Node and value arrays are index-aligned: entry i of the values is what child i
                // produced, including values that were never type-checked.
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.newName_, this.oldName_}, new Object[] {moduleValue, newNameValue, oldNameValue});
            }

            /**
             * Throwing UnexpectedResultException carries the actual value out, so the caller can
             * still report it rather than losing it to a ClassCastException.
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

    @GeneratedBy(ModuleNodes.AncestorsNode.class)
    public static final class AncestorsNodeFactory implements NodeFactory<ModuleNodes.AncestorsNode> {

        @Override
        public ModuleNodes.AncestorsNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if ((arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                    return create((RubyNode[])arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<ModuleNodes.AncestorsNode> getNodeClass() {
            return ModuleNodes.AncestorsNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        private static AncestorsNodeFactory ancestorsNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.AncestorsNode> getInstance() {
            if (ancestorsNodeFactoryInstance == null) {
                ancestorsNodeFactoryInstance = new AncestorsNodeFactory();
            }
            return ancestorsNodeFactoryInstance;
        }

        public static ModuleNodes.AncestorsNode create(RubyNode[] module) {
            return new AncestorsNodeGen(module);
        }

        private AncestorsNodeFactory() {
        }

        @GeneratedBy(ModuleNodes.AncestorsNode.class)
        public static final class AncestorsNodeGen extends ModuleNodes.AncestorsNode {

            @Child private RubyNode module_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;
            private AncestorsNodeGen(RubyNode[] module) {
                // A null or empty array leaves the child null; executing this node in that state
                // fails with a NullPointerException rather than an unsupported-specialization
                // error.
                this.module_ = module != null && 0 < module.length ? module[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = module_.executeDynamicObject(frame);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return ancestors(moduleValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                execute(frame);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue) {
                if (!this.seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_}, new Object[] {moduleValue});
            }
        }
    }

    @GeneratedBy(ModuleNodes.AppendFeaturesNode.class)
    public static final class AppendFeaturesNodeFactory implements NodeFactory<ModuleNodes.AppendFeaturesNode> {

        @Override
        public ModuleNodes.AppendFeaturesNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if ((arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                    return create((RubyNode[])arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<ModuleNodes.AppendFeaturesNode> getNodeClass() {
            return ModuleNodes.AppendFeaturesNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                RubyNode.class,
                RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        private static AppendFeaturesNodeFactory appendFeaturesNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.AppendFeaturesNode> getInstance() {
            if (appendFeaturesNodeFactoryInstance == null) {
                appendFeaturesNodeFactoryInstance = new AppendFeaturesNodeFactory();
            }
            return appendFeaturesNodeFactoryInstance;
        }

        public static ModuleNodes.AppendFeaturesNode create(RubyNode[] module) {
            return new AppendFeaturesNodeGen(module);
        }

        private AppendFeaturesNodeFactory() {
        }

        @GeneratedBy(ModuleNodes.AppendFeaturesNode.class)
        public static final class AppendFeaturesNodeGen extends ModuleNodes.AppendFeaturesNode implements SpecializedNode {

            @Child private RubyNode module_;
            @Child private RubyNode features_;
            @Child private BaseNode_ specialization_;
            private AppendFeaturesNodeGen(RubyNode[] module) {
                this.module_ = module != null && 0 < module.length ? module[0] : null;
                // Children are taken by position: index 0 is the module, index 1 the features; an
                // array shorter than two leaves the missing children null.
                this.features_ = module != null && 1 < module.length ? module[1] : null;
                // Every instance starts with an uninitialized specialization that rewrites itself
                // on first execution according to the argument types it sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // All execution is delegated to the current head of the specialization chain,
                // which may be replaced at runtime, so the field is read on each call.
                return this.specialization_.execute(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                this.specialization_.executeVoid(frame);
            }

            @Override
            public NodeCost getCost() {
                // Cost is reported from the active specialization rather than fixed, since it
                // changes as the chain is rewritten.
                return this.specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, specialization nodes still point at the old root; updateRoot
                // redirects them to the copy so children are read from the right tree.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.AppendFeaturesNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected AppendFeaturesNodeGen root;

                BaseNode_(AppendFeaturesNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (AppendFeaturesNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Returned in the same order as the execute arguments, module first, so
                    // failure reports pair each child with its value.
                    return new Node[] { this.root.module_, this.root.features_};
                }

                @Override
                public final Object acceptAndExecute(Frame frame, Object module, Object features) {
                    return executeDynamicObject_((VirtualFrame) frame, module, features);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frame, Object module, Object features);

                public Object execute(VirtualFrame frame) {
                    // Both children are evaluated as plain objects with no type expectation;
                    // guards are checked later by the chosen specialization.
                    Object moduleValue = this.root.module_.execute(frame);
                    Object featuresValue = this.root.features_.execute(frame);
                    return executeDynamicObject_(frame, moduleValue, featuresValue);
                }

                public void executeVoid(VirtualFrame frame) {
                    execute(frame);
                }

                protected final SpecializationNode createNext(Frame frame, Object module, Object features) {
                    // Only a DynamicObject module together with a Ruby module as features gets a
                    // specialization; any other combination returns null, leaving the chain to
                    // report the arguments as unsupported.
                    if (module instanceof DynamicObject && features instanceof DynamicObject) {
                        DynamicObject featuresValue_ = (DynamicObject) features;
                        if (RubyGuards.isRubyModule(featuresValue_)) {
                            // Each installed specialization gets its own profile, so the error
                            // branch is tracked per call site once installed.
                            BranchProfile errorProfile = BranchProfile.create();
                            return AppendFeaturesNode_.create(this.root, errorProfile);
                        }
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }
            }

            @GeneratedBy(ModuleNodes.AppendFeaturesNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AppendFeaturesNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node ordered after every real
                    // specialization in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frame, Object module, Object features) {
                   // The generic result is cast because the specialization chain promises a
                   // DynamicObject; a differently typed result would throw ClassCastException
                   // here.
                   return (DynamicObject)uninitialized(frame, module, features);
                }

                static BaseNode_ create(AppendFeaturesNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(methodName = "appendFeatures(DynamicObject, DynamicObject, BranchProfile)", value = ModuleNodes.AppendFeaturesNode.class)
            private static final class AppendFeaturesNode_ extends BaseNode_ {

                private final BranchProfile errorProfile;

                AppendFeaturesNode_(AppendFeaturesNodeGen root, BranchProfile errorProfile) {
                    super(root, 1);
                    this.errorProfile = errorProfile;
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frame, Object module, Object features) {
                    // Guards are rechecked on every call because the chain may be reached with
                    // argument types other than those seen when it was created; on mismatch
                    // control falls through to the next node.
                    if ((module instanceof DynamicObject) && (features instanceof DynamicObject)) {
                        DynamicObject moduleValue_ = (DynamicObject) module;
                        DynamicObject featuresValue_ = (DynamicObject) features;
                        if (RubyGuards.isRubyModule(featuresValue_)) {
                            return this.root.appendFeatures(moduleValue_, featuresValue_, this.errorProfile);
                        }
                    }
                    // Falling through lets the next node, ultimately the uninitialized one,
                    // specialize again or reject the arguments.
                    return getNext().executeDynamicObject_(frame, module, features);
                }

                static BaseNode_ create(AppendFeaturesNodeGen root, BranchProfile errorProfile) {
                    return new AppendFeaturesNode_(root, errorProfile);
                }
            }
        }
    }

    @GeneratedBy(ModuleNodes.GenerateAccessorNode.class)
    public static final class GenerateAccessorNodeGen extends ModuleNodes.GenerateAccessorNode {

        @Child private RubyNode module_;
        @Child private RubyNode name_;
        @CompilerDirectives.CompilationFinal private boolean seenUnsupported;
        /**
         * The getter/setter flag is fixed at construction and passed to the superclass, so one
         * node never serves both kinds of accessor.
         */
        private GenerateAccessorNodeGen(boolean isGetter, RubyNode module, RubyNode name) {
            super(isGetter);
            this.module_ = module;
            this.name_ = name;
        }

        @Override
        public DynamicObject executeGenerateAccessor(VirtualFrame frame, DynamicObject moduleValue, Object nameValue) {
            // This entry takes an already-evaluated module and name, bypassing the children and
            // their type check entirely.
            return generateAccessor(frame, moduleValue, nameValue);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            DynamicObject moduleValue_;
            try {
                moduleValue_ = module_.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                // The name is still evaluated before failing, keeping side effects of both
                // children consistent with the normal path.
                Object nameValue = name_.execute(frame);
                throw unsupported(ex.getResult(), nameValue);
            }
            // Name is accepted as any object here; interpreting or rejecting it is left to
            // generateAccessor.
            Object nameValue_ = name_.execute(frame);
            return generateAccessor(frame, moduleValue_, nameValue_);
        }

        @Override
        public void executeVoid(VirtualFrame frame) {
            execute(frame);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
            if (!this.seenUnsupported) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.seenUnsupported = true;
            }
            return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.name_}, new Object[] {moduleValue, nameValue});
        }

        public static ModuleNodes.GenerateAccessorNode create(boolean isGetter, RubyNode module, RubyNode name) {
            return new GenerateAccessorNodeGen(isGetter, module, name);
        }

    }

    @GeneratedBy(ModuleNodes.AttrNode.class)
    public static final class AttrNodeFactory implements NodeFactory<ModuleNodes.AttrNode> {

        @Override
        public ModuleNodes.AttrNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if ((arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                    return create((RubyNode[])arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<ModuleNodes.AttrNode> getNodeClass() {
            return ModuleNodes.AttrNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                RubyNode.class,
                RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        private static AttrNodeFactory attrNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.AttrNode> getInstance() {
            if (attrNodeFactoryInstance == null) {
                attrNodeFactoryInstance = new AttrNodeFactory();
            }
            return attrNodeFactoryInstance;
        }

        public static ModuleNodes.AttrNode create(RubyNode[] module) {
            return new AttrNodeGen(module);
        }

        private AttrNodeFactory() {
        }

        @GeneratedBy(ModuleNodes.AttrNode.class)
        public static final class AttrNodeGen extends ModuleNodes.AttrNode {

            @Child private RubyNode module_;
            @Child private RubyNode names_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;
            private AttrNodeGen(RubyNode[] module) {
                this.module_ = module != null && 0 < module.length ? module[0] : null;
                // The names child is the second array element and is executed expecting an
                // Object[]; a null or short array leaves it null.
                this.names_ = module != null && 1 < module.length ? module[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = module_.executeDynamicObject(frame);
                } catch (UnexpectedResultException ex) {
                    Object namesValue = names_.execute(frame);
                    throw unsupported(ex.getResult(), namesValue);
                }
                Object[] namesValue_;
                try {
                    // Only an Object[] result is accepted; any other value ends in an
                    // unsupported-specialization error carrying the module already evaluated.
                    namesValue_ = names_.executeObjectArray(frame);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return attr(frame, moduleValue_, namesValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                execute(frame);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object namesValue) {
                if (!this.seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.names_}, new Object[] {moduleValue, namesValue});
            }
        }
    }

    @GeneratedBy(ModuleNodes.AttrAccessorNode.class)
    public static final class AttrAccessorNodeFactory implements NodeFactory<ModuleNodes.AttrAccessorNode> {

        private AttrAccessorNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.AttrAccessorNode> getNodeClass() {
            return ModuleNodes.AttrAccessorNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two execution children: the module and the array of attribute names.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // One node signature: a single RubyNode array whose first two entries are the module
            // and the names.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.AttrAccessorNode createNode(Object... arguments) {
            // Accepts exactly one argument, a RubyNode array or null; any other count or type is
            // rejected with IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static AttrAccessorNodeFactory attrAccessorNodeFactoryInstance;

        /**
         * Returns the shared factory instance, creating it on first use.
         */
        public static NodeFactory<ModuleNodes.AttrAccessorNode> getInstance() {
            // Lazy creation without synchronization; two threads may each build a factory, which
            // is harmless because the factory holds no state.
            if (attrAccessorNodeFactoryInstance == null) {
                attrAccessorNodeFactoryInstance = new AttrAccessorNodeFactory();
            }
            return attrAccessorNodeFactoryInstance;
        }

        public static ModuleNodes.AttrAccessorNode create(RubyNode[] arguments) {
            return new AttrAccessorNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.AttrAccessorNode.class)
        public static final class AttrAccessorNodeGen extends ModuleNodes.AttrAccessorNode {

            private AttrAccessorNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the missing children null; execute would then fail
                // with a NullPointerException rather than an unsupported-specialization error.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // Only one specialization exists, so the node never changes shape and reports a
                // fixed cost.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Evaluate the second child even though the first failed, so its side effects
                    // still happen in source order and the exception can report both argument
                    // values.
                    Object namesValue = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), namesValue);
                }
                Object[] namesValue_;
                try {
                    namesValue_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                // Reached only when the module is a DynamicObject and the names evaluate to an
                // Object array.
                return attrAccessor(frameValue, moduleValue_, namesValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is discarded, but the full execute still runs so the attribute
                // methods are defined.
                execute(frameValue);
            }

            /**
             * Builds the error thrown when an argument has a type no specialization accepts,
             * pairing each child node with the value it produced.
             */
            private UnsupportedSpecializationException unsupported(Object moduleValue, Object namesValue) {
                if (!this.seenUnsupported0) {
                    // Only the first unsupported case invalidates compiled code and returns to the
                    // interpreter; the CompilationFinal flag then stays true, so later failures
                    // skip the transfer and just build the exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {moduleValue, namesValue});
            }

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
        }
    }

    @GeneratedBy(ModuleNodes.AttrReaderNode.class)
    public static final class AttrReaderNodeFactory implements NodeFactory<ModuleNodes.AttrReaderNode> {

        private AttrReaderNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.AttrReaderNode> getNodeClass() {
            return ModuleNodes.AttrReaderNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.AttrReaderNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static AttrReaderNodeFactory attrReaderNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.AttrReaderNode> getInstance() {
            if (attrReaderNodeFactoryInstance == null) {
                attrReaderNodeFactoryInstance = new AttrReaderNodeFactory();
            }
            return attrReaderNodeFactoryInstance;
        }

        public static ModuleNodes.AttrReaderNode create(RubyNode[] arguments) {
            return new AttrReaderNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.AttrReaderNode.class)
        public static final class AttrReaderNodeGen extends ModuleNodes.AttrReaderNode {

            private AttrReaderNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Evaluate the names child anyway so its side effects keep source order and
                    // the error can show both values.
                    Object namesValue = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), namesValue);
                }
                Object[] namesValue_;
                try {
                    namesValue_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return attrReader(frameValue, moduleValue_, namesValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object namesValue) {
                if (!this.seenUnsupported0) {
                    // The first failure deoptimizes once; later failures only create the
                    // exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {moduleValue, namesValue});
            }

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
        }
    }

    @GeneratedBy(ModuleNodes.AttrWriterNode.class)
    public static final class AttrWriterNodeFactory implements NodeFactory<ModuleNodes.AttrWriterNode> {

        private AttrWriterNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.AttrWriterNode> getNodeClass() {
            return ModuleNodes.AttrWriterNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.AttrWriterNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static AttrWriterNodeFactory attrWriterNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.AttrWriterNode> getInstance() {
            if (attrWriterNodeFactoryInstance == null) {
                attrWriterNodeFactoryInstance = new AttrWriterNodeFactory();
            }
            return attrWriterNodeFactoryInstance;
        }

        public static ModuleNodes.AttrWriterNode create(RubyNode[] arguments) {
            return new AttrWriterNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.AttrWriterNode.class)
        public static final class AttrWriterNodeGen extends ModuleNodes.AttrWriterNode {

            private AttrWriterNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Evaluate the names child anyway so its side effects keep source order and
                    // the error can show both values.
                    Object namesValue = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), namesValue);
                }
                Object[] namesValue_;
                try {
                    namesValue_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return attrWriter(frameValue, moduleValue_, namesValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object namesValue) {
                if (!this.seenUnsupported0) {
                    // The first failure deoptimizes once; later failures only create the
                    // exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {moduleValue, namesValue});
            }

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
        }
    }

    @GeneratedBy(ModuleNodes.AutoloadNode.class)
    public static final class AutoloadNodeFactory implements NodeFactory<ModuleNodes.AutoloadNode> {

        private AutoloadNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.AutoloadNode> getNodeClass() {
            return ModuleNodes.AutoloadNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class));
        }

        @Override
        public ModuleNodes.AutoloadNode createNode(Object... arguments) {
            // Needs exactly three arguments, each a RubyNode or null, in the order module, name,
            // filename.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static AutoloadNodeFactory autoloadNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.AutoloadNode> getInstance() {
            if (autoloadNodeFactoryInstance == null) {
                autoloadNodeFactoryInstance = new AutoloadNodeFactory();
            }
            return autoloadNodeFactoryInstance;
        }

        public static ModuleNodes.AutoloadNode create(RubyNode module, RubyNode name, RubyNode filename) {
            return new AutoloadNodeGen(module, name, filename);
        }

        @GeneratedBy(ModuleNodes.AutoloadNode.class)
        public static final class AutoloadNodeGen extends ModuleNodes.AutoloadNode {

            private AutoloadNodeGen(RubyNode module, RubyNode name, RubyNode filename) {
                this.module_ = module;
                // The name and filename children are wrapped by the coercion methods from the
                // parent class before being adopted, so execute sees the coerced values.
                this.name_ = coerceNameToString(name);
                this.filename_ = coerceFilenameToPath(filename);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Both remaining children are still evaluated, left to right, before failing,
                    // so side effects match a normal call and the exception carries all three
                    // values.
                    Object nameValue = this.name_.execute(frameValue);
                    Object filenameValue = this.filename_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue, filenameValue);
                }
                String nameValue_;
                try {
                    // The coerced name child is read through the generic execute and then narrowed
                    // to a Java String; a non-String result becomes UnexpectedResultException.
                    nameValue_ = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    // The filename child still runs after the name fails so the exception reports
                    // every argument and evaluation order is preserved.
                    Object filenameValue = this.filename_.execute(frameValue);
                    throw unsupported(moduleValue_, ex.getResult(), filenameValue);
                }
                DynamicObject filenameValue_;
                try {
                    filenameValue_ = this.filename_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, nameValue_, ex.getResult());
                }
                // The filename must be a DynamicObject and also pass RubyGuards.isRubyString; any
                // other DynamicObject falls through to the unsupported error below rather than
                // reaching autoload.
                if (RubyGuards.isRubyString(filenameValue_)) {
                    return autoload(moduleValue_, nameValue_, filenameValue_);
                }
                throw unsupported(moduleValue_, nameValue_, filenameValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue, Object filenameValue) {
                if (!this.seenUnsupported0) {
                    // The first failure deoptimizes once; later failures only create the
                    // exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.name_, this.filename_}, new Object[] {moduleValue, nameValue, filenameValue});
            }

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @Node.Child private RubyNode filename_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            /**
             * Narrows a value to String, rethrowing anything else inside UnexpectedResultException
             * so the caller can report the actual value.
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

    @GeneratedBy(ModuleNodes.AutoloadQueryNode.class)
    public static final class AutoloadQueryNodeFactory implements NodeFactory<ModuleNodes.AutoloadQueryNode> {

        private AutoloadQueryNodeFactory() {}

        @Override
        public Class<ModuleNodes.AutoloadQueryNode> getNodeClass() {
            return ModuleNodes.AutoloadQueryNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }


        private static AutoloadQueryNodeFactory autoloadQueryNodeFactoryInstance;

        @Override
        public ModuleNodes.AutoloadQueryNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either a RubyNode array or null; null is passed on
            // and gives a node with no children.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.AutoloadQueryNode> getInstance() {
            // Lazy creation without synchronization: concurrent first calls may each build a
            // factory. This does no harm, since the factory carries no state.
            if (autoloadQueryNodeFactoryInstance == null) {
                autoloadQueryNodeFactoryInstance = new AutoloadQueryNodeFactory();
            }
            return autoloadQueryNodeFactoryInstance;
        }

        public static ModuleNodes.AutoloadQueryNode create(RubyNode[] arguments) {
            return new AutoloadQueryNodeFactory.AutoloadQueryNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.AutoloadQueryNode.class)
        public static final class AutoloadQueryNodeGen extends ModuleNodes.AutoloadQueryNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private AutoloadQueryNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the missing children null; execute then fails when
                // it reaches them, so callers must supply both children.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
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
                // The copied node still has specialization nodes whose root points at the
                // original; updateRoot repoints them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.AutoloadQueryNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The root is compilation-final and changes only through setRoot, as when a node
                 * is copied.
                 */
                @CompilerDirectives.CompilationFinal protected AutoloadQueryNodeGen root;

                BaseNode_(AutoloadQueryNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (AutoloadQueryNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Built fresh on each call from the root's current children, so later
                    // replacement of a child is taken into account.
                    return new Node[] { root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // There is no void-only path; the result is computed and then discarded.
                    execute(frameValue);
                }

                /**
                 * Both arguments must be objects and the second must be a symbol or a string; a
                 * symbol is tested first. Any other combination returns null and no specialization
                 * is installed.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubySymbol(arguments1Value_)) {
                                return AutoloadQuerySymbolNode_.create(root);
                            }
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                return AutoloadQueryStringNode_.create(root);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(ModuleNodes.AutoloadQueryNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AutoloadQueryNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node at the end of the chain, so it
                    // runs only when no installed specialization accepted the arguments.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AutoloadQueryNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ModuleNodes.AutoloadQueryNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AutoloadQueryNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head of the chain, ahead of every
                    // concrete specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic node first merges the new specialization into the chain as
                    // usual, then lets polymorphicMerge settle the state that results.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic node does no work itself and always hands the call to the
                    // chain that follows it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AutoloadQueryNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "autoloadQuerySymbol(DynamicObject, DynamicObject)", value = ModuleNodes.AutoloadQueryNode.class)
            private static final class AutoloadQuerySymbolNode_ extends BaseNode_ {

                AutoloadQuerySymbolNode_(AutoloadQueryNodeGen root) {
                    // Specialization indices fix the chain order: the symbol case (1) is tried
                    // before the string case (2).
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubySymbol(arguments1Value_)) {
                                return root.autoloadQuerySymbol(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    // Guards failed for these values, so the call moves on to the next node, which
                    // in the end reaches the uninitialized node and may rewrite the chain.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AutoloadQueryNodeGen root) {
                    return new AutoloadQuerySymbolNode_(root);
                }
            }

            @GeneratedBy(methodName = "autoloadQueryString(DynamicObject, DynamicObject)", value = ModuleNodes.AutoloadQueryNode.class)
            private static final class AutoloadQueryStringNode_ extends BaseNode_ {

                AutoloadQueryStringNode_(AutoloadQueryNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                return root.autoloadQueryString(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AutoloadQueryNodeGen root) {
                    return new AutoloadQueryStringNode_(root);
                }
            }
        }
    }

    @GeneratedBy(ModuleNodes.ClassEvalNode.class)
    public static final class ClassEvalNodeFactory implements NodeFactory<ModuleNodes.ClassEvalNode> {

        private ClassEvalNodeFactory() {}

        @Override
        public Class<ModuleNodes.ClassEvalNode> getNodeClass() {
            return ModuleNodes.ClassEvalNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }


        private static ClassEvalNodeFactory classEvalNodeFactoryInstance;

        @Override
        public ModuleNodes.ClassEvalNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.ClassEvalNode> getInstance() {
            if (classEvalNodeFactoryInstance == null) {
                classEvalNodeFactoryInstance = new ClassEvalNodeFactory();
            }
            return classEvalNodeFactoryInstance;
        }

        public static ModuleNodes.ClassEvalNode create(RubyNode[] arguments) {
            return new ClassEvalNodeFactory.ClassEvalNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.ClassEvalNode.class)
        public static final class ClassEvalNodeGen extends ModuleNodes.ClassEvalNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;
            @Child private RubyNode arguments4_;
            /**
             * This cache holds the last observed type of the fourth child's result; it is
             * compilation-final, so changing it requires the invalidation shown in
             * executeArguments3_.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @Child private BaseNode_ specialization_;

            private ClassEvalNodeGen(RubyNode[] arguments) {
                // As with the other factory, children beyond the array length stay null, and all
                // five are read on every execute.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.arguments4_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.ClassEvalNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ClassEvalNodeGen root;

                BaseNode_(ClassEvalNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ClassEvalNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    // The fourth argument goes through the type cache, while the other children
                    // are always evaluated generically; all five are evaluated left to right
                    // before any specialization is chosen.
                    Object arguments3Value_ = this.executeArguments3_(frameValue);
                    Object arguments4Value_ = root.arguments4_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * The order of these checks sets which specialization wins when several would
                 * accept the same arguments. For example, a string code with no file, line or
                 * block matches ClassEval0 before ClassEval3, which only asks that the code was
                 * provided. Returning null means no specialization fits these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments4Value instanceof NotProvided) {
                            if (arguments1Value instanceof DynamicObject) {
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                if (arguments3Value instanceof NotProvided) {
                                    if (arguments2Value instanceof NotProvided) {
                                        if (RubyGuards.isRubyString(arguments1Value_)) {
                                            // Every string-evaluating specialization gets its own
                                            // IndirectCallNode, because the code it runs is only
                                            // known at run time and cannot be bound to one target.
                                            IndirectCallNode callNode1 = IndirectCallNode.create();
                                            return ClassEval0Node_.create(root, callNode1);
                                        }
                                    }
                                    if (arguments2Value instanceof DynamicObject) {
                                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                        if (RubyGuards.isRubyString(arguments1Value_)) {
                                            if (RubyGuards.isRubyString(arguments2Value_)) {
                                                IndirectCallNode callNode2 = IndirectCallNode.create();
                                                return ClassEval1Node_.create(root, callNode2);
                                            }
                                        }
                                    }
                                }
                                if (arguments2Value instanceof DynamicObject) {
                                    DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                    // The line argument only has to be implicitly convertible to
                                    // an integer, so it may arrive as a type other than int. It is
                                    // handed to ClassEval2 when that node is created.
                                    if (RubyTypesGen.isImplicitInteger(arguments3Value)) {
                                        if (RubyGuards.isRubyString(arguments1Value_)) {
                                            if (RubyGuards.isRubyString(arguments2Value_)) {
                                                IndirectCallNode callNode3 = IndirectCallNode.create();
                                                return ClassEval2Node_.create(root, arguments3Value, callNode3);
                                            }
                                        }
                                    }
                                }
                            }
                            if (arguments3Value instanceof NotProvided) {
                                if (arguments2Value instanceof NotProvided) {
                                    if (RubyGuards.wasProvided(arguments1Value)) {
                                        IndirectCallNode callNode4 = IndirectCallNode.create();
                                        return ClassEval3Node_.create(root, callNode4);
                                    }
                                }
                                if (arguments1Value instanceof DynamicObject) {
                                    DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                    if (RubyGuards.isRubyString(arguments1Value_)) {
                                        if (RubyGuards.wasProvided(arguments2Value)) {
                                            IndirectCallNode callNode5 = IndirectCallNode.create();
                                            return ClassEval4Node_.create(root, callNode5);
                                        }
                                    }
                                }
                            }
                        }
                        // Reached with a non-NotProvided block or a non-string code; only the
                        // forms without file and line are handled here, split by whether code was
                        // passed and whether the block is an object.
                        if (arguments2Value instanceof NotProvided) {
                            if (arguments3Value instanceof NotProvided) {
                                if (arguments1Value instanceof NotProvided) {
                                    if (arguments4Value instanceof DynamicObject) {
                                        return ClassEval5Node_.create(root);
                                    }
                                    if (arguments4Value instanceof NotProvided) {
                                        return ClassEval6Node_.create(root);
                                    }
                                }
                                if (arguments4Value instanceof DynamicObject) {
                                    if (RubyGuards.wasProvided(arguments1Value)) {
                                        return ClassEval7Node_.create(root);
                                    }
                                }
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments3_(Frame frameValue) {
                    // The cached type starts null, is set on first execution to int.class if the
                    // value was an Integer, else Object.class, and only ever widens to
                    // Object.class after an UnexpectedResultException; it never returns to int.
                    Class<?> arguments3Type_ = root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments3Type_ == null) {
                            // Recording the observed type changes what compiled code would assume,
                            // so the first observation must leave compiled code and invalidate it
                            // before the field is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments3_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments3Type_ = _type;
                            }
                        } else {
                            return root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(ModuleNodes.ClassEvalNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ClassEvalNodeGen root) {
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ModuleNodes.ClassEvalNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ClassEvalNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "classEval(VirtualFrame, DynamicObject, DynamicObject, NotProvided, NotProvided, NotProvided, IndirectCallNode)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval0Node_ extends BaseNode_ {

                /**
                 * A separate indirect call node is held per specialization, because evaluated code
                 * has no fixed call target to cache.
                 */
                @Child private IndirectCallNode callNode;

                ClassEval0Node_(ClassEvalNodeGen root, IndirectCallNode callNode) {
                    // The second argument to super is this specialization's index. ClassEval0 to
                    // ClassEval7 use 1 to 8 in order, which is the order they are ranked against
                    // one another.
                    super(root, 1);
                    this.callNode = callNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Handles the form with a code string alone: a module, a string, and nothing
                    // else given. Blocks are excluded by the NotProvided check on argument 4.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided && arguments3Value instanceof NotProvided && arguments4Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        NotProvided arguments4Value_ = (NotProvided) arguments4Value;
                        // argument 1 only has to be a DynamicObject to get this far, so the guard
                        // narrows it to a Ruby string. A non-string object goes on to the next
                        // node, such as ClassEval3, which accepts any provided value.
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return root.classEval(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, callNode);
                        }
                    }
                    // Any mismatch, whether of type or of guard, passes the untouched original
                    // values down the chain, so later nodes see exactly what this one saw.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root, IndirectCallNode callNode) {
                    return new ClassEval0Node_(root, callNode);
                }

            }

            @GeneratedBy(methodName = "classEval(VirtualFrame, DynamicObject, DynamicObject, DynamicObject, NotProvided, NotProvided, IndirectCallNode)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval1Node_ extends BaseNode_ {

                @Child private IndirectCallNode callNode;

                ClassEval1Node_(ClassEvalNodeGen root, IndirectCallNode callNode) {
                    super(root, 2);
                    this.callNode = callNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Code string plus file name. Both have to be Ruby strings, checked on line
                    // 80, and line and block must be absent.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof DynamicObject && arguments3Value instanceof NotProvided && arguments4Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        NotProvided arguments4Value_ = (NotProvided) arguments4Value;
                        if (RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                            return root.classEval(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, callNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root, IndirectCallNode callNode) {
                    return new ClassEval1Node_(root, callNode);
                }

            }

            @GeneratedBy(methodName = "classEval(VirtualFrame, DynamicObject, DynamicObject, DynamicObject, int, NotProvided, IndirectCallNode)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval2Node_ extends BaseNode_ {

                @Child private IndirectCallNode callNode;
                /**
                 * The concrete class that argument 3 arrived as when this node was created. It is
                 * fixed for the life of the node, and values of another implicit-integer class
                 * fall through to the next node.
                 */
                private final Class<?> arguments3ImplicitType;

                ClassEval2Node_(ClassEvalNodeGen root, Object arguments3Value, IndirectCallNode callNode) {
                    super(root, 3);
                    // Fixed from the first value seen, so a node built for one representation
                    // never silently accepts another.
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.callNode = callNode;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this kind count as the same only if they also share the
                    // implicit type. That lets one node exist alongside another for a different
                    // argument-3 representation.
                    return super.isSame(other) && this.arguments3ImplicitType == ((ClassEval2Node_) other).arguments3ImplicitType;
                }

                /**
                 * Fast path: each argument is read with a typed execute, and the first one that
                 * yields an unexpected type ends this specialization for the call. The remaining
                 * arguments are still evaluated, in order, before the call moves on, so every
                 * child node runs exactly once per call whatever happens.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The value that failed the type check comes from ex.getResult().
                        // Arguments 1 to 4 have not run yet, so they are executed here in their
                        // usual order and all five values are handed to the next node.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value);
                    }
                    int arguments3Value_;
                    try {
                        // The int type check reads the child directly only when the cached
                        // implicit type is int. Any other implicit integer type goes through the
                        // generic execute and is then converted, so a value of a different
                        // integer-like type throws UnexpectedResultException instead of being
                        // coerced.
                        if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Arguments 0 to 3 are already evaluated at this point. Only argument 4 is
                        // left, and ex.getResult() holds argument 3 in its raw form.
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    NotProvided arguments4Value_;
                    try {
                        arguments4Value_ = root.arguments4_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult());
                    }
                    // The types have all matched, but the string guards can still fail. In that
                    // case the already typed values go to the next node, which checks them again
                    // against its own types.
                    if (RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                        return root.classEval(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, callNode);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // The generic path repeats the fast path's checks on boxed values. Argument 3
                    // must match the cached implicit type exactly, not just be some integer.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType) && arguments4Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        // Converts using the cached type, so for example an int stays as it is and
                        // is not widened by another route.
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                        NotProvided arguments4Value_ = (NotProvided) arguments4Value;
                        if (RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                            return root.classEval(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, callNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root, Object arguments3Value, IndirectCallNode callNode) {
                    return new ClassEval2Node_(root, arguments3Value, callNode);
                }

            }

            @GeneratedBy(methodName = "classEval(VirtualFrame, DynamicObject, Object, NotProvided, NotProvided, NotProvided, IndirectCallNode)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval3Node_ extends BaseNode_ {

                @Child private IndirectCallNode callNode;

                ClassEval3Node_(ClassEvalNodeGen root, IndirectCallNode callNode) {
                    super(root, 4);
                    this.callNode = callNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Argument 1 is left untyped here so that a provided value that is not a
                    // string still gets to classEval, which handles it.
                    if (arguments0Value instanceof DynamicObject && arguments2Value instanceof NotProvided && arguments3Value instanceof NotProvided && arguments4Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        NotProvided arguments4Value_ = (NotProvided) arguments4Value;
                        // wasProvided rules out NotProvided. Without it the no-argument form would
                        // be taken here, and ClassEval6 would never be reached for it.
                        if (RubyGuards.wasProvided(arguments1Value)) {
                            return root.classEval(frameValue, arguments0Value_, arguments1Value, arguments2Value_, arguments3Value_, arguments4Value_, callNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root, IndirectCallNode callNode) {
                    return new ClassEval3Node_(root, callNode);
                }

            }

            @GeneratedBy(methodName = "classEval(VirtualFrame, DynamicObject, DynamicObject, Object, NotProvided, NotProvided, IndirectCallNode)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval4Node_ extends BaseNode_ {

                @Child private IndirectCallNode callNode;

                ClassEval4Node_(ClassEvalNodeGen root, IndirectCallNode callNode) {
                    super(root, 5);
                    this.callNode = callNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Argument 1 is a string, but the file argument can be any provided value.
                    // This sits after ClassEval1, so a string file name matches ClassEval1 first.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments3Value instanceof NotProvided && arguments4Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        NotProvided arguments4Value_ = (NotProvided) arguments4Value;
                        if (RubyGuards.isRubyString(arguments1Value_) && RubyGuards.wasProvided(arguments2Value)) {
                            return root.classEval(frameValue, arguments0Value_, arguments1Value_, arguments2Value, arguments3Value_, arguments4Value_, callNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root, IndirectCallNode callNode) {
                    return new ClassEval4Node_(root, callNode);
                }

            }

            /**
             * Block form: a block is given and there are no string arguments. This version takes
             * the frame, unlike ClassEval6 and ClassEval7.
             */
            @GeneratedBy(methodName = "classEval(VirtualFrame, DynamicObject, NotProvided, NotProvided, NotProvided, DynamicObject)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval5Node_ extends BaseNode_ {

                ClassEval5Node_(ClassEvalNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Argument 4 here is the block, as a DynamicObject. The code string, file and
                    // line must all be absent.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided && arguments2Value instanceof NotProvided && arguments3Value instanceof NotProvided && arguments4Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                        return root.classEval(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root) {
                    return new ClassEval5Node_(root);
                }

            }

            /**
             * Nothing is given apart from the receiver: no code and no block. This form takes no
             * frame and no call node.
             */
            @GeneratedBy(methodName = "classEval(DynamicObject, NotProvided, NotProvided, NotProvided, NotProvided)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval6Node_ extends BaseNode_ {

                ClassEval6Node_(ClassEvalNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided && arguments2Value instanceof NotProvided && arguments3Value instanceof NotProvided && arguments4Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        NotProvided arguments4Value_ = (NotProvided) arguments4Value;
                        return root.classEval(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root) {
                    return new ClassEval6Node_(root);
                }

            }

            /**
             * A block together with a provided argument 1 of any type. This rules out calls that
             * pass both a code string and a block, which do not match ClassEval5 because argument
             * 1 is provided.
             */
            @GeneratedBy(methodName = "classEval(DynamicObject, Object, NotProvided, NotProvided, DynamicObject)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval7Node_ extends BaseNode_ {

                ClassEval7Node_(ClassEvalNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject && arguments2Value instanceof NotProvided && arguments3Value instanceof NotProvided && arguments4Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                        // Without this guard, a call with only a block would also match here.
                        // ClassEval5 ranks ahead and takes that case, and the guard makes the
                        // split explicit.
                        if (RubyGuards.wasProvided(arguments1Value)) {
                            return root.classEval(arguments0Value_, arguments1Value, arguments2Value_, arguments3Value_, arguments4Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root) {
                    return new ClassEval7Node_(root);
                }

            }

        }

    }

    @GeneratedBy(ModuleNodes.ClassExecNode.class)
    public static final class ClassExecNodeFactory implements NodeFactory<ModuleNodes.ClassExecNode> {

        @Override
        public Class<ModuleNodes.ClassExecNode> getNodeClass() {
            return ModuleNodes.ClassExecNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class });
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List<?>[] { Arrays.asList(new Class<?>[] { RubyNode[].class }) });
        }

        @Override
        public ModuleNodes.ClassExecNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either a RubyNode[] or null; anything else raises
            // IllegalArgumentException.
            if (arguments.length == 1) {
                Object argument = arguments[0];
                if (argument == null || argument instanceof RubyNode[]) {
                    return create((RubyNode[]) argument);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static ClassExecNodeFactory classExecNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.ClassExecNode> getInstance() {
            // The lazy singleton is not synchronized, so two threads may each create an instance.
            // They have no state, so extra instances behave the same.
            if (classExecNodeFactoryInstance == null) {
                classExecNodeFactoryInstance = new ClassExecNodeFactory();
            }
            return classExecNodeFactoryInstance;
        }

        public static ModuleNodes.ClassExecNode create(RubyNode[] arguments) {
            return new ClassExecNodeGen(arguments);
        }

        private ClassExecNodeFactory() {
        }

        @GeneratedBy(ModuleNodes.ClassExecNode.class)
        public static final class ClassExecNodeGen extends ModuleNodes.ClassExecNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private BaseNode_ specialization_;

            private ClassExecNodeGen(RubyNode[] arguments) {
                // Missing or short argument arrays leave the child fields null; execute0 then
                // dereferences them, so callers that run the node must supply all three children.
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.arguments1_ = (arguments != null && 1 < arguments.length ? arguments[1] : null);
                this.arguments2_ = (arguments != null && 2 < arguments.length ? arguments[2] : null);
                // Every node starts with the uninitialized specialization, whose depth is
                // Integer.MAX_VALUE, so the first execution chooses and installs a concrete
                // specialization.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object executeClassExec(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, Object arguments2Value) {
                return this.specialization_.execute1(frameValue, arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute0(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy's specialization chain still refers to the old root, so updateRoot
                // repoints it at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.ClassExecNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Marked CompilationFinal so that compiled code treats the root as constant;
                 * setRoot changes it only when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected ClassExecNodeGen root;

                BaseNode_(ClassExecNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ClassExecNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order has to match the argument order of createNext and execute_,
                    // because these children are passed as supplied children in that order.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, Object arguments2Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public Object execute0(VirtualFrame frameValue) {
                    // Children run left to right, receiver first, so the Ruby evaluation order of
                    // the three operands is kept.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is discarded, but all three children and the chosen
                    // specialization still run for their side effects.
                    execute0(frameValue);
                }

                /**
                 * Picks the specialization for the first values seen: a DynamicObject receiver
                 * with an Object[] argument array, then a third value that is either a
                 * DynamicObject or NotProvided. Any other combination returns null, so no
                 * specialization is added for it.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof Object[]) {
                        if (arguments2Value instanceof DynamicObject) {
                            return ClassExec0Node_.create(this.root);
                        }
                        if (arguments2Value instanceof NotProvided) {
                            return ClassExec1Node_.create(this.root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(ModuleNodes.ClassExecNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ClassExecNodeGen root) {
                    // The maximum depth keeps this node as the last one in the chain, after any
                    // specializations that have been added.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ClassExecNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ModuleNodes.ClassExecNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ClassExecNodeGen root) {
                    // Depth 0 puts the polymorphic node at the head of the chain once more than
                    // one specialization is active; it only forwards to the next node.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The generic merge result is passed through polymorphicMerge so that a second
                    // specialization added to the chain turns the head into the polymorphic form.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ClassExecNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "classExec(VirtualFrame, DynamicObject, Object[], DynamicObject)", value = ModuleNodes.ClassExecNode.class)
            private static final class ClassExec0Node_ extends BaseNode_ {

                ClassExec0Node_(ClassExecNodeGen root) {
                    // Depth 1 places the DynamicObject variant before the NotProvided variant,
                    // which has depth 2, so a call that matches both tries the frame-taking
                    // variant first.
                    super(root, 1);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, Object arguments2Value) {
                    // Only the third value is checked here, because execute1 already has the first
                    // two typed as DynamicObject and Object[] by its signature.
                    if (arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        return this.root.classExec(frameValue, arguments0Value, arguments1Value, arguments2Value_);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // All three values are rechecked because execute_ takes them as plain Objects;
                    // if any check fails, the call goes on to the next node in the chain instead
                    // of failing here.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof Object[] && arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        return this.root.classExec(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ClassExecNodeGen root) {
                    return new ClassExec0Node_(root);
                }
            }

            @GeneratedBy(methodName = "classExec(DynamicObject, Object[], NotProvided)", value = ModuleNodes.ClassExecNode.class)
            private static final class ClassExec1Node_ extends BaseNode_ {

                ClassExec1Node_(ClassExecNodeGen root) {
                    // This variant calls classExec without the frame, matching its three-argument
                    // signature.
                    super(root, 2);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, Object arguments2Value) {
                    // When the third value is not NotProvided, the call passes on to the next
                    // node, which may be ClassExec0Node_ or the uninitialized tail that
                    // specializes again.
                    if (arguments2Value instanceof NotProvided) {
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        return this.root.classExec(arguments0Value, arguments1Value, arguments2Value_);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof Object[] && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        return this.root.classExec(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ClassExecNodeGen root) {
                    return new ClassExec1Node_(root);
                }
            }
        }
    }

    @GeneratedBy(ModuleNodes.ClassVariableDefinedNode.class)
    public static final class ClassVariableDefinedNodeFactory implements NodeFactory<ModuleNodes.ClassVariableDefinedNode> {

        @Override
        public Class<ModuleNodes.ClassVariableDefinedNode> getNodeClass() {
            return ModuleNodes.ClassVariableDefinedNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] { RubyNode.class, RubyNode.class });
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List<?>[] { Arrays.asList(new Class<?>[] { RubyNode.class, RubyNode.class }) });
        }

        @Override
        public ModuleNodes.ClassVariableDefinedNode createNode(Object... arguments) {
            // Both arguments must be RubyNode or null; the casts below cannot fail once these
            // checks have passed.
            if (arguments.length == 2) {
                Object argument = arguments[0];
                if (argument == null || argument instanceof RubyNode) {
                    argument = arguments[1];
                    if (argument == null || argument instanceof RubyNode) {
                        return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
                    }
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static ClassVariableDefinedNodeFactory classVariableDefinedNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.ClassVariableDefinedNode> getInstance() {
            if (classVariableDefinedNodeFactoryInstance == null) {
                classVariableDefinedNodeFactoryInstance = new ClassVariableDefinedNodeFactory();
            }
            return classVariableDefinedNodeFactoryInstance;
        }

        public static ModuleNodes.ClassVariableDefinedNode create(RubyNode module, RubyNode name) {
            return new ClassVariableDefinedNodeGen(module, name);
        }

        private ClassVariableDefinedNodeFactory() {
        }

        @GeneratedBy(ModuleNodes.ClassVariableDefinedNode.class)
        public static final class ClassVariableDefinedNodeGen extends ModuleNodes.ClassVariableDefinedNode {

            @Child private RubyNode module_;
            @Child private RubyNode name_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ClassVariableDefinedNodeGen(RubyNode module, RubyNode name) {
                this.module_ = module;
                // The name child is wrapped by coerceToString, and executeBoolean then expects a
                // java.lang.String; any other result raises UnsupportedSpecializationException
                // rather than being converted.
                this.name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                // There is only one specialization and no chain, so the cost reported is always
                // MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The boolean is boxed here; executeVoid calls the same path and ignores the
                // result.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The name child still runs before the exception is thrown, so the exception
                    // can carry both values, and any side effect of the name expression happens
                    // just as it would on a successful call.
                    Object nameValue = this.name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
                String nameValue_;
                try {
                    nameValue_ = ClassVariableDefinedNodeGen.expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    // The module value has already been evaluated and is kept in the exception
                    // together with the name value that was rejected.
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return isClassVariableDefinedString(moduleValue_, nameValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                // The first unsupported value deoptimizes and sets the CompilationFinal flag, so
                // compiled code is invalidated only once. Later failures skip the transfer and
                // only build the exception.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.module_, this.name_ }, new Object[] { moduleValue, nameValue });
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                // A null result is not an instance of String, so it is rejected here as an
                // unexpected result.
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    @GeneratedBy(ModuleNodes.ClassVariableGetNode.class)
    public static final class ClassVariableGetNodeFactory implements NodeFactory<ModuleNodes.ClassVariableGetNode> {

        @Override
        public Class<ModuleNodes.ClassVariableGetNode> getNodeClass() {
            return ModuleNodes.ClassVariableGetNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] { RubyNode.class, RubyNode.class });
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List<?>[] { Arrays.asList(new Class<?>[] { RubyNode.class, RubyNode.class }) });
        }

        @Override
        public ModuleNodes.ClassVariableGetNode createNode(Object... arguments) {
            // The same two-argument signature check as ClassVariableDefinedNodeFactory; nulls are
            // accepted and become null children.
            if (arguments.length == 2) {
                Object argument = arguments[0];
                if (argument == null || argument instanceof RubyNode) {
                    argument = arguments[1];
                    if (argument == null || argument instanceof RubyNode) {
                        return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
                    }
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static ClassVariableGetNodeFactory classVariableGetNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.ClassVariableGetNode> getInstance() {
            if (classVariableGetNodeFactoryInstance == null) {
                classVariableGetNodeFactoryInstance = new ClassVariableGetNodeFactory();
            }
            return classVariableGetNodeFactoryInstance;
        }

        public static ModuleNodes.ClassVariableGetNode create(RubyNode module, RubyNode name) {
            return new ClassVariableGetNodeGen(module, name);
        }

        private ClassVariableGetNodeFactory() {
        }

        @GeneratedBy(ModuleNodes.ClassVariableGetNode.class)
        public static final class ClassVariableGetNodeGen extends ModuleNodes.ClassVariableGetNode {

            @Child private RubyNode module_;
            @Child private RubyNode name_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ClassVariableGetNodeGen(RubyNode module, RubyNode name) {
                this.module_ = module;
                // As in the defined node, the name child is wrapped by coerceToString so that
                // execute can expect a String from it.
                this.name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The name is still evaluated on this path so the exception reports both
                    // operands and the name's side effects are not skipped.
                    Object nameValue = this.name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
                String nameValue_;
                try {
                    nameValue_ = ClassVariableGetNodeGen.expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                // getClassVariable is reached only with a DynamicObject module and a String name;
                // any other type ends in UnsupportedSpecializationException above.
                return getClassVariable(moduleValue_, nameValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // This runs the full lookup, including any error it raises, and throws away the
                // value.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                // The CompilationFinal flag makes the transfer to the interpreter and the
                // invalidation happen only on the first unsupported call.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.module_, this.name_ }, new Object[] { moduleValue, nameValue });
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

    @GeneratedBy(ModuleNodes.ClassVariableSetNode.class)
    public static final class ClassVariableSetNodeFactory implements NodeFactory<ModuleNodes.ClassVariableSetNode> {

        @Override
        public ModuleNodes.ClassVariableSetNode createNode(Object... arguments) {
            // Each slot may be null or a RubyNode; any other length or type is rejected so the
            // casts below cannot fail.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ModuleNodes.ClassVariableSetNode> getNodeClass() {
            return ModuleNodes.ClassVariableSetNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class, RubyNode.class));
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @GeneratedBy(ModuleNodes.ClassVariableSetNode.class)
        public static final class ClassVariableSetNodeGen extends ModuleNodes.ClassVariableSetNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @Node.Child private RubyNode value_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ClassVariableSetNodeGen(RubyNode module, RubyNode name, RubyNode value) {
                this.module_ = module;
                // The name child is replaced by the result of coerceToString, so execute reads the
                // wrapped node, not the one passed in.
                this.name_ = coerceToString(name);
                this.value_ = value;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    // If the module child does not yield a DynamicObject, the remaining children
                    // are still run before throwing, so every argument expression is evaluated
                    // once and in order, and the exception carries all three values.
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object nameValue = this.name_.execute(frameValue);
                    Object valueValue = this.value_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue, valueValue);
                }
                String nameValue_;
                try {
                    nameValue_ = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    Object valueValue = this.value_.execute(frameValue);
                    throw unsupported(moduleValue_, ex.getResult(), valueValue);
                }
                // The value is taken as a plain Object, so any result is accepted and only module
                // and name can reject an argument.
                Object valueValue_ = this.value_.execute(frameValue);
                return setClassVariable(moduleValue_, nameValue_, valueValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue, Object valueValue) {
                // The flag is compilation-final, so the first failure invalidates compiled code
                // once; later failures skip the deoptimizing transfer and just build the
                // exception.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // The child nodes and their evaluated values are passed in matching order: module,
                // name, value.
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.name_, this.value_}, moduleValue, nameValue, valueValue);
            }

            /**
             * Turns a non-String result into UnexpectedResultException so the caller can report it
             * through the same path as a typed-execute miss.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                }
                throw new UnexpectedResultException(value);
            }

            @Override
            public NodeCost getCost() {
                // Reported as monomorphic because the node has exactly one specialization and
                // never rewrites itself.
                return NodeCost.MONOMORPHIC;
            }
        }
        private static ClassVariableSetNodeFactory classVariableSetNodeFactoryInstance;
        private ClassVariableSetNodeFactory() {
        }
        /**
         * Lazy singleton without synchronization: concurrent first calls may each build an
         * instance, which is harmless because the factory holds no state.
         */
        public static NodeFactory<ModuleNodes.ClassVariableSetNode> getInstance() {
            if (classVariableSetNodeFactoryInstance == null) {
                classVariableSetNodeFactoryInstance = new ClassVariableSetNodeFactory();
            }
            return classVariableSetNodeFactoryInstance;
        }

        public static ModuleNodes.ClassVariableSetNode create(RubyNode module, RubyNode name, RubyNode value) {
            return new ClassVariableSetNodeGen(module, name, value);
        }

    }

    @GeneratedBy(ModuleNodes.ClassVariablesNode.class)
    public static final class ClassVariablesNodeFactory implements NodeFactory<ModuleNodes.ClassVariablesNode> {

        @Override
        public ModuleNodes.ClassVariablesNode createNode(Object... arguments) {
            // A single argument that is null or a RubyNode array is required; a bare RubyNode is
            // rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ModuleNodes.ClassVariablesNode> getNodeClass() {
            return ModuleNodes.ClassVariablesNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            // The execution signature lists one RubyNode even though the factory takes a RubyNode
            // array, because only its first element becomes a child.
            return Arrays.<Class<?>>asList(RubyNode.class);
        }

        @GeneratedBy(ModuleNodes.ClassVariablesNode.class)
        public static final class ClassVariablesNodeGen extends ModuleNodes.ClassVariablesNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ClassVariablesNodeGen(RubyNode[] arguments) {
                // Only the first element is used; a null or empty array leaves the child null, and
                // execute would then fail on it.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // This node has a single child, so a failed type check has no other arguments
                    // to evaluate before reporting.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return getClassVariables(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
        private static ClassVariablesNodeFactory classVariablesNodeFactoryInstance;
        private ClassVariablesNodeFactory() {
        }
        public static NodeFactory<ModuleNodes.ClassVariablesNode> getInstance() {
            if (classVariablesNodeFactoryInstance == null) {
                classVariablesNodeFactoryInstance = new ClassVariablesNodeFactory();
            }
            return classVariablesNodeFactoryInstance;
        }

        public static ModuleNodes.ClassVariablesNode create(RubyNode[] arguments) {
            return new ClassVariablesNodeGen(arguments);
        }

    }

    @GeneratedBy(ModuleNodes.ConstantsNode.class)
    public static final class ConstantsNodeFactory implements NodeFactory<ModuleNodes.ConstantsNode> {

        @Override
        public ModuleNodes.ConstantsNode createNode(Object... arguments) {
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ModuleNodes.ConstantsNode> getNodeClass() {
            return ModuleNodes.ConstantsNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @GeneratedBy(ModuleNodes.ConstantsNode.class)
        public static final class ConstantsNodeGen extends ModuleNodes.ConstantsNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode inherit_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ConstantsNodeGen(RubyNode module, RubyNode inherit) {
                this.module_ = module;
                // The inherit child is wrapped by coerceToBoolean so that executeBoolean below can
                // succeed on values that are not already booleans.
                this.inherit_ = coerceToBoolean(inherit);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The generic and void entry points both go through the typed DynamicObject path,
                // so there is only one evaluation order to keep correct.
                return executeDynamicObject(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeDynamicObject(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The inherit child is still executed after a module mismatch, keeping
                    // left-to-right evaluation of both arguments before the error.
                    Object inheritValue = this.inherit_.execute(frameValue);
                    throw unsupported(ex.getResult(), inheritValue);
                }
                boolean inheritValue_;
                try {
                    inheritValue_ = this.inherit_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Inherit is evaluated last, so nothing else remains to run before reporting
                    // the mismatch.
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return constants(moduleValue_, inheritValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object inheritValue) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.inherit_}, moduleValue, inheritValue);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
        private static ConstantsNodeFactory constantsNodeFactoryInstance;
        private ConstantsNodeFactory() {
        }
        public static NodeFactory<ModuleNodes.ConstantsNode> getInstance() {
            if (constantsNodeFactoryInstance == null) {
                constantsNodeFactoryInstance = new ConstantsNodeFactory();
            }
            return constantsNodeFactoryInstance;
        }

        public static ModuleNodes.ConstantsNode create(RubyNode module, RubyNode inherit) {
            return new ConstantsNodeGen(module, inherit);
        }

    }

    @GeneratedBy(ModuleNodes.ConstDefinedNode.class)
    public static final class ConstDefinedNodeFactory implements NodeFactory<ModuleNodes.ConstDefinedNode> {

        @Override
        public ModuleNodes.ConstDefinedNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ModuleNodes.ConstDefinedNode> getNodeClass() {
            return ModuleNodes.ConstDefinedNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class, RubyNode.class));
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @GeneratedBy(ModuleNodes.ConstDefinedNode.class)
        public static final class ConstDefinedNodeGen extends ModuleNodes.ConstDefinedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @Node.Child private RubyNode inherit_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ConstDefinedNodeGen(RubyNode module, RubyNode name, RubyNode inherit) {
                this.module_ = module;
                // Both name and inherit are wrapped at construction; the unsupported-argument
                // report names these wrapped children, not the nodes that were passed in.
                this.name_ = coerceToString(name);
                this.inherit_ = coerceToBoolean(inherit);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The boolean result is boxed here; executeBoolean is the primary entry point and
                // skips the boxing.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    // Children run in the order module, name, inherit; every failure branch
                    // executes whatever children remain before throwing, so side effects match a
                    // successful call.
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object nameValue = this.name_.execute(frameValue);
                    Object inheritValue = this.inherit_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue, inheritValue);
                }
                String nameValue_;
                try {
                    nameValue_ = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    Object inheritValue = this.inherit_.execute(frameValue);
                    throw unsupported(moduleValue_, ex.getResult(), inheritValue);
                }
                boolean inheritValue_;
                try {
                    inheritValue_ = this.inherit_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The name has already been checked as a String at this point, so the
                    // exception reports it as the typed value.
                    throw unsupported(moduleValue_, nameValue_, ex.getResult());
                }
                return isConstDefined(moduleValue_, nameValue_, inheritValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue, Object inheritValue) {
                // Only the first unsupported call deoptimizes; the flag stays set for the lifetime
                // of the node.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.name_, this.inherit_}, moduleValue, nameValue, inheritValue);
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                }
                throw new UnexpectedResultException(value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
        /**
         * One cached factory per node type; the private constructor ensures getInstance and the
         * static create methods are the only ways in.
         */
        private static ConstDefinedNodeFactory constDefinedNodeFactoryInstance;
        private ConstDefinedNodeFactory() {
        }
        public static NodeFactory<ModuleNodes.ConstDefinedNode> getInstance() {
            if (constDefinedNodeFactoryInstance == null) {
                constDefinedNodeFactoryInstance = new ConstDefinedNodeFactory();
            }
            return constDefinedNodeFactoryInstance;
        }

        public static ModuleNodes.ConstDefinedNode create(RubyNode module, RubyNode name, RubyNode inherit) {
            return new ConstDefinedNodeGen(module, name, inherit);
        }

    }

    @GeneratedBy(ModuleNodes.ConstGetNode.class)
    public static final class ConstGetNodeFactory implements NodeFactory<ModuleNodes.ConstGetNode> {

        private ConstGetNodeFactory() {
        }

        @Override
        public ModuleNodes.ConstGetNode createNode(Object... arguments) {
            // Each argument may be null or a RubyNode. Any other count or type is rejected, so
            // reflective creation matches the single signature listed in getNodeSignatures.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode)
                    && (arguments[1] == null || arguments[1] instanceof RubyNode)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                // A null argument passes the check above and is passed on to the node constructor
                // as null.
                return ConstGetNodeFactory.create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<ModuleNodes.ConstGetNode> getNodeClass() {
            return ModuleNodes.ConstGetNode.class;
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {
                    Arrays.asList(new Class[] {RubyNode.class, RubyNode.class, RubyNode.class})});
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {
                    RubyNode.class,
                    RubyNode.class,
                    RubyNode.class});
        }

        private static ConstGetNodeFactory constGetNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.ConstGetNode> getInstance() {
            // This is lazy creation with no synchronization. Two threads racing here may each
            // build an instance, and either one may be returned. This is harmless only because the
            // factory has no state.
            if(constGetNodeFactoryInstance == null) {
                constGetNodeFactoryInstance = new ConstGetNodeFactory();
            }
            return constGetNodeFactoryInstance;
        }

        public static ModuleNodes.ConstGetNode create(RubyNode module, RubyNode name, RubyNode inherit) {
           return new ConstGetNodeGen(module, name, inherit);
        }

        @GeneratedBy(ModuleNodes.ConstGetNode.class)
        public static final class ConstGetNodeGen extends ModuleNodes.ConstGetNode implements SpecializedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @Node.Child private RubyNode inherit_;

            /**
             * This caches the observed result type of the inherit child. Null means not yet seen,
             * boolean.class means it has only returned Booleans, and Object.class means it is
             * generic. It is final for compilation, so any change must happen in the interpreter.
             */
            @CompilerDirectives.CompilationFinal private Class<?> inheritType_;

            @Node.Child private BaseNode_ specialization_;

            private ConstGetNodeGen(RubyNode module, RubyNode name, RubyNode inherit) {
                module_ = module;
                // The name and inherit children are wrapped by coercion nodes from ConstGetNode.
                // Every child read below goes through the wrapped nodes, not the raw arguments.
                name_ = coerceToSymbolOrString(name);
                inherit_ = coerceToBoolean(inherit);
                // Every node starts uninitialized. The first execution picks a specialization from
                // the runtime values.
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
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
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, updateRoot points the specialization nodes' root field at the
                // copy, so they do not read the original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(methodName = "getConstant(VirtualFrame, DynamicObject, DynamicObject, boolean)", value = ModuleNodes.ConstGetNode.class)
            private static final class GetConstantNode_ extends BaseNode_ {

                GetConstantNode_(ConstGetNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject moduleValue1_;
                    try {
                        // The children are evaluated in order: module, then name, then inherit. If
                        // an earlier child gives an unexpected type, the remaining children are
                        // still evaluated once, generically. The boxed values are then passed down
                        // the chain, so every argument is evaluated exactly once.
                        moduleValue1_ = root.module_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nameValue1__ = root.name_.execute(frameValue);
                        Object inheritValue__ = executeInherit_(frameValue);
                        return ((BaseNode_) getNext()).execute_(frameValue, ex.getResult(), nameValue1__, inheritValue__);
                    }
                    DynamicObject nameValue1_;
                    try {
                        nameValue1_ = root.name_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object inheritValue__ = executeInherit_(frameValue);
                        return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, ex.getResult(), inheritValue__);
                    }
                    boolean inheritValue1_;
                    try {
                        inheritValue1_ = root.inherit_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, nameValue1_, ex.getResult());
                    }
                    // The guard must be checked again on every call, because this node only
                    // assumes the types. If the values do not match, the call goes on to the next
                    // node in the chain rather than failing.
                    if ((inheritValue1_ && RubyGuards.isRubySymbol(nameValue1_))) {
                        return root.getConstant(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                    }
                    return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object moduleValue__, Object nameValue__, Object inheritValue__) {
                    // This is the generic entry used when values arrive boxed, from a failed typed
                    // read or from a node earlier in the chain. Any type or guard mismatch is
                    // passed on to the next node.
                    if ((((moduleValue__ instanceof DynamicObject)) && ((nameValue__ instanceof DynamicObject)) && ((inheritValue__ instanceof Boolean)))) {
                        DynamicObject moduleValue1_ = (DynamicObject) moduleValue__;
                        DynamicObject nameValue1_ = (DynamicObject) nameValue__;
                        boolean inheritValue1_ = (boolean) inheritValue__;
                        if ((inheritValue1_ && RubyGuards.isRubySymbol(nameValue1_))) {
                            return root.getConstant(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                        }
                    }
                    return ((BaseNode_) getNext()).execute_(frameValue, moduleValue__, nameValue__, inheritValue__);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new GetConstantNode_(root);
                }
            }

            @GeneratedBy(methodName = "getConstantNoInherit(VirtualFrame, DynamicObject, DynamicObject, boolean)", value = ModuleNodes.ConstGetNode.class)
            private static final class GetConstantNoInheritNode_ extends BaseNode_ {

                GetConstantNoInheritNode_(ConstGetNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject moduleValue1_;
                    try {
                        moduleValue1_ = root.module_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nameValue1__ = root.name_.execute(frameValue);
                        Object inheritValue__ = executeInherit_(frameValue);
                        return ((BaseNode_) getNext()).execute_(frameValue, ex.getResult(), nameValue1__, inheritValue__);
                    }
                    DynamicObject nameValue1_;
                    try {
                        nameValue1_ = root.name_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object inheritValue__ = executeInherit_(frameValue);
                        return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, ex.getResult(), inheritValue__);
                    }
                    boolean inheritValue1_;
                    try {
                        inheritValue1_ = root.inherit_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, nameValue1_, ex.getResult());
                    }
                    // This is the mirror of GetConstantNode_: the same symbol check, but only when
                    // inherit is false.
                    if ((!inheritValue1_ && RubyGuards.isRubySymbol(nameValue1_))) {
                        return root.getConstantNoInherit(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                    }
                    return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object moduleValue__, Object nameValue__, Object inheritValue__) {
                    if ((((moduleValue__ instanceof DynamicObject)) && ((nameValue__ instanceof DynamicObject)) && ((inheritValue__ instanceof Boolean)))) {
                        DynamicObject moduleValue1_ = (DynamicObject) moduleValue__;
                        DynamicObject nameValue1_ = (DynamicObject) nameValue__;
                        boolean inheritValue1_ = (boolean) inheritValue__;
                        if ((!inheritValue1_ && RubyGuards.isRubySymbol(nameValue1_))) {
                            return root.getConstantNoInherit(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                        }
                    }
                    return ((BaseNode_) getNext()).execute_(frameValue, moduleValue__, nameValue__, inheritValue__);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new GetConstantNoInheritNode_(root);
                }
            }

            @GeneratedBy(methodName = "getConstantString(VirtualFrame, DynamicObject, DynamicObject, boolean)", value = ModuleNodes.ConstGetNode.class)
            private static final class GetConstantStringNode_ extends BaseNode_ {

                GetConstantStringNode_(ConstGetNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject moduleValue1_;
                    try {
                        moduleValue1_ = root.module_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nameValue1__ = root.name_.execute(frameValue);
                        Object inheritValue__ = executeInherit_(frameValue);
                        return ((BaseNode_) getNext()).execute_(frameValue, ex.getResult(), nameValue1__, inheritValue__);
                    }
                    DynamicObject nameValue1_;
                    try {
                        nameValue1_ = root.name_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object inheritValue__ = executeInherit_(frameValue);
                        return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, ex.getResult(), inheritValue__);
                    }
                    boolean inheritValue1_;
                    try {
                        inheritValue1_ = root.inherit_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, nameValue1_, ex.getResult());
                    }
                    // isScoped is checked here so that scoped strings never reach
                    // getConstantString. They fall through to GetConstantScopedNode_ instead.
                    if ((inheritValue1_ && RubyGuards.isRubyString(nameValue1_) && !root.isScoped(nameValue1_))) {
                        return root.getConstantString(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                    }
                    return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object moduleValue__, Object nameValue__, Object inheritValue__) {
                    if ((((moduleValue__ instanceof DynamicObject)) && ((nameValue__ instanceof DynamicObject)) && ((inheritValue__ instanceof Boolean)))) {
                        DynamicObject moduleValue1_ = (DynamicObject) moduleValue__;
                        DynamicObject nameValue1_ = (DynamicObject) nameValue__;
                        boolean inheritValue1_ = (boolean) inheritValue__;
                        if ((inheritValue1_ && RubyGuards.isRubyString(nameValue1_) && !root.isScoped(nameValue1_))) {
                            return root.getConstantString(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                        }
                    }
                    return ((BaseNode_) getNext()).execute_(frameValue, moduleValue__, nameValue__, inheritValue__);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new GetConstantStringNode_(root);
                }
            }

            @GeneratedBy(methodName = "getConstantNoInheritString(VirtualFrame, DynamicObject, DynamicObject, boolean)", value = ModuleNodes.ConstGetNode.class)
            private static final class GetConstantNoInheritStringNode_ extends BaseNode_ {

                GetConstantNoInheritStringNode_(ConstGetNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject moduleValue1_;
                    try {
                        moduleValue1_ = root.module_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nameValue1__ = root.name_.execute(frameValue);
                        Object inheritValue__ = executeInherit_(frameValue);
                        return ((BaseNode_) getNext()).execute_(frameValue, ex.getResult(), nameValue1__, inheritValue__);
                    }
                    DynamicObject nameValue1_;
                    try {
                        nameValue1_ = root.name_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object inheritValue__ = executeInherit_(frameValue);
                        return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, ex.getResult(), inheritValue__);
                    }
                    boolean inheritValue1_;
                    try {
                        inheritValue1_ = root.inherit_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, nameValue1_, ex.getResult());
                    }
                    if ((!inheritValue1_ && RubyGuards.isRubyString(nameValue1_) && !root.isScoped(nameValue1_))) {
                        return root.getConstantNoInheritString(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                    }
                    return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object moduleValue__, Object nameValue__, Object inheritValue__) {
                    if ((((moduleValue__ instanceof DynamicObject)) && ((nameValue__ instanceof DynamicObject)) && ((inheritValue__ instanceof Boolean)))) {
                        DynamicObject moduleValue1_ = (DynamicObject) moduleValue__;
                        DynamicObject nameValue1_ = (DynamicObject) nameValue__;
                        boolean inheritValue1_ = (boolean) inheritValue__;
                        if ((!inheritValue1_ && RubyGuards.isRubyString(nameValue1_) && !root.isScoped(nameValue1_))) {
                            return root.getConstantNoInheritString(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                        }
                    }
                    return ((BaseNode_) getNext()).execute_(frameValue, moduleValue__, nameValue__, inheritValue__);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new GetConstantNoInheritStringNode_(root);
                }
            }

            @GeneratedBy(methodName = "getConstantScoped(DynamicObject, DynamicObject, boolean)", value = ModuleNodes.ConstGetNode.class)
            private static final class GetConstantScopedNode_ extends BaseNode_ {

                GetConstantScopedNode_(ConstGetNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject moduleValue1_;
                    try {
                        moduleValue1_ = root.module_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nameValue1__ = root.name_.execute(frameValue);
                        Object inheritValue__ = executeInherit_(frameValue);
                        return ((BaseNode_) getNext()).execute_(frameValue, ex.getResult(), nameValue1__, inheritValue__);
                    }
                    DynamicObject nameValue1_;
                    try {
                        nameValue1_ = root.name_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object inheritValue__ = executeInherit_(frameValue);
                        return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, ex.getResult(), inheritValue__);
                    }
                    boolean inheritValue1_;
                    try {
                        inheritValue1_ = root.inherit_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, nameValue1_, ex.getResult());
                    }
                    // Unlike the other specializations, this guard does not test inherit. The
                    // value is still passed on, because getConstantScoped takes it as an argument.
                    if ((RubyGuards.isRubyString(nameValue1_) && root.isScoped(nameValue1_))) {
                        // getConstantScoped takes no frame, unlike the other four targets.
                        return root.getConstantScoped(moduleValue1_, nameValue1_, inheritValue1_);
                    }
                    return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object moduleValue__, Object nameValue__, Object inheritValue__) {
                    if ((((moduleValue__ instanceof DynamicObject)) && ((nameValue__ instanceof DynamicObject)) && ((inheritValue__ instanceof Boolean)))) {
                        DynamicObject moduleValue1_ = (DynamicObject) moduleValue__;
                        DynamicObject nameValue1_ = (DynamicObject) nameValue__;
                        boolean inheritValue1_ = (boolean) inheritValue__;
                        if ((RubyGuards.isRubyString(nameValue1_) && root.isScoped(nameValue1_))) {
                            return root.getConstantScoped(moduleValue1_, nameValue1_, inheritValue1_);
                        }
                    }
                    return ((BaseNode_) getNext()).execute_(frameValue, moduleValue__, nameValue__, inheritValue__);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new GetConstantScopedNode_(root);
                }
            }

            @GeneratedBy(ModuleNodes.ConstGetNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ConstGetNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node at the end of the chain.
                    // Every specialization with a smaller index is placed ahead of it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object moduleValue__, Object nameValue__, Object inheritValue__) {
                    // Reaching this node means no earlier specialization matched. uninitialized
                    // rewrites the chain using createNext and then executes the new node.
                    return uninitialized(frameValue, moduleValue__, nameValue__, inheritValue__);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ModuleNodes.ConstGetNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ConstGetNodeGen root) {
                    // Index 0 sorts first, so once the chain turns polymorphic this node heads it
                    // and passes each call on.
                    super(root, 0);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object moduleValue__, Object nameValue__, Object inheritValue__) {
                    return ((BaseNode_) getNext()).execute_(frameValue, moduleValue__, nameValue__, inheritValue__);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object moduleValue__, Object nameValue__, Object inheritValue__) {
                    // Merging is routed through polymorphicMerge so the framework can add new
                    // specializations behind this head node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, moduleValue__, nameValue__, inheritValue__));
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(ModuleNodes.ConstGetNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * This is reassigned through setRoot when the tree is copied, so it must always be
                 * the ConstGetNodeGen that owns these children.
                 */
                @CompilerDirectives.CompilationFinal protected ConstGetNodeGen root;

                BaseNode_(ConstGetNodeGen root_, int index) {
                    super(index);
                    root = root_;
                }

                protected final void setRoot(Node root_) {
                    root = ((ConstGetNodeGen) (root_));
                }

                /**
                 * The framework calls this with a plain Frame. The cast to VirtualFrame depends on
                 * callers always passing the frame from execute.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object moduleValue__, Object nameValue__, Object inheritValue__) {
                    return this.execute_(((VirtualFrame) (frameValue)), moduleValue__, nameValue__, inheritValue__);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object moduleValue2, Object nameValue2, Object inheritValue2);

                public Object execute(VirtualFrame frameValue) {
                    Object moduleValue__ = root.module_.execute(frameValue);
                    Object nameValue__ = root.name_.execute(frameValue);
                    Object inheritValue__ = executeInherit_(frameValue);
                    return this.execute_(frameValue, moduleValue__, nameValue__, inheritValue__);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                protected final Node[] getSuppliedChildren() {
                    // The order of this array must match the order of the execute_ parameters:
                    // module, name, inherit.
                    return new Node[] {root.module_, root.name_, root.inherit_};
                }

                /**
                 * The order of these checks decides which specialization is chosen. The first four
                 * need a name that is a Ruby symbol, or an unscoped Ruby string, with inherit true
                 * or false. The scoped-string case ignores inherit.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object moduleValue__, Object nameValue__, Object inheritValue__) {
                    if (((moduleValue__ instanceof DynamicObject) && (nameValue__ instanceof DynamicObject) && (inheritValue__ instanceof Boolean))) {
                        DynamicObject nameValue1_ = (DynamicObject) nameValue__;
                        boolean inheritValue1_ = (boolean) inheritValue__;
                        if (inheritValue1_ && RubyGuards.isRubySymbol(nameValue1_)) {
                            return GetConstantNode_.create(root);
                        }
                        if (!inheritValue1_ && RubyGuards.isRubySymbol(nameValue1_)) {
                            return GetConstantNoInheritNode_.create(root);
                        }
                        if (inheritValue1_ && RubyGuards.isRubyString(nameValue1_) && !root.isScoped(nameValue1_)) {
                            return GetConstantStringNode_.create(root);
                        }
                        if (!inheritValue1_ && RubyGuards.isRubyString(nameValue1_) && !root.isScoped(nameValue1_)) {
                            return GetConstantNoInheritStringNode_.create(root);
                        }
                        // A scoped string is resolved by getConstantScoped whatever the inherit
                        // flag is. That is why this check comes after the two unscoped string
                        // cases.
                        if (RubyGuards.isRubyString(nameValue1_) && root.isScoped(nameValue1_)) {
                            return GetConstantScopedNode_.create(root);
                        }
                    }
                    // No guard matched, for example a name that is neither a symbol nor a string,
                    // or a module or name that is not a DynamicObject. Null lets the
                    // specialization framework deal with the unmatched arguments.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return ((BaseNode_) (next));
                }

                protected final Object executeInherit_(Frame frameValue) {
                    Class<?> inheritType__ = root.inheritType_;
                    try {
                        // Once the inherit child has returned a boolean, it is read through
                        // executeBoolean; if it then returns something else, the catch below
                        // widens the cached type to Object for good.
                        if ((inheritType__ == boolean.class)) {
                            return root.inherit_.executeBoolean(((VirtualFrame) (frameValue)));
                        }
                        // A null type means the inherit child has never run. The first call leaves
                        // compiled code and takes the interpreter path, then records which type
                        // this result had.
                        if ((inheritType__ == null)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type__ = Object.class;
                            try {
                                Object result__ = root.inherit_.execute(((VirtualFrame) (frameValue)));
                                if ((result__ instanceof Boolean)) {
                                    type__ = boolean.class;
                                } else {
                                    type__ = Object.class;
                                }
                                return result__;
                            } finally {
                                // The type is recorded in a finally block so it is set even if the
                                // child throws. An exception before a result leaves it as Object,
                                // so the boolean fast path is never taken.
                                root.inheritType_ = type__;
                            }
                        }
                        // The cached type is Object, so the value is taken untyped and may be any
                        // object, not only a Boolean.
                        return root.inherit_.execute(((VirtualFrame) (frameValue)));
                    } catch (UnexpectedResultException ex__) {
                        // A non-boolean result from the boolean path widens the cached type to
                        // Object. Later calls then use the generic execute and never throw here
                        // again.
                        root.inheritType_ = Object.class;
                        return ex__.getResult();
                    }
                }
            }
        }
    }

    @GeneratedBy(ModuleNodes.ConstMissingNode.class)
    public static final class ConstMissingNodeFactory implements NodeFactory<ModuleNodes.ConstMissingNode> {

        private static ConstMissingNodeFactory constMissingNodeFactoryInstance;

        private ConstMissingNodeFactory() {
        }

        @Override
        public ModuleNodes.ConstMissingNode createNode(Object... arguments) {
            // Null children are accepted so callers may pass absent nodes; any other count or type
            // is rejected before casting.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ModuleNodes.ConstMissingNode> getNodeClass() {
            return ModuleNodes.ConstMissingNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        public static ModuleNodes.ConstMissingNode create(RubyNode module, RubyNode name) {
            return new ModuleNodesFactory.ConstMissingNodeFactory.ConstMissingNodeGen(module, name);
        }

        public static NodeFactory<ModuleNodes.ConstMissingNode> getInstance() {
            // Lazy creation is unsynchronized; two threads may each build an instance, which is
            // harmless because the factory holds no state.
            if (constMissingNodeFactoryInstance == null) {
                constMissingNodeFactoryInstance = new ConstMissingNodeFactory();
            }
            return constMissingNodeFactoryInstance;
        }

        @GeneratedBy(ModuleNodes.ConstMissingNode.class)
        public static final class ConstMissingNodeGen extends ModuleNodes.ConstMissingNode {

            @Child private RubyNode module_;
            @Child private RubyNode name_;
            /**
             * Stays false until the first type mismatch; being compilation-final, compiled code
             * treats it as a constant, so flipping it needs the invalidation in unsupported.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ConstMissingNodeGen(RubyNode module, RubyNode name) {
                this.module_ = module;
                // The name child is wrapped by coerceToString at construction, so execute expects
                // a String and anything else is reported as unsupported.
                this.name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                // There is a single specialization with no fallback chain, so the node always
                // reports itself as monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue;
                try {
                    moduleValue = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The name child is still evaluated after the module fails so its side effects
                    // happen in the same order as on the normal path, and the exception can report
                    // both actual values.
                    Object nameValue_ = this.name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue_);
                }
                String nameValue;
                try {
                    // A non-String name is sent to unsupported together with the module value
                    // already computed.
                    nameValue = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue, ex.getResult());
                }
                return constMissing(moduleValue, nameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            // Invalidates compiled code the first time an unsupported argument type is seen.
            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                // Only the first mismatch deoptimizes; later ones just throw, so compiled code is
                // not invalidated again on every bad call.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.module_, this.name_ }, moduleValue, nameValue);
            }

            /**
             * Returns the value unchanged if it is a String; otherwise the raw value travels
             * inside the exception so the caller can report it.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                }
                throw new UnexpectedResultException(value);
            }
        }
    }

    @GeneratedBy(ModuleNodes.ConstSetNode.class)
    public static final class ConstSetNodeFactory implements NodeFactory<ModuleNodes.ConstSetNode> {

        private static ConstSetNodeFactory constSetNodeFactoryInstance;

        private ConstSetNodeFactory() {
        }

        @Override
        public ModuleNodes.ConstSetNode createNode(Object... arguments) {
            // Exactly three RubyNode-or-null arguments, in module, name, value order, matching
            // create.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ModuleNodes.ConstSetNode> getNodeClass() {
            return ModuleNodes.ConstSetNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class));
        }

        public static ModuleNodes.ConstSetNode create(RubyNode module, RubyNode name, RubyNode value) {
            return new ModuleNodesFactory.ConstSetNodeFactory.ConstSetNodeGen(module, name, value);
        }

        public static NodeFactory<ModuleNodes.ConstSetNode> getInstance() {
            // Unsynchronized lazy creation; a duplicate instance under a race is harmless because
            // the factory has no state.
            if (constSetNodeFactoryInstance == null) {
                constSetNodeFactoryInstance = new ConstSetNodeFactory();
            }
            return constSetNodeFactoryInstance;
        }

        @GeneratedBy(ModuleNodes.ConstSetNode.class)
        public static final class ConstSetNodeGen extends ModuleNodes.ConstSetNode {

            @Child private RubyNode module_;
            @Child private RubyNode name_;
            @Child private RubyNode value_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ConstSetNodeGen(RubyNode module, RubyNode name, RubyNode value) {
                this.module_ = module;
                // As in ConstMissingNodeGen, the name is wrapped by coerceToString, so execute
                // expects a String.
                this.name_ = coerceToString(name);
                this.value_ = value;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue;
                try {
                    moduleValue = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Remaining children run in source order even after the module fails, so side
                    // effects match a successful call and the exception carries every argument
                    // value.
                    Object nameValue_ = this.name_.execute(frameValue);
                    Object valueValue_ = this.value_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue_, valueValue_);
                }
                String nameValue;
                try {
                    nameValue = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    // The value child is evaluated before throwing so every argument's side
                    // effects still occur once and the exception reports all three values.
                    Object valueValue;
                    valueValue = this.value_.execute(frameValue);
                    throw unsupported(moduleValue, ex.getResult(), valueValue);
                }
                // The value is evaluated last, only after module and name have the expected types;
                // the order is module, name, value.
                Object valueValue = this.value_.execute(frameValue);
                return setConstant(moduleValue, nameValue, valueValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            // Invalidates compiled code the first time an unsupported argument type is seen.
            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue, Object valueValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.module_, this.name_, this.value_ }, moduleValue, nameValue, valueValue);
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                }
                throw new UnexpectedResultException(value);
            }
        }
    }

    @GeneratedBy(ModuleNodes.DefineMethodNode.class)
    public static final class DefineMethodNodeFactory implements NodeFactory<ModuleNodes.DefineMethodNode> {

        @Override
        public ModuleNodes.DefineMethodNode createNode(Object... arguments) {
            // Exactly four arguments are accepted, each either null or a RubyNode. Any other count
            // or type is rejected instead of being cast.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ModuleNodes.DefineMethodNode> getNodeClass() {
            return ModuleNodes.DefineMethodNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Four child values are executed, matching the four constructor children.
            return Arrays.<Class>asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.<List<Class>>asList(Arrays.<Class>asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class));
        }

        /**
         * The factory is stateless, so a single instance is created on first request and reused
         * after that.
         */
        public static NodeFactory<ModuleNodes.DefineMethodNode> getInstance() {
            if (defineMethodNodeFactoryInstance == null) {
                defineMethodNodeFactoryInstance = new DefineMethodNodeFactory();
            }
            return defineMethodNodeFactoryInstance;
        }

        public static ModuleNodes.DefineMethodNode create(RubyNode module, RubyNode name, RubyNode proc, RubyNode block) {
            return new DefineMethodNodeGen(module, name, proc, block);
        }

        private DefineMethodNodeFactory() {
        }

        @GeneratedBy(ModuleNodes.DefineMethodNode.class)
        public static final class DefineMethodNodeGen extends ModuleNodes.DefineMethodNode implements SpecializedNode {

            @Child private RubyNode module_;
            @Child private RubyNode name_;
            @Child private RubyNode proc_;
            @Child private RubyNode block_;

            /**
             * The head of the specialization chain. It starts as the uninitialized node and is
             * replaced as argument shapes are seen.
             */
            @Child private BaseNode_ specialization_;

            private DefineMethodNodeGen(RubyNode module, RubyNode name, RubyNode proc, RubyNode block) {
                this.module_ = module;
                // The name child is wrapped at construction so that its value reaches the
                // specializations as a String. Every guard below requires nameValue instanceof
                // String.
                this.name_ = coerceToString(name);
                this.proc_ = proc;
                this.block_ = block;
                // Starts uninitialized. Specializations are added on first execution according to
                // the argument types.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost is reported by the current head of the chain, so it changes as
                // specializations are installed.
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
                // After copying, the specialization nodes must point at the copy rather than the
                // original root. Otherwise they would read the original's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.DefineMethodNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final: fixed for compiled code and changed only through setRoot when
                 * the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected DefineMethodNodeGen root;

                BaseNode_(DefineMethodNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (DefineMethodNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Order matches the constructor parameters: module, name, proc, block.
                    return new Node[] {root.module_, root.name_, root.proc_, root.block_};
                }

                /**
                 * Entry used by the specialization framework when values are already evaluated. It
                 * skips child execution and goes straight to dispatch.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object moduleValue, Object nameValue, Object procValue, Object blockValue) {
                    return executeDynamicObject_((VirtualFrame) frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object procValue, Object blockValue);

                /**
                 * Children are evaluated strictly in argument order: module, name, proc, block.
                 * Any side effects of those expressions happen in that order before dispatch.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object moduleValue_ = root.module_.execute(frameValue);
                    Object nameValue_ = root.name_.execute(frameValue);
                    Object procValue_ = root.proc_.execute(frameValue);
                    Object blockValue_ = root.block_.execute(frameValue);
                    return executeDynamicObject_(frameValue, moduleValue_, nameValue_, procValue_, blockValue_);
                }


                /**
                 * The result is computed and dropped. Defining the method is the effect that
                 * matters.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                protected final SpecializationNode createNext(Frame frameValue, Object moduleValue, Object nameValue, Object procValue, Object blockValue) {
                    // Guards are tried in the same order as the specialization indexes 1 to 5, so
                    // the first matching case wins. A name that is not a String or a module that
                    // is not a DynamicObject matches nothing and yields null.
                    if ((moduleValue instanceof DynamicObject && (nameValue instanceof String))) {
                        // Neither a proc argument nor a block was given. This is the only case
                        // where both values are NotProvided.
                        if (((procValue instanceof NotProvided))) {
                            if (((blockValue instanceof NotProvided))) {
                                return DefineMethod0Node_.create(root);
                            }
                        }
                        // A block but no explicit proc argument. A call that passes both a proc
                        // and a block never reaches a specialization here.
                        if (((procValue instanceof NotProvided))) {
                            if (((blockValue instanceof DynamicObject))) {
                                return DefineMethodBlockNode_.create(root);
                            }
                        }
                        // The three proc-argument cases share the same type test and differ only
                        // in the RubyGuards kind check: Proc, then Method, then UnboundMethod. A
                        // DynamicObject of any other kind falls through to null.
                        if ((procValue instanceof DynamicObject)) {
                            if (((blockValue instanceof NotProvided))) {
                                DynamicObject procValue_ = (DynamicObject) procValue;
                                if (RubyGuards.isRubyProc(procValue_)) {
                                    return DefineMethodProcNode_.create(root);
                                }
                            }
                        }
                        if ((procValue instanceof DynamicObject)) {
                            if (((blockValue instanceof NotProvided))) {
                                DynamicObject procValue_ = (DynamicObject) procValue;
                                if (RubyGuards.isRubyMethod(procValue_)) {
                                    // Only the Method case needs this helper. It is created once
                                    // when the specialization is built, not on every call, and
                                    // becomes a child of that specialization.
                                    CanBindMethodToModuleNode canBindMethodToModuleNode = root.createCanBindMethodToModuleNode();
                                    return DefineMethodMethodNode_.create(root, canBindMethodToModuleNode);
                                }
                            }
                        }
                        if ((procValue instanceof DynamicObject)) {
                            if (((blockValue instanceof NotProvided))) {
                                DynamicObject procValue_ = (DynamicObject) procValue;
                                if (RubyGuards.isRubyUnboundMethod(procValue_)) {
                                    return DefineMethod1Node_.create(root);
                                }
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // next is the following node in the chain. Every node in this chain is a
                    // BaseNode_, so the cast holds.
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.DefineMethodNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DefineMethodNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node at the end of the chain. Only
                    // arguments that no installed specialization accepts reach it and cause a new
                    // one to be created.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object procValue, Object blockValue) {
                    // uninitialized creates and installs a specialization for these values, then
                    // executes it. The cast holds because every specialization here returns a
                    // DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ModuleNodes.DefineMethodNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DefineMethodNodeGen root) {
                    // Index 0 places the polymorphic node ahead of the concrete specializations 1
                    // to 5.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object moduleValue, Object nameValue, Object procValue, Object blockValue) {
                    // Merges the new specialization into the existing chain instead of replacing
                    // it. Call sites that see several argument shapes keep every matching case.
                    return super.polymorphicMerge(newNode, super.merge(newNode, frameValue, moduleValue, nameValue, procValue, blockValue));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object procValue, Object blockValue) {
                    // The polymorphic node does no work of its own and always forwards to the
                    // chain behind it.
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "defineMethod(DynamicObject, String, NotProvided, NotProvided)", value = ModuleNodes.DefineMethodNode.class)
            private static final class DefineMethod0Node_ extends BaseNode_ {

                DefineMethod0Node_(DefineMethodNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object procValue, Object blockValue) {
                    // Each specialization checks its guards again on every call. Values that no
                    // longer fit fall through to the next node instead of being cast wrongly.
                    if (((moduleValue instanceof DynamicObject)) && ((nameValue instanceof String))) {
                        if (((procValue instanceof NotProvided))) {
                            if (((blockValue instanceof NotProvided))) {
                                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                                String nameValue_ = (String) nameValue;
                                NotProvided procValue_ = (NotProvided) procValue;
                                NotProvided blockValue_ = (NotProvided) blockValue;
                                return root.defineMethod(moduleValue_, nameValue_, procValue_, blockValue_);
                            }
                        }
                    }
                    // Reached when the argument shapes differ from those this node was created
                    // for.
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new DefineMethod0Node_(root);
                }

            }

            @GeneratedBy(methodName = "defineMethodBlock(DynamicObject, String, NotProvided, DynamicObject)", value = ModuleNodes.DefineMethodNode.class)
            private static final class DefineMethodBlockNode_ extends BaseNode_ {

                DefineMethodBlockNode_(DefineMethodNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object procValue, Object blockValue) {
                    if (((moduleValue instanceof DynamicObject)) && ((nameValue instanceof String))) {
                        if (((procValue instanceof NotProvided))) {
                            if (((blockValue instanceof DynamicObject))) {
                                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                                String nameValue_ = (String) nameValue;
                                NotProvided procValue_ = (NotProvided) procValue;
                                DynamicObject blockValue_ = (DynamicObject) blockValue;
                                return root.defineMethodBlock(moduleValue_, nameValue_, procValue_, blockValue_);
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new DefineMethodBlockNode_(root);
                }

            }

            @GeneratedBy(methodName = "defineMethodProc(DynamicObject, String, DynamicObject, NotProvided)", value = ModuleNodes.DefineMethodNode.class)
            private static final class DefineMethodProcNode_ extends BaseNode_ {

                DefineMethodProcNode_(DefineMethodNodeGen root) {
                    super(root, 3);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object procValue, Object blockValue) {
                    if (((moduleValue instanceof DynamicObject)) && ((nameValue instanceof String))) {
                        if (((procValue instanceof DynamicObject))) {
                            if (((blockValue instanceof NotProvided))) {
                                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                                String nameValue_ = (String) nameValue;
                                DynamicObject procValue_ = (DynamicObject) procValue;
                                NotProvided blockValue_ = (NotProvided) blockValue;
                                // The instanceof checks alone are not enough. Proc, Method and
                                // UnboundMethod are all DynamicObject, so the kind test is what
                                // tells these three cases apart.
                                if (RubyGuards.isRubyProc(procValue_)) {
                                    return root.defineMethodProc(moduleValue_, nameValue_, procValue_, blockValue_);
                                }
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new DefineMethodProcNode_(root);
                }

            }

            @GeneratedBy(methodName = "defineMethodMethod(DynamicObject, String, DynamicObject, NotProvided, CanBindMethodToModuleNode)", value = ModuleNodes.DefineMethodNode.class)
            private static final class DefineMethodMethodNode_ extends BaseNode_ {

                @Child private CanBindMethodToModuleNode canBindMethodToModuleNode;

                DefineMethodMethodNode_(DefineMethodNodeGen root, CanBindMethodToModuleNode canBindMethodToModuleNode) {
                    super(root, 4);
                    this.canBindMethodToModuleNode = canBindMethodToModuleNode;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object procValue, Object blockValue) {
                    if (((moduleValue instanceof DynamicObject)) && ((nameValue instanceof String))) {
                        if (((procValue instanceof DynamicObject))) {
                            if (((blockValue instanceof NotProvided))) {
                                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                                String nameValue_ = (String) nameValue;
                                DynamicObject procValue_ = (DynamicObject) procValue;
                                NotProvided blockValue_ = (NotProvided) blockValue;
                                // A Method proc argument is passed on together with the bind-check
                                // child held by this node.
                                if (RubyGuards.isRubyMethod(procValue_)) {
                                    return root.defineMethodMethod(moduleValue_, nameValue_, procValue_, blockValue_, canBindMethodToModuleNode);
                                }
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root, CanBindMethodToModuleNode canBindMethodToModuleNode) {
                    return new DefineMethodMethodNode_(root, canBindMethodToModuleNode);
                }

            }

            @GeneratedBy(methodName = "defineMethod(DynamicObject, String, DynamicObject, NotProvided)", value = ModuleNodes.DefineMethodNode.class)
            private static final class DefineMethod1Node_ extends BaseNode_ {

                DefineMethod1Node_(DefineMethodNodeGen root) {
                    super(root, 5);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object procValue, Object blockValue) {
                    if (((moduleValue instanceof DynamicObject)) && ((nameValue instanceof String))) {
                        if (((procValue instanceof DynamicObject))) {
                            if (((blockValue instanceof NotProvided))) {
                                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                                String nameValue_ = (String) nameValue;
                                DynamicObject procValue_ = (DynamicObject) procValue;
                                NotProvided blockValue_ = (NotProvided) blockValue;
                                // Calls the four-argument defineMethod overload with a
                                // DynamicObject proc. The NotProvided overload is used only by
                                // DefineMethod0Node_.
                                if (RubyGuards.isRubyUnboundMethod(procValue_)) {
                                    return root.defineMethod(moduleValue_, nameValue_, procValue_, blockValue_);
                                }
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new DefineMethod1Node_(root);
                }

            }
        }

        private static DefineMethodNodeFactory defineMethodNodeFactoryInstance;

    }

    @GeneratedBy(ModuleNodes.ExtendObjectNode.class)
    public static final class ExtendObjectNodeFactory implements NodeFactory<ModuleNodes.ExtendObjectNode> {

        @Override
        public ModuleNodes.ExtendObjectNode createNode(Object... arguments) {
            // The only accepted form is one argument that is a RubyNode array or null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ModuleNodes.ExtendObjectNode> getNodeClass() {
            return ModuleNodes.ExtendObjectNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two values are executed even though the node is built from a single array parameter.
            // Only the first two array entries become children.
            return Arrays.<Class>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // One constructor parameter, the RubyNode array, unlike the two-entry execution
            // signature above.
            return Arrays.<List<Class>>asList(Arrays.<Class>asList(RubyNode[].class));
        }

        public static NodeFactory<ModuleNodes.ExtendObjectNode> getInstance() {
            if (extendObjectNodeFactoryInstance == null) {
                extendObjectNodeFactoryInstance = new ExtendObjectNodeFactory();
            }
            return extendObjectNodeFactoryInstance;
        }

        public static ModuleNodes.ExtendObjectNode create(RubyNode[] arguments) {
            return new ExtendObjectNodeGen(arguments);
        }

        private ExtendObjectNodeFactory() {
        }

        @GeneratedBy(ModuleNodes.ExtendObjectNode.class)
        public static final class ExtendObjectNodeGen extends ModuleNodes.ExtendObjectNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @Child private BaseNode_ specialization_;

            private ExtendObjectNodeGen(RubyNode[] arguments) {
                // A shorter or null array leaves the missing child null. Entries past index 1 are
                // ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Starts uninitialized. The single specialization is installed on the first
                // execution with two DynamicObject values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost is reported by the current head of the chain, so it changes as
                // specializations are installed.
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
                // After copying, the specialization nodes must point at the copy rather than the
                // original root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.ExtendObjectNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final: fixed for compiled code and changed only through setRoot when
                 * the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected ExtendObjectNodeGen root;

                BaseNode_(ExtendObjectNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ExtendObjectNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * Entry for values that are already evaluated. It skips executing the two
                 * children.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The first argument is evaluated before the second.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }


                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both values must be DynamicObject. Any other combination yields no
                    // specialization.
                    if ((arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject)) {
                        // Each specialization instance gets its own profile, so the error branch
                        // is tracked separately per node.
                        BranchProfile errorProfile = BranchProfile.create();
                        return ExtendObjectNode_.create(root, errorProfile);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    // Every node in this chain is a BaseNode_, so the cast of next holds.
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.ExtendObjectNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ExtendObjectNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node at the end of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ExtendObjectNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "extendObject(DynamicObject, DynamicObject, BranchProfile)", value = ModuleNodes.ExtendObjectNode.class)
            private static final class ExtendObjectNode_ extends BaseNode_ {

                private final BranchProfile errorProfile;

                ExtendObjectNode_(ExtendObjectNodeGen root, BranchProfile errorProfile) {
                    // The single concrete case for this node, at index 1.
                    super(root, 1);
                    this.errorProfile = errorProfile;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The guards are checked again on every call. Values that are not
                    // DynamicObject pass to the next node.
                    if (((arguments0Value instanceof DynamicObject)) && ((arguments1Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The profile created with this specialization is reused on every call
                        // through it.
                        return root.extendObject(arguments0Value_, arguments1Value_, errorProfile);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ExtendObjectNodeGen root, BranchProfile errorProfile) {
                    return new ExtendObjectNode_(root, errorProfile);
                }

            }
        }

        private static ExtendObjectNodeFactory extendObjectNodeFactoryInstance;

    }

    @GeneratedBy(ModuleNodes.InitializeNode.class)
    public static final class InitializeNodeFactory implements NodeFactory<ModuleNodes.InitializeNode> {

        private static ModuleNodesFactory.InitializeNodeFactory initializeNodeFactoryInstance;

        private InitializeNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.InitializeNode> getNodeClass() {
            return ModuleNodes.InitializeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.InitializeNode createNode(Object... arguments) {
            // A single null argument is accepted and passed on as a null array, which yields a
            // node with no children.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.InitializeNode> getInstance() {
            // Lazy creation without synchronization; two threads racing may each make an instance.
            // The factory holds no state, so either instance works the same.
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new ModuleNodesFactory.InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static ModuleNodes.InitializeNode create(RubyNode[] arguments) {
            return new InitializeNodeFactory.InitializeNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends ModuleNodes.InitializeNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private InitializeNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the child null. execute then dereferences it and
                // throws NullPointerException, so callers must supply two children whenever
                // execute is used rather than executeInitialize.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every new node begins with only the uninitialized specialization, and the chain
                // grows from the argument types seen at run time.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public DynamicObject executeInitialize(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                // Callers that already hold evaluated arguments come in here and skip the child
                // nodes, and the receiver's static DynamicObject type lets the specializations
                // leave out its check.
                return specialization_.executeDynamicObject1(frameValue, arguments0Value, arguments1Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A deep copy still has specialization nodes whose root points at the original;
                // updateRoot moves them onto the copy so they read the copy's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.InitializeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final so compiled code can treat the root and its children as
                 * constant; it changes only through setRoot when a copy is made.
                 */
                @CompilerDirectives.CompilationFinal protected InitializeNodeFactory.InitializeNodeGen root;

                BaseNode_(InitializeNodeFactory.InitializeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InitializeNodeFactory.InitializeNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Gives the runtime the evaluated child nodes, in argument order, for
                    // rewriting.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is evaluated before the second argument, so any side effects
                    // happen in that order.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Specialization choice for a node still uninitialized: a DynamicObject
                    // receiver with NotProvided as second argument selects the one-argument
                    // initialize, a DynamicObject second argument selects the superclass form. Any
                    // other combination returns null, which leaves no specialization able to take
                    // those values.
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof NotProvided) {
                            return Initialize0Node_.create(root);
                        } else if (arguments1Value instanceof DynamicObject) {
                            return Initialize1Node_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final InitializeNodeFactory.InitializeNodeGen.BaseNode_ getNext() {
                    return (InitializeNodeFactory.InitializeNodeGen.BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                UninitializedNode_(InitializeNodeFactory.InitializeNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain, so every
                    // specialized node with a smaller index is tried before a new one is created.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(InitializeNodeFactory.InitializeNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ModuleNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                PolymorphicNode_(InitializeNodeFactory.InitializeNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain, ahead of the
                    // specializations numbered 1 and 2.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Once a second specialization is added, the chain is merged under this node,
                    // and calls from then on go through each specialization in turn via getNext.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(InitializeNodeFactory.InitializeNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "initialize(DynamicObject, NotProvided)", value = ModuleNodes.InitializeNode.class)
            private static final class Initialize0Node_ extends InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                Initialize0Node_(InitializeNodeFactory.InitializeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    // In this entry point the receiver is already typed as DynamicObject, so only
                    // the second argument needs checking; on a mismatch the call moves to the next
                    // node in the chain instead of failing here.
                    if (arguments1Value instanceof NotProvided) {
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return root.initialize(arguments0Value, arguments1Value_);
                    }
                    // The next node is either another specialization or the uninitialized node,
                    // which may rewrite the chain for these argument types.
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both arguments are checked here because the generic entry point gets plain
                    // Objects from the child nodes.
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof NotProvided) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                            return root.initialize(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(InitializeNodeFactory.InitializeNodeGen root) {
                    return new Initialize0Node_(root);
                }

            }

            @GeneratedBy(methodName = "initialize(VirtualFrame, DynamicObject, DynamicObject)", value = ModuleNodes.InitializeNode.class)
            private static final class Initialize1Node_ extends InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                Initialize1Node_(InitializeNodeFactory.InitializeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    if (arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The superclass form also receives the frame, unlike the NotProvided
                        // form.
                        return root.initialize(frameValue, arguments0Value, arguments1Value_);
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            return root.initialize(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(InitializeNodeFactory.InitializeNodeGen root) {
                    return new Initialize1Node_(root);
                }

            }
        }
    }

    @GeneratedBy(ModuleNodes.InitializeCopyNode.class)
    public static final class InitializeCopyNodeFactory implements NodeFactory<ModuleNodes.InitializeCopyNode> {

        private static ModuleNodesFactory.InitializeCopyNodeFactory initializeCopyNodeFactoryInstance;

        private InitializeCopyNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.InitializeCopyNode> getNodeClass() {
            return ModuleNodes.InitializeCopyNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.InitializeCopyNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.InitializeCopyNode> getInstance() {
            if (initializeCopyNodeFactoryInstance == null) {
                initializeCopyNodeFactoryInstance = new ModuleNodesFactory.InitializeCopyNodeFactory();
            }
            return initializeCopyNodeFactoryInstance;
        }

        public static ModuleNodes.InitializeCopyNode create(RubyNode[] arguments) {
            return new InitializeCopyNodeFactory.InitializeCopyNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.InitializeCopyNode.class)
        public static final class InitializeCopyNodeGen extends ModuleNodes.InitializeCopyNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private InitializeCopyNodeGen(RubyNode[] arguments) {
                // Same rule as for InitializeNodeGen: a missing entry leaves a null child, which
                // execute cannot evaluate.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.InitializeCopyNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected InitializeCopyNodeFactory.InitializeCopyNodeGen root;

                BaseNode_(InitializeCopyNodeFactory.InitializeCopyNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InitializeCopyNodeFactory.InitializeCopyNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Evaluated in argument order: the receiver first, then the module or class it
                    // is copied from.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // A plain module may be copied only from another module that is not a
                            // class, and the receiver must not be a class. Class onto class takes
                            // the other branch; a module with a class, or a class with a module,
                            // matches neither and returns null.
                            if ((!(RubyGuards.isRubyClass(arguments0Value_))) && (RubyGuards.isRubyModule(arguments1Value_)) && (!(RubyGuards.isRubyClass(arguments1Value_)))) {
                                return InitializeCopyModuleNode_.create(root);
                            } else if ((RubyGuards.isRubyClass(arguments0Value_)) && (RubyGuards.isRubyClass(arguments1Value_))) {
                                // Each class-copy specialization gets its own profile, created
                                // once when the specialization is created, so the error branch is
                                // tracked per call site and not shared.
                                BranchProfile errorProfile = BranchProfile.create();
                                return InitializeCopyClassNode_.create(root, errorProfile);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final InitializeCopyNodeFactory.InitializeCopyNodeGen.BaseNode_ getNext() {
                    return (InitializeCopyNodeFactory.InitializeCopyNodeGen.BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.InitializeCopyNode.class)
            private static final class UninitializedNode_ extends InitializeCopyNodeFactory.InitializeCopyNodeGen.BaseNode_ {

                UninitializedNode_(InitializeCopyNodeFactory.InitializeCopyNodeGen root) {
                    // Same as the uninitialized node of InitializeNodeGen: the highest index keeps
                    // it at the end of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static InitializeCopyNodeFactory.InitializeCopyNodeGen.BaseNode_ create(InitializeCopyNodeFactory.InitializeCopyNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ModuleNodes.InitializeCopyNode.class)
            private static final class PolymorphicNode_ extends InitializeCopyNodeFactory.InitializeCopyNodeGen.BaseNode_ {

                PolymorphicNode_(InitializeCopyNodeFactory.InitializeCopyNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static InitializeCopyNodeFactory.InitializeCopyNodeGen.BaseNode_ create(InitializeCopyNodeFactory.InitializeCopyNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "initializeCopyModule(DynamicObject, DynamicObject)", value = ModuleNodes.InitializeCopyNode.class)
            private static final class InitializeCopyModuleNode_ extends InitializeCopyNodeFactory.InitializeCopyNodeGen.BaseNode_ {

                InitializeCopyModuleNode_(InitializeCopyNodeFactory.InitializeCopyNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // The guard is checked again on every call, because a value that
                            // matched once when this node was created can differ on a later call.
                            if ((!(RubyGuards.isRubyClass(arguments0Value_))) && (RubyGuards.isRubyModule(arguments1Value_)) && (!(RubyGuards.isRubyClass(arguments1Value_)))) {
                                return root.initializeCopyModule(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static InitializeCopyNodeFactory.InitializeCopyNodeGen.BaseNode_ create(InitializeCopyNodeFactory.InitializeCopyNodeGen root) {
                    return new InitializeCopyModuleNode_(root);
                }

            }

            @GeneratedBy(methodName = "initializeCopyClass(DynamicObject, DynamicObject, BranchProfile)", value = ModuleNodes.InitializeCopyNode.class)
            private static final class InitializeCopyClassNode_ extends InitializeCopyNodeFactory.InitializeCopyNodeGen.BaseNode_ {

                private final BranchProfile errorProfile;

                InitializeCopyClassNode_(InitializeCopyNodeFactory.InitializeCopyNodeGen root, BranchProfile errorProfile) {
                    super(root, 2);
                    this.errorProfile = errorProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // Both values must be Ruby classes; otherwise the call goes on to the
                            // next node.
                            if ((RubyGuards.isRubyClass(arguments0Value_)) && (RubyGuards.isRubyClass(arguments1Value_))) {
                                // The profile held by this node is passed to the specialization,
                                // which uses it on its error path.
                                return root.initializeCopyClass(arguments0Value_, arguments1Value_, this.errorProfile);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static InitializeCopyNodeFactory.InitializeCopyNodeGen.BaseNode_ create(InitializeCopyNodeFactory.InitializeCopyNodeGen root, BranchProfile errorProfile) {
                    return new InitializeCopyClassNode_(root, errorProfile);
                }

            }
        }
    }

    @GeneratedBy(ModuleNodes.IncludedNode.class)
    public static final class IncludedNodeFactory implements NodeFactory<ModuleNodes.IncludedNode> {

        private static ModuleNodesFactory.IncludedNodeFactory includedNodeFactoryInstance;

        private IncludedNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.IncludedNode> getNodeClass() {
            return ModuleNodes.IncludedNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Only one child is listed here, whereas the other factories list two.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.IncludedNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.IncludedNode> getInstance() {
            if (includedNodeFactoryInstance == null) {
                includedNodeFactoryInstance = new ModuleNodesFactory.IncludedNodeFactory();
            }
            return includedNodeFactoryInstance;
        }

        public static ModuleNodes.IncludedNode create(RubyNode[] arguments) {
            return new IncludedNodeFactory.IncludedNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.IncludedNode.class)
        public static final class IncludedNodeGen extends ModuleNodes.IncludedNode {

            @Child private RubyNode arguments0_;

            private IncludedNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Reported as monomorphic at all times, because this node calls included directly
                // with no specialization chain.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = arguments0_.execute(frameValue);
                // The value goes to included as a plain Object with no type check here; any check
                // is left to included itself.
                return included(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is computed and then dropped, so evaluating the child and calling
                // included still happen for their side effects.
                execute(frameValue);
            }
        }
    }

    @GeneratedBy(ModuleNodes.IncludedModulesNode.class)
    public static final class IncludedModulesNodeFactory implements NodeFactory<ModuleNodes.IncludedModulesNode> {

        private static IncludedModulesNodeFactory includedModulesNodeFactoryInstance;

        private IncludedModulesNodeFactory() {
        }

        public Class<ModuleNodes.IncludedModulesNode> getNodeClass() {
            return ModuleNodes.IncludedModulesNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        public ModuleNodes.IncludedModulesNode createNode(Object... arguments) {
            // A null array is accepted. The node is then built with a null child, which fails only
            // when executed.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy initialization without synchronization. Concurrent first calls may create separate
         * instances, but each instance is stateless, so any of them is equivalent.
         */
        public static NodeFactory<ModuleNodes.IncludedModulesNode> getInstance() {
            if (includedModulesNodeFactoryInstance == null) {
                includedModulesNodeFactoryInstance = new IncludedModulesNodeFactory();
            }
            return includedModulesNodeFactoryInstance;
        }

        public static ModuleNodes.IncludedModulesNode create(RubyNode[] arguments) {
            return new IncludedModulesNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.IncludedModulesNode.class)
        @SuppressWarnings("unused")
        public static final class IncludedModulesNodeGen extends ModuleNodes.IncludedModulesNode {

            @Child private RubyNode arguments0_;

            private @CompilerDirectives.CompilationFinal boolean seenUnsupported0;

            private IncludedModulesNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null. Executing the node in that state
                // fails with a NullPointerException.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Always reports MONOMORPHIC, because this node has a single fixed execution path and
             * never rewrites itself.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Evaluates the single child as a DynamicObject. A child yielding any other type ends
             * in UnsupportedSpecializationException, since this node has no fallback
             * specialization.
             */
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return includedModules(arguments0Value_);
            }

            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            /**
             * Invalidates compiled code only on the first unsupported value, then sets the
             * CompilationFinal flag so later failures do not trigger deoptimization again. The
             * exception is returned rather than thrown so that callers write it as "throw
             * unsupported(...)".
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, new Object[] { arguments0Value });
            }

        }
    }

    @GeneratedBy(ModuleNodes.MethodDefinedNode.class)
    public static final class MethodDefinedNodeFactory implements NodeFactory<ModuleNodes.MethodDefinedNode> {

        private static MethodDefinedNodeFactory methodDefinedNodeFactoryInstance;

        private MethodDefinedNodeFactory() {
        }

        public Class<ModuleNodes.MethodDefinedNode> getNodeClass() {
            return ModuleNodes.MethodDefinedNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class));
        }

        public ModuleNodes.MethodDefinedNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                // Each of the three arguments may be null or a RubyNode. Any other type, or an
                // argument count other than 3, is rejected with IllegalArgumentException.
                if ((arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                    return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.MethodDefinedNode> getInstance() {
            if (methodDefinedNodeFactoryInstance == null) {
                methodDefinedNodeFactoryInstance = new MethodDefinedNodeFactory();
            }
            return methodDefinedNodeFactoryInstance;
        }

        public static ModuleNodes.MethodDefinedNode create(RubyNode module, RubyNode name, RubyNode inherit) {
            return new MethodDefinedNodeGen(module, name, inherit);
        }

        @GeneratedBy(ModuleNodes.MethodDefinedNode.class)
        @SuppressWarnings("unused")
        public static final class MethodDefinedNodeGen extends ModuleNodes.MethodDefinedNode {

            @Child private RubyNode module_;
            @Child private RubyNode name_;
            @Child private RubyNode inherit_;

            private @CompilerDirectives.CompilationFinal boolean seenUnsupported0;

            private MethodDefinedNodeGen(RubyNode module, RubyNode name, RubyNode inherit) {
                this.module_ = module;
                // The name and inherit children are wrapped at construction time, so their raw
                // results are adapted before executeBoolean reads them.
                this.name_ = coerceToString(name);
                this.inherit_ = coerceToBoolean(inherit);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
                return;
            }

            /**
             * Children are evaluated strictly in the order module, name, inherit. When one of them
             * yields an unexpected type, the children after it are still executed before throwing.
             * This keeps their side effects and lets the exception report all three values.
             */
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The module value failed, but name and inherit still run so that the reported
                    // value list is complete and evaluation order is unchanged.
                    Object nameValue = this.name_.execute(frameValue);
                    Object inheritValue = this.inherit_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue, inheritValue);
                }
                String nameValue_;
                try {
                    // The name child is executed generically, and expectString narrows the result
                    // afterwards. Only a java.lang.String passes, so any other representation goes
                    // to the unsupported path.
                    nameValue_ = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    Object inheritValue = this.inherit_.execute(frameValue);
                    throw unsupported(moduleValue_, ex.getResult(), inheritValue);
                }
                boolean inheritValue_;
                try {
                    // Inherit is asked for a primitive boolean directly. A non-boolean result
                    // arrives inside UnexpectedResultException and is reported as-is.
                    inheritValue_ = this.inherit_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, nameValue_, ex.getResult());
                }
                return isMethodDefined(moduleValue_, nameValue_, inheritValue_);
            }

            /**
             * Takes one value per child in module, name, inherit order. Each value matches the
             * child node at the same position in the reported Node array.
             */
            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue, Object inheritValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.module_, this.name_, this.inherit_ }, new Object[] { moduleValue, nameValue, inheritValue });
            }

            /**
             * Accepts only a String instance. Anything else, including null, is wrapped in
             * UnexpectedResultException so it can be reported.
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
    public static final class ModuleFunctionNodeFactory implements NodeFactory<ModuleNodes.ModuleFunctionNode> {

        private static ModuleFunctionNodeFactory moduleFunctionNodeFactoryInstance;

        private ModuleFunctionNodeFactory() {
        }

        public Class<ModuleNodes.ModuleFunctionNode> getNodeClass() {
            return ModuleNodes.ModuleFunctionNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        public ModuleNodes.ModuleFunctionNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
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

        public static ModuleNodes.ModuleFunctionNode create(RubyNode[] arguments) {
            return new ModuleFunctionNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.ModuleFunctionNode.class)
        @SuppressWarnings("unused")
        public static final class ModuleFunctionNodeGen extends ModuleNodes.ModuleFunctionNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @Child private BaseNode_ specialization_;

            private ModuleFunctionNodeGen(RubyNode[] arguments) {
                // Missing positions are stored as null instead of failing here. Both children are
                // dereferenced on every execution.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Starts in the uninitialized state. The first execution rewrites this to a
                // concrete specialization chosen from the runtime argument types.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            /**
             * After copying, the specialization chain's root pointers must be re-targeted to the
             * copy. Otherwise the copied chain would read children from the original node.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.ModuleFunctionNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal lets compiled code treat the root as a constant. It is
                 * reassigned only through setRoot when the tree is copied.
                 */
                protected @CompilerDirectives.CompilationFinal ModuleFunctionNodeGen root;

                BaseNode_(ModuleFunctionNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ModuleFunctionNodeGen) root;
                }

                /**
                 * Order must match the argument order used in execute and createNext, so that
                 * error reports pair each child with its value.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                /**
                 * A specialization exists only for a DynamicObject module paired with an Object[]
                 * argument list. Returning null for any other pairing means no node applies, which
                 * leads to an unsupported-specialization error. Each created node gets its own
                 * fresh BranchProfile.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof Object[])) {
                        BranchProfile errorProfile = BranchProfile.create();
                        return ModuleFunctionNode_.create(root, errorProfile);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.ModuleFunctionNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ModuleFunctionNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node ordered after every real
                    // specialization in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The cast relies on the specialization producing a DynamicObject, since this
                    // chain's execute contract returns DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModuleFunctionNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @SuppressWarnings("all")
            @GeneratedBy(methodName = "moduleFunction(VirtualFrame, DynamicObject, Object[], BranchProfile)", value = ModuleNodes.ModuleFunctionNode.class)
            private static final class ModuleFunctionNode_ extends BaseNode_ {

                private final BranchProfile errorProfile;

                ModuleFunctionNode_(ModuleFunctionNodeGen root, BranchProfile errorProfile) {
                    super(root, 1);
                    this.errorProfile = errorProfile;
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Types are checked again on every call. Values that no longer match fall
                    // through to the next node in the chain, which can trigger further
                    // specialization.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof Object[])) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // The same errorProfile instance is passed on every call, so its branch
                        // state persists for this call site.
                        return root.moduleFunction(frameValue, arguments0Value_, arguments1Value_, this.errorProfile);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModuleFunctionNodeGen root, BranchProfile errorProfile) {
                    return new ModuleFunctionNode_(root, errorProfile);
                }

            }
        }
    }

    @GeneratedBy(ModuleNodes.NameNode.class)
    public static final class NameNodeFactory implements NodeFactory<ModuleNodes.NameNode> {

        private static NameNodeFactory nameNodeFactoryInstance;

        private NameNodeFactory() {
        }

        public Class<ModuleNodes.NameNode> getNodeClass() {
            return ModuleNodes.NameNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        public ModuleNodes.NameNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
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

        public static ModuleNodes.NameNode create(RubyNode[] arguments) {
            return new NameNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.NameNode.class)
        @SuppressWarnings("unused")
        public static final class NameNodeGen extends ModuleNodes.NameNode implements SpecializedNode {

            @Child private RubyNode arguments0_;

            @Child private BaseNode_ specialization_;

            private NameNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Begins uninitialized, like ModuleFunctionNodeGen. The specialization is chosen
                // on first execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.NameNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected @CompilerDirectives.CompilationFinal NameNodeGen root;

                BaseNode_(NameNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (NameNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                /**
                 * The only specialization requires a DynamicObject. Each created node gets a new
                 * identity ValueProfile, so the profiled identity is tracked per call site rather
                 * than shared.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        ValueProfile fieldsProfile = ValueProfile.createIdentityProfile();
                        return NameNode_.create(root, fieldsProfile);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.NameNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(NameNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(NameNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "name(DynamicObject, ValueProfile)", value = ModuleNodes.NameNode.class)
            private static final class NameNode_ extends BaseNode_ {

                private final ValueProfile fieldsProfile;

                NameNode_(NameNodeGen root, ValueProfile fieldsProfile) {
                    super(root, 1);
                    this.fieldsProfile = fieldsProfile;
                }

                /**
                 * A non-DynamicObject argument is delegated down the chain instead of being cast,
                 * so a type change does not throw ClassCastException here.
                 */
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        return root.name(arguments0Value_, fieldsProfile);
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NameNodeGen root, ValueProfile fieldsProfile) {
                    return new NameNode_(root, fieldsProfile);
                }

            }
        }
    }

    @GeneratedBy(ModuleNodes.NestingNode.class)
    public static final class NestingNodeFactory implements NodeFactory<ModuleNodes.NestingNode> {

        private static NestingNodeFactory nestingNodeFactoryInstance;

        private NestingNodeFactory() {
        }

        public Class<ModuleNodes.NestingNode> getNodeClass() {
            return ModuleNodes.NestingNode.class;
        }

        public List getExecutionSignature() {
            // The empty execution signature matches NestingNodeGen, which evaluates no children.
            return Arrays.asList();
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        public ModuleNodes.NestingNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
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

        public static ModuleNodes.NestingNode create(RubyNode[] arguments) {
            return new NestingNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.NestingNode.class)
        @SuppressWarnings("unused")
        public static final class NestingNodeGen extends ModuleNodes.NestingNode {

            /**
             * The argument array is accepted for signature compatibility but ignored. nesting()
             * takes no child values.
             */
            private NestingNodeGen(RubyNode[] arguments) {
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * No children are evaluated, so the result depends only on nesting() and not on any
             * argument nodes.
             */
            public Object execute(VirtualFrame frameValue) {
                return nesting();
            }

            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

        }
    }

    @GeneratedBy(ModuleNodes.PublicNode.class)
    public static final class PublicNodeFactory implements NodeFactory<ModuleNodes.PublicNode> {

        private static PublicNodeFactory publicNodeFactoryInstance;

        private PublicNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.PublicNode> getNodeClass() {
            return ModuleNodes.PublicNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                RubyNode.class,
                RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public ModuleNodes.PublicNode createNode(Object... arguments) {
            // Only a single RubyNode[] argument, or a single null, is accepted; anything else,
            // including an empty varargs array, is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created on first use without synchronization, so two threads racing here
         * may each build one; they have no state, so either serves.
         */
        public static NodeFactory<ModuleNodes.PublicNode> getInstance() {
            if (publicNodeFactoryInstance == null) {
                publicNodeFactoryInstance = new PublicNodeFactory();
            }
            return publicNodeFactoryInstance;
        }

        public static ModuleNodes.PublicNode create(RubyNode[] arguments) {
            return new PublicNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.PublicNode.class)
        public static final class PublicNodeGen extends ModuleNodes.PublicNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PublicNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the missing child null; with fewer than two entries
                // the node is built but fails when executed.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // Reported as MONOMORPHIC because this node has one fixed path; a type mismatch
                // raises an error and never rewrites the node.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public DynamicObject executePublic(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value) {
                return doPublic(frameValue, arguments0Value, arguments1Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The first child must produce a DynamicObject; if it does not,
                    // UnexpectedResultException carries the value it did produce so it can be
                    // reported.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still executed before the error is raised, so its side
                    // effects happen and the exception can report both values, as it would if the
                    // first child had returned a DynamicObject.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    // The second child must produce an Object[]; any other value type is rejected.
                    arguments1Value_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first value was already evaluated, so it goes into the exception as is;
                    // only the second child produced the type that does not fit.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return doPublic(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is discarded, but the full evaluation still runs so the side effects
                // of the children and of the operation take place.
                execute(frameValue);
            }

            /**
             * Called on every type mismatch; only the first one invalidates compiled code, because
             * seenUnsupported0 is compilation-final and a compiled copy must not keep assuming the
             * unsupported path is never taken.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    // Must come before the flag write: a compilation-final field may only change
                    // in the interpreter, and the old compiled code has to be thrown away so the
                    // new value is seen.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception carries both child nodes and both values in parallel arrays, index
                // 0 for the module argument and index 1 for the second argument, so the error can
                // name which input had the wrong type.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }

    }

    @GeneratedBy(ModuleNodes.PublicClassMethodNode.class)
    public static final class PublicClassMethodNodeFactory implements NodeFactory<ModuleNodes.PublicClassMethodNode> {

        private static PublicClassMethodNodeFactory publicClassMethodNodeFactoryInstance;

        private PublicClassMethodNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.PublicClassMethodNode> getNodeClass() {
            return ModuleNodes.PublicClassMethodNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                RubyNode.class,
                RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public ModuleNodes.PublicClassMethodNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PublicClassMethodNode> getInstance() {
            if (publicClassMethodNodeFactoryInstance == null) {
                publicClassMethodNodeFactoryInstance = new PublicClassMethodNodeFactory();
            }
            return publicClassMethodNodeFactoryInstance;
        }

        public static ModuleNodes.PublicClassMethodNode create(RubyNode[] arguments) {
            return new PublicClassMethodNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.PublicClassMethodNode.class)
        public static final class PublicClassMethodNodeGen extends ModuleNodes.PublicClassMethodNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PublicClassMethodNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return publicClassMethod(frameValue, arguments0Value_, arguments1Value_);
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
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }

    }

    @GeneratedBy(ModuleNodes.PrivateNode.class)
    public static final class PrivateNodeFactory implements NodeFactory<ModuleNodes.PrivateNode> {

        private static PrivateNodeFactory privateNodeFactoryInstance;

        private PrivateNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.PrivateNode> getNodeClass() {
            return ModuleNodes.PrivateNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                RubyNode.class,
                RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public ModuleNodes.PrivateNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PrivateNode> getInstance() {
            if (privateNodeFactoryInstance == null) {
                privateNodeFactoryInstance = new PrivateNodeFactory();
            }
            return privateNodeFactoryInstance;
        }

        public static ModuleNodes.PrivateNode create(RubyNode[] arguments) {
            return new PrivateNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.PrivateNode.class)
        public static final class PrivateNodeGen extends ModuleNodes.PrivateNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PrivateNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public DynamicObject executePrivate(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value) {
                return doPrivate(frameValue, arguments0Value, arguments1Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return doPrivate(frameValue, arguments0Value_, arguments1Value_);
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
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }

    }

    @GeneratedBy(ModuleNodes.PrependFeaturesNode.class)
    public static final class PrependFeaturesNodeFactory implements NodeFactory<ModuleNodes.PrependFeaturesNode> {

        private static PrependFeaturesNodeFactory prependFeaturesNodeFactoryInstance;

        private PrependFeaturesNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.PrependFeaturesNode> getNodeClass() {
            return ModuleNodes.PrependFeaturesNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                RubyNode.class,
                RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public ModuleNodes.PrependFeaturesNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PrependFeaturesNode> getInstance() {
            if (prependFeaturesNodeFactoryInstance == null) {
                prependFeaturesNodeFactoryInstance = new PrependFeaturesNodeFactory();
            }
            return prependFeaturesNodeFactoryInstance;
        }

        public static ModuleNodes.PrependFeaturesNode create(RubyNode[] arguments) {
            return new PrependFeaturesNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.PrependFeaturesNode.class)
        public static final class PrependFeaturesNodeGen extends ModuleNodes.PrependFeaturesNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private PrependFeaturesNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts with the uninitialized specialization; the first execution
                // picks a real one by calling createNext with the actual values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost comes from the current specialization, so it changes as the chain is
                // rewritten and does not stay fixed.
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy the specialization chain still points to the old root;
                // updateRoot points it at the copy so root.prependFeatures and the child lookups
                // use the new tree.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.PrependFeaturesNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final because the root changes only when a copy is made through
                 * setRoot, and never while compiled code runs.
                 */
                @CompilerDirectives.CompilationFinal protected PrependFeaturesNodeGen root;

                BaseNode_(PrependFeaturesNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // The cast assumes setRoot is only given a PrependFeaturesNodeGen, which holds
                    // when it is called through updateRoot on a copy of this node.
                    this.root = (PrependFeaturesNodeGen) root;
                }

                /**
                 * Listed in the same order as the values given to the specialization logic, so
                 * error reports pair each child with its value.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Both children are executed as plain Object, with no typed execute, so a value of
                 * the wrong type never throws here and type checks are left to the
                 * specializations.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only an argument pair of a DynamicObject and a Ruby module gets a
                    // specialization; anything else returns null, which the SpecializationNode
                    // machinery treats as no matching case for these values.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyGuards.isRubyModule((DynamicObject) arguments1Value)) {
                        // Each new specialization gets its own BranchProfile, so the profile of
                        // the error branch inside prependFeatures is per call site and not shared
                        // across nodes.
                        BranchProfile errorProfile1 = BranchProfile.create();
                        return PrependFeaturesNode_.create(root, errorProfile1);
                    } else {
                        return null;
                    }
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.PrependFeaturesNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PrependFeaturesNodeGen root) {
                    // Integer.MAX_VALUE is used as the index so this node sorts after every real
                    // specialization, which has index 1.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Calling uninitialized rewrites the chain for these values and runs them; the
                    // cast holds only if the chosen specialization returns a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PrependFeaturesNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "prependFeatures(DynamicObject, DynamicObject, BranchProfile)", value = ModuleNodes.PrependFeaturesNode.class)
            private static final class PrependFeaturesNode_ extends BaseNode_ {

                private final BranchProfile errorProfile;

                PrependFeaturesNode_(PrependFeaturesNodeGen root, BranchProfile errorProfile) {
                    super(root, 1);
                    this.errorProfile = errorProfile;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Guards are checked again on every call because a specialization chosen for
                    // earlier values says nothing about the types of later ones.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyModule(arguments1Value_)) {
                            return root.prependFeatures(arguments0Value_, arguments1Value_, errorProfile);
                        }
                    }
                    // Values that fail the guards are passed down the chain, so a later call with
                    // a non-module second argument does not hit this case and is handled by the
                    // next node, which rewrites or rejects it.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PrependFeaturesNodeGen root, BranchProfile errorProfile) {
                    return new PrependFeaturesNode_(root, errorProfile);
                }

            }

        }

    }

    @GeneratedBy(ModuleNodes.PrivateClassMethodNode.class)
    public static final class PrivateClassMethodNodeFactory implements NodeFactory<ModuleNodes.PrivateClassMethodNode> {

        private static PrivateClassMethodNodeFactory privateClassMethodNodeFactoryInstance;

        private PrivateClassMethodNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.PrivateClassMethodNode> getNodeClass() {
            return ModuleNodes.PrivateClassMethodNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                RubyNode.class,
                RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public ModuleNodes.PrivateClassMethodNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PrivateClassMethodNode> getInstance() {
            if (privateClassMethodNodeFactoryInstance == null) {
                privateClassMethodNodeFactoryInstance = new PrivateClassMethodNodeFactory();
            }
            return privateClassMethodNodeFactoryInstance;
        }

        public static ModuleNodes.PrivateClassMethodNode create(RubyNode[] arguments) {
            return new PrivateClassMethodNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.PrivateClassMethodNode.class)
        public static final class PrivateClassMethodNodeGen extends ModuleNodes.PrivateClassMethodNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PrivateClassMethodNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return privateClassMethod(frameValue, arguments0Value_, arguments1Value_);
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
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }

    }

    @GeneratedBy(ModuleNodes.PublicInstanceMethodNode.class)
    public static final class PublicInstanceMethodNodeFactory implements NodeFactory<ModuleNodes.PublicInstanceMethodNode> {

        private PublicInstanceMethodNodeFactory() {}

        @Override
        public Class<ModuleNodes.PublicInstanceMethodNode> getNodeClass() {
            return ModuleNodes.PublicInstanceMethodNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public ModuleNodes.PublicInstanceMethodNode createNode(Object... arguments) {
            // Both arguments must be RubyNode or null, in module-then-name order. Anything else
            // fails with IllegalArgumentException.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static PublicInstanceMethodNodeFactory publicInstanceMethodNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.PublicInstanceMethodNode> getInstance() {
            // The factory is created on first request and the same instance is returned
            // afterwards.
            if (publicInstanceMethodNodeFactoryInstance == null) {
                publicInstanceMethodNodeFactoryInstance = new PublicInstanceMethodNodeFactory();
            }
            return publicInstanceMethodNodeFactoryInstance;
        }

        public static ModuleNodes.PublicInstanceMethodNode create(RubyNode module, RubyNode name) {
            return new PublicInstanceMethodNodeGen(module, name);
        }

        @GeneratedBy(ModuleNodes.PublicInstanceMethodNode.class)
        public static final class PublicInstanceMethodNodeGen extends ModuleNodes.PublicInstanceMethodNode implements SpecializedNode {

            @Child private RubyNode module_;
            @Child private RubyNode name_;
            @Child private BaseNode_ specialization_;

            private PublicInstanceMethodNodeGen(RubyNode module, RubyNode name) {
                this.module_ = module;
                // The name child is wrapped by coerceToString. That is why the specialization
                // expects a String name value.
                this.name_ = coerceToString(name);
                // Execution starts in the uninitialized state, and the first call picks the
                // specialization from the actual argument types.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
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
                // A plain copy would leave the copied specialization chain pointing at the old
                // root. updateRoot rebinds it so the copy executes its own children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.PublicInstanceMethodNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected PublicInstanceMethodNodeGen root;

                BaseNode_(PublicInstanceMethodNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    // This is called when the chain is reattached after a copy. The cast holds
                    // because only this root class owns these specialization nodes.
                    this.root = (PublicInstanceMethodNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order must match the execution order in execute (module, then name),
                    // because values are matched to children by position.
                    return new Node[] {root.module_, root.name_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object moduleValue, Object nameValue) {
                    return executeDynamicObject_((VirtualFrame) frameValue, moduleValue, nameValue);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue);

                public Object execute(VirtualFrame frameValue) {
                    // module is always evaluated before name. Reordering these calls would change
                    // the order of any side effects in the argument expressions.
                    Object moduleValue_ = this.root.module_.execute(frameValue);
                    Object nameValue_ = this.root.name_.execute(frameValue);
                    return executeDynamicObject_(frameValue, moduleValue_, nameValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // executeVoid still runs the full call for its effects and discards the
                    // result.
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object moduleValue, Object nameValue) {
                    // Only a DynamicObject module with a String name has a specialization.
                    // Returning null means no specialization accepts these values.
                    if ((moduleValue instanceof DynamicObject) && (nameValue instanceof String)) {
                        // Each installed specialization gets its own profile, so error branches
                        // seen by one call site do not affect another.
                        BranchProfile errorProfile1 = BranchProfile.create();
                        return PublicInstanceMethodNode_.create(this.root, errorProfile1);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

            }

            @GeneratedBy(ModuleNodes.PublicInstanceMethodNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PublicInstanceMethodNodeGen root) {
                    // The uninitialized node takes the maximum depth so it always sits at the end
                    // of the chain, behind every specialization inserted before it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue) {
                    // The result is cast because publicInstanceMethod, the only specialization
                    // here, returns a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, moduleValue, nameValue);
                }

                static BaseNode_ create(PublicInstanceMethodNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "publicInstanceMethod(DynamicObject, String, BranchProfile)", value = ModuleNodes.PublicInstanceMethodNode.class)
            private static final class PublicInstanceMethodNode_ extends BaseNode_ {

                private final BranchProfile errorProfile;

                PublicInstanceMethodNode_(PublicInstanceMethodNodeGen root, BranchProfile errorProfile) {
                    // Depth 1 places this single specialization directly ahead of the
                    // uninitialized node.
                    super(root, 1);
                    this.errorProfile = errorProfile;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue) {
                    // The types are checked again on every call, because the children can later
                    // produce values this specialization was not built for.
                    if ((moduleValue instanceof DynamicObject) && (nameValue instanceof String)) {
                        DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                        String nameValue_ = (String) nameValue;
                        return this.root.publicInstanceMethod(moduleValue_, nameValue_, this.errorProfile);
                    } else {
                        // Mismatched values go to the next node in the chain, which ends at the
                        // uninitialized node and can respecialize there.
                        return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue);
                    }
                }

                static BaseNode_ create(PublicInstanceMethodNodeGen root, BranchProfile errorProfile) {
                    return new PublicInstanceMethodNode_(root, errorProfile);
                }

            }

        }

    }

    @GeneratedBy(ModuleNodes.AbstractInstanceMethodsNode.class)
    protected static final class AbstractInstanceMethodsNodeFactory implements NodeFactory<ModuleNodes.AbstractInstanceMethodsNode> {

        private AbstractInstanceMethodsNodeFactory() {}

        @Override
        public Class<ModuleNodes.AbstractInstanceMethodsNode> getNodeClass() {
            return ModuleNodes.AbstractInstanceMethodsNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // Visibility is a constructor constant here, not an evaluated child. The node
            // signature therefore has three entries while the execution signature has only the two
            // RubyNode children.
            return Arrays.asList(Arrays.<Class<?>>asList(Visibility.class, RubyNode.class, RubyNode.class));
        }

        @Override
        public ModuleNodes.AbstractInstanceMethodsNode createNode(Object... arguments) {
            // A null element passes the type checks, so callers may pass null children. Any other
            // length or type is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof Visibility) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((Visibility) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static AbstractInstanceMethodsNodeFactory abstractInstanceMethodsNodeFactoryInstance;

        protected static NodeFactory<ModuleNodes.AbstractInstanceMethodsNode> getInstance() {
            if (abstractInstanceMethodsNodeFactoryInstance == null) {
                abstractInstanceMethodsNodeFactoryInstance = new AbstractInstanceMethodsNodeFactory();
            }
            return abstractInstanceMethodsNodeFactoryInstance;
        }

        public static ModuleNodes.AbstractInstanceMethodsNode create(Visibility visibility, RubyNode module, RubyNode includeAncestors) {
            return new AbstractInstanceMethodsNodeGen(visibility, module, includeAncestors);
        }

        @GeneratedBy(ModuleNodes.AbstractInstanceMethodsNode.class)
        protected static final class AbstractInstanceMethodsNodeGen extends ModuleNodes.AbstractInstanceMethodsNode {

            @Child private RubyNode module_;
            @Child private RubyNode includeAncestors_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AbstractInstanceMethodsNodeGen(Visibility visibility, RubyNode module, RubyNode includeAncestors) {
                super(visibility);
                this.module_ = module;
                // includeAncestors is wrapped by coerceToBoolean so that executeBoolean can be
                // used below. A non-boolean result still ends in
                // UnsupportedSpecializationException.
                this.includeAncestors_ = coerceToBoolean(includeAncestors);
            }

            @Override
            public NodeCost getCost() {
                // There is only one typed path with no chain, so the cost is always reported as
                // monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeDynamicObject(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeDynamicObject(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The module child did not yield a DynamicObject, but includeAncestors is
                    // still evaluated. This keeps its side effects in the same order as the normal
                    // path and lets the exception report both argument values.
                    Object includeAncestorsValue = this.includeAncestors_.execute(frameValue);
                    throw unsupported(ex.getResult(), includeAncestorsValue);
                }
                boolean includeAncestorsValue_;
                try {
                    includeAncestorsValue_ = this.includeAncestors_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The module value is already known here, so only the boolean child's
                    // unexpected result is reported as the failing value.
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return getInstanceMethods(moduleValue_, includeAncestorsValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object includeAncestorsValue) {
                // The flag is compilation-final, so the first unsupported value has to leave
                // compiled code and invalidate it before the flag is set. Later failures skip the
                // deoptimization and only build the exception.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // The node and value arrays are in the same order, module then includeAncestors,
                // so each value lines up with the child that produced it.
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.includeAncestors_}, new Object[] {moduleValue, includeAncestorsValue});
            }

        }

    }

    @GeneratedBy(ModuleNodes.PublicInstanceMethodsNode.class)
    public static final class PublicInstanceMethodsNodeFactory implements NodeFactory<ModuleNodes.PublicInstanceMethodsNode> {

        private PublicInstanceMethodsNodeFactory() {}

        @Override
        public Class<ModuleNodes.PublicInstanceMethodsNode> getNodeClass() {
            return ModuleNodes.PublicInstanceMethodsNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public ModuleNodes.PublicInstanceMethodsNode createNode(Object... arguments) {
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static PublicInstanceMethodsNodeFactory publicInstanceMethodsNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.PublicInstanceMethodsNode> getInstance() {
            if (publicInstanceMethodsNodeFactoryInstance == null) {
                publicInstanceMethodsNodeFactoryInstance = new PublicInstanceMethodsNodeFactory();
            }
            return publicInstanceMethodsNodeFactoryInstance;
        }

        public static ModuleNodes.PublicInstanceMethodsNode create(RubyNode module, RubyNode includeAncestors) {
            return new PublicInstanceMethodsNodeGen(module, includeAncestors);
        }

        @GeneratedBy(ModuleNodes.PublicInstanceMethodsNode.class)
        public static final class PublicInstanceMethodsNodeGen extends ModuleNodes.PublicInstanceMethodsNode {

            @Child private RubyNode module_;
            @Child private RubyNode includeAncestors_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PublicInstanceMethodsNodeGen(RubyNode module, RubyNode includeAncestors) {
                this.module_ = module;
                // The boolean coercion wrapper lets executeBoolean avoid boxing. Values it cannot
                // produce are reported through unsupported.
                this.includeAncestors_ = coerceToBoolean(includeAncestors);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeDynamicObject(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeDynamicObject(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The module child failed, but includeAncestors is still executed so
                    // evaluation order and the reported values match the successful path.
                    Object includeAncestorsValue = this.includeAncestors_.execute(frameValue);
                    throw unsupported(ex.getResult(), includeAncestorsValue);
                }
                boolean includeAncestorsValue_;
                try {
                    includeAncestorsValue_ = this.includeAncestors_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                // Both children must have produced the expected types by this point; every other
                // combination has already thrown.
                return getInstanceMethods(moduleValue_, includeAncestorsValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object includeAncestorsValue) {
                // This is done only once per node. The compilation-final flag keeps repeated
                // failures from invalidating compiled code again.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.includeAncestors_}, new Object[] {moduleValue, includeAncestorsValue});
            }

        }

    }

    @GeneratedBy(ModuleNodes.ProtectedInstanceMethodsNode.class)
    public static final class ProtectedInstanceMethodsNodeFactory implements NodeFactory<ModuleNodes.ProtectedInstanceMethodsNode> {

        private ProtectedInstanceMethodsNodeFactory() {}

        @Override
        public Class<ModuleNodes.ProtectedInstanceMethodsNode> getNodeClass() {
            return ModuleNodes.ProtectedInstanceMethodsNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public ModuleNodes.ProtectedInstanceMethodsNode createNode(Object... arguments) {
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static ProtectedInstanceMethodsNodeFactory protectedInstanceMethodsNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.ProtectedInstanceMethodsNode> getInstance() {
            if (protectedInstanceMethodsNodeFactoryInstance == null) {
                protectedInstanceMethodsNodeFactoryInstance = new ProtectedInstanceMethodsNodeFactory();
            }
            return protectedInstanceMethodsNodeFactoryInstance;
        }

        public static ModuleNodes.ProtectedInstanceMethodsNode create(RubyNode module, RubyNode includeAncestors) {
            return new ProtectedInstanceMethodsNodeGen(module, includeAncestors);
        }

        @GeneratedBy(ModuleNodes.ProtectedInstanceMethodsNode.class)
        public static final class ProtectedInstanceMethodsNodeGen extends ModuleNodes.ProtectedInstanceMethodsNode {

            @Child private RubyNode module_;
            @Child private RubyNode includeAncestors_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ProtectedInstanceMethodsNodeGen(RubyNode module, RubyNode includeAncestors) {
                this.module_ = module;
                // The child is wrapped so that executeBoolean returns a primitive, and anything
                // else raises UnexpectedResultException.
                this.includeAncestors_ = coerceToBoolean(includeAncestors);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeDynamicObject(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeDynamicObject(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // includeAncestors is evaluated even after the module child fails, so both
                    // values reach the exception in child order.
                    Object includeAncestorsValue = this.includeAncestors_.execute(frameValue);
                    throw unsupported(ex.getResult(), includeAncestorsValue);
                }
                boolean includeAncestorsValue_;
                try {
                    includeAncestorsValue_ = this.includeAncestors_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return getInstanceMethods(moduleValue_, includeAncestorsValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object includeAncestorsValue) {
                // The first failure deoptimizes and invalidates, and later ones only throw. The
                // flag must be set after the transfer, because compiled code treats it as a
                // constant.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.includeAncestors_}, new Object[] {moduleValue, includeAncestorsValue});
            }

        }

    }

    @GeneratedBy(PrivateInstanceMethodsNode.class)
    public static final class PrivateInstanceMethodsNodeFactory implements NodeFactory<PrivateInstanceMethodsNode> {

        private static PrivateInstanceMethodsNodeFactory privateInstanceMethodsNodeFactoryInstance;

        private PrivateInstanceMethodsNodeFactory() {
        }

        @Override
        public Class<PrivateInstanceMethodsNode> getNodeClass() {
            return PrivateInstanceMethodsNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The execution signature lists the two child values evaluated at run time, while the
            // node signature below lists the constructor arguments.
            return Arrays.asList(
                   RubyNode.class,
                   RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                   RubyNode.class,
                   RubyNode.class));
        }

        @Override
        public PrivateInstanceMethodsNode createNode(Object... arguments) {
            // Exactly two child nodes are required, matching the node signature; any other count
            // is rejected before casting.
            if (arguments.length != 2) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            // Each argument may be null or a RubyNode. Null passes this check and is stored as a
            // child as is, so a null module child would only fail later, at execution time.
            if (!(arguments[0] == null || arguments[0] instanceof RubyNode) ||
                !(arguments[1] == null || arguments[1] instanceof RubyNode)) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create(((RubyNode) arguments[0]), ((RubyNode) arguments[1]));
        }

        /**
         * Lazily creates a single shared factory. The check-then-assign is not synchronised, so
         * concurrent first calls may each build an instance; every instance behaves identically.
         */
        public static NodeFactory<PrivateInstanceMethodsNode> getInstance() {
            if (privateInstanceMethodsNodeFactoryInstance == null) {
                privateInstanceMethodsNodeFactoryInstance = new PrivateInstanceMethodsNodeFactory();
            }
            return privateInstanceMethodsNodeFactoryInstance;
        }

        public static PrivateInstanceMethodsNode create(RubyNode module, RubyNode includeAncestors) {
            return new PrivateInstanceMethodsNodeGen(module, includeAncestors);
        }

        @GeneratedBy(PrivateInstanceMethodsNode.class)
        public static final class PrivateInstanceMethodsNodeGen extends PrivateInstanceMethodsNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode includeAncestors_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private PrivateInstanceMethodsNodeGen(RubyNode module, RubyNode includeAncestors) {
                module_ = module;
                // The includeAncestors child is wrapped in a boolean coercion before it is stored,
                // so executeDynamicObject can demand a primitive boolean rather than an arbitrary
                // Ruby value.
                includeAncestors_ = coerceToBoolean(includeAncestors);
            }

            @Override
            public NodeCost getCost() {
                // Only one specialization exists and it never rewrites itself, so the node always
                // reports itself as monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Both the generic and the void entry points route through the typed path, so the
                // argument checks and the unsupported-type error behave the same whichever way the
                // node is called.
                return executeDynamicObject(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeDynamicObject(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    // Evaluates the module child first and in a typed way; if it does not yield a
                    // DynamicObject, includeAncestors is still evaluated before failing, so both
                    // children always run in source order and the exception can report both
                    // values.
                    moduleValue_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object includeAncestorsValue = includeAncestors_.execute(frameValue);
                    throw unsupported(ex.getResult(), includeAncestorsValue);
                }
                boolean includeAncestorsValue_;
                try {
                    // Expects includeAncestors to produce a boolean. The child was wrapped with
                    // coerceToBoolean in the constructor, so a non-boolean result here means the
                    // coercion node itself produced an unexpected type, which is reported as
                    // unsupported.
                    includeAncestorsValue_ = includeAncestors_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return getInstanceMethods(moduleValue_, includeAncestorsValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object includeAncestorsValue) {
                // The first time an unsupported combination is seen, any compiled code built on
                // the assumption that this path is never taken is invalidated and execution drops
                // back to the interpreter. The flag is compilation-final, so later failures skip
                // the transfer and do not cause repeated deoptimisation.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception carries both children and both observed values, in the same order
                // as the execution signature, so the error can show exactly which argument had the
                // wrong type.
                return new UnsupportedSpecializationException(this, new Node[] {module_, includeAncestors_}, moduleValue, includeAncestorsValue);
            }

        }
    }

    @GeneratedBy(AbstractMethodDefinedNode.class)
    protected static final class AbstractMethodDefinedNodeFactory implements NodeFactory<AbstractMethodDefinedNode> {

        private static AbstractMethodDefinedNodeFactory abstractMethodDefinedNodeFactoryInstance;

        private AbstractMethodDefinedNodeFactory() {
        }

        @Override
        public Class<AbstractMethodDefinedNode> getNodeClass() {
            return AbstractMethodDefinedNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                   RubyNode.class,
                   RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // The constructor takes a Visibility before the two children, but only the two
            // children are evaluated at execution time, which is why the execution signature has
            // two entries and this one has three.
            return Arrays.asList(Arrays.asList(
                   Visibility.class,
                   RubyNode.class,
                   RubyNode.class));
        }

        @Override
        public AbstractMethodDefinedNode createNode(Object... arguments) {
            if (arguments.length != 3) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            // Visibility is checked like the children: null is accepted and passed through to the
            // superclass constructor unchanged.
            if (!(arguments[0] == null || arguments[0] instanceof Visibility) ||
                !(arguments[1] == null || arguments[1] instanceof RubyNode) ||
                !(arguments[2] == null || arguments[2] instanceof RubyNode)) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create(((Visibility) arguments[0]), ((RubyNode) arguments[1]), ((RubyNode) arguments[2]));
        }

        protected static NodeFactory<AbstractMethodDefinedNode> getInstance() {
            if (abstractMethodDefinedNodeFactoryInstance == null) {
                abstractMethodDefinedNodeFactoryInstance = new AbstractMethodDefinedNodeFactory();
            }
            return abstractMethodDefinedNodeFactoryInstance;
        }

        public static AbstractMethodDefinedNode create(Visibility visibility, RubyNode module, RubyNode name) {
            return new AbstractMethodDefinedNodeGen(visibility, module, name);
        }

        @GeneratedBy(AbstractMethodDefinedNode.class)
        protected static final class AbstractMethodDefinedNodeGen extends AbstractMethodDefinedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private AbstractMethodDefinedNodeGen(Visibility visibility, RubyNode module, RubyNode name) {
                // Visibility goes to the superclass, which uses it when deciding whether a method
                // counts as defined; this generated class does not store it.
                super(visibility);
                module_ = module;
                // The name child is wrapped in a string coercion, so expectString below should
                // normally receive a Java String.
                name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // When the module is not a DynamicObject, the name child is still evaluated so
                    // that its side effects happen and its value can appear in the error.
                    Object nameValue = name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
                String nameValue_;
                try {
                    // The name is read generically and then narrowed with expectString, rather
                    // than through a typed execute method; a non-String result is turned into the
                    // same unsupported-specialization path as a bad module.
                    nameValue_ = ModuleNodesFactory.AbstractMethodDefinedNodeFactory.AbstractMethodDefinedNodeGen.expectString(name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                // Only reached when the module is a DynamicObject and the name a String; the
                // result is a primitive boolean, which execute boxes.
                return isMethodDefined(moduleValue_, nameValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {module_, name_}, moduleValue, nameValue);
            }

            /**
             * Narrows an already computed value to String, and signals any other type, including
             * null, with UnexpectedResultException so that the caller can report the original
             * value.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return ((String) value);
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    @GeneratedBy(PublicMethodDefinedNode.class)
    public static final class PublicMethodDefinedNodeFactory implements NodeFactory<PublicMethodDefinedNode> {

        private static PublicMethodDefinedNodeFactory publicMethodDefinedNodeFactoryInstance;

        private PublicMethodDefinedNodeFactory() {
        }

        @Override
        public Class<PublicMethodDefinedNode> getNodeClass() {
            return PublicMethodDefinedNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                   RubyNode.class,
                   RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // The SourceIndexLength comes first and is handed to the superclass; it is not a child
            // and is not evaluated at run time.
            return Arrays.asList(Arrays.asList(
                   SourceIndexLength.class,
                   RubyNode.class,
                   RubyNode.class));
        }

        @Override
        public PublicMethodDefinedNode createNode(Object... arguments) {
            if (arguments.length != 3) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            // A null SourceIndexLength is accepted here and passed on unchanged to the superclass
            // constructor.
            if (!(arguments[0] == null || arguments[0] instanceof SourceIndexLength) ||
                !(arguments[1] == null || arguments[1] instanceof RubyNode) ||
                !(arguments[2] == null || arguments[2] instanceof RubyNode)) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create(((SourceIndexLength) arguments[0]), ((RubyNode) arguments[1]), ((RubyNode) arguments[2]));
        }

        public static NodeFactory<PublicMethodDefinedNode> getInstance() {
            if (publicMethodDefinedNodeFactoryInstance == null) {
                publicMethodDefinedNodeFactoryInstance = new PublicMethodDefinedNodeFactory();
            }
            return publicMethodDefinedNodeFactoryInstance;
        }

        public static PublicMethodDefinedNode create(SourceIndexLength sourceSection, RubyNode module, RubyNode name) {
            return new PublicMethodDefinedNodeGen(sourceSection, module, name);
        }

        @GeneratedBy(PublicMethodDefinedNode.class)
        public static final class PublicMethodDefinedNodeGen extends PublicMethodDefinedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private PublicMethodDefinedNodeGen(SourceIndexLength sourceSection, RubyNode module, RubyNode name) {
                super(sourceSection);
                module_ = module;
                // The name child is wrapped in a string coercion, as in the other method-defined
                // nodes, before being stored.
                name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    // The module child runs first; if it is not a DynamicObject, the name child is
                    // still evaluated before the unsupported error is raised.
                    moduleValue_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object nameValue = name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
                String nameValue_;
                try {
                    // A name that is not a Java String after coercion is reported along with the
                    // module value that was already computed.
                    nameValue_ = ModuleNodesFactory.PublicMethodDefinedNodeFactory.PublicMethodDefinedNodeGen.expectString(name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return isMethodDefined(moduleValue_, nameValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {module_, name_}, moduleValue, nameValue);
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return ((String) value);
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    @GeneratedBy(ProtectedMethodDefinedNode.class)
    public static final class ProtectedMethodDefinedNodeFactory implements NodeFactory<ProtectedMethodDefinedNode> {

        private static ProtectedMethodDefinedNodeFactory protectedMethodDefinedNodeFactoryInstance;

        private ProtectedMethodDefinedNodeFactory() {
        }

        @Override
        public Class<ProtectedMethodDefinedNode> getNodeClass() {
            return ProtectedMethodDefinedNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                   RubyNode.class,
                   RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                   SourceIndexLength.class,
                   RubyNode.class,
                   RubyNode.class));
        }

        @Override
        public ProtectedMethodDefinedNode createNode(Object... arguments) {
            if (arguments.length != 3) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if (!(arguments[0] == null || arguments[0] instanceof SourceIndexLength) ||
                !(arguments[1] == null || arguments[1] instanceof RubyNode) ||
                !(arguments[2] == null || arguments[2] instanceof RubyNode)) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create(((SourceIndexLength) arguments[0]), ((RubyNode) arguments[1]), ((RubyNode) arguments[2]));
        }

        public static NodeFactory<ProtectedMethodDefinedNode> getInstance() {
            if (protectedMethodDefinedNodeFactoryInstance == null) {
                protectedMethodDefinedNodeFactoryInstance = new ProtectedMethodDefinedNodeFactory();
            }
            return protectedMethodDefinedNodeFactoryInstance;
        }

        public static ProtectedMethodDefinedNode create(SourceIndexLength sourceSection, RubyNode module, RubyNode name) {
            return new ProtectedMethodDefinedNodeGen(sourceSection, module, name);
        }

        @GeneratedBy(ProtectedMethodDefinedNode.class)
        public static final class ProtectedMethodDefinedNodeGen extends ProtectedMethodDefinedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private ProtectedMethodDefinedNodeGen(SourceIndexLength sourceSection, RubyNode module, RubyNode name) {
                super(sourceSection);
                module_ = module;
                // The name child is coerced to a String in the same way as in the public and
                // private variants, so the execute logic below is identical across all three.
                name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    // The evaluation order is module first, then name, the same as in the sibling
                    // nodes; a type failure on either still reports both values.
                    moduleValue_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object nameValue = name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
                String nameValue_;
                try {
                    nameValue_ = ModuleNodesFactory.ProtectedMethodDefinedNodeFactory.ProtectedMethodDefinedNodeGen.expectString(name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return isMethodDefined(moduleValue_, nameValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {module_, name_}, moduleValue, nameValue);
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return ((String) value);
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    @GeneratedBy(PrivateMethodDefinedNode.class)
    public static final class PrivateMethodDefinedNodeFactory implements NodeFactory<PrivateMethodDefinedNode> {

        private static PrivateMethodDefinedNodeFactory privateMethodDefinedNodeFactoryInstance;

        private PrivateMethodDefinedNodeFactory() {
        }

        @Override
        public Class<PrivateMethodDefinedNode> getNodeClass() {
            return PrivateMethodDefinedNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                   RubyNode.class,
                   RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                   SourceIndexLength.class,
                   RubyNode.class,
                   RubyNode.class));
        }

        @Override
        public PrivateMethodDefinedNode createNode(Object... arguments) {
            if (arguments.length != 3) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if (!(arguments[0] == null || arguments[0] instanceof SourceIndexLength) ||
                !(arguments[1] == null || arguments[1] instanceof RubyNode) ||
                !(arguments[2] == null || arguments[2] instanceof RubyNode)) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create(((SourceIndexLength) arguments[0]), ((RubyNode) arguments[1]), ((RubyNode) arguments[2]));
        }

        public static NodeFactory<PrivateMethodDefinedNode> getInstance() {
            if (privateMethodDefinedNodeFactoryInstance == null) {
                privateMethodDefinedNodeFactoryInstance = new PrivateMethodDefinedNodeFactory();
            }
            return privateMethodDefinedNodeFactoryInstance;
        }

        public static PrivateMethodDefinedNode create(SourceIndexLength sourceSection, RubyNode module, RubyNode name) {
            return new PrivateMethodDefinedNodeGen(sourceSection, module, name);
        }

        @GeneratedBy(PrivateMethodDefinedNode.class)
        public static final class PrivateMethodDefinedNodeGen extends PrivateMethodDefinedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private PrivateMethodDefinedNodeGen(SourceIndexLength sourceSection, RubyNode module, RubyNode name) {
                super(sourceSection);
                module_ = module;
                // The name child is coerced to a String at construction time; only the value that
                // isMethodDefined receives is checked at run time.
                name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    // The module must evaluate to a DynamicObject; otherwise the name child is
                    // still run so that the error carries both argument values.
                    moduleValue_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object nameValue = name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
                String nameValue_;
                try {
                    // Non-String names, including null, fall into the unsupported path together
                    // with the module value that was already evaluated.
                    nameValue_ = ModuleNodesFactory.PrivateMethodDefinedNodeFactory.PrivateMethodDefinedNodeGen.expectString(name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return isMethodDefined(moduleValue_, nameValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {module_, name_}, moduleValue, nameValue);
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return ((String) value);
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    @GeneratedBy(ModuleNodes.InstanceMethodsNode.class)
    public static final class InstanceMethodsNodeFactory implements NodeFactory<ModuleNodes.InstanceMethodsNode> {

        private static InstanceMethodsNodeFactory instanceMethodsNodeFactoryInstance;

        private InstanceMethodsNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.InstanceMethodsNode> getNodeClass() {
            return ModuleNodes.InstanceMethodsNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public ModuleNodes.InstanceMethodsNode createNode(Object... arguments) {
            // Null elements are accepted because a null passes the instanceof check. The cast
            // still succeeds, and a null child is stored.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.InstanceMethodsNode> getInstance() {
            // The factory is created lazily on first request and reused for every call after that.
            if (instanceMethodsNodeFactoryInstance == null) {
                instanceMethodsNodeFactoryInstance = new InstanceMethodsNodeFactory();
            }
            return instanceMethodsNodeFactoryInstance;
        }

        public static ModuleNodes.InstanceMethodsNode create(RubyNode module, RubyNode includeAncestors) {
            return new InstanceMethodsNodeGen(module, includeAncestors);
        }

        @GeneratedBy(ModuleNodes.InstanceMethodsNode.class)
        public static final class InstanceMethodsNodeGen extends ModuleNodes.InstanceMethodsNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode includeAncestors_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private InstanceMethodsNodeGen(RubyNode module, RubyNode includeAncestors) {
                this.module_ = module;
                // The raw child is wrapped by coerceToBoolean, so executeBoolean below is only
                // expected to fail when the coercion cannot produce a boolean.
                this.includeAncestors_ = coerceToBoolean(includeAncestors);
            }

            @Override
            public NodeCost getCost() {
                // There is one fixed path with no specialization chain, so the reported cost is
                // always monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Both entry points share the typed path, so they have the same evaluation order
                // and the same errors.
                return executeDynamicObject(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeDynamicObject(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated here, so the exception reports both
                    // operand values and every child runs in the same order as on the normal path.
                    Object includeAncestorsValue = this.includeAncestors_.execute(frameValue);
                    throw unsupported(ex.getResult(), includeAncestorsValue);
                }

                boolean includeAncestorsValue_;
                try {
                    includeAncestorsValue_ = includeAncestors_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first child has already run, so its typed value is passed on with the
                    // unexpected result instead of running it again.
                    throw unsupported(moduleValue_, ex.getResult());
                }

                return instanceMethods(moduleValue_, includeAncestorsValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object includeAncestorsValue) {
                if (!seenUnsupported0) {
                    // The flag is compilation-final, so the first unsupported value discards
                    // compiled code that assumed it could not happen. Later failures skip the
                    // deoptimization and only build the exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // The flag is set after the transfer so the write happens in the interpreter,
                    // where compiled code can see the new value.
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.includeAncestors_}, new Object[] {moduleValue, includeAncestorsValue});
            }

        }
    }

    @GeneratedBy(ModuleNodes.InstanceMethodNode.class)
    public static final class InstanceMethodNodeFactory implements NodeFactory<ModuleNodes.InstanceMethodNode> {

        private static InstanceMethodNodeFactory instanceMethodNodeFactoryInstance;

        private InstanceMethodNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.InstanceMethodNode> getNodeClass() {
            return ModuleNodes.InstanceMethodNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public ModuleNodes.InstanceMethodNode createNode(Object... arguments) {
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.InstanceMethodNode> getInstance() {
            if (instanceMethodNodeFactoryInstance == null) {
                instanceMethodNodeFactoryInstance = new InstanceMethodNodeFactory();
            }
            return instanceMethodNodeFactoryInstance;
        }

        public static ModuleNodes.InstanceMethodNode create(RubyNode module, RubyNode name) {
            return new InstanceMethodNodeGen(module, name);
        }

        @GeneratedBy(ModuleNodes.InstanceMethodNode.class)
        public static final class InstanceMethodNodeGen extends ModuleNodes.InstanceMethodNode implements SpecializedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @Node.Child private BaseNode_ specialization_;

            private InstanceMethodNodeGen(RubyNode module, RubyNode name) {
                this.module_ = module;
                // The name child is wrapped by coerceToString, so the String guard in the
                // specialization normally matches.
                this.name_ = coerceToString(name);
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost comes from the current head of the chain, so it changes as the chain is
                // rewritten from uninitialized to specialized.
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
                // A copied tree still has specialization nodes that point at the original root.
                // updateRoot points them at the copy so children are read from the right node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.InstanceMethodNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * This is compilation-final because it only changes through setRoot when the tree
                 * is copied. Compiled code may treat it as constant.
                 */
                @CompilerDirectives.CompilationFinal protected InstanceMethodNodeGen root;

                BaseNode_(InstanceMethodNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // The cast holds because only this root class ever owns these specialization
                    // nodes.
                    this.root = (InstanceMethodNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order of the children must match the order of the values in
                    // acceptAndExecute and executeDynamicObject_: module first, then name.
                    return new Node[] {root.module_, root.name_};
                }

                /**
                 * This is the entry point used when the chain is rewritten. It re-runs the current
                 * head with values that were already evaluated, so the children are not executed
                 * twice.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object moduleValue, Object nameValue) {
                    // The frame is cast because the specialization methods take a VirtualFrame.
                    return executeDynamicObject_((VirtualFrame) frameValue, moduleValue, nameValue);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue);

                public Object execute(VirtualFrame frameValue) {
                    // Both children are evaluated as plain objects. The type checks happen later,
                    // in each specialization's guard.
                    Object moduleValue_ = root.module_.execute(frameValue);
                    Object nameValue_ = root.name_.execute(frameValue);
                    return executeDynamicObject_(frameValue, moduleValue_, nameValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object moduleValue, Object nameValue) {
                    // This must be the same check as the guard in InstanceMethodNode_. Otherwise a
                    // node could be created that never accepts the values that caused it to be
                    // created.
                    if (moduleValue instanceof DynamicObject && nameValue instanceof String) {
                        // Each new specialization gets its own profile, so error branches are
                        // tracked per call site.
                        BranchProfile errorProfile1 = BranchProfile.create();
                        return InstanceMethodNode_.create(root, errorProfile1);
                    }

                    // Null means that no specialization accepts these values.
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.InstanceMethodNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InstanceMethodNodeGen root) {
                    // Integer.MAX_VALUE as the index keeps the uninitialized node last in the
                    // chain, behind every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue) {
                    // The cast assumes the value returned by uninitialized comes from a
                    // specialization that returns a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, moduleValue, nameValue);
                }

                static BaseNode_ create(InstanceMethodNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "instanceMethod(DynamicObject, String, BranchProfile)", value = ModuleNodes.InstanceMethodNode.class)
            private static final class InstanceMethodNode_ extends BaseNode_ {

                private final BranchProfile errorProfile;

                InstanceMethodNode_(InstanceMethodNodeGen root, BranchProfile errorProfile) {
                    // Index 1 places this specialization before the uninitialized node, which uses
                    // the highest index.
                    super(root, 1);
                    this.errorProfile = errorProfile;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue) {
                    // Values that fail the guard are passed down the chain instead of throwing
                    // here, so the chain can be extended with a new specialization.
                    if (moduleValue instanceof DynamicObject && nameValue instanceof String) {
                        DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                        String nameValue_ = (String) nameValue;
                        // The profile is kept in a field, so the same instance is reused on every
                        // call through this node.
                        return root.instanceMethod(moduleValue_, nameValue_, errorProfile);
                    }

                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue);
                }

                static BaseNode_ create(InstanceMethodNodeGen root, BranchProfile errorProfile) {
                    return new InstanceMethodNode_(root, errorProfile);
                }

            }

        }
    }

    @GeneratedBy(ModuleNodes.PrivateConstantNode.class)
    public static final class PrivateConstantNodeFactory implements NodeFactory<ModuleNodes.PrivateConstantNode> {

        private static PrivateConstantNodeFactory privateConstantNodeFactoryInstance;

        private PrivateConstantNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.PrivateConstantNode> getNodeClass() {
            return ModuleNodes.PrivateConstantNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // The node signature is one array, while the execution signature lists two children.
            // The constructor splits the array into those two children.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.PrivateConstantNode createNode(Object... arguments) {
            // A single RubyNode array is expected. A null array is allowed and leaves both
            // children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PrivateConstantNode> getInstance() {
            if (privateConstantNodeFactoryInstance == null) {
                privateConstantNodeFactoryInstance = new PrivateConstantNodeFactory();
            }
            return privateConstantNodeFactoryInstance;
        }

        public static ModuleNodes.PrivateConstantNode create(RubyNode[] arguments) {
            return new PrivateConstantNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.PrivateConstantNode.class)
        public static final class PrivateConstantNodeGen extends ModuleNodes.PrivateConstantNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PrivateConstantNodeGen(RubyNode[] arguments) {
                // A null array, or one with fewer than two elements, leaves the missing children
                // null. For example, an array of length 1 sets only arguments0_, so execute would
                // fail on arguments1_.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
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
                    // The second child is still evaluated, so the exception carries both values
                    // and the order of evaluation matches the normal path.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }

                Object[] arguments1Value_;
                try {
                    // The second operand must come back as an Object array. Any other result is
                    // reported as unsupported, together with the first operand that was already
                    // evaluated.
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }

                return privateConstant(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    // This is the same one-time invalidation as in the other nodes. Only the first
                    // unsupported value discards compiled code.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }


    @GeneratedBy(ModuleNodes.DeprecateConstantNode.class)
    public static final class DeprecateConstantNodeFactory implements NodeFactory<ModuleNodes.DeprecateConstantNode> {

        private static DeprecateConstantNodeFactory deprecateConstantNodeFactoryInstance;

        private DeprecateConstantNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.DeprecateConstantNode> getNodeClass() {
            return ModuleNodes.DeprecateConstantNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.DeprecateConstantNode createNode(Object... arguments) {
            // A single RubyNode array is expected. A null array is allowed and leaves both
            // children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.DeprecateConstantNode> getInstance() {
            if (deprecateConstantNodeFactoryInstance == null) {
                deprecateConstantNodeFactoryInstance = new DeprecateConstantNodeFactory();
            }
            return deprecateConstantNodeFactoryInstance;
        }

        public static ModuleNodes.DeprecateConstantNode create(RubyNode[] arguments) {
            return new DeprecateConstantNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.DeprecateConstantNode.class)
        public static final class DeprecateConstantNodeGen extends ModuleNodes.DeprecateConstantNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private DeprecateConstantNodeGen(RubyNode[] arguments) {
                // A null array, or one with fewer than two elements, leaves the missing children
                // null. Only elements 0 and 1 are read, and any extra elements are ignored.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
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
                    // The second child is still evaluated, so the exception carries both values
                    // and the order of evaluation matches the normal path.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }

                Object[] arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }

                return deprecateConstant(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    // Only the first unsupported value discards compiled code. After that, the
                    // compilation-final flag stays true.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }


    @GeneratedBy(ModuleNodes.PublicConstantNode.class)
    public static final class PublicConstantNodeFactory implements NodeFactory<ModuleNodes.PublicConstantNode> {

        private static PublicConstantNodeFactory publicConstantNodeFactoryInstance;

        private PublicConstantNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.PublicConstantNode> getNodeClass() {
            return ModuleNodes.PublicConstantNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.PublicConstantNode createNode(Object... arguments) {
            // A single RubyNode array is expected. A null array is allowed and leaves both
            // children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PublicConstantNode> getInstance() {
            if (publicConstantNodeFactoryInstance == null) {
                publicConstantNodeFactoryInstance = new PublicConstantNodeFactory();
            }
            return publicConstantNodeFactoryInstance;
        }

        public static ModuleNodes.PublicConstantNode create(RubyNode[] arguments) {
            return new PublicConstantNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.PublicConstantNode.class)
        public static final class PublicConstantNodeGen extends ModuleNodes.PublicConstantNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PublicConstantNodeGen(RubyNode[] arguments) {
                // A null array, or one with fewer than two elements, leaves the missing children
                // null. Only elements 0 and 1 are read, and any extra elements are ignored.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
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
                    // The second child is still evaluated, so the exception carries both values
                    // and the order of evaluation matches the normal path.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }

                Object[] arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }

                return publicConstant(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    // Only the first unsupported value discards compiled code. After that, the
                    // compilation-final flag stays true.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }

    @GeneratedBy(ModuleNodes.ProtectedNode.class)
    public static final class ProtectedNodeFactory implements NodeFactory<ModuleNodes.ProtectedNode> {

        private static ProtectedNodeFactory protectedNodeFactoryInstance;

        @GeneratedBy(ModuleNodes.ProtectedNode.class)
        public static final class ProtectedNodeGen extends ModuleNodes.ProtectedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * Takes the children as one array. A null array, or one shorter than two, leaves the
             * missing child null.
             */
            private ProtectedNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Compiled code treats this flag as a constant. Once it is set, later unsupported
             * calls do not invalidate compiled code again.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            public NodeCost getCost() {
                // There is only one specialization, so the cost is constant.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    // If the module child does not produce a DynamicObject, the symbols child is
                    // still evaluated before throwing. This keeps evaluation order and side
                    // effects the same as on the normal path, and lets the exception report both
                    // values.
                    moduleValue_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object symbolsValue = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), symbolsValue);
                }
                Object[] symbolsValue_;
                try {
                    // The symbols child must produce an Object[]. Any other result is reported
                    // together with the module value that was already computed.
                    symbolsValue_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return doProtected(frameValue, moduleValue_, symbolsValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // This runs the full execute for its side effects. The result, and any exception,
                // is not suppressed except for the discarded return value.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object symbolsValue) {
                if (!seenUnsupported0) {
                    // On the first unsupported call, this leaves compiled code and invalidates it
                    // so the code can be recompiled with the flag set. The flag is written only
                    // after the transfer, so the change is seen by the interpreter and not folded
                    // into stale compiled code.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The children are passed in the same order as the values, so index i of the node
                // array matches value i.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, moduleValue, symbolsValue);
            }
        }

        private ProtectedNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.ProtectedNode> getNodeClass() {
            return ModuleNodes.ProtectedNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Lists the two values execute evaluates, even though the node is built from a single
            // RubyNode[] (see getNodeSignatures).
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.ProtectedNode createNode(Object... arguments) {
            // Exactly one argument is accepted. A null argument is let through and reaches the
            // constructor as a null array, which leaves both children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created lazily on first call. The check and the assignment are not
         * synchronized.
         */
        public static NodeFactory<ModuleNodes.ProtectedNode> getInstance() {
            if (protectedNodeFactoryInstance == null) {
                protectedNodeFactoryInstance = new ProtectedNodeFactory();
            }
            return protectedNodeFactoryInstance;
        }

        /**
         * Builds a new node on every call. Only the factory itself is shared.
         */
        public static ModuleNodes.ProtectedNode create(RubyNode[] arguments) {
            return new ProtectedNodeGen(arguments);
        }

    }
    @GeneratedBy(ModuleNodes.RemoveClassVariableNode.class)
    public static final class RemoveClassVariableNodeFactory implements NodeFactory<ModuleNodes.RemoveClassVariableNode> {

        private static RemoveClassVariableNodeFactory removeClassVariableNodeFactoryInstance;

        @GeneratedBy(ModuleNodes.RemoveClassVariableNode.class)
        public static final class RemoveClassVariableNodeGen extends ModuleNodes.RemoveClassVariableNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;

            private RemoveClassVariableNodeGen(RubyNode module, RubyNode name) {
                this.module_ = module;
                // The name child is wrapped by coerceToString, so execute expects a String from
                // it. Anything else still fails in expectString.
                this.name_ = coerceToString(name);
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Same ordering rule as above: the name child runs even when the module value
                    // is already unusable, so both values can be reported.
                    Object nameValue = this.name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
                String nameValue_;
                try {
                    // The generic execute result is narrowed by hand, because the specialization
                    // accepts only a String name.
                    nameValue_ = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return removeClassVariableString(moduleValue_, nameValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still runs both children and the removal. Only the return value is dropped.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.name_}, moduleValue, nameValue);
            }

            /**
             * Narrows a generic result to String. A null value is not a String, so null is
             * rejected here too.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }

        private RemoveClassVariableNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.RemoveClassVariableNode> getNodeClass() {
            return ModuleNodes.RemoveClassVariableNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public ModuleNodes.RemoveClassVariableNode createNode(Object... arguments) {
            // Exactly two arguments, each a RubyNode or null. A null is passed on unchecked as a
            // null child.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.RemoveClassVariableNode> getInstance() {
            if (removeClassVariableNodeFactoryInstance == null) {
                removeClassVariableNodeFactoryInstance = new RemoveClassVariableNodeFactory();
            }
            return removeClassVariableNodeFactoryInstance;
        }

        /**
         * Builds a new node on every call, and wraps the name child as described in the
         * constructor.
         */
        public static ModuleNodes.RemoveClassVariableNode create(RubyNode module, RubyNode name) {
            return new RemoveClassVariableNodeGen(module, name);
        }

    }
    @GeneratedBy(ModuleNodes.RemoveConstNode.class)
    public static final class RemoveConstNodeFactory implements NodeFactory<ModuleNodes.RemoveConstNode> {

        private static RemoveConstNodeFactory removeConstNodeFactoryInstance;

        @GeneratedBy(ModuleNodes.RemoveConstNode.class)
        public static final class RemoveConstNodeGen extends ModuleNodes.RemoveConstNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;

            private RemoveConstNodeGen(RubyNode module, RubyNode name) {
                this.module_ = module;
                // As with class variables, the name is coerced to a String before removeConstant
                // sees it.
                this.name_ = coerceToString(name);
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Evaluated before the throw so that the name child's side effects still
                    // happen and its value is reported.
                    Object nameValue = this.name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
                String nameValue_;
                try {
                    // Only a String name reaches removeConstant. Other results go to unsupported
                    // along with the module.
                    nameValue_ = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return removeConstant(moduleValue_, nameValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still runs both children and removeConstant. Only the return value is dropped.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.name_}, moduleValue, nameValue);
            }

            /**
             * Same narrowing as in RemoveClassVariableNodeGen, so null and non-String values are
             * rejected.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }

        private RemoveConstNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.RemoveConstNode> getNodeClass() {
            return ModuleNodes.RemoveConstNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public ModuleNodes.RemoveConstNode createNode(Object... arguments) {
            // Two arguments are required. Each must be a RubyNode or null.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.RemoveConstNode> getInstance() {
            if (removeConstNodeFactoryInstance == null) {
                removeConstNodeFactoryInstance = new RemoveConstNodeFactory();
            }
            return removeConstNodeFactoryInstance;
        }

        public static ModuleNodes.RemoveConstNode create(RubyNode module, RubyNode name) {
            return new RemoveConstNodeGen(module, name);
        }

    }
    @GeneratedBy(ModuleNodes.RemoveMethodNode.class)
    public static final class RemoveMethodNodeFactory implements NodeFactory<ModuleNodes.RemoveMethodNode> {

        private static RemoveMethodNodeFactory removeMethodNodeFactoryInstance;

        @GeneratedBy(ModuleNodes.RemoveMethodNode.class)
        public static final class RemoveMethodNodeGen extends ModuleNodes.RemoveMethodNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * A null array, or one shorter than two, leaves the missing children null.
             */
            private RemoveMethodNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The symbols child is evaluated before the throw, which keeps evaluation
                    // order and reports both values.
                    Object symbolsValue = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), symbolsValue);
                }
                Object[] symbolsValue_;
                try {
                    // removeMethods receives the symbols as an Object[] only.
                    symbolsValue_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return removeMethods(frameValue, moduleValue_, symbolsValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still performs the removal. Only the return value is dropped.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object symbolsValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, moduleValue, symbolsValue);
            }
        }

        private RemoveMethodNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.RemoveMethodNode> getNodeClass() {
            return ModuleNodes.RemoveMethodNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.RemoveMethodNode createNode(Object... arguments) {
            // Exactly one argument is accepted. Null is allowed and becomes a null children array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.RemoveMethodNode> getInstance() {
            if (removeMethodNodeFactoryInstance == null) {
                removeMethodNodeFactoryInstance = new RemoveMethodNodeFactory();
            }
            return removeMethodNodeFactoryInstance;
        }

        public static ModuleNodes.RemoveMethodNode create(RubyNode[] arguments) {
            return new RemoveMethodNodeGen(arguments);
        }

    }
    @GeneratedBy(ModuleNodes.ToSNode.class)
    public static final class ToSNodeFactory implements NodeFactory<ModuleNodes.ToSNode> {

        private static ToSNodeFactory toSNodeFactoryInstance;

        @GeneratedBy(ModuleNodes.ToSNode.class)
        public static final class ToSNodeGen extends ModuleNodes.ToSNode {

            @Node.Child private RubyNode arguments0_;

            /**
             * Only the first element is used. Any further elements of the array are ignored, and a
             * null or empty array leaves the child null.
             */
            private ToSNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // With a single child there is nothing else to evaluate before reporting the
                    // failure.
                    throw unsupported(ex.getResult());
                }
                return toS(frameValue, moduleValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still evaluates toS. Only the resulting value is dropped.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, moduleValue);
            }
        }

        private ToSNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.ToSNode> getNodeClass() {
            return ModuleNodes.ToSNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // There is one execution value, the module, even though the node is built from an
            // array.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.ToSNode createNode(Object... arguments) {
            // Exactly one argument is accepted. Null is allowed and becomes a null array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.ToSNode> getInstance() {
            if (toSNodeFactoryInstance == null) {
                toSNodeFactoryInstance = new ToSNodeFactory();
            }
            return toSNodeFactoryInstance;
        }

        public static ModuleNodes.ToSNode create(RubyNode[] arguments) {
            return new ToSNodeGen(arguments);
        }

    }
    @GeneratedBy(ModuleNodes.UndefMethodNode.class)
    public static final class UndefMethodNodeFactory implements NodeFactory<ModuleNodes.UndefMethodNode> {

        private static UndefMethodNodeFactory undefMethodNodeFactoryInstance;

        @GeneratedBy(ModuleNodes.UndefMethodNode.class)
        public static final class UndefMethodNodeGen extends ModuleNodes.UndefMethodNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * A null array, or one shorter than two, leaves the missing children null.
             */
            private UndefMethodNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The names child is evaluated before the throw, keeping the evaluation order
                    // and reporting both values.
                    Object namesValue = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), namesValue);
                }
                Object[] namesValue_;
                try {
                    // undefMethods receives the names as an Object[] only. Other results are
                    // reported together with the module.
                    namesValue_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return undefMethods(frameValue, moduleValue_, namesValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still performs the undefinition. Only the return value is dropped.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object namesValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, moduleValue, namesValue);
            }
        }

        private UndefMethodNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.UndefMethodNode> getNodeClass() {
            return ModuleNodes.UndefMethodNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.UndefMethodNode createNode(Object... arguments) {
            // Exactly one argument is accepted. Null is allowed and becomes a null array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.UndefMethodNode> getInstance() {
            if (undefMethodNodeFactoryInstance == null) {
                undefMethodNodeFactoryInstance = new UndefMethodNodeFactory();
            }
            return undefMethodNodeFactoryInstance;
        }

        public static ModuleNodes.UndefMethodNode create(RubyNode[] arguments) {
            return new UndefMethodNodeGen(arguments);
        }

    }

    @GeneratedBy(ModuleNodes.SetVisibilityNode.class)
    public static final class SetVisibilityNodeGen extends ModuleNodes.SetVisibilityNode {

        @Child private RubyNode module_;
        @Child private RubyNode names_;

        private SetVisibilityNodeGen(Visibility visibility, RubyNode module, RubyNode names) {
            super(visibility);
            this.module_ = module;
            this.names_ = names;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public DynamicObject executeSetVisibility(VirtualFrame frameValue, DynamicObject moduleValue, Object[] namesValue) {
            return setVisibility(frameValue, moduleValue, namesValue);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            DynamicObject moduleValue_;
            try {
                moduleValue_ = module_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // The names child is still evaluated before the error is raised, so its side
                // effects happen even when the module value has the wrong type.
                Object namesValue = this.names_.execute(frameValue);
                throw unsupported(ex.getResult(), namesValue);
            }
            Object[] namesValue_;
            try {
                namesValue_ = this.names_.executeObjectArray(frameValue);
            } catch (UnexpectedResultException ex) {
                throw unsupported(moduleValue_, ex.getResult());
            }
            return setVisibility(frameValue, moduleValue_, namesValue_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * The first unsupported input deoptimizes and sets a compilation-final flag, so compiled
         * code is invalidated only once; later failures just build the exception.
         */
        private UnsupportedSpecializationException unsupported(Object moduleValue, Object namesValue) {
            if (!seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.names_}, new Object[] {moduleValue, namesValue});
        }

        @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

        public static ModuleNodes.SetVisibilityNode create(Visibility visibility, RubyNode module, RubyNode names) {
            return new SetVisibilityNodeGen(visibility, module, names);
        }

    }
    @GeneratedBy(ModuleNodes.SetMethodVisibilityNode.class)
    public static final class SetMethodVisibilityNodeGen extends ModuleNodes.SetMethodVisibilityNode implements SpecializedNode {

        @Child private RubyNode module_;
        @Child private RubyNode name_;
        /**
         * Head of the specialization chain. Every execute call is delegated here, and the chain is
         * rewritten in place as new argument types are seen.
         */
        @Child private BaseNode_ specialization_;

        private SetMethodVisibilityNodeGen(Visibility visibility, RubyNode module, RubyNode name) {
            super(visibility);
            this.module_ = module;
            this.name_ = name;
            // Every node starts uninitialized; the first execution rewrites this chain according
            // to the argument types it sees.
            this.specialization_ = UninitializedNode_.create(this);
        }

        @Override
        public NodeCost getCost() {
            return specialization_.getNodeCost();
        }

        @Override
        public DynamicObject executeSetMethodVisibility(VirtualFrame frameValue, DynamicObject moduleValue, Object nameValue) {
            return specialization_.executeDynamicObject1(frameValue, moduleValue, nameValue);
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
            // After a plain deep copy, the specialization nodes still point at the old root.
            // updateRoot rebinds them to the copy so they read its children.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        @GeneratedBy(ModuleNodes.SetMethodVisibilityNode.class)
        private abstract static class BaseNode_ extends SpecializationNode {

            /**
             * This field is compilation-final, so compiled code treats the root as constant.
             * setRoot may only change it when the node is copied, never during execution.
             */
            @CompilerDirectives.CompilationFinal protected SetMethodVisibilityNodeGen root;

            BaseNode_(SetMethodVisibilityNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final void setRoot(Node root) {
                this.root = (SetMethodVisibilityNodeGen) root;
            }

            @Override
            protected final Node[] getSuppliedChildren() {
                return new Node[] {root.module_, root.name_};
            }

            @Override
            public final Object acceptAndExecute(Frame frameValue, Object moduleValue, Object nameValue) {
                return executeDynamicObject_((VirtualFrame) frameValue, moduleValue, nameValue);
            }

            public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue);

            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject moduleValue, Object nameValue) {
                return executeDynamicObject_(frameValue, moduleValue, nameValue);
            }

            public Object execute(VirtualFrame frameValue) {
                Object moduleValue_ = root.module_.execute(frameValue);
                Object nameValue_ = root.name_.execute(frameValue);
                return executeDynamicObject_(frameValue, moduleValue_, nameValue_);
            }

            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * This is called when no existing specialization matches. Only a DynamicObject module
             * gets a specialization, and each one has its own BranchProfile. Any other type
             * returns null, which the DSL reports as an unsupported specialization.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object moduleValue, Object nameValue) {
                if (moduleValue instanceof DynamicObject) {
                    BranchProfile errorProfile = BranchProfile.create();
                    return SetMethodVisibilityNode_.create(root, errorProfile);
                }
                return null;
            }

            protected final BaseNode_ getNext() {
                return (BaseNode_) next;
            }

        }
        @GeneratedBy(methodName = "setMethodVisibility(VirtualFrame, DynamicObject, Object, BranchProfile)", value = ModuleNodes.SetMethodVisibilityNode.class)
        private static final class SetMethodVisibilityNode_ extends BaseNode_ {

            private final BranchProfile errorProfile;

            SetMethodVisibilityNode_(SetMethodVisibilityNodeGen root, BranchProfile errorProfile) {
                super(root, 1);
                this.errorProfile = errorProfile;
            }

            /**
             * The caller has already typed the module as a DynamicObject, so the instanceof guard
             * in executeDynamicObject_ can be skipped.
             */
            @Override
            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject moduleValue, Object nameValue) {
                return root.setMethodVisibility(frameValue, moduleValue, nameValue, errorProfile);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue) {
                if (moduleValue instanceof DynamicObject) {
                    DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                    return root.setMethodVisibility(frameValue, moduleValue_, nameValue, errorProfile);
                } else {
                    // A module that is not a DynamicObject falls through to the next node in the
                    // chain, which ends at the uninitialized node and triggers re-specialization.
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue);
                }
            }

            static BaseNode_ create(SetMethodVisibilityNodeGen root, BranchProfile errorProfile) {
                return new SetMethodVisibilityNode_(root, errorProfile);
            }

        }
        @GeneratedBy(ModuleNodes.SetMethodVisibilityNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(SetMethodVisibilityNodeGen root) {
                // Integer.MAX_VALUE keeps this node ordered last in the chain, so concrete
                // specializations are always tried before it.
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue) {
                // The cast holds because the only specialization returns a DynamicObject; an
                // unsupported input throws before anything is returned.
                return (DynamicObject) uninitialized(frameValue, moduleValue, nameValue);
            }

            static BaseNode_ create(SetMethodVisibilityNodeGen root) {
                return new UninitializedNode_(root);
            }

        }

        public static ModuleNodes.SetMethodVisibilityNode create(Visibility visibility, RubyNode module, RubyNode name) {
            return new SetMethodVisibilityNodeGen(visibility, module, name);
        }

    }
    @GeneratedBy(ModuleNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements NodeFactory<ModuleNodes.AllocateNode> {

        /**
         * This lazy singleton is not synchronized. Concurrent first calls may each create an
         * instance, which is harmless because the factory has no state.
         */
        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.AllocateNode> getNodeClass() {
            return ModuleNodes.AllocateNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class
                )
            );
        }

        @Override
        public ModuleNodes.AllocateNode createNode(Object... arguments) {
            // A null array is accepted along with a RubyNode[], so a node can be built with no
            // argument child.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) (RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static ModuleNodes.AllocateNode create(RubyNode[] arguments) {
            return new AllocateNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends ModuleNodes.AllocateNode {

            @Child private RubyNode arguments0_;

            private AllocateNodeGen(RubyNode[] arguments) {
                // Only the first element is used; any extra elements are ignored. A null or empty
                // array leaves the child null, and execute would then fail when it dereferences
                // it.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The node has only one specialization, so a non-DynamicObject result cannot
                    // be handled. It becomes an UnsupportedSpecializationException, and no node
                    // rewrite happens.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

        }
    }
    @GeneratedBy(ModuleNodes.IsSingletonClassNode.class)
    public static final class IsSingletonClassNodeFactory implements NodeFactory<ModuleNodes.IsSingletonClassNode> {

        private static IsSingletonClassNodeFactory isSingletonClassNodeFactoryInstance;

        private IsSingletonClassNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.IsSingletonClassNode> getNodeClass() {
            return ModuleNodes.IsSingletonClassNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class
                )
            );
        }

        @Override
        public ModuleNodes.IsSingletonClassNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) (RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.IsSingletonClassNode> getInstance() {
            if (isSingletonClassNodeFactoryInstance == null) {
                isSingletonClassNodeFactoryInstance = new IsSingletonClassNodeFactory();
            }
            return isSingletonClassNodeFactoryInstance;
        }

        public static ModuleNodes.IsSingletonClassNode create(RubyNode[] arguments) {
            return new IsSingletonClassNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.IsSingletonClassNode.class)
        public static final class IsSingletonClassNodeGen extends ModuleNodes.IsSingletonClassNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private IsSingletonClassNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.IsSingletonClassNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IsSingletonClassNodeGen root;

                BaseNode_(IsSingletonClassNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IsSingletonClassNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * The order of these checks decides which specialization is created. A non-class
                 * DynamicObject gets doModule, and a class gets doClass. Because the two guards
                 * are complements, any DynamicObject matches one of them. Anything else returns
                 * null and is unsupported.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyClass(arguments0Value_)) {
                            return ModuleNode_.create(root);
                        }
                        if (RubyGuards.isRubyClass(arguments0Value_)) {
                            return ClassNode_.create(root);
                        }
                    }
                    return null;
                }

                /**
                 * This wrapper is used once more than one specialization is active. It sits at the
                 * head with index 0 and forwards to the chain behind it.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }
            @GeneratedBy(methodName = "doModule(DynamicObject)", value = ModuleNodes.IsSingletonClassNode.class)
            private static final class ModuleNode_ extends BaseNode_ {

                ModuleNode_(IsSingletonClassNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // This guard must stay the exact complement of the one in ClassNode_.
                        // Otherwise a value could match both specializations or neither.
                        if (!RubyGuards.isRubyClass(arguments0Value_)) {
                            return root.doModule(arguments0Value_);
                        }
                    }
                    // A miss falls through the chain. With module then class, a DynamicObject
                    // misses at most one step before it matches.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(IsSingletonClassNodeGen root) {
                    return new ModuleNode_(root);
                }

            }
            @GeneratedBy(methodName = "doClass(DynamicObject)", value = ModuleNodes.IsSingletonClassNode.class)
            private static final class ClassNode_ extends BaseNode_ {

                ClassNode_(IsSingletonClassNodeGen root) {
                    // The index orders the chain, so doModule (1) is checked before doClass (2)
                    // whenever both are present.
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyClass(arguments0Value_)) {
                            return root.doClass(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(IsSingletonClassNodeGen root) {
                    return new ClassNode_(root);
                }

            }
            @GeneratedBy(ModuleNodes.IsSingletonClassNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IsSingletonClassNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // When a new specialization is added, polymorphicMerge keeps this wrapper at
                    // the head and inserts the new node behind it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // This node does no work of its own; dispatch is left entirely to the
                    // specialization nodes that follow it.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(IsSingletonClassNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(ModuleNodes.IsSingletonClassNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IsSingletonClassNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(IsSingletonClassNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

        }
    }

}
