/*
 * Converts the value produced by one child node into a Java String, accepting a Ruby symbol, a
 * Ruby string or a Java String. The factory builds ToJavaStringNodeGen, which evaluates its child
 * and passes the value to a chain of specialization nodes held in specialization_. The chain
 * starts as a single uninitialized node. On the first value it sees, that node asks createNext for
 * the matching type-check node, and createPolymorphic supplies the head used once several types
 * have been seen. Each type-check node calls the matching toJavaString overload on the root node
 * or passes the value further down the chain.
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

@GeneratedBy(ToJavaStringNode.class)
public final class ToJavaStringNodeFactory extends NodeFactoryBase<ToJavaStringNode> {

    /**
     * Shared factory, built on the first getInstance call and returned by every later one.
     */
    private static ToJavaStringNodeFactory instance;

    /**
     * Reflective entry point: the arguments must be exactly context, source section and child, in
     * that order. Each may be null, but a non-null value of the wrong type, or any count other
     * than three, raises IllegalArgumentException; for example, two arguments fail the length
     * check before any cast.
     */
    public ToJavaStringNode createNode(java.lang.Object... arguments) {
        if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        } else {
           throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    public static NodeFactory<ToJavaStringNode> getInstance() {
        if (instance == null) {
            instance = new ToJavaStringNodeFactory();
        }
        return instance;
    }

    /**
     * Typed way to build a node, with none of the array checks that createNode performs.
     */
    public static ToJavaStringNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new ToJavaStringNodeGen(context, sourceSection, child);
    }

    /**
     * Registers the node class, its one RubyNode child as the execution signature, and the single
     * (RubyContext, SourceSection, RubyNode) constructor signature that createNode accepts.
     */
    private ToJavaStringNodeFactory() {
        super(ToJavaStringNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode.class} });
    }

    @GeneratedBy(ToJavaStringNode.class)
    public static final class ToJavaStringNodeGen extends ToJavaStringNode implements SpecializedNode {

        /**
         * Node whose result is converted; it is evaluated again on each execute call.
         */
        @Child private RubyNode child_;

        /**
         * Head of the specialization chain; it is replaced as new value types are seen, so each
         * call reads it into a local once.
         */
        @Child private BaseNode_ specialization_;

        private ToJavaStringNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
            super(context, sourceSection);
            this.child_ = child;
            // Every new node starts uninitialized, so no type check is fixed until the first value
            // arrives.
            this.specialization_ = UninitializedNode_.create(this);
        }

        public Object execute(VirtualFrame frameValue) {
            BaseNode_ specialization = this.specialization_;
            // The child is evaluated before dispatch, and its value is what each specialization
            // tests.
            Object child = this.child_.execute((VirtualFrame) frameValue);
            Object result = specialization.acceptAndExecute(frameValue, child);
            return result;
        }

        /**
         * Converts a value the caller has already computed, without evaluating child_.
         */
        public String executeJavaString(VirtualFrame frameValue, Object childValue) {
            BaseNode_ specialization = this.specialization_;
            Object result = specialization.acceptAndExecute(frameValue, childValue);
            // The cast holds for results of the three type-check nodes, since each returns the
            // String from toJavaString.
            return (String)result;
        }

        /**
         * Reports the cost of the current chain head, which changes as the node specializes.
         */
        public NodeCost getCost() {
            return this.specialization_.getNodeCost();
        }

        public SpecializationNode getSpecializationNode() {
            return specialization_;
        }

        /**
         * After copying, the specialization chain is re-pointed at the new root; otherwise copied
         * specializations would still call into the original node and read its child.
         */
        public Node deepCopy() {
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        @GeneratedBy(ToJavaStringNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(ToJavaStringNodeGen root) {
                // Integer.MAX_VALUE is the largest id, ranking this node after the type-check ids
                // 1 to 3 and the polymorphic id 0.
                super(root, 2147483647);
            }

            /**
             * Hands the value to the shared specialization logic, which chooses the next node
             * through createNext.
             */
            public Object acceptAndExecute(Frame frameValue, Object child0Value) {
                return uninitialized(frameValue, child0Value);
            }

            static BaseNode_ create(ToJavaStringNodeGen root) {
                return new UninitializedNode_(root);
            }

        }

        @GeneratedBy(methodName = "toJavaString(RubySymbol)", value = ToJavaStringNode.class)
        private static final class ToJavaString0Node_ extends BaseNode_ {

            ToJavaString0Node_(ToJavaStringNodeGen root) {
                super(root, 1);
            }

            public Object acceptAndExecute(Frame frameValue, Object child0Value) {
                // Matches only RubySymbol; any other value, such as a RubyString, falls through to
                // the next node in the chain.
                if (child0Value instanceof RubySymbol) {
                    RubySymbol child0 = (RubySymbol) child0Value;
                    String value = root.toJavaString(child0);
                    return value;
                }
                return next.acceptAndExecute(frameValue, child0Value);
            }

            static BaseNode_ create(ToJavaStringNodeGen root) {
                return new ToJavaString0Node_(root);
            }

        }

        @GeneratedBy(methodName = "toJavaString(RubyString)", value = ToJavaStringNode.class)
        private static final class ToJavaString1Node_ extends BaseNode_ {

            ToJavaString1Node_(ToJavaStringNodeGen root) {
                super(root, 2);
            }

            public Object acceptAndExecute(Frame frameValue, Object child0Value) {
                // Matches only RubyString; a RubySymbol or a Java String goes on to the next node.
                if (child0Value instanceof RubyString) {
                    RubyString child0 = (RubyString) child0Value;
                    String value = root.toJavaString(child0);
                    return value;
                }
                return next.acceptAndExecute(frameValue, child0Value);
            }

            static BaseNode_ create(ToJavaStringNodeGen root) {
                return new ToJavaString1Node_(root);
            }

        }

        @GeneratedBy(methodName = "toJavaString(String)", value = ToJavaStringNode.class)
        private static final class ToJavaString2Node_ extends BaseNode_ {

            ToJavaString2Node_(ToJavaStringNodeGen root) {
                super(root, 3);
            }

            public Object acceptAndExecute(Frame frameValue, Object child0Value) {
                // Even a plain Java String is routed through toJavaString on the root rather than
                // returned as it is.
                if (child0Value instanceof String) {
                    String child0 = (String) child0Value;
                    String value = root.toJavaString(child0);
                    return value;
                }
                return next.acceptAndExecute(frameValue, child0Value);
            }

            static BaseNode_ create(ToJavaStringNodeGen root) {
                return new ToJavaString2Node_(root);
            }

        }

        @GeneratedBy(ToJavaStringNode.class)
        private static abstract class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            /**
             * Owning node, used to reach child_ and the toJavaString overloads.
             */
            protected final ToJavaStringNodeGen root;

            BaseNode_(ToJavaStringNodeGen root, int nodeId) {
                super(nodeId);
                this.root = root;
            }

            /**
             * Exposes the single child, the same one that the root's execute evaluates.
             */
            protected final Node[] getSuppliedChildren() {
                return new Node[] { root.child_ };
            }

            /**
             * Evaluates the child and dispatches from this node, for callers that start at the
             * chain rather than at the root.
             */
            public Object executeGeneric(Frame frameValue) {
                Object value_ = this.root.child_.execute((VirtualFrame) frameValue);
                return acceptAndExecute(frameValue, value_);
            }

            /**
             * Picks the type-check node for a value by testing RubySymbol, then RubyString, then
             * String; for example, a Java String fails the first two tests and gets
             * ToJavaString2Node_.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object child0Value) {
                if (child0Value instanceof RubySymbol) {
                    return ToJavaString0Node_.create(this.root);
                }
                if (child0Value instanceof RubyString) {
                    return ToJavaString1Node_.create(this.root);
                }
                if (child0Value instanceof String) {
                    return ToJavaString2Node_.create(this.root);
                }
                // Null means no specialization accepts the value: any other type, and also a null
                // value, since instanceof is false for null.
                return null;
            }

            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(this.root);
            }

        }

        @GeneratedBy(ToJavaStringNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(ToJavaStringNodeGen root) {
                super(root, 0);
            }

            /**
             * Merges a newly created node into the chain through polymorphicMerge, applied to the
             * result of the default merge.
             */
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object child0Value) {
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, child0Value));
            }

            /**
             * Does no type check itself; the type-check nodes behind it do the work.
             */
            public Object acceptAndExecute(Frame frameValue, Object child0Value) {
                return next.acceptAndExecute(frameValue, child0Value);
            }

            static BaseNode_ create(ToJavaStringNodeGen root) {
                return new PolymorphicNode_(root);
            }

        }

    }
}
