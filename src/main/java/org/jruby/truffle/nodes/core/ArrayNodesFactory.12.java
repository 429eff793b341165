package org.jruby.truffle.nodes.core;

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
import org.jruby.truffle.runtime.core.RubyArray;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    // Factory and specialization tree for the initialize-copy node, which picks a handler
    // from the storage kind of the array being copied from.
    @GeneratedBy(ArrayNodes.InitializeCopyNode.class)
    public static final class InitializeCopyNodeFactory extends NodeFactoryBase<ArrayNodes.InitializeCopyNode> {

        private static InitializeCopyNodeFactory initializeCopyNodeFactoryInstance;

        private InitializeCopyNodeFactory() {
            // Declares two child node types and one create signature (context, source section,
            // self, from). createNode checks callers against that same signature.
            super(ArrayNodes.InitializeCopyNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ArrayNodes.InitializeCopyNode createNode(Object... args) {
            // Exactly four arguments are accepted. Each may be null or of the declared type, so a
            // null context or source section gets past this check.
            if (args.length == 4 && (args[0] == null || args[0] instanceof RubyContext) && (args[1] == null || args[1] instanceof SourceSection) && (args[2] == null || args[2] instanceof RubyNode) && (args[3] == null || args[3] instanceof RubyNode)) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode) args[2], (RubyNode) args[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the single factory instance used for reflective creation through createNode.
         */
        public static NodeFactory<ArrayNodes.InitializeCopyNode> getInstance() {
            // The shared factory is created on the first call and reused by every later call.
            if (initializeCopyNodeFactoryInstance == null) {
                initializeCopyNodeFactoryInstance = new InitializeCopyNodeFactory();
            }
            return initializeCopyNodeFactoryInstance;
        }

        /**
         * Direct typed entry point. It skips the argument checks that createNode performs.
         */
        public static ArrayNodes.InitializeCopyNode create(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode from) {
            return new InitializeCopyNodeGen(context, sourceSection, self, from);
        }

        @GeneratedBy(ArrayNodes.InitializeCopyNode.class)
        public static final class InitializeCopyNodeGen extends ArrayNodes.InitializeCopyNode implements SpecializedNode {

            @Node.Child private RubyNode self_;
            @Node.Child private RubyNode from_;
            @Node.Child private BaseNode_ specialization_;

            private InitializeCopyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode from) {
                super(context, sourceSection);
                this.self_ = self;
                // The source array is wrapped by coerceOtherToAry before it is stored, so the
                // from_ child yields the coerced value and every guard below sees that rather than
                // the raw argument.
                this.from_ = coerceOtherToAry(from);
                // Every new node starts at the uninitialized link. Specializations are added only
                // once real values arrive.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                // Cost is reported by whichever specialization is currently installed, so it
                // changes as the chain is rewritten.
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy is passed to SpecializationNode.updateRoot so that its specialization
                // chain is tied to the new node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.InitializeCopyNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                /**
                 * Every link keeps the owning node so it can reach the operand children and call
                 * the handler methods.
                 */
                protected final InitializeCopyNodeGen root;

                BaseNode_(InitializeCopyNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Lists the two operand children in the same order in which they are executed.
                    return new Node[] {root.self_, root.from_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // self is evaluated before from, so any side effects of the two children run
                    // in that order.
                    Object selfValue_ = root.self_.execute((VirtualFrame) frameValue);
                    Object fromValue_ = root.from_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, selfValue_, fromValue_);
                }

                /**
                 * Guards are tried in a fixed order: null, integer fixnum, long fixnum, float,
                 * object. The first one that holds picks the handler, so reordering these blocks
                 * changes which handler wins when more than one guard could hold.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object selfValue_, Object fromValue_) {
                    if (selfValue_ instanceof RubyArray && fromValue_ instanceof RubyArray) {
                        RubyArray selfValue = (RubyArray) selfValue_;
                        RubyArray fromValue = (RubyArray) fromValue_;
                        // isOtherNull is checked first, so an empty-storage source never reaches
                        // the typed handlers.
                        if (ArrayGuards.isOtherNull(selfValue, fromValue)) {
                            return InitializeCopyNullNode_.create(root);
                        }
                    }
                    if (selfValue_ instanceof RubyArray && fromValue_ instanceof RubyArray) {
                        RubyArray selfValue = (RubyArray) selfValue_;
                        RubyArray fromValue = (RubyArray) fromValue_;
                        if (ArrayGuards.isOtherIntegerFixnum(selfValue, fromValue)) {
                            return InitializeCopyIntegerFixnumNode_.create(root);
                        }
                    }
                    if (selfValue_ instanceof RubyArray && fromValue_ instanceof RubyArray) {
                        RubyArray selfValue = (RubyArray) selfValue_;
                        RubyArray fromValue = (RubyArray) fromValue_;
                        if (ArrayGuards.isOtherLongFixnum(selfValue, fromValue)) {
                            return InitializeCopyLongFixnumNode_.create(root);
                        }
                    }
                    if (selfValue_ instanceof RubyArray && fromValue_ instanceof RubyArray) {
                        RubyArray selfValue = (RubyArray) selfValue_;
                        RubyArray fromValue = (RubyArray) fromValue_;
                        if (ArrayGuards.isOtherFloat(selfValue, fromValue)) {
                            return InitializeCopyFloatNode_.create(root);
                        }
                    }
                    if (selfValue_ instanceof RubyArray && fromValue_ instanceof RubyArray) {
                        RubyArray selfValue = (RubyArray) selfValue_;
                        RubyArray fromValue = (RubyArray) fromValue_;
                        if (ArrayGuards.isOtherObject(selfValue, fromValue)) {
                            return InitializeCopyObjectNode_.create(root);
                        }
                    }
                    {
                        // Reached when no guard holds, including when either value is not a
                        // RubyArray. No specialization is produced for that pair.
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(ArrayNodes.InitializeCopyNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InitializeCopyNodeGen root) {
                    // Integer.MAX_VALUE marks the uninitialized link. It routes every call to
                    // uninitialized, which picks and installs a specialization for the values
                    // seen.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object selfValue_, Object fromValue_) {
                    return uninitialized(frameValue, selfValue_, fromValue_);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.InitializeCopyNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InitializeCopyNodeGen root) {
                    // Depth 0 sets the polymorphic link apart from the specialization links, which
                    // start at 1.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object selfValue_, Object fromValue_) {
                    // Combines the result of the normal merge with this polymorphic head, so
                    // several storage-kind handlers can sit in one chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, selfValue_, fromValue_));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object selfValue_, Object fromValue_) {
                    // Holds no guard of its own and always forwards to the first link behind it.
                    return next.acceptAndExecute(frameValue, selfValue_, fromValue_);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "initializeCopyNull(RubyArray, RubyArray)", value = ArrayNodes.InitializeCopyNode.class)
            private static final class InitializeCopyNullNode_ extends BaseNode_ {

                InitializeCopyNullNode_(InitializeCopyNodeGen root) {
                    // Depths 1 to 5 on the specialization links follow the order in which
                    // createNext checks their guards.
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object selfValue_, Object fromValue_) {
                    if (selfValue_ instanceof RubyArray && fromValue_ instanceof RubyArray) {
                        RubyArray selfValue = (RubyArray) selfValue_;
                        RubyArray fromValue = (RubyArray) fromValue_;
                        if (ArrayGuards.isOtherNull(selfValue, fromValue)) {
                            return root.initializeCopyNull(selfValue, fromValue);
                        }
                    }
                    // When the guard no longer holds, for example because the source array's
                    // storage kind changed since this link was installed, the call moves on down
                    // the chain instead of running the wrong copy handler.
                    return next.acceptAndExecute(frameValue, selfValue_, fromValue_);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new InitializeCopyNullNode_(root);
                }
            }

            @GeneratedBy(methodName = "initializeCopyIntegerFixnum(RubyArray, RubyArray)", value = ArrayNodes.InitializeCopyNode.class)
            private static final class InitializeCopyIntegerFixnumNode_ extends BaseNode_ {

                InitializeCopyIntegerFixnumNode_(InitializeCopyNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object selfValue_, Object fromValue_) {
                    if (selfValue_ instanceof RubyArray && fromValue_ instanceof RubyArray) {
                        RubyArray selfValue = (RubyArray) selfValue_;
                        RubyArray fromValue = (RubyArray) fromValue_;
                        if (ArrayGuards.isOtherIntegerFixnum(selfValue, fromValue)) {
                            return root.initializeCopyIntegerFixnum(selfValue, fromValue);
                        }
                    }
                    return next.acceptAndExecute(frameValue, selfValue_, fromValue_);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new InitializeCopyIntegerFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "initializeCopyLongFixnum(RubyArray, RubyArray)", value = ArrayNodes.InitializeCopyNode.class)
            private static final class InitializeCopyLongFixnumNode_ extends BaseNode_ {

                InitializeCopyLongFixnumNode_(InitializeCopyNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object selfValue_, Object fromValue_) {
                    if (selfValue_ instanceof RubyArray && fromValue_ instanceof RubyArray) {
                        RubyArray selfValue = (RubyArray) selfValue_;
                        RubyArray fromValue = (RubyArray) fromValue_;
                        if (ArrayGuards.isOtherLongFixnum(selfValue, fromValue)) {
                            return root.initializeCopyLongFixnum(selfValue, fromValue);
                        }
                    }
                    return next.acceptAndExecute(frameValue, selfValue_, fromValue_);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new InitializeCopyLongFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "initializeCopyFloat(RubyArray, RubyArray)", value = ArrayNodes.InitializeCopyNode.class)
            private static final class InitializeCopyFloatNode_ extends BaseNode_ {

                InitializeCopyFloatNode_(InitializeCopyNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object selfValue_, Object fromValue_) {
                    if (selfValue_ instanceof RubyArray && fromValue_ instanceof RubyArray) {
                        RubyArray selfValue = (RubyArray) selfValue_;
                        RubyArray fromValue = (RubyArray) fromValue_;
                        if (ArrayGuards.isOtherFloat(selfValue, fromValue)) {
                            return root.initializeCopyFloat(selfValue, fromValue);
                        }
                    }
                    return next.acceptAndExecute(frameValue, selfValue_, fromValue_);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new InitializeCopyFloatNode_(root);
                }
            }

            @GeneratedBy(methodName = "initializeCopyObject(RubyArray, RubyArray)", value = ArrayNodes.InitializeCopyNode.class)
            private static final class InitializeCopyObjectNode_ extends BaseNode_ {

                InitializeCopyObjectNode_(InitializeCopyNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object selfValue_, Object fromValue_) {
                    if (selfValue_ instanceof RubyArray && fromValue_ instanceof RubyArray) {
                        RubyArray selfValue = (RubyArray) selfValue_;
                        RubyArray fromValue = (RubyArray) fromValue_;
                        if (ArrayGuards.isOtherObject(selfValue, fromValue)) {
                            return root.initializeCopyObject(selfValue, fromValue);
                        }
                    }
                    return next.acceptAndExecute(frameValue, selfValue_, fromValue_);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new InitializeCopyObjectNode_(root);
                }
            }
        }
    }
}
