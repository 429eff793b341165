/*
 * Converts the value produced by one child format node with one of three decode variants of the
 * parent class, picked at run time by the kind of value seen. execute evaluates the child once and
 * hands the result to the chain of specialization links held in specialization_. Each link tests
 * its guard and either calls the matching decode or passes the value to the next link. The chain
 * starts as a single uninitialized link, which builds a matching link on first use through
 * createNext and inserts it; the chain becomes polymorphic when several kinds of value occur.
 * Every link holds this node as its root.
 */
package org.jruby.truffle.core.format.convert;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.MissingValue;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ReinterpretLongAsDoubleNode.class)
public final class ReinterpretLongAsDoubleNodeGen extends ReinterpretLongAsDoubleNode implements SpecializedNode {

    @Child private FormatNode value_;

    /**
     * Head of the specialization chain; getCost, execute and getSpecializationNode all read it, so
     * the link currently here decides both behaviour and reported cost.
     */
    @Child private BaseNode_ specialization_;

    private ReinterpretLongAsDoubleNodeGen(FormatNode value) {
        this.value_ = value;
        // Starting uninitialized means no decode variant is chosen until a real value arrives.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // The copied links still point at the old root; updateRoot walks them and calls setRoot so
        // they use the copy.
        return SpecializationNode.updateRoot(super.deepCopy());
    }
    public static ReinterpretLongAsDoubleNode create(FormatNode value) {
        return new ReinterpretLongAsDoubleNodeGen(value);
    }

    @GeneratedBy(ReinterpretLongAsDoubleNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Compilation-final, so compiled code treats the root as a constant; setRoot changes it
         * only when a copied tree is re-pointed.
         */
        @CompilerDirectives.CompilationFinal protected ReinterpretLongAsDoubleNodeGen root;

        BaseNode_(ReinterpretLongAsDoubleNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ReinterpretLongAsDoubleNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[]{this.root.value_};
        }

        /**
         * Entry the framework uses to rerun the chain with a value it already holds, so the child
         * is not evaluated a second time.
         */
        public final Object acceptAndExecute(Frame frameValue, Object valueValue) {
            return execute_((VirtualFrame) frameValue, valueValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object valueValue);

        public Object execute(VirtualFrame frameValue) {
            // The child runs exactly once here, and its result travels down the chain unchanged.
            Object valueValue_ = this.root.value_.execute(frameValue);
            return execute_(frameValue, valueValue_);
        }

        @SuppressWarnings("unused")
        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            // Guards are tried in the same order as the link indexes 1 to 3. A nil object picks
            // the Decode1 link, while any other DynamicObject falls through to the long test.
            // Returning null means no decode variant accepts the value. Example: a boxed long is
            // neither MissingValue nor DynamicObject, reaches the last test and builds a Decode2
            // link.
            if (valueValue instanceof MissingValue) {
                return Decode0Node_.create(this.root);
            }
            if (valueValue instanceof DynamicObject) {
                DynamicObject valueValue_ = (DynamicObject) valueValue;
                if (root.isNil(valueValue_)) {
                    return Decode1Node_.create(this.root);
                }
            }
            if (RubyTypesGen.isImplicitLong(valueValue)) {
                return Decode2Node_.create(this.root, valueValue);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(this.root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(ReinterpretLongAsDoubleNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ReinterpretLongAsDoubleNodeGen root) {
            // Index Integer.MAX_VALUE keeps this link last, so every specialized link is tried
            // before the rewrite path.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // uninitialized asks createNext for a link matching this value, inserts it into the
            // chain and runs it.
            return uninitialized(frameValue, valueValue);
        }

        static BaseNode_ create(ReinterpretLongAsDoubleNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ReinterpretLongAsDoubleNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ReinterpretLongAsDoubleNodeGen root) {
            // Index 0 puts this link at the head once the chain holds more than one decode
            // variant.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
            // The base merge places the new link, then polymorphicMerge keeps this head in front
            // of the merged chain.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(ReinterpretLongAsDoubleNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "decode(MissingValue)", value = ReinterpretLongAsDoubleNode.class)
    private static final class Decode0Node_ extends BaseNode_ {

        Decode0Node_(ReinterpretLongAsDoubleNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // Anything that is not MissingValue goes on to the next link, and at the end reaches
            // the uninitialized link.
            if (valueValue instanceof MissingValue) {
                MissingValue valueValue_ = (MissingValue) valueValue;
                return this.root.decode(valueValue_);
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(ReinterpretLongAsDoubleNodeGen root) {
            return new Decode0Node_(root);
        }
    }

    @GeneratedBy(methodName = "decode(DynamicObject)", value = ReinterpretLongAsDoubleNode.class)
    private static final class Decode1Node_ extends BaseNode_ {

        Decode1Node_(ReinterpretLongAsDoubleNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            if (valueValue instanceof DynamicObject) {
                DynamicObject valueValue_ = (DynamicObject) valueValue;
                // The nil check runs on every call, so a non-nil DynamicObject is passed on down
                // the chain.
                if (this.root.isNil(valueValue_)) {
                    return this.root.decode(valueValue_);
                }
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(ReinterpretLongAsDoubleNodeGen root) {
            return new Decode1Node_(root);
        }
    }

    @GeneratedBy(methodName = "decode(long)", value = ReinterpretLongAsDoubleNode.class)
    private static final class Decode2Node_ extends BaseNode_ {

        /**
         * Class of the value as seen by the implicit long conversion, recorded when the link is
         * built; later values match only if they have the same class.
         */
        private final Class<?> valueImplicitType;

        Decode2Node_(ReinterpretLongAsDoubleNodeGen root, Object valueValue) {
            super(root, 3);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two long links built from values of different classes count as different, so both
            // can stay in the chain.
            return super.isSame(other) && this.valueImplicitType == ((Decode2Node_) other).valueImplicitType;
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // The guard and the conversion both use the recorded class, so a value of another
            // class goes down the chain and may add a second Decode2 link.
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, this.valueImplicitType);
                return this.root.decode(valueValue_);
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(ReinterpretLongAsDoubleNodeGen root, Object valueValue) {
            return new Decode2Node_(root, valueValue);
        }
    }
}
