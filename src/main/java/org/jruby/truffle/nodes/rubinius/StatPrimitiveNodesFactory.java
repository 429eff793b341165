/*
 * Builds the tree nodes for sixteen Ruby primitives that read file status data, and wraps each one
 * in a factory that getFactories exposes. Each factory checks a three-value argument array
 * (context, source section, child nodes) and constructs its node class, which keeps its child
 * expressions as fields. The single-child nodes evaluate their child as a DynamicObject and pass
 * it straight to the inherited primitive method, such as atime, nlink or size. Any other child
 * value becomes an UnsupportedSpecializationException, and compiled code is invalidated the first
 * time that happens. The three two-child nodes (stat, fstat, lstat) keep a chain of specialization
 * nodes that starts uninitialized. On first execution the chain is rewritten to the branch whose
 * guards the argument values pass, so later calls reach the matching stat, lstat or fstat method
 * directly.
 */
package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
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
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Groups one factory class per primitive; it holds no instance state, and everything in it is
 * reached through static members and nested types.
 */
@GeneratedBy(StatPrimitiveNodes.class)
public final class StatPrimitiveNodesFactory {

    /**
     * Returns the sixteen factory singletons in a fixed order, each obtained through its own
     * getInstance, so the same factory objects come back on every call; the list from
     * Arrays.asList has a fixed size, so entries cannot be added or removed.
     */
    public static List<NodeFactory<? extends RubiniusPrimitiveNode>> getFactories() {
        return Arrays.<NodeFactory<? extends RubiniusPrimitiveNode>>asList(StatAtimePrimitiveNodeFactory.getInstance(), StatCtimePrimitiveNodeFactory.getInstance(), StatMtimePrimitiveNodeFactory.getInstance(), NlinkPrimitiveNodeFactory.getInstance(), RdevPrimitiveNodeFactory.getInstance(), StatBlksizePrimitiveNodeFactory.getInstance(), StatBlocksPrimitiveNodeFactory.getInstance(), StatDevPrimitiveNodeFactory.getInstance(), StatInoPrimitiveNodeFactory.getInstance(), StatStatPrimitiveNodeFactory.getInstance(), StatFStatPrimitiveNodeFactory.getInstance(), StatLStatPrimitiveNodeFactory.getInstance(), StatSizePrimitiveNodeFactory.getInstance(), StatModePrimitiveNodeFactory.getInstance(), StatGIDPrimitiveNodeFactory.getInstance(), StatUIDPrimitiveNodeFactory.getInstance());
    }

    /**
     * Factory for the atime primitive node. The layout here (lazily created singleton,
     * type-checked createNode, static create, one-child node class) is shared by every
     * single-child factory in this class.
     */
    @GeneratedBy(StatPrimitiveNodes.StatAtimePrimitiveNode.class)
    public static final class StatAtimePrimitiveNodeFactory extends NodeFactoryBase<StatPrimitiveNodes.StatAtimePrimitiveNode> {

        /**
         * Holds the shared factory; it stays null until the first getInstance call creates it, and
         * is reused afterwards.
         */
        private static StatAtimePrimitiveNodeFactory statAtimePrimitiveNodeFactoryInstance;

        /**
         * Passes NodeFactoryBase the node class, the type of its one child (a RubyNode) and the
         * single accepted constructor signature of context, source section and child array; these
         * become the factory's metadata.
         */
        private StatAtimePrimitiveNodeFactory() {
            super(StatPrimitiveNodes.StatAtimePrimitiveNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        /**
         * Accepts exactly three values in constructor order, and null is allowed in each slot. Any
         * other count, or a value of the wrong type, throws IllegalArgumentException. For example,
         * (context, null, new RubyNode[] {child}) succeeds, while passing only two values fails
         * the length check.
         */
        @Override
        public StatPrimitiveNodes.StatAtimePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0]==null || arguments[0] instanceof RubyContext) && (arguments[1]==null || arguments[1] instanceof SourceSection) && (arguments[2]==null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on the first call and returns that same object on every later call.
         */
        public static NodeFactory<StatPrimitiveNodes.StatAtimePrimitiveNode> getInstance() {
            if (statAtimePrimitiveNodeFactoryInstance == null) {
                statAtimePrimitiveNodeFactoryInstance = new StatAtimePrimitiveNodeFactory();
            }
            return statAtimePrimitiveNodeFactoryInstance;
        }

        /**
         * Builds the node directly, without the argument checks createNode makes; this is the
         * typed route for callers that already hold the three values.
         */
        public static StatPrimitiveNodes.StatAtimePrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StatAtimePrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete atime node: it evaluates its one child as a DynamicObject and hands that
         * object, together with the frame, to the inherited atime method.
         */
        @GeneratedBy(StatPrimitiveNodes.StatAtimePrimitiveNode.class)
        public static final class StatAtimePrimitiveNodeGen extends StatPrimitiveNodes.StatAtimePrimitiveNode {

            /**
             * The child expression whose value is passed to atime; the Child annotation makes the
             * node tree adopt and walk it.
             */
            @Node.Child private RubyNode arguments0_;

            private StatAtimePrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Takes only the first element of the array. A null or empty array leaves the
                // child null, and any extra elements are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Reports a fixed cost because this node has a single path and is never rewritten to
             * another shape.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Asks the child for a DynamicObject directly; a child that produces any other
                    // value throws UnexpectedResultException, which carries that value.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The carried value is wrapped into an UnsupportedSpecializationException,
                    // because atime has no variant for arguments that are not DynamicObjects.
                    throw unsupported(ex.getResult());
                }
                // atime receives the frame as well as the object and returns an Object, so its
                // result is passed back unchanged, with no boxing or narrowing.
                return atime(frameValue, arguments0Value_);
            }

            /**
             * Set on the first unsupported argument. Because it is compilation-final, compiled
             * code treats it as a constant, which is why it is only changed after invalidation.
             */
            @CompilationFinal private boolean seenUnsupported0;

            /**
             * Builds the exception that describes the failing child and its value, but does not
             * throw it; the caller throws it, so execute visibly ends on that path.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // Only the first failure discards compiled code and returns to the
                    // interpreter; later failures just build the exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

            /**
             * Runs the full evaluation, including the primitive call, for its effects and drops
             * the result.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

        }
    }

    /**
     * Factory for the ctime primitive node. It is built exactly like the atime factory; only the
     * node class and the inherited method it calls differ.
     */
    @GeneratedBy(StatPrimitiveNodes.StatCtimePrimitiveNode.class)
    public static final class StatCtimePrimitiveNodeFactory extends NodeFactoryBase<StatPrimitiveNodes.StatCtimePrimitiveNode> {

        /**
         * Singleton slot, filled on the first getInstance call.
         */
        private static StatCtimePrimitiveNodeFactory statCtimePrimitiveNodeFactoryInstance;

        private StatCtimePrimitiveNodeFactory() {
            super(StatPrimitiveNodes.StatCtimePrimitiveNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StatPrimitiveNodes.StatCtimePrimitiveNode createNode(Object... arguments) {
            // Same check as the other factories: exactly three values, each either null or of the
            // expected type; anything else throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0]==null || arguments[0] instanceof RubyContext) && (arguments[1]==null || arguments[1] instanceof SourceSection) && (arguments[2]==null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StatPrimitiveNodes.StatCtimePrimitiveNode> getInstance() {
            if (statCtimePrimitiveNodeFactoryInstance == null) {
                statCtimePrimitiveNodeFactoryInstance = new StatCtimePrimitiveNodeFactory();
            }
            return statCtimePrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatCtimePrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StatCtimePrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * ctime node: one DynamicObject child, which is forwarded to ctime together with the
         * frame.
         */
        @GeneratedBy(StatPrimitiveNodes.StatCtimePrimitiveNode.class)
        public static final class StatCtimePrimitiveNodeGen extends StatPrimitiveNodes.StatCtimePrimitiveNode {

            @Node.Child private RubyNode arguments0_;

            private StatCtimePrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty argument array leaves the child unset; elements after the first
                // are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Requests the child's value as a DynamicObject, so a value of another type
                    // arrives as an UnexpectedResultException.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // As with atime, the frame is passed along with the object and the Object result
                // is returned as is.
                return ctime(frameValue, arguments0Value_);
            }

            @CompilationFinal private boolean seenUnsupported0;

            /**
             * Invalidates compiled code at most once per node; after that it only builds the
             * exception, which execute then throws.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

        }
    }

    /**
     * Factory for the mtime primitive node, with the same single-child shape as the atime and
     * ctime factories.
     */
    @GeneratedBy(StatPrimitiveNodes.StatMtimePrimitiveNode.class)
    public static final class StatMtimePrimitiveNodeFactory extends NodeFactoryBase<StatPrimitiveNodes.StatMtimePrimitiveNode> {

        private static StatMtimePrimitiveNodeFactory statMtimePrimitiveNodeFactoryInstance;

        private StatMtimePrimitiveNodeFactory() {
            super(StatPrimitiveNodes.StatMtimePrimitiveNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StatPrimitiveNodes.StatMtimePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0]==null || arguments[0] instanceof RubyContext) && (arguments[1]==null || arguments[1] instanceof SourceSection) && (arguments[2]==null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StatPrimitiveNodes.StatMtimePrimitiveNode> getInstance() {
            if (statMtimePrimitiveNodeFactoryInstance == null) {
                statMtimePrimitiveNodeFactoryInstance = new StatMtimePrimitiveNodeFactory();
            }
            return statMtimePrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatMtimePrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StatMtimePrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * mtime node: the DynamicObject from its one child and the frame go to mtime, and the
         * result is returned unchanged.
         */
        @GeneratedBy(StatPrimitiveNodes.StatMtimePrimitiveNode.class)
        public static final class StatMtimePrimitiveNodeGen extends StatPrimitiveNodes.StatMtimePrimitiveNode {

            @Node.Child private RubyNode arguments0_;

            private StatMtimePrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only index 0 is read; the child stays null when the array is null or empty.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A non-DynamicObject child value turns into an
                    // UnsupportedSpecializationException through unsupported.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return mtime(frameValue, arguments0Value_);
            }

            @CompilationFinal private boolean seenUnsupported0;

            /**
             * The first unsupported value flips the compilation-final flag after invalidating
             * compiled code; later values skip the invalidation.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

        }
    }

    /**
     * Factory for the nlink primitive node, whose method returns an int rather than an Object.
     */
    @GeneratedBy(StatPrimitiveNodes.NlinkPrimitiveNode.class)
    public static final class NlinkPrimitiveNodeFactory extends NodeFactoryBase<StatPrimitiveNodes.NlinkPrimitiveNode> {

        private static NlinkPrimitiveNodeFactory nlinkPrimitiveNodeFactoryInstance;

        private NlinkPrimitiveNodeFactory() {
            super(StatPrimitiveNodes.NlinkPrimitiveNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StatPrimitiveNodes.NlinkPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0]==null || arguments[0] instanceof RubyContext) && (arguments[1]==null || arguments[1] instanceof SourceSection) && (arguments[2]==null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StatPrimitiveNodes.NlinkPrimitiveNode> getInstance() {
            if (nlinkPrimitiveNodeFactoryInstance == null) {
                nlinkPrimitiveNodeFactoryInstance = new NlinkPrimitiveNodeFactory();
            }
            return nlinkPrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.NlinkPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new NlinkPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * nlink node: its typed path is executeInteger, and both the generic and the void entry
         * points run through it.
         */
        @GeneratedBy(StatPrimitiveNodes.NlinkPrimitiveNode.class)
        public static final class NlinkPrimitiveNodeGen extends StatPrimitiveNodes.NlinkPrimitiveNode {

            @Node.Child private RubyNode arguments0_;

            private NlinkPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first array element becomes the child; a null or empty array leaves it
                // null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Delegates to executeInteger and boxes the int into an Integer for generic callers.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            /**
             * Declared without throws, so a child that does not yield a DynamicObject surfaces to
             * the parent as an UnsupportedSpecializationException rather than an
             * UnexpectedResultException.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Unlike atime, nlink takes only the object and not the frame.
                return nlink(arguments0Value_);
            }

            @CompilationFinal private boolean seenUnsupported0;

            /**
             * Same one-time invalidation before building the exception as in the Object-returning
             * nodes.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

            /**
             * Calls executeInteger, so the void path does the same work as the typed path but
             * skips boxing the result.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
                return;
            }

        }
    }

    /**
     * Factory for the rdev primitive node, whose method returns a long.
     */
    @GeneratedBy(StatPrimitiveNodes.RdevPrimitiveNode.class)
    public static final class RdevPrimitiveNodeFactory extends NodeFactoryBase<StatPrimitiveNodes.RdevPrimitiveNode> {

        private static RdevPrimitiveNodeFactory rdevPrimitiveNodeFactoryInstance;

        private RdevPrimitiveNodeFactory() {
            super(StatPrimitiveNodes.RdevPrimitiveNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StatPrimitiveNodes.RdevPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0]==null || arguments[0] instanceof RubyContext) && (arguments[1]==null || arguments[1] instanceof SourceSection) && (arguments[2]==null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StatPrimitiveNodes.RdevPrimitiveNode> getInstance() {
            if (rdevPrimitiveNodeFactoryInstance == null) {
                rdevPrimitiveNodeFactoryInstance = new RdevPrimitiveNodeFactory();
            }
            return rdevPrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.RdevPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new RdevPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * rdev node: its typed path is executeLong, and the generic and void entry points route
         * through it.
         */
        @GeneratedBy(StatPrimitiveNodes.RdevPrimitiveNode.class)
        public static final class RdevPrimitiveNodeGen extends StatPrimitiveNodes.RdevPrimitiveNode {

            @Node.Child private RubyNode arguments0_;

            private RdevPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Boxes the long from executeLong into a Long for generic callers.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeLong(frameValue);
            }

            /**
             * Evaluates the one child as a DynamicObject; any other value ends in an
             * UnsupportedSpecializationException.
             */
            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // rdev receives only the object and returns a long.
                return rdev(arguments0Value_);
            }

            @CompilationFinal private boolean seenUnsupported0;

            /**
             * Invalidates compiled code the first time an unsupported value is seen, then only
             * builds the exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Reuses the long path and discards its result.
                executeLong(frameValue);
                return;
            }

        }
    }

    /**
     * Factory for the blksize primitive node, with the same long-returning shape as the rdev
     * factory.
     */
    @GeneratedBy(StatPrimitiveNodes.StatBlksizePrimitiveNode.class)
    public static final class StatBlksizePrimitiveNodeFactory extends NodeFactoryBase<StatPrimitiveNodes.StatBlksizePrimitiveNode> {

        private static StatBlksizePrimitiveNodeFactory statBlksizePrimitiveNodeFactoryInstance;

        private StatBlksizePrimitiveNodeFactory() {
            super(StatPrimitiveNodes.StatBlksizePrimitiveNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StatPrimitiveNodes.StatBlksizePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0]==null || arguments[0] instanceof RubyContext) && (arguments[1]==null || arguments[1] instanceof SourceSection) && (arguments[2]==null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StatPrimitiveNodes.StatBlksizePrimitiveNode> getInstance() {
            if (statBlksizePrimitiveNodeFactoryInstance == null) {
                statBlksizePrimitiveNodeFactoryInstance = new StatBlksizePrimitiveNodeFactory();
            }
            return statBlksizePrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatBlksizePrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StatBlksizePrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * blksize node: the child is evaluated as a DynamicObject, blksize returns a long, and the
         * generic path boxes that long.
         */
        @GeneratedBy(StatPrimitiveNodes.StatBlksizePrimitiveNode.class)
        public static final class StatBlksizePrimitiveNodeGen extends StatPrimitiveNodes.StatBlksizePrimitiveNode {

            @Node.Child private RubyNode arguments0_;

            private StatBlksizePrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic entry that boxes the long result.
                return executeLong(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // A child value of any other type never reaches here, because the catch above has
                // already thrown.
                return blksize(arguments0Value_);
            }

            @CompilationFinal private boolean seenUnsupported0;

            /**
             * The first failure invalidates compiled code; every failure builds an exception that
             * carries the failing child and its value.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeLong(frameValue);
                return;
            }

        }
    }

    /**
     * Factory for the blocks primitive node, which also yields a long.
     */
    @GeneratedBy(StatPrimitiveNodes.StatBlocksPrimitiveNode.class)
    public static final class StatBlocksPrimitiveNodeFactory extends NodeFactoryBase<StatPrimitiveNodes.StatBlocksPrimitiveNode> {

        private static StatBlocksPrimitiveNodeFactory statBlocksPrimitiveNodeFactoryInstance;

        private StatBlocksPrimitiveNodeFactory() {
            super(StatPrimitiveNodes.StatBlocksPrimitiveNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StatPrimitiveNodes.StatBlocksPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0]==null || arguments[0] instanceof RubyContext) && (arguments[1]==null || arguments[1] instanceof SourceSection) && (arguments[2]==null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StatPrimitiveNodes.StatBlocksPrimitiveNode> getInstance() {
            if (statBlocksPrimitiveNodeFactoryInstance == null) {
                statBlocksPrimitiveNodeFactoryInstance = new StatBlocksPrimitiveNodeFactory();
            }
            return statBlocksPrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatBlocksPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StatBlocksPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * blocks node, with the same long-typed single-child path as blksize.
         */
        @GeneratedBy(StatPrimitiveNodes.StatBlocksPrimitiveNode.class)
        public static final class StatBlocksPrimitiveNodeGen extends StatPrimitiveNodes.StatBlocksPrimitiveNode {

            @Node.Child private RubyNode arguments0_;

            private StatBlocksPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the long from executeLong.
                return executeLong(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // blocks takes only the DynamicObject and returns a long.
                return blocks(arguments0Value_);
            }

            @CompilationFinal private boolean seenUnsupported0;

            /**
             * One-time invalidation, then the exception is built for the caller to throw.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeLong(frameValue);
                return;
            }

        }
    }

    /**
     * Factory for the dev primitive node, long-valued like rdev.
     */
    @GeneratedBy(StatPrimitiveNodes.StatDevPrimitiveNode.class)
    public static final class StatDevPrimitiveNodeFactory extends NodeFactoryBase<StatPrimitiveNodes.StatDevPrimitiveNode> {

        private static StatDevPrimitiveNodeFactory statDevPrimitiveNodeFactoryInstance;

        private StatDevPrimitiveNodeFactory() {
            super(StatPrimitiveNodes.StatDevPrimitiveNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StatPrimitiveNodes.StatDevPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0]==null || arguments[0] instanceof RubyContext) && (arguments[1]==null || arguments[1] instanceof SourceSection) && (arguments[2]==null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StatPrimitiveNodes.StatDevPrimitiveNode> getInstance() {
            if (statDevPrimitiveNodeFactoryInstance == null) {
                statDevPrimitiveNodeFactoryInstance = new StatDevPrimitiveNodeFactory();
            }
            return statDevPrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatDevPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StatDevPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * dev node: one DynamicObject child, a long result, and the generic path boxes it.
         */
        @GeneratedBy(StatPrimitiveNodes.StatDevPrimitiveNode.class)
        public static final class StatDevPrimitiveNodeGen extends StatPrimitiveNodes.StatDevPrimitiveNode {

            @Node.Child private RubyNode arguments0_;

            private StatDevPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the long from executeLong.
                return executeLong(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // dev takes only the DynamicObject and returns a long.
                return dev(arguments0Value_);
            }

            @CompilationFinal private boolean seenUnsupported0;

            /**
             * Invalidation happens only on the first unsupported value, guarded by the
             * compilation-final flag.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeLong(frameValue);
                return;
            }

        }
    }

    /**
     * Factory for the ino primitive node, long-valued like the other single-child long nodes.
     */
    @GeneratedBy(StatPrimitiveNodes.StatInoPrimitiveNode.class)
    public static final class StatInoPrimitiveNodeFactory extends NodeFactoryBase<StatPrimitiveNodes.StatInoPrimitiveNode> {

        private static StatInoPrimitiveNodeFactory statInoPrimitiveNodeFactoryInstance;

        private StatInoPrimitiveNodeFactory() {
            super(StatPrimitiveNodes.StatInoPrimitiveNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StatPrimitiveNodes.StatInoPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0]==null || arguments[0] instanceof RubyContext) && (arguments[1]==null || arguments[1] instanceof SourceSection) && (arguments[2]==null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StatPrimitiveNodes.StatInoPrimitiveNode> getInstance() {
            if (statInoPrimitiveNodeFactoryInstance == null) {
                statInoPrimitiveNodeFactoryInstance = new StatInoPrimitiveNodeFactory();
            }
            return statInoPrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatInoPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StatInoPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * ino node: its one child is read as a DynamicObject and the long from ino is returned.
         */
        @GeneratedBy(StatPrimitiveNodes.StatInoPrimitiveNode.class)
        public static final class StatInoPrimitiveNodeGen extends StatPrimitiveNodes.StatInoPrimitiveNode {

            @Node.Child private RubyNode arguments0_;

            private StatInoPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the long from executeLong.
                return executeLong(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // ino receives only the object.
                return ino(arguments0Value_);
            }

            @CompilationFinal private boolean seenUnsupported0;

            /**
             * Builds the unsupported-argument exception, invalidating compiled code only the first
             * time.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeLong(frameValue);
                return;
            }

        }
    }

    /**
     * Factory for the stat primitive node, which takes two children and so declares two RubyNode
     * child types.
     */
    @GeneratedBy(StatPrimitiveNodes.StatStatPrimitiveNode.class)
    public static final class StatStatPrimitiveNodeFactory extends NodeFactoryBase<StatPrimitiveNodes.StatStatPrimitiveNode> {

        private static StatStatPrimitiveNodeFactory statStatPrimitiveNodeFactoryInstance;

        private StatStatPrimitiveNodeFactory() {
            // Two RubyNode child types are declared, matching the two child fields the node reads.
            super(StatPrimitiveNodes.StatStatPrimitiveNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StatPrimitiveNodes.StatStatPrimitiveNode createNode(Object... arguments) {
            // Still three values: the child array inside them carries both children.
            if (arguments.length == 3 && (arguments[0]==null || arguments[0] instanceof RubyContext) && (arguments[1]==null || arguments[1] instanceof SourceSection) && (arguments[2]==null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StatPrimitiveNodes.StatStatPrimitiveNode> getInstance() {
            if (statStatPrimitiveNodeFactoryInstance == null) {
                statStatPrimitiveNodeFactoryInstance = new StatStatPrimitiveNodeFactory();
            }
            return statStatPrimitiveNodeFactoryInstance;
        }

        /**
         * Direct construction; the two children are taken from the array inside the node's
         * constructor.
         */
        public static StatPrimitiveNodes.StatStatPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StatStatPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * stat node that chooses between two stat overloads at run time based on the second
         * argument: one for a Ruby string and one for any value that is not a Ruby string. In both
         * cases the first argument must be a DynamicObject.
         */
        @GeneratedBy(StatPrimitiveNodes.StatStatPrimitiveNode.class)
        public static final class StatStatPrimitiveNodeGen extends StatPrimitiveNodes.StatStatPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Head of the specialization chain; every execute call goes through it, and it is
             * replaced as specializations are added.
             */
            @Node.Child private BaseNode_ specialization_;

            private StatStatPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // The second child is read from index 1 only when the array has at least two
                // elements; otherwise it stays null.
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // The chain starts with an uninitialized link, so the first execution decides
                // which specialization to install.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost depends on which specializations are installed, so it is read from the
                // chain rather than fixed.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            /**
             * Can throw UnexpectedResultException when the chosen path yields something other than
             * an Integer, so a parent can fall back to the generic value the exception carries.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * After copying, updateRoot is applied to the copy so that the copied chain refers to
             * the copy as its root, which setRoot in the base link allows.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }


            /**
             * Unboxes an Integer; any other value, including null, is thrown inside an
             * UnexpectedResultException so the caller still receives it. For example, Integer 5
             * gives int 5, while Long 5L is thrown.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Common base of every link in the chain; each link keeps the owning node so it can
             * read the children and call the stat methods.
             */
            @GeneratedBy(StatPrimitiveNodes.StatStatPrimitiveNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final so compiled code can fold reads through it; it is reassigned
                 * only through setRoot.
                 */
                @CompilationFinal protected StatStatPrimitiveNodeGen root;

                BaseNode_(StatStatPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                /**
                 * Replaces the owner reference and casts it to this node class; any other Node
                 * type throws ClassCastException.
                 */
                protected final void setRoot(Node root) {
                    this.root = (StatStatPrimitiveNodeGen) root;
                }

                /**
                 * Lists both children in argument order for the specialization machinery.
                 */
                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * Bridges the library's generic two-value call onto execute_, casting the plain
                 * Frame to a VirtualFrame.
                 */
                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Implemented by each link: handle the values if its guards pass, otherwise pass
                 * them to the next link.
                 */
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Generic entry: evaluates the first child and then the second, always in that
                 * order, before dispatching on the two values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = (Object) root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = (Object) root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Narrows the generic result; links with a typed path of their own override this.
                 */
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectInteger(execute(frameValue));
                }

                /**
                 * Picks a specialization for values that no installed link accepted. A
                 * DynamicObject first value with a Ruby-string second value gives Stat0Node_. A
                 * DynamicObject first value with any second value that is not a Ruby string gives
                 * Stat1Node_. Anything else returns null, meaning no specialization fits.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                return Stat0Node_.create(root);
                            }
                        }
                        // Also reached when the second value is a DynamicObject that is not a Ruby
                        // string; so an Integer 3, or a non-string Ruby object, as the second
                        // value leads to Stat1Node_.
                        if (!RubyGuards.isRubyString(arguments1Value)) {
                            return Stat1Node_.create(root);
                        }
                    }
                    return null;
                }

                /**
                 * Supplies the link that heads the chain once more than one specialization is in
                 * use.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * Casts the library's next field to this base type so execute_ can be called on
                 * it.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            /**
             * Link at the end of the chain: reaching it means no installed specialization accepted
             * the current values.
             */
            @GeneratedBy(StatPrimitiveNodes.StatStatPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StatStatPrimitiveNodeGen root) {
                    // Depth Integer.MAX_VALUE keeps this link after every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // uninitialized is the library entry that installs a new specialization,
                    // consulting createNext, and produces the result for these values.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StatStatPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Head link used while more than one specialization is active; it only forwards.
             */
            @GeneratedBy(StatPrimitiveNodes.StatStatPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StatStatPrimitiveNodeGen root) {
                    // Depth 0 places it ahead of every specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The base merge adds the new node first, and polymorphicMerge then reshapes
                    // the resulting chain into its polymorphic form.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Makes no checks itself and hands the values to the first specialization
                    // behind it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StatStatPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for a DynamicObject first argument with a Ruby-string second
             * argument.
             */
            @GeneratedBy(methodName = "stat(DynamicObject, DynamicObject)", value = StatPrimitiveNodes.StatStatPrimitiveNode.class)
            private static final class Stat0Node_ extends BaseNode_ {

                Stat0Node_(StatStatPrimitiveNodeGen root) {
                    // Depth 1 orders this link before Stat1Node_ at depth 2, so the string case is
                    // tried first.
                    super(root, 1);
                }

                /**
                 * Typed fast path: asks both children for DynamicObjects directly to avoid boxing,
                 * and when a request fails, falls back to the next link with whatever value the
                 * child produced.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second child must still run once, so it is evaluated generically
                        // before the fallback even though the first value has already failed.
                        Object arguments1Value = (Object) root.arguments1_.execute(frameValue);
                        return expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Only the second value failed here; the first, already typed, is passed
                        // on unchanged.
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        // This stat overload returns an int, so the value is returned without
                        // unboxing.
                        return root.stat(arguments0Value_, arguments1Value_);
                    }
                    // The second value is a DynamicObject but not a Ruby string, so the next link
                    // decides and its result is narrowed by expectInteger.
                    return expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                /**
                 * Generic path that checks the same guards createNext used when it installed this
                 * link.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                return root.stat(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StatStatPrimitiveNodeGen root) {
                    return new Stat0Node_(root);
                }
            }

            /**
             * Specialization for a DynamicObject first argument paired with any second value that
             * is not a Ruby string.
             */
            @GeneratedBy(methodName = "stat(DynamicObject, Object)", value = StatPrimitiveNodes.StatStatPrimitiveNode.class)
            private static final class Stat1Node_ extends BaseNode_ {

                Stat1Node_(StatStatPrimitiveNodeGen root) {
                    // Depth 2: tried after the string case.
                    super(root, 2);
                }

                /**
                 * There is no typed executeInt override here, so int requests go through
                 * BaseNode_.executeInt and are narrowed from this generic result.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyString(arguments1Value)) {
                            return root.stat(arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StatStatPrimitiveNodeGen root) {
                    return new Stat1Node_(root);
                }
            }
        }
    }

    /**
     * Factory for the fstat primitive node, which pairs a DynamicObject with a second value
     * accepted as an implicit integer.
     */
    @GeneratedBy(StatPrimitiveNodes.StatFStatPrimitiveNode.class)
    public static final class StatFStatPrimitiveNodeFactory extends NodeFactoryBase<StatPrimitiveNodes.StatFStatPrimitiveNode> {

        private static StatFStatPrimitiveNodeFactory statFStatPrimitiveNodeFactoryInstance;

        private StatFStatPrimitiveNodeFactory() {
            // Declares two RubyNode children, for the object and the integer-like second value.
            super(StatPrimitiveNodes.StatFStatPrimitiveNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StatPrimitiveNodes.StatFStatPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0]==null || arguments[0] instanceof RubyContext) && (arguments[1]==null || arguments[1] instanceof SourceSection) && (arguments[2]==null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StatPrimitiveNodes.StatFStatPrimitiveNode> getInstance() {
            if (statFStatPrimitiveNodeFactoryInstance == null) {
                statFStatPrimitiveNodeFactoryInstance = new StatFStatPrimitiveNodeFactory();
            }
            return statFStatPrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatFStatPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StatFStatPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * fstat node with a single specialization. Besides its chain, it remembers which Java type
         * the second child has produced so far, so it can read that child without boxing.
         */
        @GeneratedBy(StatPrimitiveNodes.StatFStatPrimitiveNode.class)
        public static final class StatFStatPrimitiveNodeGen extends StatPrimitiveNodes.StatFStatPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * Observed type of the second child: null until the first read, int.class while only
             * Integers have been seen, Object.class once anything else appeared. It only moves
             * from null to a class, or from int.class to Object.class.
             */
            @CompilationFinal private Class<?> arguments1Type_;

            @Node.Child private BaseNode_ specialization_;

            private StatFStatPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // The chain starts uninitialized, so the first execution installs FstatNode_ or
                // finds no match.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            /**
             * Declared without throws, unlike the stat and lstat nodes, because the chain's
             * executeInt returns a plain int.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Copies the node and then has the copied chain refer to the copy as its root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the fstat chain; here the abstract step returns an int, matching fstat's
             * result type.
             */
            @GeneratedBy(StatPrimitiveNodes.StatFStatPrimitiveNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected StatFStatPrimitiveNodeGen root;

                BaseNode_(StatFStatPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StatFStatPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * Bridges the library's generic call to executeInt_, which boxes the int result
                 * into an Object.
                 */
                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Evaluates the first child generically and the second through executeArguments1_,
                 * which uses the cached type, then dispatches.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = (Object) root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = (Object) executeArguments1_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Casts the generic result to Integer and unboxes it; links with their own int
                 * path do not go through here.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    return ((Integer) execute(frameValue)).intValue();
                }

                /**
                 * Installs FstatNode_ when the first value is a DynamicObject and the second
                 * counts as an implicit integer under RubyTypesGen. The second value is passed
                 * along so the node can record which source type it came from. Any other pair
                 * returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return FstatNode_.create(root, arguments1Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the second child according to the recorded type, so repeated Integers are
                 * fetched through executeInteger without boxing.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        // Known to be int so far: the typed read either succeeds or throws
                        // UnexpectedResultException with the actual value.
                        if (arguments1Type_ == int.class) {
                            return (int) root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // First read: compiled code is discarded because the type field is
                            // about to change.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.arguments1_.execute((VirtualFrame) frameValue);
                                // For example, a first value of 7 records int.class, while a first
                                // value that is a Ruby object records Object.class.
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                root.arguments1Type_ = type;
                            }
                        } else {
                            // Object.class was recorded, so the child is always read generically.
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed read produced a non-int, so from now on the cache uses generic
                        // reads, and the actual value is returned. For example, with int.class
                        // recorded and the child now yielding a Long, the catch stores
                        // Object.class and returns that Long.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * End link of the fstat chain; reaching it means specialization must run for the
             * current values.
             */
            @GeneratedBy(StatPrimitiveNodes.StatFStatPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StatFStatPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Unboxes the value uninitialized returns; the cast requires it to be an
                    // Integer.
                    return ((Integer) uninitialized(frameValue, arguments0Value, arguments1Value)).intValue();
                }

                static BaseNode_ create(StatFStatPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Head link for the fstat chain once it becomes polymorphic; it forwards without
             * checks.
             */
            @GeneratedBy(StatPrimitiveNodes.StatFStatPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StatFStatPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The base merge runs first, and polymorphicMerge then reshapes the chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Overrides the int path so a polymorphic chain still reads both children and
                 * dispatches through executeInt_ without boxing the result.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = (Object) root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = (Object) executeArguments1_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StatFStatPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for a DynamicObject and an implicit integer, tied to the source type
             * the second value had when this link was created.
             */
            @GeneratedBy(methodName = "fstat(DynamicObject, int)", value = StatPrimitiveNodes.StatFStatPrimitiveNode.class)
            private static final class FstatNode_ extends BaseNode_ {

                /**
                 * Source class of the second value when this link was installed, as reported by
                 * getImplicitIntegerClass; the guards and conversions below use it.
                 */
                private final Class<?> arguments1ImplicitType;

                FstatNode_(StatFStatPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                /**
                 * Two FstatNode_ links count as the same only if they also record the same source
                 * type, so a second value of a different source type leads to a separate link
                 * rather than reuse of this one.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((FstatNode_) other).arguments1ImplicitType;
                }

                /**
                 * Routes the generic entry through the int path and boxes its result.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // As in the stat node, a failed typed read of the first child still
                        // evaluates the second child before falling back.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = (Object) executeArguments1_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the recorded source type is int, the second child is asked for an
                        // int directly. Otherwise the value is read and converted from the
                        // recorded type by expectImplicitInteger, which throws
                        // UnexpectedResultException on a mismatch.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = (int) root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = (Object) executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A second value of another type goes to the next link, together with the
                        // first value already evaluated.
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.fstat(arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Generic path: the second value must be an implicit integer of exactly the
                    // recorded source type, and is converted with asImplicitInteger before the
                    // call.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.fstat(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StatFStatPrimitiveNodeGen root, Object arguments1Value) {
                    return new FstatNode_(root, arguments1Value);
                }
            }
        }
    }

    /**
     * Factory for the lstat primitive node; like the stat factory, it declares two children.
     */
    @GeneratedBy(StatPrimitiveNodes.StatLStatPrimitiveNode.class)
    public static final class StatLStatPrimitiveNodeFactory extends NodeFactoryBase<StatPrimitiveNodes.StatLStatPrimitiveNode> {

        private static StatLStatPrimitiveNodeFactory statLStatPrimitiveNodeFactoryInstance;

        private StatLStatPrimitiveNodeFactory() {
            super(StatPrimitiveNodes.StatLStatPrimitiveNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StatPrimitiveNodes.StatLStatPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0]==null || arguments[0] instanceof RubyContext) && (arguments[1]==null || arguments[1] instanceof SourceSection) && (arguments[2]==null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StatPrimitiveNodes.StatLStatPrimitiveNode> getInstance() {
            if (statLStatPrimitiveNodeFactoryInstance == null) {
                statLStatPrimitiveNodeFactoryInstance = new StatLStatPrimitiveNodeFactory();
            }
            return statLStatPrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatLStatPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StatLStatPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * lstat node: a Ruby-string second argument goes to lstat, and any other second value goes
         * to stat. In both cases the first argument must be a DynamicObject.
         */
        @GeneratedBy(StatPrimitiveNodes.StatLStatPrimitiveNode.class)
        public static final class StatLStatPrimitiveNodeGen extends StatPrimitiveNodes.StatLStatPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Chain head; it starts uninitialized and is rewritten as new value shapes are seen.
             */
            @Node.Child private BaseNode_ specialization_;

            private StatLStatPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Index 1 is read only when the array holds at least two nodes; otherwise the
                // second child is null.
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            /**
             * May throw UnexpectedResultException when the selected method's result is not an
             * Integer.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Copies the node and has the copied chain refer to the copy, as in the stat node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }


            /**
             * Unboxes an Integer; any other value travels on inside the exception for the caller
             * to use.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Base of the lstat chain; each link reads the children and calls lstat or stat
             * through the owning node.
             */
            @GeneratedBy(StatPrimitiveNodes.StatLStatPrimitiveNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected StatLStatPrimitiveNodeGen root;

                BaseNode_(StatLStatPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Replaces the owner with the given node, which must be of this node class.
                    this.root = (StatLStatPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Both children, in argument order.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Evaluates both children generically, first then second, before dispatching.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = (Object) root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = (Object) root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectInteger(execute(frameValue));
                }

                /**
                 * A DynamicObject first value with a Ruby-string second value installs LstatNode_.
                 * A DynamicObject first value with a non-string second value installs StatNode_,
                 * which calls stat rather than lstat. Anything else returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                return LstatNode_.create(root);
                            }
                        }
                        // For example, a DynamicObject first value and an Integer 0 second value
                        // fail the string test and select StatNode_.
                        if (!RubyGuards.isRubyString(arguments1Value)) {
                            return StatNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            /**
             * End link of the lstat chain; values that reach it start specialization.
             */
            @GeneratedBy(StatPrimitiveNodes.StatLStatPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StatLStatPrimitiveNodeGen root) {
                    // Maximum depth keeps it after every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StatLStatPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Forwarding head link for the lstat chain once it holds more than one specialization.
             */
            @GeneratedBy(StatPrimitiveNodes.StatLStatPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StatLStatPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The base merge runs first; polymorphicMerge then reshapes the chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StatLStatPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * lstat specialization for a Ruby-string second argument, tried first at depth 1.
             */
            @GeneratedBy(methodName = "lstat(DynamicObject, DynamicObject)", value = StatPrimitiveNodes.StatLStatPrimitiveNode.class)
            private static final class LstatNode_ extends BaseNode_ {

                LstatNode_(StatLStatPrimitiveNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Typed fast path: both children are requested as DynamicObjects, and any failed
                 * request hands the produced value to the next link.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second child still runs once before the fallback, so both children
                        // are evaluated on every path.
                        Object arguments1Value = (Object) root.arguments1_.execute(frameValue);
                        return expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        // lstat returns an int here, which is returned as is.
                        return root.lstat(arguments0Value_, arguments1Value_);
                    }
                    // The second value is a DynamicObject but not a Ruby string, so the next link
                    // handles it and its result is narrowed.
                    return expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                /**
                 * Generic path, with the same guards createNext checked for this link.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                return root.lstat(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StatLStatPrimitiveNodeGen root) {
                    return new LstatNode_(root);
                }
            }

            /**
             * Specialization that calls stat for a second argument that is not a Ruby string, at
             * depth 2 after the lstat case.
             */
            @GeneratedBy(methodName = "stat(DynamicObject, Object)", value = StatPrimitiveNodes.StatLStatPrimitiveNode.class)
            private static final class StatNode_ extends BaseNode_ {

                StatNode_(StatLStatPrimitiveNodeGen root) {
                    super(root, 2);
                }

                /**
                 * Without a typed override, int requests come through BaseNode_.executeInt and
                 * narrow this generic result.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyString(arguments1Value)) {
                            return root.stat(arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StatLStatPrimitiveNodeGen root) {
                    return new StatNode_(root);
                }
            }
        }
    }

    /**
     * Factory for the size primitive node, which yields a long.
     */
    @GeneratedBy(StatPrimitiveNodes.StatSizePrimitiveNode.class)
    public static final class StatSizePrimitiveNodeFactory extends NodeFactoryBase<StatPrimitiveNodes.StatSizePrimitiveNode> {

        private static StatSizePrimitiveNodeFactory statSizePrimitiveNodeFactoryInstance;

        private StatSizePrimitiveNodeFactory() {
            super(StatPrimitiveNodes.StatSizePrimitiveNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StatPrimitiveNodes.StatSizePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0]==null || arguments[0] instanceof RubyContext) && (arguments[1]==null || arguments[1] instanceof SourceSection) && (arguments[2]==null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StatPrimitiveNodes.StatSizePrimitiveNode> getInstance() {
            if (statSizePrimitiveNodeFactoryInstance == null) {
                statSizePrimitiveNodeFactoryInstance = new StatSizePrimitiveNodeFactory();
            }
            return statSizePrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatSizePrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StatSizePrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * size node: one DynamicObject child; executeLong is its typed path.
         */
        @GeneratedBy(StatPrimitiveNodes.StatSizePrimitiveNode.class)
        public static final class StatSizePrimitiveNodeGen extends StatPrimitiveNodes.StatSizePrimitiveNode {

            @Node.Child private RubyNode arguments0_;

            private StatSizePrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element becomes the child; a null or empty array leaves it null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the long from executeLong.
                return executeLong(frameValue);
            }

            /**
             * Runs the long path for its effects and discards the value.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeLong(frameValue);
                return;
            }

            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A child value that is not a DynamicObject leads to an
                    // UnsupportedSpecializationException.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // size receives only the object and returns a long.
                return size(arguments0Value_);
            }

            @CompilationFinal private boolean seenUnsupported0;

            /**
             * The first unsupported value invalidates compiled code; later ones only build the
             * exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * Factory for the mode primitive node, which yields an int.
     */
    @GeneratedBy(StatPrimitiveNodes.StatModePrimitiveNode.class)
    public static final class StatModePrimitiveNodeFactory extends NodeFactoryBase<StatPrimitiveNodes.StatModePrimitiveNode> {

        private static StatModePrimitiveNodeFactory statModePrimitiveNodeFactoryInstance;

        private StatModePrimitiveNodeFactory() {
            super(StatPrimitiveNodes.StatModePrimitiveNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StatPrimitiveNodes.StatModePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0]==null || arguments[0] instanceof RubyContext) && (arguments[1]==null || arguments[1] instanceof SourceSection) && (arguments[2]==null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StatPrimitiveNodes.StatModePrimitiveNode> getInstance() {
            if (statModePrimitiveNodeFactoryInstance == null) {
                statModePrimitiveNodeFactoryInstance = new StatModePrimitiveNodeFactory();
            }
            return statModePrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatModePrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StatModePrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * mode node: one DynamicObject child; executeInteger is its typed path.
         */
        @GeneratedBy(StatPrimitiveNodes.StatModePrimitiveNode.class)
        public static final class StatModePrimitiveNodeGen extends StatPrimitiveNodes.StatModePrimitiveNode {

            @Node.Child private RubyNode arguments0_;

            private StatModePrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int from executeInteger.
                return executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // mode takes only the object and returns an int.
                return mode(arguments0Value_);
            }

            @CompilationFinal private boolean seenUnsupported0;

            /**
             * Builds the unsupported-argument exception, invalidating compiled code only the first
             * time.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
                return;
            }

        }
    }

    /**
     * Factory for the gid primitive node, int-valued like the mode node.
     */
    @GeneratedBy(StatPrimitiveNodes.StatGIDPrimitiveNode.class)
    public static final class StatGIDPrimitiveNodeFactory extends NodeFactoryBase<StatPrimitiveNodes.StatGIDPrimitiveNode> {

        private static StatGIDPrimitiveNodeFactory statGIDPrimitiveNodeFactoryInstance;

        private StatGIDPrimitiveNodeFactory() {
            super(StatPrimitiveNodes.StatGIDPrimitiveNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StatPrimitiveNodes.StatGIDPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0]==null || arguments[0] instanceof RubyContext) && (arguments[1]==null || arguments[1] instanceof SourceSection) && (arguments[2]==null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StatPrimitiveNodes.StatGIDPrimitiveNode> getInstance() {
            if (statGIDPrimitiveNodeFactoryInstance == null) {
                statGIDPrimitiveNodeFactoryInstance = new StatGIDPrimitiveNodeFactory();
            }
            return statGIDPrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatGIDPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StatGIDPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * gid node: its child is read as a DynamicObject and the int from gid is returned.
         */
        @GeneratedBy(StatPrimitiveNodes.StatGIDPrimitiveNode.class)
        public static final class StatGIDPrimitiveNodeGen extends StatPrimitiveNodes.StatGIDPrimitiveNode {

            @Node.Child private RubyNode arguments0_;

            private StatGIDPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int from executeInteger.
                return executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // gid receives only the object.
                return gid(arguments0Value_);
            }

            @CompilationFinal private boolean seenUnsupported0;

            /**
             * One-time invalidation, then an exception naming the child and its value.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
                return;
            }

        }
    }

    /**
     * Factory for the uid primitive node, int-valued like the gid node.
     */
    @GeneratedBy(StatPrimitiveNodes.StatUIDPrimitiveNode.class)
    public static final class StatUIDPrimitiveNodeFactory extends NodeFactoryBase<StatPrimitiveNodes.StatUIDPrimitiveNode> {

        private static StatUIDPrimitiveNodeFactory statUIDPrimitiveNodeFactoryInstance;

        private StatUIDPrimitiveNodeFactory() {
            super(StatPrimitiveNodes.StatUIDPrimitiveNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StatPrimitiveNodes.StatUIDPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0]==null || arguments[0] instanceof RubyContext) && (arguments[1]==null || arguments[1] instanceof SourceSection) && (arguments[2]==null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StatPrimitiveNodes.StatUIDPrimitiveNode> getInstance() {
            if (statUIDPrimitiveNodeFactoryInstance == null) {
                statUIDPrimitiveNodeFactoryInstance = new StatUIDPrimitiveNodeFactory();
            }
            return statUIDPrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatUIDPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StatUIDPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * uid node: one DynamicObject child and an int result.
         */
        @GeneratedBy(StatPrimitiveNodes.StatUIDPrimitiveNode.class)
        public static final class StatUIDPrimitiveNodeGen extends StatPrimitiveNodes.StatUIDPrimitiveNode {

            @Node.Child private RubyNode arguments0_;

            private StatUIDPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int from executeInteger.
                return executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // uid receives only the object and returns an int.
                return uid(arguments0Value_);
            }

            @CompilationFinal private boolean seenUnsupported0;

            /**
             * The first unsupported value invalidates compiled code; every one yields an exception
             * for execution to throw.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
                return;
            }

        }
    }
}
