package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.UndefinedPlaceholder;
import org.jruby.truffle.runtime.core.RubyArray;

/**
 * Holds the node factories for array operations. Only the pop node's factory is defined here.
 */
@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.PopNode.class)
    public static final class PopNodeFactory extends NodeFactoryBase<ArrayNodes.PopNode> {

        /**
         * Pop node that builds its own chain of specialization nodes from the argument types it
         * has seen. The first child gives the array and the second the count. Each specialization
         * checks its own guard and passes anything it does not handle to the next node in the
         * chain.
         */
        @GeneratedBy(ArrayNodes.PopNode.class)
        public static final class PopNodeGen extends ArrayNodes.PopNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            /**
             * The exclude flags are compilation-final: set once and never cleared. A true flag
             * stops the matching in-bounds specialization from being created again for this node.
             * Each flag is set either when that in-bounds variant throws
             * UnexpectedResultException, or when the general variant for the same array kind is
             * created.
             */
            @CompilerDirectives.CompilationFinal
            private boolean excludePopIntegerFixnumInBounds_;
            @CompilerDirectives.CompilationFinal
            private boolean excludePopLongFixnumInBounds_;
            @CompilerDirectives.CompilationFinal
            private boolean excludePopFloatInBounds_;
            @CompilerDirectives.CompilationFinal
            private boolean excludePopIntegerFixnumInBoundsWithNum_;
            @CompilerDirectives.CompilationFinal
            private boolean excludePopLongFixnumInBoundsWithNum_;
            @CompilerDirectives.CompilationFinal
            private boolean excludePopFloatInBoundsWithNum_;
            @CompilerDirectives.CompilationFinal
            private boolean excludePopIntegerFixnumInBoundsWithNumObj_;
            @CompilerDirectives.CompilationFinal
            private boolean excludePopLongFixnumInBoundsWithNumObj_;
            @CompilerDirectives.CompilationFinal
            private boolean excludePopFloatInBoundsWithNumObj_;

            /**
             * Common base for every node in the pop chain. Each one reads its children through the
             * root so that all specializations share the same two argument nodes.
             */
            @GeneratedBy(value = ArrayNodes.PopNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {
                protected final PopNodeGen root;

                /**
                 * The index fixes this node's place in the specialization chain. The uninitialized
                 * node uses Integer.MAX_VALUE, the polymorphic node 0, and the specializations 1
                 * to 8 in the order they are tried.
                 */
                BaseNode_(PopNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                /**
                 * Evaluates the array argument before the count argument, then dispatches both
                 * values through the chain. Swapping the two execute calls would change the order
                 * in which their side effects happen.
                 */
                @Override
                public Object executeGeneric(Frame frame) {
                    Object arrayValue = root.arguments0_.execute((VirtualFrame) frame);
                    Object numValue = root.arguments1_.execute((VirtualFrame) frame);
                    return acceptAndExecute(frame, arrayValue, numValue);
                }

                /**
                 * Picks the specialization to add for the given values. Returns null when
                 * arrayValue is not a RubyArray, or when no guard matches. Every branch calls
                 * transferToInterpreterAndInvalidate before changing the chain, so compiled code
                 * built on the old chain is discarded. For each array kind, the in-bounds variant
                 * is chosen first unless it has been excluded.
                 */
                protected final SpecializationNode createNext(Frame frame, Object arrayValue, Object numValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray array = (RubyArray) arrayValue;
                        // An UndefinedPlaceholder as numValue selects the count-less variants.
                        if (numValue instanceof UndefinedPlaceholder) {
                            // An array that is null or empty always goes to popNil, whatever its
                            // storage kind. This check has to stay ahead of the kind checks.
                            if (ArrayGuards.isNullOrEmpty(array)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return PopNilNode_.create(root);
                            }
                            if (ArrayGuards.isIntegerFixnum(array) && (!(root.excludePopIntegerFixnumInBounds_))) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return PopIntegerFixnumInBoundsNode_.create(root);
                            }
                            // Reached only when the in-bounds variant is excluded. Setting the
                            // flag here as well keeps the in-bounds variant from being recreated
                            // later next to the general one.
                            if (ArrayGuards.isIntegerFixnum(array)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                root.excludePopIntegerFixnumInBounds_ = true;
                                return PopIntegerFixnumNode_.create(root);
                            }
                            if (ArrayGuards.isLongFixnum(array) && (!(root.excludePopLongFixnumInBounds_))) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return PopLongFixnumInBoundsNode_.create(root);
                            }
                            if (ArrayGuards.isLongFixnum(array)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                root.excludePopLongFixnumInBounds_ = true;
                                return PopLongFixnumNode_.create(root);
                            }
                            if (ArrayGuards.isFloat(array) && (!(root.excludePopFloatInBounds_))) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return PopFloatInBoundsNode_.create(root);
                            }
                            if (ArrayGuards.isFloat(array)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                root.excludePopFloatInBounds_ = true;
                                return PopFloatNode_.create(root);
                            }
                            // Object storage has no in-bounds variant and no exclude flag.
                            if (ArrayGuards.isObject(array)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return PopObjectNode_.create(root);
                            }
                        }
                        // A null or empty array with any count other than the placeholder goes to
                        // the nil-with-count variant. Because this check comes first, empty arrays
                        // never reach the Integer or object-count branches below.
                        if (ArrayGuards.isNullOrEmpty(array) && (!(root.isUndefinedPlaceholder(numValue)))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return PopNilWithNumNode_.create(root);
                        }
                        // An Integer count selects the WithNum variants. Any other non-placeholder
                        // count falls through to the WithNumObj variants further down.
                        if (numValue instanceof Integer) {
                            if (ArrayGuards.isIntegerFixnum(array) && (!(root.excludePopIntegerFixnumInBoundsWithNum_))) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return PopIntegerFixnumInBoundsWithNumNode_.create(root);
                            }
                            if (ArrayGuards.isIntegerFixnum(array)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                root.excludePopIntegerFixnumInBoundsWithNum_ = true;
                                return PopIntegerFixnumWithNumNode_.create(root);
                            }
                            if (ArrayGuards.isLongFixnum(array) && (!(root.excludePopLongFixnumInBoundsWithNum_))) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return PopLongFixnumInBoundsWithNumNode_.create(root);
                            }
                            if (ArrayGuards.isLongFixnum(array)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                root.excludePopLongFixnumInBoundsWithNum_ = true;
                                return PopLongFixnumWithNumNode_.create(root);
                            }
                            if (ArrayGuards.isFloat(array) && (!(root.excludePopFloatInBoundsWithNum_))) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return PopFloatInBoundsWithNumNode_.create(root);
                            }
                            if (ArrayGuards.isFloat(array)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                root.excludePopFloatInBoundsWithNum_ = true;
                                return PopFloatWithNumNode_.create(root);
                            }
                            if (ArrayGuards.isObject(array)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return PopObjectWithNumNode_.create(root);
                            }
                        }
                        // The WithNumObj variants take counts that are neither Integer nor the
                        // placeholder. Each guard repeats both checks because control also reaches
                        // here when the Integer branch above found no matching array kind.
                        if (ArrayGuards.isIntegerFixnum(array) && (!(root.isInteger(numValue))) && (!(root.isUndefinedPlaceholder(numValue))) && (!(root.excludePopIntegerFixnumInBoundsWithNumObj_))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return PopIntegerFixnumInBoundsWithNumObjNode_.create(root);
                        }
                        if (ArrayGuards.isIntegerFixnum(array) && (!(root.isInteger(numValue))) && (!(root.isUndefinedPlaceholder(numValue)))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            root.excludePopIntegerFixnumInBoundsWithNumObj_ = true;
                            return PopIntegerFixnumWithNumObjNode_.create(root);
                        }
                        if (ArrayGuards.isLongFixnum(array) && (!(root.isInteger(numValue))) && (!(root.isUndefinedPlaceholder(numValue))) && (!(root.excludePopLongFixnumInBoundsWithNumObj_))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return PopLongFixnumInBoundsWithNumObjNode_.create(root);
                        }
                        if (ArrayGuards.isLongFixnum(array) && (!(root.isInteger(numValue))) && (!(root.isUndefinedPlaceholder(numValue)))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            root.excludePopLongFixnumInBoundsWithNumObj_ = true;
                            return PopLongFixnumWithNumObjNode_.create(root);
                        }
                        if (ArrayGuards.isFloat(array) && (!(root.isInteger(numValue))) && (!(root.isUndefinedPlaceholder(numValue))) && (!(root.excludePopFloatInBoundsWithNumObj_))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return PopFloatInBoundsWithNumObjNode_.create(root);
                        }
                        if (ArrayGuards.isFloat(array) && (!(root.isInteger(numValue))) && (!(root.isUndefinedPlaceholder(numValue)))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            root.excludePopFloatInBoundsWithNumObj_ = true;
                            return PopFloatWithNumObjNode_.create(root);
                        }
                        if (ArrayGuards.isObject(array) && (!(root.isInteger(numValue))) && (!(root.isUndefinedPlaceholder(numValue)))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return PopObjectWithNumObjNode_.create(root);
                        }
                    }
                    // No specialization matches these values.
                    return null;
                }

                /**
                 * Polymorphic head node, used once the chain holds more than one specialization.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(value = ArrayNodes.PopNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                /**
                 * Integer.MAX_VALUE keeps this node at the end of the chain, so it only runs when
                 * every specialization's guard has failed.
                 */
                UninitializedNode_(PopNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue_, Object numValue_) {
                    return uninitialized(frame, arrayValue_, numValue_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(value = ArrayNodes.PopNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PopNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Merges the new specialization into the chain and keeps this node as the
                 * polymorphic head.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arrayValue, Object numValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arrayValue, numValue));
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue_, Object numValue_) {
                    return next.acceptAndExecute(frame, arrayValue_, numValue_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Handles a null or empty array when no count is given.
             */
            @GeneratedBy(methodName = "popNil(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.PopNode.class)
            private static final class PopNilNode_ extends BaseNode_ {

                PopNilNode_(PopNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue_, Object numValue_) {
                    if (arrayValue_ instanceof RubyArray && numValue_ instanceof UndefinedPlaceholder) {
                        RubyArray array = (RubyArray) arrayValue_;
                        UndefinedPlaceholder num = (UndefinedPlaceholder) numValue_;
                        if (ArrayGuards.isNullOrEmpty(array)) {
                            return root.popNil((VirtualFrame) frame, array, num);
                        }
                    }
                    return next.acceptAndExecute(frame, arrayValue_, numValue_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopNilNode_(root);
                }
            }

            @GeneratedBy(methodName = "popIntegerFixnumInBounds(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.PopNode.class)
            private static final class PopIntegerFixnumInBoundsNode_ extends BaseNode_ {

                PopIntegerFixnumInBoundsNode_(PopNodeGen root) {
                    super(root, 2);
                }

                /**
                 * When the general integer-fixnum variant joins the chain, this in-bounds node is
                 * dropped, because the general variant accepts every value this one accepts.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arrayValue, Object numValue) {
                    if (newNode.getClass() == PopIntegerFixnumNode_.class) {
                        removeSame("Contained by popIntegerFixnum(VirtualFrame, RubyArray, UndefinedPlaceholder)");
                    }
                    return super.merge(newNode, frame, arrayValue, numValue);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue_, Object numValue_) {
                    if (arrayValue_ instanceof RubyArray && numValue_ instanceof UndefinedPlaceholder) {
                        RubyArray array = (RubyArray) arrayValue_;
                        UndefinedPlaceholder num = (UndefinedPlaceholder) numValue_;
                        if (ArrayGuards.isIntegerFixnum(array)) {
                            // popIntegerFixnumInBounds signals that it cannot give a result by
                            // throwing UnexpectedResultException.
                            try {
                                return root.popIntegerFixnumInBounds((VirtualFrame) frame, array, num);
                            } catch (UnexpectedResultException ex) {
                                // The flag must be set before remove re-specializes. Otherwise
                                // createNext would pick this in-bounds variant again and could
                                // loop on the same input.
                                root.excludePopIntegerFixnumInBounds_ = true;
                                return remove("threw rewrite exception", frame, array, num);
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arrayValue_, numValue_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopIntegerFixnumInBoundsNode_(root);
                }
            }

            @GeneratedBy(methodName = "popIntegerFixnum(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.PopNode.class)
            private static final class PopIntegerFixnumNode_ extends BaseNode_ {

                PopIntegerFixnumNode_(PopNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue_, Object numValue_) {
                    if (arrayValue_ instanceof RubyArray && numValue_ instanceof UndefinedPlaceholder) {
                        RubyArray array = (RubyArray) arrayValue_;
                        UndefinedPlaceholder num = (UndefinedPlaceholder) numValue_;
                        // General integer-fixnum pop with no count and no in-bounds assumption.
                        if (ArrayGuards.isIntegerFixnum(array)) {
                            return root.popIntegerFixnum((VirtualFrame) frame, array, num);
                        }
                    }
                    return next.acceptAndExecute(frame, arrayValue_, numValue_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopIntegerFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "popLongFixnumInBounds(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.PopNode.class)
            private static final class PopLongFixnumInBoundsNode_ extends BaseNode_ {

                PopLongFixnumInBoundsNode_(PopNodeGen root) {
                    super(root, 4);
                }

                /**
                 * When the general long-fixnum variant is added, this node is removed because that
                 * variant covers it.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arrayValue, Object numValue) {
                    if (newNode.getClass() == PopLongFixnumNode_.class) {
                        removeSame("Contained by popLongFixnum(VirtualFrame, RubyArray, UndefinedPlaceholder)");
                    }
                    return super.merge(newNode, frame, arrayValue, numValue);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue_, Object numValue_) {
                    if (arrayValue_ instanceof RubyArray && numValue_ instanceof UndefinedPlaceholder) {
                        RubyArray array = (RubyArray) arrayValue_;
                        UndefinedPlaceholder num = (UndefinedPlaceholder) numValue_;
                        if (ArrayGuards.isLongFixnum(array)) {
                            try {
                                return root.popLongFixnumInBounds((VirtualFrame) frame, array, num);
                            } catch (UnexpectedResultException ex) {
                                // Excluded before remove, so re-specialization picks
                                // popLongFixnum.
                                root.excludePopLongFixnumInBounds_ = true;
                                return remove("threw rewrite exception", frame, array, num);
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arrayValue_, numValue_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopLongFixnumInBoundsNode_(root);
                }
            }

            @GeneratedBy(methodName = "popLongFixnum(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.PopNode.class)
            private static final class PopLongFixnumNode_ extends BaseNode_ {

                PopLongFixnumNode_(PopNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue_, Object numValue_) {
                    if (arrayValue_ instanceof RubyArray && numValue_ instanceof UndefinedPlaceholder) {
                        RubyArray array = (RubyArray) arrayValue_;
                        UndefinedPlaceholder num = (UndefinedPlaceholder) numValue_;
                        // General long-fixnum pop with no in-bounds assumption.
                        if (ArrayGuards.isLongFixnum(array)) {
                            return root.popLongFixnum((VirtualFrame) frame, array, num);
                        }
                    }
                    return next.acceptAndExecute(frame, arrayValue_, numValue_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopLongFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "popFloatInBounds(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.PopNode.class)
            private static final class PopFloatInBoundsNode_ extends BaseNode_ {

                PopFloatInBoundsNode_(PopNodeGen root) {
                    super(root, 6);
                }

                /**
                 * When the general float variant is added, this node is removed because that
                 * variant covers it.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arrayValue, Object numValue) {
                    if (newNode.getClass() == PopFloatNode_.class) {
                        removeSame("Contained by popFloat(VirtualFrame, RubyArray, UndefinedPlaceholder)");
                    }
                    return super.merge(newNode, frame, arrayValue, numValue);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue_, Object numValue_) {
                    if (arrayValue_ instanceof RubyArray && numValue_ instanceof UndefinedPlaceholder) {
                        RubyArray array = (RubyArray) arrayValue_;
                        UndefinedPlaceholder num = (UndefinedPlaceholder) numValue_;
                        if (ArrayGuards.isFloat(array)) {
                            try {
                                return root.popFloatInBounds((VirtualFrame) frame, array, num);
                            } catch (UnexpectedResultException ex) {
                                // Excluded before remove, so re-specialization picks popFloat.
                                root.excludePopFloatInBounds_ = true;
                                return remove("threw rewrite exception", frame, array, num);
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arrayValue_, numValue_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopFloatInBoundsNode_(root);
                }
            }

            @GeneratedBy(methodName = "popFloat(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.PopNode.class)
            private static final class PopFloatNode_ extends BaseNode_ {

                PopFloatNode_(PopNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue_, Object numValue_) {
                    if (arrayValue_ instanceof RubyArray && numValue_ instanceof UndefinedPlaceholder) {
                        RubyArray array = (RubyArray) arrayValue_;
                        UndefinedPlaceholder num = (UndefinedPlaceholder) numValue_;
                        // General float pop with no in-bounds assumption.
                        if (ArrayGuards.isFloat(array)) {
                            return root.popFloat((VirtualFrame) frame, array, num);
                        }
                    }
                    return next.acceptAndExecute(frame, arrayValue_, numValue_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopFloatNode_(root);
                }
            }

            @GeneratedBy(methodName = "popObject(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.PopNode.class)
            private static final class PopObjectNode_ extends BaseNode_ {

                PopObjectNode_(PopNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue_, Object numValue_) {
                    if (arrayValue_ instanceof RubyArray && numValue_ instanceof UndefinedPlaceholder) {
                        RubyArray array = (RubyArray) arrayValue_;
                        UndefinedPlaceholder num = (UndefinedPlaceholder) numValue_;
                        // Object-storage pop with no count. It has no in-bounds variant.
                        if (ArrayGuards.isObject(array)) {
                            return root.popObject((VirtualFrame) frame, array, num);
                        }
                    }
                    return next.acceptAndExecute(frame, arrayValue_, numValue_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopObjectNode_(root);
                }
            }
        }
    }
}
