package org.jruby.truffle.stdlib;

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

import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.ToINode.class)
    public static final class ToINodeFactory extends NodeFactoryBase<BigDecimalNodes.ToINode> {
        private static ToINodeFactory toINodeFactoryInstance = null;

        private ToINodeFactory() {
            super(BigDecimalNodes.ToINode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {new Class[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.ToINode createNode(Object... arguments) {
            // Null is accepted for each argument; an array of any other length or any other types
            // is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.ToINode> getInstance() {
            // Lazy and unsynchronized, so concurrent first calls may each build an instance; any
            // of them is equivalent because the factory holds no state.
            if (toINodeFactoryInstance == null) {
                toINodeFactoryInstance = new ToINodeFactory();
            }
            return toINodeFactoryInstance;
        }

        public static BigDecimalNodes.ToINode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ToINodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.ToINode.class)
        public static final class ToINodeGen extends BigDecimalNodes.ToINode implements SpecializedNode {
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private BaseNode_ specialization_;

            private ToINodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element is kept as the receiver child; null or empty arrays leave
                // it null, and execute would then fail when it dereferences it.
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? (arguments[0]) : (null));
                // Every node starts uninitialized, and the first execution chooses a
                // specialization from the value it actually sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return getSpecializationNode().getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return getSpecializationNode().execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                getSpecializationNode().executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return getSpecializationNode().executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied specialization nodes still point at the original root, so updateRoot
                // points them at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    // Only a boxed Integer passes; any other result, including Long, throws so the
                    // caller can take the generic path with the value carried in the exception.
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(BigDecimalNodes.ToINode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal
                protected ToINodeGen root;

                BaseNode_(ToINodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Called when the tree is copied, so each specialization points at its own
                    // root.
                    this.root = (ToINodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The receiver is the only supplied child and is read from the root each time,
                    // so it follows any replacement of that child.
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Runs the generic path and then checks the type, so a result that is not an
                    // int raises UnexpectedResultException instead of being converted.
                    return expectInteger(execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Decides which specialization to add for the first value seen: normal values
                    // go to toINormal, everything else that is a DynamicObject goes to toISpecial.
                    // Returning null for any other type means no specialization fits this value.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The same isNormal test guards ToINormalNode_ and ToISpecialNode_, so the
                        // two specializations cover all DynamicObject inputs with no overlap.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return ToINormalNode_.create(root);
                        } else {
                            return ToISpecialNode_.create(root);
                        }
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(BigDecimalNodes.ToINode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(ToINodeGen root) {
                    // Integer.MAX_VALUE places this node last in the chain, after every real
                    // specialization (indices 1 and 2) and the polymorphic head (index 0).
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Reaching this node means no installed specialization accepted the value;
                    // uninitialized rewrites the chain and then runs it.
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToINodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.ToINode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(ToINodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Combines the new specialization with the existing chain and then applies the
                    // polymorphic merge to the result.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The polymorphic head does no work itself; each call goes on to the chain of
                    // specializations behind it.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToINodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "toINormal(DynamicObject)", value = BigDecimalNodes.ToINode.class)
            private static final class ToINormalNode_ extends BaseNode_ {
                ToINormalNode_(ToINodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The guards are checked again on every call because the chain can hold more
                    // than one specialization; a value that fails them falls through to the next
                    // node.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.toINormal(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToINodeGen root) {
                    return new ToINormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "toISpecial(DynamicObject)", value = BigDecimalNodes.ToINode.class)
            private static final class ToISpecialNode_ extends BaseNode_ {
                ToISpecialNode_(ToINodeGen root) {
                    super(root, 2);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // If the child can't produce a DynamicObject, the boxed value it did
                        // produce is passed down the chain, so the evaluation is not lost and the
                        // child is not run twice.
                        return expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                    // Only non-normal values are handled here; a normal value goes to the next
                    // specialization in the chain, and the result must still be an int or an
                    // UnexpectedResultException is thrown.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.toISpecial(arguments0Value_);
                    } else {
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_));
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.toISpecial(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToINodeGen root) {
                    return new ToISpecialNode_(root);
                }

            }
        }
    }

}
