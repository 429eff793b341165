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
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.AbsNode.class)
    public static final class AbsNodeFactory extends NodeFactoryBase<BigDecimalNodes.AbsNode> {

        private static AbsNodeFactory absNodeFactoryInstance = null;

        private AbsNodeFactory() {
            super(BigDecimalNodes.AbsNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { { RubyNode[].class } });
        }

        public BigDecimalNodes.AbsNode createNode(Object... arguments) {
            // A null array is accepted and passed through; create then leaves the single child
            // null, so the node has no argument to evaluate.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.AbsNode> getInstance() {
            // Lazily built without synchronization, so two threads racing here may each construct
            // a factory; either instance behaves the same.
            if (absNodeFactoryInstance == null) {
                absNodeFactoryInstance = new AbsNodeFactory();
            }
            return absNodeFactoryInstance;
        }

        public static BigDecimalNodes.AbsNode create(RubyNode[] arguments) {
            return new AbsNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.AbsNode.class)
        public static final class AbsNodeGen extends BigDecimalNodes.AbsNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private AbsNodeGen(RubyNode[] arguments) {
                // Only the first element is used; extra elements are ignored and an empty or null
                // array leaves the child unset.
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? (arguments[0]) : (null));
                // Every node starts uninitialized; the first execution picks a specialization from
                // the runtime value and rewrites this chain.
                this.specialization_ = (UninitializedNode_.create(this));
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A copied tree still points its specialization nodes at the old root; updateRoot
                // rebinds them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.AbsNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Fixed for compiled code, but setRoot still changes it after a deepCopy, which
                 * forces the compiled code to be discarded.
                 */
                @CompilerDirectives.CompilationFinal protected AbsNodeGen root;

                BaseNode_(AbsNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (AbsNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Exposes the argument child so the specialization machinery can re-evaluate
                    // it during rewriting.
                    return new Node[] { root.arguments0_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, (arguments0Value));
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = (root.arguments0_.execute(frameValue));
                    return execute_(frameValue, arguments0Value_);
                }

                /**
                 * The result is still computed and only discarded, so the argument and abs are
                 * always evaluated.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses the specialization for a value that reached the end of the chain.
                 * Non-DynamicObject values get null, meaning no specialization applies to them.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The isNormal test splits the two cases; AbsNode_ and AbsSpecialNode_
                        // must keep exact opposite guards so every DynamicObject matches one of
                        // them.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return AbsNode_.create(root);
                        } else {
                            return AbsSpecialNode_.create(root);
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

            @GeneratedBy(BigDecimalNodes.AbsNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AbsNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node ordered after every real
                    // specialization in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(AbsNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.AbsNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AbsNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head, ahead of the specializations
                    // it dispatches to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Adding a second specialization turns the chain polymorphic, so both the
                    // normal and special paths can stay installed at once.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Only forwards; the actual guards live in the specialization nodes after it.
                    return (getNext().execute_(frameValue, arguments0Value));
                }

                static BaseNode_ create(AbsNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "abs(VirtualFrame, DynamicObject)", value = BigDecimalNodes.AbsNode.class)
            private static final class AbsNode_ extends BaseNode_ {

                AbsNode_(AbsNodeGen root) {
                    // Index 1 orders the normal case before the special case, index 2.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Guards are rechecked on every call; a value that no longer fits falls
                    // through to the next node, which may trigger a respecialization.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return (root.abs(frameValue, arguments0Value_));
                        }
                    }
                    // Reached when the value is not a DynamicObject or is not normal.
                    return (getNext().execute_(frameValue, arguments0Value));
                }

                static BaseNode_ create(AbsNodeGen root) {
                    return new AbsNode_(root);
                }

            }

            @GeneratedBy(methodName = "absSpecial(VirtualFrame, DynamicObject)", value = BigDecimalNodes.AbsNode.class)
            private static final class AbsSpecialNode_ extends BaseNode_ {

                AbsSpecialNode_(AbsNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Handles the non-normal values that abs cannot take, so it is the
                        // complement of the guard in AbsNode_.
                        if (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return (root.absSpecial(frameValue, arguments0Value_));
                        }
                    }
                    return (getNext().execute_(frameValue, arguments0Value));
                }

                static BaseNode_ create(AbsNodeGen root) {
                    return new AbsSpecialNode_(root);
                }

            }
        }

    }

}
