/*
 * Builds and runs the node for the type-size primitive, which evaluates one child expression and
 * passes the value to typeSize when it is an implicit integer, or to fallback otherwise. The
 * factory keeps one lazily created instance and builds nodes from a context, a source section and
 * an array of argument nodes. Each node forwards every execute call to a chain of specialization
 * nodes. The chain starts uninitialized and, once the first value is seen, gains the integer or
 * fallback specialization that createNext picks. The owning node's arguments0Type_ field is shared
 * by all chain members and records whether the child has only produced ints, so later evaluations
 * can read it with executeInteger and skip boxing.
 */
package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Collections;
import java.util.List;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(NativeFunctionPrimitiveNodes.class)
public final class NativeFunctionPrimitiveNodesFactory {

    /**
     * Returns a one-element list, so this class exposes exactly one factory, the one for the
     * type-size node.
     */
    public static List<NodeFactory<NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode>> getFactories() {
        return Collections.<NodeFactory<NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode>>singletonList(NativeFunctionTypeSizePrimitiveNodeFactory.getInstance());
    }

    @GeneratedBy(NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode.class)
    public static final class NativeFunctionTypeSizePrimitiveNodeFactory extends NodeFactoryBase<NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode> {

        /**
         * Null until the first getInstance call, then reused by every later call.
         */
        private static NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory nativeFunctionTypeSizePrimitiveNodeFactoryInstance;

        private NativeFunctionTypeSizePrimitiveNodeFactory() {
            // Registers the node class, its single RubyNode child type and the one constructor
            // signature (context, source section, argument nodes) that createNode accepts.
            super(NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode createNode(Object... arguments) {
            // Accepts exactly three arguments matching that signature, with null allowed in each
            // position; a null argument array still builds a node, whose child is then null.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode> getInstance() {
            // Created on the first request and returned unchanged afterwards.
            if (nativeFunctionTypeSizePrimitiveNodeFactoryInstance == null) {
                nativeFunctionTypeSizePrimitiveNodeFactoryInstance = new NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory();
            }
            return nativeFunctionTypeSizePrimitiveNodeFactoryInstance;
        }

        public static NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode.class)
        public static final class NativeFunctionTypeSizePrimitiveNodeGen extends NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode implements SpecializedNode {

            /**
             * Caches what the child has produced: null before any evaluation, int.class while it
             * has only produced Integer values, and Object.class once anything else was seen;
             * compiled code may treat it as a constant.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            /**
             * Head of the specialization chain; every execute method below forwards to it, and it
             * is replaced as specializations are chosen.
             */
            @Child private BaseNode_ specialization_;
            @Child private RubyNode arguments0_;

            private NativeFunctionTypeSizePrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element is used; a null or empty array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Starting uninitialized lets the first execution choose the specialization from
                // the actual argument value.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost follows the current state of the chain, so it changes as
                // specializations are installed.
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
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @GeneratedBy(NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The owning node, needed to reach the child arguments0_, the shared type cache
                 * and the typeSize and fallback methods.
                 */
                @CompilerDirectives.CompilationFinal protected NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen root;

                BaseNode_(NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Rebinds this chain member to another owner; the cast requires that owner to be
                 * this node class.
                 */
                protected final void setRoot(Node root) {
                    this.root = (NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Reads the child from the owner rather than keeping its own reference, so it
                    // always reports the owner's current child.
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Entry point for a value that has already been evaluated, so the child is not
                    // run a second time before dispatch.
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Default path: evaluate the child once, then dispatch that single value through
                 * execute_.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Only a boxed Long counts as a long result; any other value, even an Integer,
                    // ends in UnexpectedResultException.
                    return expectLong(execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Picks the specialization for a value the chain has not yet handled: an
                    // implicit integer such as Integer 8 gets a TypeSizeNode_ bound to that
                    // value's class, and any other value, such as a string, gets the fallback.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return TypeSizeNode_.create(root, arguments0Value);
                    } else {
                        return Fallback0Node_.create(root);
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // next is the following member of the chain; the cast holds because every
                    // member extends BaseNode_.
                    return (BaseNode_) next;
                }

                /**
                 * Chooses how to evaluate the child from the cached type in root.arguments0Type_,
                 * and updates that cache as values arrive.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            // Reading an unboxed int; if the child yields something else it
                            // throws, and the catch below widens the cache.
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // The first evaluation leaves compiled code so the cache can be filled
                            // in.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Written in finally so the cache is set even if the child throws;
                                // in that case it records Object.class, the initial value of
                                // _type.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Once an int was expected but not produced, the cache widens to Object
                        // for all later evaluations, and the value the child actually produced is
                        // returned.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen root) {
                    // Each chain member passes an index to SpecializationNode; this node uses the
                    // largest int, while the polymorphic, integer and fallback nodes use 0, 1 and
                    // 2.
                    super(root, Integer.MAX_VALUE);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Hands the value to the inherited uninitialized handling, for which
                    // createNext supplies the new specialization.
                    return uninitialized(frameValue, arguments0Value);
                }

                static NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen.BaseNode_ create(NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen root) {
                    return new NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // When a further specialization is added, the inherited merge result is
                    // combined through polymorphicMerge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Does no work itself; the value goes to the next member, which tests it
                    // against its own specialization.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen.BaseNode_ create(NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen root) {
                    return new NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "typeSize(int)", value = NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode.class)
            private static final class TypeSizeNode_ extends BaseNode_ {

                /**
                 * Class of the first implicit-integer value seen; later values are accepted only
                 * if they convert from that same class.
                 */
                private final Class<?> arguments0ImplicitType;

                TypeSizeNode_(NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two integer nodes count as the same only when bound to the same source
                    // class, so nodes bound to different classes can sit together in one chain.
                    return super.isSame(other) && this.arguments0ImplicitType == ((NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen.TypeSizeNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        // The long from typeSize is returned boxed; if a later member produced a
                        // non-Long, the exception carries that value and it is returned unchanged.
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    int arguments0Value_;
                    try {
                        // When bound to int, the child is read as an int directly; otherwise it is
                        // evaluated through the shared cache and converted using the recorded
                        // class.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A value this node cannot take goes down the chain, and that result must
                        // still be a Long or the exception reaches the caller.
                        return expectLong(getNext().execute_(frameValue, ex.getResult()));
                    }
                    return root.typeSize(arguments0Value_);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The check and the conversion both use the recorded class, so a value from
                    // another class is passed on rather than converted.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return root.typeSize(arguments0Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen.BaseNode_ create(NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen root, Object arguments0Value) {
                    return new NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen.TypeSizeNode_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "fallback(Object)", value = NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode.class)
            private static final class Fallback0Node_ extends BaseNode_ {

                Fallback0Node_(NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen root) {
                    super(root, 2);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Accepts any value, so this member ends the chain and never delegates
                    // further.
                    return root.fallback(arguments0Value);
                }

                static NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen.BaseNode_ create(NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen root) {
                    return new NativeFunctionPrimitiveNodesFactory.NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen.Fallback0Node_(root);
                }

            }

            @Override
            public Node deepCopy() {
                // The copy is passed through SpecializationNode.updateRoot before it is returned,
                // because chain members hold a root field that setRoot can rebind.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Unboxes a Long; for any other value, such as Integer 4, it throws
             * UnexpectedResultException carrying that value so callers can fall back to the
             * generic Object result.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return (long) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

        }
    }
}
