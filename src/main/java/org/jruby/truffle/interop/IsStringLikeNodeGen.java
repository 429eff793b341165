/*
 * Decides whether a value counts as string-like by classifying it into four cases: a DynamicObject
 * that is a Ruby string, one that is a Ruby symbol, a Java String, or anything the RubyGuards
 * string, symbol and String checks all reject. Each case is a link in a specialization chain
 * headed by the one child field specialization_. The chain starts uninitialized; createNext picks
 * the link for the first value seen, and later values that fail a link's guard travel down the
 * chain. The boolean result of each case comes from the same-named method of the parent node.
 * Values can arrive already evaluated through executeIsStringLike or come from the value_ child
 * through the frame-taking paths.
 */
package org.jruby.truffle.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(IsStringLikeNode.class)
public final class IsStringLikeNodeGen extends IsStringLikeNode implements SpecializedNode {

    @Child private RubyNode value_;
    @Child private IsStringLikeNodeGen.BaseNode_ specialization_;

    private IsStringLikeNodeGen(RubyNode value) {
        this.value_ = value;
        this.specialization_ = IsStringLikeNodeGen.UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public boolean executeIsStringLike(Object valueValue) {
        return specialization_.executeBoolean1(valueValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
    }

    @Override
    public boolean executeBoolean(VirtualFrame frameValue) {
        return specialization_.executeBoolean0(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * The exception carries the value it rejected, so callers can hand that exact value to the
     * next link instead of evaluating the child again.
     */
    private static String expectString(Object value) throws UnexpectedResultException {
        if (value instanceof String) {
            return (String) value;
        }
        throw new UnexpectedResultException(value);
    }

    public static IsStringLikeNode create(RubyNode value) {
        return new IsStringLikeNodeGen(value);
    }

    @GeneratedBy(IsStringLikeNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected IsStringLikeNodeGen root;

        BaseNode_(IsStringLikeNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = ((IsStringLikeNodeGen) root);
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.value_};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object valueValue) {
            // The frame is not needed once the value is in hand, so it is dropped and the boolean
            // path is taken.
            return executeBoolean1(valueValue);
        }

        public abstract boolean executeBoolean1(Object valueValue);

        /**
         * Evaluates the child, then dispatches; the boolean result is boxed into the Object return
         * value.
         */
        public Object execute(VirtualFrame frameValue) {
            Object valueValue_ = (Object) root.value_.execute(frameValue);
            return this.executeBoolean1(valueValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            this.execute(frameValue);
        }

        public boolean executeBoolean0(VirtualFrame frameValue) {
            // Relies on execute returning a boxed Boolean from executeBoolean1, so this cast
            // unboxes it.
            return (boolean) this.execute(frameValue);
        }

        /**
         * Checks run in the order Ruby string, Ruby symbol, Java String, then the negated
         * RubyGuards test. For example, "abc" as a java.lang.String gets IsJavaStringNode_, and an
         * Integer 5 fails the first two tests and passes the third, giving NotStringLikeNode_.
         * Null is returned only when no test matches.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            if ((valueValue instanceof DynamicObject)) {
                DynamicObject valueValue_ = (DynamicObject) valueValue;
                if (root.isRubyString(valueValue_)) {
                    return IsRubyStringNode_.create(root);
                }
                if (root.isRubySymbol(valueValue_)) {
                    return IsRubySymbolNode_.create(root);
                }
            }
            if ((valueValue instanceof String)) {
                return IsJavaStringNode_.create(root);
            }
            if (!(RubyGuards.isRubyString(valueValue)) && !(RubyGuards.isRubySymbol(valueValue)) && !(RubyGuards.isString(valueValue))) {
                return NotStringLikeNode_.create(root);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(IsStringLikeNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(IsStringLikeNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public boolean executeBoolean1(Object valueValue) {
            // No frame is available on this path, so null is passed; the Object result of
            // uninitialized is cast back to boolean.
            return (boolean) uninitialized(null, valueValue);
        }

        static BaseNode_ create(IsStringLikeNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(IsStringLikeNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(IsStringLikeNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
            return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            // Evaluates the child once in generic form and passes the value down the chain, since
            // this node has no guard of its own.
            Object valueValue_ = (Object) root.value_.execute(frameValue);
            return getNext().executeBoolean1(valueValue_);
        }

        @Override
        public boolean executeBoolean1(Object valueValue) {
            return getNext().executeBoolean1(valueValue);
        }

        static BaseNode_ create(IsStringLikeNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(value = IsStringLikeNode.class, methodName = "isRubyString(DynamicObject)")
    private static final class IsRubyStringNode_ extends BaseNode_ {

        IsRubyStringNode_(IsStringLikeNodeGen root) {
            super(root, 1);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            DynamicObject valueValue_;
            try {
                // Asks the child directly for a DynamicObject; if it produces something else, the
                // exception carries that result to the next link so the child is not run a second
                // time and its side effects are not repeated.
                valueValue_ = (DynamicObject) root.value_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean1(ex.getResult());
            }
            if (root.isRubyString(valueValue_)) {
                // The guard and the returned value both come from root.isRubyString, so this link
                // returns the guard's own result.
                return root.isRubyString(valueValue_);
            } else {
                // A DynamicObject that is not a Ruby string, such as a symbol, is passed down the
                // chain.
                return getNext().executeBoolean1(valueValue_);
            }
        }

        @Override
        public boolean executeBoolean1(Object valueValue) {
            if ((valueValue instanceof DynamicObject)) {
                DynamicObject valueValue_ = (DynamicObject) valueValue;
                if (root.isRubyString(valueValue_)) {
                    return root.isRubyString(valueValue_);
                }
            }
            return getNext().executeBoolean1(valueValue);
        }

        static BaseNode_ create(IsStringLikeNodeGen root) {
            return new IsRubyStringNode_(root);
        }

    }

    @GeneratedBy(value = IsStringLikeNode.class, methodName = "isRubySymbol(DynamicObject)")
    private static final class IsRubySymbolNode_ extends BaseNode_ {

        IsRubySymbolNode_(IsStringLikeNodeGen root) {
            super(root, 2);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            DynamicObject valueValue_;
            try {
                valueValue_ = (DynamicObject) root.value_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean1(ex.getResult());
            }
            if (root.isRubySymbol(valueValue_)) {
                // Like the string link, the result is the guard's own outcome from
                // root.isRubySymbol; any other DynamicObject goes to the next link.
                return root.isRubySymbol(valueValue_);
            } else {
                return getNext().executeBoolean1(valueValue_);
            }
        }

        @Override
        public boolean executeBoolean1(Object valueValue) {
            if ((valueValue instanceof DynamicObject)) {
                DynamicObject valueValue_ = (DynamicObject) valueValue;
                if (root.isRubySymbol(valueValue_)) {
                    return root.isRubySymbol(valueValue_);
                }
            }
            return getNext().executeBoolean1(valueValue);
        }

        static BaseNode_ create(IsStringLikeNodeGen root) {
            return new IsRubySymbolNode_(root);
        }

    }

    @GeneratedBy(value = IsStringLikeNode.class, methodName = "isJavaString(String)")
    private static final class IsJavaStringNode_ extends BaseNode_ {

        IsJavaStringNode_(IsStringLikeNodeGen root) {
            super(root, 3);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            String valueValue_;
            try {
                // expectString accepts only java.lang.String; any other child result is carried to
                // the next link in the exception rather than being evaluated again.
                valueValue_ = IsStringLikeNodeGen.expectString(root.value_.execute(frameValue));
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean1(ex.getResult());
            }
            // No guard beyond the type is needed, because the type check alone selects this case.
            return root.isJavaString(valueValue_);
        }

        @Override
        public boolean executeBoolean1(Object valueValue) {
            if ((valueValue instanceof String)) {
                String valueValue_ = (String) valueValue;
                return root.isJavaString(valueValue_);
            }
            return getNext().executeBoolean1(valueValue);
        }

        static BaseNode_ create(IsStringLikeNodeGen root) {
            return new IsJavaStringNode_(root);
        }

    }

    @GeneratedBy(value = IsStringLikeNode.class, methodName = "notStringLike(Object)")
    private static final class NotStringLikeNode_ extends BaseNode_ {

        NotStringLikeNode_(IsStringLikeNodeGen root) {
            super(root, 4);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            Object valueValue_ = (Object) root.value_.execute(frameValue);
            // All three RubyGuards checks must fail, so this link handles only values that none of
            // the string, symbol or Java String cases could claim.
            if (!(RubyGuards.isRubyString(valueValue_)) && !(RubyGuards.isRubySymbol(valueValue_)) && !(RubyGuards.isString(valueValue_))) {
                return root.notStringLike(valueValue_);
            } else {
                return getNext().executeBoolean1(valueValue_);
            }
        }

        @Override
        public boolean executeBoolean1(Object valueValue) {
            // Same guard as the frame path, applied to a value that was already evaluated, so no
            // child is run here.
            if (!(RubyGuards.isRubyString(valueValue)) && !(RubyGuards.isRubySymbol(valueValue)) && !(RubyGuards.isString(valueValue))) {
                return root.notStringLike(valueValue);
            } else {
                return getNext().executeBoolean1(valueValue);
            }
        }

        static BaseNode_ create(IsStringLikeNodeGen root) {
            return new NotStringLikeNode_(root);
        }

    }
}
