/*
 * Builds the tree nodes for five directory primitives (allocate, open, read, control and close),
 * and getFactories hands out one factory for each. Each factory checks the arguments given to
 * createNode and builds a node that keeps the primitive's argument expressions as child nodes. On
 * execute the node evaluates those children and passes the results to the matching inherited
 * method. The allocate, read and close nodes take one child that must yield a DynamicObject and
 * throw UnsupportedSpecializationException otherwise. The open and control nodes instead keep a
 * chain of specialization nodes that starts uninitialized, grows as new argument combinations are
 * seen, and is walked on every later call. The control node also caches whether each of its two
 * integer arguments arrives as an int.
 */
package org.jruby.truffle.core.rubinius;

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

import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(DirPrimitiveNodes.class)
public final class DirPrimitiveNodesFactory {

    /**
     * The list always holds the factories for allocate, open, read, control and close, in that
     * order. Each entry is the shared instance from its getInstance, so repeated calls build new
     * lists holding the same factory objects.
     */
    public static java.util.List<NodeFactory<? extends RubiniusPrimitiveArrayArgumentsNode>> getFactories() {
        return Arrays.<NodeFactory<? extends RubiniusPrimitiveArrayArgumentsNode>>asList(DirAllocatePrimitiveNodeFactory.getInstance(), DirOpenPrimitiveNodeFactory.getInstance(), DirReadPrimitiveNodeFactory.getInstance(), DirControlPrimitiveNodeFactory.getInstance(), DirClosePrimitiveNodeFactory.getInstance());
    }

    @GeneratedBy(DirPrimitiveNodes.DirAllocatePrimitiveNode.class)
    public static final class DirAllocatePrimitiveNodeFactory extends NodeFactoryBase<DirPrimitiveNodes.DirAllocatePrimitiveNode> {

        /**
         * Holds the single instance that getInstance creates on its first call; it is null until
         * then.
         */
        private static DirAllocatePrimitiveNodeFactory dirAllocatePrimitiveNodeFactoryInstance;

        private DirAllocatePrimitiveNodeFactory() {
            // Registers the node class, one RubyNode child type and the only accepted create
            // signature: a context, a source section and the argument node array.
            super(DirPrimitiveNodes.DirAllocatePrimitiveNode.class, new Class[]{RubyNode.class}, new Class[][]{new Class[]{RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.language.RubyNode[].class}});
        }

        @Override
        public DirPrimitiveNodes.DirAllocatePrimitiveNode createNode(Object... args) {
            // Accepts exactly three arguments whose types match create's parameters, and null is
            // allowed in any position. Any other count or type, such as two arguments or a String
            // in first place, reaches the IllegalArgumentException below.
            if (args.length == 3 && (args[0] == null || args[0] instanceof RubyContext)
                    && (args[1] == null || args[1] instanceof com.oracle.truffle.api.source.SourceSection)
                    && (args[2] == null || args[2] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((RubyContext) args[0], (com.oracle.truffle.api.source.SourceSection) args[1], (org.jruby.truffle.language.RubyNode[]) args[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DirPrimitiveNodes.DirAllocatePrimitiveNode> getInstance() {
            // The instance is built on the first call, and every later call returns that same
            // object.
            if (dirAllocatePrimitiveNodeFactoryInstance == null) {
                dirAllocatePrimitiveNodeFactoryInstance = new DirAllocatePrimitiveNodeFactory();
            }
            return dirAllocatePrimitiveNodeFactoryInstance;
        }

        /**
         * Static entry point that builds a node without the argument checks createNode performs.
         */
        public static DirPrimitiveNodes.DirAllocatePrimitiveNode create(RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.language.RubyNode[] arguments) {
            return new DirAllocatePrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(DirPrimitiveNodes.DirAllocatePrimitiveNode.class)
        public static final class DirAllocatePrimitiveNodeGen extends DirPrimitiveNodes.DirAllocatePrimitiveNode {

            /**
             * Set the first time argument 0 fails to produce a DynamicObject. It is
             * compilation-final, so compiled code treats its value as a constant.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;

            private DirAllocatePrimitiveNodeGen(RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.language.RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first argument node is kept. A null or empty array leaves the child
                // null, and any further entries are ignored.
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public NodeCost getCost() {
                // The cost is fixed because this node has a single code path and is never
                // rewritten.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Asks the child for a DynamicObject directly. A child that produces any other
                    // value throws UnexpectedResultException, and that exception carries the
                    // value.
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // There is no fallback path, so a non-DynamicObject argument ends the call
                    // with an exception that names the child and the value it produced.
                    throw unsupported(ex.getResult());
                }
                // Calls allocate only after the argument has been obtained as a DynamicObject.
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full evaluation for its side effects and discards the result.
                execute( frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!seenUnsupported0) {
                    // Only on the first failure, compiled code is invalidated and execution moves
                    // to the interpreter, so that the flag change is seen. Later failures skip
                    // this step and only build the exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arg0Value);
            }

        }
    }

    @GeneratedBy(DirPrimitiveNodes.DirOpenPrimitiveNode.class)
    public static final class DirOpenPrimitiveNodeFactory extends NodeFactoryBase<DirPrimitiveNodes.DirOpenPrimitiveNode> {

        private static DirOpenPrimitiveNodeFactory dirOpenPrimitiveNodeFactoryInstance;

        private DirOpenPrimitiveNodeFactory() {
            // Declares three RubyNode children and one create signature, which takes only the
            // argument node array.
            super(DirPrimitiveNodes.DirOpenPrimitiveNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][]{new Class[]{org.jruby.truffle.language.RubyNode[].class}});
        }

        @Override
        public DirPrimitiveNodes.DirOpenPrimitiveNode createNode(Object... args) {
            // Requires a single argument that is either a RubyNode array or null; anything else is
            // rejected.
            if (args.length == 1 && (args[0] == null || args[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) args[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DirPrimitiveNodes.DirOpenPrimitiveNode> getInstance() {
            if (dirOpenPrimitiveNodeFactoryInstance == null) {
                dirOpenPrimitiveNodeFactoryInstance = new DirOpenPrimitiveNodeFactory();
            }
            return dirOpenPrimitiveNodeFactoryInstance;
        }

        public static DirPrimitiveNodes.DirOpenPrimitiveNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new DirOpenPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(DirPrimitiveNodes.DirOpenPrimitiveNode.class)
        public static final class DirOpenPrimitiveNodeGen extends DirPrimitiveNodes.DirOpenPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * Head of the specialization chain. execute, executeVoid, getCost and
             * getSpecializationNode all go through it, and it changes as new argument shapes are
             * handled.
             */
            @Node.Child private BaseNode_ specialization_;

            private DirOpenPrimitiveNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                // Each child is taken from its position in the array; a missing entry leaves that
                // child null.
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
                this.arguments1_ = ((arguments != null && 1 < arguments.length) ? arguments[1] : null);
                this.arguments2_ = ((arguments != null && 2 < arguments.length) ? arguments[2] : null);
                // The chain starts as one uninitialized node, so the first execute is the call
                // that picks a specialization.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost is read from the current chain head, so it follows the chain as the
                // chain is rewritten.
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain copy would leave the copied chain pointing at the original root node.
                // updateRoot re-targets the copy's chain, and each chain node resets its root
                // through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(DirPrimitiveNodes.DirOpenPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning node. Every chain node reads the argument children
                 * through it and calls open or openEncoding on it.
                 */
                @CompilerDirectives.CompilationFinal protected DirOpenPrimitiveNodeGen root;

                /**
                 * The index places a node within the chain. The subclasses below pass
                 * Integer.MAX_VALUE for uninitialized, 0 for polymorphic, 1 for open and 2 for
                 * openEncoding.
                 */
                BaseNode_(DirOpenPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (DirOpenPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Hands the base class the three argument children of the current root, in
                    // argument order.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    // Entry the base class uses to run the chain again with values that were
                    // already evaluated.
                    return this.executeDynamicObject_((VirtualFrame) frameValue, arg0Value, arg1Value, arg2Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value);

                public Object execute(VirtualFrame frameValue) {
                    // Each argument child is evaluated exactly once, in the order 0, 1, 2, before
                    // any guard runs. Side effects of the argument expressions therefore happen
                    // even when no specialization matches.
                    Object arguments0Value = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value = this.root.arguments2_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    // Chooses the specialization to add for the values just seen. All three values
                    // must be DynamicObjects, but argument 0 is only type-checked. A string with
                    // nil as the third argument selects OpenNode_, and a string with an encoding
                    // selects OpenEncodingNode_; the nil test runs first. For example, (dir, a
                    // string, nil) gets OpenNode_, while a non-string second argument falls
                    // through to null, meaning no specialization fits.
                    if (arg0Value instanceof DynamicObject && arg1Value instanceof DynamicObject && arg2Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arg1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arg2Value;
                        if (((RubyGuards.isRubyString((arguments1Value_))) && (root.isNil(arguments2Value_)))) {
                            return OpenNode_.create(root);
                        }
                        if (((RubyGuards.isRubyString((arguments1Value_))) && (RubyGuards.isRubyEncoding(arguments2Value_)))) {
                            return OpenEncodingNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Supplies the node that acts as the polymorphic head of this chain.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // next is the following node in the chain, and the base class maintains it.
                    return (BaseNode_) next;
                }

            }
            @GeneratedBy(DirPrimitiveNodes.DirOpenPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DirOpenPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE gives this node the highest index used in the chain, above
                    // every specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    // Reaching this node means no earlier node accepted the values. The base
                    // class's uninitialized method is given them, and it consults createNext for a
                    // specialization to use.
                    return (DynamicObject) uninitialized(frameValue, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode_ create(DirOpenPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(DirPrimitiveNodes.DirOpenPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DirOpenPrimitiveNodeGen root) {
                    // Index 0 is the lowest index in this chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    // The new node is first merged by the base class, and the result then goes
                    // through polymorphicMerge together with this head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arg0Value, arg1Value, arg2Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    // This node has no guard of its own and forwards every call to the node behind
                    // it.
                    return (DynamicObject) getNext().executeDynamicObject_(frameValue, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode_ create(DirOpenPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "open(DynamicObject, DynamicObject, DynamicObject)", value = DirPrimitiveNodes.DirOpenPrimitiveNode.class)
            private static final class OpenNode_ extends BaseNode_ {

                OpenNode_(DirOpenPrimitiveNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    // Guards are checked again on every call, because values reaching this node
                    // may not fit it. For example, an encoding instead of nil as the third
                    // argument moves the call on to the next node.
                    if (arg0Value instanceof DynamicObject && arg1Value instanceof DynamicObject && arg2Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arg1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arg2Value;
                        if (((RubyGuards.isRubyString((arguments1Value_))) && (root.isNil(arguments2Value_)))) {
                            return root.open((DynamicObject) arg0Value, arguments1Value_, arguments2Value_);
                        }
                    }
                    // Delegation continues down the chain; the uninitialized node at its end can
                    // add openEncoding for these values.
                    return (DynamicObject) getNext().executeDynamicObject_(frameValue, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode_ create(DirOpenPrimitiveNodeGen root) {
                    return new OpenNode_(root);
                }

            }
            @GeneratedBy(methodName = "openEncoding(DynamicObject, DynamicObject, DynamicObject)", value = DirPrimitiveNodes.DirOpenPrimitiveNode.class)
            private static final class OpenEncodingNode_ extends BaseNode_ {

                OpenEncodingNode_(DirOpenPrimitiveNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    // Same checks as OpenNode_, except that the third argument must be an encoding
                    // object rather than nil.
                    if (arg0Value instanceof DynamicObject && arg1Value instanceof DynamicObject && arg2Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arg1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arg2Value;
                        if (((RubyGuards.isRubyString((arguments1Value_))) && (RubyGuards.isRubyEncoding(arguments2Value_)))) {
                            return root.openEncoding((DynamicObject) arg0Value, arguments1Value_, arguments2Value_);
                        }
                    }
                    // Values that fail here, such as nil as the third argument, go on down the
                    // chain.
                    return (DynamicObject) getNext().executeDynamicObject_(frameValue, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode_ create(DirOpenPrimitiveNodeGen root) {
                    return new OpenEncodingNode_(root);
                }

            }
        }
    }

    @GeneratedBy(DirPrimitiveNodes.DirReadPrimitiveNode.class)
    public static final class DirReadPrimitiveNodeFactory extends NodeFactoryBase<DirPrimitiveNodes.DirReadPrimitiveNode> {

        private static DirReadPrimitiveNodeFactory dirReadPrimitiveNodeFactoryInstance;

        private DirReadPrimitiveNodeFactory() {
            // Declares one RubyNode child and a create signature that takes only the argument node
            // array, without the context and source section that allocate needs.
            super(DirPrimitiveNodes.DirReadPrimitiveNode.class, new Class[]{RubyNode.class}, new Class[][]{new Class[]{org.jruby.truffle.language.RubyNode[].class}});
        }

        @Override
        public DirPrimitiveNodes.DirReadPrimitiveNode createNode(Object... args) {
            // Only a single argument, either a RubyNode array or null, is accepted.
            if (args.length == 1 && (args[0] == null || args[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) args[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DirPrimitiveNodes.DirReadPrimitiveNode> getInstance() {
            if (dirReadPrimitiveNodeFactoryInstance == null) {
                dirReadPrimitiveNodeFactoryInstance = new DirReadPrimitiveNodeFactory();
            }
            return dirReadPrimitiveNodeFactoryInstance;
        }

        public static DirPrimitiveNodes.DirReadPrimitiveNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new DirReadPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(DirPrimitiveNodes.DirReadPrimitiveNode.class)
        public static final class DirReadPrimitiveNodeGen extends DirPrimitiveNodes.DirReadPrimitiveNode {

            /**
             * Records that the argument once failed to be a DynamicObject, so invalidation happens
             * only on the first failure.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;

            private DirReadPrimitiveNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                // An empty or null array leaves the child null; entries after the first are not
                // used.
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public NodeCost getCost() {
                // One fixed path with no rewriting, so the cost is constant.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The typed call avoids a separate instanceof check. Any other value arrives
                    // in the caught exception instead.
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A non-DynamicObject argument cannot be read, so the call fails here rather
                    // than reaching read.
                    throw unsupported(ex.getResult());
                }
                return read(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates and discards the result of read.
                execute( frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!seenUnsupported0) {
                    // Invalidation runs once; after the flag is set, each further failure only
                    // builds a new exception object.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arg0Value);
            }

        }
    }

    @GeneratedBy(DirPrimitiveNodes.DirControlPrimitiveNode.class)
    public static final class DirControlPrimitiveNodeFactory extends NodeFactoryBase<DirPrimitiveNodes.DirControlPrimitiveNode> {

        private static DirControlPrimitiveNodeFactory dirControlPrimitiveNodeFactoryInstance;

        private DirControlPrimitiveNodeFactory() {
            // Three RubyNode children (the object and two integer arguments) and a create
            // signature that takes only the argument node array.
            super(DirPrimitiveNodes.DirControlPrimitiveNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][]{new Class[]{org.jruby.truffle.language.RubyNode[].class}});
        }

        @Override
        public DirPrimitiveNodes.DirControlPrimitiveNode createNode(Object... args) {
            // Anything other than one RubyNode array or null is refused.
            if (args.length == 1 && (args[0] == null || args[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) args[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DirPrimitiveNodes.DirControlPrimitiveNode> getInstance() {
            if (dirControlPrimitiveNodeFactoryInstance == null) {
                dirControlPrimitiveNodeFactoryInstance = new DirControlPrimitiveNodeFactory();
            }
            return dirControlPrimitiveNodeFactoryInstance;
        }

        public static DirPrimitiveNodes.DirControlPrimitiveNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new DirControlPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(DirPrimitiveNodes.DirControlPrimitiveNode.class)
        public static final class DirControlPrimitiveNodeGen extends DirPrimitiveNodes.DirControlPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * Remembers what argument 1 has produced. It is null before the first run, int.class
             * while only Integer values have been seen, and Object.class once anything else
             * appears. Object.class is never left once reached.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            /**
             * Same three-state cache for argument 2, kept separately from argument 1.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            /**
             * Head of the chain, replaced as new combinations of argument types are handled.
             */
            @Node.Child private BaseNode_ specialization_;

            private DirControlPrimitiveNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
                this.arguments1_ = ((arguments != null && 1 < arguments.length) ? arguments[1] : null);
                this.arguments2_ = ((arguments != null && 2 < arguments.length) ? arguments[2] : null);
                // Starts uninitialized, so control is first specialized on the values seen in the
                // first call.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All evaluation and dispatch happen in the chain head.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-targets the copied chain to the copied root, so the copy does not read the
                // original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(DirPrimitiveNodes.DirControlPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Shared owner through which every chain node reaches the children, the two type
                 * caches and control.
                 */
                @CompilerDirectives.CompilationFinal protected DirControlPrimitiveNodeGen root;

                BaseNode_(DirControlPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (DirControlPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The three argument children, in argument order, for the base class.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    // Re-runs the chain with values that were already evaluated.
                    return this.execute_((VirtualFrame) frameValue, arg0Value, arg1Value, arg2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value = this.root.arguments0_.execute(frameValue);
                    // Arguments 1 and 2 go through the type caches rather than plain execute, so a
                    // child known to yield int is read with executeInteger.
                    Object arguments1Value = this.executeArguments1_(frameValue);
                    Object arguments2Value = this.executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    // Only argument 0's type matters for the object. Arguments 1 and 2 must each
                    // be an implicit integer as RubyTypesGen defines it. One specialization covers
                    // every such case, and ControlNode_ records each integer's concrete source
                    // class so later calls can convert directly.
                    if (arg0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arg1Value) && RubyTypesGen.isImplicitInteger(arg2Value)) {
                            // The raw values are passed so that their classes can be recorded.
                            return ControlNode_.create(root, arg1Value, arg2Value);
                        }
                    }
                    // null means these values fit no specialization.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    // The local copy keeps the decision fixed for this call, even though the field
                    // may change below.
                    Class<?> arguments1Type__ = root.arguments1Type_;
                    try {
                        // When the cache holds int, the child is asked for an int directly. A
                        // non-int result throws UnexpectedResultException, which is handled at the
                        // bottom.
                        if (arguments1Type__ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type__ == null) {
                            // First run: compiled code is invalidated, the child is evaluated
                            // generically and the observed type is recorded. The finally block
                            // stores the type even when execute throws, so the child is not probed
                            // again.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> arguments1Type_ = Object.class;
                            try {
                                Object arg1Value = root.arguments1_.execute((VirtualFrame) frameValue);
                                // For example, a first result of Integer 5 fixes the cache at
                                // int.class, while a first result that is a DynamicObject fixes it
                                // at Object.class.
                                if (arg1Value instanceof Integer) {
                                    arguments1Type_ = int.class;
                                    return ((Integer) arg1Value);
                                }
                                return arg1Value;
                            } finally {
                                root.arguments1Type_ = arguments1Type_;
                            }
                        } else {
                            // Object.class is the generic path and has no further checks.
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A child cached as int that returns something else drops to Object.class
                        // for good. The value it did produce is returned, so the current call
                        // still goes on.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    // Mirrors executeArguments1_ for argument 2 and its own cache. The two caches
                    // move independently, so argument 1 can stay at int while argument 2 falls
                    // back to Object.
                    Class<?> arguments2Type__ = root.arguments2Type_;
                    try {
                        if (arguments2Type__ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> arguments2Type_ = Object.class;
                            try {
                                Object arg2Value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (arg2Value instanceof Integer) {
                                    arguments2Type_ = int.class;
                                    return ((Integer) arg2Value);
                                }
                                return arg2Value;
                            } finally {
                                root.arguments2Type_ = arguments2Type_;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @GeneratedBy(DirPrimitiveNodes.DirControlPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DirControlPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE keeps this node's index above every specialization in the
                    // chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    // The values reached the end of the chain unmatched, so the base class decides
                    // via createNext what to add.
                    return uninitialized(frameValue, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode_ create(DirControlPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(DirPrimitiveNodes.DirControlPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DirControlPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    // The merged chain goes through polymorphicMerge with this head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arg0Value, arg1Value, arg2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    // Has no guard and forwards every call to the next node.
                    return getNext().execute_(frameValue, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode_ create(DirControlPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "control(DynamicObject, int, int)", value = DirPrimitiveNodes.DirControlPrimitiveNode.class)
            private static final class ControlNode_ extends BaseNode_ {

                /**
                 * The concrete class each integer argument arrived as when this specialization was
                 * created, as reported by getImplicitIntegerClass. int.class enables direct
                 * executeInteger calls in execute.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                ControlNode_(DirControlPrimitiveNodeGen root, Object arg1Value, Object arg2Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arg1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arg2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two control nodes count as the same specialization only if they saw the same
                    // source classes as well. A second integer representation therefore gives a
                    // separate node rather than being merged into this one.
                    return (super.isSame(other) && ((ControlNode_) other).arguments1ImplicitType == arguments1ImplicitType && ((ControlNode_) other).arguments2ImplicitType == arguments2ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // The fast path evaluates each child once, in order, straight into the
                        // typed form that control needs.
                        arguments0Value_ = (DynamicObject) this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Argument 0 was not a DynamicObject. The remaining children are still
                        // evaluated once each, in order, and all three values go to the next node
                        // with the unexpected value standing as argument 0.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // If argument 1 first arrived as int, it is read as an int directly.
                        // Otherwise it is evaluated through the cache and converted with
                        // expectImplicitInteger, which throws UnexpectedResultException when the
                        // value no longer matches the recorded class.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Argument 0 is already typed and argument 1 is in the exception, so only
                        // argument 2 still needs evaluating before delegating.
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return this.getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        // Same choice as for argument 1, decided by the class recorded for
                        // argument 2.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Every child has run by now, so the values go to the next node as they
                        // are.
                        return this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // For example, children yielding a DynamicObject and two Integers 0 and 1,
                    // with both recorded classes int, reach control(dir, 0, 1) through two
                    // executeInteger calls.
                    return this.root.control(arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    if (arg0Value instanceof DynamicObject) {
                        // Generic entry point. It checks the values against the recorded classes
                        // and converts them with asImplicitInteger. Integers of another class, or
                        // a first argument that is not a DynamicObject, pass to the next node.
                        if (RubyTypesGen.isImplicitInteger(arg1Value, this.arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arg2Value, this.arguments2ImplicitType)) {
                            return root.control((DynamicObject) arg0Value, RubyTypesGen.asImplicitInteger(arg1Value, this.arguments1ImplicitType), RubyTypesGen.asImplicitInteger(arg2Value, this.arguments2ImplicitType));
                        }
                    }
                    return getNext().execute_(frameValue, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode_ create(DirControlPrimitiveNodeGen root, Object arg1Value, Object arg2Value) {
                    return new ControlNode_(root, arg1Value, arg2Value);
                }

            }
        }
    }

    @GeneratedBy(DirPrimitiveNodes.DirClosePrimitiveNode.class)
    public static final class DirClosePrimitiveNodeFactory extends NodeFactoryBase<DirPrimitiveNodes.DirClosePrimitiveNode> {

        private static DirClosePrimitiveNodeFactory dirClosePrimitiveNodeFactoryInstance;

        private DirClosePrimitiveNodeFactory() {
            // A single RubyNode child and a create signature of just the argument node array.
            super(DirPrimitiveNodes.DirClosePrimitiveNode.class, new Class[]{RubyNode.class}, new Class[][]{new Class[]{org.jruby.truffle.language.RubyNode[].class}});
        }

        @Override
        public DirPrimitiveNodes.DirClosePrimitiveNode createNode(Object... args) {
            // Only one RubyNode array or null is valid.
            if (args.length == 1 && (args[0] == null || args[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) args[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DirPrimitiveNodes.DirClosePrimitiveNode> getInstance() {
            if (dirClosePrimitiveNodeFactoryInstance == null) {
                dirClosePrimitiveNodeFactoryInstance = new DirClosePrimitiveNodeFactory();
            }
            return dirClosePrimitiveNodeFactoryInstance;
        }

        public static DirPrimitiveNodes.DirClosePrimitiveNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new DirClosePrimitiveNodeGen(arguments);
        }

        @GeneratedBy(DirPrimitiveNodes.DirClosePrimitiveNode.class)
        public static final class DirClosePrimitiveNodeGen extends DirPrimitiveNodes.DirClosePrimitiveNode {

            /**
             * Compilation-final flag that limits invalidation to the first failed argument.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;

            private DirClosePrimitiveNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                // Keeps just the first argument node and leaves it null if the array is null or
                // empty.
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public NodeCost getCost() {
                // Reports a constant cost, since this node keeps no chain.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A value that is not a DynamicObject comes back through
                    // UnexpectedResultException rather than as a return value.
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // close is never reached with a value of the wrong type; the call fails
                    // instead.
                    throw unsupported(ex.getResult());
                }
                return close(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result of close is thrown away.
                execute( frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!seenUnsupported0) {
                    // The first failure alone invalidates compiled code and sets the flag; each
                    // later failure only builds an exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arg0Value);
            }

        }
    }
}
