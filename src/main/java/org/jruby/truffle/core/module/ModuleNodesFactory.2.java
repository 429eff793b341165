package org.jruby.truffle.core.module;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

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
}
