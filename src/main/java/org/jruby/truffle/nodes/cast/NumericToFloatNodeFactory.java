/*
 * Builds and runs a Truffle node that converts the value of one child expression to a double. Each
 * execution evaluates the child, then passes the result through a chain of specialization nodes
 * that starts as a single uninitialized node and grows as new kinds of values are seen. A
 * RubyBasicObject for which isNumeric holds goes to castNumeric, and any other value goes to
 * fallback. Nodes come from create, from createNode with an untyped argument array, or through the
 * shared factory returned by getInstance.
 */
package org.jruby.truffle.nodes.cast;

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
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyBasicObject;

@GeneratedBy(NumericToFloatNode.class)
public final class NumericToFloatNodeFactory extends NodeFactoryBase<NumericToFloatNode> {

    /**
     * Shared factory handed out by getInstance; it stays null until the first call.
     */
    private static NumericToFloatNodeFactory instance;

    /**
     * Matches the untyped array against the one accepted signature: context, source section,
     * method name and value child, in that order. Null passes in any slot, so createNode(null,
     * null, null, child) succeeds, while a three-element array or a String in the last slot
     * throws.
     */
    public NumericToFloatNode createNode(Object... arguments) {
        if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof String) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
             return create((RubyContext) arguments[0], (SourceSection) arguments[1], (String) arguments[2], (RubyNode) arguments[3]);
        } else {
             throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    private NumericToFloatNodeFactory() {
        // Registers the node class, its single RubyNode child type and the one constructor
        // signature that createNode checks against.
        super(NumericToFloatNode.class, new Class<?>[] {org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, String.class, org.jruby.truffle.nodes.RubyNode.class}});
    }

    /**
     * Builds the factory on the first call and returns that same object on every later call.
     */
    public static NodeFactory<NumericToFloatNode> getInstance() {
        if (instance == null) {
            instance =  new NumericToFloatNodeFactory();
        }
        return instance;
    }

    /**
     * Each call yields a new node with its own fresh, uninitialized specialization chain, so nodes
     * never share rewrite state.
     */
    public static NumericToFloatNode create(RubyContext context, SourceSection sourceSection, String method, RubyNode value) {
        return new NumericToFloatNodeGen(context, sourceSection, method, value);
    }

    @GeneratedBy(NumericToFloatNode.class)
    public static final class NumericToFloatNodeGen extends NumericToFloatNode implements SpecializedNode {
    
        /**
         * Child expression whose value is converted; it runs once per execute call.
         */
        @Child private RubyNode value_;
        /**
         * Head of the specialization chain; it starts as UninitializedNode_ and is replaced as
         * specializations get linked in.
         */
        @Child private BaseNode_ specialization_;
    
        private NumericToFloatNodeGen(RubyContext context, SourceSection sourceSection, String method, RubyNode value) {
            super(context, sourceSection, method);
            this.value_ = value;
            this.specialization_ = UninitializedNode_.create(this);
        }
    
        public Object execute(VirtualFrame frameValue) {
            return this.specialization_.executeGeneric(frameValue);
        }
    
        /**
         * Skips the child node: the caller supplies an already evaluated object, which is fed
         * straight into the chain and unboxed from a Double.
         */
        public double executeFloat(VirtualFrame frameValue, RubyBasicObject valueValue) {
            return (Double) this.specialization_.acceptAndExecute(frameValue, valueValue);
        }
    
        /**
         * Reports the cost of the current chain head, so the value changes as specializations are
         * added.
         */
        public NodeCost getCost() {
            return getSpecializationNode().getNodeCost();
        }
    
        public SpecializationNode getSpecializationNode() {
            return this.specialization_;
        }
    
        @Override
        public Node deepCopy() {
            // The copied specialization nodes still point at the original through their final root
            // field; updateRoot re-points them at the copy.
            return SpecializationNode.updateRoot(super.deepCopy());
        }
    
        @GeneratedBy(NumericToFloatNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {
    
            /**
             * Owning node, through which every specialization reads the child and calls isNumeric,
             * castNumeric and fallback.
             */
            protected final NumericToFloatNodeGen root;
    
            /**
             * Depth orders nodes in the chain, lower values nearer the head: polymorphic 0,
             * castNumeric 1, fallback 2147483646, and the uninitialized node Integer.MAX_VALUE at
             * the tail.
             */
            protected BaseNode_(NumericToFloatNodeGen root, int depth) {
                super(depth);
                this.root = root;
            }
    
            protected final Node[] getSuppliedChildren() {
                return new Node[] {root.value_};
            }
    
            public Object executeGeneric(Frame frameValue) {
                // The child is evaluated here, once, so every specialization tested after this
                // sees the same value.
                Object jvmValue = root.value_.execute((VirtualFrame) frameValue);
                return this.acceptAndExecute(frameValue, jvmValue);
            }
    
            /**
             * Picks the specialization for a value that no linked node accepted, or returns null
             * when none applies. The interpreter switch and invalidation run before the new node
             * is returned so that compiled code built for the old chain is discarded.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
                if (valueValue instanceof RubyBasicObject) {
                    RubyBasicObject jvmValue = (RubyBasicObject) valueValue;
                    if (root.isNumeric((VirtualFrame) frameValue, jvmValue)) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return CastNumericNode_.create(root);
                    }
                }
                return null;
            }
    
            /**
             * Used for values that createNext rejects, for example a Java Integer or a Ruby object
             * that fails isNumeric.
             */
            protected final SpecializationNode createFallback() {
                return FallbackNode_.create(root);
            }
    
            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(root);
            }
        }
    
        @GeneratedBy(NumericToFloatNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {
    
            UninitializedNode_(NumericToFloatNodeGen root) {
                // Integer.MAX_VALUE keeps this node at the tail, so any value that no earlier node
                // accepts ends up here.
                super(root, Integer.MAX_VALUE);
            }
    
            @SuppressWarnings("static-method")
            @Override
            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // Hands the value to the library's uninitialized path, which asks createNext or
                // createFallback for a node, links it into the chain and runs it on this value.
                return uninitialized(frameValue, valueValue);
            }
    
            static BaseNode_ create(NumericToFloatNodeGen root) {
                return new UninitializedNode_(root);
            }
        }
    
        @GeneratedBy(value = NumericToFloatNode.class, methodName="fallback(Object)")
        private static final class PolymorphicNode_ extends BaseNode_ {
    
            PolymorphicNode_(NumericToFloatNodeGen root) {
                super(root, 0);
            }
    
            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
                // Joins the newly chosen specialization into the chain that sits below this head
                // node.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
            }
    
            @Override
            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                    // Does no work itself; the value falls through to the specializations after
                    // it, which test it in depth order.
                    return this.next.acceptAndExecute(frameValue, valueValue);
            }
    
            static BaseNode_ create(NumericToFloatNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }
    
        @GeneratedBy(value = NumericToFloatNode.class, methodName="castNumeric(VirtualFrame, RubyBasicObject)")
        private static final class CastNumericNode_ extends BaseNode_ {
    
            CastNumericNode_(NumericToFloatNodeGen root) {
                super(root, 1);
            }
    
            @Override
            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // isNumeric is tested on every execution, not only when this node was linked in;
                // an object that stops passing it moves on to the next node.
                if (valueValue instanceof RubyBasicObject) {
                    RubyBasicObject jvmValue = (RubyBasicObject) valueValue;
                    if (root.isNumeric((VirtualFrame) frameValue, jvmValue)) {
                        return root.castNumeric((VirtualFrame) frameValue, jvmValue);
                    }
                }
                return this.next.acceptAndExecute(frameValue, valueValue);
            }
    
            static BaseNode_ create(NumericToFloatNodeGen root) {
                return new CastNumericNode_(root);
            }
        }
    
        @GeneratedBy(value = NumericToFloatNode.class, methodName="fallback(Object)")
        private static final class FallbackNode_ extends BaseNode_ {
    
            FallbackNode_(NumericToFloatNodeGen root) {
                super(root, 2147483646);
            }
    
            /**
             * True exactly when createNext would return null, so fallback takes only values that
             * castNumeric cannot handle.
             */
            private boolean guardFallback(Frame frameValue, Object valueValue) {
                return this.createNext(frameValue, valueValue) == null;
            }
    
            @Override
            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                if (guardFallback(frameValue, valueValue)) {
                        return root.fallback(valueValue);
                }
                // A numeric RubyBasicObject that reaches this node passes on toward the tail,
                // where CastNumericNode_ gets linked in for it.
                return this.next.acceptAndExecute(frameValue, valueValue);
            }
    
            static BaseNode_ create(NumericToFloatNodeGen root) {
                return new FallbackNode_(root);
            }
        }
    
    }

}
