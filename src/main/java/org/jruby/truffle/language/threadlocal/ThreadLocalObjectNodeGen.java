/*
 * Returns the thread-local storage object for the thread running the current frame, caching each
 * thread together with its locals until the cache limit is reached. Calls pass from the root
 * through a specialization chain. The uninitialized tail uses createNext to build a cached entry
 * keyed on the current thread. Once caching is abandoned, the root's exclude flag is set: every
 * later rewrite yields the uncached node, and existing cached entries are removed in its favor.
 */
package org.jruby.truffle.language.threadlocal;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

@GeneratedBy(ThreadLocalObjectNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class ThreadLocalObjectNodeGen extends ThreadLocalObjectNode implements SpecializedNode {

    @Child private BaseNode specialization;
    /**
     * Set when the uncached path is chosen. From then on, createNext never builds another cached
     * entry. CompilationFinal lets compiled code treat it as constant.
     */
    @CompilerDirectives.CompilationFinal private boolean excludeGetThreadLocalObjectCached;

    private ThreadLocalObjectNodeGen() {
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return specialization.execute(frame);
    }

    @Override
    public DynamicObject executeDynamicObject(VirtualFrame frame) {
        return specialization.executeDynamicObject(frame);
    }

    @Override
    public void executeVoid(VirtualFrame frame) {
        specialization.executeVoid(frame);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ThreadLocalObjectNode create() {
        return new ThreadLocalObjectNodeGen();
    }

    @GeneratedBy(ThreadLocalObjectNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected ThreadLocalObjectNodeGen root;

        BaseNode(ThreadLocalObjectNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ThreadLocalObjectNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // There are no child nodes; the thread is obtained from the frame, not from an
            // evaluated operand.
            return new Node[] {};
        }

        public final Object acceptAndExecute(Frame frame) {
            return execute((VirtualFrame) frame);
        }

        public abstract Object execute(VirtualFrame frame);

        public DynamicObject executeDynamicObject(VirtualFrame frame) {
            // The cast throws ClassCastException if execute yields anything other than a
            // DynamicObject.
            return (DynamicObject) execute(frame);
        }

        public void executeVoid(VirtualFrame frame) {
            executeDynamicObject(frame);
        }

        /**
         * Builds a cached entry for the current thread unless caching is excluded or countSame has
         * reached the cache limit. For example, with a limit of 2 and two threads already cached,
         * a third thread gets the uncached node and turns caching off for good.
         */
        protected final SpecializationNode createNext(Frame frame) {
            SpecializationNode node;
            DynamicObject cachedThread1 = root.getCurrentThread((VirtualFrame) frame);
            // The identity re-check compares the result of two consecutive calls. The real gate is
            // the exclude flag.
            if (cachedThread1 == root.getCurrentThread((VirtualFrame) frame) && !root.excludeGetThreadLocalObjectCached) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                DynamicObject cachedThreadLocals1 = root.getThreadLocals(cachedThread1);
                node = GetThreadLocalObjectCachedNode.create(root, cachedThread1, cachedThreadLocals1);
                if (countSame(node) < root.getCacheLimit()) {
                    return node;
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Set before returning the uncached node, so that no later createNext call adds cached
            // entries beside it.
            root.excludeGetThreadLocalObjectCached = true;
            return GetThreadLocalObjectUncachedNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

    }

    @GeneratedBy(ThreadLocalObjectNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ThreadLocalObjectNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return uninitialized(frame);
        }

        static BaseNode create(ThreadLocalObjectNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(methodName = "getThreadLocalObjectCached(VirtualFrame, DynamicObject, DynamicObject)", value = ThreadLocalObjectNode.class)
    private static final class GetThreadLocalObjectCachedNode extends BaseNode {

        private final DynamicObject cachedThread;
        private final DynamicObject cachedThreadLocals;

        GetThreadLocalObjectCachedNode(ThreadLocalObjectNodeGen root, DynamicObject cachedThread, DynamicObject cachedThreadLocals) {
            super(root, 1);
            this.cachedThread = cachedThread;
            this.cachedThreadLocals = cachedThreadLocals;
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame) {
            // The uncached node handles every thread, so on its arrival all entries of this cached
            // kind are removed rather than kept beside it.
            if (newNode.getClass() == GetThreadLocalObjectUncachedNode.class) {
                removeSame("Contained by getThreadLocalObjectUncached(VirtualFrame)");
            }
            return super.merge(newNode, frame);
        }

        public boolean isIdentical(SpecializationNode other, Frame frame) {
            // Equivalence rests only on thread identity, which keeps one cached entry per thread.
            if (cachedThread == root.getCurrentThread((VirtualFrame) frame)) {
                return true;
            }
            return false;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            // Any other thread falls through to the next entry, which may create a cached entry
            // for that thread.
            if (cachedThread == root.getCurrentThread(frame)) {
                return root.getThreadLocalObjectCached(frame, cachedThread, cachedThreadLocals);
            }
            return getNext().execute(frame);
        }

        static BaseNode create(ThreadLocalObjectNodeGen root, DynamicObject cachedThread, DynamicObject cachedThreadLocals) {
            return new GetThreadLocalObjectCachedNode(root, cachedThread, cachedThreadLocals);
        }
    }

    @GeneratedBy(methodName = "getThreadLocalObjectUncached(VirtualFrame)", value = ThreadLocalObjectNode.class)
    private static final class GetThreadLocalObjectUncachedNode extends BaseNode {

        GetThreadLocalObjectUncachedNode(ThreadLocalObjectNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            // Has no guard, so it serves any thread, but it looks the object up again on every
            // call.
            return root.getThreadLocalObjectUncached(frame);
        }

        static BaseNode create(ThreadLocalObjectNodeGen root) {
            return new GetThreadLocalObjectUncachedNode(root);
        }
    }
}
