/*
 * Evaluates one child expression, passes its value to the freeze method of FreezeNode that matches
 * the value's type, and returns that method's result. The factory checks the creation arguments
 * and builds FreezeNodeGen, which owns the child and the head of a specialization chain in
 * specialization_. The chain starts as a single UninitializedNode_. createNext maps the value's
 * type (boolean, int, long, double, RubySymbol, or a RubyBasicObject that root.isRubySymbol
 * rejects) to a node for it. Each type node tests its own type and forwards anything else to its
 * next node, so symbols and other objects take separate paths.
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
import org.jruby.truffle.runtime.core.RubySymbol;

@GeneratedBy(FreezeNode.class)
public final class FreezeNodeFactory extends NodeFactoryBase<FreezeNode> {

    /**
     * Shared factory; it stays null until getInstance first creates it.
     */
    private static FreezeNodeFactory instance;

    private FreezeNodeFactory() {
        // Declares FreezeNode as the product, RubyNode as the only child type, and the single
        // (context, source section, child) signature that createNode enforces.
        super(FreezeNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode.class } });
    }

    /**
     * Accepts exactly three arguments, each null or of the declared type. For example, (context,
     * section, child) builds a node, while (context, child) throws IllegalArgumentException.
     */
    public FreezeNode createNode(Object... arguments) {
        if (arguments.length == 3) {
            if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
            }
        }
        throw new IllegalArgumentException("Invalid create signature.");
    }

    /**
     * Lazily creates one factory and returns that same object on every later call.
     */
    public static NodeFactory<FreezeNode> getInstance() {
        if (instance == null) {
            instance = new FreezeNodeFactory();
        }
        return instance;
    }

    public static FreezeNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new FreezeNodeGen(context, sourceSection, child);
    }

    /**
     * Concrete FreezeNode whose work is delegated to the node at the head of specialization_.
     */
    @GeneratedBy(FreezeNode.class)
    public static final class FreezeNodeGen extends org.jruby.truffle.nodes.objects.FreezeNode implements SpecializedNode {

        /**
         * Expression whose value gets frozen; executeGeneric evaluates it.
         */
        @Node.Child private RubyNode child_;
        /**
         * Head of the specialization chain, initially an UninitializedNode_.
         */
        @Node.Child private BaseNode_ specialization_;

        private FreezeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
            super(context, sourceSection);
            this.child_ = (child);
            this.specialization_ = UninitializedNode_.create(this);
        }

        public Object execute(VirtualFrame frameValue) {
            return specialization_.executeGeneric(frameValue);
        }

        /**
         * Freezes a value computed elsewhere without evaluating child_. The frame argument is
         * null; the type nodes here only forward the frame to next and never read it.
         */
        public Object executeFreeze(Object childValue) {
            return specialization_.acceptAndExecute(null, childValue);
        }

        /**
         * Reports the cost of the current head, so it follows the chain's state.
         */
        public NodeCost getCost() {
            return specialization_.getNodeCost();
        }

        public SpecializationNode getSpecializationNode() {
            return specialization_;
        }

        @Override
        public Node deepCopy() {
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        /**
         * Shared base of the chain nodes; root gives each one access to child_, isRubySymbol and
         * the freeze overloads.
         */
        @GeneratedBy(FreezeNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            protected final FreezeNodeGen root;

            /**
             * depth goes to the superclass: Integer.MAX_VALUE for UninitializedNode_, 0 for
             * PolymorphicNode_, and 1 to 6 for the type nodes in createNext's test order.
             */
            BaseNode_(FreezeNodeGen root, int depth) {
                super(depth);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                return new Node[] { root.child_ };
            }

            @Override
            public Object executeGeneric(Frame frameValue) {
                // The child is evaluated once here and its value is passed down the chain, so a
                // fall-through from one node to the next does not run the child again.
                Object childValue_ = root.child_.execute(((VirtualFrame) frameValue));
                return acceptAndExecute(frameValue, childValue_);
            }

            /**
             * Chooses a node by the value's runtime type, and the first match wins. RubySymbol is
             * tested before RubyBasicObject, and the RubyBasicObject case also requires
             * root.isRubySymbol to reject the value, so an object that it accepts gets no node
             * from that branch.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object childValue) {
                if (childValue instanceof Boolean) {
                    return Freeze0Node_.create(root);
                }
                if (childValue instanceof Integer) {
                    return Freeze1Node_.create(root);
                }
                if (childValue instanceof Long) {
                    return Freeze2Node_.create(root);
                }
                if (childValue instanceof Double) {
                    return Freeze3Node_.create(root);
                }
                if (childValue instanceof RubySymbol) {
                    return Freeze4Node_.create(root);
                }
                if (childValue instanceof RubyBasicObject) {
                    RubyBasicObject childValue_ = (RubyBasicObject) ((RubyBasicObject) childValue);
                    if (!root.isRubySymbol(childValue_)) {
                        return Freeze5Node_.create(root);
                    }
                }
                // Null means no node applies, for example for an object of none of the listed
                // types.
                return null;
            }

            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(root);
            }
        }

        /**
         * Starting state: passes every value, together with the frame, to the inherited
         * uninitialized routine.
         */
        @GeneratedBy(FreezeNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(FreezeNodeGen root) {
                super(root, Integer.MAX_VALUE);
            }

            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                return uninitialized(frameValue, childValue);
            }

            static BaseNode_ create(FreezeNodeGen root) {
                return new UninitializedNode_(root);
            }
        }

        /**
         * Carries no type test: every value goes straight to next, and merge combines new nodes
         * through polymorphicMerge.
         */
        @GeneratedBy(FreezeNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(FreezeNodeGen root) {
                super(root, 0);
            }

            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object childValue) {
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
            }

            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                return next.acceptAndExecute(frameValue, childValue);
            }

            static BaseNode_ create(FreezeNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }

        /**
         * Handles Boolean values with freeze(boolean), with no split between true and false.
         */
        @GeneratedBy(methodName = "freeze(boolean)", value = FreezeNode.class)
        private static final class Freeze0Node_ extends BaseNode_ {

            Freeze0Node_(FreezeNodeGen root) {
                super(root, 1);
            }

            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                if (childValue instanceof Boolean) {
                    boolean childValue_ = (boolean) ((boolean) childValue);
                    return root.freeze(childValue_);
                }
                // Anything that is not this node's type continues down the chain.
                return next.acceptAndExecute(frameValue, childValue);
            }

            static BaseNode_ create(FreezeNodeGen root) {
                return new Freeze0Node_(root);
            }
        }

        /**
         * Handles Integer values with freeze(int); a Long such as 7L fails instanceof Integer and
         * passes on.
         */
        @GeneratedBy(methodName = "freeze(int)", value = FreezeNode.class)
        private static final class Freeze1Node_ extends BaseNode_ {

            Freeze1Node_(FreezeNodeGen root) {
                super(root, 2);
            }

            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                if (childValue instanceof Integer) {
                    int childValue_ = (int) ((int) childValue);
                    return root.freeze(childValue_);
                }
                return next.acceptAndExecute(frameValue, childValue);
            }

            static BaseNode_ create(FreezeNodeGen root) {
                return new Freeze1Node_(root);
            }
        }

        /**
         * Handles Long values with freeze(long).
         */
        @GeneratedBy(methodName = "freeze(long)", value = FreezeNode.class)
        private static final class Freeze2Node_ extends BaseNode_ {

            Freeze2Node_(FreezeNodeGen root) {
                super(root, 3);
            }

            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                if (childValue instanceof Long) {
                    long childValue_ = (long) ((long) childValue);
                    return root.freeze(childValue_);
                }
                return next.acceptAndExecute(frameValue, childValue);
            }

            static BaseNode_ create(FreezeNodeGen root) {
                return new Freeze2Node_(root);
            }
        }

        /**
         * Handles Double values with freeze(double).
         */
        @GeneratedBy(methodName = "freeze(double)", value = FreezeNode.class)
        private static final class Freeze3Node_ extends BaseNode_ {

            Freeze3Node_(FreezeNodeGen root) {
                super(root, 4);
            }

            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                if (childValue instanceof Double) {
                    double childValue_ = (double) ((double) childValue);
                    return root.freeze(childValue_);
                }
                return next.acceptAndExecute(frameValue, childValue);
            }

            static BaseNode_ create(FreezeNodeGen root) {
                return new Freeze3Node_(root);
            }
        }

        /**
         * Handles RubySymbol values with freeze(RubySymbol); this node comes before Freeze5Node_
         * in test order.
         */
        @GeneratedBy(methodName = "freeze(RubySymbol)", value = FreezeNode.class)
        private static final class Freeze4Node_ extends BaseNode_ {

            Freeze4Node_(FreezeNodeGen root) {
                super(root, 5);
            }

            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                if (childValue instanceof RubySymbol) {
                    RubySymbol childValue_ = (RubySymbol) ((RubySymbol) childValue);
                    return root.freeze(childValue_);
                }
                return next.acceptAndExecute(frameValue, childValue);
            }

            static BaseNode_ create(FreezeNodeGen root) {
                return new Freeze4Node_(root);
            }
        }

        /**
         * Handles RubyBasicObject values that root.isRubySymbol rejects, using
         * freeze(RubyBasicObject). Values that isRubySymbol accepts fall through to next, so the
         * guard here repeats the one in createNext.
         */
        @GeneratedBy(methodName = "freeze(RubyBasicObject)", value = FreezeNode.class)
        private static final class Freeze5Node_ extends BaseNode_ {

            Freeze5Node_(FreezeNodeGen root) {
                super(root, 6);
            }

            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                if (childValue instanceof RubyBasicObject) {
                    RubyBasicObject childValue_ = (RubyBasicObject) ((RubyBasicObject) childValue);
                    if (!root.isRubySymbol(childValue_)) {
                        return root.freeze(childValue_);
                    }
                }
                return next.acceptAndExecute(frameValue, childValue);
            }

            static BaseNode_ create(FreezeNodeGen root) {
                return new Freeze5Node_(root);
            }
        }
    }
}
