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

@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.SetPriorityNode.class)
    public static final class SetPriorityNodeFactory implements NodeFactory<TrufflePosixNodes.SetPriorityNode> {

        private SetPriorityNodeFactory() {
        }

        @Override
        public TrufflePosixNodes.SetPriorityNode createNode(Object... arguments) {
            // A single null or RubyNode[] argument is the only accepted form; anything else is
            // rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<TrufflePosixNodes.SetPriorityNode> getNodeClass() {
            return TrufflePosixNodes.SetPriorityNode.class;
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] { Arrays.asList(new Class[] { RubyNode[].class }) });
        }

        @Override
        public List getExecutionSignature() {
            // The three RubyNode entries match the three child arguments passed to setpriority.
            return Arrays.asList(new Class[] { RubyNode.class, RubyNode.class, RubyNode.class });
        }

        /**
         * The lazy singleton is not synchronized, so concurrent first calls may create separate
         * but equivalent factories.
         */
        public static NodeFactory<TrufflePosixNodes.SetPriorityNode> getInstance() {
            if (setPriorityNodeFactoryInstance == null) {
                setPriorityNodeFactoryInstance = new SetPriorityNodeFactory();
            }
            return setPriorityNodeFactoryInstance;
        }
        private static SetPriorityNodeFactory setPriorityNodeFactoryInstance;

        public static TrufflePosixNodes.SetPriorityNode create(RubyNode[] arguments) {
            return new SetPriorityNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.SetPriorityNode.class)
        public static final class SetPriorityNodeGen extends TrufflePosixNodes.SetPriorityNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Child private BaseNode_ specialization_;

            private SetPriorityNodeGen(RubyNode[] arguments) {
                // Missing or short argument arrays leave the children null rather than failing at
                // construction.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every new node starts with an uninitialized specialization and specializes on
                // its first execution.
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
                // The copy's specialization chain still points at the old root, so updateRoot
                // rebinds it to the copied node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.SetPriorityNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SetPriorityNodeGen root;

                BaseNode_(SetPriorityNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (SetPriorityNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    return this.executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The cast unboxes the Object result; a non-Integer result here would throw
                    // ClassCastException.
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // A typed specialization is created only when all three values convert
                    // implicitly to int; otherwise null is returned and the caller falls back to
                    // its generic handling.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value) && RubyTypesGen.isImplicitInteger(arguments1Value) && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                        return SetpriorityNode_.create(root, arguments0Value, arguments1Value, arguments2Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                  return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Each argument slot only moves from null to int to Object, never back, which
                 * keeps the number of invalidations per slot bounded at two.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        }
                        // A null type means this child has never run; the first execution records
                        // whether it produced an Integer so later calls can use the unboxed
                        // executeInteger path.
                        if (arguments0Type_ == null) {
                            // Writing the CompilationFinal type field changes what compiled code
                            // assumed, so the compiled code must be invalidated before the write.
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
                                root.arguments0Type_ = _type;
                            }
                        }
                        return root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments1Type_ = _type;
                            }
                        }
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments2Type_ = _type;
                            }
                        }
                        return root.arguments2_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TrufflePosixNodes.SetPriorityNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SetPriorityNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain ordering,
                    // so every specialization inserted later is tried before it.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The first call rewrites this node through uninitialized, which picks and
                    // installs a specialization for these values and returns its result.
                    return  (int) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetPriorityNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TrufflePosixNodes.SetPriorityNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SetPriorityNodeGen root) {
                    // Index 0 sorts the polymorphic node to the head of the chain so it dispatches
                    // to the specializations behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merging through polymorphicMerge keeps the new specialization appended after
                    // this head node instead of replacing the chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetPriorityNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "setpriority(int, int, int)", value = TrufflePosixNodes.SetPriorityNode.class)
            private static final class SetpriorityNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                SetpriorityNode_(SetPriorityNodeGen root, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    super(root, 1);
                    // The implicit source class of each argument is fixed when the node is built;
                    // a later value with a different source class fails the guard and is passed
                    // down the chain.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two setpriority nodes are equal only if all three implicit types match, so
                    // one created for different source types is added as a distinct chain entry
                    // rather than merged away.
                    return super.isSame(other) && arguments0ImplicitType == ((SetpriorityNode_) other).arguments0ImplicitType && arguments1ImplicitType == ((SetpriorityNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((SetpriorityNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return this.executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // When the recorded implicit type is int itself, the child is asked
                        // directly for an int, avoiding boxing; any other type goes through a
                        // generic execution plus an implicit conversion.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first argument failed its int read, so the remaining two are still
                        // evaluated here to keep every child executed exactly once per call before
                        // the next specialization in the chain is tried with the generic values.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The second argument missed its expected type; the first is passed on
                        // already unboxed and the third is evaluated now, so no child runs twice
                        // and none is skipped.
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Only the third argument missed, so both earlier ints are forwarded
                        // unchanged and the chain continues with the boxed third value.
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.setpriority(arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The guard checks each value against the implicit type captured at creation,
                    // not any int-convertible type, so mismatches reach the next node where a new
                    // specialization may be made.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        return root.setpriority(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetPriorityNodeGen root, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return new SetpriorityNode_(root, arguments0Value, arguments1Value, arguments2Value);
                }

            }

        }

    }

}
