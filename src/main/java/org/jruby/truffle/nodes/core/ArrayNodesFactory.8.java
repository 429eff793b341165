package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.UndefinedPlaceholder;
import org.jruby.truffle.runtime.core.RubyArray;
import org.jruby.truffle.runtime.core.RubyProc;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    /**
     * Factory for ArrayNodes.EachNode. The node has two RubyNode children: the array and the
     * block, which may be an UndefinedPlaceholder when no block was given. It is built from a
     * RubyContext, a SourceSection and a RubyNode array.
     */
    @GeneratedBy(ArrayNodes.EachNode.class)
    public static final class EachNodeFactory extends NodeFactoryBase<ArrayNodes.EachNode> {
        private static EachNodeFactory eachNodeFactoryInstance;

        private EachNodeFactory() {
            super(ArrayNodes.EachNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.EachNode createNode(Object... arguments) {
            // Exactly three arguments are accepted, and each may be null, since instanceof is
            // false for null. Any other count or type throws instead of building a node.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ArrayNodes.EachNode> getInstance() {
            // The factory is built on the first call and reused afterwards.
            if (eachNodeFactoryInstance == null) {
                eachNodeFactoryInstance = new EachNodeFactory();
            }
            return eachNodeFactoryInstance;
        }

        public static ArrayNodes.EachNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EachNodeGen(context, sourceSection, arguments);
        }

        /**
         * Runs each through a chain of specialization nodes held in specialization_, and replaces
         * that chain as new argument types are seen.
         */
        @GeneratedBy(ArrayNodes.EachNode.class)
        public static final class EachNodeGen extends ArrayNodes.EachNode implements SpecializedNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private EachNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first two entries are used and the rest are ignored. A null or shorter
                // array leaves the missing child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every new node starts uninitialized, so the first execution picks a
                // specialization from the values actually seen.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // updateRoot makes the copied specialization chain refer to the copy rather than
                // to this node. Without it, the copy would dispatch through the original's
                // children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base of every node in the chain. It evaluates the children once and hands
             * their values to acceptAndExecute of the current head.
             */
            @GeneratedBy(ArrayNodes.EachNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {
                protected final EachNodeGen root;

                BaseNode_(EachNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * The order here matches the evaluation order in executeGeneric: receiver, then
                 * block.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both children are always evaluated, receiver first and then the block,
                    // before any specialization is consulted. Their side effects therefore happen
                    // once per call, whichever path runs.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Chooses the next specialization from the values just seen, and order decides
                 * ties. An UndefinedPlaceholder block wins first; then storage is tried as null,
                 * int, long, float and object. Null comes back when nothing fits, such as a
                 * non-array receiver or a block that is neither a RubyProc nor an
                 * UndefinedPlaceholder.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof UndefinedPlaceholder) {
                            // Rewriting the tree changes what compiled code assumed, so execution
                            // must leave compiled code and invalidate it before the new node is
                            // made.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return EachEnumeratorNode_.create(root);
                        }
                        if (arguments1Value instanceof RubyProc) {
                            if (ArrayGuards.isNull(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachNullNode_.create(root);
                            }
                            if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachIntegerFixnumNode_.create(root);
                            }
                            if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachLongFixnumNode_.create(root);
                            }
                            if (ArrayGuards.isFloat(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachFloatNode_.create(root);
                            }
                            if (ArrayGuards.isObject(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachObjectNode_.create(root);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(ArrayNodes.EachNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(EachNodeGen root) {
                    // Integer.MAX_VALUE keeps this node behind every specialization (indices 1 to
                    // 6), so it is reached only when none of them accepted the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.EachNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(EachNodeGen root) {
                    // Index 0 puts the polymorphic node ahead of every specialization; it only
                    // forwards to the chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Combines the newly created specialization with the existing chain instead of
                    // discarding either.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Used when no block is given; the second value is an UndefinedPlaceholder.
             */
            @GeneratedBy(methodName = "eachEnumerator(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.EachNode.class)
            private static final class EachEnumeratorNode_ extends BaseNode_ {
                EachEnumeratorNode_(EachNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        return root.eachEnumerator((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                    }
                    // A mismatch passes the values down the chain, for example when a block is
                    // given to a site first run without one. It ends at the uninitialized node,
                    // which specializes again.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachEnumeratorNode_(root);
                }
            }

            /**
             * Used only while the array passes ArrayGuards.isNull; other storage falls through.
             */
            @GeneratedBy(methodName = "eachNull(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.EachNode.class)
            private static final class EachNullNode_ extends BaseNode_ {
                EachNullNode_(EachNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        // The storage kind is not part of the Java type, so this guard is
                        // rechecked on every call. An array whose storage changed since
                        // specialization falls through to the next node.
                        if (ArrayGuards.isNull(arguments0Value_)) {
                            return root.eachNull((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachNullNode_(root);
                }
            }

            /**
             * Used only while the array passes ArrayGuards.isIntegerFixnum; other storage falls
             * through.
             */
            @GeneratedBy(methodName = "eachIntegerFixnum(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.EachNode.class)
            private static final class EachIntegerFixnumNode_ extends BaseNode_ {
                EachIntegerFixnumNode_(EachNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                            return root.eachIntegerFixnum((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachIntegerFixnumNode_(root);
                }
            }

            /**
             * Used only while the array passes ArrayGuards.isLongFixnum; other storage falls
             * through.
             */
            @GeneratedBy(methodName = "eachLongFixnum(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.EachNode.class)
            private static final class EachLongFixnumNode_ extends BaseNode_ {
                EachLongFixnumNode_(EachNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                            return root.eachLongFixnum((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachLongFixnumNode_(root);
                }
            }

            /**
             * Used only while the array passes ArrayGuards.isFloat; other storage falls through.
             */
            @GeneratedBy(methodName = "eachFloat(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.EachNode.class)
            private static final class EachFloatNode_ extends BaseNode_ {
                EachFloatNode_(EachNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isFloat(arguments0Value_)) {
                            return root.eachFloat((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachFloatNode_(root);
                }
            }

            /**
             * Used only while the array passes ArrayGuards.isObject; other storage falls through.
             */
            @GeneratedBy(methodName = "eachObject(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.EachNode.class)
            private static final class EachObjectNode_ extends BaseNode_ {
                EachObjectNode_(EachNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            return root.eachObject((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachObjectNode_(root);
                }
            }
        }
    }
}
