/*
 * Builds the call nodes for five Ruby methods on backtrace locations: absolute path, path, label,
 * line number and string form. getFactories hands out one shared factory per method. Each factory
 * checks that it gets a single RubyNode argument and wraps that node as the operand of a new node.
 * When executed, a node evaluates its operand as a DynamicObject and passes it to the inherited
 * method that computes the answer. If the operand yields any other kind of value, the node raises
 * UnsupportedSpecializationException. Before it raises, the node marks its compiled form as
 * invalid, which happens only the first time.
 */
package org.jruby.truffle.core.thread;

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

import org.jruby.truffle.builtins.UnaryCoreMethodNode;
import org.jruby.truffle.core.thread.ThreadBacktraceLocationNodes.AbsolutePathNode;
import org.jruby.truffle.core.thread.ThreadBacktraceLocationNodes.LabelNode;
import org.jruby.truffle.core.thread.ThreadBacktraceLocationNodes.LinenoNode;
import org.jruby.truffle.core.thread.ThreadBacktraceLocationNodes.PathNode;
import org.jruby.truffle.core.thread.ThreadBacktraceLocationNodes.ToSNode;
import org.jruby.truffle.language.RubyNode;

/**
 * Holder class only: it has no instance members and is used through its static getFactories method
 * and its nested factory classes.
 */
@GeneratedBy(ThreadBacktraceLocationNodes.class)
public final class ThreadBacktraceLocationNodesFactory {

    /**
     * The list order is fixed: absolute path, path, label, line number, then string form. Each
     * entry comes from getInstance, so repeated calls return the same factory objects.
     */
    public static List<NodeFactory<? extends UnaryCoreMethodNode>> getFactories() {
        return Arrays.asList(AbsolutePathNodeFactory.getInstance(), PathNodeFactory.getInstance(), LabelNodeFactory.getInstance(), LinenoNodeFactory.getInstance(), ToSNodeFactory.getInstance());
    }

    /**
     * Factory for the absolute-path node; its shape is repeated by the four factories below.
     */
    @GeneratedBy(ThreadBacktraceLocationNodes.AbsolutePathNode.class)
    public static final class AbsolutePathNodeFactory implements NodeFactory<AbsolutePathNode> {

        /**
         * Private so that getInstance is the only way to obtain a factory of this type.
         */
        private AbsolutePathNodeFactory() {
        }

        @Override
        public AbsolutePathNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a RubyNode. For example,
            // createNode(someRubyNode) and createNode(null) both succeed, the second giving a node
            // with no operand. createNode() or createNode(a, b) throws IllegalArgumentException,
            // as does a single non-RubyNode argument.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<AbsolutePathNode> getNodeClass() {
            return AbsolutePathNode.class;
        }

        /**
         * Describes the node's one evaluated child, the operand, whose type is RubyNode.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        /**
         * One accepted creation signature: a single RubyNode, matching the check in createNode.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        /**
         * Creates the factory on the first call and returns that stored instance on every later
         * call.
         */
        public static NodeFactory<AbsolutePathNode> getInstance() {
            if (absolutePathNodeFactoryInstance == null) {
                absolutePathNodeFactoryInstance = new AbsolutePathNodeFactory();
            }
            return absolutePathNodeFactoryInstance;
        }

        /**
         * Null until the first getInstance call.
         */
        private static AbsolutePathNodeFactory absolutePathNodeFactoryInstance;

        /**
         * Direct creation path that skips the argument checks createNode does.
         */
        public static AbsolutePathNode create(RubyNode operand) {
            return new AbsolutePathNodeGen(operand);
        }

        /**
         * Concrete node whose single code path requires the operand to produce a DynamicObject.
         */
        @GeneratedBy(ThreadBacktraceLocationNodes.AbsolutePathNode.class)
        public static final class AbsolutePathNodeGen extends AbsolutePathNode {

            /**
             * Because this flag is compilation-final, compiled code treats its value as a
             * constant. It may therefore only be changed after compiled code has been invalidated,
             * which is what unsupported does.
             */
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            /**
             * Marked as a child so the node tree treats the operand as part of this node. The
             * operand is evaluated on every execute.
             */
            @Child
            private RubyNode operand_;

            private AbsolutePathNodeGen(RubyNode operand) {
                this.operand_ = operand;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    // Asks the operand for a DynamicObject directly rather than a generic Object.
                    // A different kind of value arrives as UnexpectedResultException, which
                    // carries the value that was actually produced.
                    operandValue_ = operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The actual value is passed on so that the error reports what the operand
                    // returned.
                    throw unsupported(ex.getResult());
                }
                // The answer comes from the inherited absolutePath method, applied to the
                // evaluated location object.
                return absolutePath(operandValue_);
            }

            /**
             * Runs the full execute and discards its result, so the operand's evaluation and any
             * error still take place.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Reports a single code path, since this node has only the DynamicObject case.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Builds the exception for the caller to throw instead of throwing it here. This lets
             * the call sites read as throw statements.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    // Only the first unsupported value leaves compiled code and invalidates it.
                    // Later calls find the flag set and skip this step.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Names this node, its operand child and the offending value, so the failure can
                // be traced to the argument.
                return new UnsupportedSpecializationException(this, new Node[] {operand_}, operandValue);
            }

            /**
             * Exposes the child stored in operand_, which may be null if the node was created with
             * a null argument.
             */
            @Override
            public RubyNode getOperand() {
                return operand_;
            }

        }
    }

    /**
     * Same shape as the absolute-path factory, producing nodes that compute the path.
     */
    @GeneratedBy(ThreadBacktraceLocationNodes.PathNode.class)
    public static final class PathNodeFactory implements NodeFactory<PathNode> {

        private PathNodeFactory() {
        }

        @Override
        public PathNode createNode(Object... arguments) {
            // Same rule as above: one argument, null or RubyNode, otherwise
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<PathNode> getNodeClass() {
            return PathNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        /**
         * Lazily creates and keeps one instance, reused by getFactories.
         */
        public static NodeFactory<PathNode> getInstance() {
            if (pathNodeFactoryInstance == null) {
                pathNodeFactoryInstance = new PathNodeFactory();
            }
            return pathNodeFactoryInstance;
        }

        private static PathNodeFactory pathNodeFactoryInstance;

        public static PathNode create(RubyNode operand) {
            return new PathNodeGen(operand);
        }

        /**
         * The path node fails in the same way as the absolute-path node when the operand is not a
         * DynamicObject.
         */
        @GeneratedBy(ThreadBacktraceLocationNodes.PathNode.class)
        public static final class PathNodeGen extends PathNode {

            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            @Child
            private RubyNode operand_;

            private PathNodeGen(RubyNode operand) {
                this.operand_ = operand;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    operandValue_ = operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Delegates to the inherited path method with the evaluated location.
                return path(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The first failure invalidates compiled code and sets the flag; the exception is
             * built on every failure.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {operand_}, operandValue);
            }

            @Override
            public RubyNode getOperand() {
                return operand_;
            }

        }
    }

    /**
     * Factory for the label node, checking arguments as the other factories do.
     */
    @GeneratedBy(ThreadBacktraceLocationNodes.LabelNode.class)
    public static final class LabelNodeFactory implements NodeFactory<LabelNode> {

        private LabelNodeFactory() {
        }

        @Override
        public LabelNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<LabelNode> getNodeClass() {
            return LabelNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        /**
         * Returns the shared label factory and creates it on the first request.
         */
        public static NodeFactory<LabelNode> getInstance() {
            if (labelNodeFactoryInstance == null) {
                labelNodeFactoryInstance = new LabelNodeFactory();
            }
            return labelNodeFactoryInstance;
        }

        private static LabelNodeFactory labelNodeFactoryInstance;

        public static LabelNode create(RubyNode operand) {
            return new LabelNodeGen(operand);
        }

        /**
         * Label node; evaluation and error handling match the path node.
         */
        @GeneratedBy(ThreadBacktraceLocationNodes.LabelNode.class)
        public static final class LabelNodeGen extends LabelNode {

            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            @Child
            private RubyNode operand_;

            private LabelNodeGen(RubyNode operand) {
                this.operand_ = operand;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    operandValue_ = operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Delegates to the inherited label method.
                return label(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Same one-time invalidation as the other nodes before the exception is built.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {operand_}, operandValue);
            }

            @Override
            public RubyNode getOperand() {
                return operand_;
            }

        }
    }

    /**
     * Factory for the line-number node. Unlike the others, this node also offers an int-returning
     * execute.
     */
    @GeneratedBy(ThreadBacktraceLocationNodes.LinenoNode.class)
    public static final class LinenoNodeFactory implements NodeFactory<LinenoNode> {

        private LinenoNodeFactory() {
        }

        @Override
        public LinenoNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<LinenoNode> getNodeClass() {
            return LinenoNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        /**
         * One shared line-number factory, created when first requested.
         */
        public static NodeFactory<LinenoNode> getInstance() {
            if (linenoNodeFactoryInstance == null) {
                linenoNodeFactoryInstance = new LinenoNodeFactory();
            }
            return linenoNodeFactoryInstance;
        }

        private static LinenoNodeFactory linenoNodeFactoryInstance;

        public static LinenoNode create(RubyNode operand) {
            return new LinenoNodeGen(operand);
        }

        /**
         * Line-number node whose main entry point returns a primitive int.
         */
        @GeneratedBy(ThreadBacktraceLocationNodes.LinenoNode.class)
        public static final class LinenoNodeGen extends LinenoNode {

            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            @Child
            private RubyNode operand_;

            private LinenoNodeGen(RubyNode operand) {
                this.operand_ = operand;
            }

            /**
             * The generic entry point boxes the int from executeInteger into an Object. Both paths
             * therefore share one implementation.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            /**
             * Evaluates the operand as a DynamicObject and returns the inherited lineno result
             * without boxing. A non-DynamicObject operand fails as in the other nodes.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    operandValue_ = operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return lineno(operandValue_);
            }

            /**
             * Calls executeInteger rather than execute, so no boxed value is made only to be
             * thrown away.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The first unsupported operand invalidates compiled code and later ones do not; every
             * call returns a new exception.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {operand_}, operandValue);
            }

            @Override
            public RubyNode getOperand() {
                return operand_;
            }

        }
    }

    /**
     * Factory for the string-form node, built and checked like the other four.
     */
    @GeneratedBy(ThreadBacktraceLocationNodes.ToSNode.class)
    public static final class ToSNodeFactory implements NodeFactory<ToSNode> {

        private ToSNodeFactory() {
        }

        @Override
        public ToSNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ToSNode> getNodeClass() {
            return ToSNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        /**
         * Returns the single shared string-form factory, creating it when first asked.
         */
        public static NodeFactory<ToSNode> getInstance() {
            if (toSNodeFactoryInstance == null) {
                toSNodeFactoryInstance = new ToSNodeFactory();
            }
            return toSNodeFactoryInstance;
        }

        private static ToSNodeFactory toSNodeFactoryInstance;

        public static ToSNode create(RubyNode operand) {
            return new ToSNodeGen(operand);
        }

        /**
         * String-form node; it has one DynamicObject code path like the others.
         */
        @GeneratedBy(ThreadBacktraceLocationNodes.ToSNode.class)
        public static final class ToSNodeGen extends ToSNode {

            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            @Child
            private RubyNode operand_;

            private ToSNodeGen(RubyNode operand) {
                this.operand_ = operand;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    operandValue_ = operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Delegates to the inherited toS method with the evaluated location.
                return toS(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Sets the compilation-final flag only after invalidating, so no compiled code keeps a
             * stale value of it.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {operand_}, operandValue);
            }

            @Override
            public RubyNode getOperand() {
                return operand_;
            }

        }
    }
}
