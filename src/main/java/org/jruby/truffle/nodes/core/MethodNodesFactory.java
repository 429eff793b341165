/*
 * Builds the Truffle nodes for eleven core methods of Ruby Method objects. Each nested factory
 * checks a generic argument array and constructs its concrete node. At run time each node
 * evaluates its child nodes from the frame, then calls the matching operation it inherits from
 * MethodNodes (equal, arity, call, name and so on). Most nodes have a single case: they expect the
 * first child to yield a DynamicObject and throw UnsupportedSpecializationException otherwise,
 * invalidating compiled code only the first time. The equality and to_proc nodes instead keep a
 * rewritable chain of specialization links that starts uninitialized and grows as new argument
 * shapes appear, and to_proc caches one proc per method object up to a limit.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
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

@GeneratedBy(MethodNodes.class)
public final class MethodNodesFactory {

    /**
     * Returns the singleton factory of every node kind declared below, in a fixed order, so a
     * caller can register all Method core methods in one pass. Each entry comes from its factory's
     * lazy getInstance, so calling this also creates any factory not yet built.
     */
    public static java.util.List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodNode>>asList(EqualNodeFactory.getInstance(), ArityNodeFactory.getInstance(), CallNodeFactory.getInstance(), NameNodeFactory.getInstance(), OwnerNodeFactory.getInstance(), ParametersNodeFactory.getInstance(), ReceiverNodeFactory.getInstance(), SourceLocationNodeFactory.getInstance(), UnbindNodeFactory.getInstance(), ToProcNodeFactory.getInstance(), AllocateNodeFactory.getInstance());
    }

    @GeneratedBy(MethodNodes.EqualNode.class)
    public static final class EqualNodeFactory extends NodeFactoryBase<MethodNodes.EqualNode> {

        /**
         * Singleton slot; it stays null until the first getInstance call fills it, and that same
         * object is returned afterwards.
         */
        private static EqualNodeFactory equalNodeFactoryInstance;

        private EqualNodeFactory() {
            // Gives the base factory the node class, its two RubyNode child slots, and the single
            // constructor shape (context, source section, child array) that createNode will
            // accept.
            super(MethodNodes.EqualNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        /**
         * Maps a generic argument list onto create. It accepts exactly three arguments, each
         * either null or of the expected type. For example, createNode(context, section) has
         * length 2 and throws IllegalArgumentException, while createNode(null, null, null) passes
         * and builds a node whose children are all null.
         */
        @Override
        public MethodNodes.EqualNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Builds the factory on the first call and returns that same instance on every later call.
         */
        public static NodeFactory<MethodNodes.EqualNode> getInstance() {
            if (equalNodeFactoryInstance == null) {
                equalNodeFactoryInstance = new MethodNodesFactory.EqualNodeFactory();
            }
            return equalNodeFactoryInstance;
        }

        /**
         * Typed entry point; createNode forwards here after its checks, and callers that already
         * hold typed values can call it directly.
         */
        public static MethodNodes.EqualNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MethodNodesFactory.EqualNodeFactory.EqualNodeGen(context, sourceSection, arguments);
        }

        /**
         * Equality node whose logic lives in the chain held in specialization_. All public execute
         * methods forward to the current head of that chain, and the head is replaced as new
         * operand shapes are met. Evaluating the children and choosing a case therefore happen
         * inside the chain links, not in this class.
         */
        @GeneratedBy(MethodNodes.EqualNode.class)
        public static final class EqualNodeGen extends MethodNodes.EqualNode implements SpecializedNode {

            /**
             * First operand child. The chain links always evaluate it before arguments1_, so side
             * effects keep left-to-right order.
             */
            @Child
            private RubyNode arguments0_;
            @Child
            private RubyNode arguments1_;
            /**
             * Head of the chain of specialization links. It is a child so the tree can replace it
             * when the chain is rewritten.
             */
            @Child
            private MethodNodesFactory.EqualNodeFactory.EqualNodeGen.BaseNode_ specialization_;

            /**
             * Missing array entries become null children: an array of length 1 sets only
             * arguments0_, and a null array leaves both unset. The chain starts as a lone
             * uninitialized link, which creates the real cases the first time the node executes.
             */
            private EqualNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null && 0 < arguments.length)?arguments[0]:null);
                this.arguments1_ = ((arguments != null && 1 < arguments.length)?arguments[1]:null);
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Reports the cost of the chain head, so tools see uninitialized, monomorphic or
             * polymorphic as the chain grows.
             */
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
             * Asks the chain for a primitive boolean. Links that override executeBoolean avoid
             * boxing the result.
             */
            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                return specialization_.executeBoolean(frameValue);
            }

            /**
             * Exposes the chain head, which lets the specialization library inspect or rewrite the
             * chain from outside.
             */
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * The links' root field is a plain field, not a child, so a copied tree would still
             * point its links at the original node. updateRoot re-points the copied chain at the
             * copy through setRoot.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base for every link in the chain. A link receives operands that are already
             * evaluated through executeBoolean_. It handles them if its guard holds, and otherwise
             * passes them to getNext(). The chain ends at the uninitialized link, which rewrites
             * it.
             */
            @GeneratedBy(MethodNodes.EqualNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-pointer to the owning node, used to reach the children and the inherited
                 * equal methods. It is compilation-final because it changes only when the tree is
                 * copied.
                 */
                @CompilerDirectives.CompilationFinal
                protected MethodNodesFactory.EqualNodeFactory.EqualNodeGen root;

                /**
                 * The index orders this link within the chain, and each subclass passes a fixed
                 * value for its case.
                 */
                BaseNode_(MethodNodesFactory.EqualNodeFactory.EqualNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Main entry for links. Because the operands are already evaluated, a link that
                 * declines and forwards never makes a child run a second time.
                 */
                public abstract boolean executeBoolean_(VirtualFrame frame, Object arguments0Value, Object arguments1Value);

                protected final void setRoot(Node root) {
                    this.root = (MethodNodesFactory.EqualNodeFactory.EqualNodeGen) root;
                }

                /**
                 * Hands the base class the operand children, in the same order as the operands.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                /**
                 * Used by the base class after a rewrite to run the newly installed link on
                 * operands it already holds, without evaluating the children again.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeBoolean_(((VirtualFrame) frameValue), arguments0Value, arguments1Value);
                }

                /**
                 * Default path for links that do not override it: evaluates both children in
                 * order, then dispatches the boxed values through executeBoolean_.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Unboxes whatever execute produced. For links that do not override this method, a
                 * boolean result is boxed and then unboxed on this path.
                 */
                public boolean executeBoolean(VirtualFrame frameValue) {
                    return ((Boolean)execute(frameValue)).booleanValue();
                }

                /**
                 * Chooses which case to install for operands that no existing link accepted. If
                 * both operands are DynamicObjects and the second is a Ruby method, it returns
                 * Equal0Node_. If the first is a DynamicObject and the second is not a Ruby
                 * method, of any type, it returns Equal1Node_. A first operand that is not a
                 * DynamicObject, such as an Integer, returns null, meaning no case applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = ((DynamicObject) arguments1Value);
                            if (RubyGuards.isRubyMethod(arguments1Value_)) {
                                return MethodNodesFactory.EqualNodeFactory.EqualNodeGen.Equal0Node_.create(root);
                            }
                        }
                        // Reached when the second operand is not a DynamicObject, or is one that
                        // is not a Ruby method. Both of these go to the general case.
                        if (!(RubyGuards.isRubyMethod(arguments1Value))) {
                            return MethodNodesFactory.EqualNodeFactory.EqualNodeGen.Equal1Node_.create(root);
                        }
                    }
                    // No case fits these operands; the null return is left to the base class to
                    // handle.
                    return null;
                }

                /**
                 * Link that is placed at the front once more than one case is installed.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return MethodNodesFactory.EqualNodeFactory.EqualNodeGen.PolymorphicNode_.create(root);
                }

                /**
                 * next is the untyped successor field of the base class; the cast gives typed
                 * access to executeBoolean_.
                 */
                protected final MethodNodesFactory.EqualNodeFactory.EqualNodeGen.BaseNode_ getNext() {
                    return ((MethodNodesFactory.EqualNodeFactory.EqualNodeGen.BaseNode_) next);
                }

            }

            /**
             * Tail of every chain. Its index of Integer.MAX_VALUE places it after all real cases,
             * so it runs only when no case accepted the operands.
             */
            @GeneratedBy(MethodNodes.EqualNode.class)
            private static final class UninitializedNode_ extends MethodNodesFactory.EqualNodeFactory.EqualNodeGen.BaseNode_ {

                UninitializedNode_(MethodNodesFactory.EqualNodeFactory.EqualNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                /**
                 * uninitialized asks the base class to build a case through createNext, insert it
                 * and run it. The Boolean cast matches the result type of both equal methods.
                 */
                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return ((Boolean) uninitialized(frameValue, arguments0Value, arguments1Value));
                }

                static MethodNodesFactory.EqualNodeFactory.EqualNodeGen.BaseNode_ create(MethodNodesFactory.EqualNodeFactory.EqualNodeGen root) {
                    return new MethodNodesFactory.EqualNodeFactory.EqualNodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Front link once two or more cases exist. It has no guard of its own and forwards
             * every call to the first case behind it.
             */
            @GeneratedBy(MethodNodes.EqualNode.class)
            private static final class PolymorphicNode_ extends MethodNodesFactory.EqualNodeFactory.EqualNodeGen.BaseNode_ {

                PolymorphicNode_(MethodNodesFactory.EqualNodeFactory.EqualNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Adds the standard insertion step to the polymorphic bookkeeping, so newly
                 * created cases join the chain behind this front link.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Evaluates both children here and goes straight to the chain with
                 * executeBoolean_. This bypasses the inherited execute path and so avoids boxing
                 * the result.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static MethodNodesFactory.EqualNodeFactory.EqualNodeGen.BaseNode_ create(MethodNodesFactory.EqualNodeFactory.EqualNodeGen root) {
                    return new MethodNodesFactory.EqualNodeFactory.EqualNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * Case for two DynamicObject operands where the second is a Ruby method. It calls the
             * equal overload that also receives the frame.
             */
            @GeneratedBy(methodName = "equal(VirtualFrame, DynamicObject, DynamicObject)", value = MethodNodes.EqualNode.class)
            private static final class Equal0Node_ extends MethodNodesFactory.EqualNodeFactory.EqualNodeGen.BaseNode_ {

                Equal0Node_(MethodNodesFactory.EqualNodeFactory.EqualNodeGen root) {
                    // Index 1 places this case before Equal1Node_ (index 2), so the
                    // method-to-method comparison is tried first.
                    super(root, 1);
                }

                /**
                 * Fast path: both children are asked for a DynamicObject directly, which avoids a
                 * generic Object result and an instanceof test on each call.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Matching types are not enough: the guard must also hold. A DynamicObject
                    // that is not a Ruby method goes on down the chain, where Equal1Node_ or a
                    // newly built case can take it.
                    if (RubyGuards.isRubyMethod(arguments1Value_)) {
                        return root.equal(frameValue, arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                /**
                 * Operand path used after another link declined. The values arrive as Object, so
                 * both type checks are repeated before the guard.
                 */
                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;

                        if (RubyGuards.isRubyMethod(arguments1Value_)) {
                            return root.equal(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static MethodNodesFactory.EqualNodeFactory.EqualNodeGen.BaseNode_ create(MethodNodesFactory.EqualNodeFactory.EqualNodeGen root) {
                    return new MethodNodesFactory.EqualNodeFactory.EqualNodeGen.Equal0Node_(root);
                }

            }

            /**
             * General case: the first operand is a DynamicObject and the second is anything that
             * is not a Ruby method. It is handled by the two-argument equal overload, which takes
             * no frame.
             */
            @GeneratedBy(methodName = "equal(DynamicObject, Object)", value = MethodNodes.EqualNode.class)
            private static final class Equal1Node_ extends MethodNodesFactory.EqualNodeFactory.EqualNodeGen.BaseNode_ {

                Equal1Node_(MethodNodesFactory.EqualNodeFactory.EqualNodeGen root) {
                    // Index 2 places this case after Equal0Node_, so a Ruby method as second
                    // operand is always given to the frame-taking overload first.
                    super(root, 2);
                }

                /**
                 * Only the first child is asked for a typed result. The second child is evaluated
                 * generically because this case accepts any type there.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first child produced a value that is not a DynamicObject. The second
                        // child still runs once, in order, before both values are handed on.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    // A Ruby method as second operand belongs to Equal0Node_, so it is forwarded
                    // instead of being compared here.
                    if (!(RubyGuards.isRubyMethod(arguments1Value_))) {
                        return root.equal(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                /**
                 * Operand path after another link declined. If the first operand is not a
                 * DynamicObject, or the second is a Ruby method, the values move on down the
                 * chain.
                 */
                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;

                        if (!(RubyGuards.isRubyMethod(arguments1Value))) {
                            return root.equal(arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static MethodNodesFactory.EqualNodeFactory.EqualNodeGen.BaseNode_ create(MethodNodesFactory.EqualNodeFactory.EqualNodeGen root) {
                    return new MethodNodesFactory.EqualNodeFactory.EqualNodeGen.Equal1Node_(root);
                }

            }
        }
    }

    /**
     * Factory for the node that computes arity. It has the same three-argument construction as the
     * equality factory, but only one child.
     */
    @GeneratedBy(MethodNodes.ArityNode.class)
    public static final class ArityNodeFactory extends NodeFactoryBase<MethodNodes.ArityNode> {

        /**
         * Singleton slot, filled on the first getInstance call.
         */
        private static ArityNodeFactory arityNodeFactoryInstance;

        private ArityNodeFactory() {
            // One RubyNode child slot and the usual (context, source section, child array)
            // constructor shape.
            super(MethodNodes.ArityNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public MethodNodes.ArityNode createNode(Object... arguments) {
            // Same shape check as the other array-based factories: three arguments, each null or
            // of the right type, or IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy singleton accessor; the first call constructs the factory, and later calls return
         * it.
         */
        public static NodeFactory<MethodNodes.ArityNode> getInstance() {
            if (arityNodeFactoryInstance == null) {
                arityNodeFactoryInstance = new MethodNodesFactory.ArityNodeFactory();
            }
            return arityNodeFactoryInstance;
        }

        public static MethodNodes.ArityNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MethodNodesFactory.ArityNodeFactory.ArityNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-case node with no chain. The only operation is inlined into executeInteger, so
         * its cost never changes.
         */
        @GeneratedBy(MethodNodes.ArityNode.class)
        public static final class ArityNodeGen extends MethodNodes.ArityNode {

            @Child
            private RubyNode arguments0_;
            /**
             * Set the first time an operand of the wrong type is seen. It is compilation-final, so
             * compiled code treats it as a constant until invalidated.
             */
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            /**
             * A null or empty child array leaves arguments0_ null.
             */
            private ArityNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null && 0 < arguments.length)?arguments[0]:null);
            }

            public NodeCost getCost() {
                // There is only one case, so the node always reports the same cost.
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The generic path goes through the int path, and the int result is boxed to Integer
             * on return.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            /**
             * Still evaluates the child and computes arity for any side effects, then drops the
             * number.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The operand must be a DynamicObject; there is no second case to fall back
                    // to.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The exception carries the value the child actually produced, and that value
                    // is reported in the error.
                    throw unsupported(ex.getResult());
                }
                return arity(arguments0Value_);
            }

            /**
             * Builds the error that names the child and the value it produced. On the first call
             * it also invalidates compiled code and sets the flag; later calls skip that step, so
             * invalidation happens at most once per node. The exception is returned, and the
             * caller throws it.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_}, new Object[]{arguments0Value});
            }
        }
    }

    /**
     * Factory for the node behind call, which has three operand children.
     */
    @GeneratedBy(MethodNodes.CallNode.class)
    public static final class CallNodeFactory extends NodeFactoryBase<MethodNodes.CallNode> {

        private static CallNodeFactory callNodeFactoryInstance;

        private CallNodeFactory() {
            // Three RubyNode child slots, one for each operand of call, built from the usual
            // three-argument constructor shape.
            super(MethodNodes.CallNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public MethodNodes.CallNode createNode(Object... arguments) {
            // Rejects any list that is not exactly (context, source section, child array),
            // allowing nulls in each position.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy singleton accessor, like the other factories.
         */
        public static NodeFactory<MethodNodes.CallNode> getInstance() {
            if (callNodeFactoryInstance == null) {
                callNodeFactoryInstance = new MethodNodesFactory.CallNodeFactory();
            }
            return callNodeFactoryInstance;
        }

        public static MethodNodes.CallNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MethodNodesFactory.CallNodeFactory.CallNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-case node. It requires a DynamicObject and an Object[] from the first two
         * children, takes the third value as any Object, and passes all three with the frame to
         * call.
         */
        @GeneratedBy(MethodNodes.CallNode.class)
        public static final class CallNodeGen extends MethodNodes.CallNode {

            @Child
            private RubyNode arguments0_;
            @Child
            private RubyNode arguments1_;
            @Child
            private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            /**
             * Each child slot is filled only if the array is long enough; for example, a
             * two-element array leaves arguments2_ null.
             */
            private CallNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null && 0 < arguments.length)?arguments[0]:null);
                this.arguments1_ = ((arguments != null && 1 < arguments.length)?arguments[1]:null);
                this.arguments2_ = ((arguments != null && 2 < arguments.length)?arguments[2]:null);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Each step asks for a specific type. On failure, the children that have not run yet
             * are still evaluated in order before the error is thrown, so every child runs once
             * per execution.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = arguments1_.execute(frameValue);
                    Object arguments2Value = arguments2_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value, arguments2Value);
                }
                Object[] arguments1Value_;
                try {
                    // The second operand must arrive as an Object[]; any other result lands in the
                    // catch below.
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first value is kept, and only the third child is left to evaluate.
                    Object arguments2Value = arguments2_.execute(frameValue);
                    throw unsupported(arguments0Value_, ex.getResult(), arguments2Value);
                }
                // No type is required for the third operand, so a plain execute is enough.
                Object arguments2Value_ = arguments2_.execute(frameValue);
                return call(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Runs the full call and discards its result.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Reports the three children and their values together. The first call invalidates
             * compiled code and sets the flag, and later calls only build the exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_, arguments1_, arguments2_}, new Object[]{arguments0Value, arguments1Value, arguments2Value});
            }
        }
    }

    /**
     * Factory for the node behind name; it has a single child and the usual three-argument
     * construction.
     */
    @GeneratedBy(MethodNodes.NameNode.class)
    public static final class NameNodeFactory extends NodeFactoryBase<MethodNodes.NameNode> {

        private static NameNodeFactory nameNodeFactoryInstance;

        private NameNodeFactory() {
            // One RubyNode child slot and the standard (context, source section, child array)
            // shape.
            super(MethodNodes.NameNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public MethodNodes.NameNode createNode(Object... arguments) {
            // Exact-shape check before construction. A wrong count or type throws
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Builds the factory the first time and reuses it after that.
         */
        public static NodeFactory<MethodNodes.NameNode> getInstance() {
            if (nameNodeFactoryInstance == null) {
                nameNodeFactoryInstance = new MethodNodesFactory.NameNodeFactory();
            }
            return nameNodeFactoryInstance;
        }

        public static MethodNodes.NameNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MethodNodesFactory.NameNodeFactory.NameNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-case node: the one child must produce a DynamicObject, which is passed to name.
         */
        @GeneratedBy(MethodNodes.NameNode.class)
        public static final class NameNodeGen extends MethodNodes.NameNode {

            @Child
            private RubyNode arguments0_;
            /**
             * Records that an operand of the wrong type has been seen, so compiled code is
             * invalidated only once.
             */
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            /**
             * Takes the first array entry as its child, or null if the array is null or empty.
             */
            private NameNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null && 0 < arguments.length)?arguments[0]:null);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Evaluates the child once, then applies name to it. Any other type ends in
             * UnsupportedSpecializationException.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The unexpected value comes from the exception, so the child is not run
                    // again.
                    throw unsupported(ex.getResult());
                }
                return name(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates compiled code on the first failure only, then describes the child and
             * the value it produced.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_}, new Object[]{arguments0Value});
            }
        }
    }

    /**
     * Factory for the node behind owner, built the same way as the other one-child factories.
     */
    @GeneratedBy(MethodNodes.OwnerNode.class)
    public static final class OwnerNodeFactory extends NodeFactoryBase<MethodNodes.OwnerNode> {

        private static OwnerNodeFactory ownerNodeFactoryInstance;

        private OwnerNodeFactory() {
            // Child layout of a single RubyNode, plus the three-argument constructor shape.
            super(MethodNodes.OwnerNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public MethodNodes.OwnerNode createNode(Object... arguments) {
            // Accepts exactly three arguments, each null or of the declared type; anything else
            // throws.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Single instance created on demand.
         */
        public static NodeFactory<MethodNodes.OwnerNode> getInstance() {
            if (ownerNodeFactoryInstance == null) {
                ownerNodeFactoryInstance = new MethodNodesFactory.OwnerNodeFactory();
            }
            return ownerNodeFactoryInstance;
        }

        public static MethodNodes.OwnerNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MethodNodesFactory.OwnerNodeFactory.OwnerNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-case node: a DynamicObject operand is passed to owner, and anything else is an
         * error.
         */
        @GeneratedBy(MethodNodes.OwnerNode.class)
        public static final class OwnerNodeGen extends MethodNodes.OwnerNode {

            @Child
            private RubyNode arguments0_;
            /**
             * Compilation-final marker for the first failure; flipping it requires the
             * invalidation done in unsupported.
             */
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            /**
             * The child comes from index 0 of the array when present.
             */
            private OwnerNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null && 0 < arguments.length)?arguments[0]:null);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Requests the operand as a DynamicObject, then returns owner's result directly as the
             * node's value.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The value the child produced is taken from the exception for the error
                    // report.
                    throw unsupported(ex.getResult());
                }
                return owner(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The first failure transfers to the interpreter and invalidates; every failure
             * returns a new exception naming the child and the value.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_}, new Object[]{arguments0Value});
            }
        }
    }

    /**
     * Factory for the node behind parameters, with one child.
     */
    @GeneratedBy(MethodNodes.ParametersNode.class)
    public static final class ParametersNodeFactory extends NodeFactoryBase<MethodNodes.ParametersNode> {

        private static ParametersNodeFactory parametersNodeFactoryInstance;

        private ParametersNodeFactory() {
            // One RubyNode child slot and the (context, source section, child array) constructor.
            super(MethodNodes.ParametersNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public MethodNodes.ParametersNode createNode(Object... arguments) {
            // Type and count check on the generic list; a mismatch throws
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy singleton, created on the first request.
         */
        public static NodeFactory<MethodNodes.ParametersNode> getInstance() {
            if (parametersNodeFactoryInstance == null) {
                parametersNodeFactoryInstance = new MethodNodesFactory.ParametersNodeFactory();
            }
            return parametersNodeFactoryInstance;
        }

        public static MethodNodes.ParametersNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MethodNodesFactory.ParametersNodeFactory.ParametersNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-case node that passes a DynamicObject operand to parameters.
         */
        @GeneratedBy(MethodNodes.ParametersNode.class)
        public static final class ParametersNodeGen extends MethodNodes.ParametersNode {

            @Child
            private RubyNode arguments0_;
            /**
             * Becomes true after the first operand of the wrong type, so later failures do not
             * invalidate again.
             */
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            /**
             * The child is index 0 of the array, or null when the array is missing or empty.
             */
            private ParametersNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null && 0 < arguments.length)?arguments[0]:null);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Evaluates the child with the expectation of a DynamicObject, then calls parameters
             * with it.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A value of another type cannot be handled, so it is reported through the
                    // exception.
                    throw unsupported(ex.getResult());
                }
                return parameters(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates once on the first failure, then packages the child and its value into
             * the exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_}, new Object[]{arguments0Value});
            }
        }
    }

    /**
     * Factory for the node behind receiver, with one child.
     */
    @GeneratedBy(MethodNodes.ReceiverNode.class)
    public static final class ReceiverNodeFactory extends NodeFactoryBase<MethodNodes.ReceiverNode> {

        private static ReceiverNodeFactory receiverNodeFactoryInstance;

        private ReceiverNodeFactory() {
            // A single RubyNode child slot, with the shared three-argument constructor shape.
            super(MethodNodes.ReceiverNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public MethodNodes.ReceiverNode createNode(Object... arguments) {
            // The same exact-shape check as the other array-based factories.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the one factory, creating it first if needed.
         */
        public static NodeFactory<MethodNodes.ReceiverNode> getInstance() {
            if (receiverNodeFactoryInstance == null) {
                receiverNodeFactoryInstance = new MethodNodesFactory.ReceiverNodeFactory();
            }
            return receiverNodeFactoryInstance;
        }

        public static MethodNodes.ReceiverNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MethodNodesFactory.ReceiverNodeFactory.ReceiverNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-case node: the operand must be a DynamicObject, which is passed to receiver.
         */
        @GeneratedBy(MethodNodes.ReceiverNode.class)
        public static final class ReceiverNodeGen extends MethodNodes.ReceiverNode {

            @Child
            private RubyNode arguments0_;
            /**
             * Compilation-final flag for the first failure.
             */
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            /**
             * Uses the first array entry as its child, or null if there is none.
             */
            private ReceiverNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null && 0 < arguments.length)?arguments[0]:null);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Runs the child once, expecting a DynamicObject, and returns receiver's result.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The value the child produced is reported, not recomputed.
                    throw unsupported(ex.getResult());
                }
                return receiver(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The first failure costs an invalidation; later failures only create the exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_}, new Object[]{arguments0Value});
            }
        }
    }

    /**
     * Factory for the node behind source_location, with one child.
     */
    @GeneratedBy(MethodNodes.SourceLocationNode.class)
    public static final class SourceLocationNodeFactory extends NodeFactoryBase<MethodNodes.SourceLocationNode> {

        private static SourceLocationNodeFactory sourceLocationNodeFactoryInstance;

        private SourceLocationNodeFactory() {
            // A single RubyNode child slot and the standard constructor shape.
            super(MethodNodes.SourceLocationNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public MethodNodes.SourceLocationNode createNode(Object... arguments) {
            // Three arguments of the right types or nulls; otherwise IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy singleton accessor.
         */
        public static NodeFactory<MethodNodes.SourceLocationNode> getInstance() {
            if (sourceLocationNodeFactoryInstance == null) {
                sourceLocationNodeFactoryInstance = new MethodNodesFactory.SourceLocationNodeFactory();
            }
            return sourceLocationNodeFactoryInstance;
        }

        public static MethodNodes.SourceLocationNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MethodNodesFactory.SourceLocationNodeFactory.SourceLocationNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-case node that passes a DynamicObject operand to sourceLocation.
         */
        @GeneratedBy(MethodNodes.SourceLocationNode.class)
        public static final class SourceLocationNodeGen extends MethodNodes.SourceLocationNode {

            @Child
            private RubyNode arguments0_;
            /**
             * Prevents repeated invalidation after the first operand of the wrong type.
             */
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            /**
             * The child is taken from index 0 when the array provides one.
             */
            private SourceLocationNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null && 0 < arguments.length)?arguments[0]:null);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Evaluates the child once, expecting a DynamicObject, and returns sourceLocation's
             * result.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Reports the value that was actually produced.
                    throw unsupported(ex.getResult());
                }
                return sourceLocation(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates compiled code on the first failure, then builds the error with the child
             * and its value.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_}, new Object[]{arguments0Value});
            }
        }
    }

    /**
     * Factory for the node behind unbind, with one child.
     */
    @GeneratedBy(MethodNodes.UnbindNode.class)
    public static final class UnbindNodeFactory extends NodeFactoryBase<MethodNodes.UnbindNode> {

        private static UnbindNodeFactory unbindNodeFactoryInstance;

        private UnbindNodeFactory() {
            // One RubyNode child slot and the (context, source section, child array) constructor.
            super(MethodNodes.UnbindNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public MethodNodes.UnbindNode createNode(Object... arguments) {
            // Exact-shape check before building; a mismatch throws.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory instance is created on first use.
         */
        public static NodeFactory<MethodNodes.UnbindNode> getInstance() {
            if (unbindNodeFactoryInstance == null) {
                unbindNodeFactoryInstance = new MethodNodesFactory.UnbindNodeFactory();
            }
            return unbindNodeFactoryInstance;
        }

        public static MethodNodes.UnbindNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MethodNodesFactory.UnbindNodeFactory.UnbindNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-case node: a DynamicObject operand is passed, together with the frame, to unbind.
         */
        @GeneratedBy(MethodNodes.UnbindNode.class)
        public static final class UnbindNodeGen extends MethodNodes.UnbindNode {

            @Child
            private RubyNode arguments0_;
            /**
             * Marks that a wrong-typed operand has been met, so invalidation is not repeated.
             */
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            /**
             * The first array entry becomes the child, or null.
             */
            private UnbindNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null && 0 < arguments.length)?arguments[0]:null);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Unlike the other one-child nodes, this one also passes the frame to the operation.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The value from the failed typed evaluation goes into the error.
                    throw unsupported(ex.getResult());
                }
                return unbind(frameValue, arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates once, then reports the child and the value it produced.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_}, new Object[]{arguments0Value});
            }
        }
    }

    /**
     * Factory for the to_proc node, which keeps a chain of cached and uncached links.
     */
    @GeneratedBy(MethodNodes.ToProcNode.class)
    public static final class ToProcNodeFactory extends NodeFactoryBase<MethodNodes.ToProcNode> {

        private static ToProcNodeFactory toProcNodeFactoryInstance;

        private ToProcNodeFactory() {
            // One RubyNode child slot and the usual three-argument constructor shape.
            super(MethodNodes.ToProcNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public MethodNodes.ToProcNode createNode(Object... arguments) {
            // Accepts only (context, source section, child array), allowing nulls in each
            // position.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy singleton accessor.
         */
        public static NodeFactory<MethodNodes.ToProcNode> getInstance() {
            if (toProcNodeFactoryInstance == null) {
                toProcNodeFactoryInstance = new MethodNodesFactory.ToProcNodeFactory();
            }
            return toProcNodeFactoryInstance;
        }

        public static MethodNodes.ToProcNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen(context, sourceSection, arguments);
        }

        /**
         * Turns a method object into a proc through a chain of links. Cached links are each bound
         * to one method object by identity and hold a proc made ahead of time; an uncached link
         * handles any DynamicObject. The public execute methods forward to the head link.
         */
        @GeneratedBy(MethodNodes.ToProcNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class ToProcNodeGen extends MethodNodes.ToProcNode implements SpecializedNode {

            @Child
            private RubyNode arguments0_;
            @Child
            private MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen.BaseNode_ specialization_;

            /**
             * Starts with a lone uninitialized link, so the first execution builds the first real
             * case.
             */
            private ToProcNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null && 0 < arguments.length)?arguments[0]:null);
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * The cost follows the chain, changing as links are added or the chain becomes
             * polymorphic.
             */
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * Re-points the copied links' root fields at the copy, since root is a plain field
             * that a tree copy would leave pointing at the original.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base for every to_proc link. A link receives the operand already evaluated, handles
             * it if its guard holds, and otherwise passes it on through getNext().
             */
            @GeneratedBy(MethodNodes.ToProcNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owning node, used to reach the child and the toProc methods; it changes only on
                 * tree copies.
                 */
                @CompilerDirectives.CompilationFinal
                protected MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen root;

                BaseNode_(MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Main link entry on an operand that is already evaluated, so declining links
                 * never evaluate the child again.
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frame, Object arguments0Value);

                protected final void setRoot(Node root) {
                    this.root = (MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                /**
                 * Lets the base class run a newly installed link on an operand it already holds.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_(((VirtualFrame) frameValue), arguments0Value);
                }

                /**
                 * Evaluates the single child, then dispatches the value through the chain.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Builds the case for an operand that no link accepted. A DynamicObject normally
                 * gets a new cached link holding a proc made now. If the limit check refuses it,
                 * the operand gets the uncached link instead. Any other operand returns null,
                 * meaning no case applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;

                        // The cache key is the incoming object itself, so the cached link later
                        // compares references, not contents.
                        DynamicObject cachedMethodObject1 = arguments0Value_;

                        // This test holds for the value just bound, so the cached branch is taken
                        // unless the limit check below refuses it.
                        if (arguments0Value_ == cachedMethodObject1) {
                            // The proc is computed once here, when the link is created, and stored
                            // in the link for reuse on every later hit.
                            DynamicObject proc1 = root.toProcUncached(cachedMethodObject1);
                            SpecializationNode s = MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen.ToProcCachedNode_.create(root, cachedMethodObject1, proc1);
                            // The new link is used only if countSame(s) reports fewer matching
                            // links than root.getCacheLimit(). For example, with a limit of 3, a
                            // report of 3 fails the test and the uncached link is installed; the
                            // proc built above is then not kept.
                            if (countSame(s) < root.getCacheLimit()) {
                                return s;
                            }
                        }
                        // Fallback when the cache is full: accepts any DynamicObject without tying
                        // it to one object.
                        return MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen.ToProcUncachedNode_.create(root);
                    }
                    // An operand that is not a DynamicObject has no case.
                    return null;
                }

                /**
                 * Link placed at the front once more than one case exists.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen.PolymorphicNode_.create(root);
                }

                protected final MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen.BaseNode_ getNext() {
                    return ((MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen.BaseNode_) next);
                }

            }

            /**
             * Tail link. Integer.MAX_VALUE places it after every real case, so it runs only for
             * operands that no case accepted.
             */
            @GeneratedBy(MethodNodes.ToProcNode.class)
            private static final class UninitializedNode_ extends MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen.BaseNode_ {

                UninitializedNode_(MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // Asks the base class to build, insert and run a case for this operand; the
                    // cast matches the DynamicObject result of every toProc method.
                    return ((DynamicObject) uninitialized(frameValue, arguments0Value));
                }

                static MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen.BaseNode_ create(MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen root) {
                    return new MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Front link for a chain with several cases; it forwards each operand to the first
             * case behind it.
             */
            @GeneratedBy(MethodNodes.ToProcNode.class)
            private static final class PolymorphicNode_ extends MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen.BaseNode_ {

                PolymorphicNode_(MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Combines the standard insertion with polymorphic bookkeeping, so new cases are
                 * added behind this link.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen.BaseNode_ create(MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen root) {
                    return new MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * Cached case for one method object. It matches by reference identity and returns a
             * proc built when the link was created.
             */
            @GeneratedBy(methodName = "toProcCached(DynamicObject, DynamicObject, DynamicObject)", value = MethodNodes.ToProcNode.class)
            private static final class ToProcCachedNode_ extends MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen.BaseNode_ {

                /**
                 * The one object this link accepts; any other object, even one equal in Ruby
                 * terms, is passed on.
                 */
                private final DynamicObject cachedMethodObject;
                /**
                 * Proc computed by toProcUncached when the link was created and reused on every
                 * hit.
                 */
                private final DynamicObject proc;

                ToProcCachedNode_(MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen root, DynamicObject cachedMethodObject, DynamicObject proc) {
                    super(root, 1);
                    this.cachedMethodObject = cachedMethodObject;
                    this.proc = proc;
                }

                /**
                 * Tells the base class whether the operand already has this link, so that a second
                 * link for the same method object is not created.
                 */
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;

                        if (arguments0Value_ == cachedMethodObject) {
                            return true;
                        }
                    }
                    return false;
                }

                /**
                 * On a hit, the stored proc is reused. For example, when to_proc is called twice
                 * on method object m, the first call builds proc p through toProcUncached(m) in
                 * createNext, and the second finds m == cachedMethodObject and passes p to
                 * toProcCached.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;

                        if (arguments0Value_ == cachedMethodObject) {
                            return root.toProcCached(arguments0Value_, cachedMethodObject, proc);
                        }
                    }
                    // A miss, either a different object or not a DynamicObject, moves on down the
                    // chain, possibly to the uninitialized link, which may add another cached
                    // link.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen.BaseNode_ create(MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen root, DynamicObject cachedMethodObject, DynamicObject proc) {
                    return new MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen.ToProcCachedNode_(root, cachedMethodObject, proc);
                }

            }

            /**
             * General case for any DynamicObject, with no per-object link.
             */
            @GeneratedBy(methodName = "toProcUncached(DynamicObject)", value = MethodNodes.ToProcNode.class)
            private static final class ToProcUncachedNode_ extends MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen.BaseNode_ {

                ToProcUncachedNode_(MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen root) {
                    // Index 2 places this link after the cached links (index 1), so identity hits
                    // are checked first.
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;

                        // The proc is obtained through toProcUncached on every call; nothing is
                        // stored in this link.
                        return root.toProcUncached(arguments0Value_);
                    }
                    // Only an operand that is not a DynamicObject reaches here.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen.BaseNode_ create(MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen root) {
                    return new MethodNodesFactory.ToProcNodeFactory.ToProcNodeGen.ToProcUncachedNode_(root);
                }

            }
        }
    }

    /**
     * Factory for the allocate node. Unlike the others, it builds its node from a single operand
     * node rather than a child array.
     */
    @GeneratedBy(MethodNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<MethodNodes.AllocateNode> {

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            // Declares one RubyNode child and a constructor shape of (context, source section,
            // RubyNode), not a RubyNode array.
            super(MethodNodes.AllocateNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class}});
        }

        /**
         * The third argument must be a single RubyNode or null; a RubyNode[] fails this check and
         * throws IllegalArgumentException.
         */
        @Override
        public MethodNodes.AllocateNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on first access and returns it after that.
         */
        public static NodeFactory<MethodNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new MethodNodesFactory.AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        /**
         * Typed entry point that takes the operand node directly.
         */
        public static MethodNodes.AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new MethodNodesFactory.AllocateNodeFactory.AllocateNodeGen(context, sourceSection, operand);
        }

        /**
         * Single-case node: the operand must evaluate to a DynamicObject, which is passed to
         * allocate.
         */
        @GeneratedBy(MethodNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends MethodNodes.AllocateNode {

            @Child
            private RubyNode operand_;
            /**
             * Compilation-final record of the first operand of the wrong type.
             */
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            /**
             * The operand is stored as given; there is no array to index, so a null operand stays
             * null.
             */
            private AllocateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                this.operand_ = operand;
            }

            /**
             * Exposes the operand child through the accessor that the parent class declares.
             */
            @Override
            public RubyNode getOperand() {
                return operand_;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Evaluates the operand once, expecting a DynamicObject, and returns allocate's result
             * as the node's value.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    operandValue_ = operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The value the operand actually produced is reported in the error.
                    throw unsupported(ex.getResult());
                }
                return allocate(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * On the first failure, compiled code is invalidated and the flag is set. Every
             * failure returns an exception that names the operand node and its value, and the
             * caller throws it.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{operand_}, new Object[]{operandValue});
            }
        }
    }
}
