/*
 * Builds the two nodes behind TruffleGCNodes: one returns count() as an int and the other returns
 * time() as a long. getFactories hands out one shared factory per node kind. A caller passes a
 * single RubyNode[], or null, to createNode and gets back a node. Every execute entry point of
 * that node funnels into its typed executeInteger or executeLong, which calls the inherited
 * method. Neither node evaluates any child node before making that call.
 */
package org.jruby.truffle.core;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(TruffleGCNodes.class)
public final class TruffleGCNodesFactory {

    /**
     * The order is fixed, with the count factory first and the time factory second. Each entry is
     * the same instance that getInstance returns on every later call.
     */
    public static List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        return Arrays.asList(
            CountNodeFactory.getInstance(),
            TimeNodeFactory.getInstance());
    }

    @GeneratedBy(TruffleGCNodes.CountNode.class)
    public static final class CountNodeFactory
            implements NodeFactory<TruffleGCNodes.CountNode> {

        /**
         * Holds the one shared factory and stays null until getInstance first runs.
         */
        private static CountNodeFactory countNodeFactoryInstance;

        private CountNodeFactory() {
        }

        @Override
        public Class<TruffleGCNodes.CountNode> getNodeClass() {
            return TruffleGCNodes.CountNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Empty because the node reads no child values when it executes.
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            // There is one signature, so a CountNode can be built through this factory only from a
            // single RubyNode[] argument.
            return Arrays.asList(Arrays.asList(new Class<?>[] {RubyNode[].class}));
        }

        @Override
        public TruffleGCNodes.CountNode createNode(Object... arguments) {
            // Accepts exactly one argument, and it must be null or a RubyNode[]. For example,
            // createNode(new RubyNode[0]) and createNode((Object) null) both build a node, while
            // createNode() or createNode(a, b) throw.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TruffleGCNodes.CountNode> getInstance() {
            // Creates the factory lazily on the first call, and every later call reuses it.
            if (countNodeFactoryInstance == null) {
                countNodeFactoryInstance = new CountNodeFactory();
            }
            return countNodeFactoryInstance;
        }

        public static TruffleGCNodes.CountNode create(RubyNode[] arguments) {
            return new org.jruby.truffle.core.TruffleGCNodesFactory.CountNodeFactory.CountNodeGen(arguments);
        }

        @GeneratedBy(TruffleGCNodes.CountNode.class)
        public static final class CountNodeGen
                extends org.jruby.truffle.core.TruffleGCNodes.CountNode {

            private CountNodeGen(RubyNode[] arguments) {
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                // Tells the runtime the node has a single specialization, because execution always
                // takes the same path.
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int from executeInteger so that generic callers receive an Integer.
                return this.executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still calls count() so that any effect of the call happens even when the value
                // is discarded.
                this.executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return count();
            }
        }
    }

    /**
     * Works the same way as the count factory, except that it builds TimeNode instances whose
     * typed result is a long.
     */
    @GeneratedBy(TruffleGCNodes.TimeNode.class)
    public static final class TimeNodeFactory
            implements NodeFactory<TruffleGCNodes.TimeNode> {

        private static TimeNodeFactory timeNodeFactoryInstance;

        private TimeNodeFactory() {
        }

        @Override
        public Class<TruffleGCNodes.TimeNode> getNodeClass() {
            return TruffleGCNodes.TimeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[] {RubyNode[].class}));
        }

        @Override
        public TruffleGCNodes.TimeNode createNode(Object... arguments) {
            // Accepts the same input as the count factory: one argument that is null or a
            // RubyNode[], and anything else throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TruffleGCNodes.TimeNode> getInstance() {
            if (timeNodeFactoryInstance == null) {
                timeNodeFactoryInstance = new TimeNodeFactory();
            }
            return timeNodeFactoryInstance;
        }

        public static TruffleGCNodes.TimeNode create(RubyNode[] arguments) {
            return new org.jruby.truffle.core.TruffleGCNodesFactory.TimeNodeFactory.TimeNodeGen(arguments);
        }

        @GeneratedBy(TruffleGCNodes.TimeNode.class)
        public static final class TimeNodeGen
                extends org.jruby.truffle.core.TruffleGCNodes.TimeNode {

            private TimeNodeGen(RubyNode[] arguments) {
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the long from executeLong so that generic callers receive a Long.
                return this.executeLong(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Calls time() even though the result is discarded, so any effect of the call
                // still happens.
                this.executeLong(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) {
                return time();
            }
        }
    }
}
