/*
 * Supplies node factories for five core-method nodes: one that evaluates a single child argument
 * and four that take no arguments. Each factory checks the argument shape given to createNode,
 * reports its node class and signatures, and builds a concrete subclass whose execute methods
 * delegate to the inherited behaviour. getFactories collects one shared instance of each factory
 * into a list. The one-argument node evaluates its child, accepts only a Ruby string, and
 * otherwise raises an unsupported-specialization error, invalidating compiled code the first time
 * that happens.
 */
package org.jruby.truffle.language;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.TruffleSafeNodes.AreProcessesSafeNode;
import org.jruby.truffle.language.TruffleSafeNodes.AreSignalsSafeNode;
import org.jruby.truffle.language.TruffleSafeNodes.IsIOSafeNode;
import org.jruby.truffle.language.TruffleSafeNodes.IsMemorySafeNode;
import org.jruby.truffle.language.TruffleSafeNodes.PutsNode;

@GeneratedBy(TruffleSafeNodes.class)
public final class TruffleSafeNodesFactory {

    @GeneratedBy(TruffleSafeNodes.PutsNode.class)
    public static final class PutsNodeFactory implements NodeFactory<PutsNode> {

        @Override
        public PutsNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be a RubyNode array or null. For example, a
            // single RubyNode[] passes, while two arguments or a lone String throw. A null passes
            // through to create, which then leaves the child unset.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<PutsNode> getNodeClass() {
            return PutsNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Lists one RubyNode because the node evaluates exactly one child value.
            return Arrays.<Class<?>>asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // Declares one constructor shape, a single RubyNode[], matching the check in
            // createNode and the parameter of create.
            return Arrays.<List<Class<?>>>asList(
                Arrays.<Class<?>>asList(
                            RubyNode[].class));
        }

        public static NodeFactory<PutsNode> getInstance() {
            // Builds the factory on the first request and reuses it afterwards, so repeated calls
            // to getFactories hand out the same factory object.
            if (putsNodeFactoryInstance == null) {
                putsNodeFactoryInstance = new PutsNodeFactory();
            }
            return putsNodeFactoryInstance;
        }

        /**
         * Stays null until getInstance first runs.
         */
        private static PutsNodeFactory putsNodeFactoryInstance;

        public static PutsNode create(RubyNode[] arguments) {
            // Every call builds a fresh node, unlike getInstance, which reuses its factory.
            return new PutsNodeFactory.PutsNodeGen(arguments);
        }

        private PutsNodeFactory() {
        }

        @GeneratedBy(TruffleSafeNodes.PutsNode.class)
        public static final class PutsNodeGen extends PutsNode {

            /**
             * Holds the child whose value is passed to puts. Only the first array element is ever
             * stored here.
             */
            @Child private RubyNode arguments0_;
            /**
             * Compilation-final, so compiled code may treat the value as a constant. It changes at
             * most once, from false to true, inside unsupported.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private PutsNodeGen(RubyNode[] arguments) {
                // Keeps only element 0. Given an array of three nodes, the other two are ignored;
                // a null or empty array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Reports MONOMORPHIC because there is a single specialization path and no state
                // that widens it.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_;
                try {
                    // Asks the child for a DynamicObject directly. If the child yields another
                    // type, it throws UnexpectedResultException carrying the actual value, and
                    // that value is reported as unsupported rather than converted.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // A DynamicObject must still pass the Ruby string guard before the cast. Any other
                // object falls through to the unsupported error below.
                if (RubyGuards.isRubyString(arguments0Value_)) {
                    return puts((DynamicObject) arguments0Value_);
                }
                throw unsupported(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full execute and drops its result, so the puts side effect still
                // happens when the value is unused.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // On the first failure, this leaves compiled code and invalidates it before
                // setting the flag, so code compiled while the flag was false is discarded. Later
                // failures skip this step and only build the exception.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Returns the exception rather than throwing it, so callers write throw
                // unsupported(...). It also records this node, its child and the offending value
                // for the error report.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }
        }
    }

    @GeneratedBy(TruffleSafeNodes.IsIOSafeNode.class)
    public static final class IsIOSafeNodeFactory implements NodeFactory<IsIOSafeNode> {

        @Override
        public IsIOSafeNode createNode(Object... arguments) {
            // Takes no arguments at all; passing even one makes it throw.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<IsIOSafeNode> getNodeClass() {
            return IsIOSafeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // An empty execution signature and one empty node signature mean no children and a
            // no-argument constructor.
            return Arrays.<Class<?>>asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(
                Arrays.<Class<?>>asList());
        }

        public static NodeFactory<IsIOSafeNode> getInstance() {
            if (isIOSafeNodeFactoryInstance == null) {
                isIOSafeNodeFactoryInstance = new IsIOSafeNodeFactory();
            }
            return isIOSafeNodeFactoryInstance;
        }

        private static IsIOSafeNodeFactory isIOSafeNodeFactoryInstance;

        public static IsIOSafeNode create() {
            // Each call yields a new node, while the factory itself comes from getInstance.
            return new TruffleSafeNodesFactory.IsIOSafeNodeFactory.IsIOSafeNodeGen();
        }

        private IsIOSafeNodeFactory() {
        }

        @GeneratedBy(TruffleSafeNodes.IsIOSafeNode.class)
        public static final class IsIOSafeNodeGen extends IsIOSafeNode {

            private IsIOSafeNodeGen() {
            }

            @Override
            public NodeCost getCost() {
                // Always MONOMORPHIC, since there is only one path through the node.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the boolean from executeBoolean so the node can be used where an Object
                // result is expected.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still calls through to the inherited query, so any effect of ioSafe happens even
                // though the result is discarded.
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                // The result comes straight from the inherited ioSafe on every execution; nothing
                // is cached here.
                return ioSafe();
            }
        }
    }

    @GeneratedBy(TruffleSafeNodes.IsMemorySafeNode.class)
    public static final class IsMemorySafeNodeFactory implements NodeFactory<IsMemorySafeNode> {

        @Override
        public IsMemorySafeNode createNode(Object... arguments) {
            // Same rule as the I/O factory: any argument is rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<IsMemorySafeNode> getNodeClass() {
            return IsMemorySafeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(
                Arrays.<Class<?>>asList());
        }

        public static NodeFactory<IsMemorySafeNode> getInstance() {
            if (isMemorySafeNodeFactoryInstance == null) {
                isMemorySafeNodeFactoryInstance = new IsMemorySafeNodeFactory();
            }
            return isMemorySafeNodeFactoryInstance;
        }

        private static IsMemorySafeNodeFactory isMemorySafeNodeFactoryInstance;

        public static IsMemorySafeNode create() {
            // Builds a fresh node with no children.
            return new TruffleSafeNodesFactory.IsMemorySafeNodeFactory.IsMemorySafeNodeGen();
        }

        private IsMemorySafeNodeFactory() {
        }

        @GeneratedBy(TruffleSafeNodes.IsMemorySafeNode.class)
        public static final class IsMemorySafeNodeGen extends IsMemorySafeNode {

            private IsMemorySafeNodeGen() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the boolean from executeBoolean for callers that expect an Object.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                // Defers on every call to the inherited memorySafe; no value is stored in this
                // node.
                return memorySafe();
            }
        }
    }

    @GeneratedBy(TruffleSafeNodes.AreSignalsSafeNode.class)
    public static final class AreSignalsSafeNodeFactory implements NodeFactory<AreSignalsSafeNode> {

        @Override
        public AreSignalsSafeNode createNode(Object... arguments) {
            // Rejects any argument, since this node has no children.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<AreSignalsSafeNode> getNodeClass() {
            return AreSignalsSafeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(
                Arrays.<Class<?>>asList());
        }

        public static NodeFactory<AreSignalsSafeNode> getInstance() {
            if (areSignalsSafeNodeFactoryInstance == null) {
                areSignalsSafeNodeFactoryInstance = new AreSignalsSafeNodeFactory();
            }
            return areSignalsSafeNodeFactoryInstance;
        }

        private static AreSignalsSafeNodeFactory areSignalsSafeNodeFactoryInstance;

        public static AreSignalsSafeNode create() {
            // Builds a fresh node with no children.
            return new TruffleSafeNodesFactory.AreSignalsSafeNodeFactory.AreSignalsSafeNodeGen();
        }

        private AreSignalsSafeNodeFactory() {
        }

        @GeneratedBy(TruffleSafeNodes.AreSignalsSafeNode.class)
        public static final class AreSignalsSafeNodeGen extends AreSignalsSafeNode {

            private AreSignalsSafeNodeGen() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the boolean from executeBoolean, as the other query nodes do.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                // Defers each time to the inherited signalsSafe; nothing is cached between
                // executions.
                return signalsSafe();
            }
        }
    }

    @GeneratedBy(TruffleSafeNodes.AreProcessesSafeNode.class)
    public static final class AreProcessesSafeNodeFactory implements NodeFactory<AreProcessesSafeNode> {

        @Override
        public AreProcessesSafeNode createNode(Object... arguments) {
            // Rejects any argument, since this node has no children.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<AreProcessesSafeNode> getNodeClass() {
            return AreProcessesSafeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(
                Arrays.<Class<?>>asList());
        }

        public static NodeFactory<AreProcessesSafeNode> getInstance() {
            if (areProcessesSafeNodeFactoryInstance == null) {
                areProcessesSafeNodeFactoryInstance = new AreProcessesSafeNodeFactory();
            }
            return areProcessesSafeNodeFactoryInstance;
        }

        private static AreProcessesSafeNodeFactory areProcessesSafeNodeFactoryInstance;

        public static AreProcessesSafeNode create() {
            // Builds a fresh node with no children.
            return new TruffleSafeNodesFactory.AreProcessesSafeNodeFactory.AreProcessesSafeNodeGen();
        }

        private AreProcessesSafeNodeFactory() {
        }

        @GeneratedBy(TruffleSafeNodes.AreProcessesSafeNode.class)
        public static final class AreProcessesSafeNodeGen extends AreProcessesSafeNode {

            private AreProcessesSafeNodeGen() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the boolean from executeBoolean, as the other query nodes do.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                // Defers each time to the inherited processesSafe; nothing is cached between
                // executions.
                return processesSafe();
            }
        }
    }

    /**
     * Lists the puts factory first, followed by the four query factories in the order they are
     * declared. Each element is the shared instance from getInstance, so two calls return lists
     * holding the same factory objects. The list comes from Arrays.asList, so it has a fixed size.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodNode>>asList(PutsNodeFactory.getInstance(), IsIOSafeNodeFactory.getInstance(), IsMemorySafeNodeFactory.getInstance(), AreSignalsSafeNodeFactory.getInstance(), AreProcessesSafeNodeFactory.getInstance());
    }
}
