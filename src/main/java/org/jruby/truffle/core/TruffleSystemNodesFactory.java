/*
 * Builds the nodes for five TruffleSystemNodes operations: environment variables, host CPU, host
 * OS, a synchronized primitive and a full memory barrier. Each operation has one shared factory,
 * and getFactories returns them. Four of the nodes have no children, so their factories accept
 * only an empty argument list and their execute returns the inherited method's result. The
 * synchronized node holds two children, evaluates them in order as DynamicObjects and passes them,
 * with the frame, to synchronize. A child that yields any other type ends in an
 * UnsupportedSpecializationException, and the first such failure also switches the node to the
 * interpreter.
 */
package org.jruby.truffle.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(TruffleSystemNodes.class)
public final class TruffleSystemNodesFactory {

    /**
     * Returns five factories in a fixed order. Each one is the instance its getInstance call keeps
     * for every later call.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.asList(
            InitEnvVarsNodeFactory.getInstance(),
            HostCPUNodeFactory.getInstance(),
            HostOSNodeFactory.getInstance(),
            SynchronizedPrimitiveNodeFactory.getInstance(),
            FullMemoryBarrierPrimitiveNodeFactory.getInstance());
    }

    /**
     * Builds InitEnvVarsNode instances, which take no children and return envVars() when executed.
     */
    @GeneratedBy(TruffleSystemNodes.InitEnvVarsNode.class)
    public static final class InitEnvVarsNodeFactory
            implements NodeFactory<TruffleSystemNodes.InitEnvVarsNode> {

        /**
         * Holds the one shared factory and stays null until getInstance first runs.
         */
        private static InitEnvVarsNodeFactory initEnvVarsNodeFactoryInstance;

        private InitEnvVarsNodeFactory() {
        }

        @Override
        public Class<TruffleSystemNodes.InitEnvVarsNode> getNodeClass() {
            return TruffleSystemNodes.InitEnvVarsNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Empty because the node evaluates no child values.
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            // Holds a single signature with no parameters, so these nodes are built from no
            // arguments at all.
            return Arrays.asList(Arrays.asList(new Object[] {
            }));
        }

        @Override
        public TruffleSystemNodes.InitEnvVarsNode createNode(Object... arguments) {
            // Only an empty argument list is accepted. Any argument throws, including a single
            // null element such as createNode((Object) null).
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TruffleSystemNodes.InitEnvVarsNode> getInstance() {
            // Creates the factory lazily on the first call, and every later call reuses it.
            if (initEnvVarsNodeFactoryInstance == null) {
                initEnvVarsNodeFactoryInstance = new InitEnvVarsNodeFactory();
            }
            return initEnvVarsNodeFactoryInstance;
        }

        public static TruffleSystemNodes.InitEnvVarsNode create() {
            return new org.jruby.truffle.core.TruffleSystemNodesFactory.InitEnvVarsNodeFactory.InitEnvVarsNodeGen();
        }

        @GeneratedBy(TruffleSystemNodes.InitEnvVarsNode.class)
        public static final class InitEnvVarsNodeGen
                extends org.jruby.truffle.core.TruffleSystemNodes.InitEnvVarsNode {

            private InitEnvVarsNodeGen(
            ) {
            }

            @Override
            public NodeCost getCost() {
                // Reports a single specialization, because execution always takes one path.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Returns the result of envVars() unchanged. No child values are evaluated first.
                return envVars();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Goes through execute so that envVars() still runs when the caller ignores the
                // result.
                execute(frameValue);
            }
        }
    }

    /**
     * Has the same shape as the InitEnvVars factory: no children, and only an empty argument list
     * is accepted. The built node returns hostCPU().
     */
    @GeneratedBy(TruffleSystemNodes.HostCPUNode.class)
    public static final class HostCPUNodeFactory
            implements NodeFactory<TruffleSystemNodes.HostCPUNode> {

        private static HostCPUNodeFactory hostCPUNodeFactoryInstance;

        private HostCPUNodeFactory() {
        }

        @Override
        public Class<TruffleSystemNodes.HostCPUNode> getNodeClass() {
            return TruffleSystemNodes.HostCPUNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Object[] {
            }));
        }

        @Override
        public TruffleSystemNodes.HostCPUNode createNode(Object... arguments) {
            // Any non-empty argument list throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TruffleSystemNodes.HostCPUNode> getInstance() {
            if (hostCPUNodeFactoryInstance == null) {
                hostCPUNodeFactoryInstance = new HostCPUNodeFactory();
            }
            return hostCPUNodeFactoryInstance;
        }

        public static TruffleSystemNodes.HostCPUNode create() {
            return new org.jruby.truffle.core.TruffleSystemNodesFactory.HostCPUNodeFactory.HostCPUNodeGen();
        }

        @GeneratedBy(TruffleSystemNodes.HostCPUNode.class)
        public static final class HostCPUNodeGen
                extends org.jruby.truffle.core.TruffleSystemNodes.HostCPUNode {

            private HostCPUNodeGen(
            ) {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Returns hostCPU() unchanged, with no child evaluation.
                return hostCPU();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs execute, so hostCPU() is called even when the value is dropped.
                execute(frameValue);
            }
        }
    }

    /**
     * Has the same shape as the other childless factories here. The built node returns hostOS().
     */
    @GeneratedBy(TruffleSystemNodes.HostOSNode.class)
    public static final class HostOSNodeFactory
            implements NodeFactory<TruffleSystemNodes.HostOSNode> {

        private static HostOSNodeFactory hostOSNodeFactoryInstance;

        private HostOSNodeFactory() {
        }

        @Override
        public Class<TruffleSystemNodes.HostOSNode> getNodeClass() {
            return TruffleSystemNodes.HostOSNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Object[] {
            }));
        }

        @Override
        public TruffleSystemNodes.HostOSNode createNode(Object... arguments) {
            // Any non-empty argument list throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TruffleSystemNodes.HostOSNode> getInstance() {
            if (hostOSNodeFactoryInstance == null) {
                hostOSNodeFactoryInstance = new HostOSNodeFactory();
            }
            return hostOSNodeFactoryInstance;
        }

        public static TruffleSystemNodes.HostOSNode create() {
            return new org.jruby.truffle.core.TruffleSystemNodesFactory.HostOSNodeFactory.HostOSNodeGen();
        }

        @GeneratedBy(TruffleSystemNodes.HostOSNode.class)
        public static final class HostOSNodeGen
                extends org.jruby.truffle.core.TruffleSystemNodes.HostOSNode {

            private HostOSNodeGen(
            ) {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Returns hostOS() unchanged, with no child evaluation.
                return hostOS();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }
        }
    }

    /**
     * Builds SynchronizedPrimitiveNode instances with two children, whose values go to synchronize
     * together with the frame.
     */
    @GeneratedBy(TruffleSystemNodes.SynchronizedPrimitiveNode.class)
    public static final class SynchronizedPrimitiveNodeFactory
            implements NodeFactory<TruffleSystemNodes.SynchronizedPrimitiveNode> {

        private static SynchronizedPrimitiveNodeFactory synchronizedPrimitiveNodeFactoryInstance;

        private SynchronizedPrimitiveNodeFactory() {
        }

        @Override
        public Class<TruffleSystemNodes.SynchronizedPrimitiveNode> getNodeClass() {
            return TruffleSystemNodes.SynchronizedPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Lists two child values per execution, matching the fields arguments0_ and
            // arguments1_.
            return Arrays.asList(
                    RubyNode.class,
                    RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // There is one signature: the node is built from a single RubyNode[] supplying both
            // children.
            return Arrays.asList(Arrays.asList(new Class<?>[] {RubyNode[].class}));
        }

        @Override
        public TruffleSystemNodes.SynchronizedPrimitiveNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a RubyNode[]. For example,
            // createNode(new RubyNode[2]) builds a node, while createNode() throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TruffleSystemNodes.SynchronizedPrimitiveNode> getInstance() {
            // Creates the factory on the first call, and every later call returns that same
            // instance.
            if (synchronizedPrimitiveNodeFactoryInstance == null) {
                synchronizedPrimitiveNodeFactoryInstance = new SynchronizedPrimitiveNodeFactory();
            }
            return synchronizedPrimitiveNodeFactoryInstance;
        }

        public static TruffleSystemNodes.SynchronizedPrimitiveNode create(RubyNode[] arguments) {
            return new org.jruby.truffle.core.TruffleSystemNodesFactory.SynchronizedPrimitiveNodeFactory.SynchronizedPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(TruffleSystemNodes.SynchronizedPrimitiveNode.class)
        public static final class SynchronizedPrimitiveNodeGen
                extends org.jruby.truffle.core.TruffleSystemNodes.SynchronizedPrimitiveNode {

            /**
             * Child whose value becomes the second argument of synchronize, right after the frame.
             */
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            /**
             * Starts false and is set on the first failed call. Compiled code is invalidated
             * before the change because the field is compilation-final.
             */
            @com.oracle.truffle.api.CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private SynchronizedPrimitiveNodeGen(RubyNode[] arguments) {
                // A null array, or one shorter than two, leaves the missing children null. For
                // example, a one-element array sets only arguments0_.
                this.arguments0_ = arguments != null && 0 < arguments.length ? ((RubyNode) arguments[0]) : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? ((RubyNode) arguments[1]) : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Throws UnexpectedResultException, carrying the actual value, when the first
                    // child yields something other than a DynamicObject.
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated, so both children run once per call and
                    // both values appear in the exception.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = (DynamicObject) arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // There is no child left to run, so the typed first value and the unexpected
                    // second value are reported.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // The only check is that both values are DynamicObjects. Any such pair reaches
                // synchronize together with the current frame.
                return synchronize(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Goes through execute so that both children and synchronize run even when the
                // result is ignored.
                execute(frameValue);
            }

            /**
             * Returns the exception for the caller to throw. Only the first call transfers to the
             * interpreter and invalidates compiled code before setting the flag.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception records this node, both children and their values in matching
                // positions.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }
        }
    }

    /**
     * Has the same shape as the other childless factories here. The built node returns
     * fullMemoryBarrier().
     */
    @GeneratedBy(TruffleSystemNodes.FullMemoryBarrierPrimitiveNode.class)
    public static final class FullMemoryBarrierPrimitiveNodeFactory
            implements NodeFactory<TruffleSystemNodes.FullMemoryBarrierPrimitiveNode> {

        private static FullMemoryBarrierPrimitiveNodeFactory fullMemoryBarrierPrimitiveNodeFactoryInstance;

        private FullMemoryBarrierPrimitiveNodeFactory() {
        }

        @Override
        public Class<TruffleSystemNodes.FullMemoryBarrierPrimitiveNode> getNodeClass() {
            return TruffleSystemNodes.FullMemoryBarrierPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Object[] {
            }));
        }

        @Override
        public TruffleSystemNodes.FullMemoryBarrierPrimitiveNode createNode(Object... arguments) {
            // Only an empty argument list is accepted, and anything else throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TruffleSystemNodes.FullMemoryBarrierPrimitiveNode> getInstance() {
            // Creates the factory lazily on the first call, and every later call reuses it.
            if (fullMemoryBarrierPrimitiveNodeFactoryInstance == null) {
                fullMemoryBarrierPrimitiveNodeFactoryInstance = new FullMemoryBarrierPrimitiveNodeFactory();
            }
            return fullMemoryBarrierPrimitiveNodeFactoryInstance;
        }

        public static TruffleSystemNodes.FullMemoryBarrierPrimitiveNode create() {
            return new org.jruby.truffle.core.TruffleSystemNodesFactory.FullMemoryBarrierPrimitiveNodeFactory.FullMemoryBarrierPrimitiveNodeGen();
        }

        @GeneratedBy(TruffleSystemNodes.FullMemoryBarrierPrimitiveNode.class)
        public static final class FullMemoryBarrierPrimitiveNodeGen
                extends org.jruby.truffle.core.TruffleSystemNodes.FullMemoryBarrierPrimitiveNode {

            private FullMemoryBarrierPrimitiveNodeGen(
            ) {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Returns the result of fullMemoryBarrier() unchanged, with no child evaluation.
                return fullMemoryBarrier();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs execute so that fullMemoryBarrier() is still called when the caller
                // discards the value.
                execute(frameValue);
            }
        }
    }
}
