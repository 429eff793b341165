/*
 * Writes a value under a name on a DynamicObject receiver, choosing per call between two routes: a
 * string-like name is converted to a Java string and forwarded with a cached helper, and any other
 * name is passed through unchanged to a helper. The outer node holds three child expressions and
 * the head of a specialization chain, and every execute entry point delegates to that head. The
 * chain starts uninitialized; on first use createNext builds the specialization that fits the
 * arguments, and createPolymorphic supplies the head used when several are chained. In each link,
 * arguments that fail its guard go to the next link.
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
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ForeignWriteStringCachingHelperNode.class)
final class ForeignWriteStringCachingHelperNodeGen extends ForeignWriteStringCachingHelperNode implements SpecializedNode {

    @Child private RubyNode receiver_;
    @Child private RubyNode name_;
    @Child private RubyNode value_;
    @Child private ForeignWriteStringCachingHelperNodeGen.BaseNode_ specialization_;

    private ForeignWriteStringCachingHelperNodeGen(RubyNode receiver, RubyNode name, RubyNode value) {
        this.receiver_ = receiver;
        this.name_ = name;
        this.value_ = value;
        // Starting uninitialized means the first call chooses the specialization from the argument
        // types it actually sees.
        this.specialization_ = ForeignWriteStringCachingHelperNodeGen.UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The cost is taken from the current chain head, so it changes as the chain is rewritten
        // rather than being fixed for this node.
        return specialization_.getNodeCost();
    }

    @Override
    public Object executeStringCachingHelper(VirtualFrame frameValue, DynamicObject receiverValue, Object nameValue, Object valueValue) {
        // The arguments are already evaluated here, so the child expressions are skipped; the
        // receiver arrives statically typed as DynamicObject.
        return specialization_.execute1(frameValue, receiverValue, nameValue, valueValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // Unlike executeStringCachingHelper, this path evaluates the three children itself before
        // dispatching.
        return specialization_.execute0(frameValue);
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
        // After a copy, the copied specialization nodes still refer to the old root; updateRoot
        // re-points them through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ForeignWriteStringCachingHelperNode create(RubyNode receiver, RubyNode name, RubyNode value) {
        return new ForeignWriteStringCachingHelperNodeGen(receiver, name, value);
    }

    @GeneratedBy(ForeignWriteStringCachingHelperNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Compilation-final so compiled code treats the root as a constant; only setRoot changes
         * it, after a deep copy.
         */
        @CompilerDirectives.CompilationFinal protected ForeignWriteStringCachingHelperNodeGen root;

        BaseNode_(ForeignWriteStringCachingHelperNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = ((ForeignWriteStringCachingHelperNodeGen) root);
        }

        protected final Node[] getSuppliedChildren() {
            // Order receiver, name, value matches the argument order of execute_ and of the child
            // evaluation in execute0.
            return new Node[] {root.receiver_, root.name_, root.value_};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object receiverValue, Object nameValue, Object valueValue) {
            return execute_((VirtualFrame) frameValue, receiverValue, nameValue, valueValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object receiverValue, Object nameValue, Object valueValue);

        /**
         * By default the static DynamicObject type is dropped and the generic path runs; the two
         * specializations override this so the receiver type check is not repeated.
         */
        public Object execute1(VirtualFrame frameValue, DynamicObject receiverValue, Object nameValue, Object valueValue) {
            return this.execute_(frameValue, receiverValue, nameValue, valueValue);
        }

        public Object execute0(VirtualFrame frameValue) {
            // Children run strictly in order receiver, name, value, so any side effects in the
            // Ruby expressions happen in that order.
            Object receiverValue_ = root.receiver_.execute(frameValue);
            Object nameValue_ = (Object) root.name_.execute(frameValue);
            Object valueValue_ = (Object) root.value_.execute(frameValue);
            return this.execute_(frameValue, receiverValue_, nameValue_, valueValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            this.execute0(frameValue);
        }

        /**
         * Only DynamicObject receivers get a specialization; for any other receiver this returns
         * null, meaning no specialization fits. The name then decides between the two routes, and
         * both guards are evaluated on the same name value.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object receiverValue, Object nameValue, Object valueValue) {
            if ((receiverValue instanceof DynamicObject)) {
                {
                    if (root.isStringLike(nameValue)) {
                        NameToJavaStringNode toJavaStringNode1 = (NameToJavaStringNode.create());
                        // Each new specialization asks createNextHelper for its own helper, so the
                        // string-like and pass-through routes do not share a helper node.
                        ForeignWriteStringCachedHelperNode nextHelper1 = (root.createNextHelper());
                        return CacheStringLikeAndForwardNode_.create(root, toJavaStringNode1, nextHelper1);
                    } else {
                        ForeignWriteStringCachedHelperNode nextHelper2 = (root.createNextHelper());
                        return PassThroughNonStringNode_.create(root, nextHelper2);
                    }
                }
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

    @GeneratedBy(ForeignWriteStringCachingHelperNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ForeignWriteStringCachingHelperNodeGen root) {
            // The index orders links in the chain: Integer.MAX_VALUE keeps this node last, and
            // polymorphic (0) sorts before the two specializations (1 and 2).
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object receiverValue, Object nameValue, Object valueValue) {
            // Builds and installs a specialization through createNext, then runs it on these same
            // arguments.
            return uninitialized(frameValue, receiverValue, nameValue, valueValue);
        }

        static BaseNode_ create(ForeignWriteStringCachingHelperNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(ForeignWriteStringCachingHelperNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ForeignWriteStringCachingHelperNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object receiverValue, Object nameValue, Object valueValue) {
            // Merges the new specialization normally, then lets polymorphicMerge keep this node as
            // the chain head.
            return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, receiverValue, nameValue, valueValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object receiverValue, Object nameValue, Object valueValue) {
            // Does no work of its own; it only forwards to the first real specialization behind
            // it.
            return getNext().execute_(frameValue, receiverValue, nameValue, valueValue);
        }

        static BaseNode_ create(ForeignWriteStringCachingHelperNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(value = ForeignWriteStringCachingHelperNode.class, methodName = "cacheStringLikeAndForward(VirtualFrame, DynamicObject, Object, Object, NameToJavaStringNode, ForeignWriteStringCachedHelperNode)")
    private static final class CacheStringLikeAndForwardNode_ extends BaseNode_ {

        @Child private NameToJavaStringNode toJavaStringNode;
        @Child private ForeignWriteStringCachedHelperNode nextHelper;

        CacheStringLikeAndForwardNode_(ForeignWriteStringCachingHelperNodeGen root, NameToJavaStringNode toJavaStringNode, ForeignWriteStringCachedHelperNode nextHelper) {
            super(root, 1);
            this.toJavaStringNode = toJavaStringNode;
            this.nextHelper = nextHelper;
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject receiverValue, Object nameValue, Object valueValue) {
            // The guard is retested on each call because the name can differ between calls; a
            // failing name falls to the next link, which may still be uninitialized and then adds
            // the pass-through specialization.
            if (root.isStringLike(nameValue)) {
                return root.cacheStringLikeAndForward(frameValue, receiverValue, nameValue, valueValue, toJavaStringNode, nextHelper);
            } else {
                return getNext().execute1(frameValue, receiverValue, nameValue, valueValue);
            }
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object receiverValue, Object nameValue, Object valueValue) {
            // Arguments arrive as Object here, so the receiver type must be rechecked before the
            // cast; a non-DynamicObject receiver skips this link entirely.
            if ((receiverValue instanceof DynamicObject)) {
                DynamicObject receiverValue_ = (DynamicObject) receiverValue;
                {
                    if (root.isStringLike(nameValue)) {
                        return root.cacheStringLikeAndForward(frameValue, receiverValue_, nameValue, valueValue, toJavaStringNode, nextHelper);
                    }
                }
            }
            return getNext().execute_(frameValue, receiverValue, nameValue, valueValue);
        }

        static BaseNode_ create(ForeignWriteStringCachingHelperNodeGen root, NameToJavaStringNode toJavaStringNode, ForeignWriteStringCachedHelperNode nextHelper) {
            return new CacheStringLikeAndForwardNode_(root, toJavaStringNode, nextHelper);
        }

    }

    @GeneratedBy(value = ForeignWriteStringCachingHelperNode.class, methodName = "passThroughNonString(VirtualFrame, DynamicObject, Object, Object, ForeignWriteStringCachedHelperNode)")
    private static final class PassThroughNonStringNode_ extends BaseNode_ {

        @Child private ForeignWriteStringCachedHelperNode nextHelper;

        PassThroughNonStringNode_(ForeignWriteStringCachingHelperNodeGen root, ForeignWriteStringCachedHelperNode nextHelper) {
            super(root, 2);
            this.nextHelper = nextHelper;
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject receiverValue, Object nameValue, Object valueValue) {
            // This guard is the exact negation of the other specialization's guard, so for a
            // DynamicObject receiver, each name satisfies exactly one of the two.
            if (!(root.isStringLike(nameValue))) {
                return root.passThroughNonString(frameValue, receiverValue, nameValue, valueValue, nextHelper);
            } else {
                return getNext().execute1(frameValue, receiverValue, nameValue, valueValue);
            }
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object receiverValue, Object nameValue, Object valueValue) {
            if ((receiverValue instanceof DynamicObject)) {
                DynamicObject receiverValue_ = (DynamicObject) receiverValue;
                {
                    if (!(root.isStringLike(nameValue))) {
                        return root.passThroughNonString(frameValue, receiverValue_, nameValue, valueValue, nextHelper);
                    }
                }
            }
            return getNext().execute_(frameValue, receiverValue, nameValue, valueValue);
        }

        static BaseNode_ create(ForeignWriteStringCachingHelperNodeGen root, ForeignWriteStringCachedHelperNode nextHelper) {
            return new PassThroughNonStringNode_(root, nextHelper);
        }

    }
}
