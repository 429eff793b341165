/*
 * Builds the executable nodes for the fiber core methods. Each nested factory keeps one lazily
 * created instance, checks a loose argument list and constructs a node subclass that stores its
 * operand nodes as children. When such a node runs, it evaluates its children in a fixed order and
 * asks each for the exact type the operation needs: a DynamicObject, a boolean or an Object[]. It
 * then passes the values to the inherited method of the same operation. A child that gives another
 * type raises UnexpectedResultException; the node still evaluates the remaining children
 * generically and throws UnsupportedSpecializationException carrying every value.
 */
package org.jruby.truffle.nodes.core;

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
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(FiberNodes.class)
public final class FiberNodesFactory {

    /**
     * Returns the seven factory singletons in a fixed order. Each call builds a new fixed-size
     * list, but getInstance shares the factories themselves, so repeated calls give lists holding
     * the same objects.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodNode>>asList(FiberTransferNodeFactory.getInstance(), InitializeNodeFactory.getInstance(), ResumeNodeFactory.getInstance(), YieldNodeFactory.getInstance(), AliveNodeFactory.getInstance(), CurrentNodeFactory.getInstance(), AllocateNodeFactory.getInstance());
    }

    @GeneratedBy(FiberNodes.FiberTransferNode.class)
    public static final class FiberTransferNodeFactory extends NodeFactoryBase<FiberNodes.FiberTransferNode> {

        /**
         * Holds the single instance once getInstance has run, and is null until then.
         */
        private static FiberTransferNodeFactory fiberTransferNodeFactoryInstance;

        private FiberTransferNodeFactory() {
            // Registers three things: the node class, the types of its three children (fiber,
            // flag, args) and the one accepted constructor signature of context, source section
            // and an array of argument nodes.
            super(FiberNodes.FiberTransferNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FiberNodes.FiberTransferNode createNode(Object... args) {
            // Accepts exactly three arguments whose types fit that signature, with null allowed in
            // every slot. For example (context, section, new RubyNode[3]) and (null, null, null)
            // both pass, while (context, section) or a lone RubyNode in the third slot falls to
            // the exception below.
            if (args.length == 3 && (args[0] == null || args[0] instanceof RubyContext) && (args[1] == null || args[1] instanceof SourceSection) && (args[2] == null || args[2] instanceof RubyNode[])) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) args[2]);
            } else {
                // The message does not name the mismatched slot; any wrong count or type ends
                // here.
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FiberNodes.FiberTransferNode> getInstance() {
            // Creates the factory on the first call and returns that same object on every later
            // call.
            if (fiberTransferNodeFactoryInstance == null) {
                fiberTransferNodeFactoryInstance = new FiberTransferNodeFactory();
            }
            return fiberTransferNodeFactoryInstance;
        }

        /**
         * Typed entry point; createNode forwards here once its checks pass, and this call does no
         * checks of its own.
         */
        public static FiberNodes.FiberTransferNode create(RubyContext context, SourceSection section, RubyNode[] arguments) {
            return new FiberTransferNodeGen(context, section, arguments);
        }

        @GeneratedBy(FiberNodes.FiberTransferNode.class)
        public static final class FiberTransferNodeGen extends FiberNodes.FiberTransferNode {

            /**
             * The children hold the operand nodes in argument order: index 0 gives the fiber, 1
             * the flag and 2 the arguments array.
             */
            @Child private RubyNode fiberNode_;
            @Child private RubyNode flagNode_;
            @Child private RubyNode argsNode_;

            /**
             * Stays false until the first unsupported value. Because it is compilation-final,
             * compiled code treats it as a constant, which is why unsupported invalidates that
             * code before setting it.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private FiberTransferNodeGen(RubyContext context, SourceSection section, RubyNode[] arguments) {
                super(context, section);
                // Slots past the end of the array leave their child null, and so do all slots when
                // the array is null. For a two-element array, fiberNode_ and flagNode_ are set and
                // argsNode_ stays null.
                this.fiberNode_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.flagNode_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
                this.argsNode_ = (arguments != null && 2 < arguments.length) ? arguments[2] : null;
            }

            @Override
            public NodeCost getCost() {
                // Reports a single specialization, since apart from the unsupported case the node
                // has one path.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object executeTransferControlTo(VirtualFrame frame, DynamicObject fiber, boolean isRootFiber, Object[] value) {
                if (RubyGuards.isRubyFiber(fiber)) {
                    return transfer(frame, fiber, isRootFiber, value);
                } else {
                    throw unsupported(fiber, isRootFiber, value);
                }
            }

            @Override
            public Object execute(VirtualFrame frame) {
                DynamicObject fiberValue_;
                try {
                    // Asks for a DynamicObject directly; a result of another type arrives inside
                    // the UnexpectedResultException instead.
                    fiberValue_ = fiberNode_.executeDynamicObject(frame);
                } catch (UnexpectedResultException ex) {
                    // After the fiber fails, the flag and args children are still run generically.
                    // Their evaluation is never skipped, and the exception can report all three
                    // values.
                    Object flagValue = flagNode_.execute(frame);
                    Object argsValue = argsNode_.execute(frame);
                    throw unsupported(ex.getResult(), flagValue, argsValue);
                }
                boolean flagValue_;
                try {
                    // Same pattern for the flag: a non-boolean result is reported with the fiber
                    // value already obtained, and only args remains to be run.
                    flagValue_ = flagNode_.executeBoolean(frame);
                } catch (UnexpectedResultException ex) {
                    Object argsValue = argsNode_.execute(frame);
                    throw unsupported(fiberValue_, ex.getResult(), argsValue);
                }
                Object[] argsValue_;
                try {
                    argsValue_ = argsNode_.executeObjectArray(frame);
                } catch (UnexpectedResultException ex) {
                    // By now every child has been evaluated, so only the bad args value is taken
                    // from the exception.
                    throw unsupported(fiberValue_, flagValue_, ex.getResult());
                }
                // Matching types do not prove the object is a fiber. A DynamicObject of another
                // kind fails this guard and is reported as unsupported.
                if (RubyGuards.isRubyFiber(fiberValue_)) {
                    return transfer(frame, fiberValue_, flagValue_, argsValue_);
                }
                throw unsupported(fiberValue_, flagValue_, argsValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                // Runs the whole operation and discards the result, so child evaluation and the
                // transfer still happen.
                execute(frame);
            }

            /**
             * Builds the exception rather than throwing it, so every caller writes throw and the
             * compiler sees the branch end. Only the first call drops compiled code and returns to
             * the interpreter before flipping the flag; later calls skip that step.
             */
            private UnsupportedSpecializationException unsupported(Object fiber, Object isRootFiber, Object value) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                // The exception pairs each child node with the value seen for it, in child order.
                return new UnsupportedSpecializationException(this, new Node[]{fiberNode_, flagNode_, argsNode_}, new Object[]{fiber, isRootFiber, value});
            }
        }
    }

    @GeneratedBy(FiberNodes.InitializeNode.class)
    public static final class InitializeNodeFactory extends NodeFactoryBase<FiberNodes.InitializeNode> {

        private static InitializeNodeFactory initializeNodeFactoryInstance;

        private InitializeNodeFactory() {
            // Two children, fiber and other, with the same three-part constructor signature that
            // the array-based factories use.
            super(FiberNodes.InitializeNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FiberNodes.InitializeNode createNode(Object... args) {
            // Same check as the transfer factory: three slots, nulls allowed, and the third slot
            // must be a RubyNode array.
            if (args.length == 3 && (args[0] == null || args[0] instanceof RubyContext) && (args[1] == null || args[1] instanceof SourceSection) && (args[2] == null || args[2] instanceof RubyNode[])) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) args[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FiberNodes.InitializeNode> getInstance() {
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static FiberNodes.InitializeNode create(RubyContext context, SourceSection section, RubyNode[] arguments) {
            return new InitializeNodeGen(context, section, arguments);
        }

        @GeneratedBy(FiberNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends FiberNodes.InitializeNode {

            @Child private RubyNode fiberNode_;
            @Child private RubyNode otherNode_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private InitializeNodeGen(RubyContext context, SourceSection section, RubyNode[] arguments) {
                super(context, section);
                this.fiberNode_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                // A one-element or null arguments array leaves otherNode_ null.
                this.otherNode_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                DynamicObject fiberValue_;
                try {
                    // Both children must produce a DynamicObject. Unlike the transfer node, no
                    // further guard runs before initialize is called.
                    fiberValue_ = fiberNode_.executeDynamicObject(frame);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated when the first fails, so the error
                    // reports both values.
                    Object otherValue = otherNode_.execute(frame);
                    throw unsupported(ex.getResult(), otherValue);
                }
                DynamicObject otherValue_;
                try {
                    otherValue_ = otherNode_.executeDynamicObject(frame);
                } catch (UnexpectedResultException ex) {
                    // Here the fiber value is already known, so it is passed as the first reported
                    // value.
                    throw unsupported(fiberValue_, ex.getResult());
                }
                return initialize(fiberValue_, otherValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                execute(frame);
            }

            private UnsupportedSpecializationException unsupported(Object fiber, Object other) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{fiberNode_, otherNode_}, new Object[]{fiber, other});
            }
        }
    }

    @GeneratedBy(FiberNodes.ResumeNode.class)
    public static final class ResumeNodeFactory extends NodeFactoryBase<FiberNodes.ResumeNode> {

        private static ResumeNodeFactory resumeNodeFactoryInstance;

        private ResumeNodeFactory() {
            // Children are the fiber and the arguments array.
            super(FiberNodes.ResumeNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FiberNodes.ResumeNode createNode(Object... args) {
            if (args.length == 3 && (args[0] == null || args[0] instanceof RubyContext) && (args[1] == null || args[1] instanceof SourceSection) && (args[2] == null || args[2] instanceof RubyNode[])) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) args[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FiberNodes.ResumeNode> getInstance() {
            if (resumeNodeFactoryInstance == null) {
                resumeNodeFactoryInstance = new ResumeNodeFactory();
            }
            return resumeNodeFactoryInstance;
        }

        public static FiberNodes.ResumeNode create(RubyContext context, SourceSection section, RubyNode[] arguments) {
            return new ResumeNodeGen(context, section, arguments);
        }

        @GeneratedBy(FiberNodes.ResumeNode.class)
        public static final class ResumeNodeGen extends FiberNodes.ResumeNode {

            @Child private RubyNode fiberNode_;
            @Child private RubyNode argsNode_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private ResumeNodeGen(RubyContext context, SourceSection section, RubyNode[] arguments) {
                super(context, section);
                this.fiberNode_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.argsNode_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                DynamicObject fiberValue_;
                try {
                    // Fiber first, then arguments. A mismatch in the fiber still runs argsNode_
                    // generically before throwing.
                    fiberValue_ = fiberNode_.executeDynamicObject(frame);
                } catch (UnexpectedResultException ex) {
                    Object argsValue = argsNode_.execute(frame);
                    throw unsupported(ex.getResult(), argsValue);
                }
                Object[] argsValue_;
                try {
                    argsValue_ = argsNode_.executeObjectArray(frame);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(fiberValue_, ex.getResult());
                }
                // Unlike initialize, resume is given the frame as well as the two values.
                return resume(frame, fiberValue_, argsValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                execute(frame);
            }

            private UnsupportedSpecializationException unsupported(Object fiber, Object args) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{fiberNode_, argsNode_}, new Object[]{fiber, args});
            }
        }
    }

    @GeneratedBy(FiberNodes.YieldNode.class)
    public static final class YieldNodeFactory extends NodeFactoryBase<FiberNodes.YieldNode> {

        private static YieldNodeFactory yieldNodeFactoryInstance;

        private YieldNodeFactory() {
            // Only one child, the arguments array.
            super(FiberNodes.YieldNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FiberNodes.YieldNode createNode(Object... args) {
            if (args.length == 3 && (args[0] == null || args[0] instanceof RubyContext) && (args[1] == null || args[1] instanceof SourceSection) && (args[2] == null || args[2] instanceof RubyNode[])) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) args[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FiberNodes.YieldNode> getInstance() {
            if (yieldNodeFactoryInstance == null) {
                yieldNodeFactoryInstance = new YieldNodeFactory();
            }
            return yieldNodeFactoryInstance;
        }

        public static FiberNodes.YieldNode create(RubyContext context, SourceSection section, RubyNode[] arguments) {
            return new YieldNodeGen(context, section, arguments);
        }

        @GeneratedBy(FiberNodes.YieldNode.class)
        public static final class YieldNodeGen extends FiberNodes.YieldNode {

            @Child private RubyNode argsNode_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private YieldNodeGen(RubyContext context, SourceSection section, RubyNode[] arguments) {
                super(context, section);
                this.argsNode_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                Object[] argsValue_;
                try {
                    // With a single child there is nothing else to evaluate when the type is
                    // wrong, so the result goes straight into the exception.
                    argsValue_ = argsNode_.executeObjectArray(frame);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The arguments array and the frame are handed to yield together.
                return yield(frame, argsValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                execute(frame);
            }

            private UnsupportedSpecializationException unsupported(Object args) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{argsNode_}, new Object[]{args});
            }
        }
    }

    @GeneratedBy(FiberNodes.AliveNode.class)
    public static final class AliveNodeFactory extends NodeFactoryBase<FiberNodes.AliveNode> {

        private static AliveNodeFactory aliveNodeFactoryInstance;

        private AliveNodeFactory() {
            // This factory differs from the others: its signature takes one RubyNode operand
            // instead of an array, so createNode below checks args[2] against RubyNode.
            super(FiberNodes.AliveNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode.class}});
        }

        @Override
        public FiberNodes.AliveNode createNode(Object... args) {
            // For example (context, section, operandNode) passes, while an array of nodes in the
            // third slot is rejected here.
            if (args.length == 3 && (args[0] == null || args[0] instanceof RubyContext) && (args[1] == null || args[1] instanceof SourceSection) && (args[2] == null || args[2] instanceof RubyNode)) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode) args[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FiberNodes.AliveNode> getInstance() {
            if (aliveNodeFactoryInstance == null) {
                aliveNodeFactoryInstance = new AliveNodeFactory();
            }
            return aliveNodeFactoryInstance;
        }

        public static FiberNodes.AliveNode create(RubyContext context, SourceSection section, RubyNode operand) {
            return new AliveNodeGen(context, section, operand);
        }

        @GeneratedBy(FiberNodes.AliveNode.class)
        public static final class AliveNodeGen extends FiberNodes.AliveNode {

            @Child private RubyNode operandNode_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private AliveNodeGen(RubyContext context, SourceSection section, RubyNode operand) {
                super(context, section);
                // The operand is stored as given, with no index lookup or length check, so a null
                // operand leaves the child null.
                this.operandNode_ = operand;
            }

            @Override
            public RubyNode getOperand() {
                return operandNode_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Both generic entry points go through executeBoolean; here the boolean is boxed,
                // and in executeVoid it is dropped.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frame) {
                DynamicObject operandValue_;
                try {
                    // The operand must evaluate to a DynamicObject; any other value is reported as
                    // unsupported.
                    operandValue_ = operandNode_.executeDynamicObject(frame);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // alive receives the operand, and this class applies no fiber guard to it first.
                return alive(operandValue_);
            }

            private UnsupportedSpecializationException unsupported(Object operand) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{operandNode_}, new Object[]{operand});
            }
        }
    }

    @GeneratedBy(FiberNodes.CurrentNode.class)
    public static final class CurrentNodeFactory extends NodeFactoryBase<FiberNodes.CurrentNode> {

        private static CurrentNodeFactory currentNodeFactoryInstance;

        private CurrentNodeFactory() {
            // No children: DSLMetadata.EMPTY_CLASS_ARRAY stands for zero child types, and the
            // signature is only context and section.
            super(FiberNodes.CurrentNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class}});
        }

        @Override
        public FiberNodes.CurrentNode createNode(Object... args) {
            // Exactly two arguments are accepted here, not three; a third argument is rejected.
            if (args.length == 2 && (args[0] == null || args[0] instanceof RubyContext) && (args[1] == null || args[1] instanceof SourceSection)) {
                return create((RubyContext) args[0], (SourceSection) args[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FiberNodes.CurrentNode> getInstance() {
            if (currentNodeFactoryInstance == null) {
                currentNodeFactoryInstance = new CurrentNodeFactory();
            }
            return currentNodeFactoryInstance;
        }

        public static FiberNodes.CurrentNode create(RubyContext context, SourceSection section) {
            return new CurrentNodeGen(context, section);
        }

        @GeneratedBy(FiberNodes.CurrentNode.class)
        public static final class CurrentNodeGen extends FiberNodes.CurrentNode {

            /**
             * With no operands, the node never sees an unsupported value, so it keeps no
             * seenUnsupported flag and no unsupported helper.
             */
            private CurrentNodeGen(RubyContext context, SourceSection section) {
                super(context, section);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Reads nothing from the frame; the result is whatever current returns.
                return current();
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                execute(frame);
            }
        }
    }

    @GeneratedBy(FiberNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<FiberNodes.AllocateNode> {

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            // One child, the target whose value is passed to allocate.
            super(FiberNodes.AllocateNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FiberNodes.AllocateNode createNode(Object... args) {
            if (args.length == 3 && (args[0] == null || args[0] instanceof RubyContext) && (args[1] == null || args[1] instanceof SourceSection) && (args[2] == null || args[2] instanceof RubyNode[])) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) args[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FiberNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static FiberNodes.AllocateNode create(RubyContext context, SourceSection section, RubyNode[] arguments) {
            return new AllocateNodeGen(context, section, arguments);
        }

        @GeneratedBy(FiberNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends FiberNodes.AllocateNode {

            @Child private RubyNode targetNode_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private AllocateNodeGen(RubyContext context, SourceSection section, RubyNode[] arguments) {
                super(context, section);
                // Only index 0 is read, so extra entries in the arguments array are ignored.
                this.targetNode_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                DynamicObject targetValue_;
                try {
                    // The target must evaluate to a DynamicObject; any other value ends in
                    // UnsupportedSpecializationException carrying that value.
                    targetValue_ = targetNode_.executeDynamicObject(frame);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(targetValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                execute(frame);
            }

            private UnsupportedSpecializationException unsupported(Object target) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{targetNode_}, new Object[]{target});
            }
        }
    }
}
