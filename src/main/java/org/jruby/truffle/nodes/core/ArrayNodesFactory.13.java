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
import org.jruby.truffle.runtime.core.RubySymbol;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.InjectNode.class)
    public static final class InjectNodeFactory extends NodeFactoryBase<ArrayNodes.InjectNode> {

        private static InjectNodeFactory injectNodeFactoryInstance;

        private InjectNodeFactory() {
            // Declares the three child node types and the single constructor signature accepted by
            // createNode.
            super(ArrayNodes.InjectNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.InjectNode createNode(Object... arguments) {
            // Exactly three arguments are accepted. Each may be null or of the declared type, and
            // any other shape throws.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory is created on the first request and the same instance is returned after
         * that.
         */
        public static NodeFactory<ArrayNodes.InjectNode> getInstance() {
            if (injectNodeFactoryInstance == null) {
                injectNodeFactoryInstance = new InjectNodeFactory();
            }
            return injectNodeFactoryInstance;
        }

        /**
         * The array is passed as is; the node reads its first three entries.
         */
        public static ArrayNodes.InjectNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InjectNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.InjectNode.class)
        public static final class InjectNodeGen extends ArrayNodes.InjectNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private RubyNode arguments2_;
            @Node.Child
            private BaseNode_ specialization_;

            private InjectNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing or extra entries are not rejected. Children beyond the array's length,
                // or all three when the array is null, are left null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every instance starts uninitialized. The first execution chooses a
                // specialization from the actual values.
                this.specialization_ = InjectNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric((VirtualFrame) frameValue);
            }

            public NodeCost getCost() {
                // Cost is reported by whichever specialization is currently installed, so it
                // changes as the node specializes.
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Specialization nodes keep a final reference to their root. The copied chain is
                // updated to point at the copy rather than at the node it was copied from.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.InjectNode.class)
            private static abstract class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final InjectNodeGen root;

                BaseNode_(InjectNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Returns the children in the same order as the arguments passed to the
                 * specializations.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // All three children are evaluated in this order before any dispatch, even
                    // when no specialization will match the values.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    Object arguments2Value_ = root.arguments2_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Guards are tried in a fixed order: a block with integer, long, float or object
                 * storage first, and only then the symbol form with no block. The first one that
                 * holds picks the specialization. A block with storage matching none of the four
                 * falls through to the symbol check, which needs an undefined third argument, so
                 * it ends in null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments2Value instanceof RubyProc) {
                            if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                                // The node tree is about to be rewritten, so execution leaves
                                // compiled code and any code compiled against the old tree is
                                // invalidated.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.InjectNodeFactory.InjectNodeGen.InjectIntegerFixnumNode_.create(root);
                            } else if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.InjectNodeFactory.InjectNodeGen.InjectLongFixnumNode_.create(root);
                            } else if (ArrayGuards.isFloat(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.InjectNodeFactory.InjectNodeGen.InjectFloatNode_.create(root);
                            } else if (ArrayGuards.isObject(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.InjectNodeFactory.InjectNodeGen.InjectObjectNode_.create(root);
                            }
                        }
                        // The symbol form has no storage guard, so it serves arrays of any
                        // storage.
                        if (arguments1Value instanceof RubySymbol && arguments2Value instanceof UndefinedPlaceholder) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return ArrayNodesFactory.InjectNodeFactory.InjectNodeGen.InjectNode_.create(root);
                        }
                    }
                    // Null means no specialization accepts these values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(ArrayNodes.InjectNode.class)
            private final static class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InjectNodeGen root) {
                    // The largest index keeps the uninitialized node at the end of the chain,
                    // behind every specialization already installed.
                    super(root, Integer.MAX_VALUE);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InjectNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.InjectNode.class)
            private final static class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InjectNodeGen root) {
                    // Index 0 keeps the polymorphic node ahead of the specializations it delegates
                    // to.
                    super(root, 0);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public final SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The newly chosen specialization is merged into the existing chain rather
                    // than replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                static BaseNode_ create(InjectNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "injectIntegerFixnum(VirtualFrame, RubyArray, Object, RubyProc)", value = ArrayNodes.InjectNode.class)
            private final static class InjectIntegerFixnumNode_ extends BaseNode_ {

                InjectIntegerFixnumNode_(InjectNodeGen root) {
                    // Indices 1 to 5 follow the order in which createNext tries the guards.
                    super(root, 1);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyArray && arguments2Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments2Value_ = (RubyProc) arguments2Value;
                        // The same node can see arrays with different storage, so the storage
                        // guard is checked again on every call. A failed check hands the values to
                        // the next node in the chain rather than throwing.
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                            return root.injectIntegerFixnum((VirtualFrame) frameValue, arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }
                    // Reached when the receiver is not an array, the block is not a proc, or the
                    // storage guard fails.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InjectNodeGen root) {
                    return new InjectIntegerFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "injectLongFixnum(VirtualFrame, RubyArray, Object, RubyProc)", value = ArrayNodes.InjectNode.class)
            private final static class InjectLongFixnumNode_ extends BaseNode_ {

                InjectLongFixnumNode_(InjectNodeGen root) {
                    super(root, 2);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyArray && arguments2Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments2Value_ = (RubyProc) arguments2Value;
                        if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                            return root.injectLongFixnum((VirtualFrame) frameValue, arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InjectNodeGen root) {
                    return new InjectLongFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "injectFloat(VirtualFrame, RubyArray, Object, RubyProc)", value = ArrayNodes.InjectNode.class)
            private final static class InjectFloatNode_ extends BaseNode_ {

                InjectFloatNode_(InjectNodeGen root) {
                    super(root, 3);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyArray && arguments2Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments2Value_ = (RubyProc) arguments2Value;
                        if (ArrayGuards.isFloat(arguments0Value_)) {
                            return root.injectFloat((VirtualFrame) frameValue, arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InjectNodeGen root) {
                    return new InjectFloatNode_(root);
                }
            }

            @GeneratedBy(methodName = "injectObject(VirtualFrame, RubyArray, Object, RubyProc)", value = ArrayNodes.InjectNode.class)
            private final static class InjectObjectNode_ extends BaseNode_ {

                InjectObjectNode_(InjectNodeGen root) {
                    super(root, 4);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyArray && arguments2Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments2Value_ = (RubyProc) arguments2Value;
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            return root.injectObject((VirtualFrame) frameValue, arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InjectNodeGen root) {
                    return new InjectObjectNode_(root);
                }
            }

            @GeneratedBy(methodName = "inject(VirtualFrame, RubyArray, RubySymbol, UndefinedPlaceholder)", value = ArrayNodes.InjectNode.class)
            private final static class InjectNode_ extends BaseNode_ {

                InjectNode_(InjectNodeGen root) {
                    super(root, 5);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Only the types are checked here. The symbol variant applies to any array
                    // storage.
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubySymbol && arguments2Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubySymbol arguments1Value_ = (RubySymbol) arguments1Value;
                        UndefinedPlaceholder arguments2Value_ = (UndefinedPlaceholder) arguments2Value;
                        return root.inject((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InjectNodeGen root) {
                    return new InjectNode_(root);
                }
            }
        }
    }
}
