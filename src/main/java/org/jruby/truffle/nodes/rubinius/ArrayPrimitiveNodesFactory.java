/*
 * Builds TupleCopyFromPrimitiveNode instances through a factory object that checks a generic
 * argument list and then calls a typed create method, which constructs the node subclass nested
 * inside it. The node subclass has no child operands: execute calls tupleCopyFrom directly, and
 * executeVoid runs execute and drops its result.
 */
package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.DSLMetadata;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Collections;
import java.util.List;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ArrayPrimitiveNodes.class)
public final class ArrayPrimitiveNodesFactory {

    /**
     * Returns an immutable one-element list holding the shared factory, so a caller that walks
     * this list sees only this node type.
     */
    public static List<NodeFactory<ArrayPrimitiveNodes.TupleCopyFromPrimitiveNode>> getFactories() {
        return Collections.<NodeFactory<ArrayPrimitiveNodes.TupleCopyFromPrimitiveNode>>singletonList(TupleCopyFromPrimitiveNodeFactory.getInstance());
    }

    @GeneratedBy(ArrayPrimitiveNodes.TupleCopyFromPrimitiveNode.class)
    public static final class TupleCopyFromPrimitiveNodeFactory extends NodeFactoryBase<ArrayPrimitiveNodes.TupleCopyFromPrimitiveNode> {

        private static TupleCopyFromPrimitiveNodeFactory tupleCopyFromPrimitiveNodeFactoryInstance;

        private TupleCopyFromPrimitiveNodeFactory() {
            // Registers the node class, an empty list of child types because the node evaluates no
            // operands, and one accepted constructor signature of context, source section and node
            // array.
            super(ArrayPrimitiveNodes.TupleCopyFromPrimitiveNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayPrimitiveNodes.TupleCopyFromPrimitiveNode createNode(Object... arguments) {
            // Accepts exactly three arguments, each either null or of the signature's type; for
            // example (context, null, nodes) is built, while a two-element call or a String in
            // slot 0 raises IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on the first call and stores it in the static field; calls after the
         * field is set return the stored object.
         */
        public static NodeFactory<ArrayPrimitiveNodes.TupleCopyFromPrimitiveNode> getInstance() {
            if (tupleCopyFromPrimitiveNodeFactoryInstance == null) {
                tupleCopyFromPrimitiveNodeFactoryInstance = new TupleCopyFromPrimitiveNodeFactory();
            }
            return tupleCopyFromPrimitiveNodeFactoryInstance;
        }

        public static ArrayPrimitiveNodes.TupleCopyFromPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new TupleCopyFromPrimitiveNodeFactory.TupleCopyFromPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayPrimitiveNodes.TupleCopyFromPrimitiveNode.class)
        public static final class TupleCopyFromPrimitiveNodeGen extends ArrayPrimitiveNodes.TupleCopyFromPrimitiveNode {

            private TupleCopyFromPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
            }

            @Override
            public NodeCost getCost() {
                // Reports a single fixed execution path, since this node has no type cases to
                // choose between.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.tupleCopyFrom();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }
        }
    }
}
