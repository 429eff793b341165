/*
 * Dispatches a read on a RubyArray, given an int index and an int length, to one of eleven read
 * methods of ArrayReadSliceNormalizedNode, chosen by guards on the index, the length and the
 * array's storage kind. The factory checks creation arguments and builds
 * ArrayReadSliceNormalizedNodeGen, which owns three child nodes and a chain of specialization
 * nodes whose head is specialization_. A call evaluates the children, then hands the values to the
 * chain head. Each link re-checks its types and guards, then either calls its read method on the
 * shared root or passes the values on through next. The chain starts as one uninitialized link,
 * and createNext decides which specialization to add the first time a set of values reaches it.
 */
package org.jruby.truffle.nodes.array;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.nodes.core.ArrayGuards;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyArray;

/**
 * Factory for ArrayReadSliceNormalizedNode, handing out one shared factory object and building
 * nodes either from a typed create call or from an untyped argument array.
 */
@GeneratedBy(ArrayReadSliceNormalizedNode.class)
public final class ArrayReadSliceNormalizedNodeFactory extends NodeFactoryBase<ArrayReadSliceNormalizedNode> {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static ArrayReadSliceNormalizedNodeFactory instance;

    private ArrayReadSliceNormalizedNodeFactory() {
        // Declares the node class, the three RubyNode execution children (array, index, length)
        // and the one constructor signature that createNode accepts: context, source section and
        // the same three children.
        super(ArrayReadSliceNormalizedNode.class, new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class } });
    }

    @Override
    public ArrayReadSliceNormalizedNode createNode(Object... arguments) {
       // Accepts exactly five arguments, each either null or an instance of the matching declared
       // type, so a null in any position still passes. For example, four arguments, or a String in
       // position 1, fail this test.
       if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode) ) {
          return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
       }
       // Reached for any argument count other than five or any non-null argument of the wrong
       // type.
       throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<ArrayReadSliceNormalizedNode> getInstance() {
        // The field is filled lazily, so the constructor runs only on the first call that finds it
        // null.
        if (instance == null) {
            instance = new ArrayReadSliceNormalizedNodeFactory();
        }
        return instance;
    }

    public static ArrayReadSliceNormalizedNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index, RubyNode length) {
        // The returned node starts with an uninitialized specialization chain; nothing is
        // specialized until it first executes.
        return new ArrayReadSliceNormalizedNodeGen(context, sourceSection, array, index, length);
    }

    /**
     * Node that owns the three operand children and delegates every execution to the current head
     * of its specialization chain, which changes as new argument shapes are seen.
     */
    @GeneratedBy(ArrayReadSliceNormalizedNode.class)
    public static final class ArrayReadSliceNormalizedNodeGen extends ArrayReadSliceNormalizedNode implements SpecializedNode {

        /**
         * Produces the receiver array; it is evaluated first in executeGeneric.
         */
        @Child private RubyNode array_;
        /**
         * Produces the index operand; it is evaluated after the array.
         */
        @Child private RubyNode index_;
        /**
         * Produces the length operand; it is evaluated last.
         */
        @Child private RubyNode length_;
        /**
         * Current head of the specialization chain. Each execute call goes through it, so
         * replacing it changes which read paths are tried first.
         */
        @Child private BaseNode_ specialization_;

        private ArrayReadSliceNormalizedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index, RubyNode length) {
            super(context, sourceSection);
            this.array_ = array;
            this.index_ = index;
            this.length_ = length;
            // Every new node begins uninitialized, so its first execution goes through createNext
            // to choose a specialization.
            this.specialization_ = UninitializedNode_.create(this);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Evaluates all three children and dispatches on their results via the chain head.
            return this.specialization_.executeGeneric(frameValue);
        }

        @Override
        public Object executeReadSlice(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, int lengthValue) {
            // Used when the caller has already computed the operands, so the children are not
            // evaluated here. The int arguments are boxed to Integer, which is the type every
            // link's instanceof check expects.
            return this.specialization_.acceptAndExecute(frameValue, arrayValue, indexValue, lengthValue);
        }

        public NodeCost getCost() {
            // Reports the cost of whatever link currently heads the chain, so the reported cost
            // follows the node's specialization state.
            return specialization_.getNodeCost();
        }

        public SpecializationNode getSpecializationNode() {
            return specialization_;
        }

        @Override
        public Node deepCopy() {
            // Each link keeps a final root reference, so after copying the node tree the copied
            // chain is rebound to the copy rather than left pointing at this node.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        /**
         * Shared base of every link. It holds the root whose children and read methods the links
         * use, evaluates operands for generic calls, and decides which specialization to build
         * next.
         */
        @GeneratedBy(ArrayReadSliceNormalizedNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            /**
             * Same node for every link of one chain; read methods are called on it and children
             * are read from it.
             */
            protected final ArrayReadSliceNormalizedNodeGen root;

            /**
             * The index is this link's rank among the specializations. Links with a guard use 1 to
             * 11 in the order createNext tests them, the polymorphic head uses 0 and the
             * uninitialized link uses Integer.MAX_VALUE.
             */
            BaseNode_(ArrayReadSliceNormalizedNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                // Returns the children in declaration order (array, index, length), matching the
                // argument order of acceptAndExecute.
                return new com.oracle.truffle.api.nodes.Node[] { root.array_, root.index_, root.length_ };
            }

            @Override
            public Object executeGeneric(Frame frameValue) {
                // Children are evaluated in the order array, index, length, so any side effects of
                // the child nodes happen in that order before any guard is checked.
                Object arrayValue_ = root.array_.execute((VirtualFrame) frameValue);
                Object indexValue_ = root.index_.execute((VirtualFrame) frameValue);
                Object lengthValue_ = root.length_.execute((VirtualFrame) frameValue);
                // The results go through this link's own acceptAndExecute, so a specialized link
                // can take its fast path and other values continue down the chain.
                return acceptAndExecute(frameValue, arrayValue_, indexValue_, lengthValue_);
            }

            /**
             * Chooses the specialization for one set of values by testing guard sets in a fixed
             * order and returning the first that matches. Returns null if the values are not a
             * RubyArray and two Integers, or if no guard set matches.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
                // Only the shape RubyArray, Integer, Integer can be specialized; any other
                // combination, such as a Long length, falls through to the null return.
                if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    int indexValue_ = (Integer) indexValue;
                    int lengthValue_ = (Integer) lengthValue;
                    // The index guard is tested before anything else, so a value set that fails
                    // both the index and length guards gets the index-out-of-bounds path, not the
                    // negative-length one.
                    if (!ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_)) {
                        return ReadIndexOutOfBoundsNode_.create(root);
                    } else if (!ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_)) {
                        // Reached only when the index guard passed, so this branch covers a failed
                        // length guard with an acceptable index, whatever the array's storage
                        // kind.
                        return ReadNegativeLengthNode_.create(root);
                    } else if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayGuards.isNullArray(arrayValue_)) {
                        return ReadNullNode_.create(root);
                    } else if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                        return ReadIntInBoundsNode_.create(root);
                    } else if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                        return ReadLongInBoundsNode_.create(root);
                    } else if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                        return ReadDoubleInBoundsNode_.create(root);
                    } else if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                        return ReadObjectInBoundsNode_.create(root);
                    } else if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                        return ReadIntOutOfBoundsNode_.create(root);
                    } else if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                        return ReadLongOutOfBoundsNode_.create(root);
                    } else if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                        return ReadDoubleOutOfBoundsNode_.create(root);
                    } else if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                        return ReadObjectOutOfBoundsNode_.create(root);
                    }
                }
                // Also reached when a RubyArray passes the index and length guards but none of the
                // five storage-kind checks holds.
                return null;
            }

            protected final SpecializationNode createPolymorphic() {
                // Builds the head used once the chain holds more than one specialization; its
                // merge behavior is in PolymorphicNode_.
                return PolymorphicNode_.create(root);
            }

        }
        /**
         * Chain terminator. Any values that no earlier link accepts end up here and trigger
         * selection of a new specialization.
         */
        @GeneratedBy(ArrayReadSliceNormalizedNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(ArrayReadSliceNormalizedNodeGen root) {
                // Integer.MAX_VALUE keeps this link ranked after every real specialization.
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
                // Hands the values to the library's uninitialized handling, which consults
                // createNext and then performs the call with the resulting chain.
                return uninitialized(frameValue, arrayValue, indexValue, lengthValue);
            }

            static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
                return new UninitializedNode_(root);
            }
        }

        /**
         * Chain head used after the node has seen more than one argument shape. It holds no guard
         * itself and forwards to the links behind it.
         */
        @GeneratedBy(ArrayReadSliceNormalizedNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(ArrayReadSliceNormalizedNodeGen root) {
                // Rank 0 places this head ahead of every guarded specialization, which use ranks 1
                // to 11.
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
                // Combines the standard merge result with the new link through polymorphicMerge,
                // which keeps this head in front of the grown chain.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, indexValue, lengthValue));
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
                // Does no checking of its own; the first link behind it whose guards accept the
                // values handles the call.
                return this.next.acceptAndExecute(frameValue, arrayValue, indexValue, lengthValue);
            }

            static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }

        /**
         * Link for values whose index fails the indexInBounds guard. It is rank 1 and is tested
         * first in createNext.
         */
        @GeneratedBy(methodName = "readIndexOutOfBounds(RubyArray, int, int)", value = ArrayReadSliceNormalizedNode.class)
        private static final class ReadIndexOutOfBoundsNode_ extends BaseNode_ {

            ReadIndexOutOfBoundsNode_(ArrayReadSliceNormalizedNodeGen root) {
                super(root, 1);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
                // Values of any other shape skip the guard entirely and go straight to next.
                if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    int indexValue_ = (Integer) indexValue;
                    int lengthValue_ = (Integer) lengthValue;
                    // Only the index guard is tested here, so this link also accepts values whose
                    // length fails lengthPositive, which matches the priority in createNext.
                    if (!ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_)) {
                        return root.readIndexOutOfBounds(arrayValue_, indexValue_, lengthValue_);
                    }
                }
                // Passing on rather than failing lets a call whose index now passes the guard
                // reach a later link or respecialize.
                return this.next.acceptAndExecute(frameValue, arrayValue, indexValue, lengthValue);
            }

            static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
                return new ReadIndexOutOfBoundsNode_(root);
            }
        }

        /**
         * Link for values whose length fails the lengthPositive guard; rank 2.
         */
        @GeneratedBy(methodName = "readNegativeLength(RubyArray, int, int)", value = ArrayReadSliceNormalizedNode.class)
        private static final class ReadNegativeLengthNode_ extends BaseNode_ {

            ReadNegativeLengthNode_(ArrayReadSliceNormalizedNodeGen root) {
                super(root, 2);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
                if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    int indexValue_ = (Integer) indexValue;
                    int lengthValue_ = (Integer) lengthValue;
                    // Only the length guard is re-checked. The index guard is not tested here, but
                    // a value set failing both is taken earlier by the rank 1 link whenever that
                    // link is in the chain.
                    if (!ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_)) {
                        return root.readNegativeLength(arrayValue_, indexValue_, lengthValue_);
                    }
                }
                return this.next.acceptAndExecute(frameValue, arrayValue, indexValue, lengthValue);
            }

            static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
                return new ReadNegativeLengthNode_(root);
            }
        }

        /**
         * Link for null-kind arrays with an acceptable index and length; rank 3.
         */
        @GeneratedBy(methodName = "readNull(RubyArray, int, int)", value = ArrayReadSliceNormalizedNode.class)
        private static final class ReadNullNode_ extends BaseNode_ {

            ReadNullNode_(ArrayReadSliceNormalizedNodeGen root) {
                super(root, 3);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
                if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    int indexValue_ = (Integer) indexValue;
                    int lengthValue_ = (Integer) lengthValue;
                    // As in createNext, endInBounds is not part of this test, so any end position
                    // on a null-kind array is handled here.
                    if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayGuards.isNullArray(arrayValue_)) {
                        return root.readNull(arrayValue_, indexValue_, lengthValue_);
                    }
                }
                return this.next.acceptAndExecute(frameValue, arrayValue, indexValue, lengthValue);
            }

            static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
                return new ReadNullNode_(root);
            }
        }

        /**
         * Link for int-kind arrays whose index, length and end all pass their guards; rank 4.
         */
        @GeneratedBy(methodName = "readIntInBounds(RubyArray, int, int)", value = ArrayReadSliceNormalizedNode.class)
        private static final class ReadIntInBoundsNode_ extends BaseNode_ {

            ReadIntInBoundsNode_(ArrayReadSliceNormalizedNodeGen root) {
                super(root, 4);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
                if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    int indexValue_ = (Integer) indexValue;
                    int lengthValue_ = (Integer) lengthValue;
                    // All four conditions are rechecked on every call. For example, a later call
                    // with the same int-kind array whose end fails endInBounds moves on to next,
                    // and may bring in the int out-of-bounds link.
                    if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                        return root.readIntInBounds(arrayValue_, indexValue_, lengthValue_);
                    }
                }
                // Values of another storage kind, or ones that fail a guard, continue down the
                // chain instead of being read with int assumptions.
                return this.next.acceptAndExecute(frameValue, arrayValue, indexValue, lengthValue);
            }

            static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
                return new ReadIntInBoundsNode_(root);
            }
        }

        /**
         * Link for long-kind arrays whose index, length and end all pass their guards; rank 5,
         * checked the same way as the int case.
         */
        @GeneratedBy(methodName = "readLongInBounds(RubyArray, int, int)", value = ArrayReadSliceNormalizedNode.class)
        private static final class ReadLongInBoundsNode_ extends BaseNode_ {

            ReadLongInBoundsNode_(ArrayReadSliceNormalizedNodeGen root) {
                super(root, 5);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
                if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    int indexValue_ = (Integer) indexValue;
                    int lengthValue_ = (Integer) lengthValue;
                    if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                        return root.readLongInBounds(arrayValue_, indexValue_, lengthValue_);
                    }
                }
                return this.next.acceptAndExecute(frameValue, arrayValue, indexValue, lengthValue);
            }

            static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
                return new ReadLongInBoundsNode_(root);
            }
        }

        /**
         * Link for double-kind arrays whose index, length and end all pass their guards; rank 6.
         */
        @GeneratedBy(methodName = "readDoubleInBounds(RubyArray, int, int)", value = ArrayReadSliceNormalizedNode.class)
        private static final class ReadDoubleInBoundsNode_ extends BaseNode_ {

            ReadDoubleInBoundsNode_(ArrayReadSliceNormalizedNodeGen root) {
                super(root, 6);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
                if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    int indexValue_ = (Integer) indexValue;
                    int lengthValue_ = (Integer) lengthValue;
                    if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                        return root.readDoubleInBounds(arrayValue_, indexValue_, lengthValue_);
                    }
                }
                return this.next.acceptAndExecute(frameValue, arrayValue, indexValue, lengthValue);
            }

            static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
                return new ReadDoubleInBoundsNode_(root);
            }
        }

        /**
         * Link for Object-kind arrays whose index, length and end all pass their guards; rank 7,
         * the last of the in-bounds links.
         */
        @GeneratedBy(methodName = "readObjectInBounds(RubyArray, int, int)", value = ArrayReadSliceNormalizedNode.class)
        private static final class ReadObjectInBoundsNode_ extends BaseNode_ {

            ReadObjectInBoundsNode_(ArrayReadSliceNormalizedNodeGen root) {
                super(root, 7);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
                if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    int indexValue_ = (Integer) indexValue;
                    int lengthValue_ = (Integer) lengthValue;
                    if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                        return root.readObjectInBounds(arrayValue_, indexValue_, lengthValue_);
                    }
                }
                return this.next.acceptAndExecute(frameValue, arrayValue, indexValue, lengthValue);
            }

            static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
                return new ReadObjectInBoundsNode_(root);
            }
        }

        /**
         * Link for int-kind arrays whose index and length pass but whose end fails endInBounds;
         * rank 8.
         */
        @GeneratedBy(methodName = "readIntOutOfBounds(RubyArray, int, int)", value = ArrayReadSliceNormalizedNode.class)
        private static final class ReadIntOutOfBoundsNode_ extends BaseNode_ {

            ReadIntOutOfBoundsNode_(ArrayReadSliceNormalizedNodeGen root) {
                super(root, 8);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
                if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    int indexValue_ = (Integer) indexValue;
                    int lengthValue_ = (Integer) lengthValue;
                    // Differs from the rank 4 test only in the negated endInBounds, so for an
                    // int-kind array with acceptable index and length exactly one of the two int
                    // links accepts a given call.
                    if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                        return root.readIntOutOfBounds(arrayValue_, indexValue_, lengthValue_);
                    }
                }
                return this.next.acceptAndExecute(frameValue, arrayValue, indexValue, lengthValue);
            }

            static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
                return new ReadIntOutOfBoundsNode_(root);
            }
        }

        /**
         * Link for long-kind arrays whose end fails endInBounds while the index and length pass;
         * rank 9.
         */
        @GeneratedBy(methodName = "readLongOutOfBounds(RubyArray, int, int)", value = ArrayReadSliceNormalizedNode.class)
        private static final class ReadLongOutOfBoundsNode_ extends BaseNode_ {

            ReadLongOutOfBoundsNode_(ArrayReadSliceNormalizedNodeGen root) {
                super(root, 9);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
                if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    int indexValue_ = (Integer) indexValue;
                    int lengthValue_ = (Integer) lengthValue;
                    if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                        return root.readLongOutOfBounds(arrayValue_, indexValue_, lengthValue_);
                    }
                }
                return this.next.acceptAndExecute(frameValue, arrayValue, indexValue, lengthValue);
            }

            static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
                return new ReadLongOutOfBoundsNode_(root);
            }
        }

        /**
         * Link for double-kind arrays whose end fails endInBounds while the index and length pass;
         * rank 10.
         */
        @GeneratedBy(methodName = "readDoubleOutOfBounds(RubyArray, int, int)", value = ArrayReadSliceNormalizedNode.class)
        private static final class ReadDoubleOutOfBoundsNode_ extends BaseNode_ {

            ReadDoubleOutOfBoundsNode_(ArrayReadSliceNormalizedNodeGen root) {
                super(root, 10);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
                if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    int indexValue_ = (Integer) indexValue;
                    int lengthValue_ = (Integer) lengthValue;
                    if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                        return root.readDoubleOutOfBounds(arrayValue_, indexValue_, lengthValue_);
                    }
                }
                return this.next.acceptAndExecute(frameValue, arrayValue, indexValue, lengthValue);
            }

            static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
                return new ReadDoubleOutOfBoundsNode_(root);
            }
        }

        /**
         * Link for Object-kind arrays whose end fails endInBounds while the index and length pass;
         * rank 11, the highest rank among the guarded specializations.
         */
        @GeneratedBy(methodName = "readObjectOutOfBounds(RubyArray, int, int)", value = ArrayReadSliceNormalizedNode.class)
        private static final class ReadObjectOutOfBoundsNode_ extends BaseNode_ {

            ReadObjectOutOfBoundsNode_(ArrayReadSliceNormalizedNodeGen root) {
                super(root, 11);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
                if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    int indexValue_ = (Integer) indexValue;
                    int lengthValue_ = (Integer) lengthValue;
                    // The same conditions as the last branch of createNext. A set that matches
                    // none of the guarded links goes on through next until it reaches the
                    // uninitialized terminator.
                    if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                        return root.readObjectOutOfBounds(arrayValue_, indexValue_, lengthValue_);
                    }
                }
                // Because every guarded link forwards this way, a chain can hold several
                // specializations at once and tries them one after another.
                return this.next.acceptAndExecute(frameValue, arrayValue, indexValue, lengthValue);
            }

            static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
                return new ReadObjectOutOfBoundsNode_(root);
            }
        }
    }
}
