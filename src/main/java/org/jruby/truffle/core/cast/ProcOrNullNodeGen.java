/*
 * Maps a child's value through a Truffle DSL specialization chain to a DynamicObject, returned by
 * one of doNotProvided, doNil or doProc. createNext tests three cases in order: a NotProvided
 * marker, a value the outer node's isNil accepts, and a DynamicObject that RubyGuards reports as a
 * Proc. executeProcOrNull takes a value that has already been computed, while execute evaluates
 * child_ first; both hand the value to the head link in specialization_. No frame reaches the
 * chain, so every guard and handler works on the value alone.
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
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ProcOrNullNode.class)
public final class ProcOrNullNodeGen extends ProcOrNullNode implements SpecializedNode {

    /**
     * Child evaluated by execute; getChild also returns it.
     */
    @Child private RubyNode child_;
    @Child private BaseNode_ specialization_;

    private ProcOrNullNodeGen(RubyNode child) {
        this.child_ = child;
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
    public DynamicObject executeProcOrNull(Object value) {
        // Frameless entry; child_ is not evaluated on this path.
        return specialization_.executeDynamicObject1(value);
    }

    @Override
    public RubyNode getChild() {
        return this.child_;
    }

    @Override
    public Node deepCopy() {
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ProcOrNullNode create(RubyNode child) {
        return new ProcOrNullNodeGen(child);
    }

    @GeneratedBy(ProcOrNullNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected ProcOrNullNodeGen root;

        BaseNode_(ProcOrNullNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ProcOrNullNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] { root.child_ };
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object value) {
            // The frame is ignored because links here never use one.
            return executeDynamicObject1(value);
        }

        public abstract DynamicObject executeDynamicObject1(Object value);

        public Object execute(VirtualFrame frameValue) {
            // The child is evaluated once, then the value is dispatched along the chain.
            Object value_ = root.child_.execute(frameValue);
            return executeDynamicObject1(value_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        protected final SpecializationNode createNext(Frame frameValue, Object value) {
            // NotProvided is tested first, so such a value gets NotProvidedNode_ even if isNil
            // would also accept it.
            if (value instanceof NotProvided) {
                return NotProvidedNode_.create(root);
            }
            // isNil belongs to the outer node and is tested before the Proc check.
            if (root.isNil(value)) {
                return NilNode_.create(root);
            }
            // Only a DynamicObject that RubyGuards reports as a Proc reaches ProcNode_.
            if (value instanceof DynamicObject) {
                DynamicObject value_ = (DynamicObject) value;
                if (RubyGuards.isRubyProc(value_)) {
                    return ProcNode_.create(root);
                }
            }
            // Returned for any value that none of the three guards accepts, for example a
            // DynamicObject that is not a Proc.
            return null;
        }

        @Override
        protected final SpecializationNode createPolymorphic() {
            // Used as the head once several links exist; it only forwards to the next link.
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(ProcOrNullNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ProcOrNullNodeGen root) {
            // Index Integer.MAX_VALUE keeps this link at the end of the chain.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object value) {
            // Passes a null frame, since this chain never receives one.
            return (DynamicObject) uninitialized(null, value);
        }

        static BaseNode_ create(ProcOrNullNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(ProcOrNullNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ProcOrNullNodeGen root) {
            // Index 0 keeps the polymorphic head ahead of all three specialized links.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value) {
            // polymorphicMerge keeps this head in front when a new link is merged in.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, value));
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
            // Indices 1, 2 and 3 follow the order in which createNext tests the cases.
            super(root, 1);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object value) {
            if (value instanceof NotProvided) {
                NotProvided value_ = (NotProvided) value;
                return root.doNotProvided(value_);
            } else {
                // Anything other than NotProvided moves down the chain, possibly to the
                // uninitialized link.
                return getNext().executeDynamicObject1(value);
            }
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
            // isNil is tested again on each call, so a non-nil value moves on.
            if (root.isNil(value)) {
                return root.doNil(value);
            } else {
                return getNext().executeDynamicObject1(value);
            }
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
            if (value instanceof DynamicObject) {
                DynamicObject value_ = (DynamicObject) value;
                // Same Proc test as createNext. A failing value is passed on and does not raise
                // here.
                if (RubyGuards.isRubyProc(value_)) {
                    return root.doProc(value_);
                }
            }
            return getNext().executeDynamicObject1(value);
        }

        static BaseNode_ create(ProcOrNullNodeGen root) {
            return new ProcNode_(root);
        }

    }

}
