/*
 * Evaluates a child expression and prepares its value for splatting, using one of three
 * SplatCastNode methods: splatNil for nil, splat on a Ruby array, and the profiled splat for any
 * other value. The nil behaviour and the useToAry flag are passed once to the superclass and read
 * by those methods. Execution goes through a chain of specialization links headed by the
 * specialization field. Each link tests its guard and otherwise defers to getNext(), and the
 * uninitialized tail adds links through createNext as new kinds of value appear.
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
import com.oracle.truffle.api.profiles.BranchProfile;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.SnippetNode;

@GeneratedBy(SplatCastNode.class)
public final class SplatCastNodeGen extends SplatCastNode implements SpecializedNode {

    /**
     * Expression producing the value to splat; exposed through getChild and evaluated once per
     * execute.
     */
    @Child private RubyNode child;
    @Child private BaseNode_ specialization;

    /**
     * The behaviour settings go to SplatCastNode before the chain is built, so they are set before
     * any link can call back into root.
     */
    private SplatCastNodeGen(SplatCastNode.NilBehavior nilBehavior, boolean useToAry, RubyNode child) {
        super(nilBehavior, useToAry);
        this.child = child;
        this.specialization = UninitializedNode_.create(this);
    }

    public RubyNode getChild() {
        return child;
    }

    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    public Object execute(VirtualFrame frameValue) {
        return specialization.execute(frameValue);
    }

    public void executeVoid(VirtualFrame frameValue) {
        specialization.executeVoid(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // Rebinds the copied links' root to the copy through setRoot; without it the copy's links
        // would read the old node's child.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static SplatCastNode create(SplatCastNode.NilBehavior nilBehavior, boolean useToAry, RubyNode child) {
        return new SplatCastNodeGen(nilBehavior, useToAry, child);
    }

    @GeneratedBy(SplatCastNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Owning node, used to reach child, isNil and the splat methods; CompilationFinal so
         * compiled code folds it, and changed only by setRoot.
         */
        @CompilerDirectives.CompilationFinal protected SplatCastNodeGen root;

        BaseNode_(SplatCastNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (SplatCastNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[]{root.child};
        }

        /**
         * Reruns the chain on a value the child already produced, as the framework does after
         * inserting a link, so the child is not evaluated twice.
         */
        public final Object acceptAndExecute(Frame frame, Object value) {
            return this.executeSpecialized((VirtualFrame)frame, value);
        }


        public abstract Object executeSpecialized(VirtualFrame frameValue, Object value);

        public Object execute(VirtualFrame frameValue) {
            Object value = root.child.execute(frameValue);
            return executeSpecialized(frameValue, value);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Nil is tested first, so a value for which isNil holds always gets SplatNilNode_. A
         * DynamicObject that isRubyArray gets Splat0Node_, and a value that is neither nil nor an
         * array gets Splat1Node_. Null means no link fits.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object value) {
            if (root.isNil(value)) {
                return SplatNilNode_.create(root);
            }
            if (value instanceof DynamicObject) {
                DynamicObject valueCasted = (DynamicObject)value;
                if (RubyGuards.isRubyArray(valueCasted)) {
                    return Splat0Node_.create(root);
                }
            }
            if (!root.isNil(value) && !RubyGuards.isRubyArray(value)) {
                // A fresh profile and snippet node per link, so each Splat1Node_ keeps its own
                // error-branch profile and its own SnippetNode child.
                BranchProfile errorProfile = BranchProfile.create();
                SnippetNode snippetNode = new SnippetNode();
                return Splat1Node_.create(root, errorProfile, snippetNode);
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
    @GeneratedBy(SplatCastNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(SplatCastNodeGen root) {
            // The MAX_VALUE index keeps this link last, behind every cached guard.
            super(root, Integer.MAX_VALUE);
        }

        public Object executeSpecialized(VirtualFrame frameValue, Object value) {
            // SpecializationNode builds the missing link via createNext, inserts it before this
            // one and runs it on the value.
            return uninitialized(frameValue, value);
        }

        static BaseNode_ create(SplatCastNodeGen root) {
            return new UninitializedNode_(root);
        }

    }
    @GeneratedBy(SplatCastNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(SplatCastNodeGen root) {
            // Index 0 puts this forwarding link at the head once several cases are cached. For
            // example, after a nil and then an array the chain is Polymorphic → SplatNil (1) →
            // Splat0 (2) → Uninitialized.
            super(root, 0);
        }

        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value) {
            // Merges a newly created link into the existing chain instead of building a fresh
            // polymorphic head.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, value));
        }

        public Object executeSpecialized(VirtualFrame frameValue, Object value) {
            return getNext().executeSpecialized(frameValue, value);
        }

        static BaseNode_ create(SplatCastNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }
    @GeneratedBy(methodName = "splatNil(VirtualFrame, Object)", value = SplatCastNode.class)
    private static final class SplatNilNode_ extends BaseNode_ {

        SplatNilNode_(SplatCastNodeGen root) {
            super(root, 1);
        }

        public Object executeSpecialized(VirtualFrame frameValue, Object value) {
            if (root.isNil(value)) {
                return root.splatNil(frameValue, value);
            }
            // A non-nil value falls through to the next cached link.
            return getNext().executeSpecialized(frameValue, value);
        }

        static BaseNode_ create(SplatCastNodeGen root) {
            return new SplatNilNode_(root);
        }

    }
    @GeneratedBy(methodName = "splat(VirtualFrame, DynamicObject)", value = SplatCastNode.class)
    private static final class Splat0Node_ extends BaseNode_ {

        Splat0Node_(SplatCastNodeGen root) {
            super(root, 2);
        }

        public Object executeSpecialized(VirtualFrame frameValue, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject valueCasted = (DynamicObject)value;
                // The instanceof test comes first so the DynamicObject cast is only done on values
                // that are one.
                if (RubyGuards.isRubyArray(valueCasted)) {
                    return root.splat(frameValue, valueCasted);
                }
            }
            return getNext().executeSpecialized(frameValue, value);
        }

        static BaseNode_ create(SplatCastNodeGen root) {
            return new Splat0Node_(root);
        }

    }
    @GeneratedBy(methodName = "splat(VirtualFrame, Object, BranchProfile, SnippetNode)", value = SplatCastNode.class)
    private static final class Splat1Node_ extends BaseNode_ {

        /**
         * Passed to splat for its error path; a BranchProfile lets compiled code leave out a
         * branch until that branch is taken.
         */
        private final BranchProfile errorProfile;
        /**
         * Marked as a Child so it is adopted into this link's subtree; splat receives it on each
         * call.
         */
        @Child private SnippetNode snippetNode;

        Splat1Node_(SplatCastNodeGen root, BranchProfile errorProfile, SnippetNode snippetNode) {
            super(root, 3);
            this.errorProfile = errorProfile;
            this.snippetNode = snippetNode;
        }

        public Object executeSpecialized(VirtualFrame frameValue, Object value) {
            // Mirrors the guard createNext uses when it builds this link.
            if (!root.isNil(value) && !RubyGuards.isRubyArray(value)) {
                return root.splat(frameValue, value, errorProfile, snippetNode);
            }
            return getNext().executeSpecialized(frameValue, value);
        }

        static BaseNode_ create(SplatCastNodeGen root, BranchProfile errorProfile, SnippetNode snippetNode) {
            return new Splat1Node_(root, errorProfile, snippetNode);
        }

    }
}
