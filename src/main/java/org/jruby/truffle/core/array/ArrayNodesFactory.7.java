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

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {


    @GeneratedBy(ArrayNodes.ClearNode.class)
    public static final class ClearNodeFactory implements NodeFactory<ArrayNodes.ClearNode> {
        private ClearNodeFactory() {
        }
        @Override
        public ArrayNodes.ClearNode createNode(Object... arguments) {
            // The factory accepts exactly one argument, which must be a RubyNode[] or null. Any
            // other shape is rejected rather than coerced.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        @Override
        public Class<ArrayNodes.ClearNode> getNodeClass() {
            return ArrayNodes.ClearNode.class;
        }
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList((Class<?>) RubyNode[].class));
        }

        private static ClearNodeFactory clearNodeFactoryInstance;
        /**
         * The singleton is created lazily without synchronization. Concurrent first calls may each
         * build an instance, but the instances are equivalent.
         */
        public static NodeFactory<ArrayNodes.ClearNode> getInstance() {
            if (clearNodeFactoryInstance == null) {
                clearNodeFactoryInstance = new ClearNodeFactory();
            }
            return clearNodeFactoryInstance;
        }

        public static ArrayNodes.ClearNode create(RubyNode[] arguments) {
            return new ClearNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.ClearNode.class)
        public static final class ClearNodeGen extends ArrayNodes.ClearNode implements SpecializedNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private ClearNodeGen(RubyNode[] arguments) {
                // Only the first element of the argument array is used, and it becomes the
                // receiver. A null or empty array leaves the child null.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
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
                // After a copy, the specialization chain's root references must point at the copy,
                // not the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.ClearNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The root is compilation-final, so it is treated as a constant in compiled code.
                 * It changes only through setRoot during copying.
                 */
                @CompilerDirectives.CompilationFinal protected ClearNodeGen root;

                BaseNode_(ClearNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ClearNodeGen) root;
                }

                /**
                 * The children are exposed in execution order: receiver first, then index, for the
                 * AtNode variant.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is evaluated once here, and the value is then dispatched
                    // through the chain.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The strategy is derived from the array itself and captured in the new
                        // node. That node then only serves arrays for which this strategy still
                        // matches; any other array falls through to the next node in the chain.
                        ArrayStrategy strategy1 = ArrayStrategy.of(arguments0Value_);
                        if (strategy1.matches(arguments0Value_)) {
                            SpecializationNode s = ClearNode_.create(root, strategy1);
                            // Caps the chain at 25 ClearNode_ entries that compare as the same.
                            // Past that, createNext returns null and the node goes no further down
                            // this path, which bounds growth when many distinct strategies are
                            // seen.
                            if (countSame(s) < 25) {
                                return s;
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

            @GeneratedBy(ArrayNodes.ClearNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ClearNodeGen root) {
                    // Integer.MAX_VALUE is the depth given to the uninitialized node, which sits
                    // at the chain's tail.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ClearNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.ClearNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ClearNodeGen root) {
                    // Depth 0 places the polymorphic node at the head, where it delegates to the
                    // specialized chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // The polymorphic node holds no logic of its own; each call goes to the first
                    // specialization in the chain.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ClearNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "clear(DynamicObject, ArrayStrategy)", value = ArrayNodes.ClearNode.class)
            private static final class ClearNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;

                ClearNode_(ClearNodeGen root, ArrayStrategy strategy) {
                    super(root, 1);
                    this.strategy = strategy;
                }

                /**
                 * Reports a match for any DynamicObject the cached strategy accepts. An existing
                 * entry is then reused for such an array instead of a duplicate strategy node
                 * being added.
                 */
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (strategy.matches(arguments0Value_)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (strategy.matches(arguments0Value_)) {
                            return root.clear(arguments0Value_, strategy);
                        }
                    }
                    // The array is not a DynamicObject or is held in a different storage than this
                    // node was built for. The next node in the chain handles it, which may
                    // specialize again.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ClearNodeGen root, ArrayStrategy strategy) {
                    return new ClearNode_(root, strategy);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.AtNode.class)
    public static final class AtNodeFactory implements NodeFactory<ArrayNodes.AtNode> {
        private AtNodeFactory() {
        }
        @Override
        public ArrayNodes.AtNode createNode(Object... arguments) {
            // Exactly two arguments are required, each either a RubyNode or null.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        @Override
        public Class<ArrayNodes.AtNode> getNodeClass() {
            return ArrayNodes.AtNode.class;
        }
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList((Class<?>) RubyNode.class, (Class<?>) RubyNode.class));
        }

        private static AtNodeFactory atNodeFactoryInstance;
        public static NodeFactory<ArrayNodes.AtNode> getInstance() {
            if (atNodeFactoryInstance == null) {
                atNodeFactoryInstance = new AtNodeFactory();
            }
            return atNodeFactoryInstance;
        }

        public static ArrayNodes.AtNode create(RubyNode array, RubyNode index) {
            return new AtNodeGen(array, index);
        }

        @GeneratedBy(ArrayNodes.AtNode.class)
        public static final class AtNodeGen extends ArrayNodes.AtNode implements SpecializedNode {
            @Node.Child private RubyNode array_;
            @Node.Child private RubyNode index_;
            @CompilerDirectives.CompilationFinal private Class<?> indexType_;
            @Node.Child private BaseNode_ specialization_;

            private AtNodeGen(RubyNode array, RubyNode index) {
                this.array_ = array;
                // The index child is wrapped in a coercion node, so the value reaching at() is
                // converted toward an int first.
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.AtNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected AtNodeGen root;

                BaseNode_(AtNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (AtNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.array_, root.index_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    return execute_((VirtualFrame) frameValue, arrayValue, indexValue);
                }
                public abstract Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue);

                /**
                 * The array is evaluated before the index, which keeps Ruby's left-to-right
                 * argument order.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arrayValue_ = root.array_.execute(frameValue);
                    Object indexValue_ = executeIndex_(frameValue);
                    return execute_(frameValue, arrayValue_, indexValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object indexValue) {
                    // at() is chosen only when the index is an implicit integer. Any other index
                    // gives null, and the call is left to the generic specialization machinery.
                    if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue)) {
                        return AtNode_.create(root, indexValue);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Caches how the index child behaves so later runs can take the unboxed path. Null
                 * means not yet observed, int.class means the last probe produced an Integer, and
                 * Object.class means generic. The state only moves away from int.class, never
                 * back.
                 */
                protected final Object executeIndex_(Frame frameValue) {
                    Class<?> indexType_ = root.indexType_;
                    try {
                        if (indexType_ == int.class) {
                            return root.index_.executeInteger((VirtualFrame) frameValue);
                        } else if (indexType_ == null) {
                            // The first run leaves compiled code, because it writes a
                            // compilation-final field; compiled code that read the old null would
                            // otherwise stay stale.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.index_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.indexType_ = _type;
                            }
                        } else {
                            return root.index_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.indexType_= Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(ArrayNodes.AtNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AtNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
                    return uninitialized(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(AtNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.AtNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AtNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object indexValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, indexValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
                    return getNext().execute_(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(AtNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "at(DynamicObject, int)", value = ArrayNodes.AtNode.class)
            private static final class AtNode_ extends BaseNode_ {

                private final Class<?> indexImplicitType;

                /**
                 * Records which concrete type produced the integer index, taken from the value
                 * that triggered specialization. Only values of that same type take this node's
                 * path.
                 */
                AtNode_(AtNodeGen root, Object indexValue) {
                    super(root, 1);
                    this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    // Two at() specializations count as the same only if they also agree on the
                    // implicit integer source type. Entries for different index representations
                    // stay distinct in the chain.
                    return indexImplicitType == ((AtNode_) other).indexImplicitType;
                }

                /**
                 * Fast path that asks the children for typed values directly, rather than boxing
                 * them and going through execute_.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arrayValue_;
                    try {
                        arrayValue_ = root.array_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object indexValue = executeIndex_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), indexValue);
                    }

                    int indexValue_;
                    try {
                        // When the index was seen as a plain int, it is read unboxed. Otherwise
                        // the general path runs and the value is converted from the recorded
                        // implicit type.
                        if (indexImplicitType == int.class) {
                            indexValue_ = root.index_.executeInteger(frameValue);
                        } else {
                            Object indexValue__ = executeIndex_(frameValue);
                            indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arrayValue_, ex.getResult());
                    }

                    return root.at(arrayValue_, indexValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
                    if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                        return root.at(arrayValue_, indexValue_);
                    }
                    return getNext().execute_(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(AtNodeGen root, Object indexValue) {
                    return new AtNode_(root, indexValue);
                }
            }
        }
    }
}
