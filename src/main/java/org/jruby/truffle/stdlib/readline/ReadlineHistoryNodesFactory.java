/*
 * Builds the executable nodes behind nine Readline history core methods (push, pop, shift, length,
 * clear, each, indexed read, indexed write and delete at index). Each nested factory implements
 * Truffle's NodeFactory: it reports its node class and signatures and turns a create call into a
 * node subclass. That subclass evaluates its child nodes and forwards the values to a method of
 * the parent node class. Nodes without arguments call straight through, and push and each check
 * their two child values by type. The index nodes keep a self-rewriting chain of specialization
 * nodes, plus a cached type profile for the index argument that is shared by every node in the
 * chain through the root reference.
 */
package org.jruby.truffle.stdlib.readline;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ReadlineHistoryNodes.class)
public final class ReadlineHistoryNodesFactory {

    /**
     * Returns a fixed-size list of the nine factory singletons, in the order push, pop, shift,
     * length, clear, each, get index, set index, delete at. Because it comes from Arrays.asList,
     * callers cannot add or remove entries; each call builds a new list around the same singleton
     * instances.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.asList(ReadlineHistoryNodesFactory.PushNodeFactory.getInstance(), ReadlineHistoryNodesFactory.PopNodeFactory.getInstance(), ReadlineHistoryNodesFactory.ShiftNodeFactory.getInstance(), ReadlineHistoryNodesFactory.LengthNodeFactory.getInstance(), ReadlineHistoryNodesFactory.ClearNodeFactory.getInstance(), ReadlineHistoryNodesFactory.EachNodeFactory.getInstance(), ReadlineHistoryNodesFactory.GetIndexNodeFactory.getInstance(), ReadlineHistoryNodesFactory.SetIndexNodeFactory.getInstance(), ReadlineHistoryNodesFactory.DeleteAtNodeFactory.getInstance());
    }

    /**
     * Factory for the push node, whose node takes two children: the first is evaluated as a
     * DynamicObject and the second as an Object[].
     */
    @GeneratedBy(ReadlineHistoryNodes.PushNode.class)
    public static final class PushNodeFactory implements NodeFactory<ReadlineHistoryNodes.PushNode> {

        /**
         * Private so that the only instance comes from getInstance.
         */
        private PushNodeFactory() {
        }

        @Override
        public Class<ReadlineHistoryNodes.PushNode> getNodeClass() {
            return ReadlineHistoryNodes.PushNode.class;
        }

        /**
         * Two entries, one for each child the push node evaluates in execute; the order matches
         * arguments0_ then arguments1_.
         */
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        /**
         * A single creation signature that takes one RubyNode[] holding the child nodes;
         * createNode checks against exactly this shape.
         */
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        /**
         * Accepts exactly one argument, which must be null or a RubyNode[]. For example,
         * createNode(new RubyNode[] {a, b}) builds a node with children a and b, while
         * createNode(a, b) has length 2 and throws IllegalArgumentException. A null array passes
         * the check and reaches the constructor, which then leaves both children null.
         */
        @Override
        public ReadlineHistoryNodes.PushNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on the first call and returns that same stored instance on every
         * later call.
         */
        public static NodeFactory<ReadlineHistoryNodes.PushNode> getInstance() {
            if (ReadlineHistoryNodesFactory.PushNodeFactory.pushNodeFactoryInstance == null) {
                ReadlineHistoryNodesFactory.PushNodeFactory.pushNodeFactoryInstance = new ReadlineHistoryNodesFactory.PushNodeFactory();
            }
            return pushNodeFactoryInstance;
        }

        /**
         * Typed entry point that skips the varargs check in createNode; the array is handed to the
         * node constructor unchanged.
         */
        public static ReadlineHistoryNodes.PushNode create(RubyNode[] arguments) {
            return new ReadlineHistoryNodesFactory.PushNodeFactory.PushNodeGen(arguments);
        }

        /**
         * Holds the singleton; stays null until getInstance first runs.
         */
        private static ReadlineHistoryNodesFactory.PushNodeFactory pushNodeFactoryInstance = null;

        /**
         * Push node that evaluates two children with typed execute methods and calls push with the
         * frame and both values; it never rewrites itself.
         */
        @GeneratedBy(ReadlineHistoryNodes.PushNode.class)
        public static final class PushNodeGen extends ReadlineHistoryNodes.PushNode {

            /**
             * First child, read from index 0 of the creation array and expected to produce a
             * DynamicObject.
             */
            private @Child RubyNode arguments0_;
            /**
             * Second child, read from index 1 of the creation array and expected to produce an
             * Object[].
             */
            private @Child RubyNode arguments1_;

            /**
             * Starts false and becomes true at the first type mismatch. Because the field is
             * compilation-final, compiled code treats it as a constant, so the first change has to
             * go through invalidation in unsupported().
             */
            private @CompilationFinal boolean seenUnsupported0;

            /**
             * Takes at most the first two array elements. For a one-element array only arguments0_
             * is set; for a null or empty array both children stay null. Any elements after index
             * 1 are ignored.
             */
            private PushNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length  ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length  ? arguments[1] : null;
            }

            /**
             * Always reports MONOMORPHIC, because this node has one fixed execution path and no
             * specialization chain.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Evaluates the children strictly left to right, the first as a DynamicObject and the
             * second as an Object[], and calls push only when both match.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                Object[] arguments1Value_;
                // If the first child returns something other than a DynamicObject, the second
                // child is still evaluated generically. That way its side effects still happen in
                // order, and the exception can report both actual values.
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value;
                    arguments1Value = this.arguments1_.execute(frameValue);
                    // The value carried by UnexpectedResultException is the one the first child
                    // really produced, so it is reported instead of being lost.
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                // The first value is already known to be a DynamicObject here, so a mismatch on
                // the second child reports that typed value together with the second child's
                // actual result.
                try {
                    arguments1Value_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return push(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * Runs the full execute path so push still happens for its side effects; only the
             * return value is dropped.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Builds, rather than throws, the exception so that each caller's throw statement ends
             * the path. On the first mismatch it leaves compiled code and invalidates it before
             * setting the flag, so later mismatches skip the invalidation. The exception records
             * this node, both child nodes and both observed values.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }


        }
    }

    /**
     * Factory for the pop node, which has no child nodes and calls pop directly.
     */
    @GeneratedBy(ReadlineHistoryNodes.PopNode.class)
    public static final class PopNodeFactory implements NodeFactory<ReadlineHistoryNodes.PopNode> {

        private PopNodeFactory() {
        }

        @Override
        public Class<ReadlineHistoryNodes.PopNode> getNodeClass() {
            return ReadlineHistoryNodes.PopNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Empty, because the pop node evaluates no children.
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ReadlineHistoryNodes.PopNode createNode(Object... arguments) {
            // Same single RubyNode[]-or-null check as the other array-based factories, although
            // the constructor ignores the array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory once on first use and returns the stored instance afterwards.
         */
        public static NodeFactory<ReadlineHistoryNodes.PopNode> getInstance() {
            if (ReadlineHistoryNodesFactory.PopNodeFactory.popNodeFactoryInstance == null) {
                ReadlineHistoryNodesFactory.PopNodeFactory.popNodeFactoryInstance = new ReadlineHistoryNodesFactory.PopNodeFactory();
            }
            return popNodeFactoryInstance;
        }

        public static ReadlineHistoryNodes.PopNode create(RubyNode[] arguments) {
            return new ReadlineHistoryNodesFactory.PopNodeFactory.PopNodeGen(arguments);
        }

        private static ReadlineHistoryNodesFactory.PopNodeFactory popNodeFactoryInstance = null;

        /**
         * Pop node with no children; execute ignores the frame and returns whatever pop returns.
         */
        @GeneratedBy(ReadlineHistoryNodes.PopNode.class)
        public static final class PopNodeGen extends ReadlineHistoryNodes.PopNode {

            /**
             * The array is accepted only to match the creation signature; nothing from it is
             * stored.
             */
            private PopNodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return pop();
            }

            /**
             * Still calls pop, so its effect on the history happens even when the result is not
             * used.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }


        }
    }

    /**
     * Factory for the shift node, which has no child nodes and calls shift directly.
     */
    @GeneratedBy(ReadlineHistoryNodes.ShiftNode.class)
    public static final class ShiftNodeFactory implements NodeFactory<ReadlineHistoryNodes.ShiftNode> {

        private ShiftNodeFactory() {
        }

        @Override
        public Class<ReadlineHistoryNodes.ShiftNode> getNodeClass() {
            return ReadlineHistoryNodes.ShiftNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Empty, because the shift node evaluates no children.
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ReadlineHistoryNodes.ShiftNode createNode(Object... arguments) {
            // Accepts only a single RubyNode[] or null; any other argument count or type throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates the factory and returns the same stored instance on every later call.
         */
        public static NodeFactory<ReadlineHistoryNodes.ShiftNode> getInstance() {
            if (ReadlineHistoryNodesFactory.ShiftNodeFactory.shiftNodeFactoryInstance == null) {
                ReadlineHistoryNodesFactory.ShiftNodeFactory.shiftNodeFactoryInstance = new ReadlineHistoryNodesFactory.ShiftNodeFactory();
            }
            return shiftNodeFactoryInstance;
        }

        public static ReadlineHistoryNodes.ShiftNode create(RubyNode[] arguments) {
            return new ReadlineHistoryNodesFactory.ShiftNodeFactory.ShiftNodeGen(arguments);
        }

        private static ReadlineHistoryNodesFactory.ShiftNodeFactory shiftNodeFactoryInstance = null;

        /**
         * Shift node with no children; the frame is not passed on to shift.
         */
        @GeneratedBy(ReadlineHistoryNodes.ShiftNode.class)
        public static final class ShiftNodeGen extends ReadlineHistoryNodes.ShiftNode {

            /**
             * The creation array is ignored, since shift takes no argument values.
             */
            private ShiftNodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return shift();
            }

            /**
             * Still runs shift for its effect on the history and drops the result.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }


        }
    }

    /**
     * Factory for the length node, which has no child nodes and produces a primitive int.
     */
    @GeneratedBy(ReadlineHistoryNodes.LengthNode.class)
    public static final class LengthNodeFactory implements NodeFactory<ReadlineHistoryNodes.LengthNode> {

        private LengthNodeFactory() {
        }

        @Override
        public Class<ReadlineHistoryNodes.LengthNode> getNodeClass() {
            return ReadlineHistoryNodes.LengthNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Empty, because the length node evaluates no children.
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ReadlineHistoryNodes.LengthNode createNode(Object... arguments) {
            // Accepts only a single RubyNode[] or null, matching the node signature; the node then
            // ignores the array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on first use and returns the stored instance afterwards.
         */
        public static NodeFactory<ReadlineHistoryNodes.LengthNode> getInstance() {
            if (ReadlineHistoryNodesFactory.LengthNodeFactory.lengthNodeFactoryInstance == null) {
                ReadlineHistoryNodesFactory.LengthNodeFactory.lengthNodeFactoryInstance = new ReadlineHistoryNodesFactory.LengthNodeFactory();
            }
            return lengthNodeFactoryInstance;
        }

        public static ReadlineHistoryNodes.LengthNode create(RubyNode[] arguments) {
            return new ReadlineHistoryNodesFactory.LengthNodeFactory.LengthNodeGen(arguments);
        }

        private static ReadlineHistoryNodesFactory.LengthNodeFactory lengthNodeFactoryInstance = null;

        /**
         * Length node whose int-returning path is the primary one; the generic paths are built on
         * top of it.
         */
        @GeneratedBy(ReadlineHistoryNodes.LengthNode.class)
        public static final class LengthNodeGen extends ReadlineHistoryNodes.LengthNode {

            /**
             * Stores nothing, because length needs no argument values.
             */
            private LengthNodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Routes through executeInteger and lets Java box the int into an Integer for callers
             * that want an Object.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still calls length through executeInteger and simply discards the int.
                executeInteger(frameValue);
            }

            /**
             * Lets a caller that asks for an int receive it unboxed, straight from length.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return length();
            }


        }
    }

    /**
     * Factory for the clear node, which has no child nodes and calls clear directly.
     */
    @GeneratedBy(ReadlineHistoryNodes.ClearNode.class)
    public static final class ClearNodeFactory implements NodeFactory<ReadlineHistoryNodes.ClearNode> {

        private ClearNodeFactory() {
        }

        @Override
        public Class<ReadlineHistoryNodes.ClearNode> getNodeClass() {
            return ReadlineHistoryNodes.ClearNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Empty, because the clear node evaluates no children.
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ReadlineHistoryNodes.ClearNode createNode(Object... arguments) {
            // Accepts only a single RubyNode[] or null; for example, an empty call with no
            // arguments fails the length check and throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Builds the factory on the first call and returns the stored instance on every later
         * call.
         */
        public static NodeFactory<ReadlineHistoryNodes.ClearNode> getInstance() {
            if (ReadlineHistoryNodesFactory.ClearNodeFactory.clearNodeFactoryInstance == null) {
                ReadlineHistoryNodesFactory.ClearNodeFactory.clearNodeFactoryInstance = new ReadlineHistoryNodesFactory.ClearNodeFactory();
            }
            return clearNodeFactoryInstance;
        }

        public static ReadlineHistoryNodes.ClearNode create(RubyNode[] arguments) {
            return new ReadlineHistoryNodesFactory.ClearNodeFactory.ClearNodeGen(arguments);
        }

        private static ReadlineHistoryNodesFactory.ClearNodeFactory clearNodeFactoryInstance = null;

        /**
         * Clear node with no children; execute returns what clear returns.
         */
        @GeneratedBy(ReadlineHistoryNodes.ClearNode.class)
        public static final class ClearNodeGen extends ReadlineHistoryNodes.ClearNode {

            /**
             * The creation array is ignored, since clear takes no argument values.
             */
            private ClearNodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return clear();
            }

            /**
             * Still calls clear, so the history is emptied even when the result is discarded.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }


        }
    }

    /**
     * Factory for the each node, whose node evaluates two children that must both produce
     * DynamicObject values.
     */
    @GeneratedBy(ReadlineHistoryNodes.EachNode.class)
    public static final class EachNodeFactory implements NodeFactory<ReadlineHistoryNodes.EachNode> {

        private EachNodeFactory() {
        }

        @Override
        public Class<ReadlineHistoryNodes.EachNode> getNodeClass() {
            return ReadlineHistoryNodes.EachNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two entries, matching the two children the each node evaluates in order.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ReadlineHistoryNodes.EachNode createNode(Object... arguments) {
            // Accepts only a single RubyNode[] or null; a null array makes the constructor leave
            // both children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on first use and returns the stored instance afterwards.
         */
        public static NodeFactory<ReadlineHistoryNodes.EachNode> getInstance() {
            if (ReadlineHistoryNodesFactory.EachNodeFactory.eachNodeFactoryInstance == null) {
                ReadlineHistoryNodesFactory.EachNodeFactory.eachNodeFactoryInstance = new ReadlineHistoryNodesFactory.EachNodeFactory();
            }
            return eachNodeFactoryInstance;
        }

        public static ReadlineHistoryNodes.EachNode create(RubyNode[] arguments) {
            return new ReadlineHistoryNodesFactory.EachNodeFactory.EachNodeGen(arguments);
        }

        private static ReadlineHistoryNodesFactory.EachNodeFactory eachNodeFactoryInstance = null;

        /**
         * Each node that type-checks both children as DynamicObject and calls each with the frame
         * and both values; it never rewrites itself.
         */
        @GeneratedBy(ReadlineHistoryNodes.EachNode.class)
        public static final class EachNodeGen extends ReadlineHistoryNodes.EachNode {

            /**
             * First child, read from index 0 of the creation array.
             */
            private @Child RubyNode arguments0_;
            /**
             * Second child, read from index 1 of the creation array.
             */
            private @Child RubyNode arguments1_;

            /**
             * False until the first type mismatch. It is compilation-final, so switching it needs
             * the invalidation done in unsupported().
             */
            private @CompilationFinal boolean seenUnsupported0;

            /**
             * Copies at most the first two elements of the array; missing positions stay null and
             * later elements are ignored.
             */
            private EachNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length  ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length  ? arguments[1] : null;
            }

            /**
             * Always MONOMORPHIC, since there is one fixed typed path and no rewriting.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                DynamicObject arguments1Value_;
                // On a mismatch in the first child, the second child is still evaluated
                // generically. This keeps evaluation order and side effects intact and gives the
                // exception both values.
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value;
                    arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                // A non-DynamicObject from the second child is reported together with the first
                // child's already-typed value.
                try {
                    arguments1Value_ = this.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Reached only when both children produced DynamicObject values; the frame is
                // passed on with them.
                return each(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Leaves compiled code and invalidates it only on the first mismatch, then returns an
             * exception naming this node, both children and both observed values.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }


        }
    }

    /**
     * Factory for the indexed-read node, whose single argument goes through a specialization chain
     * that accepts implicit integers.
     */
    @GeneratedBy(ReadlineHistoryNodes.GetIndexNode.class)
    public static final class GetIndexNodeFactory implements NodeFactory<ReadlineHistoryNodes.GetIndexNode> {

        private GetIndexNodeFactory() {
        }

        @Override
        public Class<ReadlineHistoryNodes.GetIndexNode> getNodeClass() {
            return ReadlineHistoryNodes.GetIndexNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One entry, for the single index child that the specialization chain evaluates.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ReadlineHistoryNodes.GetIndexNode createNode(Object... arguments) {
            // Accepts only a single RubyNode[] or null; only index 0 of the array is used by the
            // node.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on first use and returns the stored instance afterwards.
         */
        public static NodeFactory<ReadlineHistoryNodes.GetIndexNode> getInstance() {
            if (ReadlineHistoryNodesFactory.GetIndexNodeFactory.getIndexNodeFactoryInstance == null) {
                ReadlineHistoryNodesFactory.GetIndexNodeFactory.getIndexNodeFactoryInstance = new ReadlineHistoryNodesFactory.GetIndexNodeFactory();
            }
            return getIndexNodeFactoryInstance;
        }

        public static ReadlineHistoryNodes.GetIndexNode create(RubyNode[] arguments) {
            return new ReadlineHistoryNodesFactory.GetIndexNodeFactory.GetIndexNodeGen(arguments);
        }

        private static ReadlineHistoryNodesFactory.GetIndexNodeFactory getIndexNodeFactoryInstance = null;

        /**
         * Indexed-read node whose execute methods all go through specialization_, a chain that
         * begins uninitialized and is replaced with an int specialization once a value has been
         * seen.
         */
        @GeneratedBy(ReadlineHistoryNodes.GetIndexNode.class)
        public static final class GetIndexNodeGen extends ReadlineHistoryNodes.GetIndexNode implements SpecializedNode {

            /**
             * Index child, read from index 0 of the creation array; it stays null for a null or
             * empty array.
             */
            private @Child RubyNode arguments0_;
            /**
             * Current head of the specialization chain; every execute call delegates to it.
             */
            private @Child BaseNode_ specialization_;
            /**
             * Type profile for the index child. It is null before the first evaluation, then
             * int.class if the first value was an Integer and Object.class otherwise. Once it is
             * Object.class, nothing in this node sets it back to int.class.
             */
            private @CompilationFinal Class<?> arguments0Type_;

            private GetIndexNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length  ? arguments[0] : null;
                // The chain starts with the uninitialized node, so nothing is specialized until
                // the first execution provides a real value.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Taken from the current chain head, so the reported cost changes as the chain is
             * rewritten.
             */
            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            /**
             * Exposes the chain head through the SpecializedNode interface for the specialization
             * machinery.
             */
            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            /**
             * After copying, updateRoot makes the copied specialization nodes refer to the copy
             * rather than the original. Without this, a copy would read the original node's child
             * and type profile.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Shared behaviour of every node in the chain: evaluating the index once through the
             * type profile, creating the specialization, and passing values to the next node.
             */
            @GeneratedBy(ReadlineHistoryNodes.GetIndexNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back reference to the owning node, used to reach the child, the type profile and
                 * getIndex. It is compilation-final so compiled code can fold it, and it is reset
                 * through setRoot after a deep copy.
                 */
                protected @CompilationFinal ReadlineHistoryNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root;

                /**
                 * The index given to SpecializationNode is Integer.MAX_VALUE for the uninitialized
                 * node, 0 for the polymorphic node and 1 for the int specialization.
                 */
                BaseNode_(ReadlineHistoryNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ReadlineHistoryNodesFactory.GetIndexNodeFactory.GetIndexNodeGen) root;
                }

                /**
                 * Names the index child as the node that supplies the single argument value.
                 */
                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                /**
                 * Entry point for the base class with a value that has already been evaluated; it
                 * casts the frame and dispatches without evaluating the child again.
                 */
                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Evaluates the child once through the type profile, then lets the concrete node
                 * decide what to do with the value, so the child never runs twice on this path.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * The only specialization is for values RubyTypesGen accepts as implicit integers;
                 * for any other value this returns null, so no specialization is created for it.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return ReadlineHistoryNodesFactory.GetIndexNodeFactory.GetIndexNodeGen.GetIndexNode_.create(root, arguments0Value);
                    }
                    return null;
                }

                /**
                 * Supplies the polymorphic head node for when the chain has to hold more than one
                 * specialization.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return ReadlineHistoryNodesFactory.GetIndexNodeFactory.GetIndexNodeGen.PolymorphicNode_.create(root);
                }

                /**
                 * Returns the base class's next node, cast to this chain's node type, so it can be
                 * called with execute_.
                 */
                protected final ReadlineHistoryNodesFactory.GetIndexNodeFactory.GetIndexNodeGen.BaseNode_ getNext() {
                    return (ReadlineHistoryNodesFactory.GetIndexNodeFactory.GetIndexNodeGen.BaseNode_) next;
                }

                /**
                 * Uses the cached type to pick how the child is evaluated. For example, on the
                 * first call the type is null, the child runs generically and returns Integer 5,
                 * and int.class is stored. On later calls executeInteger is used; if that throws,
                 * the type drops to Object.class and the actual value is returned.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // The first evaluation writes the compilation-final profile, so
                            // compiled code is left and invalidated before the write.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A value that is not an int means int-only evaluation can no longer be
                        // relied on, so every later call uses generic execute.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Placeholder head of the chain before any value has been seen.
             */
            @GeneratedBy(ReadlineHistoryNodes.GetIndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ReadlineHistoryNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static ReadlineHistoryNodesFactory.GetIndexNodeFactory.GetIndexNodeGen.BaseNode_ create(ReadlineHistoryNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root) {
                    return new ReadlineHistoryNodesFactory.GetIndexNodeFactory.GetIndexNodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Head of the chain once more than one specialization exists; it only forwards to the
             * next node.
             */
            @GeneratedBy(ReadlineHistoryNodes.GetIndexNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ReadlineHistoryNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                /**
                 * Does no type test itself and passes every value to the next node in the chain.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static ReadlineHistoryNodesFactory.GetIndexNodeFactory.GetIndexNodeGen.BaseNode_ create(ReadlineHistoryNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root) {
                    return new ReadlineHistoryNodesFactory.GetIndexNodeFactory.GetIndexNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * Specialization that calls getIndex with an int taken from any value RubyTypesGen
             * accepts as an implicit integer.
             */
            @GeneratedBy(methodName = "getIndex(int)", value = ReadlineHistoryNodes.GetIndexNode.class)
            private static final class GetIndexNode_ extends BaseNode_ {

                /**
                 * The implicit-integer representation seen when this node was created. Later
                 * values must have the same representation or they are passed further down the
                 * chain.
                 */
                private final Class<?> arguments0ImplicitType;

                GetIndexNode_(ReadlineHistoryNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                /**
                 * Two such nodes count as the same only if they also recorded the same implicit
                 * type, so different representations produce separate entries.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((ReadlineHistoryNodesFactory.GetIndexNodeFactory.GetIndexNodeGen.GetIndexNode_) other).arguments0ImplicitType;
                }

                /**
                 * If the recorded type is int, the child is asked directly for an int. Otherwise
                 * the value goes through the type profile and expectImplicitInteger. A mismatch
                 * hands the real value to the next node, which may rewrite the chain.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, ex.getResult());
                    }
                    // The converted int is passed to the owning node's getIndex; the frame is not
                    // needed.
                    return root.getIndex(arguments0Value_);
                }

                /**
                 * Used when the value has already been evaluated: a value of the recorded implicit
                 * type is converted and passed to getIndex, and anything else goes to the next
                 * node.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.getIndex(arguments0Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static ReadlineHistoryNodesFactory.GetIndexNodeFactory.GetIndexNodeGen.BaseNode_ create(ReadlineHistoryNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root, Object arguments0Value) {
                    return new ReadlineHistoryNodesFactory.GetIndexNodeFactory.GetIndexNodeGen.GetIndexNode_(root, arguments0Value);
                }

            }
        }
    }

    /**
     * Factory for the indexed-write node. Unlike the other factories, it is created from two
     * separate child nodes, the index and the line, instead of an array.
     */
    @GeneratedBy(ReadlineHistoryNodes.SetIndexNode.class)
    public static final class SetIndexNodeFactory implements NodeFactory<ReadlineHistoryNodes.SetIndexNode> {

        private SetIndexNodeFactory() {
        }

        @Override
        public Class<ReadlineHistoryNodes.SetIndexNode> getNodeClass() {
            return ReadlineHistoryNodes.SetIndexNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two entries, one for the index child and one for the line child, in evaluation
            // order.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // One creation signature with two RubyNode parameters, matching create(index, line).
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public ReadlineHistoryNodes.SetIndexNode createNode(Object... arguments) {
            // Requires exactly two arguments, each null or a RubyNode; for example, createNode(new
            // RubyNode[] {i, l}) has length 1 and throws IllegalArgumentException.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on first use and returns the stored instance afterwards.
         */
        public static NodeFactory<ReadlineHistoryNodes.SetIndexNode> getInstance() {
            if (ReadlineHistoryNodesFactory.SetIndexNodeFactory.setIndexNodeFactoryInstance == null) {
                ReadlineHistoryNodesFactory.SetIndexNodeFactory.setIndexNodeFactoryInstance = new ReadlineHistoryNodesFactory.SetIndexNodeFactory();
            }
            return setIndexNodeFactoryInstance;
        }

        /**
         * Typed entry point that skips the varargs check; both nodes are wrapped by the node
         * constructor.
         */
        public static ReadlineHistoryNodes.SetIndexNode create(RubyNode index, RubyNode line) {
            return new ReadlineHistoryNodesFactory.SetIndexNodeFactory.SetIndexNodeGen(index, line);
        }

        private static ReadlineHistoryNodesFactory.SetIndexNodeFactory setIndexNodeFactoryInstance = null;

        /**
         * Indexed-write node whose execute methods all go through a specialization chain that
         * requires an implicit-integer index and a String line.
         */
        @GeneratedBy(ReadlineHistoryNodes.SetIndexNode.class)
        public static final class SetIndexNodeGen extends ReadlineHistoryNodes.SetIndexNode implements SpecializedNode {

            /**
             * Index child, set to whatever coerceIndexToInt returned for the given node.
             */
            private @Child RubyNode index_;
            /**
             * Line child, set to whatever coerceLineToJavaString returned; the specialization
             * accepts only java.lang.String values from it.
             */
            private @Child RubyNode line_;
            private @Child BaseNode_ specialization_;
            /**
             * Type profile for the index child only, with the same null, int.class and
             * Object.class states as in the other index nodes; the line has no profile.
             */
            private @CompilationFinal Class<?> indexType_;

            /**
             * The children stored are the nodes returned by the two coerce methods, not the raw
             * arguments, and the chain starts uninitialized.
             */
            private SetIndexNodeGen(RubyNode index, RubyNode line) {
                this.index_ = coerceIndexToInt(index);
                this.line_ = coerceLineToJavaString(line);
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Taken from the current chain head, so it reflects how far the chain has been
                // rewritten.
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            /**
             * updateRoot makes the copied chain refer to the copy, so a copy does not use the
             * original node's children or profile.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Lets the line value be checked like the typed execute methods do: a String is
             * returned, and anything else is carried out in an UnexpectedResultException so the
             * caller can fall back with the real value.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Shared behaviour of the write chain: evaluating the index through the profile,
             * evaluating the line generically, and creating the specialization.
             */
            @GeneratedBy(ReadlineHistoryNodes.SetIndexNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back reference used to reach both children, the index profile and setIndex; it
                 * is reset through setRoot after a deep copy.
                 */
                protected @CompilationFinal ReadlineHistoryNodesFactory.SetIndexNodeFactory.SetIndexNodeGen root;

                BaseNode_(ReadlineHistoryNodesFactory.SetIndexNodeFactory.SetIndexNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ReadlineHistoryNodesFactory.SetIndexNodeFactory.SetIndexNodeGen) root;
                }

                /**
                 * Names both children, index first and line second, in the order their values are
                 * passed.
                 */
                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.index_, root.line_};
                }

                /**
                 * Entry point for the base class with both values already evaluated; it only casts
                 * the frame.
                 */
                @Override
                public final Object acceptAndExecute(Frame frameValue, Object indexValue, Object lineValue) {
                    return execute_((VirtualFrame) frameValue, indexValue, lineValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object indexValue, Object lineValue);

                /**
                 * Evaluates the index before the line, each exactly once, then lets the concrete
                 * node decide.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object indexValue_ = executeIndex_(frameValue);
                    Object lineValue_ = root.line_.execute(frameValue);
                    return execute_(frameValue, indexValue_, lineValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Both conditions must hold: the index must be an implicit integer and the line a
                 * String. For example, index 2 with line "ls" creates the specialization, while
                 * index 2 with a non-String line returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object indexValue, Object lineValue) {
                    if (RubyTypesGen.isImplicitInteger(indexValue) && lineValue instanceof String) {
                        return ReadlineHistoryNodesFactory.SetIndexNodeFactory.SetIndexNodeGen.SetIndexNode_.create(root, indexValue);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return ReadlineHistoryNodesFactory.SetIndexNodeFactory.SetIndexNodeGen.PolymorphicNode_.create(root);
                }

                protected final ReadlineHistoryNodesFactory.SetIndexNodeFactory.SetIndexNodeGen.BaseNode_ getNext() {
                    return (ReadlineHistoryNodesFactory.SetIndexNodeFactory.SetIndexNodeGen.BaseNode_) next;
                }

                /**
                 * Same profile logic as the read nodes: a null profile triggers a generic first
                 * evaluation and records int.class or Object.class, and a failed executeInteger
                 * permanently switches to Object.class.
                 */
                protected final Object executeIndex_(Frame frameValue) {
                    Class<?> indexType_ = root.indexType_;
                    try {
                        if (indexType_ == int.class) {
                            return root.index_.executeInteger((VirtualFrame) frameValue);
                        } else if (indexType_ == null) {
                            // The first write to the compilation-final profile happens only after
                            // compiled code has been left and invalidated.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.index_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.indexType_ = _type;
                            }
                        } else {
                            return root.index_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Falls back to generic evaluation for every later call and returns the
                        // value that did not fit.
                        root.indexType_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Placeholder head before any index and line values have been seen.
             */
            @GeneratedBy(ReadlineHistoryNodes.SetIndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ReadlineHistoryNodesFactory.SetIndexNodeFactory.SetIndexNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object indexValue, Object lineValue) {
                    return uninitialized(frameValue, indexValue, lineValue);
                }

                static ReadlineHistoryNodesFactory.SetIndexNodeFactory.SetIndexNodeGen.BaseNode_ create(ReadlineHistoryNodesFactory.SetIndexNodeFactory.SetIndexNodeGen root) {
                    return new ReadlineHistoryNodesFactory.SetIndexNodeFactory.SetIndexNodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Head of the chain once it holds more than one specialization; it forwards to the
             * next node.
             */
            @GeneratedBy(ReadlineHistoryNodes.SetIndexNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ReadlineHistoryNodesFactory.SetIndexNodeFactory.SetIndexNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object indexValue, Object lineValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, indexValue, lineValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object indexValue, Object lineValue) {
                    return getNext().execute_(frameValue, indexValue, lineValue);
                }

                static ReadlineHistoryNodesFactory.SetIndexNodeFactory.SetIndexNodeGen.BaseNode_ create(ReadlineHistoryNodesFactory.SetIndexNodeFactory.SetIndexNodeGen root) {
                    return new ReadlineHistoryNodesFactory.SetIndexNodeFactory.SetIndexNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * Specialization that calls setIndex with an int index and a String line.
             */
            @GeneratedBy(methodName = "setIndex(int, String)", value = ReadlineHistoryNodes.SetIndexNode.class)
            private static final class SetIndexNode_ extends BaseNode_ {

                /**
                 * The implicit-integer representation of the first index seen; later indices must
                 * match it to stay on this node.
                 */
                private final Class<?> indexImplicitType;

                SetIndexNode_(ReadlineHistoryNodesFactory.SetIndexNodeFactory.SetIndexNodeGen root, Object indexValue) {
                    super(root, 1);
                    this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
                }

                /**
                 * Nodes are equal only if they also recorded the same index representation.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && indexImplicitType == ((ReadlineHistoryNodesFactory.SetIndexNodeFactory.SetIndexNodeGen.SetIndexNode_) other).indexImplicitType;
                }

                /**
                 * Index first: with a recorded int type the child is asked for an int, otherwise
                 * the value goes through the profile and conversion.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    int indexValue_;
                    try {
                        if (indexImplicitType == int.class) {
                            indexValue_ = root.index_.executeInteger(frameValue);
                        } else {
                            Object indexValue__ = executeIndex_(frameValue);
                            indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object lineValue = root.line_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), lineValue);
                    }
                    String lineValue_;
                    try {
                        // The line is evaluated generically and must be a String; any other value
                        // is passed on with the already-converted index.
                        lineValue_ = ReadlineHistoryNodesFactory.SetIndexNodeFactory.SetIndexNodeGen.expectString(root.line_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, indexValue_, ex.getResult());
                    }
                    // Both values have passed their checks, so they go to the owning node's
                    // setIndex.
                    return root.setIndex(indexValue_, lineValue_);
                }

                /**
                 * Path for already-evaluated values: it applies the same two checks as execute and
                 * passes anything that fails to the next node.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object indexValue, Object lineValue) {
                    if (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType) && lineValue instanceof String) {
                        int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                        String lineValue_ = (String) lineValue;
                        return root.setIndex(indexValue_, lineValue_);
                    }
                    return getNext().execute_(frameValue, indexValue, lineValue);
                }

                static ReadlineHistoryNodesFactory.SetIndexNodeFactory.SetIndexNodeGen.BaseNode_ create(ReadlineHistoryNodesFactory.SetIndexNodeFactory.SetIndexNodeGen root, Object indexValue) {
                    return new ReadlineHistoryNodesFactory.SetIndexNodeFactory.SetIndexNodeGen.SetIndexNode_(root, indexValue);
                }

            }
        }
    }

    /**
     * Factory for the delete-at-index node, whose single argument goes through a chain that
     * accepts implicit integers.
     */
    @GeneratedBy(ReadlineHistoryNodes.DeleteAtNode.class)
    public static final class DeleteAtNodeFactory implements NodeFactory<ReadlineHistoryNodes.DeleteAtNode> {

        private DeleteAtNodeFactory() {
        }

        @Override
        public Class<ReadlineHistoryNodes.DeleteAtNode> getNodeClass() {
            return ReadlineHistoryNodes.DeleteAtNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One entry, for the single index child.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ReadlineHistoryNodes.DeleteAtNode createNode(Object... arguments) {
            // Accepts only a single RubyNode[] or null; only index 0 of the array is used.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on first use and returns the stored instance afterwards.
         */
        public static NodeFactory<ReadlineHistoryNodes.DeleteAtNode> getInstance() {
            if (ReadlineHistoryNodesFactory.DeleteAtNodeFactory.deleteAtNodeFactoryInstance == null) {
                ReadlineHistoryNodesFactory.DeleteAtNodeFactory.deleteAtNodeFactoryInstance = new ReadlineHistoryNodesFactory.DeleteAtNodeFactory();
            }
            return deleteAtNodeFactoryInstance;
        }

        public static ReadlineHistoryNodes.DeleteAtNode create(RubyNode[] arguments) {
            return new ReadlineHistoryNodesFactory.DeleteAtNodeFactory.DeleteAtNodeGen(arguments);
        }

        private static ReadlineHistoryNodesFactory.DeleteAtNodeFactory deleteAtNodeFactoryInstance = null;

        /**
         * Delete-at node whose execute methods go through a chain that starts uninitialized and is
         * replaced with an int specialization calling deleteAt.
         */
        @GeneratedBy(ReadlineHistoryNodes.DeleteAtNode.class)
        public static final class DeleteAtNodeGen extends ReadlineHistoryNodes.DeleteAtNode implements SpecializedNode {

            /**
             * Index child from position 0 of the creation array; it stays null for a null or empty
             * array.
             */
            private @Child RubyNode arguments0_;
            private @Child BaseNode_ specialization_;
            /**
             * Type profile for the index child: null before the first evaluation, then int.class
             * or Object.class, and never restored to int.class once it becomes Object.class.
             */
            private @CompilationFinal Class<?> arguments0Type_;

            private DeleteAtNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length  ? arguments[0] : null;
                // The chain starts uninitialized, so the specialization is chosen from the first
                // real index value.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            /**
             * updateRoot makes the copied chain refer to the copy, so a copy does not read the
             * original node's child or profile.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Shared behaviour of the delete-at chain: one profiled evaluation of the index,
             * creating the specialization, and access to the next node.
             */
            @GeneratedBy(ReadlineHistoryNodes.DeleteAtNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back reference to the owning node for the child, the profile and deleteAt; it is
                 * reset through setRoot after a deep copy.
                 */
                protected @CompilationFinal ReadlineHistoryNodesFactory.DeleteAtNodeFactory.DeleteAtNodeGen root;

                BaseNode_(ReadlineHistoryNodesFactory.DeleteAtNodeFactory.DeleteAtNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ReadlineHistoryNodesFactory.DeleteAtNodeFactory.DeleteAtNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Evaluates the index once, then dispatches the value to the concrete node.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Creates the int specialization only for implicit-integer values and returns null
                 * for anything else.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return ReadlineHistoryNodesFactory.DeleteAtNodeFactory.DeleteAtNodeGen.DeleteAtNode_.create(root, arguments0Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return ReadlineHistoryNodesFactory.DeleteAtNodeFactory.DeleteAtNodeGen.PolymorphicNode_.create(root);
                }

                protected final ReadlineHistoryNodesFactory.DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_ getNext() {
                    return (ReadlineHistoryNodesFactory.DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_) next;
                }

                /**
                 * For example, a first value of Integer 3 stores int.class, so later calls use
                 * executeInteger. If the child later produces a non-int, the profile becomes
                 * Object.class and that value is returned.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // Leaves compiled code and invalidates it before the first write to
                            // the compilation-final profile.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Switches to generic evaluation for all later calls after an int read
                        // fails.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Placeholder head before any index has been seen.
             */
            @GeneratedBy(ReadlineHistoryNodes.DeleteAtNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ReadlineHistoryNodesFactory.DeleteAtNodeFactory.DeleteAtNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static ReadlineHistoryNodesFactory.DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_ create(ReadlineHistoryNodesFactory.DeleteAtNodeFactory.DeleteAtNodeGen root) {
                    return new ReadlineHistoryNodesFactory.DeleteAtNodeFactory.DeleteAtNodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Head of the chain once it holds more than one specialization; it forwards each value
             * unchanged.
             */
            @GeneratedBy(ReadlineHistoryNodes.DeleteAtNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ReadlineHistoryNodesFactory.DeleteAtNodeFactory.DeleteAtNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static ReadlineHistoryNodesFactory.DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_ create(ReadlineHistoryNodesFactory.DeleteAtNodeFactory.DeleteAtNodeGen root) {
                    return new ReadlineHistoryNodesFactory.DeleteAtNodeFactory.DeleteAtNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * Specialization that calls deleteAt with an int taken from an implicit-integer value
             * of the recorded representation.
             */
            @GeneratedBy(methodName = "deleteAt(int)", value = ReadlineHistoryNodes.DeleteAtNode.class)
            private static final class DeleteAtNode_ extends BaseNode_ {

                /**
                 * The representation recorded from the first value seen; values of another
                 * representation go further down the chain.
                 */
                private final Class<?> arguments0ImplicitType;

                DeleteAtNode_(ReadlineHistoryNodesFactory.DeleteAtNodeFactory.DeleteAtNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((ReadlineHistoryNodesFactory.DeleteAtNodeFactory.DeleteAtNodeGen.DeleteAtNode_) other).arguments0ImplicitType;
                }

                /**
                 * If the recorded type is int, the child is asked directly for an int; otherwise
                 * the value is profiled and converted. On a mismatch the real value goes to the
                 * next node, which may rewrite the chain.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, ex.getResult());
                    }
                    return root.deleteAt(arguments0Value_);
                }

                /**
                 * Path for an already-evaluated value: a value of the recorded type is converted
                 * and passed to deleteAt, and anything else goes to the next node.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.deleteAt(arguments0Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static ReadlineHistoryNodesFactory.DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_ create(ReadlineHistoryNodesFactory.DeleteAtNodeFactory.DeleteAtNodeGen root, Object arguments0Value) {
                    return new ReadlineHistoryNodesFactory.DeleteAtNodeFactory.DeleteAtNodeGen.DeleteAtNode_(root, arguments0Value);
                }

            }
        }
    }
}
