package org.jruby.truffle.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ArrayNodes.class)
@SuppressWarnings("unused")
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.DeleteNode.class)
    @SuppressWarnings("unused")
    public static final class DeleteNodeFactory implements NodeFactory<ArrayNodes.DeleteNode> {

        private DeleteNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.DeleteNode> getNodeClass() {
            return ArrayNodes.DeleteNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public ArrayNodes.DeleteNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be a RubyNode array or null; anything else
            // is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static DeleteNodeFactory deleteNodeFactoryInstance;

        /**
         * Created lazily without synchronization; concurrent first calls may build separate
         * factories, which all behave alike since the class has no state.
         */
        public static NodeFactory<ArrayNodes.DeleteNode> getInstance() {
            if (deleteNodeFactoryInstance == null) {
                deleteNodeFactoryInstance = new DeleteNodeFactory();
            }
            return deleteNodeFactoryInstance;
        }

        public static ArrayNodes.DeleteNode create(RubyNode[] arguments) {
            return new DeleteNodeFactory.DeleteNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.DeleteNode.class)
        @SuppressWarnings("unused")
        public static final class DeleteNodeGen extends ArrayNodes.DeleteNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private DeleteNodeFactory.DeleteNodeGen.BaseNode_ specialization_;

            private DeleteNodeGen(RubyNode[] arguments) {
                // A missing or short argument array leaves the remaining children null instead of
                // throwing.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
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

            /**
             * After copying, the specialization chain's root links are repointed to the copy so it
             * does not refer back to the original node.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.DeleteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final so compiled code can treat the root as a constant; it is only
                 * reset through setRoot when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected DeleteNodeFactory.DeleteNodeGen root;
                BaseNode_(DeleteNodeFactory.DeleteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (DeleteNodeFactory.DeleteNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_(((VirtualFrame) frameValue), arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Builds a delete node keyed to the array strategy of the first argument; any
                 * other first argument yields null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The strategy is taken from the array itself, and the node only serves
                        // arrays that this strategy matches.
                        ArrayStrategy strategy1 = ArrayStrategy.of(arguments0Value_);
                        SpecializationNode s;
                        if (strategy1.matches(arguments0Value_)) {
                            s = DeleteNode_.create(root, strategy1);
                            // Caps the chain at 25 delete nodes; past that, null is returned.
                            if (countSame(s) < 25) return s;
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final DeleteNodeFactory.DeleteNodeGen.BaseNode_ getNext() {
                    return (DeleteNodeFactory.DeleteNodeGen.BaseNode_) next;
                }
            }

            @GeneratedBy(ArrayNodes.DeleteNode.class)
            private static final class UninitializedNode_ extends DeleteNodeFactory.DeleteNodeGen.BaseNode_ {

                /**
                 * Integer.MAX_VALUE places this node last in the chain; reaching it triggers
                 * specialization for the actual arguments.
                 */
                UninitializedNode_(DeleteNodeFactory.DeleteNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static DeleteNodeFactory.DeleteNodeGen.BaseNode_ create(DeleteNodeFactory.DeleteNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.DeleteNode.class)
            private static final class PolymorphicNode_ extends DeleteNodeFactory.DeleteNodeGen.BaseNode_ {

                /**
                 * Index 0 places the polymorphic head ahead of all specialized nodes; it only
                 * forwards to the next node.
                 */
                PolymorphicNode_(DeleteNodeFactory.DeleteNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static DeleteNodeFactory.DeleteNodeGen.BaseNode_ create(DeleteNodeFactory.DeleteNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "delete(VirtualFrame, DynamicObject, Object, Object, ArrayStrategy)", value = ArrayNodes.DeleteNode.class)
            private static final class DeleteNode_ extends DeleteNodeFactory.DeleteNodeGen.BaseNode_ {

                private final ArrayStrategy strategy;

                DeleteNode_(DeleteNodeFactory.DeleteNodeGen root, ArrayStrategy strategy) {
                    // Index 1 orders this specialization between the polymorphic head (0) and the
                    // uninitialized tail.
                    super(root, 1);
                    this.strategy = strategy;
                }

                /**
                 * Decides whether an existing node already covers the given arguments, so that no
                 * duplicate node is added for the same strategy.
                 */
                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (strategy.matches(arguments0Value_)) {
                            return true;
                        }
                    }
                    return false;
                }

                /**
                 * Handles arrays that match this node's strategy and delegates anything else down
                 * the chain.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (strategy.matches(arguments0Value_)) {
                            return this.root.delete(frameValue, arguments0Value_, arguments1Value, arguments2Value, strategy);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static DeleteNodeFactory.DeleteNodeGen.BaseNode_ create(DeleteNodeFactory.DeleteNodeGen root, ArrayStrategy strategy) {
                    return new DeleteNode_(root, strategy);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.DeleteAtNode.class)
    @SuppressWarnings("unused")
    public static final class DeleteAtNodeFactory implements NodeFactory<ArrayNodes.DeleteAtNode> {

        private DeleteAtNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.DeleteAtNode> getNodeClass() {
            return ArrayNodes.DeleteAtNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode.class,
                            RubyNode.class));
        }

        @Override
        public ArrayNodes.DeleteAtNode createNode(Object... arguments) {
            // Accepts exactly two arguments, each a RubyNode or null, in array-then-index order.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static DeleteAtNodeFactory deleteAtNodeFactoryInstance;

        public static NodeFactory<ArrayNodes.DeleteAtNode> getInstance() {
            if (deleteAtNodeFactoryInstance == null) {
                deleteAtNodeFactoryInstance = new DeleteAtNodeFactory();
            }
            return deleteAtNodeFactoryInstance;
        }

        public static ArrayNodes.DeleteAtNode create(RubyNode array, RubyNode index) {
            return new DeleteAtNodeFactory.DeleteAtNodeGen(array, index);
        }

        @GeneratedBy(ArrayNodes.DeleteAtNode.class)
        @SuppressWarnings("unused")
        public static final class DeleteAtNodeGen extends ArrayNodes.DeleteAtNode implements SpecializedNode {

            @Child private RubyNode array_;
            @Child private RubyNode index_;
            /**
             * Null until the first run; afterwards int or Object, as learned by executeIndex_.
             */
            @CompilerDirectives.CompilationFinal private Class<?> indexType_;
            @Child private DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_ specialization_;

            private DeleteAtNodeGen(RubyNode array, RubyNode index) {
                this.array_ = array;
                // The index child is wrapped at construction, so every index read goes through
                // coerceOtherToInt.
                this.index_ = coerceOtherToInt(index);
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

            @GeneratedBy(ArrayNodes.DeleteAtNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected DeleteAtNodeFactory.DeleteAtNodeGen root;
                BaseNode_(DeleteAtNodeFactory.DeleteAtNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (DeleteAtNodeFactory.DeleteAtNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.array_, root.index_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    return execute_(((VirtualFrame) frameValue), arrayValue, indexValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The array is evaluated before the index, keeping Ruby's left-to-right
                    // argument order.
                    Object arrayValue_ = this.root.array_.execute(frameValue);
                    Object indexValue_ = this.executeIndex_(frameValue);
                    return execute_(frameValue, arrayValue_, indexValue_);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Builds a deleteAt node for the current arguments only when the array is a
                 * DynamicObject and the index is implicitly an integer; returns null when no
                 * specialization applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object indexValue) {
                    if ((arrayValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(indexValue)) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        ArrayStrategy strategy1 = ArrayStrategy.of(arrayValue_);
                        SpecializationNode s;
                        if (strategy1.matches(arrayValue_)) {
                            // Fresh binary profiles per node, so the branch statistics for
                            // negative and out-of-range indexes are not shared between array
                            // strategies.
                            ConditionProfile negativeIndexProfile1 = ConditionProfile.createBinaryProfile();
                            ConditionProfile notInBoundsProfile1 = ConditionProfile.createBinaryProfile();
                            s = DeleteAtNode_.create(root, indexValue, strategy1, negativeIndexProfile1, notInBoundsProfile1);
                            // Caps the chain at 25 nodes with the same specialization; past that,
                            // null is returned and the framework handles the rest without adding
                            // more.
                            if (countSame(s) < 25) return s;
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_ getNext() {
                    return (DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_) next;
                }

                /**
                 * Reads the index child and learns its result type on the first run: an Integer
                 * result fixes indexType_ to int so later runs call executeInteger and skip
                 * boxing; anything else fixes it to Object.
                 */
                protected final Object executeIndex_(Frame frameValue) {
                    Class<?> indexType_ = this.root.indexType_;

                    try {
                        if (indexType_ == int.class) {
                            return this.root.index_.executeInteger((VirtualFrame) frameValue);
                        } else if (indexType_ == null) {
                            // The type field is compilation-final, so compiled code that assumed
                            // the old null value must be invalidated before the field is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.index_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.indexType_ = _type;
                            }
                        }
                        return this.root.index_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        this.root.indexType_ = Object.class;
                        return ex.getResult();

                    }
                }
            }

            @GeneratedBy(ArrayNodes.DeleteAtNode.class)
            private static final class UninitializedNode_ extends DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_ {

                UninitializedNode_(DeleteAtNodeFactory.DeleteAtNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
                    return uninitialized(frameValue, arrayValue, indexValue);
                }

                static DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_ create(DeleteAtNodeFactory.DeleteAtNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.DeleteAtNode.class)
            private static final class PolymorphicNode_ extends DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_ {

                PolymorphicNode_(DeleteAtNodeFactory.DeleteAtNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object indexValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, indexValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
                    return this.getNext().execute_(frameValue, arrayValue, indexValue);
                }

                static DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_ create(DeleteAtNodeFactory.DeleteAtNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "deleteAt(DynamicObject, int, ArrayStrategy, ConditionProfile, ConditionProfile)", value = ArrayNodes.DeleteAtNode.class)
            private static final class DeleteAtNode_ extends DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_ {

                private final ArrayStrategy strategy;
                private final ConditionProfile negativeIndexProfile;
                private final ConditionProfile notInBoundsProfile;
                private final Class<?> indexImplicitType;

                DeleteAtNode_(DeleteAtNodeFactory.DeleteAtNodeGen root, Object indexValue, ArrayStrategy strategy, ConditionProfile negativeIndexProfile, ConditionProfile notInBoundsProfile) {
                    super(root, 1);
                    // Records which implicit integer representation the first index had; this node
                    // then only accepts indexes of that same representation.
                    this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
                    this.strategy = strategy;
                    this.negativeIndexProfile = negativeIndexProfile;
                    this.notInBoundsProfile = notInBoundsProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && indexImplicitType == ((DeleteAtNode_) other).indexImplicitType;
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arrayValue, Object indexValue) {
                    if ((arrayValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        if (strategy.matches(arrayValue_)) {
                            return true;
                        }
                    }
                    return false;
                }

                /**
                 * Fast path that asks the children for a DynamicObject and an int directly,
                 * avoiding boxing; any mismatch falls through to the next node in the chain with
                 * the values already computed, so no child is ever executed twice.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arrayValue_;
                    try {
                        arrayValue_ = this.root.array_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object indexValue = this.executeIndex_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), indexValue);
                    }
                    int indexValue_;
                    try {
                        // When the index was first seen as a plain int, the child is asked for an
                        // int; otherwise the general value is read and converted with the implicit
                        // integer rule fixed at creation.
                        if (indexImplicitType == int.class) {
                            indexValue_ = this.root.index_.executeInteger(frameValue);
                        } else {
                            Object indexValue__ = this.executeIndex_(frameValue);
                            indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                        }

                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, arrayValue_, ex.getResult());
                    }
                    if (strategy.matches(arrayValue_)) {
                        return this.root.deleteAt(arrayValue_, indexValue_, strategy, negativeIndexProfile, notInBoundsProfile);
                    }
                    return this.getNext().execute_(frameValue, arrayValue_, indexValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
                    if ((arrayValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                        if (strategy.matches(arrayValue_)) {
                            return this.root.deleteAt(arrayValue_, indexValue_, strategy, negativeIndexProfile, notInBoundsProfile);
                        }
                    }
                    return this.getNext().execute_(frameValue, arrayValue, indexValue);
                }

                static DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_ create(DeleteAtNodeFactory.DeleteAtNodeGen root, Object indexValue, ArrayStrategy strategy, ConditionProfile negativeIndexProfile, ConditionProfile notInBoundsProfile) {
                    return new DeleteAtNode_(root, indexValue, strategy, negativeIndexProfile, notInBoundsProfile);
                }
            }
        }
    }
}
