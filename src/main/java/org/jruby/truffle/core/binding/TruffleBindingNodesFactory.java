/*
 * Supplies the node factory for OfCallerNode: getFactories returns a one-element list, and that
 * factory checks createNode's arguments before building an OfCallerNodeGen. The node subclass
 * keeps no child nodes and its execute only calls ofCaller, so the argument array given at
 * creation is never evaluated.
 */
package org.jruby.truffle.core.binding;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.NodeCost;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jruby.truffle.language.RubyNode;

@GeneratedBy(TruffleBindingNodes.class)
@SuppressWarnings("unused")
public final class TruffleBindingNodesFactory {

    public static List<NodeFactory<TruffleBindingNodes.OfCallerNode>> getFactories() {
        return Collections.<NodeFactory<TruffleBindingNodes.OfCallerNode>>singletonList(OfCallerNodeFactory.getInstance());
    }

    @GeneratedBy(TruffleBindingNodes.OfCallerNode.class)
    public static final class OfCallerNodeFactory implements NodeFactory<TruffleBindingNodes.OfCallerNode> {

        /**
         * Created on the first getInstance call and reused afterwards.
         */
        private static OfCallerNodeFactory ofCallerNodeFactoryInstance;

        private OfCallerNodeFactory() {
        }

        @Override
        public Class<TruffleBindingNodes.OfCallerNode> getNodeClass() {
            return TruffleBindingNodes.OfCallerNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Empty: the node evaluates no child values before running.
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            // One accepted construction form: a single RubyNode array.
            return Arrays.<List<Class>>asList(Arrays.<Class>asList(RubyNode[].class));
        }

        @SuppressWarnings("unchecked")
        @Override
        public TruffleBindingNodes.OfCallerNode createNode(Object... arguments) {
            // Requires exactly one argument that is null or a RubyNode array; createNode(new
            // RubyNode[0]) works, while createNode() or createNode("x") throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @SuppressWarnings("unchecked")
        public static NodeFactory<TruffleBindingNodes.OfCallerNode> getInstance() {
            if (ofCallerNodeFactoryInstance == null) {
                ofCallerNodeFactoryInstance = new OfCallerNodeFactory();
            }
            return ofCallerNodeFactoryInstance;
        }

        public static TruffleBindingNodes.OfCallerNode create(RubyNode[] arguments) {
            return new TruffleBindingNodesFactory.OfCallerNodeFactory.OfCallerNodeGen(arguments);
        }

        @GeneratedBy(TruffleBindingNodes.OfCallerNode.class)
        public static final class OfCallerNodeGen extends TruffleBindingNodes.OfCallerNode {

            /**
             * The arguments are dropped, matching the node's lack of children.
             */
            private OfCallerNodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                // Reports a single fixed behaviour, since there is no specialization to change.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.ofCaller();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the same logic as execute and discards the result.
                execute(frameValue);
            }

        }
    }

}
