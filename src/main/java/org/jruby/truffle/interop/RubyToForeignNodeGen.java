/*
 * Converts a Ruby value for use outside Ruby through a chain of specialization nodes headed by
 * specialization_. A DynamicObject that is a Ruby Symbol or String is handled by Convert0Node_,
 * which passes it to convert together with its NameToJavaStringNode child. Any value that is
 * neither a Ruby String nor a Ruby Symbol is handled by Convert1Node_, which calls the
 * one-argument convert. The chain begins uninitialized, grows through createNext on the first
 * value of each kind, and gains a forwarding PolymorphicNode_ from createPolymorphic.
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
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.core.cast.NameToJavaStringNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(RubyToForeignNode.class)
public final class RubyToForeignNodeGen extends RubyToForeignNode implements SpecializedNode {

    /**
     * Evaluated only by execute0; executeConvert receives an already computed value.
     */
    @Node.Child private RubyNode value_;

    /**
     * Head of the specialization chain; each entry checks its own guard and forwards to getNext
     * when the guard fails.
     */
    @Node.Child private BaseNode_ specialization_;

    private RubyToForeignNodeGen(RubyNode value) {
        this.value_ = value;
        // Starting uninitialized lets the first value seen choose which conversion is installed.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return this.specialization_.getNodeCost();
    }

    @Override
    public Object executeConvert(VirtualFrame frameValue, Object valueValue) {
        // Skips evaluating value_ and converts the given value directly.
        return this.specialization_.execute1(frameValue, valueValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return this.specialization_.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        this.specialization_.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return this.specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot rebinds each copied entry to the copy through setRoot, so the copied entries
        // call convert on the copy and not on the original node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static RubyToForeignNode create(RubyNode value) {
        return new RubyToForeignNodeGen(value);
    }

    @GeneratedBy(RubyToForeignNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected RubyToForeignNodeGen root;

        BaseNode_(RubyToForeignNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = ((RubyToForeignNodeGen) root);
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.value_, };
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object valueValue) {
            // The frame is cast to VirtualFrame; this conversion is only run with virtual frames.
            return execute1((VirtualFrame) frameValue, valueValue);
        }

        public abstract Object execute1(VirtualFrame frameValue, Object valueValue);

        public Object execute0(VirtualFrame frameValue) {
            Object valueValue_ = this.root.value_.execute(frameValue);
            return this.execute1(frameValue, valueValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            this.execute0(frameValue);
            return;
        }

        /**
         * Example: a Ruby Symbol first installs Convert0Node_. A later Integer fails the
         * DynamicObject test, passes the second guard and installs Convert1Node_, which leaves two
         * entries in the chain.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            if ((valueValue instanceof DynamicObject)) {
                DynamicObject valueValue_ = (DynamicObject) valueValue;
                // Both the Symbol and the String case share one entry and one NameToJavaStringNode
                // child.
                if (RubyGuards.isRubySymbol(valueValue_) || RubyGuards.isRubyString(valueValue_)) {
                    NameToJavaStringNode toJavaStringNode = NameToJavaStringNode.create();
                    return Convert0Node_.create(root, toJavaStringNode);
                }
            }
            // This guard is the complement of the first, so a Symbol or String never reaches the
            // one-argument convert.
            if (!RubyGuards.isRubyString(valueValue) && !RubyGuards.isRubySymbol(valueValue)) {
                return Convert1Node_.create(root);
            }
            // Null means neither set of guards accepted the value.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(RubyToForeignNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {
        UninitializedNode_(RubyToForeignNodeGen root) {
            // The maximum index keeps this entry at the end, so it is only reached after every
            // specialized guard has failed.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object valueValue) {
            return uninitialized(frameValue, valueValue);
        }

        static BaseNode_ create(RubyToForeignNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(RubyToForeignNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {
        PolymorphicNode_(RubyToForeignNodeGen root) {
            // Index 0 places this forwarding entry ahead of both conversion entries.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object valueValue) {
            // Has no guard of its own and only passes the value to the first conversion entry.
            return this.getNext().execute1(frameValue, valueValue);
        }

        static BaseNode_ create(RubyToForeignNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "convert(VirtualFrame, DynamicObject, NameToJavaStringNode)", value = RubyToForeignNode.class)
    private static final class Convert0Node_ extends BaseNode_ {
        @Node.Child private NameToJavaStringNode toJavaStringNode;

        Convert0Node_(RubyToForeignNodeGen root, NameToJavaStringNode toJavaStringNode) {
            // Index 1 orders this entry ahead of Convert1Node_, which has index 2.
            super(root, 1);
            this.toJavaStringNode = toJavaStringNode;
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object valueValue) {
            if ((valueValue instanceof DynamicObject)) {
                DynamicObject valueValue_ = (DynamicObject) valueValue;
                if (RubyGuards.isRubySymbol(valueValue_) || RubyGuards.isRubyString(valueValue_)) {
                    // The guard is repeated on every call because the chain is shared by all
                    // values reaching this node.
                    return this.root.convert(frameValue, valueValue_, this.toJavaStringNode);
                }
            }
            // Values that are not Ruby Symbols or Strings move on, for example to Convert1Node_ or
            // to the uninitialized end.
            return this.getNext().execute1(frameValue, valueValue);
        }

        static BaseNode_ create(RubyToForeignNodeGen root, NameToJavaStringNode toJavaStringNode) {
            return new Convert0Node_(root, toJavaStringNode);
        }
    }

    @GeneratedBy(methodName = "convert(Object)", value = RubyToForeignNode.class)
    private static final class Convert1Node_ extends BaseNode_ {
        Convert1Node_(RubyToForeignNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object valueValue) {
            // Unlike Convert0Node_, no DynamicObject check is made; the guards test the raw value.
            if (!RubyGuards.isRubyString(valueValue) && !RubyGuards.isRubySymbol(valueValue)) {
                return this.root.convert(valueValue);
            }
            // A Ruby String or Symbol falls through here, so that Convert0Node_ can be installed
            // for it.
            return this.getNext().execute1(frameValue, valueValue);
        }

        static BaseNode_ create(RubyToForeignNodeGen root) {
            return new Convert1Node_(root);
        }
    }
}
