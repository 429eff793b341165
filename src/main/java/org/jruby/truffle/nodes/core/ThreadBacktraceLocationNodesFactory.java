/*
 * Creates the factories for the three core methods on backtrace locations: lineno, toS and
 * absolutePath. Each factory is a lazily created singleton that takes a context, a source section
 * and one operand node, and wraps the operand in a node subclass. At run time the subclass
 * evaluates the operand to a DynamicObject and passes it to the matching method. An operand that
 * yields any other kind of value ends in an UnsupportedSpecializationException, and getFactories
 * publishes the three singletons together.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ThreadBacktraceLocationNodes.class)
public final class ThreadBacktraceLocationNodesFactory {

    @GeneratedBy(ThreadBacktraceLocationNodes.LinenoNode.class)
    public static final class LinenoNodeFactory extends NodeFactoryBase<ThreadBacktraceLocationNodes.LinenoNode> {

        /**
         * Singleton slot that stays null until getInstance first runs.
         */
        private static ThreadBacktraceLocationNodesFactory.LinenoNodeFactory linenoNodeFactoryInstance;

        @Override
        public ThreadBacktraceLocationNodes.LinenoNode createNode(Object... arguments) {
            // Unlike the array-taking factories, the third value here must be a single RubyNode or
            // null. For example, (context, section, operandNode) reaches create, while (context,
            // section, new RubyNode[] {operandNode}) throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], ((SourceSection) arguments[1]), ((RubyNode) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ThreadBacktraceLocationNodes.LinenoNode> getInstance() {
            // Created on the first request and returned unchanged on later ones.
            if (linenoNodeFactoryInstance == null) {
                linenoNodeFactoryInstance = new ThreadBacktraceLocationNodesFactory.LinenoNodeFactory();
            }
            return linenoNodeFactoryInstance;
        }

        private LinenoNodeFactory() {
            // Declares one RubyNode child for execution and one constructor signature (context,
            // source section, operand), which createNode mirrors.
            super(ThreadBacktraceLocationNodes.LinenoNode.class, new Class<?>[] {
                RubyNode.class
            }, new Class<?>[][] {
                new Class<?>[] {
                    RubyContext.class, SourceSection.class, RubyNode.class
                }
            });
        }

        public static ThreadBacktraceLocationNodes.LinenoNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new ThreadBacktraceLocationNodesFactory.LinenoNodeFactory.LinenoNodeGen(context, sourceSection, operand);
        }

        @GeneratedBy(ThreadBacktraceLocationNodes.LinenoNode.class)
        public static final class LinenoNodeGen extends ThreadBacktraceLocationNodes.LinenoNode {

            /**
             * Declared as a Truffle child so the node tree owns the operand. It holds whatever was
             * passed in, including null.
             */
            @Node.Child private RubyNode operand;
            /**
             * Compilation-final flag that is set on the first unsupported operand value and read
             * as a constant by compiled code.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private LinenoNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                this.operand = operand;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The generic entry delegates to the int path, so the line number comes back boxed
                // as an Integer.
                return this.executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Also goes through the int path, so the operand and lineno are still evaluated
                // even though the result is dropped.
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                {
                    DynamicObject operandValue;
                    try {
                        // Requests a DynamicObject directly. Any other kind of result arrives as
                        // UnexpectedResultException holding that value.
                        operandValue = this.operand.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(ex.getResult());
                    }
                    // lineno receives the evaluated location object, and its int is returned
                    // without boxing.
                    return lineno(operandValue);
                }
            }

            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported) {
                    // Only the first failure invalidates compiled code and falls back to the
                    // interpreter. After that, the flag suppresses this step and only the
                    // exception is built.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                // Carries this node, its operand and the offending value, so the error shows what
                // the operand produced.
                return new UnsupportedSpecializationException(this, new Node[] {
                    this.operand
                }, new Object[] {
                    operandValue
                });
            }

            @Override
            public NodeCost getCost() {
                // One specialization, matching the single path through executeInteger.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public RubyNode getOperand() {
                // Answers the parent class's accessor with the child held in this node, which is
                // the node given to the constructor.
                return operand;
            }
        }
    }

    @GeneratedBy(ThreadBacktraceLocationNodes.ToSNode.class)
    public static final class ToSNodeFactory extends NodeFactoryBase<ThreadBacktraceLocationNodes.ToSNode> {

        private static ThreadBacktraceLocationNodesFactory.ToSNodeFactory toSNodeFactoryInstance;

        @Override
        public ThreadBacktraceLocationNodes.ToSNode createNode(Object... arguments) {
            // Same single-operand check as the lineno factory: three values, the last a RubyNode
            // or null.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], ((SourceSection) arguments[1]), ((RubyNode) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ThreadBacktraceLocationNodes.ToSNode> getInstance() {
            // Lazily created on the first request and reused afterwards.
            if (toSNodeFactoryInstance == null) {
                toSNodeFactoryInstance = new ThreadBacktraceLocationNodesFactory.ToSNodeFactory();
            }
            return toSNodeFactoryInstance;
        }

        private ToSNodeFactory() {
            super(ThreadBacktraceLocationNodes.ToSNode.class, new Class<?>[] {
                RubyNode.class
            }, new Class<?>[][] {
                new Class<?>[] {
                    RubyContext.class, SourceSection.class, RubyNode.class
                }
            });
        }

        public static ThreadBacktraceLocationNodes.ToSNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new ThreadBacktraceLocationNodesFactory.ToSNodeFactory.ToSNodeGen(context, sourceSection, operand);
        }

        @GeneratedBy(ThreadBacktraceLocationNodes.ToSNode.class)
        public static final class ToSNodeGen extends ThreadBacktraceLocationNodes.ToSNode {

            @Node.Child private RubyNode operand;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private ToSNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                this.operand = operand;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                {
                    DynamicObject operandValue;
                    try {
                        // A non-DynamicObject result is routed to unsupported and never reaches
                        // toS.
                        operandValue = this.operand.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(ex.getResult());
                    }
                    // The operand value goes straight to toS, whose return value becomes the
                    // node's result.
                    return toS(operandValue);
                }
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates for side effects only; the string form is discarded.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported) {
                    // First failure only: this drops compiled code and returns to the interpreter
                    // before the flag is set.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {
                    this.operand
                }, new Object[] {
                    operandValue
                });
            }

            @Override
            public NodeCost getCost() {
                // Single specialization with one execution path.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public RubyNode getOperand() {
                // Returns the child field so the parent class sees the operand held here.
                return operand;
            }
        }
    }

    @GeneratedBy(ThreadBacktraceLocationNodes.AbsolutePathNode.class)
    public static final class AbsolutePathNodeFactory extends NodeFactoryBase<ThreadBacktraceLocationNodes.AbsolutePathNode> {

        private static ThreadBacktraceLocationNodesFactory.AbsolutePathNodeFactory absolutePathNodeFactoryInstance;

        @Override
        public ThreadBacktraceLocationNodes.AbsolutePathNode createNode(Object... arguments) {
            // Same three-value check; a wrong count or type throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], ((SourceSection) arguments[1]), ((RubyNode) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ThreadBacktraceLocationNodes.AbsolutePathNode> getInstance() {
            if (absolutePathNodeFactoryInstance == null) {
                // Created once on first use, then returned from the field.
                absolutePathNodeFactoryInstance = new ThreadBacktraceLocationNodesFactory.AbsolutePathNodeFactory();
            }
            return absolutePathNodeFactoryInstance;
        }

        private AbsolutePathNodeFactory() {
            super(ThreadBacktraceLocationNodes.AbsolutePathNode.class, new Class<?>[] {
                RubyNode.class
            }, new Class<?>[][] {
                new Class<?>[] {
                    RubyContext.class, SourceSection.class, RubyNode.class
                }
            });
        }

        public static ThreadBacktraceLocationNodes.AbsolutePathNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new ThreadBacktraceLocationNodesFactory.AbsolutePathNodeFactory.AbsolutePathNodeGen(context, sourceSection, operand);
        }

        @GeneratedBy(ThreadBacktraceLocationNodes.AbsolutePathNode.class)
        public static final class AbsolutePathNodeGen extends ThreadBacktraceLocationNodes.AbsolutePathNode {

            @Node.Child private RubyNode operand;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private AbsolutePathNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                this.operand = operand;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                {
                    DynamicObject operandValue;
                    try {
                        // Only a DynamicObject operand proceeds; anything else is reported through
                        // unsupported.
                        operandValue = this.operand.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(ex.getResult());
                    }
                    // absolutePath receives the evaluated location object and supplies the result.
                    return absolutePath(operandValue);
                }
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the whole evaluation and discards the path.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported) {
                    // Invalidation runs on the first failure only, guarded by the
                    // compilation-final flag.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {
                    this.operand
                }, new Object[] {
                    operandValue
                });
            }

            @Override
            public NodeCost getCost() {
                // Single specialization with one execution path.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public RubyNode getOperand() {
                // Exposes the stored child to the parent class's accessor.
                return operand;
            }
        }
    }

    /**
     * Lists the factories as absolute path, line number, then string form, which is not their
     * declaration order. Each getInstance call creates its singleton if it does not exist yet.
     */
    public static List<NodeFactory<? extends org.jruby.truffle.nodes.core.UnaryCoreMethodNode>> getFactories() {
        return Arrays.<NodeFactory<? extends org.jruby.truffle.nodes.core.UnaryCoreMethodNode>>asList(ThreadBacktraceLocationNodesFactory.AbsolutePathNodeFactory.getInstance(), ThreadBacktraceLocationNodesFactory.LinenoNodeFactory.getInstance(), ThreadBacktraceLocationNodesFactory.ToSNodeFactory.getInstance());
    }
}
