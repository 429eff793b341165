/*
 * Builds and runs the executable tree nodes behind five Exception core methods. getFactories hands
 * out one shared factory per node kind, and each factory checks its creation arguments and wraps
 * the RubyNode argument children in a node subclass. The backtrace, message and allocate nodes
 * evaluate their single child as a DynamicObject and call the inherited method, throwing
 * UnsupportedSpecializationException when the value is anything else. The initialize and
 * capture-backtrace nodes keep a replaceable chain of specialization links: each starts
 * uninitialized, evaluates both children, and then picks a variant by whether the second value is
 * NotProvided, provided, or an implicit integer, passing any value it cannot handle to the next
 * link. The capture-backtrace node also records on the root whether its second child yields an
 * int, so later runs can read it unboxed.
 */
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
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Groups one nested factory per node kind; callers reach them through getFactories or through each
 * factory's own getInstance.
 */
@GeneratedBy(ExceptionNodes.class)
public final class ExceptionNodesFactory {

    /**
     * Builds a new fixed-size list on each call, but its elements are the shared instances from
     * each getInstance, so repeated calls return lists of the same factory objects. The order is
     * initialize, backtrace, capture backtrace, message, allocate.
     */
    public static List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodArrayArgumentsNode>>asList(InitializeNodeFactory.getInstance(), BacktraceNodeFactory.getInstance(), CaptureBacktraceNodeFactory.getInstance(), MessageNodeFactory.getInstance(), AllocateNodeFactory.getInstance());
    }

    @GeneratedBy(ExceptionNodes.InitializeNode.class)
    public static final class InitializeNodeFactory extends NodeFactoryBase<ExceptionNodes.InitializeNode> {

        /**
         * Empty until the first getInstance call, which stores the factory here for all later
         * calls.
         */
        private static InitializeNodeFactory initializeNodeFactoryInstance;

        private InitializeNodeFactory() {
            // Registers the node class, the two RubyNode child types it expects, and one accepted
            // constructor signature of context, source section and argument array; createNode
            // checks its arguments against that same signature.
            super(ExceptionNodes.InitializeNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ExceptionNodes.InitializeNode createNode(Object... args) {
            // Accepts exactly three arguments, each either null or of the matching type, so null
            // placeholders pass the check. For example, a call with two arguments, or with a
            // String in the second slot, falls through to the IllegalArgumentException.
            if (args.length == 3 && (args[0] == null || args[0] instanceof RubyContext)
                    && (args[1] == null || args[1] instanceof SourceSection)
                    && (args[2] == null || args[2] instanceof RubyNode[])) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) args[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ExceptionNodes.InitializeNode> getInstance() {
            // The first call creates the factory; every later call returns the stored instance
            // instead of building a new one.
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        /**
         * Typed entry point that createNode also uses; the node constructor reads the array by
         * position, receiver first.
         */
        public static ExceptionNodes.InitializeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InitializeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ExceptionNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends ExceptionNodes.InitializeNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @Child private BaseNode_ specialization_;

            private InitializeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short arguments array leaves the missing children null; for example, a
                // one-element array sets only arguments0_ and leaves arguments1_ null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Starts with the uninitialized link, so the first execution chooses a real
                // specialization from the values actually seen.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Reports the cost of the current chain rather than a fixed value, so the answer
                // changes as links are added.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Both execute forms delegate to whichever link currently heads the chain, so this
                // node never checks argument types itself.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // deepCopy copies the plain root field unchanged, so without updateRoot the copied
                // links would still point at the node they were copied from; updating the root
                // makes setRoot point them at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ExceptionNodes.InitializeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Treated as a constant in compiled code; it changes only through setRoot when the
                 * tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected InitializeNodeGen root;

                BaseNode_(InitializeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (InitializeNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order must match the argument positions used by execute and createNext:
                    // the receiver first, the second value after it.
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Adapts the library's generic Frame-based call to this chain's typed method;
                    // the cast requires the frame passed in to be a VirtualFrame.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Both children are evaluated once, receiver first, before any type check, so
                    // a later mismatch forwards these values down the chain instead of running the
                    // children again.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    // The result is computed and dropped; nothing here has a cheaper path when the
                    // value is unused.
                    execute(frameValue);
                }

                /**
                 * Decides which link to add for the values just seen. A DynamicObject receiver
                 * with NotProvided picks Initialize0Node_; a DynamicObject with a value that
                 * RubyGuards.wasProvided accepts picks Initialize1Node_; a receiver that is not a
                 * DynamicObject returns null, so no specialization fits. The NotProvided test runs
                 * first, so that shape never reaches the second branch.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided)) {
                        return Initialize0Node_.create(root);
                    } else if ((arguments0Value instanceof DynamicObject) && RubyGuards.wasProvided(arguments1Value)) {
                        return Initialize1Node_.create(root);
                    } else {
                        return null;
                    }
                }

                /**
                 * Supplies the link that sits at the head once the chain holds more than one
                 * specialization.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                @Override
                protected final BaseNode_ getNext() {
                    // Every link in this chain is a BaseNode_, so the cast lets callers use the
                    // typed executeDynamicObject_ on the next link.
                    return (BaseNode_) next;
                }
            }
            @GeneratedBy(ExceptionNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InitializeNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The cast holds because each specialization it can install returns a
                    // DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(ExceptionNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InitializeNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Lets the superclass merge the new link into the chain first, then passes
                    // that result to polymorphicMerge so this link stays in front of the combined
                    // chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "initialize(DynamicObject, NotProvided)", value = ExceptionNodes.InitializeNode.class)
            private static final class Initialize0Node_ extends BaseNode_ {

                Initialize0Node_(InitializeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return root.initialize(arguments0Value_, arguments1Value_);
                    } else {
                        // Any other shape moves down the chain and, if no link matches, ends at
                        // the uninitialized link, which specializes again.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize0Node_(root);
                }

            }
            @GeneratedBy(methodName = "initialize(DynamicObject, Object)", value = ExceptionNodes.InitializeNode.class)
            private static final class Initialize1Node_ extends BaseNode_ {

                Initialize1Node_(InitializeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.wasProvided(arguments1Value)) {
                            return root.initialize(arguments0Value_, arguments1Value);
                        }
                    }
                    // Reached when either check fails, so a non-DynamicObject receiver and an
                    // unprovided second value take the same path.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize1Node_(root);
                }

            }
        }
    }

    @GeneratedBy(ExceptionNodes.BacktraceNode.class)
    public static final class BacktraceNodeFactory extends NodeFactoryBase<ExceptionNodes.BacktraceNode> {

        private static BacktraceNodeFactory backtraceNodeFactoryInstance;

        private BacktraceNodeFactory() {
            // One RubyNode child, the receiver, and the same three-part constructor signature as
            // the other factories.
            super(ExceptionNodes.BacktraceNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ExceptionNodes.BacktraceNode createNode(Object... args) {
            // Same three-argument check as the other factories; nulls pass and anything else
            // throws.
            if (args.length == 3 && (args[0] == null || args[0] instanceof RubyContext)
                    && (args[1] == null || args[1] instanceof SourceSection)
                    && (args[2] == null || args[2] instanceof RubyNode[])) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) args[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ExceptionNodes.BacktraceNode> getInstance() {
            // Created on the first call and reused afterwards.
            if (backtraceNodeFactoryInstance == null) {
                backtraceNodeFactoryInstance = new BacktraceNodeFactory();
            }
            return backtraceNodeFactoryInstance;
        }

        public static ExceptionNodes.BacktraceNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new BacktraceNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ExceptionNodes.BacktraceNode.class)
        public static final class BacktraceNodeGen extends ExceptionNodes.BacktraceNode {

            @Child private RubyNode arguments0_;

            /**
             * Records whether an unexpected receiver has been seen, so compiled code is
             * invalidated only the first time.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private BacktraceNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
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
                    // When the child cannot deliver a DynamicObject, the UnexpectedResultException
                    // carries the value it did produce.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // There is no fallback specialization, so any receiver that is not a
                    // DynamicObject ends the call with an exception.
                    throw unsupported(ex.getResult());
                }
                return backtrace(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Only the first failure leaves compiled code and flips the flag; later failures
                // build the exception directly.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception names this node, its only child and the offending value, in the
                // same order as the child array.
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, arguments0Value);
            }

        }
    }

    @GeneratedBy(ExceptionNodes.CaptureBacktraceNode.class)
    public static final class CaptureBacktraceNodeFactory extends NodeFactoryBase<ExceptionNodes.CaptureBacktraceNode> {

        private static CaptureBacktraceNodeFactory captureBacktraceNodeFactoryInstance;

        private CaptureBacktraceNodeFactory() {
            // Two RubyNode children, the receiver and an optional depth-like second value, with
            // the shared constructor signature.
            super(ExceptionNodes.CaptureBacktraceNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ExceptionNodes.CaptureBacktraceNode createNode(Object... args) {
            // Same three-argument check as the other factories; nulls pass and anything else
            // throws.
            if (args.length == 3 && (args[0] == null || args[0] instanceof RubyContext)
                    && (args[1] == null || args[1] instanceof SourceSection)
                    && (args[2] == null || args[2] instanceof RubyNode[])) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) args[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ExceptionNodes.CaptureBacktraceNode> getInstance() {
            // Created on the first call and reused afterwards.
            if (captureBacktraceNodeFactoryInstance == null) {
                captureBacktraceNodeFactoryInstance = new CaptureBacktraceNodeFactory();
            }
            return captureBacktraceNodeFactoryInstance;
        }

        public static ExceptionNodes.CaptureBacktraceNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CaptureBacktraceNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ExceptionNodes.CaptureBacktraceNode.class)
        public static final class CaptureBacktraceNodeGen extends ExceptionNodes.CaptureBacktraceNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            /**
             * Null until the second child has run once, then int.class or Object.class. Once it is
             * Object.class it stays so, because no path in executeArguments1_ sets it back to
             * int.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Child private BaseNode_ specialization_;

            private CaptureBacktraceNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Starts uninitialized so the first execution picks a link from the real argument
                // values.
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

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                // Typed entry point; CaptureBacktrace1Node_ overrides the chain's version to read
                // its children with their expected types instead of as Objects.
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Without updating the root, the copied links would keep their root field pointing
                // at the original node and read its children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ExceptionNodes.CaptureBacktraceNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected CaptureBacktraceNodeGen root;

                BaseNode_(CaptureBacktraceNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (CaptureBacktraceNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Child order must match the argument positions used in execute and
                    // createNext.
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    // The second child goes through executeArguments1_ so its recorded type is
                    // consulted and, on first use, filled in.
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast holds because every link that returns a value returns a
                    // DynamicObject.
                    return (DynamicObject) execute(frameValue);
                }

                /**
                 * A DynamicObject receiver with NotProvided picks CaptureBacktrace0Node_; with a
                 * value RubyTypesGen.isImplicitInteger accepts, such as an Integer 3, it picks
                 * CaptureBacktrace1Node_ and passes that value along so the link can fix its
                 * source class. Any other shape returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided)) {
                        return CaptureBacktrace0Node_.create(root);
                    } else if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return CaptureBacktrace1Node_.create(root, arguments1Value);
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                @Override
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                // Executes the second child, remembering on first use whether it produced an int.
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        // Fast path once an int was seen: the child is asked for an unboxed int,
                        // and any other result throws UnexpectedResultException carrying the value
                        // actually produced.
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // First run: the field about to change is compilation-final, so
                            // compiled code that assumed it was null must be discarded first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Written in finally so the type is recorded even if the child
                                // throws; in that case it stays Object.class, the initial value of
                                // _type. For example, a first value of Integer 5 records
                                // int.class, and a first value of NotProvided records
                                // Object.class.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            // Generic path once a non-int has been recorded.
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // For example, int.class was recorded and the child then produces a
                        // non-int; the field drops to Object.class for good and the caught value
                        // is still returned, so the caller sees the real result.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }
            @GeneratedBy(ExceptionNodes.CaptureBacktraceNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CaptureBacktraceNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CaptureBacktraceNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(ExceptionNodes.CaptureBacktraceNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(CaptureBacktraceNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merges the new link through the superclass, then passes the result to
                    // polymorphicMerge so this link stays at the front.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CaptureBacktraceNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "captureBacktrace(DynamicObject, NotProvided)", value = ExceptionNodes.CaptureBacktraceNode.class)
            private static final class CaptureBacktrace0Node_ extends BaseNode_ {

                CaptureBacktrace0Node_(CaptureBacktraceNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return root.captureBacktrace(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(CaptureBacktraceNodeGen root) {
                    return new CaptureBacktrace0Node_(root);
                }

            }
            @GeneratedBy(methodName = "captureBacktrace(DynamicObject, int)", value = ExceptionNodes.CaptureBacktraceNode.class)
            private static final class CaptureBacktrace1Node_ extends BaseNode_ {

                /**
                 * Set once in the constructor from the value that created this link; the later
                 * guards and conversions use only this class.
                 */
                private final Class<?> arguments1ImplicitType;

                CaptureBacktrace1Node_(CaptureBacktraceNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two links of this class count as the same only if they also convert from the
                    // same source class, so a value of a different implicit integer class is given
                    // a link of its own.
                    return super.isSame(other) && arguments1ImplicitType == ((CaptureBacktrace1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Sends plain execute through the typed path below instead of the Object-based
                    // evaluation in BaseNode_.
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Reads the receiver as a DynamicObject first; if it is not one, the catch
                        // below takes over with the value that was produced.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second child is still evaluated here so that both children run
                        // exactly once before the call moves to the next link with generic values.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // With int.class recorded the child can deliver an unboxed int directly;
                        // any other class goes through the shared type record and
                        // expectImplicitInteger, which throws UnexpectedResultException when the
                        // value does not convert from that class.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Forwards the receiver already read and the actual second value, so
                        // neither child runs a second time.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.captureBacktrace(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The guard uses the recorded class, so a value of a different implicit
                    // integer class falls to the next link even if it could be converted to an
                    // int.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.captureBacktrace(arguments0Value_, arguments1Value_);
                    } else {
                        // Shapes this link cannot take continue down the chain toward the
                        // uninitialized link.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(CaptureBacktraceNodeGen root, Object arguments1Value) {
                    return new CaptureBacktrace1Node_(root, arguments1Value);
                }

            }
        }
    }

    @GeneratedBy(ExceptionNodes.MessageNode.class)
    public static final class MessageNodeFactory extends NodeFactoryBase<ExceptionNodes.MessageNode> {

        private static MessageNodeFactory messageNodeFactoryInstance;

        private MessageNodeFactory() {
            // One RubyNode child, the receiver, with the shared constructor signature.
            super(ExceptionNodes.MessageNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ExceptionNodes.MessageNode createNode(Object... args) {
            // Same three-argument check as the other factories; nulls pass and anything else
            // throws.
            if (args.length == 3 && (args[0] == null || args[0] instanceof RubyContext)
                    && (args[1] == null || args[1] instanceof SourceSection)
                    && (args[2] == null || args[2] instanceof RubyNode[])) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) args[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ExceptionNodes.MessageNode> getInstance() {
            // Created on the first call and reused afterwards.
            if (messageNodeFactoryInstance == null) {
                messageNodeFactoryInstance = new MessageNodeFactory();
            }
            return messageNodeFactoryInstance;
        }

        public static ExceptionNodes.MessageNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MessageNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ExceptionNodes.MessageNode.class)
        public static final class MessageNodeGen extends ExceptionNodes.MessageNode {

            @Child private RubyNode arguments0_;

            /**
             * Records whether an unexpected receiver has been seen, so compiled code is
             * invalidated only once.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private MessageNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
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
                    // A receiver that is not a DynamicObject arrives as the result of
                    // UnexpectedResultException rather than being converted.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return message(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Only the first failure leaves compiled code and sets the flag; later ones just
                // build the exception.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, arguments0Value);
            }

        }
    }

    @GeneratedBy(ExceptionNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<ExceptionNodes.AllocateNode> {

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            // One RubyNode child, the receiver, with the shared constructor signature.
            super(ExceptionNodes.AllocateNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ExceptionNodes.AllocateNode createNode(Object... args) {
            // Same three-argument check as the other factories; nulls pass and anything else
            // throws.
            if (args.length == 3 && (args[0] == null || args[0] instanceof RubyContext)
                    && (args[1] == null || args[1] instanceof SourceSection)
                    && (args[2] == null || args[2] instanceof RubyNode[])) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) args[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ExceptionNodes.AllocateNode> getInstance() {
            // Created on the first call and reused afterwards.
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static ExceptionNodes.AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AllocateNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ExceptionNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends ExceptionNodes.AllocateNode {

            @Child private RubyNode arguments0_;

            /**
             * Records whether an unexpected receiver has been seen, so invalidation happens at
             * most once.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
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
                    // The child is asked for a DynamicObject directly; any other value comes back
                    // through the exception and ends the call.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Only the first failure leaves compiled code; later failures return the exception
                // without invalidating again.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, arguments0Value);
            }

        }
    }
}
