/*
 * Supplies the node factory for the channel-creation primitive. getFactories exposes a one-element
 * list holding the shared factory. That factory's createNode checks a three-element argument array
 * of context, source section and argument nodes, then builds the node subclass. The node's execute
 * simply calls channelNew and evaluates no inputs of its own.
 */
package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.DSLMetadata;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Collections;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ChannelPrimitiveNodes.class)
public final class ChannelPrimitiveNodesFactory {

    /**
     * Returns an immutable single-element list, so a caller registering primitives from this class
     * gets exactly this one factory.
     */
    public static java.util.List<com.oracle.truffle.api.dsl.NodeFactory<ChannelPrimitiveNodes.ChannelNewPrimitiveNode>> getFactories() {
        return Collections.<com.oracle.truffle.api.dsl.NodeFactory<ChannelPrimitiveNodes.ChannelNewPrimitiveNode>>singletonList(ChannelNewPrimitiveNodeFactory.getInstance());
    }

    @GeneratedBy(ChannelPrimitiveNodes.ChannelNewPrimitiveNode.class)
    public static final class ChannelNewPrimitiveNodeFactory extends com.oracle.truffle.api.dsl.internal.NodeFactoryBase<ChannelPrimitiveNodes.ChannelNewPrimitiveNode> {

        private static ChannelPrimitiveNodesFactory.ChannelNewPrimitiveNodeFactory channelNewPrimitiveNodeFactoryInstance;

        @Override
        public ChannelPrimitiveNodes.ChannelNewPrimitiveNode createNode(Object... arguments) {
            // Accepts exactly three arguments of types RubyContext, SourceSection and RubyNode[]
            // in that order, and each may be null; passing two arguments, or a String in the first
            // slot, throws IllegalArgumentException instead.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Builds the factory on the first call and hands back that same object on every later
         * call.
         */
        public static NodeFactory<ChannelPrimitiveNodes.ChannelNewPrimitiveNode> getInstance() {
            if (channelNewPrimitiveNodeFactoryInstance == null) {
                channelNewPrimitiveNodeFactoryInstance = new ChannelPrimitiveNodesFactory.ChannelNewPrimitiveNodeFactory();
            }
            return channelNewPrimitiveNodeFactoryInstance;
        }

        public static ChannelPrimitiveNodes.ChannelNewPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ChannelPrimitiveNodesFactory.ChannelNewPrimitiveNodeFactory.ChannelNewPrimitiveNodeGen(context, sourceSection, arguments);
        }

        private ChannelNewPrimitiveNodeFactory() {
            // Declares no execution child types and one constructor signature, the same three
            // types that createNode checks for.
            super(ChannelPrimitiveNodes.ChannelNewPrimitiveNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @GeneratedBy(ChannelPrimitiveNodes.ChannelNewPrimitiveNode.class)
        public static final class ChannelNewPrimitiveNodeGen extends ChannelPrimitiveNodes.ChannelNewPrimitiveNode {

            /**
             * Cost is fixed as monomorphic because execution has a single path with no type checks
             * to specialize on.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return channelNew();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Only the context and source section are passed to the superclass; the node has no
             * child nodes to evaluate.
             */
            private ChannelNewPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
            }
        }
    }
}
