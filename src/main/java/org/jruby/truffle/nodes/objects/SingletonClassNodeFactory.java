/*
 * Maps a Ruby value to a RubyClass through SingletonClassNode's singletonClassTrue,
 * singletonClassFalse and singletonClass overloads, choosing among them by the value's runtime
 * type. SingletonClassNodeGen holds the child valueNode and a rewritable chain of chain nodes that
 * share it as their root. A call reaches the chain head, and each chain node checks its own type,
 * or its own type plus a truth test, before forwarding to next. An unmatched value reaches the
 * uninitialized tail, which extends the chain through createNext. The factory class gives
 * reflective, NodeFactory-based access to the same construction.
 */
package org.jruby.truffle.nodes.objects;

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
import org.jruby.truffle.runtime.core.RubyBasicObject;
import org.jruby.truffle.runtime.core.RubyClass;

@GeneratedBy(SingletonClassNode.class)
public final class SingletonClassNodeFactory extends NodeFactoryBase<SingletonClassNode> {

    /**
     * Cached factory behind getInstance; null until first requested.
     */
    private static SingletonClassNodeFactory instance;

    /**
     * Concrete node built by create. It never computes a class itself; every call goes through the
     * specialization field.
     */
    @GeneratedBy(SingletonClassNode.class)
    public static final class SingletonClassNodeGen extends SingletonClassNode implements SpecializedNode {

        /**
         * Child evaluated by execute to produce the value; executeSingletonClass does not run it.
         */
        @Node.Child private RubyNode valueNode;

        /**
         * Current chain head; the library replaces it when specializations are added or the chain
         * turns polymorphic.
         */
        @Child private SingletonClassNodeFactory.SingletonClassNodeGen.BaseNode specialization;

        private SingletonClassNodeGen(RubyContext context, SourceSection sourceSection, RubyNode value) {
            super(context, sourceSection);
            this.valueNode = value;
            // Assigned after the child so the chain exists before any execution; every chain node
            // keeps this instance as root.
            this.specialization = UninitializedNode.create(this);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // The chain evaluates valueNode itself before choosing a case.
            return specialization.executeGeneric(frameValue);
        }

        @Override
        public RubyClass executeSingletonClass(VirtualFrame frameValue, Object valueValue) {
            // For callers that already have the value; the Object result of the chain is cast to
            // RubyClass.
            return (RubyClass) specialization.acceptAndExecute(frameValue, valueValue);
        }

        @Override
        public NodeCost getCost() {
            // The cost comes from whatever node heads the chain at the time of the call.
            return specialization.getNodeCost();
        }

        @Override
        public SpecializationNode getSpecializationNode() {
            return specialization;
        }

        @Override
        public Node deepCopy() {
            // A plain copy would leave the copied chain nodes pointing at the original root;
            // updateRoot rebinds them to the new tree.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        /**
         * Shared behavior of every chain node: it reaches the root, evaluates the child and
         * chooses a specialization for a new value.
         */
        @GeneratedBy(SingletonClassNode.class)
        private abstract static class BaseNode extends RubyTypesGen.RubyTypesNode {

            protected final SingletonClassNodeFactory.SingletonClassNodeGen root;

            /**
             * The index orders this node within the chain; subclasses pass 0, 1 to 6, or
             * Integer.MAX_VALUE for the tail.
             */
            BaseNode(SingletonClassNodeFactory.SingletonClassNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                // The one child, valueNode, matching the RubyNode child type registered by the
                // factory constructor.
                return new Node[] { root.valueNode };
            }

            @Override
            public Object executeGeneric(Frame frameValue) {
                // RubyNode.execute needs a VirtualFrame, so the Frame supplied by the library is
                // cast.
                Object valueValue = root.valueNode.execute((VirtualFrame) frameValue);
                return acceptAndExecute(frameValue, valueValue);
            }

            /**
             * Type order mirrors the chain indices, so a Boolean is tried before the numeric and
             * object cases. root.isTrue decides whether a Boolean gets the true node or the false
             * node. A value of any other type, or null, gets null back, which tells the library
             * that no case fits.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
                if (valueValue instanceof Boolean) {
                    boolean falseValue = (boolean) valueValue;
                    if (root.isTrue(falseValue)) {
                        return SingletonClassTrueNode.create(root);
                    } else {
                        return SingletonClassFalseNode.create(root);
                    }
                } else if (valueValue instanceof Integer) {
                    // Example: if the first value is Integer 1, the chain becomes
                    // SingletonClassIntNode then the tail. A following Double 2.5 misses the int
                    // test, reaches the tail and causes SingletonClassDoubleNode to be built.
                    return SingletonClassIntNode.create(root);
                } else if (valueValue instanceof Long) {
                    return SingletonClassLongNode.create(root);
                } else if (valueValue instanceof Double) {
                    return SingletonClassDoubleNode.create(root);
                } else if (valueValue instanceof RubyBasicObject) {
                    return SingletonClassBasicObjectNode.create(root);
                } else {
                    return null;
                }
            }

            /**
             * Used when the library switches the chain to polymorphic mode; the node returned has
             * the lowest index, 0.
             */
            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode.create(root);
            }
        }

        /**
         * Last node of the chain, reached only by values that every earlier node passed on.
         */
        @GeneratedBy(SingletonClassNode.class)
        private static final class UninitializedNode extends SingletonClassNodeFactory.SingletonClassNodeGen.BaseNode {

            UninitializedNode(SingletonClassNodeFactory.SingletonClassNodeGen root) {
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // The library's uninitialized routine asks createNext for a fitting node, inserts
                // it and produces the result for this value.
                return uninitialized(frameValue, valueValue);
            }

            static SingletonClassNodeFactory.SingletonClassNodeGen.BaseNode create(SingletonClassNodeFactory.SingletonClassNodeGen root) {
                return new SingletonClassNodeFactory.SingletonClassNodeGen.UninitializedNode(root);
            }
        }

        /**
         * Polymorphic chain head; it only forwards and tests no type.
         */
        @GeneratedBy(SingletonClassNode.class)
        private static final class PolymorphicNode extends SingletonClassNodeFactory.SingletonClassNodeGen.BaseNode {

            PolymorphicNode(SingletonClassNodeFactory.SingletonClassNodeGen root) {
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
                // Runs the inherited merge, then hands its result and the new node to
                // polymorphicMerge.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // The actual type tests are done by the nodes after this one.
                return next.acceptAndExecute(frameValue, valueValue);
            }

            static SingletonClassNodeFactory.SingletonClassNodeGen.BaseNode create(SingletonClassNodeFactory.SingletonClassNodeGen root) {
                return new SingletonClassNodeFactory.SingletonClassNodeGen.PolymorphicNode(root);
            }
        }

        @GeneratedBy(methodName = "singletonClassTrue(boolean)", value = SingletonClassNode.class)
        private static final class SingletonClassTrueNode extends SingletonClassNodeFactory.SingletonClassNodeGen.BaseNode {

            SingletonClassTrueNode(SingletonClassNodeFactory.SingletonClassNodeGen root) {
                super(root, 1);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // A Boolean must also satisfy root.isTrue; otherwise it goes on to next, where the
                // false case or the tail takes it.
                if (valueValue instanceof Boolean) {
                    boolean falseValue = (boolean) valueValue;
                    if (root.isTrue(falseValue)) {
                        return root.singletonClassTrue(falseValue);
                    }
                }
                return next.acceptAndExecute(frameValue, valueValue);
            }

            static SingletonClassNodeFactory.SingletonClassNodeGen.BaseNode create(SingletonClassNodeFactory.SingletonClassNodeGen root) {
                return new SingletonClassNodeFactory.SingletonClassNodeGen.SingletonClassTrueNode(root);
            }
        }

        @GeneratedBy(methodName = "singletonClassFalse(boolean)", value = SingletonClassNode.class)
        private static final class SingletonClassFalseNode extends SingletonClassNodeFactory.SingletonClassNodeGen.BaseNode {

            SingletonClassFalseNode(SingletonClassNodeFactory.SingletonClassNodeGen root) {
                super(root, 2);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // Accepts only a Boolean for which root.isTrue fails; the inverse of the true
                // case's test.
                if (valueValue instanceof Boolean) {
                    boolean falseValue = (boolean) valueValue;
                    if (!root.isTrue(falseValue)) {
                        return root.singletonClassFalse(falseValue);
                    }
                }
                return next.acceptAndExecute(frameValue, valueValue);
            }

            static SingletonClassNodeFactory.SingletonClassNodeGen.BaseNode create(SingletonClassNodeFactory.SingletonClassNodeGen root) {
                return new SingletonClassNodeFactory.SingletonClassNodeGen.SingletonClassFalseNode(root);
            }
        }

        @GeneratedBy(methodName = "singletonClass(int)", value = SingletonClassNode.class)
        private static final class SingletonClassIntNode extends SingletonClassNodeFactory.SingletonClassNodeGen.BaseNode {

            SingletonClassIntNode(SingletonClassNodeFactory.SingletonClassNodeGen root) {
                super(root, 3);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // Matches only a boxed Integer; Long 3L with the same numeric value fails and goes
                // to next.
                if (valueValue instanceof Integer) {
                    int intValue = (int) valueValue;
                    return root.singletonClass(intValue);
                }
                return next.acceptAndExecute(frameValue, valueValue);
            }

            static SingletonClassNodeFactory.SingletonClassNodeGen.BaseNode create(SingletonClassNodeFactory.SingletonClassNodeGen root) {
                return new SingletonClassNodeFactory.SingletonClassNodeGen.SingletonClassIntNode(root);
            }
        }

        @GeneratedBy(methodName = "singletonClass(long)", value = SingletonClassNode.class)
        private static final class SingletonClassLongNode extends SingletonClassNodeFactory.SingletonClassNodeGen.BaseNode {

            SingletonClassLongNode(SingletonClassNodeFactory.SingletonClassNodeGen root) {
                super(root, 4);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // Only a boxed Long such as 7L matches; an Integer 7 fails this test.
                if (valueValue instanceof Long) {
                    long longValue = (long) valueValue;
                    return root.singletonClass(longValue);
                }
                return next.acceptAndExecute(frameValue, valueValue);
            }

            static SingletonClassNodeFactory.SingletonClassNodeGen.BaseNode create(SingletonClassNodeFactory.SingletonClassNodeGen root) {
                return new SingletonClassNodeFactory.SingletonClassNodeGen.SingletonClassLongNode(root);
            }
        }

        @GeneratedBy(methodName = "singletonClass(double)", value = SingletonClassNode.class)
        private static final class SingletonClassDoubleNode extends SingletonClassNodeFactory.SingletonClassNodeGen.BaseNode {

            SingletonClassDoubleNode(SingletonClassNodeFactory.SingletonClassNodeGen root) {
                super(root, 5);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // A Double only; there is no conversion from Integer or Long to double in this
                // case.
                if (valueValue instanceof Double) {
                    double doubleValue = (double) valueValue;
                    return root.singletonClass(doubleValue);
                }
                return next.acceptAndExecute(frameValue, valueValue);
            }

            static SingletonClassNodeFactory.SingletonClassNodeGen.BaseNode create(SingletonClassNodeFactory.SingletonClassNodeGen root) {
                return new SingletonClassNodeFactory.SingletonClassNodeGen.SingletonClassDoubleNode(root);
            }
        }

        @GeneratedBy(methodName = "singletonClass(RubyBasicObject)", value = SingletonClassNode.class)
        private static final class SingletonClassBasicObjectNode extends SingletonClassNodeFactory.SingletonClassNodeGen.BaseNode {

            SingletonClassBasicObjectNode(SingletonClassNodeFactory.SingletonClassNodeGen root) {
                super(root, 6);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // instanceof also lets in any subclass of RubyBasicObject.
                if (valueValue instanceof RubyBasicObject) {
                    RubyBasicObject selfValue = (RubyBasicObject) valueValue;
                    return root.singletonClass(selfValue);
                }
                // A value that none of the cases matches, such as null, continues toward the tail,
                // where createNext has no node for it.
                return next.acceptAndExecute(frameValue, valueValue);
            }

            static SingletonClassNodeFactory.SingletonClassNodeGen.BaseNode create(SingletonClassNodeFactory.SingletonClassNodeGen root) {
                return new SingletonClassNodeFactory.SingletonClassNodeGen.SingletonClassBasicObjectNode(root);
            }
        }

    }

    /**
     * Declares the node class, the single RubyNode child type and the one accepted signature
     * (context, source section, child) for createNode.
     */
    private SingletonClassNodeFactory() {
        super(SingletonClassNode.class, new Class<?>[] { RubyNode.class }, new Class[][] { { RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, RubyNode.class } });
    }

    @Override
    public SingletonClassNode createNode(Object... arguments) {
        // Accepts exactly three arguments, each null or of the matching type. So (context,
        // section, null) is accepted, while four arguments or an Integer in the third slot throw
        // IllegalArgumentException.
        if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (RubyNode) arguments[2]);
        }
        throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<SingletonClassNode> getInstance() {
        // Built on the first call only; later calls return the same factory.
        if (instance == null) {
            instance = new SingletonClassNodeFactory();
        }
        return instance;
    }

    public static SingletonClassNode create(RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode value) {
        // The new node starts unspecialized and builds its own chain from the values it sees.
        return new SingletonClassNodeFactory.SingletonClassNodeGen(context, sourceSection, value);
    }

}
