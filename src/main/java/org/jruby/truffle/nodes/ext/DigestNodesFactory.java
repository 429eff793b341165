/*
 * Builds the nodes behind ten digest core methods. Each nested factory is a singleton created on
 * first use. It checks a generic argument array and constructs a node subclass, and getFactories
 * hands all ten factories to the caller in one list. The node subclasses first evaluate their
 * child argument nodes. They then check that the values are DynamicObjects, and Ruby strings where
 * a method needs that, before calling the inherited method that does the work. A value that fails
 * a check goes to an unsupported helper, which invalidates compiled code once and returns an
 * UnsupportedSpecializationException for the caller to throw.
 */
package org.jruby.truffle.nodes.ext;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.DSLMetadata;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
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
import org.jruby.truffle.nodes.core.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Holds only the nested factories and their node subclasses; its one static method is the way
 * callers get every factory at once.
 */
@GeneratedBy(DigestNodes.class)
public final class DigestNodesFactory {

    /**
     * Builds a fixed-size list with Arrays.asList in this order: MD5, SHA1, SHA256, SHA384,
     * SHA512, update, reset, digest, digest length, bubble babble. Calling it creates any factory
     * singleton that does not exist yet, and repeated calls return lists holding the same
     * instances.
     */
    public static List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodArrayArgumentsNode>>asList(DigestNodesFactory.MD5NodeFactory.getInstance(), DigestNodesFactory.SHA1NodeFactory.getInstance(), DigestNodesFactory.SHA256NodeFactory.getInstance(), DigestNodesFactory.SHA384NodeFactory.getInstance(), DigestNodesFactory.SHA512NodeFactory.getInstance(), DigestNodesFactory.UpdateNodeFactory.getInstance(), DigestNodesFactory.ResetNodeFactory.getInstance(), DigestNodesFactory.DigestNodeFactory.getInstance(), DigestNodesFactory.DigestLengthNodeFactory.getInstance(), DigestNodesFactory.BubbleBabbleNodeFactory.getInstance());
    }

    /**
     * Factory for the MD5 node. Its shape (singleton field, private constructor, createNode,
     * getInstance, create, node subclass) is repeated for every factory below, so changes to one
     * usually belong in all ten.
     */
    @GeneratedBy(DigestNodes.MD5Node.class)
    public static final class MD5NodeFactory extends NodeFactoryBase<DigestNodes.MD5Node> {

        /**
         * Stays null until the first getInstance call; after that it holds the one instance handed
         * out by getInstance and getFactories.
         */
        private static DigestNodesFactory.MD5NodeFactory mD5NodeFactoryInstance;

        private MD5NodeFactory() {
            // Passes the node class, an empty child-type list because this node evaluates no
            // argument nodes, and the single accepted constructor shape of context, source section
            // and argument node array.
            super(DigestNodes.MD5Node.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public DigestNodes.MD5Node createNode(Object... arguments) {
            // Accepts exactly three arguments in the order context, section, node array, and lets
            // any of them be null. For example (context, null, new RubyNode[0]) is accepted, while
            // a two-element call or a String in the first slot fails.
            if ((arguments.length == 3) && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                // Any other count or type reaches here; an unchecked cast is never attempted on
                // bad input.
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DigestNodes.MD5Node> getInstance() {
            // Creates the instance lazily on the first call; the field is then non-null, so every
            // later call returns that same object.
            if (mD5NodeFactoryInstance == null) {
                mD5NodeFactoryInstance = new DigestNodesFactory.MD5NodeFactory();
            }
            return mD5NodeFactoryInstance;
        }

        /**
         * Typed entry point that skips the Object... checks in createNode; createNode forwards
         * here once its checks pass.
         */
        public static DigestNodes.MD5Node create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DigestNodesFactory.MD5NodeFactory.MD5NodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete MD5 node with a single fixed execution path; it adds no fields because there is
         * nothing to evaluate before the call.
         */
        @GeneratedBy(DigestNodes.MD5Node.class)
        public static final class MD5NodeGen extends DigestNodes.MD5Node {

            private MD5NodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                // The argument array is accepted to match the shared constructor shape but is not
                // stored, since this node has no child to run.
                super(context, sourceSection);
            }

            /**
             * Reports a constant MONOMORPHIC cost, matching the single path in execute.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Ignores the frame and returns whatever the inherited md5() returns.
                return this.md5();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full execute and drops its result, for call sites where the value is
                // unused.
                execute(frameValue);
            }

        }
    }
    /**
     * SHA1 counterpart of the MD5 factory; only the node class and the inherited method called
     * differ.
     */
    @GeneratedBy(DigestNodes.SHA1Node.class)
    public static final class SHA1NodeFactory extends NodeFactoryBase<DigestNodes.SHA1Node> {

        /**
         * Lazily filled singleton slot for this factory, same lifecycle as the MD5 one.
         */
        private static DigestNodesFactory.SHA1NodeFactory sHA1NodeFactoryInstance;

        private SHA1NodeFactory() {
            // Empty child-type list again, because the SHA1 node takes no evaluated arguments.
            super(DigestNodes.SHA1Node.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public DigestNodes.SHA1Node createNode(Object... arguments) {
            // Same three-slot check as the MD5 factory: length 3, each slot null or of the
            // expected type.
            if ((arguments.length == 3) && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                // Rejects any other shape before a cast can fail.
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DigestNodes.SHA1Node> getInstance() {
            // First call creates the factory; later calls reuse it.
            if (sHA1NodeFactoryInstance == null) {
                sHA1NodeFactoryInstance = new DigestNodesFactory.SHA1NodeFactory();
            }
            return sHA1NodeFactoryInstance;
        }

        /**
         * Direct typed creation without the varargs checks.
         */
        public static DigestNodes.SHA1Node create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DigestNodesFactory.SHA1NodeFactory.SHA1NodeGen(context, sourceSection, arguments);
        }

        /**
         * SHA1 node; like MD5 it evaluates nothing before its call.
         */
        @GeneratedBy(DigestNodes.SHA1Node.class)
        public static final class SHA1NodeGen extends DigestNodes.SHA1Node {

            private SHA1NodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                // Argument nodes are dropped here since there are no children to adopt.
                super(context, sourceSection);
            }

            public NodeCost getCost() {
                // Constant cost; there is one path.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Returns the inherited sha1() result without reading the frame.
                return this.sha1();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates for effect and discards the value.
                execute(frameValue);
            }

        }
    }
    /**
     * SHA256 factory with the same shape as the MD5 one.
     */
    @GeneratedBy(DigestNodes.SHA256Node.class)
    public static final class SHA256NodeFactory extends NodeFactoryBase<DigestNodes.SHA256Node> {

        /**
         * Null until first requested, then fixed.
         */
        private static DigestNodesFactory.SHA256NodeFactory sHA256NodeFactoryInstance;

        private SHA256NodeFactory() {
            // No child types, so the DSL metadata shows a node that takes no evaluated arguments.
            super(DigestNodes.SHA256Node.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public DigestNodes.SHA256Node createNode(Object... arguments) {
            // The same three-slot check as the MD5 factory.
            if ((arguments.length == 3) && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                // Thrown for a wrong count or a wrongly typed non-null slot.
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DigestNodes.SHA256Node> getInstance() {
            // Lazy creation on the first request.
            if (sHA256NodeFactoryInstance == null) {
                sHA256NodeFactoryInstance = new DigestNodesFactory.SHA256NodeFactory();
            }
            return sHA256NodeFactoryInstance;
        }

        /**
         * Typed creation path used by createNode after validation.
         */
        public static DigestNodes.SHA256Node create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DigestNodesFactory.SHA256NodeFactory.SHA256NodeGen(context, sourceSection, arguments);
        }

        /**
         * SHA256 node with a single unconditional call.
         */
        @GeneratedBy(DigestNodes.SHA256Node.class)
        public static final class SHA256NodeGen extends DigestNodes.SHA256Node {

            private SHA256NodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                // Only context and section go to the superclass; the array is not kept.
                super(context, sourceSection);
            }

            public NodeCost getCost() {
                // Single specialization, so MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Delegates to the inherited sha256() and returns its value unchanged.
                return this.sha256();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Discards the result of execute.
                execute(frameValue);
            }

        }
    }
    /**
     * SHA384 factory; same pattern as MD5.
     */
    @GeneratedBy(DigestNodes.SHA384Node.class)
    public static final class SHA384NodeFactory extends NodeFactoryBase<DigestNodes.SHA384Node> {

        /**
         * Singleton slot filled by getInstance.
         */
        private static DigestNodesFactory.SHA384NodeFactory sHA384NodeFactoryInstance;

        private SHA384NodeFactory() {
            // Empty child-type list; no arguments are evaluated.
            super(DigestNodes.SHA384Node.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public DigestNodes.SHA384Node createNode(Object... arguments) {
            // Accepts only (context or null, section or null, node array or null).
            if ((arguments.length == 3) && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                // All other inputs are refused here.
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DigestNodes.SHA384Node> getInstance() {
            // Creates once, then returns the cached instance.
            if (sHA384NodeFactoryInstance == null) {
                sHA384NodeFactoryInstance = new DigestNodesFactory.SHA384NodeFactory();
            }
            return sHA384NodeFactoryInstance;
        }

        /**
         * Builds the node directly from typed parameters.
         */
        public static DigestNodes.SHA384Node create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DigestNodesFactory.SHA384NodeFactory.SHA384NodeGen(context, sourceSection, arguments);
        }

        /**
         * SHA384 node with no children.
         */
        @GeneratedBy(DigestNodes.SHA384Node.class)
        public static final class SHA384NodeGen extends DigestNodes.SHA384Node {

            private SHA384NodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                // The array parameter is unused because nothing is evaluated.
                super(context, sourceSection);
            }

            public NodeCost getCost() {
                // Constant cost report.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Returns the inherited sha384() result.
                return this.sha384();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates and ignores the value.
                execute(frameValue);
            }

        }
    }
    /**
     * SHA512 factory, the last of the five childless nodes.
     */
    @GeneratedBy(DigestNodes.SHA512Node.class)
    public static final class SHA512NodeFactory extends NodeFactoryBase<DigestNodes.SHA512Node> {

        /**
         * Lazily set singleton reference.
         */
        private static DigestNodesFactory.SHA512NodeFactory sHA512NodeFactoryInstance;

        private SHA512NodeFactory() {
            // No child types are declared, matching a node with nothing to evaluate.
            super(DigestNodes.SHA512Node.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public DigestNodes.SHA512Node createNode(Object... arguments) {
            // Same argument-shape validation as the other factories.
            if ((arguments.length == 3) && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                // Wrong shape ends here with IllegalArgumentException.
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DigestNodes.SHA512Node> getInstance() {
            // Lazy initialization of the singleton.
            if (sHA512NodeFactoryInstance == null) {
                sHA512NodeFactoryInstance = new DigestNodesFactory.SHA512NodeFactory();
            }
            return sHA512NodeFactoryInstance;
        }

        /**
         * Typed factory method behind createNode.
         */
        public static DigestNodes.SHA512Node create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DigestNodesFactory.SHA512NodeFactory.SHA512NodeGen(context, sourceSection, arguments);
        }

        /**
         * SHA512 node; one fixed call and no children.
         */
        @GeneratedBy(DigestNodes.SHA512Node.class)
        public static final class SHA512NodeGen extends DigestNodes.SHA512Node {

            private SHA512NodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                // Does not keep the argument nodes.
                super(context, sourceSection);
            }

            public NodeCost getCost() {
                // One path, so the reported cost is fixed.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Returns the inherited sha512() result.
                return this.sha512();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Result of execute is dropped.
                execute(frameValue);
            }

        }
    }
    /**
     * Factory for the two-argument update node. Unlike the hash constructors, its node evaluates
     * child expressions and checks their types.
     */
    @GeneratedBy(DigestNodes.UpdateNode.class)
    public static final class UpdateNodeFactory extends NodeFactoryBase<DigestNodes.UpdateNode> {

        /**
         * Singleton slot, created on first getInstance.
         */
        private static DigestNodesFactory.UpdateNodeFactory updateNodeFactoryInstance;

        private UpdateNodeFactory() {
            // Declares two RubyNode child types, one for each evaluated argument, in the order
            // they are read from the array.
            super(DigestNodes.UpdateNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public DigestNodes.UpdateNode createNode(Object... arguments) {
            // Same three-slot shape check as the other factories; the node array length is not
            // checked here.
            if ((arguments.length == 3) && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                // Invalid shapes are rejected before the node is built.
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DigestNodes.UpdateNode> getInstance() {
            // Creates the factory once and reuses it.
            if (updateNodeFactoryInstance == null) {
                updateNodeFactoryInstance = new DigestNodesFactory.UpdateNodeFactory();
            }
            return updateNodeFactoryInstance;
        }

        /**
         * Typed creation; the node array is passed through so the node can take its two children.
         */
        public static DigestNodes.UpdateNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DigestNodesFactory.UpdateNodeFactory.UpdateNodeGen(context, sourceSection, arguments);
        }

        /**
         * Update node: it evaluates two children, needs both results to be DynamicObjects and the
         * second to be a Ruby string, then calls update.
         */
        @GeneratedBy(DigestNodes.UpdateNode.class)
        public static final class UpdateNodeGen extends DigestNodes.UpdateNode {

            @Child private RubyNode arguments0_;
            /**
             * Second argument expression, which must produce a Ruby string for update to run.
             */
            @Child private RubyNode arguments1_;
            /**
             * Becomes true after the first failed type check; CompilationFinal lets compiled code
             * treat it as a constant until it is invalidated.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private UpdateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Takes element 0 only when the array exists and has it, so construction itself
                // does not fail on a null or short array.
                this.arguments0_ = ((arguments != null) && (0 < arguments.length) ? arguments[0] : null);
                // Same guarded read for element 1; for example a one-element array leaves this
                // field null.
                this.arguments1_ = ((arguments != null) && (1 < arguments.length) ? arguments[1] : null);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Asks child 0 for a DynamicObject directly; a result of another type arrives
                    // as UnexpectedResultException carrying the real value.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Child 1 is still evaluated on this failure path, so both actual values are
                    // reported and the second expression's effects still happen in order.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    // Reports the unexpected first value with the second value evaluated
                    // generically.
                    throw this.unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    // Child 1 is evaluated only after child 0 succeeded, keeping left-to-right
                    // evaluation.
                    arguments1Value_ = this.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Reports the good first value together with the unexpected second one.
                    throw this.unsupported(arguments0Value_, ex.getResult());
                }
                // The second argument must also pass the Ruby string guard. The first is only
                // required to be a DynamicObject.
                if (RubyGuards.isRubyString(arguments1Value_)) {
                    return this.update(arguments0Value_, arguments1Value_);
                }
                // A DynamicObject that is not a Ruby string also ends in the unsupported
                // exception.
                throw this.unsupported(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs execute for its effect; type failures still throw.
                execute(frameValue);
            }

            /**
             * Builds the exception that every failed check in execute throws. On the first failure
             * it moves execution back to the interpreter and invalidates compiled code that
             * assumed this path is never taken.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    // Must happen before the flag write, so compiled code is discarded rather than
                    // seeing the flag change.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // Later failures skip the invalidation, so compiled code is thrown away only
                    // once per node.
                    seenUnsupported0 = true;
                }
                // Records both child nodes and both values in argument order so the error can show
                // what each expression produced.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

        }
    }
    /**
     * Factory for the one-argument reset node.
     */
    @GeneratedBy(DigestNodes.ResetNode.class)
    public static final class ResetNodeFactory extends NodeFactoryBase<DigestNodes.ResetNode> {

        /**
         * Singleton slot, lazily filled.
         */
        private static DigestNodesFactory.ResetNodeFactory resetNodeFactoryInstance;

        private ResetNodeFactory() {
            // One RubyNode child type, for the single evaluated argument.
            super(DigestNodes.ResetNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public DigestNodes.ResetNode createNode(Object... arguments) {
            // Standard three-slot validation.
            if ((arguments.length == 3) && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                // Refuses any other argument shape.
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DigestNodes.ResetNode> getInstance() {
            // Creates once per run, then returns the cached factory.
            if (resetNodeFactoryInstance == null) {
                resetNodeFactoryInstance = new DigestNodesFactory.ResetNodeFactory();
            }
            return resetNodeFactoryInstance;
        }

        /**
         * Typed creation path.
         */
        public static DigestNodes.ResetNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DigestNodesFactory.ResetNodeFactory.ResetNodeGen(context, sourceSection, arguments);
        }

        /**
         * Reset node: its only check is that the single argument evaluates to a DynamicObject.
         */
        @GeneratedBy(DigestNodes.ResetNode.class)
        public static final class ResetNodeGen extends DigestNodes.ResetNode {

            /**
             * The single argument expression, adopted as a child.
             */
            @Child private RubyNode arguments0_;
            /**
             * Set after the first type failure so invalidation happens once.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ResetNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Reads element 0 only when present; otherwise the field stays null.
                this.arguments0_ = ((arguments != null) && (0 < arguments.length) ? arguments[0] : null);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A non-DynamicObject result from the child is reported through
                    // UnexpectedResultException instead of being cast.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Passes the actual value the child produced to the error.
                    throw this.unsupported(ex.getResult());
                }
                // There is no further guard, so any DynamicObject reaches reset.
                return this.reset(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates and discards the value.
                execute(frameValue);
            }

            /**
             * One-argument form of the unsupported helper: it invalidates once, then builds the
             * exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // Leaves compiled code on the first failure only.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Reports the single child and its value.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

        }
    }
    /**
     * Factory for the one-argument digest node.
     */
    @GeneratedBy(DigestNodes.DigestNode.class)
    public static final class DigestNodeFactory extends NodeFactoryBase<DigestNodes.DigestNode> {

        /**
         * Filled by the first getInstance call.
         */
        private static DigestNodesFactory.DigestNodeFactory digestNodeFactoryInstance;

        private DigestNodeFactory() {
            // Declares the single child type for the evaluated argument.
            super(DigestNodes.DigestNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public DigestNodes.DigestNode createNode(Object... arguments) {
            // Same argument-shape check as every other factory here.
            if ((arguments.length == 3) && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                // Thrown for a wrong count or a mistyped non-null slot.
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DigestNodes.DigestNode> getInstance() {
            // Lazy singleton creation.
            if (digestNodeFactoryInstance == null) {
                digestNodeFactoryInstance = new DigestNodesFactory.DigestNodeFactory();
            }
            return digestNodeFactoryInstance;
        }

        /**
         * Builds the digest node from typed parameters.
         */
        public static DigestNodes.DigestNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DigestNodesFactory.DigestNodeFactory.DigestNodeGen(context, sourceSection, arguments);
        }

        /**
         * Digest node: it needs a DynamicObject argument and has no string guard.
         */
        @GeneratedBy(DigestNodes.DigestNode.class)
        public static final class DigestNodeGen extends DigestNodes.DigestNode {

            /**
             * Argument expression, kept as an adopted child.
             */
            @Child private RubyNode arguments0_;
            /**
             * Tracks whether the failure path has been taken.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private DigestNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Guarded read of element 0.
                this.arguments0_ = ((arguments != null) && (0 < arguments.length) ? arguments[0] : null);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Executes the child with the DynamicObject expectation.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The unexpected value goes straight into the error.
                    throw this.unsupported(ex.getResult());
                }
                // Passes the DynamicObject to the inherited digest and returns its result.
                return this.digest(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs execute and drops the result.
                execute(frameValue);
            }

            /**
             * Invalidates on first use, then returns the exception for the caller to throw.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // Later failures skip this and only build the exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Names the single child and its value in the error.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

        }
    }
    /**
     * Factory for the digest length node, the only node here that returns a primitive int.
     */
    @GeneratedBy(DigestNodes.DigestLengthNode.class)
    public static final class DigestLengthNodeFactory extends NodeFactoryBase<DigestNodes.DigestLengthNode> {

        /**
         * Singleton slot, created on demand.
         */
        private static DigestNodesFactory.DigestLengthNodeFactory digestLengthNodeFactoryInstance;

        private DigestLengthNodeFactory() {
            // One child type for the evaluated argument.
            super(DigestNodes.DigestLengthNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public DigestNodes.DigestLengthNode createNode(Object... arguments) {
            // Standard shape validation.
            if ((arguments.length == 3) && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                // Rejects other shapes.
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DigestNodes.DigestLengthNode> getInstance() {
            // Lazy singleton creation.
            if (digestLengthNodeFactoryInstance == null) {
                digestLengthNodeFactoryInstance = new DigestNodesFactory.DigestLengthNodeFactory();
            }
            return digestLengthNodeFactoryInstance;
        }

        /**
         * Typed creation path.
         */
        public static DigestNodes.DigestLengthNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DigestNodesFactory.DigestLengthNodeFactory.DigestLengthNodeGen(context, sourceSection, arguments);
        }

        /**
         * Digest length node: the work happens in executeInteger, and the generic entry points
         * route through it.
         */
        @GeneratedBy(DigestNodes.DigestLengthNode.class)
        public static final class DigestLengthNodeGen extends DigestNodes.DigestLengthNode {

            /**
             * Argument expression for the object whose length is asked for.
             */
            @Child private RubyNode arguments0_;
            /**
             * Set after the first type failure.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private DigestLengthNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Guarded read of element 0.
                this.arguments0_ = ((arguments != null) && (0 < arguments.length) ? arguments[0] : null);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Autoboxes the int from executeInteger for callers that need an Object.
                return this.executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Calls executeInteger directly, so no boxed value is made when the result is
                // unused.
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                // Typed entry point; callers that expect an int avoid boxing.
                DynamicObject arguments0Value_;
                try {
                    // Requires a DynamicObject from the child.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Reports the child's actual value.
                    throw this.unsupported(ex.getResult());
                }
                // Returns the inherited digestLength result as a primitive.
                return this.digestLength(arguments0Value_);
            }

            /**
             * Invalidates on the first failure and returns the exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // Transfers back to the interpreter only once per node.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Records the child node and its value.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

        }
    }
    /**
     * Factory for the one-argument bubble babble node.
     */
    @GeneratedBy(DigestNodes.BubbleBabbleNode.class)
    public static final class BubbleBabbleNodeFactory extends NodeFactoryBase<DigestNodes.BubbleBabbleNode> {

        /**
         * Singleton slot, lazily set.
         */
        private static DigestNodesFactory.BubbleBabbleNodeFactory bubbleBabbleNodeFactoryInstance;

        private BubbleBabbleNodeFactory() {
            // Single child type for the evaluated string argument.
            super(DigestNodes.BubbleBabbleNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public DigestNodes.BubbleBabbleNode createNode(Object... arguments) {
            // Same three-slot check as the other factories.
            if ((arguments.length == 3) && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                // Any other shape is refused.
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DigestNodes.BubbleBabbleNode> getInstance() {
            // First call creates the factory; later calls reuse it.
            if (bubbleBabbleNodeFactoryInstance == null) {
                bubbleBabbleNodeFactoryInstance = new DigestNodesFactory.BubbleBabbleNodeFactory();
            }
            return bubbleBabbleNodeFactoryInstance;
        }

        /**
         * Typed creation path.
         */
        public static DigestNodes.BubbleBabbleNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DigestNodesFactory.BubbleBabbleNodeFactory.BubbleBabbleNodeGen(context, sourceSection, arguments);
        }

        /**
         * Bubble babble node: its argument must be a DynamicObject that is also a Ruby string.
         */
        @GeneratedBy(DigestNodes.BubbleBabbleNode.class)
        public static final class BubbleBabbleNodeGen extends DigestNodes.BubbleBabbleNode {

            /**
             * Expression producing the value to encode.
             */
            @Child private RubyNode arguments0_;
            /**
             * Set after the first type failure so invalidation happens once.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private BubbleBabbleNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Guarded read of element 0.
                this.arguments0_ = ((arguments != null) && (0 < arguments.length) ? arguments[0] : null);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // First check: the child must yield a DynamicObject.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Non-DynamicObject values go to the error unchanged.
                    throw this.unsupported(ex.getResult());
                }
                // Second check: only a Ruby string reaches bubblebabble.
                if (RubyGuards.isRubyString(arguments0Value_)) {
                    return this.bubblebabble(arguments0Value_);
                }
                // Any other DynamicObject fails here, through the same unsupported helper.
                throw this.unsupported(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates for effect; the result is dropped.
                execute(frameValue);
            }

            /**
             * Invalidates compiled code once, then builds the exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // Marks that the failure path has been seen.
                    seenUnsupported0 = true;
                }
                // Reports the single child and its value.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

        }
    }

}
