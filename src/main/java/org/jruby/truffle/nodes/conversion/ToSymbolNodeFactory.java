/*
 * Converts the value produced by one child node into a RubySymbol, accepting a Ruby symbol, a Ruby
 * string or a Java String. ToSymbolNodeGen evaluates its child and sends the value through a chain
 * of specialization nodes rooted at specialization_. An uninitialized node heads the chain at
 * first. When it receives a value, createNext gives it the type-check node for that value's class,
 * and createPolymorphic supplies the head once several types have been seen. Each type-check node
 * either calls the matching toSymbol overload on the root or forwards the value.
 */
package org.jruby.truffle.nodes.conversion;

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
import org.jruby.truffle.runtime.core.RubyString;
import org.jruby.truffle.runtime.core.RubySymbol;

@GeneratedBy(ToSymbolNode.class)
public final class ToSymbolNodeFactory extends NodeFactoryBase<ToSymbolNode> {

    /**
     * One factory per class loader, created lazily by getInstance and then reused.
     */
    private static ToSymbolNodeFactory instance;

    /**
     * Accepts exactly three arguments: a RubyContext, a SourceSection and a RubyNode, each allowed
     * to be null. For example, a String in the second slot fails its instanceof test and causes
     * IllegalArgumentException instead of a ClassCastException.
     */
    public ToSymbolNode createNode(java.lang.Object... arguments) {
        if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        } else {
           throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    public static NodeFactory<ToSymbolNode> getInstance() {
        if (instance == null) {
            instance = new ToSymbolNodeFactory();
        }
        return instance;
    }

    /**
     * Builds the node straight from typed arguments, bypassing the checks in createNode.
     */
    public static ToSymbolNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new ToSymbolNodeGen(context, sourceSection, child);
    }

    /**
     * Declares one RubyNode child for execution and one constructor shape, the same three types
     * that createNode checks for.
     */
    private ToSymbolNodeFactory() {
        super(ToSymbolNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode.class} });
    }

    @GeneratedBy(ToSymbolNode.class)
    public static final class ToSymbolNodeGen extends ToSymbolNode implements SpecializedNode {

        /**
         * Source of the value to convert; it runs once per execute call.
         */
        @Child private RubyNode child_;

        /**
         * Current first node of the specialization chain; it changes as new input types appear.
         */
        @Child private BaseNode_ specialization_;

        private ToSymbolNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
            super(context, sourceSection);
            this.child_ = child;
            // The chain begins uninitialized and only gains a type check once a value has been
            // seen.
            this.specialization_ = UninitializedNode_.create(this);
        }

        public Object execute(VirtualFrame frameValue) {
            BaseNode_ specialization = this.specialization_;
            // The child runs first, and its result is the value that each specialization node
            // inspects.
            Object child = this.child_.execute((VirtualFrame) frameValue);
            Object result = specialization.acceptAndExecute(frameValue, child);
            return result;
        }

        /**
         * Converts an already computed value, so child_ is not executed here.
         */
        public RubySymbol executeRubySymbol(VirtualFrame frameValue, Object childValue) {
            BaseNode_ specialization = this.specialization_;
            Object result = specialization.acceptAndExecute(frameValue, childValue);
            // Each type-check node returns the RubySymbol from toSymbol, so the cast matches their
            // results.
            return (RubySymbol)result;
        }

        /**
         * Cost follows the current chain head, so it changes as the node specializes.
         */
        public NodeCost getCost() {
            return this.specialization_.getNodeCost();
        }

        public SpecializationNode getSpecializationNode() {
            return specialization_;
        }

        /**
         * The copied chain is bound to the new root; without this, the copy's specializations
         * would reach back to the original node.
         */
        public Node deepCopy() {
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        @GeneratedBy(ToSymbolNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(ToSymbolNodeGen root) {
                // Integer.MAX_VALUE, the largest id, places this node after the type checks with
                // ids 1 to 3 and the polymorphic node with id 0.
                super(root, 2147483647);
            }

            /**
             * Defers to the shared specialization logic, which uses createNext to add a node for
             * this value.
             */
            public Object acceptAndExecute(Frame frameValue, Object child0Value) {
                return uninitialized(frameValue, child0Value);
            }

            static BaseNode_ create(ToSymbolNodeGen root) {
                return new UninitializedNode_(root);
            }

        }

        @GeneratedBy(methodName = "toSymbol(RubySymbol)", value = ToSymbolNode.class)
        private static final class ToSymbol0Node_ extends BaseNode_ {

            ToSymbol0Node_(ToSymbolNodeGen root) {
                super(root, 1);
            }

            public Object acceptAndExecute(Frame frameValue, Object child0Value) {
                // Only a RubySymbol is handled here; it still goes through toSymbol on the root.
                // Other values move down the chain.
                if (child0Value instanceof RubySymbol) {
                    RubySymbol child0 = (RubySymbol) child0Value;
                    RubySymbol value = root.toSymbol(child0);
                    return value;
                }
                return next.acceptAndExecute(frameValue, child0Value);
            }

            static BaseNode_ create(ToSymbolNodeGen root) {
                return new ToSymbol0Node_(root);
            }

        }

        @GeneratedBy(methodName = "toSymbol(RubyString)", value = ToSymbolNode.class)
        private static final class ToSymbol1Node_ extends BaseNode_ {

            ToSymbol1Node_(ToSymbolNodeGen root) {
                super(root, 2);
            }

            public Object acceptAndExecute(Frame frameValue, Object child0Value) {
                // Only a RubyString is handled; a symbol or a Java String continues to the next
                // node.
                if (child0Value instanceof RubyString) {
                    RubyString child0 = (RubyString) child0Value;
                    RubySymbol value = root.toSymbol(child0);
                    return value;
                }
                return next.acceptAndExecute(frameValue, child0Value);
            }

            static BaseNode_ create(ToSymbolNodeGen root) {
                return new ToSymbol1Node_(root);
            }

        }

        @GeneratedBy(methodName = "toSymbol(String)", value = ToSymbolNode.class)
        private static final class ToSymbol2Node_ extends BaseNode_ {

            ToSymbol2Node_(ToSymbolNodeGen root) {
                super(root, 3);
            }

            public Object acceptAndExecute(Frame frameValue, Object child0Value) {
                // A Java String is converted with the toSymbol(String) overload on the root.
                if (child0Value instanceof String) {
                    String child0 = (String) child0Value;
                    RubySymbol value = root.toSymbol(child0);
                    return value;
                }
                return next.acceptAndExecute(frameValue, child0Value);
            }

            static BaseNode_ create(ToSymbolNodeGen root) {
                return new ToSymbol2Node_(root);
            }

        }

        @GeneratedBy(ToSymbolNode.class)
        private static abstract class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            /**
             * Owning node, giving access to child_ and to the toSymbol overloads.
             */
            protected final ToSymbolNodeGen root;

            BaseNode_(ToSymbolNodeGen root, int nodeId) {
                super(nodeId);
                this.root = root;
            }

            /**
             * Returns the single child that the root evaluates.
             */
            protected final Node[] getSuppliedChildren() {
                return new Node[] { root.child_ };
            }

            /**
             * Runs the child and dispatches starting from this node rather than from the root.
             */
            public Object executeGeneric(Frame frameValue) {
                Object value_ = this.root.child_.execute((VirtualFrame) frameValue);
                return acceptAndExecute(frameValue, value_);
            }

            /**
             * Tests RubySymbol, then RubyString, then String; for example, a RubyString fails the
             * first test and yields ToSymbol1Node_.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object child0Value) {
                if (child0Value instanceof RubySymbol) {
                    return ToSymbol0Node_.create(this.root);
                }
                if (child0Value instanceof RubyString) {
                    return ToSymbol1Node_.create(this.root);
                }
                if (child0Value instanceof String) {
                    return ToSymbol2Node_.create(this.root);
                }
                // No node is made for other types or for a null value, since instanceof is false
                // for null.
                return null;
            }

            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(this.root);
            }

        }

        @GeneratedBy(ToSymbolNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(ToSymbolNodeGen root) {
                super(root, 0);
            }

            /**
             * A new node is merged through the default merge, and its result is passed to
             * polymorphicMerge.
             */
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object child0Value) {
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, child0Value));
            }

            /**
             * Performs no type test of its own and relies on the type-check nodes after it.
             */
            public Object acceptAndExecute(Frame frameValue, Object child0Value) {
                return next.acceptAndExecute(frameValue, child0Value);
            }

            static BaseNode_ create(ToSymbolNodeGen root) {
                return new PolymorphicNode_(root);
            }

        }

    }
}
