/*
 * Builds and registers the executable nodes behind the UnboundMethod core methods. Each nested
 * factory checks a three-value creation request (context, source section, child nodes), and its
 * node class evaluates its children against a frame, expects a DynamicObject receiver, and hands
 * the values to the matching method inherited from UnboundMethodNodes. getFactories exposes one
 * lazily built factory instance per node kind. The equality node rewrites itself at run time
 * through a chain of specialization nodes: it starts uninitialized and is replaced by the variant
 * whose guards fit the values it meets, with a polymorphic head added when more than one variant
 * is in play. Every other node has a single typed path and reports an
 * UnsupportedSpecializationException when its receiver is not a DynamicObject.
 */
package org.jruby.truffle.nodes.core;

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
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(UnboundMethodNodes.class)
public final class UnboundMethodNodesFactory {

    /**
     * Returns the nine factories in a fixed order. Each entry comes from its factory's
     * getInstance, so repeated calls hand back the same factory objects once they exist, and
     * callers can register every UnboundMethod core method from this one list.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodNode>>asList(EqualNodeFactory.getInstance(), ArityNodeFactory.getInstance(), BindNodeFactory.getInstance(), NameNodeFactory.getInstance(), OriginNodeFactory.getInstance(), OwnerNodeFactory.getInstance(), ParametersNodeFactory.getInstance(), SourceLocationNodeFactory.getInstance(), AllocateNodeFactory.getInstance());
    }

    @GeneratedBy(UnboundMethodNodes.EqualNode.class)
    public static final class EqualNodeFactory extends NodeFactoryBase<UnboundMethodNodes.EqualNode> {

        /**
         * Holds the single factory object, created on the first getInstance call and reused by
         * every later call.
         */
        private static EqualNodeFactory equalNodeFactoryInstance;

        private EqualNodeFactory() {
            // Passes the node class, the types of its two child slots (receiver and other operand,
            // both RubyNode), and the one accepted constructor signature (context, source section,
            // child array) to the base factory, which uses them to describe what createNode
            // accepts.
            super(UnboundMethodNodes.EqualNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public UnboundMethodNodes.EqualNode createNode(Object... arguments) {
            // Accepts exactly three values in the order context, source section, child array. Each
            // value may be null, but a non-null value must have the right type. For example,
            // passing a single RubyNode instead of a RubyNode[] in the third slot, or passing only
            // two values, falls through to the IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on first use, and afterwards returns the cached object held in the
         * static field.
         */
        public static NodeFactory<UnboundMethodNodes.EqualNode> getInstance() {
            if (equalNodeFactoryInstance == null) {
                equalNodeFactoryInstance = new EqualNodeFactory();
            }
            return equalNodeFactoryInstance;
        }

        /**
         * Typed entry point that skips the argument checks of createNode, because the compiler
         * already enforces the parameter types.
         */
        public static UnboundMethodNodes.EqualNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EqualNodeFactory.EqualNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(UnboundMethodNodes.EqualNode.class)
        public static final class EqualNodeGen extends UnboundMethodNodes.EqualNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Head of the specialization chain. Every execute call is forwarded to it, and the
             * framework swaps it for other chain nodes as argument types are observed, so it must
             * not be cached elsewhere.
             */
            @Child private BaseNode_ specialization_;

            private EqualNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Takes the first two entries of the child array as receiver and operand. A null
                // or short array leaves the missing slot null: with a one-element array,
                // arguments1_ stays null and any later evaluation of that child would fail.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
                // The chain begins with the uninitialized variant, so the first execution decides
                // which equality specialization gets installed.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Reports the cost of whatever specialization currently heads the chain rather
                // than a fixed value, because this node changes shape as it rewrites.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All entry points delegate to the chain head, so the child evaluation and guard
                // checks live in the chain nodes, not here.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                // The boolean entry point lets a caller that expects a boolean avoid boxing when
                // the active specialization can produce one directly.
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain deep copy would leave the copied chain nodes pointing at the old root.
                // updateRoot re-targets their root fields to the new copy so the copy evaluates
                // its own children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(UnboundMethodNodes.EqualNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning node, used to reach its child nodes and the equal
                 * methods. It is marked compilation-final, so it is treated as constant in
                 * compiled code and is changed only through setRoot.
                 */
                @CompilationFinal protected EqualNodeGen root;

                BaseNode_(EqualNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                /**
                 * Called by the framework after copying, so the cast assumes the new root is
                 * always an EqualNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (EqualNodeGen) root;
                }

                /**
                 * Lists the child nodes in argument order (receiver first, then operand), matching
                 * the value order used by every execute method below.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    // Generic framework entry point with already-evaluated values: it adapts the
                    // Frame to VirtualFrame and routes to the per-variant boolean logic.
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_);

                /**
                 * Evaluates the receiver child before the operand child, then lets the current
                 * variant decide. Keeping this order matters because child evaluation can have
                 * side effects in the guest program.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // The result of execute is cast back to a primitive boolean. This holds
                    // because every executeBoolean_ override returns boolean, so the boxed value
                    // is always a Boolean.
                    return (boolean) execute(frameValue);
                }

                /**
                 * Chooses which specialization to install for the observed values. For example, a
                 * DynamicObject receiver with another DynamicObject that passes
                 * isRubyUnboundMethod yields Equal0Node_. The same receiver with an operand that
                 * fails the guard yields Equal1Node_.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        if (arguments1Value_ instanceof DynamicObject) {
                            DynamicObject arguments1Value_2 = (DynamicObject) arguments1Value_;
                            if (RubyGuards.isRubyUnboundMethod(arguments1Value_2)) {
                                return Equal0Node_.create(root);
                            }
                        }
                        // Reached either when the operand is not a DynamicObject, or when it is
                        // one but failed the first guard. In both cases the operand is handed to
                        // the Object-typed guard and, if it is rejected, the general variant is
                        // chosen.
                        if (!RubyGuards.isRubyUnboundMethod(arguments1Value_)) {
                            return Equal1Node_.create(root);
                        }
                    }
                    // A receiver that is not a DynamicObject matches neither variant. Returning
                    // null tells the framework that no specialization fits these values.
                    return null;
                }

                /**
                 * Supplies the polymorphic head used when the chain has to hold more than one
                 * specialization at once.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(UnboundMethodNodes.EqualNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(EqualNodeGen root) {
                    // Uses the largest possible depth for the placeholder that sits where no
                    // specialization has matched yet.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Hands the values to the inherited specialization logic, which builds a
                    // variant via createNext, installs it and runs it. The boxed result is cast to
                    // boolean for the same reason as in BaseNode_.
                    return (boolean) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(UnboundMethodNodes.EqualNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(EqualNodeGen root) {
                    // Depth zero marks the head position of the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    // Runs the base merge first and then lets polymorphicMerge fold the new
                    // variant into the chain behind this head, so both variants stay reachable.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Evaluates both children once, receiver first, and passes the values down the
                    // chain so each variant can test its own guards without re-evaluating
                    // children.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "equal(DynamicObject, DynamicObject)", value = UnboundMethodNodes.EqualNode.class)
            private static final class Equal0Node_ extends BaseNode_ {

                Equal0Node_(EqualNodeGen root) {
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Asks the receiver child for a DynamicObject directly so the common case
                        // needs no instanceof check. A different type arrives as
                        // UnexpectedResultException carrying the actual value.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The operand is still evaluated here so that both children run exactly
                        // once and in order before the values move to the next variant in the
                        // chain.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The receiver was already evaluated, so only the operand's actual value
                        // is taken from the exception, and both values pass on.
                        return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Both values are DynamicObjects at this point. Only an operand that passes
                    // the unbound-method guard gets equal(DynamicObject, DynamicObject); anything
                    // else falls through to later variants.
                    if (RubyGuards.isRubyUnboundMethod(arguments1Value_)) {
                        return root.equal(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    // Path for values that were already evaluated, for example by the polymorphic
                    // head: it repeats the type and guard checks with instanceof, since nothing
                    // has been typed yet.
                    if (arguments0Value_ instanceof DynamicObject && arguments1Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value_2 = (DynamicObject) arguments0Value_;
                        DynamicObject arguments1Value_2 = (DynamicObject) arguments1Value_;
                        if (RubyGuards.isRubyUnboundMethod(arguments1Value_2)) {
                            return root.equal(arguments0Value_2, arguments1Value_2);
                        }
                    }
                    // When the checks fail, the values go to the next node, which may be another
                    // variant or the uninitialized placeholder that specializes again.
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new Equal0Node_(root);
                }

            }

            @GeneratedBy(methodName = "equal(DynamicObject, Object)", value = UnboundMethodNodes.EqualNode.class)
            private static final class Equal1Node_ extends BaseNode_ {

                Equal1Node_(EqualNodeGen root) {
                    // Uses depth 2, distinct from the DynamicObject-pair variant's depth 1.
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    // Only the receiver needs a typed read here. The operand is taken as a plain
                    // Object because this variant accepts any operand that fails the
                    // unbound-method guard.
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    // The negated guard keeps the two variants from overlapping. An operand that
                    // is an unbound method must be handled by equal(DynamicObject, DynamicObject),
                    // so here it is passed on down the chain.
                    if (!RubyGuards.isRubyUnboundMethod(arguments1Value_)) {
                        return root.equal(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    // Accepts a null or primitive-boxed operand as long as the guard rejects it.
                    // Only the receiver's type is required.
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value_2 = (DynamicObject) arguments0Value_;
                        if (!RubyGuards.isRubyUnboundMethod(arguments1Value_)) {
                            return root.equal(arguments0Value_2, arguments1Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new Equal1Node_(root);
                }

            }
        }
    }

    @GeneratedBy(UnboundMethodNodes.ArityNode.class)
    public static final class ArityNodeFactory extends NodeFactoryBase<UnboundMethodNodes.ArityNode> {

        private static ArityNodeFactory arityNodeFactoryInstance;

        private ArityNodeFactory() {
            // Declares a single receiver child slot, while still accepting the same child-array
            // constructor signature as the equality factory.
            super(UnboundMethodNodes.ArityNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public UnboundMethodNodes.ArityNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<UnboundMethodNodes.ArityNode> getInstance() {
            if (arityNodeFactoryInstance == null) {
                arityNodeFactoryInstance = new ArityNodeFactory();
            }
            return arityNodeFactoryInstance;
        }

        public static UnboundMethodNodes.ArityNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ArityNodeFactory.ArityNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(UnboundMethodNodes.ArityNode.class)
        public static final class ArityNodeGen extends UnboundMethodNodes.ArityNode {

            @Child private RubyNode arguments0_;
            /**
             * Records whether an unsupported receiver has ever been seen. It is compilation-final,
             * so compiled code may treat it as constant until the first change invalidates that
             * code.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private ArityNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // The cost is fixed as monomorphic because this node has exactly one path and
                // never rewrites itself.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The generic entry point reuses the int path, so the arity result is boxed here.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A receiver that is not a DynamicObject cannot reach arity. The actual value
                    // from the exception is reported in the thrown error.
                    throw unsupported(ex.getResult());
                }
                return arity(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value_) {
                // Only the first failure leaves compiled code and flips the flag, so later
                // failures do not trigger repeated invalidation.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Builds the exception, and the caller throws it. The child node array and value
                // array are index-aligned, so the value at index 0 came from arguments0_.
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, new Object[] { arguments0Value_ });
            }
        }
    }

    @GeneratedBy(UnboundMethodNodes.BindNode.class)
    public static final class BindNodeFactory extends NodeFactoryBase<UnboundMethodNodes.BindNode> {

        private static BindNodeFactory bindNodeFactoryInstance;

        private BindNodeFactory() {
            super(UnboundMethodNodes.BindNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public UnboundMethodNodes.BindNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<UnboundMethodNodes.BindNode> getInstance() {
            if (bindNodeFactoryInstance == null) {
                bindNodeFactoryInstance = new BindNodeFactory();
            }
            return bindNodeFactoryInstance;
        }

        public static UnboundMethodNodes.BindNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new BindNodeFactory.BindNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(UnboundMethodNodes.BindNode.class)
        public static final class BindNodeGen extends UnboundMethodNodes.BindNode {

            /**
             * Receiver and operand slots are filled from the first two entries of the child array
             * in the constructor, and either is null when the array is shorter.
             */
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilationFinal private boolean seenUnsupported0;

            private BindNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Even when the receiver has the wrong type, the second child is evaluated so
                    // that its side effects happen and its value can be included in the error
                    // alongside the receiver's.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object arguments1Value_ = arguments1_.execute(frameValue);
                // The operand is passed as a plain Object, so bind itself receives whatever the
                // second child produced without any type check here.
                return bind(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value_, Object arguments1Value_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Both children and both observed values go into the exception in matching order,
                // which shows exactly which receiver and operand produced the failure.
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_, arguments1_ }, new Object[] { arguments0Value_, arguments1Value_ });
            }
        }
    }

    @GeneratedBy(UnboundMethodNodes.NameNode.class)
    public static final class NameNodeFactory extends NodeFactoryBase<UnboundMethodNodes.NameNode> {

        private static NameNodeFactory nameNodeFactoryInstance;

        private NameNodeFactory() {
            super(UnboundMethodNodes.NameNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public UnboundMethodNodes.NameNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<UnboundMethodNodes.NameNode> getInstance() {
            if (nameNodeFactoryInstance == null) {
                nameNodeFactoryInstance = new NameNodeFactory();
            }
            return nameNodeFactoryInstance;
        }

        public static UnboundMethodNodes.NameNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new NameNodeFactory.NameNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(UnboundMethodNodes.NameNode.class)
        public static final class NameNodeGen extends UnboundMethodNodes.NameNode {

            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private NameNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // With a DynamicObject receiver the result comes directly from name. This node
                // performs no guard on what kind of DynamicObject it is.
                return name(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, new Object[] { arguments0Value_ });
            }
        }
    }

    @GeneratedBy(UnboundMethodNodes.OriginNode.class)
    public static final class OriginNodeFactory extends NodeFactoryBase<UnboundMethodNodes.OriginNode> {

        private static OriginNodeFactory originNodeFactoryInstance;

        private OriginNodeFactory() {
            super(UnboundMethodNodes.OriginNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public UnboundMethodNodes.OriginNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<UnboundMethodNodes.OriginNode> getInstance() {
            if (originNodeFactoryInstance == null) {
                originNodeFactoryInstance = new OriginNodeFactory();
            }
            return originNodeFactoryInstance;
        }

        public static UnboundMethodNodes.OriginNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new OriginNodeFactory.OriginNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(UnboundMethodNodes.OriginNode.class)
        public static final class OriginNodeGen extends UnboundMethodNodes.OriginNode {

            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private OriginNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Same single-path shape as the name node: the typed receiver read either succeeds
                // and reaches origin, or raises the unsupported error with the actual value.
                return origin(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, new Object[] { arguments0Value_ });
            }
        }
    }

    @GeneratedBy(UnboundMethodNodes.OwnerNode.class)
    public static final class OwnerNodeFactory extends NodeFactoryBase<UnboundMethodNodes.OwnerNode> {

        private static OwnerNodeFactory ownerNodeFactoryInstance;

        private OwnerNodeFactory() {
            super(UnboundMethodNodes.OwnerNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public UnboundMethodNodes.OwnerNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<UnboundMethodNodes.OwnerNode> getInstance() {
            if (ownerNodeFactoryInstance == null) {
                ownerNodeFactoryInstance = new OwnerNodeFactory();
            }
            return ownerNodeFactoryInstance;
        }

        public static UnboundMethodNodes.OwnerNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new OwnerNodeFactory.OwnerNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(UnboundMethodNodes.OwnerNode.class)
        public static final class OwnerNodeGen extends UnboundMethodNodes.OwnerNode {

            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private OwnerNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // owner is called only with a value that the receiver child produced as a
                // DynamicObject.
                return owner(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, new Object[] { arguments0Value_ });
            }
        }
    }

    @GeneratedBy(UnboundMethodNodes.ParametersNode.class)
    public static final class ParametersNodeFactory extends NodeFactoryBase<UnboundMethodNodes.ParametersNode> {

        private static ParametersNodeFactory parametersNodeFactoryInstance;

        private ParametersNodeFactory() {
            super(UnboundMethodNodes.ParametersNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public UnboundMethodNodes.ParametersNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<UnboundMethodNodes.ParametersNode> getInstance() {
            if (parametersNodeFactoryInstance == null) {
                parametersNodeFactoryInstance = new ParametersNodeFactory();
            }
            return parametersNodeFactoryInstance;
        }

        public static UnboundMethodNodes.ParametersNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ParametersNodeFactory.ParametersNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(UnboundMethodNodes.ParametersNode.class)
        public static final class ParametersNodeGen extends UnboundMethodNodes.ParametersNode {

            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private ParametersNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The receiver goes to parameters unchanged. Any further checks belong to that
                // method.
                return parameters(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, new Object[] { arguments0Value_ });
            }
        }
    }

    @GeneratedBy(UnboundMethodNodes.SourceLocationNode.class)
    public static final class SourceLocationNodeFactory extends NodeFactoryBase<UnboundMethodNodes.SourceLocationNode> {

        private static SourceLocationNodeFactory sourceLocationNodeFactoryInstance;

        private SourceLocationNodeFactory() {
            super(UnboundMethodNodes.SourceLocationNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public UnboundMethodNodes.SourceLocationNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<UnboundMethodNodes.SourceLocationNode> getInstance() {
            if (sourceLocationNodeFactoryInstance == null) {
                sourceLocationNodeFactoryInstance = new SourceLocationNodeFactory();
            }
            return sourceLocationNodeFactoryInstance;
        }

        public static UnboundMethodNodes.SourceLocationNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SourceLocationNodeFactory.SourceLocationNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(UnboundMethodNodes.SourceLocationNode.class)
        public static final class SourceLocationNodeGen extends UnboundMethodNodes.SourceLocationNode {

            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private SourceLocationNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // sourceLocation receives the receiver only after the typed read succeeds. A
                // failing read raises the error instead of returning a value.
                return sourceLocation(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, new Object[] { arguments0Value_ });
            }
        }
    }

    @GeneratedBy(UnboundMethodNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<UnboundMethodNodes.AllocateNode> {

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            // Unlike the other factories, the accepted constructor takes one RubyNode operand
            // instead of a child array, so createNode's third value must be a single node.
            super(UnboundMethodNodes.AllocateNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode.class } });
        }

        @Override
        public UnboundMethodNodes.AllocateNode createNode(Object... arguments) {
            // Here the third value must be a RubyNode, or null, rather than an array. Passing an
            // array fails this check and throws.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<UnboundMethodNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static UnboundMethodNodes.AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new AllocateNodeFactory.AllocateNodeGen(context, sourceSection, operand);
        }

        @GeneratedBy(UnboundMethodNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends UnboundMethodNodes.AllocateNode {

            @Child private RubyNode operand_;
            @CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                // Stores the operand node as given, so a null operand stays null until execution
                // tries to evaluate it.
                this.operand_ = operand;
            }

            @Override
            public RubyNode getOperand() {
                // Exposes the stored child so code working with the inherited operand accessor
                // sees the same node that execute evaluates.
                return operand_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    operandValue_ = operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // allocate receives the operand only as a DynamicObject. Any other result of the
                // operand child is reported through unsupported.
                return allocate(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object operandValue_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Reports the single operand child and its observed value, using the same one-time
                // invalidation as the other nodes in this file.
                return new UnsupportedSpecializationException(this, new Node[] { operand_ }, new Object[] { operandValue_ });
            }
        }
    }
}
