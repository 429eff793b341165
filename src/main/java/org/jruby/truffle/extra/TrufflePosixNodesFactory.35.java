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
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    // Factory for the GetPeerName node, with its generated specialization nodes that dispatch on the argument types.
    @GeneratedBy(TrufflePosixNodes.GetPeerNameNode.class)
    public static final class GetPeerNameNodeFactory implements NodeFactory<TrufflePosixNodes.GetPeerNameNode> {

        private static GetPeerNameNodeFactory getPeerNameNodeFactoryInstance;

        private GetPeerNameNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.GetPeerNameNode> getNodeClass() {
            return TrufflePosixNodes.GetPeerNameNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }


        @Override
        public TrufflePosixNodes.GetPeerNameNode createNode(Object... arguments) {
            // Accepts exactly one argument, an array of RubyNode or null. Any other shape is
            // rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the instance lazily without synchronization. Concurrent first calls may each
         * build an instance, and since the factory has no state either one serves.
         */
        public static NodeFactory<TrufflePosixNodes.GetPeerNameNode> getInstance() {
            if (getPeerNameNodeFactoryInstance == null) {
                getPeerNameNodeFactoryInstance = new GetPeerNameNodeFactory();
            }
            return getPeerNameNodeFactoryInstance;
        }

        public static TrufflePosixNodes.GetPeerNameNode create(RubyNode[] arguments) {
            return new GetPeerNameNodeFactory.GetPeerNameNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.GetPeerNameNode.class)
        public static final class GetPeerNameNodeGen extends TrufflePosixNodes.GetPeerNameNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Node.Child private BaseNode_ specialization_;

            private GetPeerNameNodeGen(RubyNode[] arguments) {
                // Missing arguments leave a child as null. The execute paths call all three
                // children without checking, so callers must supply three argument nodes.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * The reported cost follows the current specialization: uninitialized, one
             * specialization, or polymorphic.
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
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * After the tree is copied, updateRoot points the specializations at the new root, so
             * the copied chain does not keep reading the children of the original node.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.GetPeerNameNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected GetPeerNameNodeGen root;

                BaseNode_(GetPeerNameNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (GetPeerNameNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * This is the generic path. The result is an Integer returned as Object and is
                 * unboxed here, since every specialization of this node yields an int.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    return (Integer)execute(frameValue);
                }

                /**
                 * Picks the specialization that fits the given values. It returns null when the
                 * first argument is not an implicit integer or when either of the other two is not
                 * a DynamicObject that passes isRubyPointer, and the specialization machinery then
                 * decides how to handle that.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value) && arguments1Value instanceof DynamicObject && arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        if (RubyGuards.isRubyPointer(arguments1Value_) && RubyGuards.isRubyPointer(arguments2Value_)) {
                            return GetPeerNameNode_.create(root, arguments0Value);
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
                 * Reads the first argument using the type seen on earlier calls, so that after an
                 * int has been seen the int is read without boxing. The observed type lives on the
                 * root node, not on this specialization, so it persists when the specialization
                 * chain is rewritten.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame)frameValue);
                        } else if (arguments0Type_ == null) {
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
                                this.root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame)frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(TrufflePosixNodes.GetPeerNameNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GetPeerNameNodeGen root) {
                    // The uninitialized node takes the highest index so that it stays at the end
                    // of the chain, after every specialization that has been created.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return (Integer) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetPeerNameNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(TrufflePosixNodes.GetPeerNameNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(GetPeerNameNodeGen root) {
                    // The polymorphic head takes index 0 so that it comes before the specific
                    // specializations and hands each call on to them.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                /**
                 * Evaluates the children once and gives the values to the first specialization in
                 * the chain.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetPeerNameNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "getPeerName(int, DynamicObject, DynamicObject)", value = TrufflePosixNodes.GetPeerNameNode.class)
            private static final class GetPeerNameNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                GetPeerNameNode_(GetPeerNameNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // Remembers which source type the implicit integer came from, so the fast path
                    // can read that representation directly and later values of another type fall
                    // through to the next node.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                /**
                 * Two GetPeerName specializations count as the same only when they convert the
                 * first argument from the same source type. Otherwise both are kept in the chain.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((GetPeerNameNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                /**
                 * This is the typed fast path. Each argument is executed at most once. When one of
                 * them comes back with an unexpected type, the arguments still left are evaluated
                 * in order and every value is passed to the next specialization, so no child runs
                 * twice and evaluation order is kept.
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
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }

                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }

                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }

                    // Even when the types match, the pointer guards can still fail. In that case
                    // the already evaluated values go down the chain instead of being computed
                    // again.
                    if (RubyGuards.isRubyPointer(arguments1Value_) && RubyGuards.isRubyPointer(arguments2Value_)) {
                        return root.getPeerName(arguments0Value_, arguments1Value_, arguments2Value_);
                    }

                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && arguments1Value instanceof DynamicObject && arguments2Value instanceof DynamicObject) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        if (RubyGuards.isRubyPointer(arguments1Value_) && RubyGuards.isRubyPointer(arguments2Value_)) {
                            return root.getPeerName(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }

                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetPeerNameNodeGen root, Object arguments0Value) {
                    return new GetPeerNameNode_(root, arguments0Value);
                }
            }
        }
    }
}
