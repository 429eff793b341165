package org.jruby.truffle.cext;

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

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{NUM2INTNodeFactory.getInstance(), NUM2UINTNodeFactory.getInstance(),
                NUM2LONGNodeFactory.getInstance(), NUM2ULONGNodeFactory.getInstance(), NUM2DBLNodeFactory.getInstance(),
                FIX2INTNodeFactory.getInstance(), FIX2UINTNodeFactory.getInstance(), FIX2LONGNodeFactory.getInstance(),
                INT2NUMNodeFactory.getInstance(), INT2FIXNodeFactory.getInstance(), UINT2NUMNodeFactory.getInstance(),
                LONG2NUMNodeFactory.getInstance(), ULONG2NUMNodeFactory.getInstance(),
                LONG2FIXNodeFactory.getInstance(), CLASSOFNodeFactory.getInstance(), Long2IntFactory.getInstance(),
                StringPointerNodeFactory.getInstance(), ToRubyStringNodeFactory.getInstance(),
                BlockGivenNodeFactory.getInstance(), GetBlockNodeFactory.getInstance(),
                ConstGetFromNodeFactory.getInstance(), IOHandleNodeFactory.getInstance(),
                CextModuleFunctionNodeFactory.getInstance(), CallerFrameVisibilityNodeFactory.getInstance(),
                AdaptRDataNodeFactory.getInstance(), ToNativeHandleNodeFactory.getInstance(),
                FromNativeHandleNodeFactory.getInstance()});
    }

    @GeneratedBy(CExtNodes.NUM2INTNode.class)
    public static final class NUM2INTNodeFactory implements NodeFactory<CExtNodes.NUM2INTNode> {

        private static NUM2INTNodeFactory nUM2INTNodeFactoryInstance;

        private NUM2INTNodeFactory() {
        }

        @Override
        public Class<CExtNodes.NUM2INTNode> getNodeClass() {
            return CExtNodes.NUM2INTNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[]{RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public CExtNodes.NUM2INTNode createNode(Object... arguments) {
            // Accepts exactly one argument that is either null or a RubyNode array; anything else
            // is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily creates a single shared instance; the check is unsynchronized, so concurrent
         * first calls may each build one.
         */
        public static NodeFactory<CExtNodes.NUM2INTNode> getInstance() {
            if (nUM2INTNodeFactoryInstance == null) {
                nUM2INTNodeFactoryInstance = new NUM2INTNodeFactory();
            }
            return nUM2INTNodeFactoryInstance;
        }

        public static CExtNodes.NUM2INTNode create(RubyNode[] arguments) {
            return new NUM2INTNodeGen(arguments);
        }

        @GeneratedBy(CExtNodes.NUM2INTNode.class)
        public static final class NUM2INTNodeGen extends CExtNodes.NUM2INTNode implements SpecializedNode {

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @Node.Child private RubyNode arguments0_;

            @Node.Child private BaseNode_ specialization_;

            @GeneratedBy(CExtNodes.NUM2INTNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected NUM2INTNodeGen root;

                BaseNode_(NUM2INTNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Used when the tree is copied so the specialization chain points at its new
                 * owning node.
                 */
                protected final void setRoot(Node root) {
                    this.root = (NUM2INTNodeGen) root;
                }

                // Executes the argument child, remembering the first seen primitive type for later executions.
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        // The cached type selects a typed execute that avoids boxing; a result of
                        // another type surfaces as UnexpectedResultException below.
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // Runs only on the first execution of this child: leave compiled code
                            // so the observed result type can be cached in a field the compiler
                            // treats as constant.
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
                                // Set in a finally block so the type is recorded even if the child
                                // throws; a throwing first run records Object and later runs take
                                // the generic path.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            // Object.class was recorded, so every later run calls the generic
                            // execute and boxes.
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child returned something other than the cached primitive, so drop to
                        // the generic Object path for good; this is the only change after the
                        // first record, so the cached type never moves back to int or long.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Picks the specialization for a newly seen value: the int case is tried before
                 * the long case, so a value that counts as both an implicit int and an implicit
                 * long gets the int path. Returning null means no specialization accepts it.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Num2int0Node_.create(root, arguments0Value);
                    } else if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Num2int1Node_.create(root, arguments0Value);
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                protected final NUM2INTNodeFactory.NUM2INTNodeGen.BaseNode_ getNext() {
                    return (NUM2INTNodeFactory.NUM2INTNodeGen.BaseNode_) next;
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    final Object arguments0Value_ = executeArguments0_(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Unboxes the generic result, so a non-Integer result fails with
                    // ClassCastException.
                    return (Integer) execute(frameValue);
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "num2int(int)", value = CExtNodes.NUM2INTNode.class)
            private static final class Num2int0Node_ extends NUM2INTNodeFactory.NUM2INTNodeGen.BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Num2int0Node_(NUM2INTNodeFactory.NUM2INTNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    final int arguments0Value_;
                    try {
                        // The fast path reads an int directly only when the value that built this
                        // node was itself an int; any other implicit source goes through the
                        // shared typed read and is converted.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            // Throws UnexpectedResultException when the value no longer matches
                            // the recorded implicit class, which the catch below forwards.
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child produced a value this specialization cannot take, so pass the
                        // raw result down the chain, which may add a new specialization.
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    return root.num2int(arguments0Value_);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.num2int(arguments0Value_);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value);
                    }
                }

                static NUM2INTNodeFactory.NUM2INTNodeGen.BaseNode_ create(NUM2INTNodeFactory.NUM2INTNodeGen root, Object arguments0Value) {
                    return new Num2int0Node_(root, arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    // Two nodes with the same specialization but different implicit source classes
                    // count as distinct, so the chain keeps one node per source class.
                    return this.arguments0ImplicitType == ((NUM2INTNodeFactory.NUM2INTNodeGen.Num2int0Node_) other).arguments0ImplicitType;
                }

            }

            @GeneratedBy(methodName = "num2int(long)", value = CExtNodes.NUM2INTNode.class)
            private static final class Num2int1Node_ extends NUM2INTNodeFactory.NUM2INTNodeGen.BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Num2int1Node_(NUM2INTNodeFactory.NUM2INTNodeGen root, Object arguments0Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    final long arguments0Value_;
                    try {
                        if (arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        } else {
                            // An int source is widened to long here, so num2int(long) also serves
                            // int inputs once this node exists.
                            if (arguments0ImplicitType == int.class) {
                                int arguments0Integer__ = root.arguments0_.executeInteger(frameValue);
                                arguments0Value_ = RubyTypes.promoteToLong(arguments0Integer__);
                            } else {
                                Object arguments0Value__ = executeArguments0_(frameValue);
                                arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, arguments0ImplicitType);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    return root.num2int(arguments0Value_);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        return root.num2int(arguments0Value_);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value);
                    }
                }

                static NUM2INTNodeFactory.NUM2INTNodeGen.BaseNode_ create(NUM2INTNodeFactory.NUM2INTNodeGen root, Object arguments0Value) {
                    return new Num2int1Node_(root, arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return this.arguments0ImplicitType == ((NUM2INTNodeFactory.NUM2INTNodeGen.Num2int1Node_) other).arguments0ImplicitType;
                }

            }

            @GeneratedBy(CExtNodes.NUM2INTNode.class)
            private static final class PolymorphicNode_ extends NUM2INTNodeFactory.NUM2INTNodeGen.BaseNode_ {

                PolymorphicNode_(NUM2INTNodeFactory.NUM2INTNodeGen root) {
                    super(root, 0);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value = executeArguments0_(frameValue);
                    // Reads the child generically and lets the chain below choose a matching
                    // specialization.
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Once more than one specialization is active, this node heads the chain and
                    // forwards every value to the next node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                static NUM2INTNodeFactory.NUM2INTNodeGen.BaseNode_ create(NUM2INTNodeFactory.NUM2INTNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(CExtNodes.NUM2INTNode.class)
            private static final class UninitializedNode_ extends NUM2INTNodeFactory.NUM2INTNodeGen.BaseNode_ {

                UninitializedNode_(NUM2INTNodeFactory.NUM2INTNodeGen root) {
                    // Integer.MAX_VALUE places this node at the end of the chain, after every real
                    // specialization; index 1 is the int case and 2 the long case.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // Rewrites the chain for this value and returns its result; the cast assumes
                    // the chosen specialization yields an int.
                    return (Integer) uninitialized(frameValue, arguments0Value);
                }

                static NUM2INTNodeFactory.NUM2INTNodeGen.BaseNode_ create(NUM2INTNodeFactory.NUM2INTNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            private NUM2INTNodeGen(RubyNode[] arguments) {
                // A null or empty argument array leaves the child null; only the first element is
                // used.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every node starts uninitialized, so specializations are built lazily from the
                // values seen at run time.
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A copied tree must point its specialization nodes at the copy, not at the
                // source, so root is re-bound after copying.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

        }

    }

}
