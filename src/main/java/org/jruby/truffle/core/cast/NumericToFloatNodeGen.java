/*
 * Converts a child's value to a Java double through a Truffle DSL specialization chain. A
 * DynamicObject that the outer node's isNumeric accepts for the current frame goes to castNumeric,
 * and any other value goes to fallback. Entry points either evaluate value_ themselves (execute
 * and the frame-only executeDouble) or take a DynamicObject that has already been computed; all of
 * them go to the head link in specialization_. Unlike a plain chain, this one has a fallback link
 * sitting just before the uninitialized link, which catches every value that createNext cannot
 * specialize.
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
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;

import org.jruby.truffle.language.RubyNode;

@GeneratedBy(NumericToFloatNode.class)
public final class NumericToFloatNodeGen extends NumericToFloatNode implements SpecializedNode {

    /**
     * Child evaluated by the entry points that take no value argument.
     */
    @Child private RubyNode value_;
    @Child private BaseNode_ specialization_;

    private NumericToFloatNodeGen(String method, RubyNode value) {
        // The method string goes only to the superclass constructor.
        super(method);
        this.value_ = value;
        this.specialization_ = UninitializedNode_.create(this);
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
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public double executeDouble(VirtualFrame frameValue, DynamicObject value) {
        // The value is already computed, so the child is skipped.
        return specialization_.executeDouble1(frameValue, value);
    }

    @Override
    public double executeDouble(VirtualFrame frameValue) {
        // The child is evaluated inside the chain, by the head link.
        return specialization_.executeDouble0(frameValue);
    }

    @Override
    public Node deepCopy() {
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static NumericToFloatNode create(String method, RubyNode value) {
        return new NumericToFloatNodeGen(method, value);
    }

    @GeneratedBy(NumericToFloatNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected NumericToFloatNodeGen root;

        BaseNode_(NumericToFloatNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (NumericToFloatNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] { root.value_ };
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object value) {
            // Generic entry used by the rewriting machinery; the double result is boxed into an
            // Object.
            return executeDouble_((VirtualFrame) frameValue, value);
        }

        public abstract double executeDouble_(VirtualFrame frameValue, Object value);

        public double executeDouble1(VirtualFrame frameValue, DynamicObject value) {
            // By default the DynamicObject entry reuses the Object-typed path. The uninitialized,
            // polymorphic, cast and fallback links override it.
            return executeDouble_(frameValue, value);
        }

        public Object execute(VirtualFrame frameValue) {
            Object value_ = root.value_.execute(frameValue);
            return executeDouble_(frameValue, value_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        public double executeDouble0(VirtualFrame frameValue) {
            // execute returns a boxed Double; the cast unboxes it.
            return (double) execute(frameValue);
        }

        /**
         * Only a DynamicObject that isNumeric accepts for this frame gets a specialized link.
         * Every other value returns null, and FallbackNode_ relies on that null to decide when it
         * applies.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject value_ = (DynamicObject) value;
                if (root.isNumeric((VirtualFrame) frameValue, value_)) {
                    // Invalidates compiled code before a new link is added, so that compiled code
                    // does not keep running against the old chain.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    BranchProfile errorProfile1 = BranchProfile.create();
                    return CastNumericNode_.create(root, errorProfile1);
                }
            }
            return null;
        }

        protected final SpecializationNode createFallback() {
            // Link for values that createNext rejects.
            return FallbackNode_.create(root);
        }

        @Override
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(NumericToFloatNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(NumericToFloatNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public double executeDouble0(VirtualFrame frameValue) {
            // Evaluates the child here and then specializes on its value, instead of going through
            // execute.
            Object value_ = root.value_.execute(frameValue);
            return (double) uninitialized(frameValue, value_);
        }

        @Override
        public double executeDouble1(VirtualFrame frameValue, DynamicObject value) {
            // Every entry on this link leads to uninitialized; the Object result is unboxed to
            // double.
            return (double) uninitialized(frameValue, value);
        }

        @Override
        public double executeDouble_(VirtualFrame frameValue, Object value) {
            return (double) uninitialized(frameValue, value);
        }

        static BaseNode_ create(NumericToFloatNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(NumericToFloatNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(NumericToFloatNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, value));
        }

        @Override
        public double executeDouble0(VirtualFrame frameValue) {
            // Evaluates the child once and forwards it through the Object-typed entry, since its
            // type is not yet known.
            Object value_ = root.value_.execute(frameValue);
            return getNext().executeDouble_(frameValue, value_);
        }

        @Override
        public double executeDouble1(VirtualFrame frameValue, DynamicObject value) {
            return getNext().executeDouble1(frameValue, value);
        }

        @Override
        public double executeDouble_(VirtualFrame frameValue, Object value) {
            return getNext().executeDouble_(frameValue, value);
        }

        static BaseNode_ create(NumericToFloatNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "castNumeric(VirtualFrame, DynamicObject, BranchProfile)", value = NumericToFloatNode.class)
    private static final class CastNumericNode_ extends BaseNode_ {

        private final BranchProfile errorProfile;

        CastNumericNode_(NumericToFloatNodeGen root, BranchProfile errorProfile) {
            super(root, 1);
            this.errorProfile = errorProfile;
        }

        @Override
        public double executeDouble0(VirtualFrame frameValue) {
            DynamicObject value_;
            try {
                // Asks the child for a DynamicObject directly. If the child produced something
                // else, UnexpectedResultException carries that value, and it goes down the chain
                // for another link to handle.
                value_ = root.value_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDouble_(frameValue, ex.getResult());
            }
            // isNumeric is checked again on each call, because a later value may not pass it.
            if (root.isNumeric(frameValue, value_)) {
                return root.castNumeric(frameValue, value_, errorProfile);
            } else {
                return getNext().executeDouble_(frameValue, value_);
            }
        }

        @Override
        public double executeDouble1(VirtualFrame frameValue, DynamicObject value) {
            // The value is already typed, so only the numeric check remains.
            if (root.isNumeric(frameValue, value)) {
                return root.castNumeric(frameValue, value, errorProfile);
            } else {
                return getNext().executeDouble1(frameValue, value);
            }
        }

        @Override
        public double executeDouble_(VirtualFrame frameValue, Object value) {
            // The Object path needs both the type test and the numeric check before castNumeric is
            // called.
            if (value instanceof DynamicObject) {
                DynamicObject value_ = (DynamicObject) value;
                if (root.isNumeric(frameValue, value_)) {
                    return root.castNumeric(frameValue, value_, errorProfile);
                }
            }
            return getNext().executeDouble_(frameValue, value);
        }

        static BaseNode_ create(NumericToFloatNodeGen root, BranchProfile errorProfile) {
            return new CastNumericNode_(root, errorProfile);
        }

    }

    @GeneratedBy(methodName = "fallback(Object)", value = NumericToFloatNode.class)
    private static final class FallbackNode_ extends BaseNode_ {

        FallbackNode_(NumericToFloatNodeGen root) {
            // The index is Integer.MAX_VALUE minus 1. It places fallback after CastNumericNode_
            // (index 1) and just before the uninitialized link.
            super(root, 2147483646);
        }

        private boolean guardFallback(Frame frameValue, Object value) {
            // Fallback applies exactly when createNext finds no specialization. A value that is
            // not a DynamicObject makes createNext return null, so the guard is true and fallback
            // runs. A DynamicObject that isNumeric accepts yields a link, so the guard is false
            // and the value moves on.
            return createNext(frameValue, value) == null;
        }

        @Override
        public double executeDouble0(VirtualFrame frameValue) {
            // The child is evaluated once here; the same value is used by the guard and by
            // whichever branch runs.
            Object value_ = root.value_.execute(frameValue);
            if (guardFallback(frameValue, value_)) {
                return root.fallback(value_);
            } else {
                return getNext().executeDouble_(frameValue, value_);
            }
        }

        @Override
        public double executeDouble1(VirtualFrame frameValue, DynamicObject value) {
            if (guardFallback(frameValue, value)) {
                return root.fallback(value);
            } else {
                return getNext().executeDouble1(frameValue, value);
            }
        }

        @Override
        public double executeDouble_(VirtualFrame frameValue, Object value) {
            if (guardFallback(frameValue, value)) {
                return root.fallback(value);
            } else {
                return getNext().executeDouble_(frameValue, value);
            }
        }

        static BaseNode_ create(NumericToFloatNodeGen root) {
            return new FallbackNode_(root);
        }

    }

}
