/*
 * Calls a Ruby proc or Ruby method object for interop, choosing the call path from the value its
 * child produces. The outer node evaluates the child, or takes a value the caller supplies, and
 * passes it to a chain of specialization nodes. The chain starts as a single uninitialized node
 * and gains entries as values are seen. Cached entries match one exact proc or method object by
 * identity and hold a ready DirectCallNode for it. Once three cached entries of a kind exist, a
 * generic entry for that kind is used instead. Values that are neither a proc nor a method produce
 * no entry.
 */
package org.jruby.truffle.nodes.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DirectCallNode;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.methods.InternalMethod;

@GeneratedBy(InteropNode.class)
@SuppressWarnings("unused")
public final class InteropNodeFactory {

    @GeneratedBy(InteropNode.ExecuteMethodNode.class)
    @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
    protected static final class ExecuteMethodNodeGen extends InteropNode.ExecuteMethodNode implements SpecializedNode {

        /**
         * Child that yields the callable; it is evaluated only on the execute/executeVoid path,
         * since executeWithTarget receives the value already computed.
         */
        @Child private InteropNode method;
        /**
         * Head of the specialization chain; every execute method delegates here, and the chain
         * replaces this node as it specializes.
         */
        @Child private BaseNode_ specialization;

        private ExecuteMethodNodeGen(RubyContext context, SourceSection sourceSection, InteropNode method) {
            super(context, sourceSection);
            this.method = method;
            // Passes this so every specialization can reach the child and the doCall/doCallProc
            // handlers through its root field.
            this.specialization = UninitializedNode_.create(this);
        }

        public NodeCost getCost() {
            // Cost comes from the chain's current state rather than a fixed value, so it changes
            // as entries are added.
            return specialization.getNodeCost();
        }

        @Override
        public Object executeWithTarget(VirtualFrame frameValue, Object methodValue) {
            // Skips evaluating the method child because the caller already holds the callable.
            return specialization.execute1(frameValue, methodValue);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return specialization.execute0(frameValue);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            specialization.executeVoid(frameValue);
        }

        public SpecializationNode getSpecializationNode() {
            return specialization;
        }

        @Override
        public Node deepCopy() {
            // A plain copy would leave the copied specializations pointing at the old root;
            // updateRoot goes back through the chain so their root fields, set via setRoot, refer
            // to the copy.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        public static InteropNode.ExecuteMethodNode create(RubyContext context, SourceSection sourceSection, InteropNode method) {
            return new ExecuteMethodNodeGen(context, sourceSection, method);
        }

        @GeneratedBy(InteropNode.ExecuteMethodNode.class)
        private abstract static class BaseNode_ extends SpecializationNode {

            /**
             * Back-reference to the owning node, used to read its child and call its handlers;
             * CompilationFinal lets compiled code treat it as a constant, so it may be rewritten
             * only through setRoot after a copy.
             */
            @CompilerDirectives.CompilationFinal protected ExecuteMethodNodeGen root;

            BaseNode_(ExecuteMethodNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final void setRoot(Node root) {
                this.root = (ExecuteMethodNodeGen) root;
            }

            protected final Node[] getSuppliedChildren() {
                return new Node[] {root.method};
            }

            public final Object acceptAndExecute(Frame frame, Object methodValue) {
                return this.execute1((VirtualFrame) frame, methodValue);
            }

            public abstract Object execute1(VirtualFrame frameValue, Object methodValue);

            /**
             * Evaluates the child first and then reuses execute1, so execute and executeWithTarget
             * share one matching path.
             */
            public Object execute0(VirtualFrame frameValue) {
                Object methodValue = root.method.execute(frameValue);
                return execute1(frameValue, methodValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                // The result is discarded, but the call still runs for its effects.
                execute0(frameValue);
            }

            /**
             * Builds an entry for a value that no existing entry matched, testing proc before
             * method. For example, the first proc seen yields CallProc0Node_ bound to that proc,
             * and a method object yields Call0Node_.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object methodValue) {
                if (methodValue instanceof DynamicObject) {
                    final DynamicObject methodObj = (DynamicObject) methodValue;
                    final DynamicObject cachedProc = methodObj;
                    if (RubyGuards.isRubyProc(methodObj)) {
                        // Always true at this point because cachedProc was just taken from
                        // methodObj; it repeats the guard that CallProc0Node_ applies on later
                        // calls.
                        if (methodObj == cachedProc) {
                            // The call target is resolved once from this exact proc and wrapped in
                            // a DirectCallNode, so later calls with the same proc reuse it without
                            // a lookup.
                            final DirectCallNode callNode = DirectCallNode.create(root.getCallTarget(cachedProc));
                            final SpecializationNode next_ = CallProc0Node_.create(root, cachedProc, callNode);
                            // Caps cached proc entries below three of the same kind. With two
                            // cached procs, a third distinct proc gets the generic CallProc1Node_
                            // instead, which accepts any proc without caching.
                            if (countSame(next_) < 3) {
                                return next_;
                            }
                        }
                        // Reached when the cap is hit; the generic entry serves every proc from
                        // then on.
                        return CallProc1Node_.create(root);
                    }

                    final DynamicObject cachedMethod = methodObj;
                    if (RubyGuards.isRubyMethod(methodObj)) {
                        if (methodObj == cachedMethod) {
                            // The internal method and its call target are captured once for this
                            // exact method object, so Call0Node_ can invoke it directly.
                            final InternalMethod internalMethod = root.getMethod(cachedMethod);
                            final DirectCallNode callNode = DirectCallNode.create(root.getMethod(cachedMethod).getCallTarget());
                            final SpecializationNode next_ = Call0Node_.create(root, cachedMethod, internalMethod, callNode);
                            // Same cap as for procs: from the third distinct method object on, the
                            // generic Call1Node_ is used.
                            if (countSame(next_) < 3) {
                                return next_;
                            }
                        }
                        return Call1Node_.create(root);
                    }
                }
                // null means no specialization accepts the value, for example a DynamicObject that
                // is neither a proc nor a method, or any non-DynamicObject value.
                return null;
            }

            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(root);
            }

            protected final BaseNode_ getNext() {
                return (BaseNode_) next;
            }
        }

        @GeneratedBy(InteropNode.ExecuteMethodNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(ExecuteMethodNodeGen root) {
                // The largest index keeps this node at the end of the chain, so it runs only after
                // every other entry has missed.
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object execute1(VirtualFrame frameValue, Object methodValue) {
                // Falls back to the inherited specialization logic, which uses createNext to
                // choose the entry for this value.
                return uninitialized(frameValue, methodValue);
            }

            static BaseNode_ create(ExecuteMethodNodeGen root) {
                return new UninitializedNode_(root);
            }
        }

        @GeneratedBy(InteropNode.ExecuteMethodNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(ExecuteMethodNodeGen root) {
                // Index 0 places this node ahead of the concrete entries numbered 1 to 4.
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object methodValue) {
                // Merges the new entry with the inherited logic first, then lets polymorphicMerge
                // fit the result into the polymorphic chain.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, methodValue));
            }

            @Override
            public Object execute1(VirtualFrame frameValue, Object methodValue) {
                 // Does no matching itself; the entries after it decide.
                 return getNext().execute1(frameValue, methodValue);
            }

            static BaseNode_ create(ExecuteMethodNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }

        @SuppressWarnings("javadoc")
        @GeneratedBy(methodName = "doCallProc(VirtualFrame, DynamicObject, DynamicObject, DirectCallNode)", value = InteropNode.ExecuteMethodNode.class)
        private static final class CallProc0Node_ extends BaseNode_ {

            /**
             * Identity key: only this exact proc object takes this path.
             */
            private final DynamicObject cachedProc;
            @Child private DirectCallNode callNode;

            CallProc0Node_(ExecuteMethodNodeGen root, DynamicObject cachedProc, DirectCallNode callNode) {
                super(root, 1);
                this.cachedProc = cachedProc;
                this.callNode = callNode;
            }

            /**
             * True only for the same proc object, which lets the chain see that this value already
             * has an entry and not add a duplicate.
             */
            public boolean isIdentical(SpecializationNode other, Frame frameValue, Object methodValue) {
                if (methodValue instanceof DynamicObject) {
                    final DynamicObject methodObj = (DynamicObject) methodValue;
                    if (RubyGuards.isRubyProc(methodObj)) {
                        if (methodObj == cachedProc) {
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public Object execute1(VirtualFrame frameValue, Object methodValue) {
                if (methodValue instanceof DynamicObject) {
                    final DynamicObject methodObj = (DynamicObject) methodValue;
                    if (RubyGuards.isRubyProc(methodObj)) {
                        if (methodObj == cachedProc) {
                            // Passes the incoming proc, the cached proc and the prepared call node
                            // to the cached handler.
                            return root.doCallProc(frameValue, methodObj, cachedProc, callNode);
                        }
                    }
                }
                // On a miss the value moves down the chain, ending at the uninitialized node,
                // which may add a new entry.
                return getNext().execute1(frameValue, methodValue);
            }

            static BaseNode_ create(ExecuteMethodNodeGen root, DynamicObject cachedProc, DirectCallNode callNode) {
                return new CallProc0Node_(root, cachedProc, callNode);
            }
        }

        @SuppressWarnings("javadoc")
        @GeneratedBy(methodName = "doCallProc(VirtualFrame, DynamicObject)", value = InteropNode.ExecuteMethodNode.class)
        private static final class CallProc1Node_ extends BaseNode_ {

            CallProc1Node_(ExecuteMethodNodeGen root) {
                super(root, 2);
            }

            @Override
            public Object execute1(VirtualFrame frameValue, Object methodValue) {
                if (methodValue instanceof DynamicObject) {
                    final DynamicObject methodObj = (DynamicObject) methodValue;
                    if (RubyGuards.isRubyProc(methodObj)) {
                        // Generic proc path: no cached target, so the two-argument handler
                        // resolves the call itself each time.
                        return root.doCallProc(frameValue, methodObj);
                    }
                }
                return getNext().execute1(frameValue, methodValue);
            }

            static BaseNode_ create(ExecuteMethodNodeGen root) {
                return new CallProc1Node_(root);
            }
        }

        @SuppressWarnings("javadoc")
        @GeneratedBy(methodName = "doCall(VirtualFrame, DynamicObject, DynamicObject, InternalMethod, DirectCallNode)", value = InteropNode.ExecuteMethodNode.class)
        private static final class Call0Node_ extends BaseNode_ {

            /**
             * Identity key for this entry, paired with its internal method and call node, all
             * three fixed when the entry is created.
             */
            private final DynamicObject cachedMethod;
            private final InternalMethod internalMethod;
            @Child private DirectCallNode callNode;

            Call0Node_(ExecuteMethodNodeGen root, DynamicObject cachedMethod, InternalMethod internalMethod, DirectCallNode callNode) {
                super(root, 3);
                this.cachedMethod = cachedMethod;
                this.internalMethod = internalMethod;
                this.callNode = callNode;
            }

            /**
             * True only for the same method object, so a repeated method is not cached twice.
             */
            public boolean isIdentical(SpecializationNode other, Frame frameValue, Object methodValue) {
                if (methodValue instanceof DynamicObject) {
                    final DynamicObject methodObj = (DynamicObject) methodValue;
                    if (RubyGuards.isRubyMethod(methodObj)) {
                        if (methodObj == cachedMethod) {
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public Object execute1(VirtualFrame frameValue, Object methodValue) {
                if (methodValue instanceof DynamicObject) {
                    final DynamicObject methodObj = (DynamicObject) methodValue;
                    if (RubyGuards.isRubyMethod(methodObj)) {
                        if (methodObj == cachedMethod) {
                            // Hands the prepared internal method and call node to the cached
                            // handler, avoiding another lookup.
                            return root.doCall(frameValue, methodObj, cachedMethod, internalMethod, callNode);
                        }
                    }
                }
                return getNext().execute1(frameValue, methodValue);
            }

            static BaseNode_ create(ExecuteMethodNodeGen root, DynamicObject cachedMethod, InternalMethod internalMethod, DirectCallNode callNode) {
                return new Call0Node_(root, cachedMethod, internalMethod, callNode);
            }
        }

        @SuppressWarnings("javadoc")
        @GeneratedBy(methodName = "doCall(VirtualFrame, DynamicObject)", value = InteropNode.ExecuteMethodNode.class)
        private static final class Call1Node_ extends BaseNode_ {

            Call1Node_(ExecuteMethodNodeGen root) {
                super(root, 4);
            }

            @Override
            public Object execute1(VirtualFrame frameValue, Object methodValue) {
                if (methodValue instanceof DynamicObject) {
                    final DynamicObject methodObj = (DynamicObject) methodValue;
                    if (RubyGuards.isRubyMethod(methodObj)) {
                        // Generic method path, used once the cached method entries reach their
                        // cap.
                        return root.doCall(frameValue, methodObj);
                    }
                }
                return getNext().execute1(frameValue, methodValue);
            }

            static BaseNode_ create(ExecuteMethodNodeGen root) {
                return new Call1Node_(root);
            }
        }
    }
}
