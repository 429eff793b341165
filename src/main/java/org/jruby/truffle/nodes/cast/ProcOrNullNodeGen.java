/*
 * Converts the value of one child expression into a DynamicObject or null by sending it through a
 * chain of specialization nodes whose head is specialization_. Calls enter through execute,
 * executeVoid or executeProcOrNull, and the first two evaluate child_ before the chain sees the
 * value. The chain starts as a single uninitialized node, which on first use asks createNext for a
 * node whose guard fits the value: a NotProvided marker, nil, or a Ruby proc, each forwarding to
 * the matching do method of ProcOrNullNode. A node whose guard fails passes the value to next, and
 * every node reaches the outer node's child and helpers through its root field.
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
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ProcOrNullNode.class)
public final class ProcOrNullNodeGen extends ProcOrNullNode implements SpecializedNode {

    /**
     * Expression whose value is converted on the execute and executeVoid paths.
     */
    @Child private RubyNode child_;
    /**
     * Head of the specialization chain; it begins as an uninitialized node and the library may put
     * other nodes in front as new kinds of value turn up.
     */
    @Child private BaseNode_ specialization_;

    private ProcOrNullNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
        super(context, sourceSection);
        this.child_ = child;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Taken from the chain head, so the reported cost follows what the chain has learned so
        // far.
        return specialization_.getNodeCost();
    }

    @Override
    public DynamicObject executeProcOrNull(Object child) {
        // Skips child_: the caller hands in a value already computed, and the chain treats it as
        // if child_ had produced it.
        return specialization_.executeDynamicObject1(child);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return specialization_.execute(frame);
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
        // The copied tree still holds specialization nodes whose root points at this node;
        // updateRoot re-points them, through setRoot, at the copy.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ProcOrNullNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new ProcOrNullNodeGen(context, sourceSection, child);
    }

    @GeneratedBy(ProcOrNullNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference to the owning node; CompilationFinal lets compiled code treat it as a
         * constant, and it changes only through setRoot after a deep copy.
         */
        @CompilerDirectives.CompilationFinal protected ProcOrNullNodeGen root;

        BaseNode_(ProcOrNullNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ProcOrNullNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // Lists the single child so the specialization library can see which node supplied the
            // value.
            return new Node[] { root.child_ };
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object values) {
            // Re-entry used by the library after it changes the chain; the frame is ignored
            // because the conversion needs only the value.
            return executeDynamicObject1(values);
        }

        public abstract DynamicObject executeDynamicObject1(Object value);

        public Object execute(VirtualFrame frame) {
            // The child is evaluated once here, and only this value goes down the chain.
            Object child0Value_ = root.child_.execute(frame);
            return executeDynamicObject1(child0Value_);
        }

        public void executeVoid(VirtualFrame frame) {
            execute(frame);
        }

        /**
         * Picks a node for a value no current node handled, trying the guards in a fixed order so
         * the earliest matching one wins: a NotProvided marker gives NotProvidedNode_, nil gives
         * NilNode_, and a Ruby proc gives ProcNode_.
         */
        protected final SpecializationNode createNext(Frame frame, Object values) {

            if (specialize0(values)) {
                return NotProvidedNode_.create(root);
            }

            if (specialize1(values)) {
                return NilNode_.create(root);
            }

            if (specialize2(values)) {
                return ProcNode_.create(root);
            }

            // None of the three guards holds, for example for an Integer or a Ruby string, so no
            // node is offered.
            return null;
        }

        private boolean specialize0(Object value) {
            return (value instanceof NotProvided);
        }

        private boolean specialize1(Object value) {
            return (root.isNil(value));
        }

        private boolean specialize2(Object value) {
            return (value instanceof DynamicObject && RubyGuards.isRubyProc((DynamicObject) value));
        }

        /**
         * Head used once more than one specialization is in the chain; it does no work of its own
         * and only forwards.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(ProcOrNullNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ProcOrNullNodeGen root) {
            // Integer.MAX_VALUE ranks this node behind every specialization, so it only sees
            // values no other node took.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object value) {
            // This entry has no frame, so null is passed; the library's specialization step then
            // runs, and its result is cast to match this method's return type.
            return (DynamicObject) uninitialized(null, value);
        }

        static BaseNode_ create(ProcOrNullNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(ProcOrNullNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ProcOrNullNodeGen root) {
            // Index 0 ranks it ahead of the specializations numbered 1 to 3.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            // The superclass merges the new node into the chain first, and polymorphicMerge then
            // settles the polymorphic head around that result.
            return polymorphicMerge(newNode, super.merge(newNode, frame, value));
        }

        @Override
        public DynamicObject executeDynamicObject1(Object value) {
            return getNext().executeDynamicObject1(value);
        }

        static BaseNode_ create(ProcOrNullNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "doNotProvided(NotProvided)", value = ProcOrNullNode.class)
    private static final class NotProvidedNode_ extends BaseNode_ {

        NotProvidedNode_(ProcOrNullNodeGen root) {
            super(root, 1);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object value) {
            // Repeats the guard of specialize0, so this node only acts on the case it was built
            // for; any other value falls through to next and finally reaches the uninitialized
            // node.
            if (value instanceof NotProvided) {
                final NotProvided self_ = (NotProvided) value;
                return root.doNotProvided(self_);
            }
            return getNext().executeDynamicObject1(value);
        }

        static BaseNode_ create(ProcOrNullNodeGen root) {
            return new NotProvidedNode_(root);
        }

    }

    @GeneratedBy(methodName = "doNil(Object)", value = ProcOrNullNode.class)
    private static final class NilNode_ extends BaseNode_ {

        NilNode_(ProcOrNullNodeGen root) {
            super(root, 2);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object value) {
            // Same isNil test that createNext used to pick this node.
            if (root.isNil(value)) {
                return root.doNil(value);
            }
            return getNext().executeDynamicObject1(value);
        }

        static BaseNode_ create(ProcOrNullNodeGen root) {
            return new NilNode_(root);
        }

    }

    @GeneratedBy(methodName = "doProc(DynamicObject)", value = ProcOrNullNode.class)
    private static final class ProcNode_ extends BaseNode_ {

        ProcNode_(ProcOrNullNodeGen root) {
            super(root, 3);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object value) {
            // The instanceof check must come before the proc test because isRubyProc takes a
            // DynamicObject; a non-proc object moves on to next.
            if (value instanceof DynamicObject) {
                final DynamicObject proc = (DynamicObject) value;
                if (RubyGuards.isRubyProc(proc)) {
                    return root.doProc(proc);
                }
            }
            return getNext().executeDynamicObject1(value);
        }

        static BaseNode_ create(ProcOrNullNodeGen root) {
            return new ProcNode_(root);
        }

    }
}
