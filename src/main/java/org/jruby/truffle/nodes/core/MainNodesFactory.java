/*
 * Creates the factories for the public and private core methods declared in MainNodes. Each
 * factory is a lazily created singleton. Its create method wraps the caller's argument nodes in a
 * node subclass. At run time that subclass evaluates its first argument node to an Object[] and
 * passes the frame and that array to doPublic or doPrivate. A child that yields something other
 * than an array ends in an UnsupportedSpecializationException, and getFactories exposes both
 * singletons together.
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
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.RubyContext;

@GeneratedBy(MainNodes.class)
public final class MainNodesFactory {

    /**
     * Returns the public factory first and the private one second. Calling this also creates both
     * singletons if they do not exist yet.
     */
    public static List<NodeFactory<? extends org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode>> getFactories() {
        return Arrays.<NodeFactory<? extends org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode>>asList(MainNodesFactory.PublicNodeFactory.getInstance(), MainNodesFactory.PrivateNodeFactory.getInstance());
    }

    @GeneratedBy(MainNodes.PrivateNode.class)
    public static final class PrivateNodeFactory extends NodeFactoryBase<MainNodes.PrivateNode> {

        /**
         * Singleton slot that stays null until the first getInstance call fills it.
         */
        private static MainNodesFactory.PrivateNodeFactory privateNodeFactoryInstance;

        @Override
        public MainNodes.PrivateNode createNode(Object... arguments) {
            // Accepts exactly three values whose types match create's parameters, and any of them
            // may be null. For example, (context, section, new RubyNode[] {n}) reaches create,
            // while two values, or a lone RubyNode in the third slot, fall through to the
            // exception.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MainNodes.PrivateNode> getInstance() {
            // Builds the factory on the first request; later calls return the instance stored in
            // the field.
            if (privateNodeFactoryInstance == null) {
                privateNodeFactoryInstance = new MainNodesFactory.PrivateNodeFactory();
            }
            return privateNodeFactoryInstance;
        }

        private PrivateNodeFactory() {
            // Registers the node class, its single RubyNode child type and one constructor
            // signature (context, source section, argument nodes) with the base factory;
            // createNode checks against the same signature.
            super(MainNodes.PrivateNode.class, new Class<?>[] {
                RubyNode.class
            }, new Class<?>[][] {
                new Class<?>[] {
                    RubyContext.class, SourceSection.class, RubyNode[].class
                }
            });
        }

        public static MainNodes.PrivateNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MainNodesFactory.PrivateNodeFactory.PrivateNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(MainNodes.PrivateNode.class)
        public static final class PrivateNodeGen extends MainNodes.PrivateNode {

            @Node.Child private RubyNode argument;
            /**
             * Compilation-final, so compiled code treats it as a constant. It changes only once,
             * inside unsupported.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private PrivateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element of the argument array becomes the child, and any further
                // elements are ignored. The child is left null when the array is null or empty.
                this.argument = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                {
                    Object[] argumentValue;
                    try {
                        // Asks the child for an Object[] directly. A child that produces any other
                        // kind of value throws UnexpectedResultException carrying that value.
                        argumentValue = this.argument.executeObjectArray(frameValue);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(ex.getResult());
                    }
                    // Both the frame and the evaluated array reach doPrivate, which produces the
                    // method's result.
                    return doPrivate(frameValue, argumentValue);
                }
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full evaluation and drops the result, so the child and doPrivate still
                // run for their side effects.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object argumentValue) {
                if (!seenUnsupported) {
                    // The first failure discards compiled code and returns to the interpreter, so
                    // the flag change below takes effect. Later failures skip this step and only
                    // build the exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                // The exception records this node, its child and the value the child produced, so
                // the error can show what was not an array.
                return new UnsupportedSpecializationException(this, new Node[] {
                    this.argument
                }, new Object[] {
                    argumentValue
                });
            }

            public NodeCost getCost() {
                // Reports a single fixed specialization, because execute has exactly one path.
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(MainNodes.PublicNode.class)
    public static final class PublicNodeFactory extends NodeFactoryBase<MainNodes.PublicNode> {

        private static MainNodesFactory.PublicNodeFactory publicNodeFactoryInstance;

        @Override
        public MainNodes.PublicNode createNode(Object... arguments) {
            // Same three-value check as the private factory; a mismatch in count or type throws
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MainNodes.PublicNode> getInstance() {
            // Created on the first request and reused afterwards.
            if (publicNodeFactoryInstance == null) {
                publicNodeFactoryInstance = new MainNodesFactory.PublicNodeFactory();
            }
            return publicNodeFactoryInstance;
        }

        private PublicNodeFactory() {
            super(MainNodes.PublicNode.class, new Class<?>[] {
                RubyNode.class
            }, new Class<?>[][] {
                new Class<?>[] {
                    RubyContext.class, SourceSection.class, RubyNode[].class
                }
            });
        }

        public static MainNodes.PublicNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MainNodesFactory.PublicNodeFactory.PublicNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(MainNodes.PublicNode.class)
        public static final class PublicNodeGen extends MainNodes.PublicNode {

            @Node.Child private RubyNode argument;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private PublicNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // As in the private node, only arguments[0] is kept, and it is null for a null or
                // empty array.
                this.argument = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                {
                    Object[] argumentValue;
                    try {
                        // A non-array result from the child leaves through unsupported instead of
                        // reaching doPublic.
                        argumentValue = this.argument.executeObjectArray(frameValue);
                    } catch (UnexpectedResultException ex) {
                        throw unsupported(ex.getResult());
                    }
                    return doPublic(frameValue, argumentValue);
                }
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates for side effects only; the value from doPublic is discarded.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object argumentValue) {
                if (!seenUnsupported) {
                    // Invalidation happens only on the first failure; after that, the
                    // compilation-final flag skips it.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {
                    this.argument
                }, new Object[] {
                    argumentValue
                });
            }

            public NodeCost getCost() {
                // Single specialization with one execution path.
                return NodeCost.MONOMORPHIC;
            }
        }
    }
}
