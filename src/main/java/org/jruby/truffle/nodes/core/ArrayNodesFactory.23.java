package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.UndefinedPlaceholder;
import org.jruby.truffle.runtime.core.RubyArray;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.ShiftNode.class)
    public static final class ShiftNodeFactory extends NodeFactoryBase<ArrayNodes.ShiftNode> {

        @GeneratedBy(ArrayNodes.ShiftNode.class)
        public static final class ShiftNodeGen extends ArrayNodes.ShiftNode implements SpecializedNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Set once an in-bounds shift throws UnexpectedResultException. While it is set,
             * createNext never picks the in-bounds variant again for this node and picks the
             * general shiftIntegerFixnum instead. The flag is CompilationFinal, so it is only
             * written after transferring to the interpreter.
             */
            @CompilerDirectives.CompilationFinal private boolean excludeShiftIntegerFixnumInBounds_;
            @CompilerDirectives.CompilationFinal private boolean excludeShiftLongFixnumInBounds_;
            @CompilerDirectives.CompilationFinal private boolean excludeShiftFloatInBounds_;
            @CompilerDirectives.CompilationFinal private boolean excludePopIntegerFixnumInBoundsWithNum_;
            @CompilerDirectives.CompilationFinal private boolean excludeShiftLongFixnumInBoundsWithNum_;
            @CompilerDirectives.CompilationFinal private boolean excludeShiftFloatInBoundsWithNum_;
            @CompilerDirectives.CompilationFinal private boolean excludeShiftIntegerFixnumInBoundsWithNumObj_;
            @CompilerDirectives.CompilationFinal private boolean excludeShiftLongFixnumInBoundsWithNumObj_;
            @CompilerDirectives.CompilationFinal private boolean excludeShiftFloatInBoundsWithNumObj_;
            @Node.Child private BaseNode_ specialization_;

            private ShiftNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or short arguments array leaves the matching child null.
                // executeGeneric reads both children without checking, so only executeShift works
                // on a node built that way.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized. The first execution specializes it through
                // createNext.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // This entry point evaluates both child nodes first. executeShift below takes
                // values that have already been evaluated.
                return this.specialization_.executeGeneric(frameValue);
            }

            @Override
            public Object executeShift(VirtualFrame frameValue, RubyArray arguments0Value, Object arguments1Value) {
                return this.specialization_.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
            }

            public NodeCost getCost() {
                // The reported cost is the cost of the current head of the specialization chain,
                // so it changes as the node specializes.
                return this.specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The root reference inside the specialization nodes is final, so after copying it
                // is repointed. Otherwise the copied chain would read and write the exclude flags
                // and children of the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.ShiftNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {
                protected final ShiftNodeGen root;

                BaseNode_(ShiftNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // This order must match executeGeneric: the receiver array comes first, then
                    // the optional count.
                    return new Node[]{this.root.arguments0_, this.root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // The cast relies on the frame reaching here through execute, which only
                    // passes a VirtualFrame.
                    Object arguments0Value_ = this.root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute((VirtualFrame) frameValue);
                    return this.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * This picks the first specialization whose guards accept the values. The order of
                 * the checks below decides which one wins when several would match.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof UndefinedPlaceholder) {
                            // The empty check must come before the typed checks. An empty array of
                            // any storage kind then resolves to shiftNil, and the typed in-bounds
                            // variants below only ever see non-empty arrays.
                            if (ArrayGuards.isNullOrEmpty(arguments0Value_)) {
                                // Every branch invalidates compiled code before it writes an
                                // exclude flag or returns a new node. Compiled code may have
                                // folded the CompilationFinal flags and the current chain as
                                // constants.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftNilNode_.create(this.root);
                            }
                            if (ArrayGuards.isIntegerFixnum(arguments0Value_) && !this.root.excludeShiftIntegerFixnumInBounds_) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftIntegerFixnumInBoundsNode_.create(this.root);
                            }
                            if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                // Choosing the general variant also sets the exclude flag. That
                                // keeps a later createNext from adding the narrower in-bounds node
                                // next to it, and merge in ShiftIntegerFixnumInBoundsNode_ removes
                                // an in-bounds node that is already in the chain.
                                this.root.excludeShiftIntegerFixnumInBounds_ = true;
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftIntegerFixnumNode_.create(this.root);
                            }
                            if (ArrayGuards.isLongFixnum(arguments0Value_) && !this.root.excludeShiftLongFixnumInBounds_) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftLongFixnumInBoundsNode_.create(this.root);
                            }
                            if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                this.root.excludeShiftLongFixnumInBounds_ = true;
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftLongFixnumNode_.create(this.root);
                            }
                            if (ArrayGuards.isFloat(arguments0Value_) && !this.root.excludeShiftFloatInBounds_) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftFloatInBoundsNode_.create(this.root);
                            }
                            if (ArrayGuards.isFloat(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                this.root.excludeShiftFloatInBounds_ = true;
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftFloatNode_.create(this.root);
                            }
                            if (ArrayGuards.isObject(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftObjectNode_.create(this.root);
                            }
                        }
                        // This check runs for every second argument that is not the placeholder,
                        // so an empty array with any count goes to shiftNilWithNum before the
                        // Integer and object-count branches are tried.
                        if (ArrayGuards.isNullOrEmpty(arguments0Value_) && !this.root.isUndefinedPlaceholder(arguments1Value)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftNilWithNumNode_.create(this.root);
                        }
                        // An Integer count picks the WithNum variants. Any other non-placeholder
                        // count falls through to the WithNumObj variants below. The names,
                        // including the Pop prefix on the integer-storage case, are the method
                        // names as declared.
                        if (arguments1Value instanceof Integer) {
                            if (ArrayGuards.isIntegerFixnum(arguments0Value_) && !this.root.excludePopIntegerFixnumInBoundsWithNum_) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.PopIntegerFixnumInBoundsWithNumNode_.create(this.root);
                            }
                            if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                this.root.excludePopIntegerFixnumInBoundsWithNum_ = true;
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.PopIntegerFixnumWithNumNode_.create(this.root);
                            }
                            if (ArrayGuards.isLongFixnum(arguments0Value_) && !this.root.excludeShiftLongFixnumInBoundsWithNum_) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftLongFixnumInBoundsWithNumNode_.create(this.root);
                            }
                            if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                this.root.excludeShiftLongFixnumInBoundsWithNum_ = true;
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftLongFixnumWithNumNode_.create(this.root);
                            }
                            if (ArrayGuards.isFloat(arguments0Value_) && !this.root.excludeShiftFloatInBoundsWithNum_) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftFloatInBoundsWithNumNode_.create(this.root);
                            }
                            if (ArrayGuards.isFloat(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                this.root.excludeShiftFloatInBoundsWithNum_ = true;
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftFloatWithNumNode_.create(this.root);
                            }
                            if (ArrayGuards.isObject(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftObjectWithNumNode_.create(this.root);
                            }
                        }
                        // isInteger and isUndefinedPlaceholder are tested again here because this
                        // block is reached for every non-empty array, including ones whose count
                        // was an Integer of an unmatched storage kind.
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_) && !this.root.isInteger(arguments1Value) && !this.root.isUndefinedPlaceholder(arguments1Value) && !this.root.excludeShiftIntegerFixnumInBoundsWithNumObj_) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftIntegerFixnumInBoundsWithNumObjNode_.create(this.root);
                        }
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_) && !this.root.isInteger(arguments1Value) && !this.root.isUndefinedPlaceholder(arguments1Value)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            this.root.excludeShiftIntegerFixnumInBoundsWithNumObj_ = true;
                            return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftIntegerFixnumWithNumObjNode_.create(this.root);
                        }
                        if (ArrayGuards.isLongFixnum(arguments0Value_) && !this.root.isInteger(arguments1Value) && !this.root.isUndefinedPlaceholder(arguments1Value) && !this.root.excludeShiftLongFixnumInBoundsWithNumObj_) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftLongFixnumInBoundsWithNumObjNode_.create(this.root);
                        }
                        if (ArrayGuards.isLongFixnum(arguments0Value_) && !this.root.isInteger(arguments1Value) && !this.root.isUndefinedPlaceholder(arguments1Value)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            this.root.excludeShiftLongFixnumInBoundsWithNumObj_ = true;
                            return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftLongFixnumWithNumObjNode_.create(this.root);
                        }
                        if (ArrayGuards.isFloat(arguments0Value_) && !this.root.isInteger(arguments1Value) && !this.root.isUndefinedPlaceholder(arguments1Value) && !this.root.excludeShiftFloatInBoundsWithNumObj_) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftFloatInBoundsWithNumObjNode_.create(this.root);
                        }
                        if (ArrayGuards.isFloat(arguments0Value_) && !this.root.isInteger(arguments1Value) && !this.root.isUndefinedPlaceholder(arguments1Value)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            this.root.excludeShiftFloatInBoundsWithNumObj_ = true;
                            return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftFloatWithNumObjNode_.create(this.root);
                        }
                        if (ArrayGuards.isObject(arguments0Value_) && !this.root.isInteger(arguments1Value) && !this.root.isUndefinedPlaceholder(arguments1Value)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftObjectWithNumObjNode_.create(this.root);
                        }
                    }
                    // Returning null means no guard matched these values, for example when the
                    // first value is not a RubyArray or the array storage is none of the kinds
                    // tested above.
                    return null;
                }

                /**
                 * Used once the chain holds more than one specialization. From then on calls
                 * dispatch through PolymorphicNode_.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.PolymorphicNode_.create(this.root);
                }
            }

            @GeneratedBy(ArrayNodes.ShiftNode.class)
            private static final class UninitializedNode_ extends ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ {
                UninitializedNode_(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last in the ordering. Specializations
                    // created by createNext go ahead of it, so it only runs when none of them
                    // match.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This reaches the uninitialized path, which specializes the node for these
                    // values and executes them.
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ create(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    return new ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.ShiftNode.class)
            private static final class PolymorphicNode_ extends ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ {
                PolymorphicNode_(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    // Index 0 puts this node ahead of every specialization. It only forwards to
                    // the chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The ordinary merge runs first, and its result is then folded into the
                    // polymorphic chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This node has no guards of its own and hands every call to the first
                    // specialization behind it.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ create(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    return new ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "shiftNil(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftNilNode_ extends ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ {
                ShiftNilNode_(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    // Indices 1 to 6 follow the order in which createNext tests the no-count
                    // cases: empty first, then integer, long and float, with the in-bounds variant
                    // before its general one.
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Guards are checked again on every call because the chain can hold several
                    // specializations. Values that fail them are passed on to next and are not
                    // handled here.
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        if (ArrayGuards.isNullOrEmpty(arguments0Value_)) {
                            return this.root.shiftNil((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    // Falling through to next lets a later node, or ultimately the uninitialized
                    // node, handle or specialize for these values.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ create(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    return new ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftNilNode_(root);
                }
            }

            @GeneratedBy(methodName = "shiftIntegerFixnumInBounds(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftIntegerFixnumInBoundsNode_ extends ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ {
                ShiftIntegerFixnumInBoundsNode_(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    super(root, 2);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // When the general integer variant joins the chain, this in-bounds node is
                    // redundant, because every value it accepts is also accepted there. It is
                    // removed instead of staying as a dead first check.
                    if (newNode.getClass() == ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftIntegerFixnumNode_.class) {
                        removeSame("Contained by shiftIntegerFixnum(VirtualFrame, RubyArray, UndefinedPlaceholder)");
                    }
                    return super.merge(newNode, frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        // Emptiness is not tested again here. createNext only installs this node
                        // after the empty check failed, but later calls on empty integer arrays
                        // still reach shiftIntegerFixnumInBounds, which may throw to fall back.
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                            try {
                                return this.root.shiftIntegerFixnumInBounds((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                            } catch (UnexpectedResultException ex) {
                                this.root.excludeShiftIntegerFixnumInBounds_ = true;
                                return this.remove("threw rewrite exception", frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ create(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    return new ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftIntegerFixnumInBoundsNode_(root);
                }
            }

            @GeneratedBy(methodName = "shiftIntegerFixnum(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftIntegerFixnumNode_ extends ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ {
                ShiftIntegerFixnumNode_(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                            return this.root.shiftIntegerFixnum((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ create(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    return new ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftIntegerFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "shiftLongFixnumInBounds(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftLongFixnumInBoundsNode_ extends ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ {
                ShiftLongFixnumInBoundsNode_(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    super(root, 4);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The general long variant accepts everything this node accepts, so this node
                    // is removed when that variant is merged in.
                    if (newNode.getClass() == ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftLongFixnumNode_.class) {
                        removeSame("Contained by shiftLongFixnum(VirtualFrame, RubyArray, UndefinedPlaceholder)");
                    }
                    return super.merge(newNode, frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                            try {
                                return this.root.shiftLongFixnumInBounds((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                            } catch (UnexpectedResultException ex) {
                                this.root.excludeShiftLongFixnumInBounds_ = true;
                                return this.remove("threw rewrite exception", frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ create(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    return new ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftLongFixnumInBoundsNode_(root);
                }
            }

            @GeneratedBy(methodName = "shiftLongFixnum(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftLongFixnumNode_ extends ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ {
                ShiftLongFixnumNode_(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                            return this.root.shiftLongFixnum((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ create(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    return new ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftLongFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "shiftFloatInBounds(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftFloatInBoundsNode_ extends ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ {
                ShiftFloatInBoundsNode_(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    super(root, 6);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The general float variant accepts everything this node accepts, so this node
                    // is removed when that variant is merged in.
                    if (newNode.getClass() == ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftFloatNode_.class) {
                        removeSame("Contained by shiftFloat(VirtualFrame, RubyArray, UndefinedPlaceholder)");
                    }
                    return super.merge(newNode, frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        if (ArrayGuards.isFloat(arguments0Value_)) {
                            try {
                                return this.root.shiftFloatInBounds((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                            } catch (UnexpectedResultException ex) {
                                this.root.excludeShiftFloatInBounds_ = true;
                                return this.remove("threw rewrite exception", frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ create(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    return new ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftFloatInBoundsNode_(root);
                }
            }

        }
    }

}
