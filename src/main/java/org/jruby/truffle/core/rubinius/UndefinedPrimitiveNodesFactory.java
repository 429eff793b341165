/*
 * Supplies the node factory for the primitive UndefinedPrimitiveNode. getFactories exposes one
 * lazily created factory, and its createNode checks the argument form and builds an
 * UndefinedPrimitiveNodeGen. That node evaluates its single child expression and passes the value
 * to the inherited undefined() method.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jruby.truffle.language.RubyNode;

@GeneratedBy(UndefinedPrimitiveNodes.class)
@SuppressWarnings("unused")
public final class UndefinedPrimitiveNodesFactory {

    public static java.util.List<com.oracle.truffle.api.dsl.NodeFactory<UndefinedPrimitiveNodes.UndefinedPrimitiveNode>> getFactories() {
        // A one-element immutable list, since this holder declares only one node class.
        return Collections.<NodeFactory<UndefinedPrimitiveNodes.UndefinedPrimitiveNode>>singletonList(UndefinedPrimitiveNodeFactory.getInstance());
    }

    @GeneratedBy(UndefinedPrimitiveNodes.UndefinedPrimitiveNode.class)
    public static final class UndefinedPrimitiveNodeFactory implements NodeFactory<UndefinedPrimitiveNodes.UndefinedPrimitiveNode> {

        private UndefinedPrimitiveNodeFactory() {
        }

        @Override
        public Class<UndefinedPrimitiveNodes.UndefinedPrimitiveNode> getNodeClass() {
            return UndefinedPrimitiveNodes.UndefinedPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Declares one RubyNode child, matching the single child that the built node
            // evaluates.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }


        @Override
        public UndefinedPrimitiveNodes.UndefinedPrimitiveNode createNode(Object... arguments) {
            // Accepts exactly one argument that is either null or a RubyNode array. For example,
            // createNode(new RubyNode[]{a}) builds a node with child a, while createNode(a, b) or
            // a lone RubyNode that is not an array throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }



        public static NodeFactory<UndefinedPrimitiveNodes.UndefinedPrimitiveNode> getInstance() {
            // The factory is built on the first request and the same instance is returned
            // afterwards.
            if (undefinedPrimitiveNodeFactoryInstance == null) {
                undefinedPrimitiveNodeFactoryInstance = new UndefinedPrimitiveNodeFactory();
            }
            return undefinedPrimitiveNodeFactoryInstance;
        }

        private static UndefinedPrimitiveNodeFactory undefinedPrimitiveNodeFactoryInstance;

        public static UndefinedPrimitiveNodes.UndefinedPrimitiveNode create(RubyNode[] arguments) {
            return new UndefinedPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(UndefinedPrimitiveNodes.UndefinedPrimitiveNode.class)
        public static final class UndefinedPrimitiveNodeGen extends UndefinedPrimitiveNodes.UndefinedPrimitiveNode {

			@Child private RubyNode arguments0_;

			private UndefinedPrimitiveNodeGen(RubyNode[] arguments) {
				// Only the first array element becomes the child, and any extra elements are
				// ignored. A null or empty array leaves the child null.
				arguments0_ = (((arguments != null && 0 < arguments.length)) ? ((arguments[0])) : (null));
			}

			@Override
			public NodeCost getCost() {
				// The node has one fixed execution path with no type specializations, so it
				// reports itself as monomorphic.
				return NodeCost.MONOMORPHIC;
			}

			@Override
			public Object execute(VirtualFrame frameValue) {
				Object arguments0Value_ = arguments0_.execute(frameValue);
				return undefined(arguments0Value_);
			}

			@Override
			public void executeVoid(VirtualFrame frameValue) {
				// Runs the full evaluation, including the child, and discards the result.
				execute(frameValue);
			}

        }
    }
}
