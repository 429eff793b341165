package org.jruby.truffle.core.module;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

/**
 * Holds one factory per node of ModuleNodes. Each factory builds a node whose behaviour is picked
 * at run time by a chain of specialization nodes, keyed on whether the second argument is a Ruby
 * module.
 */
@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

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
}
