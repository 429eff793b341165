/*
 * Answers whether a Ruby value is tainted by running one child node and sending its result down a
 * chain of type-specific links that call the matching isTainted overload on IsTaintedNode. A
 * lazily built singleton factory validates reflective creation arguments and constructs
 * IsTaintedNodeGen, which owns the child and the head of the chain. The head begins uninitialized.
 * For an unseen value, createNext chooses a case from its runtime type, and createPolymorphic
 * provides a head able to hold several cases. Each case link handles only its own type and
 * forwards anything else to its next link.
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

@GeneratedBy(IsTaintedNode.class)
public final class IsTaintedNodeFactory extends NodeFactoryBase<IsTaintedNode> {

    /**
     * Holds the single factory once getInstance has first run.
     */
    private static IsTaintedNodeFactory instance;

    /**
     * Creates the factory while the field is null and returns the stored instance after that.
     */
    public static NodeFactory<IsTaintedNode> getInstance() {
        return instance == null ? instance = new IsTaintedNodeFactory() : instance;
    }

    /**
     * Declares IsTaintedNode as the produced class, RubyNode as its only child type, and
     * (RubyContext, SourceSection, RubyNode) as the only constructor signature.
     */
    private IsTaintedNodeFactory() {
        super(IsTaintedNode.class,
              new Class<?>[] { RubyNode.class },
              new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode.class } });
    }

    @Override
    public IsTaintedNode createNode(Object... arguments) {
        // Requires exactly three arguments, each null or an instance of the expected type. For
        // example, (null, section, child) is accepted, while four arguments or an Integer in the
        // last slot throws IllegalArgumentException.
        if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    /**
     * Direct typed construction that bypasses createNode's checks; value is the child whose result
     * is tested.
     */
    public static IsTaintedNode create(RubyContext context, SourceSection sourceSection, RubyNode value) {
        return new IsTaintedNodeGen(context, sourceSection, value);
    }

    @GeneratedBy(IsTaintedNode.class)
    public static final class IsTaintedNodeGen extends IsTaintedNode implements SpecializedNode {

        /**
         * Child node evaluated by execute to produce the value to test.
         */
        @Child private RubyNode child_;
        /**
         * Current head of the specialization chain; it can be replaced as cases are added, so
         * dispatch always reads it from this field.
         */
        @Child private BaseNode_ specialization_;

        private IsTaintedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode value) {
            super(context, sourceSection);
            this.child_ = value;
            // Begins uninitialized, so the first value seen decides the first case.
            this.specialization_ = UninitializedNode_.create(this);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Runs the child and dispatches on its result through BaseNode_.executeGeneric.
            return this.specialization_.executeGeneric(frameValue);
        }

        @Override
        public boolean executeIsTainted(Object childValue) {
            // Tests a value supplied by the caller, so the child is not run. The null frame is
            // never read by the case links, and the boxed result is cast back to boolean.
            return (boolean) this.specialization_.acceptAndExecute(null, childValue);
        }

        @Override
        public NodeCost getCost() {
            // Cost follows whichever link currently heads the chain.
            return this.specialization_.getNodeCost();
        }

        @Override
        public SpecializationNode getSpecializationNode() {
            return this.specialization_;
        }

        @Override
        public Node deepCopy() {
            // updateRoot points the copied chain at the copy; otherwise the copy's links would
            // keep reading child_ from, and calling isTainted on, the node that was copied.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        /**
         * Common base for all links. It stores the owning node in root and provides the hooks that
         * evaluate the child, choose a new case and create the polymorphic head.
         */
        @GeneratedBy(IsTaintedNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            protected final IsTaintedNodeGen root;

            BaseNode_(IsTaintedNodeGen root, int depth) {
                super(depth);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                // Supplies the one child, matching the child type declared to the factory.
                return new Node[] { this.root.child_ };
            }

            @Override
            public Object executeGeneric(Frame frameValue) {
                // Relies on the frame being a VirtualFrame, as it is when entered from execute.
                Object childValue_ = this.root.child_.execute((VirtualFrame) frameValue);
                return acceptAndExecute(frameValue, childValue_);
            }

            /**
             * Chooses a case by runtime type in this order: Boolean, Integer, Long, Double,
             * RubySymbol, then any other RubyBasicObject. For example, a boxed Double 1.5 fails
             * the first three tests and yields IsTainted3Node_.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object childValue) {
                if (childValue instanceof Boolean) {
                    return IsTainted0Node_.create(this.root);
                } else if (childValue instanceof Integer) {
                    return IsTainted1Node_.create(this.root);
                } else if (childValue instanceof Long) {
                    return IsTainted2Node_.create(this.root);
                } else if (childValue instanceof Double) {
                    return IsTainted3Node_.create(this.root);
                } else if (childValue instanceof RubySymbol) {
                    return IsTainted4Node_.create(this.root);
                } else if (childValue instanceof RubyBasicObject && (!(root.isRubySymbol((RubyBasicObject) childValue)))) {
                    return IsTainted5Node_.create(this.root);
                } else {
                    // Returns null when none of the six tests matches, such as for a
                    // java.lang.String value.
                    return null;
                }
            }

            protected final SpecializationNode createPolymorphic() {
                // Provides the head used once the chain holds more than one case.
                return PolymorphicNode_.create(this.root);
            }
        }

        @GeneratedBy(IsTaintedNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(IsTaintedNodeGen root) {
                // The uninitialized link takes depth Integer.MAX_VALUE, the polymorphic head 0,
                // and the six cases 1 to 6.
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                // Has no case of its own and delegates to the inherited uninitialized handling.
                return uninitialized(frameValue, childValue);
            }

            static BaseNode_ create(IsTaintedNodeGen root) {
                return new UninitializedNode_(root);
            }
        }

        @GeneratedBy(IsTaintedNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(IsTaintedNodeGen root) {
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object childValue) {
                // Runs the base merge with the new case first, then hands that result and the new
                // node to polymorphicMerge.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                // Handles no type itself and passes each value to its next link.
                return this.next.acceptAndExecute(frameValue, childValue);
            }

            static BaseNode_ create(IsTaintedNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }

        @GeneratedBy(methodName = "isTainted(boolean)", value = IsTaintedNode.class)
        private static final class IsTainted0Node_ extends BaseNode_ {

            IsTainted0Node_(IsTaintedNodeGen root) {
                // Depth 1; the remaining cases use 2 to 6 in createNext's testing order.
                super(root, 1);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                // A boxed Boolean is unboxed and sent to isTainted(boolean); other values continue
                // down the chain.
                if (childValue instanceof Boolean) {
                    boolean childValue_ = (boolean) childValue;
                    return this.root.isTainted(childValue_);
                } else {
                    return this.next.acceptAndExecute(frameValue, childValue);
                }
            }

            static BaseNode_ create(IsTaintedNodeGen root) {
                return new IsTainted0Node_(root);
            }
        }

        @GeneratedBy(methodName = "isTainted(int)", value = IsTaintedNode.class)
        private static final class IsTainted1Node_ extends BaseNode_ {

            IsTainted1Node_(IsTaintedNodeGen root) {
                super(root, 2);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                // Only Integer values reach the int overload; everything else is forwarded.
                if (childValue instanceof Integer) {
                    int childValue_ = (int) childValue;
                    return this.root.isTainted(childValue_);
                } else {
                    return this.next.acceptAndExecute(frameValue, childValue);
                }
            }

            static BaseNode_ create(IsTaintedNodeGen root) {
                return new IsTainted1Node_(root);
            }
        }

        @GeneratedBy(methodName = "isTainted(long)", value = IsTaintedNode.class)
        private static final class IsTainted2Node_ extends BaseNode_ {

            IsTainted2Node_(IsTaintedNodeGen root) {
                super(root, 3);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                // A boxed Integer does not match here, so only Long values reach the long
                // overload.
                if (childValue instanceof Long) {
                    long childValue_ = (long) childValue;
                    return this.root.isTainted(childValue_);
                } else {
                    return this.next.acceptAndExecute(frameValue, childValue);
                }
            }

            static BaseNode_ create(IsTaintedNodeGen root) {
                return new IsTainted2Node_(root);
            }
        }

        @GeneratedBy(methodName = "isTainted(double)", value = IsTaintedNode.class)
        private static final class IsTainted3Node_ extends BaseNode_ {

            IsTainted3Node_(IsTaintedNodeGen root) {
                super(root, 4);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                // Boxed Double values go to the double overload.
                if (childValue instanceof Double) {
                    double childValue_ = (double) childValue;
                    return this.root.isTainted(childValue_);
                } else {
                    return this.next.acceptAndExecute(frameValue, childValue);
                }
            }

            static BaseNode_ create(IsTaintedNodeGen root) {
                return new IsTainted3Node_(root);
            }
        }

        @GeneratedBy(methodName = "isTainted(RubySymbol)", value = IsTaintedNode.class)
        private static final class IsTainted4Node_ extends BaseNode_ {

            IsTainted4Node_(IsTaintedNodeGen root) {
                super(root, 5);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                // Matches symbols here, before the basic-object case can see them.
                if (childValue instanceof RubySymbol) {
                    RubySymbol childValue_ = (RubySymbol) childValue;
                    return this.root.isTainted(childValue_);
                } else {
                    return this.next.acceptAndExecute(frameValue, childValue);
                }
            }

            static BaseNode_ create(IsTaintedNodeGen root) {
                return new IsTainted4Node_(root);
            }
        }

        @GeneratedBy(methodName = "isTainted(RubyBasicObject)", value = IsTaintedNode.class)
        private static final class IsTainted5Node_ extends BaseNode_ {

            IsTainted5Node_(IsTaintedNodeGen root) {
                super(root, 6);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object childValue) {
                // Applies the same guard as createNext, so anything isRubySymbol reports as a
                // symbol is forwarded rather than sent to isTainted(RubyBasicObject).
                if (childValue instanceof RubyBasicObject && (!(root.isRubySymbol((RubyBasicObject) childValue)))) {
                    RubyBasicObject childValue_ = (RubyBasicObject) childValue;
                    return this.root.isTainted(childValue_);
                } else {
                    return this.next.acceptAndExecute(frameValue, childValue);
                }
            }

            static BaseNode_ create(IsTaintedNodeGen root) {
                return new IsTainted5Node_(root);
            }
        }
    }
}
