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
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
    public static final class StringFromCodepointPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringFromCodepointPrimitiveNode> {
        private static StringFromCodepointPrimitiveNodeFactory stringFromCodepointPrimitiveNodeFactoryInstance;

        private StringFromCodepointPrimitiveNodeFactory() {
            // The node takes two RubyNode children and has one constructor: (RubyContext,
            // SourceSection, RubyNode[]).
            super(StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringFromCodepointPrimitiveNode createNode(Object... arguments) {
            // The argument count must be exactly three. Each one may be null or of the declared
            // type, and anything else is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created on the first call and returned again on later calls.
         */
        public static NodeFactory<StringPrimitiveNodes.StringFromCodepointPrimitiveNode> getInstance() {
            if (stringFromCodepointPrimitiveNodeFactoryInstance == null) {
                stringFromCodepointPrimitiveNodeFactoryInstance = new StringFromCodepointPrimitiveNodeFactory();
            }

            return stringFromCodepointPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringFromCodepointPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            // Starts in the uninitialized state. Specializations are built on the first
            // executions.
            return new StringFromCodepointPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
        public static final class StringFromCodepointPrimitiveNodeGen extends StringPrimitiveNodes.StringFromCodepointPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Null until the first generic evaluation of arg0, then int, long or Object.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            /**
             * Head of the specialization chain. Every execute call is forwarded to it.
             */
            @Child private BaseNode_ specialization_;

            private StringFromCodepointPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing entries in arguments become null children rather than failing here.
                arguments0_ = ((arguments != null && 0 < arguments.length) ? (arguments[0]) : (null));
                arguments1_ = ((arguments != null && 1 < arguments.length) ? (arguments[1]) : (null));
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost follows the current head of the specialization chain, so it
                // changes as the node specializes.
                return specialization_.getNodeCost();
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The specialization chain points back at its root. After a copy it must refer to
                // the new root, not the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final because the root only changes when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected StringFromCodepointPrimitiveNodeGen root;

                BaseNode_(StringFromCodepointPrimitiveNodeGen root, int order) {
                    super(order);
                    this.root = root;
                }

                /**
                 * setRoot casts, so only this node class may be passed as the root.
                 */
                protected final void setRoot(Node root) {
                    this.root = (StringFromCodepointPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The children are read from the root, so replacing specialization nodes does
                    // not move them.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Generic path: evaluates arg0 through the type cache, then arg1, then dispatches
                 * on the boxed values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast is unchecked here. Every concrete executeDynamicObject_ returns a
                    // DynamicObject.
                    return (DynamicObject) execute(frameValue);
                }

                /**
                 * Chooses the specialization for the observed values. The second value must be a
                 * DynamicObject that is a Ruby encoding. An implicit int goes to the simple or the
                 * general node depending on isSimple. Only a value that is not an implicit int but
                 * is an implicit long reaches the long node. Any other combination returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                            int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value);
                            if (RubyGuards.isRubyEncoding(arguments1Value_) && root.isSimple(arguments0Value_, arguments1Value_)) {
                                return StringFromCodepointSimple0Node_.create(root, arguments0Value);
                            } else if (RubyGuards.isRubyEncoding(arguments1Value_) && !root.isSimple(arguments0Value_, arguments1Value_)) {
                                return StringFromCodepointNode_.create(root, arguments0Value);
                            }
                        }
                        // An implicit int with an encoding has already returned above, so this
                        // branch is only reached by long-only values.
                        if (RubyTypesGen.isImplicitLong(arguments0Value) && RubyGuards.isRubyEncoding(arguments1Value_)) {
                            return StringFromCodepointSimple1Node_.create(root, arguments0Value);
                        }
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
                 * Picks how to run the first child from the type seen on its first run: int and
                 * long use the typed execute so the value is not boxed, and anything else uses the
                 * generic execute.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // arguments0Type_ is compilation-final, so compiled code that assumed
                            // the old value must be dropped before the field is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Written in finally so the type is recorded even if the child
                                // throws. In that case it stays Object, because _type is only
                                // narrowed after execute returns.
                                root.arguments0Type_ = _type;
                            }
                        }
                        return root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A typed execute failed, so fall back to Object for good. Later runs then
                        // stop throwing, and the value already computed is still returned.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringFromCodepointPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain, behind every
                    // specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Unmatched values end up here. They are handed to the specializing logic,
                    // which uses createNext to build a node for them.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringFromCodepointPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringFromCodepointPrimitiveNodeGen root) {
                    // Order 0 places this node at the head of the chain when more than one
                    // specialization is active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic head only delegates. The specializations behind it check the
                    // guards.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringFromCodepointPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringFromCodepointSimple(int, DynamicObject)", value = StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
            private static final class StringFromCodepointSimple0Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                StringFromCodepointSimple0Node_(StringFromCodepointPrimitiveNodeGen root, Object arguments0Value) {
                    // The order numbers 1, 2 and 3 fix the position of the specializations in the
                    // chain. 0 is the polymorphic head and Integer.MAX_VALUE is the uninitialized
                    // tail.
                    super(root, 1);
                    // Records which implicit source type produced the int. The fast path reads the
                    // child with the matching typed execute.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes count as the same only if they also saw the same implicit source
                    // type. Nodes for different source types are kept apart.
                    return super.isSame(other) && arguments0ImplicitType == ((StringFromCodepointSimple0Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // arg1 is still evaluated before handing off. Both children then run
                        // exactly once, in order, even when the typed read of arg0 fails.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // arg0 has already been evaluated, so only arg1's unexpected result is
                        // passed on. Neither child is run a second time.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyEncoding(arguments1Value_) && root.isSimple(arguments0Value_, arguments1Value_)) {
                        return root.stringFromCodepointSimple(arguments0Value_, arguments1Value_);
                    } else {
                        // Guards failed for these values, so the next node in the chain gets the
                        // already-computed values.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && arguments1Value instanceof DynamicObject) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyEncoding(arguments1Value_) && root.isSimple(arguments0Value_, arguments1Value_)) {
                            return root.stringFromCodepointSimple(arguments0Value_, arguments1Value_);
                        }
                    }
                    // Generic entry used when values arrive already computed. Values this node
                    // cannot handle are passed down the chain.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringFromCodepointPrimitiveNodeGen root, Object arguments0Value) {
                    return new StringFromCodepointSimple0Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "stringFromCodepoint(int, DynamicObject)", value = StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
            private static final class StringFromCodepointNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                StringFromCodepointNode_(StringFromCodepointPrimitiveNodeGen root, Object arguments0Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((StringFromCodepointNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The guard is the negation of the simple node's guard, so for an int and an
                    // encoding exactly one of the two int nodes accepts.
                    if (RubyGuards.isRubyEncoding(arguments1Value_) && !root.isSimple(arguments0Value_, arguments1Value_)) {
                        return root.stringFromCodepoint(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && arguments1Value instanceof DynamicObject) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyEncoding(arguments1Value_) && !root.isSimple(arguments0Value_, arguments1Value_)) {
                            return root.stringFromCodepoint(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringFromCodepointPrimitiveNodeGen root, Object arguments0Value) {
                    return new StringFromCodepointNode_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "stringFromCodepointSimple(long, DynamicObject)", value = StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
            private static final class StringFromCodepointSimple1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                StringFromCodepointSimple1Node_(StringFromCodepointPrimitiveNodeGen root, Object arguments0Value) {
                    super(root, 3);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((StringFromCodepointSimple1Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        if (arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        } else if (arguments0ImplicitType == int.class) {
                            // An int child result is widened to long, so int values cached under
                            // this node still take the long path.
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Unlike the int node, isSimple is not checked for long values.
                    if (RubyGuards.isRubyEncoding(arguments1Value_)) {
                        return root.stringFromCodepointSimple(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType) && arguments1Value instanceof DynamicObject) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyEncoding(arguments1Value_)) {
                            return root.stringFromCodepointSimple(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringFromCodepointPrimitiveNodeGen root, Object arguments0Value) {
                    return new StringFromCodepointSimple1Node_(root, arguments0Value);
                }

            }
        }
    }
}
