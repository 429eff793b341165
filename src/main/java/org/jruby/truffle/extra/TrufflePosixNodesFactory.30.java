package org.jruby.truffle.extra;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

// Holds, among others, the factory for the ShutdownNode and its generated specialization nodes,
// which dispatch on the implicit integer types of the two arguments.
@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.ShutdownNode.class)
    public static final class ShutdownNodeFactory implements NodeFactory<TrufflePosixNodes.ShutdownNode> {

        private ShutdownNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.ShutdownNode> getNodeClass() {
            return TrufflePosixNodes.ShutdownNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Each of the two execute children is a RubyNode, in argument order.
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[] {RubyNode[].class}));
        }

        @Override
        public TrufflePosixNodes.ShutdownNode createNode(Object... arguments) {
            // Accepts exactly one argument, a RubyNode[] or null. A null array ends up as two null
            // children.
            if (!(arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[]))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyNode[]) arguments[0]);
        }

        /**
         * Lazily created without synchronization, so concurrent first calls may each build an
         * instance. The factory has no state, so any of them serves.
         */
        private static ShutdownNodeFactory shutdownNodeFactoryInstance;

        public static NodeFactory<TrufflePosixNodes.ShutdownNode> getInstance() {
            if (shutdownNodeFactoryInstance == null) {
                shutdownNodeFactoryInstance = new ShutdownNodeFactory();
            }
            return shutdownNodeFactoryInstance;
        }

        public static TrufflePosixNodes.ShutdownNode create(RubyNode[] arguments) {
            return new ShutdownNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.ShutdownNode.class)
        public static final class ShutdownNodeGen extends TrufflePosixNodes.ShutdownNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            /**
             * Head of the specialization chain. It starts uninitialized and is rewritten as
             * argument types are seen.
             */
            @Child private BaseNode_ specialization_;

            private ShutdownNodeGen(RubyNode[] arguments) {
                // Missing or short argument arrays leave the matching child null, not an index
                // error. Two children are expected.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A deep copy still has specialization nodes whose root points at the original.
                // updateRoot makes them point at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.ShutdownNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ShutdownNodeGen root;

                BaseNode_(ShutdownNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ShutdownNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * The cast unboxes the generic result. It expects the chain to always produce an
                 * int, which holds for the shutdown specialization.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    return (int) execute(frameValue);
                }

                /**
                 * The only specialization needs both arguments to be implicit integers. Returning
                 * null for anything else leaves no match for that input in this node.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((RubyTypesGen.isImplicitInteger(arguments0Value) && RubyTypesGen.isImplicitInteger(arguments1Value))) {
                        return ShutdownNode_.create(root, arguments0Value, arguments1Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the first child with a type chosen on the first run. It starts unset,
                 * becomes int.class if that run produced an Integer, otherwise Object.class. Once
                 * set to Object.class it never goes back to int.class.
                 */
                protected final Object executeArguments0_(Frame frameValue)  {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame)frameValue);
                        } else if (arguments0Type_ == null) {
                            // Leaving compiled code here invalidates it, so machine code
                            // specialized for the unknown type is discarded before the child type
                            // is chosen and recorded.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame)frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame)frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same type caching as for the first child, applied to the second argument with
                 * its own type field.
                 */
                protected final Object executeArguments1_(Frame frameValue)  {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame)frameValue);
                        } else if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame)frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame)frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TrufflePosixNodes.ShutdownNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ShutdownNodeGen root) {
                    // Integer.MAX_VALUE as index places the uninitialized node last in the chain,
                    // after every specialization created later.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ShutdownNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(TrufflePosixNodes.ShutdownNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ShutdownNodeGen root) {
                    // Index 0 puts the polymorphic node ahead of all specializations; it only
                    // forwards to the chain that follows it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Children are evaluated here exactly once and the values are handed down the
                 * chain, so the next nodes do not run them again.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ShutdownNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "shutdown(int, int)", value = TrufflePosixNodes.ShutdownNode.class)
            private static final class ShutdownNode_ extends BaseNode_ {

                /**
                 * Captured from the first values seen. A later value whose implicit integer class
                 * differs fails the checks here and goes to the next node, which may create a
                 * sibling specialization.
                 */
                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                ShutdownNode_(ShutdownNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((ShutdownNode_) other).arguments0ImplicitType && arguments1ImplicitType == ((ShutdownNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                /**
                 * The fast path reads both children straight as ints when their cached implicit
                 * type is int.class. Otherwise it takes the generic value and converts it with the
                 * implicit type recorded when this node was made.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.shutdown(arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.shutdown(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ShutdownNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new ShutdownNode_(root, arguments0Value, arguments1Value);
                }
            }

        }
    }

}
