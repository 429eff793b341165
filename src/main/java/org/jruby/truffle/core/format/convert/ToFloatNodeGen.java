/*
 * Narrows the value from a child format node to a Java float, using the parent's toFloat for
 * values that pass the implicit double test. execute evaluates the child once and passes the
 * result along the chain in specialization_. A specialized link converts the value and returns a
 * primitive float; anything else falls to the uninitialized link, which tries to build a link on
 * first sight. createNext knows one case, so every specialized link is a ToFloatNode_, possibly
 * several with different recorded classes.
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

import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ToFloatNode.class)
public final class ToFloatNodeGen extends ToFloatNode implements SpecializedNode {

    @Child private FormatNode value_;

    @Child private BaseNode_ specialization_;

    private ToFloatNodeGen(FormatNode value) {
        this.value_ = value;
        // Starts uninitialized; the first value decides whether a float link can be built.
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
        // updateRoot makes the copied links refer to the copy through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }
    public static ToFloatNode create(FormatNode value) {
        return new ToFloatNodeGen(value);
    }

    @GeneratedBy(ToFloatNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Compilation-final root shared by all links and changed only by setRoot.
         */
        @CompilerDirectives.CompilationFinal protected ToFloatNodeGen root;

        BaseNode_(ToFloatNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ToFloatNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[]{this.root.value_};
        }

        public final Object acceptAndExecute(Frame frameValue, Object valueValue) {
            // Framework re-entry with a known value; the float result is boxed for the Object
            // return type.
            return executeFloat_((VirtualFrame) frameValue, valueValue);
        }

        public abstract float executeFloat_(VirtualFrame frameValue, Object valueValue);

        public Object execute(VirtualFrame frameValue) {
            Object valueValue_ = this.root.value_.execute(frameValue);
            return executeFloat_(frameValue, valueValue_);
        }

        @SuppressWarnings("unused")
        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            // Null means the value fails the implicit double test, so no link can be built for it.
            if (RubyTypesGen.isImplicitDouble(valueValue)) {
                return ToFloatNode_.create(this.root, valueValue);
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

    @GeneratedBy(ToFloatNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ToFloatNodeGen root) {
            // Index Integer.MAX_VALUE keeps this link behind every specialized link.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public float executeFloat_(VirtualFrame frameValue, Object valueValue) {
            // uninitialized inserts a new link, runs it and returns Object, which is cast back to
            // float.
            return (float) uninitialized(frameValue, valueValue);
        }

        static BaseNode_ create(ToFloatNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ToFloatNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ToFloatNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
            // The base merge places the new link, then polymorphicMerge keeps this head in front.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
        }

        @Override
        public float executeFloat_(VirtualFrame frameValue, Object valueValue) {
            return getNext().executeFloat_(frameValue, valueValue);
        }

        static BaseNode_ create(ToFloatNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "toFloat(double)", value = ToFloatNode.class)
    private static final class ToFloatNode_ extends BaseNode_ {

        /**
         * Class of the first value under the implicit double conversion; later values must have
         * the same class to take this link.
         */
        private final Class<?> valueImplicitType;

        ToFloatNode_(ToFloatNodeGen root, Object valueValue) {
            super(root, 1);
            this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Float links with different recorded classes count as different, so several can
            // coexist.
            return super.isSame(other) && this.valueImplicitType == ((ToFloatNode_) other).valueImplicitType;
        }

        @Override
        public float executeFloat_(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType)) {
                double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, this.valueImplicitType);
                // toFloat applies Java's double-to-float cast, so 0.1 becomes the nearest float
                // and 1e40 becomes positive infinity.
                return this.root.toFloat(valueValue_);
            }
            // Values of another class move down the chain and may cause a second ToFloatNode_ link
            // to be added.
            return getNext().executeFloat_(frameValue, valueValue);
        }

        static BaseNode_ create(ToFloatNodeGen root, Object valueValue) {
            return new ToFloatNode_(root, valueValue);
        }
    }
}
