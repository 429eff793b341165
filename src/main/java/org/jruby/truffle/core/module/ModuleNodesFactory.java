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

}
