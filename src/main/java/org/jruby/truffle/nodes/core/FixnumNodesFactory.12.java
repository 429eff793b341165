package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyBignum;

@GeneratedBy(FixnumNodes.class)
public final class FixnumNodesFactory {

    @GeneratedBy(FixnumNodes.GreaterEqualNode.class)
    public static final class GreaterEqualNodeFactory extends NodeFactoryBase<FixnumNodes.GreaterEqualNode> {

        private static GreaterEqualNodeFactory greaterEqualNodeFactoryInstance;

        private GreaterEqualNodeFactory() {
            // Declares two RubyNode child slots and a single constructor shape of context, source
            // section and child array, matching createNode and create below.
            super(FixnumNodes.GreaterEqualNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        public FixnumNodes.GreaterEqualNode createNode(Object... arguments) {
            // Each argument may be null but must otherwise have the declared type; any other count
            // or type is rejected instead of being cast blindly.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates one shared factory. The check and assignment are not synchronized, so
         * concurrent first calls can each build an instance; since the factory holds no per-call
         * state, either result works.
         */
        public static NodeFactory<FixnumNodes.GreaterEqualNode> getInstance() {
            if (greaterEqualNodeFactoryInstance == null) {
                greaterEqualNodeFactoryInstance = new GreaterEqualNodeFactory();
            }
            return greaterEqualNodeFactoryInstance;
        }

        public static FixnumNodes.GreaterEqualNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new GreaterEqualNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.GreaterEqualNode.class)
        public static final class GreaterEqualNodeGen extends FixnumNodes.GreaterEqualNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @Child private BaseNode_ specialization_;

            private GreaterEqualNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing or short argument arrays leave the child as null rather than failing
                // here; a null child then fails only when executeGeneric executes it.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized and specializes lazily on the first call, so
                // construction needs no knowledge of operand types.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric((Frame) frameValue);
            }

            public NodeCost getCost() {
                // Reported cost follows the current head of the specialization chain, so it
                // changes as the node specializes or turns polymorphic.
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return (SpecializationNode) specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain deep copy would leave the copied specialization chain pointing at the
                // old root; updateRoot rebinds it to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.GreaterEqualNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {
            
                protected final GreaterEqualNodeGen root;
            
                BaseNode_(GreaterEqualNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }
            
                /**
                 * Returns the current children of the root on every call rather than a cached
                 * array, so replaced argument nodes are seen.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }
            
                /**
                 * Picks the specialization for the first pair of operand values seen. The order of
                 * checks only matters between disjoint boxed types, so any Integer/Long left
                 * operand paired with an Integer, Long, Double or RubyBignum right operand maps to
                 * exactly one of eight nodes.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof Integer) {
                            return GreaterEqual0Node_.create(root);
                        }
                        if (arguments1Value instanceof Long) {
                            return GreaterEqual1Node_.create(root);
                        }
                        if (arguments1Value instanceof Double) {
                            return GreaterEqual2Node_.create(root);
                        }
                        if (arguments1Value instanceof RubyBignum) {
                            return GreaterEqual3Node_.create(root);
                        }
                    }
                    if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof Integer) {
                            return GreaterEqual4Node_.create(root);
                        }
                        if (arguments1Value instanceof Long) {
                            return GreaterEqual5Node_.create(root);
                        }
                        if (arguments1Value instanceof Double) {
                            return GreaterEqual6Node_.create(root);
                        }
                        if (arguments1Value instanceof RubyBignum) {
                            return GreaterEqual7Node_.create(root);
                        }
                    }
                    // No pair above matched, so the caller gets no specialization node for these
                    // operand types; an Integer or Long left operand is required, and Double or
                    // RubyBignum on the left never matches here.
                    return null;
                }
            
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            
                /**
                 * Both operands are evaluated before dispatch, left first, so any side effects in
                 * the argument nodes happen in that order even when the chain then rewrites
                 * itself.
                 */
                public Object executeGeneric(Frame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return this.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }
            }

            @GeneratedBy(FixnumNodes.GreaterEqualNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
            
                UninitializedNode_(GreaterEqualNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node at the far end of the chain,
                    // so every specialized node, with indexes 1 to 8, is placed ahead of it.
                    super(root, Integer.MAX_VALUE);
                }
            
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The first execution reaches here and rewrites the chain from the actual
                    // operand values; later calls with the same types skip this path.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(FixnumNodes.GreaterEqualNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
            
                PolymorphicNode_(GreaterEqualNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head of the chain, ahead of every
                    // specialization, once more than one operand type pair has been seen.
                    super(root, 0);
                }
            
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging goes through the base merge first and then polymorphicMerge, so
                    // adding a new type pair extends the existing chain instead of replacing the
                    // node already in use.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }
            
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic head does no work itself; it only forwards to the first
                    // specialization in the chain.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "greaterEqual(int, int)", value = FixnumNodes.GreaterEqualNode.class)
            private static final class GreaterEqual0Node_ extends BaseNode_ {
            
                GreaterEqual0Node_(GreaterEqualNodeGen root) {
                    super(root, 1);
                }
            
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Integer) {
                        int arguments0Value_ = (int) ((Integer) arguments0Value);
                        int arguments1Value_ = (int) ((Integer) arguments1Value);
                        // Unboxed int operands go straight to the primitive overload on the root
                        // node, avoiding boxing on the specialized path.
                        return root.greaterEqual(arguments0Value_, arguments1Value_);
                    } else {
                        // A type mismatch is not an error here; the values pass down the chain
                        // until a node accepts them or the uninitialized node specializes again.
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }
            
                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new GreaterEqual0Node_(root);
                }
            }

            @GeneratedBy(methodName = "greaterEqual(int, long)", value = FixnumNodes.GreaterEqualNode.class)
            private static final class GreaterEqual1Node_ extends BaseNode_ {
            
                GreaterEqual1Node_(GreaterEqualNodeGen root) {
                    super(root, 2);
                }
            
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Mixed int and long operands get their own node instead of widening the int
                    // here, so each operand order keeps its own overload.
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Long) {
                        int arguments0Value_ = (int) ((Integer) arguments0Value);
                        long arguments1Value_ = (long) ((Long) arguments1Value);
                        return root.greaterEqual(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }
            
                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new GreaterEqual1Node_(root);
                }
            }

            @GeneratedBy(methodName = "greaterEqual(int, double)", value = FixnumNodes.GreaterEqualNode.class)
            private static final class GreaterEqual2Node_ extends BaseNode_ {
            
                GreaterEqual2Node_(GreaterEqualNodeGen root) {
                    super(root, 3);
                }
            
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Double) {
                        int arguments0Value_ = (int) ((Integer) arguments0Value);
                        double arguments1Value_ = (double) ((Double) arguments1Value);
                        return root.greaterEqual(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }
            
                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new GreaterEqual2Node_(root);
                }
            }

            @GeneratedBy(methodName = "greaterEqual(int, RubyBignum)", value = FixnumNodes.GreaterEqualNode.class)
            private static final class GreaterEqual3Node_ extends BaseNode_ {
            
                GreaterEqual3Node_(GreaterEqualNodeGen root) {
                    super(root, 4);
                }
            
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof RubyBignum) {
                        int arguments0Value_ = (int) ((Integer) arguments0Value);
                        // The double cast is harmless: the instanceof test above already
                        // guarantees a RubyBignum.
                        RubyBignum arguments1Value_ = (RubyBignum) ((RubyBignum) arguments1Value);
                        return root.greaterEqual(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }
            
                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new GreaterEqual3Node_(root);
                }
            }

            @GeneratedBy(methodName = "greaterEqual(long, int)", value = FixnumNodes.GreaterEqualNode.class)
            private static final class GreaterEqual4Node_ extends BaseNode_ {
            
                GreaterEqual4Node_(GreaterEqualNodeGen root) {
                    super(root, 5);
                }
            
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Integer) {
                        long arguments0Value_ = (long) ((Long) arguments0Value);
                        int arguments1Value_ = (int) ((Integer) arguments1Value);
                        return root.greaterEqual(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }
            
                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new GreaterEqual4Node_(root);
                }
            }

            @GeneratedBy(methodName = "greaterEqual(long, long)", value = FixnumNodes.GreaterEqualNode.class)
            private static final class GreaterEqual5Node_ extends BaseNode_ {
            
                GreaterEqual5Node_(GreaterEqualNodeGen root) {
                    super(root, 6);
                }
            
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Long) {
                        long arguments0Value_ = (long) ((Long) arguments0Value);
                        long arguments1Value_ = (long) ((Long) arguments1Value);
                        return root.greaterEqual(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }
            
                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new GreaterEqual5Node_(root);
                }
            }

            @GeneratedBy(methodName = "greaterEqual(long, double)", value = FixnumNodes.GreaterEqualNode.class)
            private static final class GreaterEqual6Node_ extends BaseNode_ {
            
                GreaterEqual6Node_(GreaterEqualNodeGen root) {
                    super(root, 7);
                }
            
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Double) {
                        long arguments0Value_ = (long) ((Long) arguments0Value);
                        double arguments1Value_ = (double) ((Double) arguments1Value);
                        return root.greaterEqual(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }
            
                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new GreaterEqual6Node_(root);
                }
            }

            @GeneratedBy(methodName = "greaterEqual(long, RubyBignum)", value = FixnumNodes.GreaterEqualNode.class)
            private static final class GreaterEqual7Node_ extends BaseNode_ {
            
                GreaterEqual7Node_(GreaterEqualNodeGen root) {
                    super(root, 8);
                }
            
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof RubyBignum) {
                        long arguments0Value_ = (long) ((Long) arguments0Value);
                        RubyBignum arguments1Value_ = (RubyBignum) ((RubyBignum) arguments1Value);
                        return root.greaterEqual(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }
            
                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new GreaterEqual7Node_(root);
                }
            }

        }
    }

}
