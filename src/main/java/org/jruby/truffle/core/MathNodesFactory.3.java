package org.jruby.truffle.core;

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
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(MathNodes.class)
public final class MathNodesFactory {

    @GeneratedBy(MathNodes.ASinNode.class)
    public static final class ASinNodeFactory implements NodeFactory<MathNodes.ASinNode> {

        private static org.jruby.truffle.core.MathNodesFactory.ASinNodeFactory aSinNodeFactoryInstance;

        private ASinNodeFactory() {
        }

        public Class<MathNodes.ASinNode> getNodeClass() {
            return MathNodes.ASinNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(new Class[]{RubyNode.class});
        }

        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        public MathNodes.ASinNode createNode(Object... arguments) {
            // Exactly one argument is accepted. It must be a RubyNode[] or null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MathNodes.ASinNode> getInstance() {
            // This is not synchronized, so concurrent first calls can each construct an instance.
            // The factory has no instance fields.
            if (aSinNodeFactoryInstance == null) {
                aSinNodeFactoryInstance = new org.jruby.truffle.core.MathNodesFactory.ASinNodeFactory();
            }
            return aSinNodeFactoryInstance;
        }

        public static MathNodes.ASinNode create(RubyNode[] arguments) {
            return new ASinNodeGen(arguments);
        }

        @GeneratedBy(MathNodes.ASinNode.class)
        public static final class ASinNodeGen extends MathNodes.ASinNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @Node.Child private BaseNode_ specialization_;

            private  ASinNodeGen(RubyNode[] arguments) {
                // Only the first element of the array is kept, and any extra elements are ignored.
                // A null or empty array leaves the child null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                specialization_ = UninitializedNode_.create(this);
            }

            /**
             * The reported cost follows whatever the head of the specialization chain is at the
             * moment.
             */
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
            public double executeDouble(VirtualFrame frameValue) {
                return specialization_.executeDouble(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied specialization chain would otherwise keep pointing at the original
                // node and read its child. updateRoot re-points the chain at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MathNodes.ASinNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Root is compilation-final. It changes only through setRoot, for example when the
                 * tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected ASinNodeGen root;

                BaseNode_(ASinNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ASinNodeGen) root;
                }

                /**
                 * Only the first argument node is supplied. It is the sole child this node
                 * evaluates.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                /**
                 * The state passed in is the argument that has already been evaluated.
                 * Specializing therefore does not run the child again.
                 */
                public final Object acceptAndExecute(Frame frame, Object state) {
                    VirtualFrame frameValue = (VirtualFrame) frame;
                    Object arguments0Value = state;
                    return executeDouble_(frameValue, arguments0Value);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value = executeArguments0_(frameValue);
                    return executeDouble_(frameValue, arguments0Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                     execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    Object value = execute(frameValue);
                    // Every executeDouble_ returns a double, so the boxed result of execute always
                    // unboxes here.
                    return (Double) value;
                }

                protected final SpecializationNode createNext(Frame frame, Object arguments0Value) {
                    // The order of these checks decides which specialization a value gets, because
                    // implicit casts can let one value pass more than one check. Int is tried
                    // first, then long, then Bignum, then double.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Function0Node_.create(root, arguments0Value);
                    }
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Function1Node_.create(root, arguments0Value);
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return Function2Node_.create(root);
                        }
                    }
                    if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        return Function3Node_.create(root, arguments0Value);
                    }
                    // Null means no specialization accepts the value. The fallback guard relies on
                    // exactly this result.
                    return null;
                }

                protected final SpecializationNode createFallback() {
                    return FallbackNode_.create(root);
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    // The cached type is read once into a local, so all the branches below test
                    // the same value.
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        // The typed executes let the child hand back an unboxed value on later
                        // runs. Only double, int and long are cached; every other kind of value
                        // goes through the generic branch.
                        if (arguments0Type_ == double.class) {
                            return root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // The first run records which primitive the child produced, in a field
                            // the compiler treats as constant. Compiled code that assumed the old
                            // value has to be dropped before that field changes, so this call goes
                            // first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Double) {
                                    _type = double.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // This runs in finally so the type is recorded even when the child
                                // throws. In that case _type is still Object.class, and later runs
                                // use the generic execute.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child returned something other than the recorded primitive. Dropping
                        // to Object.class here is permanent, so later runs stop asking for a typed
                        // result and the mismatch cannot repeat. The value actually produced is
                        // still returned.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(MathNodes.ASinNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(org.jruby.truffle.core.MathNodesFactory.ASinNodeFactory.ASinNodeGen root) {
                    // The largest index keeps this node at the tail of the chain. Reaching it
                    // means no node in front matched, which starts a new specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    // This specializes on the value just read and returns the result of that first
                    // execution.
                    return (double)uninitialized(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return (double)uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.MathNodesFactory.ASinNodeFactory.ASinNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(MathNodes.ASinNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(org.jruby.truffle.core.MathNodesFactory.ASinNodeFactory.ASinNodeGen root) {
                    // Index 0 puts the polymorphic node at the head. From there it forwards each
                    // call down the chain of specializations it holds.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode,
                        Frame frameValue, Object arguments0Value) {
                    // Merging here, instead of replacing the node, lets the chain keep several
                    // specializations side by side once more than one argument kind has been seen.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return (double)getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return (double)getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.MathNodesFactory.ASinNodeFactory.ASinNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "function(int)", value = MathNodes.ASinNode.class)
            private static final class Function0Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function0Node_(org.jruby.truffle.core.MathNodesFactory.ASinNodeFactory.ASinNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // This records which source type the value had before the implicit cast. A
                    // node built from a different source class counts as a different
                    // specialization in isSame.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this class match only if they were built for the same source
                    // class of the argument.
                    return super.isSame(other) && this.arguments0ImplicitType == ((Function0Node_)other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // When the source is a plain int, the child is asked for an int directly.
                        // Any other source goes through the generic read followed by an implicit
                        // conversion.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The value did not fit this specialization. It is handed to the next node
                        // in the chain as already computed, so the child is not evaluated a second
                        // time.
                        return (double)getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return (double)root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // This checks the implicit cast against the recorded source class only. A
                    // value of another class that could also convert is passed on down the chain.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return (double)root.function(arguments0Value_);
                    }
                    return (double)getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.MathNodesFactory.ASinNodeFactory.ASinNodeGen root, Object arguments0Value) {
                    return new Function0Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(long)", value = MathNodes.ASinNode.class)
            private static final class Function1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function1Node_(org.jruby.truffle.core.MathNodesFactory.ASinNodeFactory.ASinNodeGen root, Object arguments0Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((Function1Node_)other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        if (arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        } else if (arguments0ImplicitType == int.class) {
                            // An int source is widened to long here. The one cached node can then
                            // serve both int and long callers.
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return (double)getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return (double)root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        return (double)root.function(arguments0Value_);
                    }
                    return (double)getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.MathNodesFactory.ASinNodeFactory.ASinNodeGen root, Object arguments0Value) {
                    return new Function1Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(DynamicObject)", value = MathNodes.ASinNode.class)
            private static final class Function2Node_ extends BaseNode_ {

                Function2Node_(org.jruby.truffle.core.MathNodesFactory.ASinNodeFactory.ASinNodeGen root) {
                    super(root, 3);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // This asks the child for a DynamicObject directly and does not use the
                        // cached arguments0Type_.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return (double)getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return (double)root.function(arguments0Value_);
                    }
                    // A DynamicObject that is not a Bignum falls through to the next node. The
                    // fallback can then take it.
                    return (double)getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return (double)root.function(arguments0Value_);
                        }
                    }
                    return (double)getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.MathNodesFactory.ASinNodeFactory.ASinNodeGen root) {
                    return new Function2Node_(root);
                }

            }

            @GeneratedBy(methodName = "function(double)", value = MathNodes.ASinNode.class)
            private static final class Function3Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function3Node_(org.jruby.truffle.core.MathNodesFactory.ASinNodeFactory.ASinNodeGen root, Object arguments0Value) {
                    super(root, 4);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((Function3Node_)other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        if (arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return (double)getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return (double)root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        return (double)root.function(arguments0Value_);
                    }
                    return (double)getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.MathNodesFactory.ASinNodeFactory.ASinNodeGen root, Object arguments0Value) {
                    return new Function3Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(VirtualFrame, Object)", value = MathNodes.ASinNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(org.jruby.truffle.core.MathNodesFactory.ASinNodeFactory.ASinNodeGen root) {
                    // This is one below the index of the uninitialized node. The fallback
                    // therefore sorts behind every typed specialization but still ahead of the
                    // uninitialized end of the chain.
                    super(root, 2147483646);
                }

                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    // The fallback handles a value only when no other specialization would take
                    // it, so the two never overlap. The frame is passed as null because createNext
                    // never reads it. The boundary keeps this check out of compiled code.
                    return createNext(null, arguments0Value) == null;
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    if (guardFallback(arguments0Value_)) {
                        return (double)root.function(frameValue, arguments0Value_);
                    }
                    return (double)getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (guardFallback(arguments0Value)) {
                        return (double)root.function(frameValue, arguments0Value);
                    }
                    return (double)getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.MathNodesFactory.ASinNodeFactory.ASinNodeGen root) {
                    return new FallbackNode_(root);
                }

            }

        }

    }

}
