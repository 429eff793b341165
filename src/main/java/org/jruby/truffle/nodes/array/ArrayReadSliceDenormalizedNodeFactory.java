/*
 * Builds and runs a tree node that reads a slice of a Ruby array, using three child nodes that
 * supply the array, a start index and a length. A singleton factory checks reflective argument
 * lists and constructs the node. The node evaluates its children in a fixed order: array, then
 * index, then length, each through a typed execute method. It then passes the three typed values
 * to the inherited read method. If any child yields a value of the wrong type, the remaining
 * children are still evaluated and an UnsupportedSpecializationException carrying all three values
 * is thrown instead of reading.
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

@GeneratedBy(ArrayReadSliceDenormalizedNode.class)
public final class ArrayReadSliceDenormalizedNodeFactory extends NodeFactoryBase<ArrayReadSliceDenormalizedNode> {

    /**
     * Shared factory, created on the first getInstance call and returned by every later call.
     */
    private static ArrayReadSliceDenormalizedNodeFactory instance;

    private ArrayReadSliceDenormalizedNodeFactory() {
        // The first array lists the three child node types (array, index, length); the second
        // holds the single constructor signature that createNode accepts, matching create's
        // parameters.
        super(ArrayReadSliceDenormalizedNode.class, new Class[] { RubyNode.class, RubyNode.class, RubyNode.class},
                        new Class[][] {{ RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
    }

    public static NodeFactory<ArrayReadSliceDenormalizedNode> getInstance() {
        if (instance == null) {
            instance = new ArrayReadSliceDenormalizedNodeFactory();
        }
        return instance;
    }

    @Override
    public ArrayReadSliceDenormalizedNode createNode(Object... arguments) {
        // Accepts exactly five arguments in create's parameter order. A null passes every type
        // check and reaches the constructor as it is, while a wrong count or type raises
        // IllegalArgumentException.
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

    public static ArrayReadSliceDenormalizedNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index, RubyNode length) {
        return new ArrayReadSliceDenormalizedNodeGen(context, sourceSection, array, index, length);
    }

    @GeneratedBy(ArrayReadSliceDenormalizedNode.class)
    public static final class ArrayReadSliceDenormalizedNodeGen extends ArrayReadSliceDenormalizedNode {

        @Child private RubyNode array_;

        @Child private RubyNode index_;

        @Child private RubyNode length_;

        private ArrayReadSliceDenormalizedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index, RubyNode length) {
            super(context, sourceSection);
            this.array_ = array;
            this.index_ = index;
            this.length_ = length;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            RubyArray arrayValue_;
            try {
                // executeArray throws UnexpectedResultException when the child's value is not a
                // RubyArray, and the exception carries the value actually produced.
                arrayValue_ = array_.executeArray(frameValue);
            } catch (UnexpectedResultException ex) {
                // Index and length are still evaluated so the exception reports all three
                // operands, and so their side effects happen in the same order as on the normal
                // path.
                Object indexValue = index_.execute(frameValue);
                Object lengthValue = length_.execute(frameValue);
                throw unsupported(ex.getResult(), indexValue, lengthValue);
            }
            int indexValue_;
            try {
                // The index must come back as an int fixnum; on any other value the already
                // evaluated array is reused and only length remains to be run.
                indexValue_ = index_.executeIntegerFixnum(frameValue);
            } catch (UnexpectedResultException ex) {
                Object lengthValue = length_.execute(frameValue);
                throw unsupported(arrayValue_, ex.getResult(), lengthValue);
            }
            int lengthValue_;
            try {
                lengthValue_ = length_.executeIntegerFixnum(frameValue);
            } catch (UnexpectedResultException ex) {
                // All three children have run by now, so the exception can be built from the
                // values already in hand.
                throw unsupported(arrayValue_, indexValue_, ex.getResult());
            }
            return read(frameValue, arrayValue_, indexValue_, lengthValue_);
        }

        @Override
        public Object executeReadSlice(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, int lengthValue) {
            // Entry point for callers that already hold typed operands: the child nodes are
            // skipped and read is called directly.
            return read(frameValue, arrayValue, indexValue, lengthValue);
        }

        @Override
        public NodeCost getCost() {
            // A single fixed path with no rewriting, so the cost is always reported as
            // monomorphic.
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Pairs each offending value with the child node that produced it, in the same array,
         * index, length order.
         */
        protected UnsupportedSpecializationException unsupported(Object arrayValue, Object indexValue, Object lengthValue) {
            return new UnsupportedSpecializationException(this, new Node[] { this.array_, this.index_, this.length_}, arrayValue, indexValue, lengthValue);
        }

    }
}
