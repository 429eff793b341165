/*
 * Turns the value of a child node into a Java String, with a separate case for each input type: a
 * Ruby symbol object, a Ruby string object, or a value that is already a Java String. The outer
 * node holds the child and the head of a chain of case nodes, and every execute method forwards to
 * that head. The chain starts as one uninitialized node. On first use, createNext picks the case
 * that fits the value and installs it. Each case node converts the values it accepts and passes
 * any other value to the next node in the chain. When a second case is needed, a polymorphic node
 * that only forwards is placed at the head.
 */
package org.jruby.truffle.nodes.conversion;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ToJavaStringNode.class)
public final class ToJavaStringNodeGen extends ToJavaStringNode implements SpecializedNode {

    /**
     * Supplies the value to convert; it is read only by BaseNode_.execute and getSuppliedChildren.
     */
    @Child private RubyNode child_;
    /**
     * Head of the case chain; it changes as cases are added, so each entry point reads it on every
     * call instead of keeping a copy.
     */
    @Child private BaseNode_ specialization_;

    private ToJavaStringNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
        super(context, sourceSection);
        this.child_ = child;
        // A new node has no case chosen, so its first execution decides which conversion to
        // install.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Reports the cost of the chain's current state (uninitialized, one case or polymorphic)
        // instead of a fixed value.
        return specialization_.getNodeCost();
    }

    @Override
    public String executeJavaString(VirtualFrame frameValue, Object childValue) {
        // For callers that already hold the value: child_ is skipped and the value goes straight
        // into the chain.
        return specialization_.executeString(frameValue, childValue);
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
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // The copy's case nodes still point at the original node; updateRoot re-links them through
        // setRoot so they read the copy's child_.
        return SpecializationNode.updateRoot(super.deepCopy());
    }


    public static ToJavaStringNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new ToJavaStringNodeGen(context, sourceSection, child);
    }


    @GeneratedBy(ToJavaStringNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * CompilationFinal lets compiled code treat root as a constant; it changes only through
         * setRoot after a copy.
         */
        @CompilerDirectives.CompilationFinal protected ToJavaStringNodeGen root;

        BaseNode_(ToJavaStringNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ToJavaStringNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // Lets the library name the child whose value matched no case when it reports that
            // failure.
            return new Node[] { root.child_ };
        }

        public final Object acceptAndExecute(Frame frameValue, Object childValue) {
            // Entry the library uses to run a node it has just installed; the cast requires the
            // frame it gets to be a VirtualFrame.
            return executeString((VirtualFrame) frameValue, childValue);
        }

        public abstract String executeString(VirtualFrame frameValue, Object childValue);

        public Object execute(VirtualFrame frameValue) {
            Object childValue_ = root.child_.execute(frameValue);
            return executeString(frameValue, childValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * A DynamicObject is tested as a Ruby symbol before it is tested as a Ruby string, and
         * only then is a plain Java String checked. Any other value, such as an Integer, returns
         * null, which means no case applies.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject childValue_ = (DynamicObject) childValue;
                if (RubyGuards.isRubySymbol(childValue_)) {
                    return ToJavaStringSymbolNode_.create(root);
                } else if (RubyGuards.isRubyString(childValue_)) {
                    return ToJavaStringStringNode_.create(root);
                }
            }
            if (childValue instanceof String) {
                return ToJavaStringNode_.create(root);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        /**
         * Safe to cast because every node in this chain extends BaseNode_.
         */
        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(ToJavaStringNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ToJavaStringNodeGen root) {
            // With Integer.MAX_VALUE as its index this node sorts after every real case, so it
            // stays at the tail and catches values that none of them accept.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public String executeString(VirtualFrame frameValue, Object childValue) {
            // The library installs the case chosen by createNext and runs it. That path returns
            // Object, so the result is cast back.
            return (String) uninitialized(frameValue, childValue);
        }

        static BaseNode_ create(ToJavaStringNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(ToJavaStringNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ToJavaStringNodeGen root) {
            // Index 0 puts this node at the head, ahead of cases 1 to 3.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object childValue) {
            // Adds the new case behind this head rather than replacing the whole chain.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
        }

        @Override
        public String executeString(VirtualFrame frameValue, Object childValue) {
            // Converts nothing itself; the cases behind it try the value one after another.
            return getNext().executeString(frameValue, childValue);
        }

        static BaseNode_ create(ToJavaStringNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "toJavaStringSymbol(DynamicObject)", value = ToJavaStringNode.class)
    private static final class ToJavaStringSymbolNode_ extends BaseNode_ {

        ToJavaStringSymbolNode_(ToJavaStringNodeGen root) {
            // Index 1 keeps this case ahead of the Ruby string case (2) and the Java String case
            // (3), the same order createNext tests them.
            super(root, 1);
        }

        @Override
        public String executeString(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject childValue_ = (DynamicObject) childValue;
                if (RubyGuards.isRubySymbol(childValue_)) {
                    return root.toJavaStringSymbol(childValue_);
                }
            }
            // A rejected value falls through, for example a Ruby string after only symbols were
            // seen. A later case may take it, or the tail adds a new case.
            return getNext().executeString(frameValue, childValue);
        }

        static BaseNode_ create(ToJavaStringNodeGen root) {
            return new ToJavaStringSymbolNode_(root);
        }

    }

    @GeneratedBy(methodName = "toJavaStringString(DynamicObject)", value = ToJavaStringNode.class)
    private static final class ToJavaStringStringNode_ extends BaseNode_ {

        ToJavaStringStringNode_(ToJavaStringNodeGen root) {
            super(root, 2);
        }

        @Override
        public String executeString(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject childValue_ = (DynamicObject) childValue;
                if (RubyGuards.isRubyString(childValue_)) {
                    return root.toJavaStringString(childValue_);
                }
            }
            return getNext().executeString(frameValue, childValue);
        }

        static BaseNode_ create(ToJavaStringNodeGen root) {
            return new ToJavaStringStringNode_(root);
        }

    }

    @GeneratedBy(methodName = "toJavaString(String)", value = ToJavaStringNode.class)
    private static final class ToJavaStringNode_ extends BaseNode_ {

        ToJavaStringNode_(ToJavaStringNodeGen root) {
            // Index 3 makes this the last real case, checked only after both DynamicObject cases.
            super(root, 3);
        }

        @Override
        public String executeString(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof String) {
                String childValue_ = (String) childValue;
                return root.toJavaString(childValue_);
            }
            // Anything other than a String, such as a Ruby symbol seen for the first time, goes
            // down the chain.
            return getNext().executeString(frameValue, childValue);
        }

        static BaseNode_ create(ToJavaStringNodeGen root) {
            return new ToJavaStringNode_(root);
        }

    }

}
