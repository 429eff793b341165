/*
 * Builds nodes that evaluate one child expression to an array and then call one of
 * ArrayGetTailNode's getTail methods, picked by which ArrayGuards test the array passes: null,
 * integer fixnum, long fixnum, float or object storage. The create method makes an
 * ArrayGetTailNodeGen, whose specialization chain starts as a single uninitialized node. On the
 * first run, createNext picks the node matching the array and it is installed. After that, each
 * node checks its own guard and passes any value it cannot handle to next. All chain nodes share
 * one root reference, through which they read the child and reach the getTail methods.
 */
package org.jruby.truffle.nodes.core;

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
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyArray;

@GeneratedBy(ArrayGetTailNode.class)
public final class ArrayGetTailNodeFactory extends NodeFactoryBase<ArrayGetTailNode> {

    /**
     * One shared factory, created on the first getInstance call and returned by every later call.
     */
    private static ArrayGetTailNodeFactory instance;

    /**
     * Head node used once the chain holds more than one kind; it performs no guard itself and
     * forwards every value to next.
     */
    @GeneratedBy(ArrayGetTailNode.class)
    private static final class PolymorphicNode_ extends ArrayGetTailNodeFactory.BaseNode_ {

        /**
         * Index 0 is below every other node here: the five specializations use 1 to 5 and the
         * uninitialized node uses the largest int.
         */
        PolymorphicNode_(ArrayGetTailNodeFactory.ArrayGetTailNodeGen root) {
            super(root, 0);
        }

        /**
         * Runs the ordinary merge of newNode into the chain first, then gives that result to
         * polymorphicMerge, so the polymorphic step works on a chain that already includes the new
         * kind.
         */
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue));
        }

        public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            return this.next.acceptAndExecute(frameValue, arrayValue);
        }

        static ArrayGetTailNodeFactory.BaseNode_ create(ArrayGetTailNodeFactory.ArrayGetTailNodeGen root) {
            return new ArrayGetTailNodeFactory.PolymorphicNode_(root);
        }
    }
    /**
     * Handles arrays whose storage passes ArrayGuards.isObject; index 5, the highest of the five,
     * matches this guard being the last one createNext tries.
     */
    @GeneratedBy(methodName = "getTailObject(RubyArray)", value = ArrayGetTailNode.class)
    private static final class GetTailObjectNode_ extends ArrayGetTailNodeFactory.BaseNode_ {

        GetTailObjectNode_(ArrayGetTailNodeFactory.ArrayGetTailNodeGen root) {
            super(root, 5);
        }

        public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            // A value that is not a RubyArray and an array that fails the guard take the same path
            // to next, so neither is treated as an object array.
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isObject(arrayValue_)) {
                    return this.root.getTailObject(arrayValue_);
                }
            }
            return this.next.acceptAndExecute(frameValue, arrayValue);
        }

        static ArrayGetTailNodeFactory.BaseNode_ create(ArrayGetTailNodeFactory.ArrayGetTailNodeGen root) {
            return new ArrayGetTailNodeFactory.GetTailObjectNode_(root);
        }
    }
    /**
     * Float-storage case, index 4, fourth in createNext's order.
     */
    @GeneratedBy(methodName = "getTailFloat(RubyArray)", value = ArrayGetTailNode.class)
    private static final class GetTailFloatNode_ extends ArrayGetTailNodeFactory.BaseNode_ {

        GetTailFloatNode_(ArrayGetTailNodeFactory.ArrayGetTailNodeGen root) {
            super(root, 4);
        }

        public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isFloat(arrayValue_)) {
                    return this.root.getTailFloat(arrayValue_);
                }
            }
            return this.next.acceptAndExecute(frameValue, arrayValue);
        }

        static ArrayGetTailNodeFactory.BaseNode_ create(ArrayGetTailNodeFactory.ArrayGetTailNodeGen root) {
            return new ArrayGetTailNodeFactory.GetTailFloatNode_(root);
        }
    }
    /**
     * Long-fixnum case, index 3, tried after null and integer fixnum storage.
     */
    @GeneratedBy(methodName = "getTailLongFixnum(RubyArray)", value = ArrayGetTailNode.class)
    private static final class GetTailLongFixnumNode_ extends ArrayGetTailNodeFactory.BaseNode_ {

        GetTailLongFixnumNode_(ArrayGetTailNodeFactory.ArrayGetTailNodeGen root) {
            super(root, 3);
        }

        public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isLongFixnum(arrayValue_)) {
                    return this.root.getTailLongFixnum(arrayValue_);
                }
            }
            return this.next.acceptAndExecute(frameValue, arrayValue);
        }

        static ArrayGetTailNodeFactory.BaseNode_ create(ArrayGetTailNodeFactory.ArrayGetTailNodeGen root) {
            return new ArrayGetTailNodeFactory.GetTailLongFixnumNode_(root);
        }
    }
    /**
     * Integer-fixnum case, index 2, checked by createNext before the long fixnum case.
     */
    @GeneratedBy(methodName = "getTailIntegerFixnum(RubyArray)", value = ArrayGetTailNode.class)
    private static final class GetTailIntegerFixnumNode_ extends ArrayGetTailNodeFactory.BaseNode_ {

        GetTailIntegerFixnumNode_(ArrayGetTailNodeFactory.ArrayGetTailNodeGen root) {
            super(root, 2);
        }

        public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isIntegerFixnum(arrayValue_)) {
                    return this.root.getTailIntegerFixnum(arrayValue_);
                }
            }
            return this.next.acceptAndExecute(frameValue, arrayValue);
        }

        static ArrayGetTailNodeFactory.BaseNode_ create(ArrayGetTailNodeFactory.ArrayGetTailNodeGen root) {
            return new ArrayGetTailNodeFactory.GetTailIntegerFixnumNode_(root);
        }
    }
    /**
     * Null-storage case, index 1, the first guard createNext tests.
     */
    @GeneratedBy(methodName = "getTailNull(RubyArray)", value = ArrayGetTailNode.class)
    private static final class GetTailNullNode_ extends ArrayGetTailNodeFactory.BaseNode_ {

        GetTailNullNode_(ArrayGetTailNodeFactory.ArrayGetTailNodeGen root) {
            super(root, 1);
        }

        public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isNull(arrayValue_)) {
                    return this.root.getTailNull(arrayValue_);
                }
            }
            return this.next.acceptAndExecute(frameValue, arrayValue);
        }

        static ArrayGetTailNodeFactory.BaseNode_ create(ArrayGetTailNodeFactory.ArrayGetTailNodeGen root) {
            return new ArrayGetTailNodeFactory.GetTailNullNode_(root);
        }
    }
    /**
     * Starting node placed by the ArrayGetTailNodeGen constructor; it computes no result of its
     * own.
     */
    @GeneratedBy(ArrayGetTailNode.class)
    private static final class UninitializedNode_ extends ArrayGetTailNodeFactory.BaseNode_ {

        UninitializedNode_(ArrayGetTailNodeFactory.ArrayGetTailNodeGen root) {
            // 2147483647 is Integer.MAX_VALUE, so this index is above that of every real
            // specialization.
            super(root, 2147483647);
        }

        /**
         * Hands the value to the base class's uninitialized path, which is where createNext is
         * consulted to choose a node for this value.
         */
        public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            return uninitialized(frameValue, arrayValue);
        }

        static ArrayGetTailNodeFactory.BaseNode_ create(ArrayGetTailNodeFactory.ArrayGetTailNodeGen root) {
            return new ArrayGetTailNodeFactory.UninitializedNode_(root);
        }
    }
    /**
     * Common base of every chain node: it keeps the owning node, evaluates its child, and decides
     * which specialization fits a given value.
     */
    @GeneratedBy(ArrayGetTailNode.class)
    private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

        /**
         * Owning node: gives access to the array_ child and the getTail methods, and its
         * specialization_ field holds this chain.
         */
        protected final ArrayGetTailNodeFactory.ArrayGetTailNodeGen root;

        BaseNode_(ArrayGetTailNodeFactory.ArrayGetTailNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        /**
         * Reports array_ as the only child whose value feeds acceptAndExecute.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[]{this.root.array_};
        }

        public Object executeGeneric(Frame frameValue) {
            // The child is evaluated once per execution, here, and only its result travels down
            // the chain; the cast relies on callers passing a VirtualFrame, as
            // ArrayGetTailNodeGen.execute does.
            Object arrayValue_ = this.root.array_.execute((VirtualFrame) frameValue);
            return acceptAndExecute(frameValue, arrayValue_);
        }

        /**
         * Guards are tried in a fixed order (null, integer fixnum, long fixnum, float, object),
         * and the first that holds wins; an array failing the first two but passing isLongFixnum
         * yields a GetTailLongFixnumNode_.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isNull(arrayValue_)) {
                    return ArrayGetTailNodeFactory.GetTailNullNode_.create(this.root);
                }
                if (ArrayGuards.isIntegerFixnum(arrayValue_)) {
                    return ArrayGetTailNodeFactory.GetTailIntegerFixnumNode_.create(this.root);
                }
                if (ArrayGuards.isLongFixnum(arrayValue_)) {
                    return ArrayGetTailNodeFactory.GetTailLongFixnumNode_.create(this.root);
                }
                if (ArrayGuards.isFloat(arrayValue_)) {
                    return ArrayGetTailNodeFactory.GetTailFloatNode_.create(this.root);
                }
                if (ArrayGuards.isObject(arrayValue_)) {
                    return ArrayGetTailNodeFactory.GetTailObjectNode_.create(this.root);
                }
            }
            // Reached for a non-RubyArray value or one passing none of the five guards; null
            // signals that no specialization applies.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return ArrayGetTailNodeFactory.PolymorphicNode_.create(this.root);
        }

    }
    @GeneratedBy(ArrayGetTailNode.class)
    public static final class ArrayGetTailNodeGen extends ArrayGetTailNode implements SpecializedNode {

        /**
         * Expression that produces the array; the current specialization evaluates it in
         * executeGeneric.
         */
        @Child
        private RubyNode array_;
        /**
         * Current head of the specialization chain; execute, getCost and getSpecializationNode all
         * read it.
         */
        @Child
        private ArrayGetTailNodeFactory.BaseNode_ specialization_;

        private ArrayGetTailNodeGen(RubyContext context, SourceSection sourceSection, int index, RubyNode array) {
            super(context, sourceSection, index);
            this.array_ = array;
            // Every new node starts uninitialized, so its first execution chooses the
            // specialization from the first value seen.
            this.specialization_ = ArrayGetTailNodeFactory.UninitializedNode_.create(this);
        }

        /**
         * All evaluation, including the child's, goes through the current chain head.
         */
        public Object execute(VirtualFrame frameValue) {
            return this.specialization_.executeGeneric(frameValue);
        }

        /**
         * Cost follows the chain's state rather than this node itself, so it changes as
         * specializations are installed.
         */
        public NodeCost getCost() {
            return this.specialization_.getNodeCost();
        }

        public SpecializationNode getSpecializationNode() {
            return this.specialization_;
        }

        /**
         * The copy is passed through SpecializationNode.updateRoot, which deals with the root
         * references held by the copied chain nodes.
         */
        public Node deepCopy() {
            return SpecializationNode.updateRoot(super.deepCopy());
        }

    }
    public static NodeFactory<ArrayGetTailNode> getInstance() {
        if (instance == null) {
            instance = new ArrayGetTailNodeFactory();
        }
        return instance;
    }

    /**
     * Registers the node class, RubyNode as the single child type, and one constructor signature:
     * context, source section, int index, child.
     */
    private ArrayGetTailNodeFactory() {
        super(ArrayGetTailNode.class,
            new Class[] {
                RubyNode.class,
            },
            new Class[][] {
                {RubyContext.class, SourceSection.class, int.class, RubyNode.class},
            });
    }

    public ArrayGetTailNode createNode(Object... arguments) {
        // Accepts exactly four arguments; the context, source section and child may be null, but
        // the third must be a non-null Integer. So createNode(ctx, src, 2, child) succeeds, while
        // createNode(ctx, src, null, child) or any three-argument call throws.
        if (arguments.length == 4 && (arguments[0] == null ||
            arguments[0] instanceof RubyContext) && (arguments[1] == null ||
            arguments[1] instanceof SourceSection) && arguments[2] instanceof Integer && (arguments[3] == null ||
            arguments[3] instanceof RubyNode)) {
            // The Integer is unboxed into create's int parameter.
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (Integer) arguments[2], (RubyNode) arguments[3]);
        }
        throw new IllegalArgumentException("Invalid create signature.");
    }

    /**
     * Typed entry point also used by createNode; each call builds a new node with its own
     * uninitialized chain.
     */
    public static ArrayGetTailNode create(RubyContext context, SourceSection sourceSection,
        int index, RubyNode array) {
        return new ArrayGetTailNodeFactory.ArrayGetTailNodeGen(context, sourceSection, index, array);
    }

}
