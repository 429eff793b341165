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

/**
 * Holds one node factory per specialized node class of ArrayNodes; only each_with_index is present
 * here.
 */
@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.EachWithIndexNode.class)
    public static final class EachWithIndexNodeFactory extends NodeFactoryBase<ArrayNodes.EachWithIndexNode> {

        /**
         * Created lazily on the first getInstance call and then reused for every later call.
         */
        private static EachWithIndexNodeFactory eachWithIndexNodeFactoryInstance;

        private EachWithIndexNodeFactory() {
            // Declares two RubyNode children and a single accepted constructor signature (context,
            // source section, node array). createNode checks its arguments against that same
            // signature.
            super(ArrayNodes.EachWithIndexNode.class, new Class[] {org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class[][] {{org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class}});
        }

        @Override
        public ArrayNodes.EachWithIndexNode createNode(java.lang.Object... arguments) {
            // Each of the three arguments may be null or of the declared type. Any other count or
            // type is rejected rather than cast.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<ArrayNodes.EachWithIndexNode> getInstance() {
            if (eachWithIndexNodeFactoryInstance == null) {
                eachWithIndexNodeFactoryInstance = new EachWithIndexNodeFactory();
            }
            return eachWithIndexNodeFactoryInstance;
        }

        public static ArrayNodes.EachWithIndexNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new EachWithIndexNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.EachWithIndexNode.class)
        public static final class EachWithIndexNodeGen extends ArrayNodes.EachWithIndexNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private EachWithIndexNodeGen.BaseNode_ specialization_;

            private EachWithIndexNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or short argument array leaves that child null. The first execute
                // would then fail when it evaluates the child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized and chooses a specialization only on its first
                // execution, from the values it actually sees.
                this.specialization_ = EachWithIndexNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The plain copy would keep specialization nodes whose root field points at the
                // original node. updateRoot is applied so that the copied chain refers to the copy
                // instead.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.EachWithIndexNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final EachWithIndexNodeGen root;

                BaseNode_(EachWithIndexNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Returns the children in argument order (the receiver array first, then the
                 * block), matching the value order used by executeGeneric.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both children are always evaluated, receiver first, before any
                    // specialization is chosen. This keeps their side effects in source order
                    // whichever path runs.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Chooses the specialization for values no installed node accepted. The guards are
                 * tried in order and the first match wins. A null-store array therefore always
                 * takes eachWithEmpty, even if a later guard would also hold. Returning null means
                 * no specialization fits these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof RubyProc) {
                            // The storage checks are mutually exclusive only as far as ArrayGuards
                            // makes them. Reordering these tests changes which method handles an
                            // array.
                            if (ArrayGuards.isNull(arguments0Value_)) {
                                // Installing a new node changes compiled code, so execution drops
                                // to the interpreter and invalidates that code before the chain is
                                // rewritten.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachWithEmptyNode_.create(root);
                            }
                            if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachWithIndexIntNode_.create(root);
                            }
                            if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachWithIndexLongNode_.create(root);
                            }
                            if (ArrayGuards.isFloat(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachWithIndexDoubleNode_.create(root);
                            }
                            if (ArrayGuards.isObject(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachWithIndexObject0Node_.create(root);
                            }
                        }
                        // Reached for a RubyArray whose second value is the placeholder, which is
                        // used when no block was passed. A RubyProc that matched none of the
                        // storage guards also ends here, fails this test and yields null.
                        if (arguments1Value instanceof UndefinedPlaceholder) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return EachWithIndexObject1Node_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(ArrayNodes.EachWithIndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(EachWithIndexNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node after every concrete
                    // specialization (indices 1 to 6) in the chain. New values therefore only
                    // reach it after all installed nodes have declined them.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Falls back to the uninitialized path, which calls createNext and links the
                    // chosen node into the chain.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachWithIndexNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.EachWithIndexNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(EachWithIndexNodeGen root) {
                    // Index 0 places the polymorphic node ahead of all concrete specializations.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // When another specialization is added, the node is merged into the existing
                    // chain instead of replacing it. Values seen earlier keep their fast paths.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Holds no logic of its own and forwards to the first concrete specialization
                    // in the chain.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachWithIndexNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "eachWithEmpty(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.EachWithIndexNode.class)
            private static final class EachWithEmptyNode_ extends BaseNode_ {

                EachWithEmptyNode_(EachWithIndexNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        // The types alone are not enough. The array's storage is re-checked on
                        // every call because the same array object can change storage between
                        // calls.
                        if (ArrayGuards.isNull(arguments0Value_)) {
                            return root.eachWithEmpty((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    // Values this node declines move to the next node in the chain, eventually
                    // reaching the uninitialized node. That can trigger a respecialization.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachWithIndexNodeGen root) {
                    return new EachWithEmptyNode_(root);
                }
            }

            @GeneratedBy(methodName = "eachWithIndexInt(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.EachWithIndexNode.class)
            private static final class EachWithIndexIntNode_ extends BaseNode_ {

                EachWithIndexIntNode_(EachWithIndexNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                            return root.eachWithIndexInt((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachWithIndexNodeGen root) {
                    return new EachWithIndexIntNode_(root);
                }
            }

            @GeneratedBy(methodName = "eachWithIndexLong(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.EachWithIndexNode.class)
            private static final class EachWithIndexLongNode_ extends BaseNode_ {

                EachWithIndexLongNode_(EachWithIndexNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                            return root.eachWithIndexLong((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachWithIndexNodeGen root) {
                    return new EachWithIndexLongNode_(root);
                }
            }

            @GeneratedBy(methodName = "eachWithIndexDouble(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.EachWithIndexNode.class)
            private static final class EachWithIndexDoubleNode_ extends BaseNode_ {

                EachWithIndexDoubleNode_(EachWithIndexNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isFloat(arguments0Value_)) {
                            return root.eachWithIndexDouble((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachWithIndexNodeGen root) {
                    return new EachWithIndexDoubleNode_(root);
                }
            }

            /**
             * The suffix 0 distinguishes this block-taking overload of eachWithIndexObject from
             * the block-less one below, which has the suffix 1.
             */
            @GeneratedBy(methodName = "eachWithIndexObject(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.EachWithIndexNode.class)
            private static final class EachWithIndexObject0Node_ extends BaseNode_ {

                EachWithIndexObject0Node_(EachWithIndexNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            return root.eachWithIndexObject((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachWithIndexNodeGen root) {
                    return new EachWithIndexObject0Node_(root);
                }
            }

            @GeneratedBy(methodName = "eachWithIndexObject(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.EachWithIndexNode.class)
            private static final class EachWithIndexObject1Node_ extends BaseNode_ {

                EachWithIndexObject1Node_(EachWithIndexNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        // No storage guard applies here. Any RubyArray passed without a block
                        // takes this path, whatever its storage.
                        return root.eachWithIndexObject((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachWithIndexNodeGen root) {
                    return new EachWithIndexObject1Node_(root);
                }
            }
        }
    }
}
