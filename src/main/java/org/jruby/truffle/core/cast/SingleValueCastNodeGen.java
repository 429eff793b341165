/*
 * Turns an argument array into one value using one of three SingleValueCastNode methods: castNil,
 * castSingle or castMany, chosen by the guards noArguments and singleArgument. The outer node owns
 * the child expression and a chain of specialization links. Every execute call goes to the head of
 * that chain, and each link either handles the value when its guard holds or passes it on through
 * getNext(). The chain starts as a lone UninitializedNode_, which asks createNext, through
 * SpecializationNode, for a link that fits the value and inserts it. So the chain only grows with
 * the cases actually seen.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.language.RubyNode;

@GeneratedBy(SingleValueCastNode.class)
public final class SingleValueCastNodeGen extends SingleValueCastNode implements SpecializedNode {

    /**
     * Expression whose value is cast; it is evaluated only by executeWithFrame, while
     * executeSingleValue takes an array the caller already holds.
     */
    @Child private RubyNode child;
    /**
     * Head of the specialization chain; it starts as an uninitialized link and is replaced through
     * SpecializationNode as new cases are met.
     */
    @Child private BaseNode_ specialization;

    private SingleValueCastNodeGen(RubyNode child) {
        this.child = child;
        this.specialization = UninitializedNode_.create(this);
    }

    /**
     * Reports the cost of the chain head, so the node reads as uninitialized until a first value
     * has been cast, and as polymorphic once several cases are cached.
     */
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    /**
     * Entry for callers that already hold the argument array; it skips the child and goes straight
     * to the chain's array-typed path.
     */
    public Object executeSingleValue(VirtualFrame frameValue, Object[] argumentsValue) {
        return specialization.executeWithArgs(frameValue, argumentsValue);
    }

    public Object execute(VirtualFrame frameValue) {
        return specialization.executeWithFrame(frameValue);
    }

    public void executeVoid(VirtualFrame frameValue) {
        specialization.executeVoid(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // super.deepCopy copies the chain too, but the copied links would still point at this node
        // through root; updateRoot walks the copy and calls setRoot so each link refers to the new
        // node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static SingleValueCastNode create(RubyNode child) {
        return new SingleValueCastNodeGen(child);
    }

    @GeneratedBy(SingleValueCastNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-pointer to the owning node, used to reach the child and the guard and cast methods;
         * CompilationFinal lets compiled code treat it as a constant, and only setRoot changes it.
         */
        @CompilerDirectives.CompilationFinal protected SingleValueCastNodeGen root;

        BaseNode_(SingleValueCastNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (SingleValueCastNodeGen) root;
        }

        /**
         * Names the child as the node whose value the chain receives, so the framework can relate
         * the values it sees to that child.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[]{root.child};
        }

        /**
         * Used by the framework after it rewrites the chain, to rerun the new head on a value
         * already computed, so the child is not executed a second time.
         */
        public final Object acceptAndExecute(Frame frame, Object arguments) {
            return this.executeSpecialized((VirtualFrame)frame, arguments);
        }


        public abstract Object executeSpecialized(VirtualFrame frameValue, Object argumentsValue);

        /**
         * Default for links with no array-typed fast path: the array is widened to Object and
         * checked again through executeSpecialized.
         */
        public Object executeWithArgs(VirtualFrame frameValue, Object[] argumentsValue) {
            return this.executeSpecialized(frameValue, (Object)argumentsValue);
        }

        /**
         * Evaluates the child exactly once and hands its result to the chain.
         */
        public Object executeWithFrame(VirtualFrame frameValue) {
            Object arguments = root.child.execute(frameValue);
            return executeSpecialized(frameValue, arguments);
        }

        public void executeVoid(VirtualFrame frameValue) {
            executeWithFrame(frameValue);
        }

        /**
         * Builds the link for a value that no current link accepted. Guards are tried in index
         * order, so an array for which both noArguments and singleArgument hold gets CastNilNode_.
         * A value that is not an Object[] gets null, meaning no specialization fits it.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arguments) {
            if (arguments instanceof Object[]) {
                Object[] argumentsCasted = (Object[])arguments;
                if (root.noArguments(argumentsCasted)) {
                    return CastNilNode_.create(root);
                }
                if (root.singleArgument(argumentsCasted)) {
                    return CastSingleNode_.create(root);
                }
                // This guard is the complement of the two above and matches CastManyNode_'s own
                // check, so an array that fails both lands here.
                if (!root.noArguments(argumentsCasted) && !root.singleArgument(argumentsCasted)) {
                    return CastManyNode_.create(root);
                }
            }
            return null;
        }

        /**
         * Supplies the forwarding head that the framework installs once the chain holds more than
         * one cast link.
         */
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
            // Integer.MAX_VALUE keeps this link at the tail, so it runs only after every cached
            // guard has failed.
            super(root, Integer.MAX_VALUE);
        }

        public Object executeSpecialized(VirtualFrame frameValue, Object argumentsValue) {
            // Hands the value to SpecializationNode, which calls createNext, splices the new link
            // in ahead of this one and executes it.
            return uninitialized(frameValue, argumentsValue);
        }

        static BaseNode_ create(SingleValueCastNodeGen root) {
            return new UninitializedNode_(root);
        }

    }
    @GeneratedBy(SingleValueCastNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(SingleValueCastNodeGen root) {
            // Index 0 keeps this link at the head; it only forwards to the cached links behind it.
            super(root, 0);
        }

        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object argumentsValue) {
            // Merges a new link into the existing chain instead of replacing the head again. For
            // example, a first call where noArguments holds yields CastNil (1) → Uninitialized. A
            // later call where singleArgument holds adds CastSingle (2), and the chain becomes
            // Polymorphic (0) → CastNil → CastSingle → Uninitialized.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, argumentsValue));
        }

        public Object executeSpecialized(VirtualFrame frameValue, Object argumentsValue) {
            return getNext().executeSpecialized(frameValue, argumentsValue);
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
         * Array-typed fast path: no instanceof check is needed because the caller already holds an
         * Object[].
         */
        public Object executeWithArgs(VirtualFrame frameValue, Object[] argumentsValue) {
            if (root.noArguments(argumentsValue)) {
                return root.castNil(argumentsValue);
            }
            return getNext().executeWithArgs(frameValue, argumentsValue);
        }

        public Object executeSpecialized(VirtualFrame frameValue, Object argumentsValue) {
            if (argumentsValue instanceof Object[]) {
                Object[] argumentsValueCasted = (Object[])argumentsValue;
                if (root.noArguments(argumentsValueCasted)) {
                    return root.castNil(argumentsValueCasted);
                }
            }
            // Values that fail the guard move on, ending at the uninitialized link if no other
            // cached link accepts them.
            return getNext().executeSpecialized(frameValue, argumentsValue);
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

        public Object executeWithArgs(VirtualFrame frameValue, Object[] argumentsValue) {
            if (root.singleArgument(argumentsValue)) {
                return root.castSingle(argumentsValue);
            }
            return getNext().executeWithArgs(frameValue, argumentsValue);
        }

        public Object executeSpecialized(VirtualFrame frameValue, Object argumentsValue) {
            if (argumentsValue instanceof Object[]) {
                Object[] argumentsValueCasted = (Object[])argumentsValue;
                if (root.singleArgument(argumentsValueCasted)) {
                    return root.castSingle(argumentsValueCasted);
                }
            }
            return getNext().executeSpecialized(frameValue, argumentsValue);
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

        public Object executeWithArgs(VirtualFrame frameValue, Object[] argumentsValue) {
            // Must match the guard createNext uses for this link, since createNext only builds it
            // for arrays this check accepts.
            if (!root.noArguments(argumentsValue) && !root.singleArgument(argumentsValue)) {
                return root.castMany(argumentsValue);
            }
            return getNext().executeWithArgs(frameValue, argumentsValue);
        }

        public Object executeSpecialized(VirtualFrame frameValue, Object argumentsValue) {
            if (argumentsValue instanceof Object[]) {
                Object[] argumentsValueCasted = (Object[])argumentsValue;
                if (!root.noArguments(argumentsValueCasted) && !root.singleArgument(argumentsValueCasted)) {
                    return root.castMany(argumentsValueCasted);
                }
            }
            return getNext().executeSpecialized(frameValue, argumentsValue);
        }

        static BaseNode_ create(SingleValueCastNodeGen root) {
            return new CastManyNode_(root);
        }

    }
}
