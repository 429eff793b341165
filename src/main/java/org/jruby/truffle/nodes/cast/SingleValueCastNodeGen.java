/*
 * Reduces an argument array to one value, choosing among three cases by whether noArguments or
 * singleArgument holds for it. Values reach a chain of specialization nodes either through
 * executeSingleValue, which hands in an Object[] directly, or through execute, which evaluates
 * child_ first. An uninitialized node at the end of the chain asks createNext for the node that
 * fits the array, leading to castNil, castSingle or castMany of SingleValueCastNode. Each
 * specialization node serves two entry points, execute1 for a typed array and execute_ for any
 * Object, and passes a value that fails its guard to the next node.
 */
package org.jruby.truffle.nodes.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(SingleValueCastNode.class)
public final class SingleValueCastNodeGen extends SingleValueCastNode implements SpecializedNode {

    /**
     * Expression evaluated on the execute path to produce the argument array.
     */
    @Child private RubyNode child_;
    /**
     * Head of the specialization chain, starting as an uninitialized node.
     */
    @Child private BaseNode_ specialization_;

    private SingleValueCastNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
        super(context, sourceSection);
        this.child_ = child;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object executeSingleValue(VirtualFrame frame, Object[] values) {
        // Array path: child_ is not evaluated, and the caller's array goes into the chain as it
        // is.
        return specialization_.execute1(frame, values);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // Frame-only path: the chain evaluates child_ itself through execute0.
        return specialization_.execute0(frame);
    }

    @Override
    public void executeVoid(VirtualFrame frame) {
        specialization_.executeVoid(frame);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // Re-points the root field of every specialization node at the copy instead of at this
        // node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static SingleValueCastNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new SingleValueCastNodeGen(context, sourceSection, child);
    }

    @GeneratedBy(SingleValueCastNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference to the owning node, treated as constant by compiled code and changed only
         * through setRoot.
         */
        @CompilerDirectives.CompilationFinal protected SingleValueCastNodeGen root;

        BaseNode_(SingleValueCastNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (SingleValueCastNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // Lists the single child so the specialization library can see which node supplied the
            // value.
            return new Node[] { root.child_ };
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object values) {
            // Re-entry used by the library; the frame is cast because execute_ takes a
            // VirtualFrame.
            return execute_((VirtualFrame) frame, values);
        }

        /**
         * Each node puts its guard and work here for a value of any type; a value that is not an
         * Object[] satisfies none of the three guards.
         */
        public abstract Object execute_(VirtualFrame frame, Object value);

        public Object execute1(VirtualFrame frame, Object[] value) {
            // Default for the typed entry: the array is passed on as a plain Object, so nodes that
            // do not override execute1, such as the uninitialized and polymorphic ones, handle it
            // through execute_.
            return execute_(frame, value);
        }

        public Object execute0(VirtualFrame frame) {
            // The child is evaluated exactly once before dispatch.
            Object child0Value_ = root.child_.execute(frame);
            return execute_(frame, child0Value_);
        }

        public void executeVoid(VirtualFrame frame) {
            // The result is dropped, but the child and the cast still run, so their side effects
            // still happen.
            execute0(frame);
        }

        /**
         * The third guard is the negation of the first two, so every Object[] gets a node; if both
         * of the first two held for an array, the fixed order would give castNil priority.
         */
        protected final SpecializationNode createNext(Frame frame, Object values) {

            if (specialize0(values)) {
                return CastNilNode_.create(root);
            }

            if (specialize1(values)) {
                return CastSingleNode_.create(root);
            }

            if (specialize2(values)) {
                return CastManyNode_.create(root);
            }

            // Reached only for a value that is not an Object[], for instance a single object
            // returned by child_.
            return null;
        }

        private boolean specialize0(Object value) {
            // The type test comes before the cast so a non-array child value just fails the guard
            // instead of raising ClassCastException.
            if (!(value instanceof Object[])) {
                return false;
            }
            final Object[] args = (Object[]) value;
            return (root.noArguments(args));
        }

        private boolean specialize1(Object value) {
            if (!(value instanceof Object[])) {
                return false;
            }
            final Object[] args = (Object[]) value;
            return (root.singleArgument(args));
        }

        private boolean specialize2(Object value) {
            if (!(value instanceof Object[])) {
                return false;
            }
            final Object[] args = (Object[]) value;
            // True only when neither of the other two guards holds for the array.
            return (!root.noArguments(args) && !root.singleArgument(args));
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(SingleValueCastNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(SingleValueCastNodeGen root) {
            // Integer.MAX_VALUE keeps this node behind every specialization in the chain.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frame, Object value) {
            // Unlike an entry without a frame, the real frame is handed to the specialization step
            // here.
            return uninitialized(frame, value);
        }

        static BaseNode_ create(SingleValueCastNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(SingleValueCastNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(SingleValueCastNodeGen root) {
            // Index 0 ranks it ahead of the specializations numbered 1 to 3.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            // The superclass merges the new node first, and polymorphicMerge then settles the
            // polymorphic head around that result.
            return polymorphicMerge(newNode, super.merge(newNode, frame, value));
        }

        @Override
        public Object execute_(VirtualFrame frame, Object value) {
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(SingleValueCastNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "castNil(Object[])", value = SingleValueCastNode.class)
    private static final class CastNilNode_ extends BaseNode_ {

        CastNilNode_(SingleValueCastNodeGen root) {
            super(root, 1);
        }

        /**
         * Overrides the typed entry so an Object[] is tested without an instanceof check; on
         * failure the array stays on the typed path through next.execute1.
         */
        @Override
        public Object execute1(VirtualFrame frame, Object[] args) {
            if (root.noArguments(args)) {
                return root.castNil(args);
            }
            return getNext().execute1(frame, args);
        }

        @Override
        public Object execute_(VirtualFrame frame, Object value) {
            // The untyped path needs the instanceof check because child_ may yield any value; a
            // non-array goes straight to next.
            if (value instanceof Object[]) {
                final Object[] args = (Object[]) value;
                if (root.noArguments(args)) {
                    return root.castNil(args);
                }
            }
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(SingleValueCastNodeGen root) {
            return new CastNilNode_(root);
        }

    }

    @GeneratedBy(methodName = "castSingle(Object[])", value = SingleValueCastNode.class)
    private static final class CastSingleNode_ extends BaseNode_ {

        CastSingleNode_(SingleValueCastNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute1(VirtualFrame frame, Object[] args) {
            // Same singleArgument guard that selected this node in createNext.
            if (root.singleArgument(args)) {
                return root.castSingle(args);
            }
            return getNext().execute1(frame, args);
        }

        @Override
        public Object execute_(VirtualFrame frame, Object value) {
            // A non-array value, or an array failing singleArgument, goes on to next.
            if (value instanceof Object[]) {
                final Object[] args = (Object[]) value;
                if (root.singleArgument(args)) {
                    return root.castSingle(args);
                }
            }
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(SingleValueCastNodeGen root) {
            return new CastSingleNode_(root);
        }

    }

    @GeneratedBy(methodName = "castMany(Object[])", value = SingleValueCastNode.class)
    private static final class CastManyNode_ extends BaseNode_ {

        CastManyNode_(SingleValueCastNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object execute1(VirtualFrame frame, Object[] args) {
            // Written as the negation of the other two guards, so an array for which
            // singleArgument holds goes to next instead of to castMany.
            if (!root.noArguments(args) && !root.singleArgument(args)) {
                return root.castMany(args);
            }
            return getNext().execute1(frame, args);
        }

        @Override
        public Object execute_(VirtualFrame frame, Object value) {
            if (value instanceof Object[]) {
                final Object[] args = (Object[]) value;
                // Same negated guard as execute1, preceded by the type check needed on the untyped
                // path.
                if (!root.noArguments(args) && !root.singleArgument(args)) {
                    return root.castMany(args);
                }
            }
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(SingleValueCastNodeGen root) {
            return new CastManyNode_(root);
        }

    }
}
