/*
 * Builds and runs a node that takes a RubyArray and an int capacity and passes them to one of four
 * array-handling methods, chosen by the array's storage kind: null, int, long or double. The
 * factory creates GeneralizeArrayNodeGen. That node evaluates its two child nodes and hands the
 * results to a chain of specialization nodes headed by its specialization field. The chain starts
 * as one uninitialized node, and on first use createNext picks the specialization that matches the
 * observed values. Later calls walk the chain: each node tests its own guard and passes values
 * that don't match to next.
 */
package org.jruby.truffle.nodes.array;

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
import org.jruby.truffle.nodes.core.ArrayGuards;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyArray;

@GeneratedBy(GeneralizeArrayNode.class)
public final class GeneralizeArrayNodeFactory extends NodeFactoryBase<GeneralizeArrayNode> {

    /**
     * Single shared factory, created on the first getInstance call and returned by every later
     * one.
     */
    private static GeneralizeArrayNodeFactory instance;

    /**
     * Accepts exactly four arguments in this order: context, source section, array node and
     * capacity node. Each argument must be null or of the listed type; otherwise the call throws
     * IllegalArgumentException. For example, three arguments, or a String in the second slot, are
     * rejected.
     */
    public GeneralizeArrayNode createNode(Object... arguments) {
        if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
            return GeneralizeArrayNodeFactory.create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
        }
        throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<GeneralizeArrayNode> getInstance() {
        if (instance == null) {
            instance = new GeneralizeArrayNodeFactory();
        }
        return instance;
    }

    private GeneralizeArrayNodeFactory() {
        // Registers the produced node type, its two child node types (array and requiredCapacity,
        // in that order) and the single accepted create signature, which the checks in createNode
        // mirror.
        super(GeneralizeArrayNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
    }

    /**
     * Typed entry point that createNode forwards to once its argument checks pass.
     */
    public static GeneralizeArrayNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode requiredCapacity) {
        return new GeneralizeArrayNodeGen(context, sourceSection, array, requiredCapacity);
    }

    @GeneratedBy(GeneralizeArrayNode.class)
    public static final class GeneralizeArrayNodeGen extends GeneralizeArrayNode implements SpecializedNode {

        /**
         * Evaluated first on each execute call; its value must be a RubyArray for any
         * specialization to apply.
         */
        @Child private RubyNode array;
        /**
         * Evaluated second; its value must be an Integer for any specialization to match.
         */
        @Child private RubyNode requiredCapacity;

        /**
         * Head of the specialization chain, read by execute, executeGeneralize and getCost; it
         * changes as specializations are added.
         */
        @Child private BaseNode_ specialization;

        private GeneralizeArrayNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode requiredCapacity) {
            super(context, sourceSection);
            this.array = array;
            this.requiredCapacity = requiredCapacity;
            // The chain starts uninitialized so that the first execution chooses a specialization
            // from the actual values.
            this.specialization = UninitializedNode_.create(this);
        }

        /**
         * Full evaluation path: the chain head evaluates both children, then dispatches their
         * values.
         */
        public Object execute(VirtualFrame frameValue) {
            return this.specialization.executeGeneric(frameValue);
        }

        /**
         * Entry for callers that already hold the array and the capacity; it skips child
         * evaluation and goes straight to the chain's dispatch.
         */
        public Object executeGeneralize(VirtualFrame frameValue, RubyArray array, int requiredCapacity) {
            return specialization.acceptAndExecute(frameValue, array, requiredCapacity);
        }

        public NodeCost getCost() {
            // Reports the cost of the current chain rather than a fixed value, so the result
            // changes as specializations are installed.
            return specialization.getNodeCost();
        }

        @Override
        public SpecializationNode getSpecializationNode() {
            return specialization;
        }

        @Override
        public Node deepCopy() {
            // updateRoot re-links the copied specialization nodes to the copied root, so they
            // don't keep pointing at the node that was copied.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        @GeneratedBy(GeneralizeArrayNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            /**
             * Owning node: every specialization reads the children from it and calls the handling
             * methods on it.
             */
            protected final GeneralizeArrayNodeGen root;

            BaseNode_(GeneralizeArrayNodeGen root, int index) {
                // The index orders nodes within the chain: the polymorphic node uses 0, the four
                // specializations use 1 to 4, and the uninitialized node uses Integer.MAX_VALUE.
                super(index);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                // Children are listed in the same order as the factory's declared child types.
                return new Node[] { root.array, root.requiredCapacity };
            }

            public Object executeGeneric(Frame frameValue) {
                // Children run in a fixed order, array first and then requiredCapacity, each
                // against the same frame.
                Object array = root.array.execute((VirtualFrame) frameValue);
                Object requiredCapacity = root.requiredCapacity.execute((VirtualFrame) frameValue);
                return acceptAndExecute(frameValue, array, requiredCapacity);
            }

            /**
             * Chooses the specialization for the observed values. Both type checks must pass
             * first; then the storage guards are tried in the order null, int, long, double, and
             * the first match wins. For example, a RubyArray with int storage and a capacity of 10
             * yields GeneralizeIntNode_. A null result means no specialization covers the values,
             * for example when the capacity arrives as a Long.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object array, Object requiredCapacity) {
                if (array instanceof RubyArray && requiredCapacity instanceof Integer) {
                    RubyArray arrayCasted = (RubyArray) array;
                    if (ArrayGuards.isNullArray(arrayCasted)) {
                        return GeneralizeNullNode_.create(root);
                    } else if (ArrayGuards.isIntArray(arrayCasted)) {
                        return GeneralizeIntNode_.create(root);
                    } else if (ArrayGuards.isLongArray(arrayCasted)) {
                        return GeneralizeLongNode_.create(root);
                    } else if (ArrayGuards.isDoubleArray(arrayCasted)) {
                        return GeneralizeDoubleNode_.create(root);
                    } else {
                        return null;
                    }

                } else {
                    return null;
                }
            }

            /**
             * Node placed at the chain head once more than one specialization is in use.
             */
            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(root);
            }

        }

        @GeneratedBy(GeneralizeArrayNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(GeneralizeArrayNodeGen root) {
                // The highest index keeps this node at the end of the chain, where it receives
                // values that no earlier node accepted.
                super(root, Integer.MAX_VALUE);
            }

            public Object acceptAndExecute(Frame frameValue, Object array, Object requiredCapacity) {
                // Hands the values to uninitialized, which specializes the chain from them.
                return uninitialized(frameValue, array, requiredCapacity);
            }

            static BaseNode_ create(GeneralizeArrayNodeGen root) {
                return new UninitializedNode_(root);
            }

        }

        @GeneratedBy(GeneralizeArrayNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(GeneralizeArrayNodeGen root) {
                super(root, 0);
            }

            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object array, Object requiredCapacity) {
                // Runs the base merge first, then lets polymorphicMerge fold that result into the
                // polymorphic chain.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, array, requiredCapacity));
            }

            public Object acceptAndExecute(Frame frameValue, Object array, Object requiredCapacity) {
                // Does no dispatch itself; it forwards to the specializations that follow it.
                return next.acceptAndExecute(frameValue, array, requiredCapacity);
            }

            static BaseNode_ create(GeneralizeArrayNodeGen root) {
                return new PolymorphicNode_(root);
            }

        }

        @GeneratedBy(methodName = "generalizeNull(RubyArray, int)", value = GeneralizeArrayNode.class)
        private static final class GeneralizeNullNode_ extends BaseNode_ {

            GeneralizeNullNode_(GeneralizeArrayNodeGen root) {
                super(root, 1);
            }

            /**
             * Guards are checked again on every call because later values may differ from the ones
             * that installed this node. Any mismatch falls through to next, toward the
             * uninitialized node at the tail.
             */
            public Object acceptAndExecute(Frame frameValue, Object array, Object requiredCapacity) {
                if (array instanceof RubyArray) {
                    if (requiredCapacity instanceof Integer) {
                        RubyArray arrayCasted = (RubyArray) array;
                        int requiredCapacityCasted = (int) requiredCapacity;
                        if (ArrayGuards.isNullArray(arrayCasted)) {
                            return root.generalizeNull(arrayCasted, requiredCapacityCasted);
                        }
                    }
                }
                return next.acceptAndExecute(frameValue, array, requiredCapacity);
            }

            static BaseNode_ create(GeneralizeArrayNodeGen root) {
                return new GeneralizeNullNode_(root);
            }

        }

        @GeneratedBy(methodName = "generalizeInt(RubyArray, int)", value = GeneralizeArrayNode.class)
        private static final class GeneralizeIntNode_ extends BaseNode_ {

            GeneralizeIntNode_(GeneralizeArrayNodeGen root) {
                super(root, 2);
            }

            /**
             * Same guard pattern as the null case but for int storage; an array with long storage
             * falls through to next.
             */
            public Object acceptAndExecute(Frame frameValue, Object array, Object requiredCapacity) {
                if (array instanceof RubyArray) {
                    if (requiredCapacity instanceof Integer) {
                        RubyArray arrayCasted = (RubyArray) array;
                        int requiredCapacityCasted = (int) requiredCapacity;
                        if (ArrayGuards.isIntArray(arrayCasted)) {
                            return root.generalizeInt(arrayCasted, requiredCapacityCasted);
                        }
                    }
                }
                return next.acceptAndExecute(frameValue, array, requiredCapacity);
            }

            static BaseNode_ create(GeneralizeArrayNodeGen root) {
                return new GeneralizeIntNode_(root);
            }

        }

        @GeneratedBy(methodName = "generalizeLong(RubyArray, int)", value = GeneralizeArrayNode.class)
        private static final class GeneralizeLongNode_ extends BaseNode_ {

            GeneralizeLongNode_(GeneralizeArrayNodeGen root) {
                super(root, 3);
            }

            /**
             * Matches only long storage; arrays with any other storage go on down the chain.
             */
            public Object acceptAndExecute(Frame frameValue, Object array, Object requiredCapacity) {
                if (array instanceof RubyArray) {
                    if (requiredCapacity instanceof Integer) {
                        RubyArray arrayCasted = (RubyArray) array;
                        int requiredCapacityCasted = (int) requiredCapacity;
                        if (ArrayGuards.isLongArray(arrayCasted)) {
                            return root.generalizeLong(arrayCasted, requiredCapacityCasted);
                        }
                    }
                }
                return next.acceptAndExecute(frameValue, array, requiredCapacity);
            }

            static BaseNode_ create(GeneralizeArrayNodeGen root) {
                return new GeneralizeLongNode_(root);
            }

        }

        @GeneratedBy(methodName = "generalizeDouble(RubyArray, int)", value = GeneralizeArrayNode.class)
        private static final class GeneralizeDoubleNode_ extends BaseNode_ {

            GeneralizeDoubleNode_(GeneralizeArrayNodeGen root) {
                super(root, 4);
            }

            /**
             * Last of the four storage cases, matching double storage before falling through to
             * next.
             */
            public Object acceptAndExecute(Frame frameValue, Object array, Object requiredCapacity) {
                if (array instanceof RubyArray) {
                    if (requiredCapacity instanceof Integer) {
                        RubyArray arrayCasted = (RubyArray) array;
                        int requiredCapacityCasted = (int) requiredCapacity;
                        if (ArrayGuards.isDoubleArray(arrayCasted)) {
                            return root.generalizeDouble(arrayCasted, requiredCapacityCasted);
                        }
                    }
                }
                return next.acceptAndExecute(frameValue, array, requiredCapacity);
            }

            static BaseNode_ create(GeneralizeArrayNodeGen root) {
                return new GeneralizeDoubleNode_(root);
            }

        }
    }
}
