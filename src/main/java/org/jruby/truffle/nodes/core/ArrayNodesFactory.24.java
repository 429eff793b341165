package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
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
import org.jruby.truffle.runtime.core.RubyProc;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.ShiftNode.class)
    public static final class ShiftNodeFactory extends NodeFactoryBase<ArrayNodes.ShiftNode> {

        @GeneratedBy(ArrayNodes.ShiftNode.class)
        public static final class ShiftNodeGen extends ArrayNodes.ShiftNode implements SpecializedNode {

            /**
             * Set once the in-bounds float path throws a rewrite exception. Being
             * CompilationFinal, compiled code may fold it as a constant, so it should only change
             * while interpreting.
             */
            @CompilerDirectives.CompilationFinal private boolean excludeShiftFloatInBoundsWithNumObj_;

            @GeneratedBy(methodName = "shiftFloatInBoundsWithNumObj(VirtualFrame, RubyArray, Object)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftFloatInBoundsWithNumObjNode_ extends BaseNode_ {

                ShiftFloatInBoundsWithNumObjNode_(ShiftNodeGen root) {
                    super(root, 21);
                }

                /**
                 * Once the general float specialization joins the chain, this narrower one adds
                 * nothing, since every input it accepts is also accepted there.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0Value, Object arguments1Value) {
                    // The more general float specialization contains this one
                    if (newNode.getClass() == ShiftFloatWithNumObjNode_.class) {
                        removeSame("Contained by shiftFloatWithNumObj(VirtualFrame, RubyArray, Object)");
                    }
                    return super.merge(newNode, frame, arguments0Value, arguments1Value);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    // Float storage and a count that is neither an int nor absent. Integer counts
                    // and the no-count case fall through to the other shift forms.
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isFloat(arguments0Value_)) {
                            // Rejecting integers keeps this node clear of the int-count shift
                            // forms.
                            if (!root.isInteger(arguments1Value)) {
                                if (!root.isUndefinedPlaceholder(arguments1Value)) {
                                    try {
                                        return root.shiftFloatInBoundsWithNumObj((VirtualFrame) frame, arguments0Value_, arguments1Value);
                                    } catch (UnexpectedResultException ex) {
                                        root.excludeShiftFloatInBoundsWithNumObj_ = true;
                                        // The in-bounds float path can no longer be trusted, so
                                        // this node is dropped from the chain and the same
                                        // arguments are re-dispatched instead of failing the call.
                                        return remove("threw rewrite exception", frame, arguments0Value_, arguments1Value);
                                    }
                                }
                            }
                        }
                    }
                    // Guards failed, so the next node in the chain tries the same arguments.
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftFloatInBoundsWithNumObjNode_(root);
                }

            }
            @GeneratedBy(methodName = "shiftFloatWithNumObj(VirtualFrame, RubyArray, Object)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftFloatWithNumObjNode_ extends BaseNode_ {

                ShiftFloatWithNumObjNode_(ShiftNodeGen root) {
                    super(root, 22);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isFloat(arguments0Value_)) {
                            if (!root.isInteger(arguments1Value)) {
                                if (!root.isUndefinedPlaceholder(arguments1Value)) {
                                    return root.shiftFloatWithNumObj((VirtualFrame) frame, arguments0Value_, arguments1Value);
                                }
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftFloatWithNumObjNode_(root);
                }

            }
            @GeneratedBy(methodName = "shiftObjectWithNumObj(VirtualFrame, RubyArray, Object)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftObjectWithNumObjNode_ extends BaseNode_ {

                ShiftObjectWithNumObjNode_(ShiftNodeGen root) {
                    super(root, 23);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    // Same guards as the float form but for object storage. It has no
                    // rewrite-exception fallback.
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            if (!root.isInteger(arguments1Value)) {
                                if (!root.isUndefinedPlaceholder(arguments1Value)) {
                                    return root.shiftObjectWithNumObj((VirtualFrame) frame, arguments0Value_, arguments1Value);
                                }
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftObjectWithNumObjNode_(root);
                }

            }
        }
    }

    @GeneratedBy(ArrayNodes.SizeNode.class)
    public static final class SizeNodeFactory extends NodeFactoryBase<ArrayNodes.SizeNode> {

        private static SizeNodeFactory sizeNodeFactoryInstance;

        private SizeNodeFactory() {
            // Declares one RubyNode child and a single creation signature of context, source
            // section and node array.
            super(ArrayNodes.SizeNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.SizeNode createNode(Object... arguments) {
            // Exactly three arguments are needed: context, source section and child nodes. Each
            // may be null, but a non-null value of the wrong type is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Built on the first call and the same instance is returned afterwards.
         */
        public static NodeFactory<ArrayNodes.SizeNode> getInstance() {
            if (sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        public static ArrayNodes.SizeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SizeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.SizeNode.class)
        public static final class SizeNodeGen extends ArrayNodes.SizeNode {

            @Node.Child private RubyNode arguments0_;

            private SizeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty argument array leaves this child null. The node can only execute
                // when at least one argument node was supplied.
                arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                RubyArray arguments0Value_;
                try {
                    // Size is only defined for arrays. A child that yields anything else is
                    // reported with its actual value instead of being coerced.
                    arguments0Value_ = arguments0_.executeArray(frame);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return size(arguments0Value_);
            }

            @Override
            public NodeCost getCost() {
                // There is one fixed code path and no specialization chain, so the cost never
                // changes.
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Wraps the failing value with its child so the error names the offending operand.
             */
            protected UnsupportedSpecializationException unsupported(Object arguments0Value) {
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    @GeneratedBy(ArrayNodes.SortNode.class)
    public static final class SortNodeFactory extends NodeFactoryBase<ArrayNodes.SortNode> {

        private static SortNodeFactory sortNodeFactoryInstance;

        private SortNodeFactory() {
            // Declares two RubyNode children, the array and the sort argument, under the same
            // creation signature as size.
            super(ArrayNodes.SortNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @GeneratedBy(ArrayNodes.SortNode.class)
        public static final class SortNodeGen extends ArrayNodes.SortNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private SortNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing entries leave the child null, and executeGeneric reads both children
                // unconditionally.
                arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
                arguments1_ = ((arguments != null && 1 < arguments.length) ? arguments[1] : null);
                // Starts uninitialized, so the first execution chooses a real specialization from
                // the argument values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization_.executeGeneric(frame);
            }

            @Override
            public NodeCost getCost() {
                // Reflects the current head of the chain, so the cost changes as specializations
                // are added.
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Without updateRoot the copy's specialization nodes would keep pointing at the
                // original node's children and fields.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.SortNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final SortNodeGen root;

                BaseNode_(SortNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Gives the two argument children in the same order as the values, so a mismatch
                 * can be reported against the right child.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frame) {
                    // Both children run, first then second, before any guard is checked, so their
                    // side effects happen even when no specialization matches.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frame);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frame);
                    return acceptAndExecute(frame, arguments0Value_, arguments1Value_);
                }

                /**
                 * Picks the specialization for the first arguments seen, in priority order: null
                 * storage first, then short sorts for small int, long or object arrays with no
                 * block, then any array with a proc, then any large array with non-null storage.
                 * Null means none of these guards matched, as for a small array with other storage
                 * and no block.
                 */
                protected final SpecializationNode createNext(Frame frame, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isNull(arguments0Value_)) {
                            // The tree is about to change shape, so compiled code built on the old
                            // shape is invalidated and execution falls back to the interpreter.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return SortNullNode_.create(root);
                        } else {
                            // A placeholder second argument means no block was given. Only then
                            // are the very short sorts considered.
                            if (arguments1Value instanceof UndefinedPlaceholder) {
                                if (ArrayGuards.isIntegerFixnum(arguments0Value_) && ArrayNodes.SortNode.isSmall(arguments0Value_)) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return SortVeryShortIntegerFixnumNode_.create(root);
                                } else if (ArrayGuards.isLongFixnum(arguments0Value_) && ArrayNodes.SortNode.isSmall(arguments0Value_)) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return SortVeryShortLongFixnumNode_.create(root);
                                } else if (ArrayGuards.isObject(arguments0Value_) && ArrayNodes.SortNode.isSmall(arguments0Value_)) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return SortVeryShortObjectNode_.create(root);
                                }
                            }
                            // A proc takes this path whatever the storage kind or size, because
                            // the matching node checks nothing but the two types.
                            if (arguments1Value instanceof RubyProc) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return SortUsingRubinius0Node_.create(root);
                            }
                            if (!ArrayGuards.isNull(arguments0Value_)) {
                                if (!ArrayNodes.SortNode.isSmall(arguments0Value_)) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return SortUsingRubinius1Node_.create(root);
                                }
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }
            @GeneratedBy(ArrayNodes.SortNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SortNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    // Every call that reaches this node triggers specialization for these argument
                    // values.
                    return uninitialized(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(ArrayNodes.SortNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SortNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0Value, Object arguments1Value) {
                    // Adds the new node to the chain and keeps this node at its head, so several
                    // specializations can be active at once.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    // Holds no guard of its own and always defers to the chain behind it.
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "sortNull(RubyArray, Object)", value = ArrayNodes.SortNode.class)
            private static final class SortNullNode_ extends BaseNode_ {

                SortNullNode_(SortNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        // Null storage is handled before any other sort guard, whatever the second
                        // argument is.
                        if (ArrayGuards.isNull(arguments0Value_)) {
                            return root.sortNull(arguments0Value_, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new SortNullNode_(root);
                }

            }
            @GeneratedBy(methodName = "sortVeryShortIntegerFixnum(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.SortNode.class)
            private static final class SortVeryShortIntegerFixnumNode_ extends BaseNode_ {

                SortVeryShortIntegerFixnumNode_(SortNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    // Both guards must hold: no block and int storage, and the array must also
                    // pass isSmall.
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                            if (ArrayNodes.SortNode.isSmall(arguments0Value_)) {
                                return root.sortVeryShortIntegerFixnum((VirtualFrame) frame, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new SortVeryShortIntegerFixnumNode_(root);
                }

            }
            @GeneratedBy(methodName = "sortVeryShortLongFixnum(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.SortNode.class)
            private static final class SortVeryShortLongFixnumNode_ extends BaseNode_ {

                SortVeryShortLongFixnumNode_(SortNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    // Both guards must hold: no block and long storage, and the array must also
                    // pass isSmall.
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                            if (ArrayNodes.SortNode.isSmall(arguments0Value_)) {
                                return root.sortVeryShortLongFixnum((VirtualFrame) frame, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new SortVeryShortLongFixnumNode_(root);
                }

            }
            @GeneratedBy(methodName = "sortVeryShortObject(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.SortNode.class)
            private static final class SortVeryShortObjectNode_ extends BaseNode_ {

                SortVeryShortObjectNode_(SortNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    // Both guards must hold: no block and object storage, and the array must also
                    // pass isSmall.
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            if (ArrayNodes.SortNode.isSmall(arguments0Value_)) {
                                return root.sortVeryShortObject((VirtualFrame) frame, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new SortVeryShortObjectNode_(root);
                }

            }
            @GeneratedBy(methodName = "sortUsingRubinius(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.SortNode.class)
            private static final class SortUsingRubinius0Node_ extends BaseNode_ {

                SortUsingRubinius0Node_(SortNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        // No storage or size guard is applied, so any array paired with a proc is
                        // accepted.
                        return root.sortUsingRubinius((VirtualFrame) frame, arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new SortUsingRubinius0Node_(root);
                }

            }
            /**
             * Matches any large array with non-null storage whatever the second argument is,
             * including the no-block placeholder, which is why the second argument stays an Object
             * here.
             */
            @GeneratedBy(methodName = "sortUsingRubinius(VirtualFrame, RubyArray, Object)", value = ArrayNodes.SortNode.class)
            private static final class SortUsingRubinius1Node_ extends BaseNode_ {

                SortUsingRubinius1Node_(SortNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (!ArrayGuards.isNull(arguments0Value_)) {
                            if (!ArrayNodes.SortNode.isSmall(arguments0Value_)) {
                                // The isSmall check fails here, so small arrays are always left to
                                // the short sorts or the proc path.
                                return root.sortUsingRubinius((VirtualFrame) frame, arguments0Value_, arguments1Value);
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new SortUsingRubinius1Node_(root);
                }

            }
        }

        @Override
        public ArrayNodes.SortNode createNode(Object... arguments) {
            // Exactly three arguments are needed: context, source section and child nodes. Each
            // may be null, but a non-null value of the wrong type is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Built on the first call and the same instance is returned afterwards.
         */
        public static NodeFactory<ArrayNodes.SortNode> getInstance() {
            if (sortNodeFactoryInstance == null) {
                sortNodeFactoryInstance = new SortNodeFactory();
            }
            return sortNodeFactoryInstance;
        }

        public static ArrayNodes.SortNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SortNodeGen(context, sourceSection, arguments);
        }

    }
}
