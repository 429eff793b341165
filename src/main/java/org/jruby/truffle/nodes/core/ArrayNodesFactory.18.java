package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyArray;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.ProductNode.class)
    public static final class ProductNodeFactory extends NodeFactoryBase<ArrayNodes.ProductNode> {

        private static ArrayNodesFactory.ProductNodeFactory productNodeFactoryInstance;

        private ProductNodeFactory() {
            // Declares two RubyNode children and a single constructor shape: context, source
            // section and the child array.
            super(ArrayNodes.ProductNode.class, new Class<?>[]{ RubyNode.class, RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ArrayNodes.ProductNode createNode(Object... arguments) {
            // Exactly three arguments are accepted. Each may be null or an instance of the
            // declared type, and nulls pass through the casts to create unchanged.
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            // Thrown for a wrong argument count or any argument of the wrong type.
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ArrayNodes.ProductNode> getInstance() {
            // The factory is created on the first call and reused afterwards.
            if (productNodeFactoryInstance == null) {
                productNodeFactoryInstance = new ArrayNodesFactory.ProductNodeFactory();
            }
            return productNodeFactoryInstance;
        }

        public static ArrayNodes.ProductNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ArrayNodesFactory.ProductNodeFactory.ProductNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.ProductNode.class)
        public static final class ProductNodeGen extends ArrayNodes.ProductNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            private ProductNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short argument array leaves the missing children null. The arguments
                // array is not kept; only its first two entries are read.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyArray arguments0Value_;
                try {
                    // executeArray throws UnexpectedResultException when the child produces
                    // something other than a RubyArray. The value it actually produced is carried
                    // in ex.getResult().
                    arguments0Value_ = arguments0_.executeArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated after the first one fails. This keeps
                    // its side effects in their usual order and lets the exception report both
                    // values instead of just the first.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                RubyArray arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Only one combination is accepted: both values must be arrays and pass these two
                // ArrayGuards checks. Anything else ends in the same exception as a failed
                // executeArray, so there is no fallback path.
                if (ArrayGuards.isObject(arguments0Value_) && ArrayGuards.isOtherObject(arguments0Value_, arguments1Value_)) {
                    return product(arguments0Value_, arguments1Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                // Reported as monomorphic because this node has exactly one path and no
                // specialization chain that could grow.
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                // Both child nodes are attached in argument order, so the exception can show which
                // child produced which value.
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }
        }
    }

    @GeneratedBy(ArrayNodes.PushNode.class)
    public static final class PushNodeFactory extends NodeFactoryBase<ArrayNodes.PushNode> {

        private static ArrayNodesFactory.PushNodeFactory pushNodeFactoryInstance;

        private PushNodeFactory() {
            // Two RubyNode children, supplied as one RubyNode[] after the context and source
            // section.
            super(ArrayNodes.PushNode.class, new Class<?>[]{ RubyNode.class, RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ArrayNodes.PushNode createNode(Object... arguments) {
            // Same signature rule as the product factory: three arguments, each null or of the
            // declared type.
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ArrayNodes.PushNode> getInstance() {
            // Lazily created on the first call and then reused for every later call.
            if (pushNodeFactoryInstance == null) {
                pushNodeFactoryInstance = new ArrayNodesFactory.PushNodeFactory();
            }
            return pushNodeFactoryInstance;
        }

        public static ArrayNodes.PushNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ArrayNodesFactory.PushNodeFactory.PushNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.PushNode.class)
        public static final class PushNodeGen extends ArrayNodes.PushNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private PushNodeGen.BaseNode_ specialization_;

            private PushNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first two entries are used. Extra entries are ignored, and missing ones
                // become null children.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // A new node starts with only the uninitialized entry. Specializations are added
                // on the first execution rather than at construction.
                this.specialization_ = PushNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                // The cost follows whatever entry currently heads the chain, so it changes as
                // specializations are added.
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Each chain node keeps a final reference to its root. After copying, the chain
                // has to be re-pointed at the new PushNodeGen so that the copy does not dispatch
                // through the original's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.PushNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final PushNodeGen root;

                /**
                 * The index is fixed per entry kind: 0 for polymorphic, 1 to 10 for the push cases
                 * in createNext order, and Integer.MAX_VALUE for uninitialized.
                 */
                BaseNode_(PushNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order here matches the argument order used for the values, so a failure
                    // report pairs each child with its own value.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both children are evaluated exactly once, left to right, before any guard
                    // runs. Every specialization in the chain then works with these
                    // already-computed values and never re-executes a child.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Picks the specialization for the first values seen. The tests run in a fixed
                 * order and the first match wins. The empty (isNull) cases come before the typed
                 * ones, and within each storage kind the single-value cases come before the
                 * general one. Moving a general test such as isNull alone or isLongFixnum alone
                 * above its single-value tests would hide those tests. The indexes passed to each
                 * specialization's constructor, 1 to 10, follow this same order.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Object[]) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // Both empty-array single-value cases require an empty array. Which one is
                        // chosen depends on whether the pushed value is checked as an integer
                        // fixnum or as a long fixnum.
                        if (ArrayGuards.isNull(arguments0Value_) && root.isSingleIntegerFixnum(arguments0Value_, arguments1Value_)) {
                            return PushNodeGen.PushEmptySingleIntegerFixnumNode_.create(root);
                        }
                        if (ArrayGuards.isNull(arguments0Value_) && root.isSingleLongFixnum(arguments0Value_, arguments1Value_)) {
                            return PushNodeGen.PushEmptySingleIntegerLongNode_.create(root);
                        }
                        // Catches every empty array that the two single-value tests above did not
                        // take.
                        if (ArrayGuards.isNull(arguments0Value_)) {
                            return PushNodeGen.PushEmptyObjectsNode_.create(root);
                        }
                        // For integer-fixnum storage, the single-integer case is tried before the
                        // general one, which explicitly excludes it.
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_) && root.isSingleIntegerFixnum(arguments0Value_, arguments1Value_)) {
                            return PushNodeGen.PushIntegerFixnumSingleIntegerFixnumNode_.create(root);
                        }
                        // This guard excludes both single-value shapes, so it never overlaps the
                        // single-integer case above. A single long pushed onto an integer-fixnum
                        // array does not match it.
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_) && !root.isSingleIntegerFixnum(arguments0Value_, arguments1Value_) && !root.isSingleLongFixnum(arguments0Value_, arguments1Value_)) {
                            return PushNodeGen.PushIntegerFixnumNode_.create(root);
                        }
                        // For long-fixnum storage, a single integer is tried before a single long.
                        // Both come before the catch-all long case.
                        if (ArrayGuards.isLongFixnum(arguments0Value_) && root.isSingleIntegerFixnum(arguments0Value_, arguments1Value_)) {
                            return PushNodeGen.PushLongFixnumSingleIntegerFixnumNode_.create(root);
                        }
                        if (ArrayGuards.isLongFixnum(arguments0Value_) && root.isSingleLongFixnum(arguments0Value_, arguments1Value_)) {
                            return PushNodeGen.PushLongFixnumSingleLongFixnumNode_.create(root);
                        }
                        // Catches the long-fixnum arrays left after the single-integer and
                        // single-long tests above.
                        if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                            return PushNodeGen.PushLongFixnumNode_.create(root);
                        }
                        // The float and object cases test only the array's storage, so they accept
                        // any pushed values.
                        if (ArrayGuards.isFloat(arguments0Value_)) {
                            return PushNodeGen.PushFloatNode_.create(root);
                        }
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            return PushNodeGen.PushObjectNode_.create(root);
                        }
                    }
                    // Returned when the values are not a RubyArray plus an Object[], or when no
                    // guard below matched.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PushNodeGen.PolymorphicNode_.create(root);
                }

            }
            @GeneratedBy(ArrayNodes.PushNode.class)
            private static final class UninitializedNode_ extends PushNodeGen.BaseNode_ {

                UninitializedNode_(PushNodeGen root) {
                    // Integer.MAX_VALUE is larger than every specialization index (0 to 10), so
                    // this entry's index sorts after all of them.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Reached only when no installed specialization accepted the values. It hands
                    // them to uninitialized, which is where createNext is consulted.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.UninitializedNode_(root);
                }

            }
            @GeneratedBy(ArrayNodes.PushNode.class)
            private static final class PolymorphicNode_ extends PushNodeGen.BaseNode_ {

                PolymorphicNode_(PushNodeGen root) {
                    // Index 0 is below every specialization index.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Runs the normal merge first and then passes that result, together with the
                    // new node, to polymorphicMerge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Holds no guard of its own and forwards every call to the chain behind it.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "pushEmptySingleIntegerFixnum(RubyArray, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushEmptySingleIntegerFixnumNode_ extends PushNodeGen.BaseNode_ {

                PushEmptySingleIntegerFixnumNode_(PushNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Every specialization repeats the type check and the guard that createNext
                    // used. A later call with different values therefore falls through to next
                    // instead of running the wrong push method.
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Object[]) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        if (ArrayGuards.isNull(arguments0Value_) && root.isSingleIntegerFixnum(arguments0Value_, arguments1Value_)) {
                            return root.pushEmptySingleIntegerFixnum(arguments0Value_, arguments1Value_);
                        }
                    }
                    // Values that fail this node's check are passed down the chain unchanged.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PushEmptySingleIntegerFixnumNode_(root);
                }

            }
            @GeneratedBy(methodName = "pushEmptySingleIntegerLong(RubyArray, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushEmptySingleIntegerLongNode_ extends PushNodeGen.BaseNode_ {

                PushEmptySingleIntegerLongNode_(PushNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Object[]) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // The guard tests for a single long fixnum, while the method called is
                        // pushEmptySingleIntegerLong.
                        if (ArrayGuards.isNull(arguments0Value_) && root.isSingleLongFixnum(arguments0Value_, arguments1Value_)) {
                            return root.pushEmptySingleIntegerLong(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PushEmptySingleIntegerLongNode_(root);
                }

            }
            @GeneratedBy(methodName = "pushEmptyObjects(RubyArray, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushEmptyObjectsNode_ extends PushNodeGen.BaseNode_ {

                PushEmptyObjectsNode_(PushNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Object[]) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // Tests only that the array is empty, so it accepts any pushed values. It
                        // is placed after the two single-value empty cases and would shadow them
                        // if it came first.
                        if (ArrayGuards.isNull(arguments0Value_)) {
                            return root.pushEmptyObjects(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PushEmptyObjectsNode_(root);
                }

            }
            @GeneratedBy(methodName = "pushIntegerFixnumSingleIntegerFixnum(RubyArray, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushIntegerFixnumSingleIntegerFixnumNode_ extends PushNodeGen.BaseNode_ {

                PushIntegerFixnumSingleIntegerFixnumNode_(PushNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Object[]) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_) && root.isSingleIntegerFixnum(arguments0Value_, arguments1Value_)) {
                            return root.pushIntegerFixnumSingleIntegerFixnum(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PushIntegerFixnumSingleIntegerFixnumNode_(root);
                }

            }
            @GeneratedBy(methodName = "pushIntegerFixnum(RubyArray, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushIntegerFixnumNode_ extends PushNodeGen.BaseNode_ {

                PushIntegerFixnumNode_(PushNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Object[]) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // The guard matches createNext exactly, including both negations. If this
                        // check and that one ever differ, this node can either be installed and
                        // never match, or match values meant for another case.
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_) && !root.isSingleIntegerFixnum(arguments0Value_, arguments1Value_) && !root.isSingleLongFixnum(arguments0Value_, arguments1Value_)) {
                            return root.pushIntegerFixnum(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PushIntegerFixnumNode_(root);
                }

            }
            @GeneratedBy(methodName = "pushLongFixnumSingleIntegerFixnum(RubyArray, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushLongFixnumSingleIntegerFixnumNode_ extends PushNodeGen.BaseNode_ {

                PushLongFixnumSingleIntegerFixnumNode_(PushNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Object[]) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // The array holds long fixnums while the pushed value is checked as an
                        // integer fixnum, so this case differs from the one that follows only in
                        // the single-value test.
                        if (ArrayGuards.isLongFixnum(arguments0Value_) && root.isSingleIntegerFixnum(arguments0Value_, arguments1Value_)) {
                            return root.pushLongFixnumSingleIntegerFixnum(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PushLongFixnumSingleIntegerFixnumNode_(root);
                }

            }
            @GeneratedBy(methodName = "pushLongFixnumSingleLongFixnum(RubyArray, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushLongFixnumSingleLongFixnumNode_ extends PushNodeGen.BaseNode_ {

                PushLongFixnumSingleLongFixnumNode_(PushNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Object[]) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        if (ArrayGuards.isLongFixnum(arguments0Value_) && root.isSingleLongFixnum(arguments0Value_, arguments1Value_)) {
                            return root.pushLongFixnumSingleLongFixnum(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PushLongFixnumSingleLongFixnumNode_(root);
                }

            }
            @GeneratedBy(methodName = "pushLongFixnum(RubyArray, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushLongFixnumNode_ extends PushNodeGen.BaseNode_ {

                PushLongFixnumNode_(PushNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Object[]) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // Tests only the storage kind, so it also accepts single-value pushes that
                        // reach it because the more specific nodes are absent from the chain.
                        if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                            return root.pushLongFixnum(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PushLongFixnumNode_(root);
                }

            }
            @GeneratedBy(methodName = "pushFloat(RubyArray, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushFloatNode_ extends PushNodeGen.BaseNode_ {

                PushFloatNode_(PushNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Object[]) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // Any values may be pushed here. The only condition is that the array's
                        // storage is float.
                        if (ArrayGuards.isFloat(arguments0Value_)) {
                            return root.pushFloat(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PushFloatNode_(root);
                }

            }
            @GeneratedBy(methodName = "pushObject(RubyArray, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushObjectNode_ extends PushNodeGen.BaseNode_ {

                PushObjectNode_(PushNodeGen root) {
                    super(root, 10);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Object[]) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // This is the last case in createNext order, and it requires only object
                        // storage.
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            return root.pushObject(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PushObjectNode_(root);
                }

            }
        }
    }
}
