/*
 * Builds the node objects behind three numeric core methods: a unary positive operation, a
 * non-zero test and a four-argument step with a block. Callers get a factory from getFactories or
 * getInstance, then call createNode or create with a context, a source section and the argument
 * child nodes. The pos and non-zero nodes each evaluate one child and pass its value down a chain
 * of specialization nodes. Each link handles one runtime type (Integer, Long, RubyBignum or
 * Double) and hands anything else to the next link, so the chain grows as new types are seen. The
 * step node has no chain: it demands three ints and a RubyProc, and otherwise throws
 * UnsupportedSpecializationException.
 */
package org.jruby.truffle.nodes.core;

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

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.runtime.core.RubyBignum;
import org.jruby.truffle.runtime.core.RubyProc;

@GeneratedBy(NumericNodes.class)
public final class NumericNodesFactory {

    /**
     * Returns the three factories in a fixed order (pos, non-zero, step), each from its own lazily
     * created singleton.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.asList(PosNodeFactory.getInstance(), NonZeroNodeFactory.getInstance(), StepNodeFactory.getInstance());
    }

    @GeneratedBy(NumericNodes.PosNode.class)
    public static final class PosNodeFactory extends NodeFactoryBase<NumericNodes.PosNode> {

        /**
         * Holds the single instance; it stays null until the first getInstance call and is reused
         * after that.
         */
        private static PosNodeFactory posNodeFactoryInstance;

        private PosNodeFactory() {
            // Declares that the node has one RubyNode child and one accepted constructor shape:
            // RubyContext, SourceSection and a RubyNode array.
            super(NumericNodes.PosNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        /**
         * Reflective entry point: it accepts exactly three arguments, where each may be null or of
         * the expected type. A wrong count or type gives IllegalArgumentException rather than a
         * ClassCastException.
         */
        public NumericNodes.PosNode createNode(Object... arguments) {
            if (arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext)) && ((arguments[1] == null || arguments[1] instanceof SourceSection)) && ((arguments[2] == null || arguments[2] instanceof org.jruby.truffle.language.RubyNode[]))) {
                return  create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<NumericNodes.PosNode> getInstance() {
            // Creates the factory on first use; later calls return the same object.
            if (posNodeFactoryInstance == null) {
                posNodeFactoryInstance = new PosNodeFactory();
            }
            return posNodeFactoryInstance;
        }

        public static NumericNodes.PosNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new PosNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(NumericNodes.PosNode.class)
        public static final class PosNodeGen extends NumericNodes.PosNode implements SpecializedNode {

            @Node.Child
            private RubyNode argument0;
            @Node.Child
            private BaseNode_ specialization;

            private PosNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element of the array is used; a null or empty array leaves the
                // child null, and any later execute would then fail.
                this.argument0 = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
                // Every new node starts with a chain holding just the uninitialized link, so the
                // first execution decides which typed link to install.
                this.specialization = UninitializedNode_.create(this);
            }

            public Object execute(VirtualFrame frame) {
                // All evaluation goes through the current head of the specialization chain, which
                // may be replaced as new argument types are seen.
                return this.specialization.executeGeneric(frame);
            }

            public NodeCost getCost() {
                // The reported cost follows whichever link now heads the chain, so it changes as
                // the node specializes or goes polymorphic.
                return this.specialization.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization;
            }

            public Node deepCopy() {
                // The copied tree is passed to SpecializationNode.updateRoot so the copied chain
                // is tied to the new node, not the one it was copied from.
                return SpecializationNode.updateRoot((Node) super.deepCopy());
            }

            @GeneratedBy(NumericNodes.PosNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                /**
                 * Each link keeps its owning node so it can reach the shared argument child and
                 * call the pos method on it.
                 */
                protected final PosNodeGen root;

                BaseNode_(PosNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Reports the argument child so the specialization machinery can attach it to
                    // an UnsupportedSpecializationException.
                    return new Node[]{this.root.argument0};
                }

                public Object executeGeneric(Frame frame) {
                    // The child is evaluated once, here, and the boxed result is then offered to
                    // this link; links that do not match pass the same value on, so the child is
                    // never re-run.
                    Object value0 = this.root.argument0.execute((VirtualFrame) frame);
                    return this.acceptAndExecute(frame, value0);
                }

                protected final SpecializationNode createNext(Frame frame, Object value0) {
                    // Chooses the link for a value by testing Integer, Long, RubyBignum and Double
                    // in that order. For example, 7 boxed as an Integer gives Pos0Node_ and 2.5
                    // gives Pos3Node_. Any other type gives null, meaning no link fits.
                    return value0 instanceof Integer?Pos0Node_.create(this.root):(value0 instanceof Long?Pos1Node_.create(this.root):(value0 instanceof RubyBignum?Pos2Node_.create(this.root):(value0 instanceof Double?Pos3Node_.create(this.root):null)));
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

            }

            @GeneratedBy(NumericNodes.PosNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PosNodeGen root) {
                    // Uses the largest int as its index so this catch-all link sorts after every
                    // typed link in the chain.
                    super(root, 2147483647);
                }

                public Object acceptAndExecute(Frame frame, Object value0) {
                    // Hands the value to the uninitialized handling of the base class, which uses
                    // createNext to pick a link for it and insert it into the chain.
                    return this.uninitialized(frame, value0);
                }

                static BaseNode_ create(PosNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(NumericNodes.PosNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PosNodeGen root) {
                    // Index 0 places this link ahead of the typed links once the node has seen
                    // more than one type.
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value0) {
                    // Runs the normal merge first, then lets polymorphicMerge fold the result into
                    // the polymorphic chain instead of replacing the head.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frame, value0));
                }

                public Object acceptAndExecute(Frame frame, Object value0) {
                    // Only dispatches; the typed links that follow it do the work.
                    return this.next.acceptAndExecute(frame, value0);
                }

                static BaseNode_ create(PosNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(
                methodName = "pos(int)",
                value = NumericNodes.PosNode.class
            )
            private static final class Pos0Node_ extends BaseNode_ {

                Pos0Node_(PosNodeGen root) {
                    // Index 1 matches the int case being tested first in createNext.
                    super(root, 1);
                }

                public Object acceptAndExecute(Frame frame, Object value0) {
                    // Unboxes the Integer and calls the int overload of pos. A value of any other
                    // type, such as a Long 5L, falls through to the next link, and that may end at
                    // the uninitialized link, which adds a Long link.
                    if (value0 instanceof Integer) {
                        int castValue0 = ((Integer) value0).intValue();
                        return this.root.pos(castValue0);
                    } else {
                        return this.next.acceptAndExecute(frame, value0);
                    }
                }

                static BaseNode_ create(PosNodeGen root) {
                    return new Pos0Node_(root);
                }

            }

            @GeneratedBy(
                methodName = "pos(long)",
                value = NumericNodes.PosNode.class
            )
            private static final class Pos1Node_ extends BaseNode_ {

                Pos1Node_(PosNodeGen root) {
                    // Index 2 matches the Long case in createNext.
                    super(root, 2);
                }

                public Object acceptAndExecute(Frame frame, Object value0) {
                    // Unboxes the Long for the long overload of pos; other types move on down the
                    // chain.
                    if (value0 instanceof Long) {
                        long castValue0 = ((Long) value0).longValue();
                        return this.root.pos(castValue0);
                    } else {
                        return this.next.acceptAndExecute(frame, value0);
                    }
                }

                static BaseNode_ create(PosNodeGen root) {
                    return new Pos1Node_(root);
                }

            }

            @GeneratedBy(
                methodName = "pos(RubyBignum)",
                value = NumericNodes.PosNode.class
            )
            private static final class Pos2Node_ extends BaseNode_ {

                Pos2Node_(PosNodeGen root) {
                    // Index 3 matches the RubyBignum case in createNext.
                    super(root, 3);
                }

                public Object acceptAndExecute(Frame frame, Object value0) {
                    // A RubyBignum is passed on as the same object, since only a cast is needed;
                    // other types move on down the chain.
                    if (value0 instanceof RubyBignum) {
                        RubyBignum castValue0 = (RubyBignum) value0;
                        return this.root.pos(castValue0);
                    } else {
                        return this.next.acceptAndExecute(frame, value0);
                    }
                }

                static BaseNode_ create(PosNodeGen root) {
                    return new Pos2Node_(root);
                }

            }

            @GeneratedBy(
                methodName = "pos(double)",
                value = NumericNodes.PosNode.class
            )
            private static final class Pos3Node_ extends BaseNode_ {

                Pos3Node_(PosNodeGen root) {
                    // Index 4 matches the Double case, the last type createNext tests.
                    super(root, 4);
                }

                public Object acceptAndExecute(Frame frame, Object value0) {
                    // Unboxes the Double for the double overload of pos; any other type continues
                    // to the next link.
                    if (value0 instanceof Double) {
                        double castValue0 = ((Double) value0).doubleValue();
                        return this.root.pos(castValue0);
                    } else {
                        return this.next.acceptAndExecute(frame, value0);
                    }
                }

                static BaseNode_ create(PosNodeGen root) {
                    return new Pos3Node_(root);
                }

            }
        }
    }

    @GeneratedBy(NumericNodes.NonZeroNode.class)
    public static final class NonZeroNodeFactory extends NodeFactoryBase<NumericNodes.NonZeroNode> {

        /**
         * Lazily created singleton for the non-zero factory, reused by every getInstance call.
         */
        private static NonZeroNodeFactory nonZeroNodeFactoryInstance;

        private NonZeroNodeFactory() {
            // Same shape as the pos factory: one RubyNode child, built from a context, a source
            // section and a RubyNode array.
            super(NumericNodes.NonZeroNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        /**
         * Accepts only three arguments, each null or of the declared type; anything else throws
         * IllegalArgumentException.
         */
        public NumericNodes.NonZeroNode createNode(Object... arguments) {
            if (arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext)) && ((arguments[1] == null || arguments[1] instanceof SourceSection)) && ((arguments[2] == null || arguments[2] instanceof org.jruby.truffle.language.RubyNode[]))) {
                return  create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<NumericNodes.NonZeroNode> getInstance() {
            if (nonZeroNodeFactoryInstance == null) {
                nonZeroNodeFactoryInstance = new NonZeroNodeFactory();
            }
            return nonZeroNodeFactoryInstance;
        }

        public static NumericNodes.NonZeroNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new NonZeroNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(NumericNodes.NonZeroNode.class)
        public static final class NonZeroNodeGen extends NumericNodes.NonZeroNode implements SpecializedNode {

            @Node.Child
            private RubyNode argument0;
            @Node.Child
            private BaseNode_ specialization;

            private NonZeroNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Takes only the first child; a null or empty array leaves it null.
                this.argument0 = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
                // Starts with just the uninitialized link; typed links are added as values arrive.
                this.specialization = UninitializedNode_.create(this);
            }

            public Object execute(VirtualFrame frame) {
                // Delegates to the head of the specialization chain, which may change as new
                // argument types are seen.
                return this.specialization.executeGeneric(frame);
            }

            public NodeCost getCost() {
                return this.specialization.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization;
            }

            public Node deepCopy() {
                // The copied tree goes through updateRoot so its chain refers to the copy.
                return SpecializationNode.updateRoot((Node) super.deepCopy());
            }

            @GeneratedBy(NumericNodes.NonZeroNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final NonZeroNodeGen root;

                BaseNode_(NonZeroNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.argument0};
                }

                public Object executeGeneric(Frame frame) {
                    // Evaluates the single argument once and offers the boxed value to the current
                    // link.
                    Object value0 = this.root.argument0.execute((VirtualFrame) frame);
                    return this.acceptAndExecute(frame, value0);
                }

                protected final SpecializationNode createNext(Frame frame, Object value0) {
                    // Same type order as for pos: Integer, Long, RubyBignum, then Double. A String
                    // value, for example, yields null because no nonZero overload takes it.
                    return value0 instanceof Integer?NonZero0Node_.create(this.root):(value0 instanceof Long?NonZero1Node_.create(this.root):(value0 instanceof RubyBignum?NonZero2Node_.create(this.root):(value0 instanceof Double?NonZero3Node_.create(this.root):null)));
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

            }

            @GeneratedBy(NumericNodes.NonZeroNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(NonZeroNodeGen root) {
                    // The largest int index keeps this link last in the chain.
                    super(root, 2147483647);
                }

                public Object acceptAndExecute(Frame frame, Object value0) {
                    return this.uninitialized(frame, value0);
                }

                static BaseNode_ create(NonZeroNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(NumericNodes.NonZeroNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(NonZeroNodeGen root) {
                    // Index 0 puts the polymorphic link at the front once several types have been
                    // seen.
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value0) {
                    // Merges in the new link and then folds the result into the polymorphic chain.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frame, value0));
                }

                public Object acceptAndExecute(Frame frame, Object value0) {
                    return this.next.acceptAndExecute(frame, value0);
                }

                static BaseNode_ create(NonZeroNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(
                methodName = "nonZero(int)",
                value = NumericNodes.NonZeroNode.class
            )
            private static final class NonZero0Node_ extends BaseNode_ {

                NonZero0Node_(NonZeroNodeGen root) {
                    super(root, 1);
                }

                public Object acceptAndExecute(Frame frame, Object value0) {
                    // Unboxes an Integer for nonZero(int); other values are passed on unchanged.
                    if (value0 instanceof Integer) {
                        int castValue0 = ((Integer) value0).intValue();
                        return this.root.nonZero(castValue0);
                    } else {
                        return this.next.acceptAndExecute(frame, value0);
                    }
                }

                static BaseNode_ create(NonZeroNodeGen root) {
                    return new NonZero0Node_(root);
                }

            }

            @GeneratedBy(
                methodName = "nonZero(long)",
                value = NumericNodes.NonZeroNode.class
            )
            private static final class NonZero1Node_ extends BaseNode_ {

                NonZero1Node_(NonZeroNodeGen root) {
                    super(root, 2);
                }

                public Object acceptAndExecute(Frame frame, Object value0) {
                    // Unboxes a Long for nonZero(long); other values are passed on unchanged.
                    if (value0 instanceof Long) {
                        long castValue0 = ((Long) value0).longValue();
                        return this.root.nonZero(castValue0);
                    } else {
                        return this.next.acceptAndExecute(frame, value0);
                    }
                }

                static BaseNode_ create(NonZeroNodeGen root) {
                    return new NonZero1Node_(root);
                }

            }

            @GeneratedBy(
                methodName = "nonZero(RubyBignum)",
                value = NumericNodes.NonZeroNode.class
            )
            private static final class NonZero2Node_ extends BaseNode_ {

                NonZero2Node_(NonZeroNodeGen root) {
                    super(root, 3);
                }

                public Object acceptAndExecute(Frame frame, Object value0) {
                    // Casts to RubyBignum for nonZero(RubyBignum) without copying; other values
                    // are passed on.
                    if (value0 instanceof RubyBignum) {
                        RubyBignum castValue0 = (RubyBignum) value0;
                        return this.root.nonZero(castValue0);
                    } else {
                        return this.next.acceptAndExecute(frame, value0);
                    }
                }

                static BaseNode_ create(NonZeroNodeGen root) {
                    return new NonZero2Node_(root);
                }

            }

            @GeneratedBy(
                methodName = "nonZero(double)",
                value = NumericNodes.NonZeroNode.class
            )
            private static final class NonZero3Node_ extends BaseNode_ {

                NonZero3Node_(NonZeroNodeGen root) {
                    super(root, 4);
                }

                public Object acceptAndExecute(Frame frame, Object value0) {
                    // Unboxes a Double for nonZero(double); other values go to the next link.
                    if (value0 instanceof Double) {
                        double castValue0 = ((Double) value0).doubleValue();
                        return this.root.nonZero(castValue0);
                    } else {
                        return this.next.acceptAndExecute(frame, value0);
                    }
                }

                static BaseNode_ create(NonZeroNodeGen root) {
                    return new NonZero3Node_(root);
                }

            }
        }
    }

    @GeneratedBy(NumericNodes.StepNode.class)
    public static final class StepNodeFactory extends NodeFactoryBase<NumericNodes.StepNode> {

        /**
         * Lazily created singleton for the step factory.
         */
        private static StepNodeFactory stepNodeFactoryInstance;

        private StepNodeFactory() {
            // Declares four RubyNode children, matching the three int operands and the block that
            // execute reads.
            super(NumericNodes.StepNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public NumericNodes.StepNode createNode(Object... arguments) {
            // Same three-argument check as the other factories; a mismatch throws
            // IllegalArgumentException.
            if (arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext)) && ((arguments[1] == null || arguments[1] instanceof SourceSection)) && ((arguments[2] == null || arguments[2] instanceof org.jruby.truffle.language.RubyNode[]))) {
                return  create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<NumericNodes.StepNode> getInstance() {
            if (stepNodeFactoryInstance == null) {
                stepNodeFactoryInstance = new StepNodeFactory();
            }
            return stepNodeFactoryInstance;
        }

        public static NumericNodes.StepNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StepNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(NumericNodes.StepNode.class)
        public static final class StepNodeGen extends NumericNodes.StepNode {

            @Node.Child
            private RubyNode argument0;
            @Node.Child
            private RubyNode argument1;
            @Node.Child
            private RubyNode argument2;
            @Node.Child
            private RubyNode argument3;

            private StepNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Each of the four children is taken by position; a missing entry or a null array
                // leaves that child null.
                this.argument0 = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
                this.argument1 = arguments != null && 1 < arguments.length ? (RubyNode) arguments[1] : null;
                this.argument2 = arguments != null && 2 < arguments.length ? (RubyNode) arguments[2] : null;
                this.argument3 = arguments != null && 3 < arguments.length ? (RubyNode) arguments[3] : null;
            }

            public Object execute(VirtualFrame frame) {
                int value0;
                try {
                    // The first operand must come back as an int. On a mismatch, the other three
                    // children are still evaluated in order, generically, so their effects happen
                    // as usual before the exception is thrown with all four values.
                    value0 = this.argument0.executeIntegerFixnum(frame);
                } catch (UnexpectedResultException ex) {
                    Object value1 = this.argument1.execute(frame);
                    Object value2 = this.argument2.execute(frame);
                    Object value3 = this.argument3.execute(frame);
                    throw unsupported(ex.getResult(), value1, value2, value3);
                }

                int value1;
                try {
                    // If the second operand is, say, a Double 1.5, then the third and fourth
                    // children are still run and the exception holds the int first value, 1.5 and
                    // the two later results.
                    value1 = this.argument1.executeIntegerFixnum(frame);
                } catch (UnexpectedResultException ex) {
                    Object value2 = this.argument2.execute(frame);
                    Object value3 = this.argument3.execute(frame);
                    throw unsupported(value0, ex.getResult(), value2, value3);
                }

                int value2;
                try {
                    // A non-int third operand is reported after the fourth child has been
                    // evaluated generically.
                    value2 = this.argument2.executeIntegerFixnum(frame);
                } catch (UnexpectedResultException ex) {
                    Object value3 = this.argument3.execute(frame);
                    throw unsupported(value0, value1, ex.getResult(), value3);
                }

                RubyProc value3;
                try {
                    // The last child must produce a RubyProc; otherwise the exception carries the
                    // three ints already read and the unexpected value.
                    value3 = this.argument3.executeRubyProc(frame);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(value0, value1, value2, ex.getResult());
                }

                // The frame is passed along with the operands, so step can use it when running the
                // block.
                return this.step(frame, value0, value1, value2, value3);
            }

            public NodeCost getCost() {
                // Always reports a single specialization, since this node never rewrites itself.
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object value0, Object value1, Object value2, Object value3) {
                // Pairs each child with the value it produced so the exception shows which operand
                // had the unsupported type.
                return new UnsupportedSpecializationException(this, new Node[]{this.argument0, this.argument1, this.argument2, this.argument3}, new Object[]{value0, value1, value2, value3});
            }
        }
    }
}
