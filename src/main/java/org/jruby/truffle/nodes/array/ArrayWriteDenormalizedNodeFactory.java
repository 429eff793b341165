/*
 * Builds and runs a tree node that stores a value into a Ruby array at an index, using three child
 * nodes that supply the array, the index and the value. A singleton factory validates reflective
 * argument lists and constructs the node. The node evaluates array, then index, then value, and
 * passes them to the inherited write method. The array must be a RubyArray and the index an int
 * fixnum, while the value is taken as any Object. A type mismatch in the first two children still
 * runs the later children, then throws an UnsupportedSpecializationException with all three
 * values.
 */
package org.jruby.truffle.nodes.array;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyArray;

@GeneratedBy(ArrayWriteDenormalizedNode.class)
public final class ArrayWriteDenormalizedNodeFactory extends NodeFactoryBase<ArrayWriteDenormalizedNode> {

    /**
     * Shared factory, created on the first getInstance call and returned by every later call.
     */
    private static ArrayWriteDenormalizedNodeFactory instance;

    private ArrayWriteDenormalizedNodeFactory() {
        // Child types are array, index and value, and createNode accepts one constructor signature
        // matching create's parameters.
        super(ArrayWriteDenormalizedNode.class, new Class[] { RubyNode.class, RubyNode.class, RubyNode.class},
                        new Class[][] {{ RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
    }

    public static NodeFactory<ArrayWriteDenormalizedNode> getInstance() {
        if (instance == null) {
            instance = new ArrayWriteDenormalizedNodeFactory();
        }
        return instance;
    }

    @Override
    public ArrayWriteDenormalizedNode createNode(Object... arguments) {
        // Exactly five arguments in create's parameter order are accepted. Nulls pass every type
        // check, and any other mismatch raises IllegalArgumentException.
        if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                        && (arguments[1] == null || arguments[1] instanceof SourceSection)
                        && (arguments[2] == null || arguments[2] instanceof RubyNode)
                        && (arguments[3] == null || arguments[3] instanceof RubyNode)
                        && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    public static ArrayWriteDenormalizedNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index, RubyNode value) {
        return new ArrayWriteDenormalizedNodeGen(context, sourceSection, array, index, value);
    }

    @GeneratedBy(ArrayWriteDenormalizedNode.class)
    public static final class ArrayWriteDenormalizedNodeGen extends ArrayWriteDenormalizedNode {

        @Child private RubyNode array_;

        @Child private RubyNode index_;

        @Child private RubyNode value_;

        private ArrayWriteDenormalizedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index, RubyNode value) {
            super(context, sourceSection);
            this.array_ = array;
            this.index_ = index;
            this.value_ = value;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            RubyArray arrayValue_;
            try {
                // When the child does not produce a RubyArray, the actual value comes back inside
                // UnexpectedResultException.
                arrayValue_ = array_.executeArray(frameValue);
            } catch (UnexpectedResultException ex) {
                // The index and value children still run so the exception carries every operand,
                // and their side effects follow the same order as a successful write.
                Object indexValue = index_.execute(frameValue);
                Object valueValue = value_.execute(frameValue);
                throw unsupported(ex.getResult(), indexValue, valueValue);
            }
            int indexValue_;
            try {
                // The index must be an int fixnum; on a mismatch the already evaluated array is
                // reported and only the value child remains to run.
                indexValue_ = index_.executeIntegerFixnum(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = value_.execute(frameValue);
                throw unsupported(arrayValue_, ex.getResult(), valueValue);
            }
            // The value is executed generically, so this child can never cause an
            // unsupported-specialization failure.
            Object valueValue_ = value_.execute(frameValue);
            return write(frameValue, arrayValue_, indexValue_, valueValue_);
        }

        @Override
        public Object executeWrite(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            // For callers that already hold typed operands: the children are skipped and write is
            // called directly.
            return write(frameValue, arrayValue, indexValue, valueValue);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Lists the three child nodes alongside their values in array, index, value order, so each
         * value can be matched to its source node.
         */
        protected UnsupportedSpecializationException unsupported(Object arrayValue, Object indexValue, Object valueValue) {
            return new UnsupportedSpecializationException(this, new Node[] { this.array_, this.index_, this.value_}, arrayValue, indexValue, valueValue);
        }

    }
}
