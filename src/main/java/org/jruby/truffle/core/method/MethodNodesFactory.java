/*
 * Builds the executable nodes for the core method nodes declared in MethodNodes. Each nested
 * factory checks the arguments given to createNode, reports its node class and signatures, and
 * constructs a node subclass that evaluates its child nodes and passes their values to the
 * matching operation inherited from MethodNodes. Most of these nodes have one fixed path: they ask
 * their first child for a DynamicObject and, on any other value, throw
 * UnsupportedSpecializationException after invalidating compiled code once. The equality and
 * to_proc nodes instead keep a chain of specialization entries that starts uninitialized and is
 * rewritten from the values seen at run time. Each factory is created on its first getInstance
 * call and that stored instance is returned afterwards; getFactories collects them all.
 */
package org.jruby.truffle.core.method;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.core.basicobject.BasicObjectNodes.ReferenceEqualNode;
import org.jruby.truffle.core.method.MethodNodes.AllocateNode;
import org.jruby.truffle.core.method.MethodNodes.ArityNode;
import org.jruby.truffle.core.method.MethodNodes.CallNode;
import org.jruby.truffle.core.method.MethodNodes.EqualNode;
import org.jruby.truffle.core.method.MethodNodes.HashNode;
import org.jruby.truffle.core.method.MethodNodes.NameNode;
import org.jruby.truffle.core.method.MethodNodes.OwnerNode;
import org.jruby.truffle.core.method.MethodNodes.ParametersNode;
import org.jruby.truffle.core.method.MethodNodes.ReceiverNode;
import org.jruby.truffle.core.method.MethodNodes.SourceLocationNode;
import org.jruby.truffle.core.method.MethodNodes.SuperMethodNode;
import org.jruby.truffle.core.method.MethodNodes.ToProcNode;
import org.jruby.truffle.core.method.MethodNodes.UnbindNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

/**
 * Holds one nested NodeFactory per node type in MethodNodes, plus getFactories, which hands out
 * their shared instances in a fixed order.
 */
@GeneratedBy(MethodNodes.class)
public final class MethodNodesFactory {

    /**
     * Produces EqualNodeGen nodes for EqualNode, which compare a receiver with one other value;
     * the factory has no per-node state, so a single instance from getInstance serves every
     * caller.
     */
    @GeneratedBy(MethodNodes.EqualNode.class)
    public static final class EqualNodeFactory implements NodeFactory<EqualNode> {

        /**
         * Private, so code outside MethodNodesFactory obtains this factory only through
         * getInstance.
         */
        private EqualNodeFactory() {
        }

        @Override
        public EqualNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be null or a RubyNode[]. For example
            // createNode(new RubyNode[] {self, other}) yields a node with both children set, while
            // createNode(self, other) has length 2 and is rejected. A null array is passed on and
            // leaves both children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<EqualNode> getNodeClass() {
            return EqualNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One constructor shape exists: a single RubyNode[] holding the child nodes.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries because the node evaluates two children, the receiver and then the
            // compared value.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        public static EqualNode create(RubyNode[] arguments) {
            // Each call returns a new node; only the factory is shared, the nodes are not.
            return new EqualNodeGen(arguments);
        }

        /**
         * Shared instance, set by the first getInstance call.
         */
        private static NodeFactory<EqualNode> equalNodeFactoryInstance;

        public static NodeFactory<EqualNode> getInstance() {
            // The first call constructs the factory; later calls return the stored one.
            if (equalNodeFactoryInstance == null) {
                equalNodeFactoryInstance = new EqualNodeFactory();
            }
            return equalNodeFactoryInstance;
        }

        /**
         * Runs EqualNode through a replaceable chain held in specialization_. Every execute
         * variant forwards to the chain head, which evaluates the two children and picks an equal
         * overload from the values it sees.
         */
        @GeneratedBy(MethodNodes.EqualNode.class)
        public static final class EqualNodeGen extends EqualNode implements SpecializedNode {

            /**
             * Child for the receiver; the chain entries read it through their root field rather
             * than owning it.
             */
            @Child private RubyNode arguments0_;
            /**
             * Child for the value being compared with the receiver.
             */
            @Child private RubyNode arguments1_;
            /**
             * Head of the specialization chain. It starts as UninitializedNode_ and is replaced as
             * new kinds of values arrive, so getCost and every execute method read it afresh.
             */
            @Child private BaseNode_ specialization_;

            private EqualNodeGen(RubyNode[] arguments) {
                // Missing positions become null: an array of length 1 fills arguments0_ and leaves
                // arguments1_ null, and a null array leaves both null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // The chain has to exist before the first execute, because every execute method
                // dereferences it without a null check.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost follows the current chain head, so it changes as entries are added.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The chain evaluates the children itself; this node only delegates.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                // Goes to the chain's boolean path, which avoids the boxing that execute performs.
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The chain's root fields are plain references, not children, so a copied tree
                // would still point at this node; updateRoot repoints the copied chain at the copy
                // through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Shared behaviour of every chain entry: generic evaluation of both children, boxing
             * between execute and executeBoolean, and the rule in createNext that decides which
             * equal overload a pair of values gets.
             */
            @GeneratedBy(MethodNodes.EqualNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected EqualNodeGen root;

                BaseNode_(EqualNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Called when the tree is copied; the cast holds because this chain belongs
                    // only to EqualNodeGen.
                    this.root = (EqualNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Reports the owning node's two children to SpecializationNode, for example
                    // for the exception raised when no entry accepts the values.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * Re-runs the chain with values that are already evaluated, so the children are
                 * not executed a second time; the frame is cast because executeBoolean_ takes a
                 * VirtualFrame.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Each entry implements this: handle the pair if its guard accepts it, otherwise
                 * pass it to getNext().
                 */
                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is evaluated before the other value; both are taken as plain
                    // Objects, so no typed execution can fail at this point.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // Evaluates for side effects and drops the result.
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Unboxes the value produced by execute; since execute boxes the boolean from
                    // executeBoolean_, the cast always sees a Boolean.
                    return (boolean) execute(frameValue);
                }

                /**
                 * Chooses the entry for a pair no entry handled yet. Example: a DynamicObject
                 * receiver and a DynamicObject that isRubyMethod accepts give an Equal0Node_; the
                 * same receiver with a value that isRubyMethod rejects gives Equal1Node_. Null
                 * means no entry applies, for instance when the receiver is not a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyMethod(arguments1Value_)) {
                                // A fresh ReferenceEqualNode for each created entry; Equal0Node_
                                // keeps it as its own child.
                                ReferenceEqualNode referenceEqualNode1 = ReferenceEqualNode.create();
                                return Equal0Node_.create(root, referenceEqualNode1);
                            }
                        }
                        // Reached when the other value is not a DynamicObject or the guard
                        // rejected it; the frameless overload then covers any value the guard
                        // rejects.
                        if (!(RubyGuards.isRubyMethod(arguments1Value))) {
                            return Equal1Node_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Supplies the forwarding head that SpecializationNode can place in front of
                    // the chain once it holds more than one entry.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // next is the base-class link to the following entry; the entries created here
                    // all extend BaseNode_, which makes the cast valid.
                    return (BaseNode_) next;
                }

            }

            /**
             * Tail of the chain: a pair reaching it was accepted by no other entry, so
             * uninitialized() consults createNext, rewrites the chain and returns the result
             * boxed, which is unboxed here.
             */
            @GeneratedBy(MethodNodes.EqualNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(EqualNodeGen root) {
                    // The largest possible index, against 0 for the polymorphic head and 1 and 2
                    // for the two equal entries.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (boolean) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Head used once the chain holds several entries; it only forwards, reading both
             * children generically so any entry behind it can take the values.
             */
            @GeneratedBy(MethodNodes.EqualNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(EqualNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Lets polymorphicMerge combine the new entry with the chain as merged by
                    // SpecializationNode.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Evaluates both children as Objects, since the entries behind it test the
                    // types themselves.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Values already evaluated elsewhere are passed straight to the first real
                    // entry.
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Handles a DynamicObject receiver compared with a DynamicObject that isRubyMethod
             * accepts, through the equal overload that takes the frame and a ReferenceEqualNode.
             */
            @GeneratedBy(methodName = "equal(VirtualFrame, DynamicObject, DynamicObject, ReferenceEqualNode)", value = MethodNodes.EqualNode.class)
            private static final class Equal0Node_ extends BaseNode_ {

                /**
                 * Child owned by this entry, created in createNext and passed to root.equal on
                 * every matching call.
                 */
                @Child private ReferenceEqualNode referenceEqualNode;

                Equal0Node_(EqualNodeGen root, ReferenceEqualNode referenceEqualNode) {
                    // Index 1, the first of the two equal entries.
                    super(root, 1);
                    this.referenceEqualNode = referenceEqualNode;
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Asks for the receiver as a DynamicObject; on a mismatch the
                        // UnexpectedResultException carries the value already computed, so the
                        // receiver is not evaluated again.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The other value still has to be evaluated once, so the next entry
                        // receives both; the receiver's value comes from ex.getResult().
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        // Same typed read for the second value; on a mismatch the receiver's typed
                        // value is reused as an Object.
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Both types matched, but the guard still decides: a DynamicObject that
                    // isRubyMethod rejects goes to the next entry, such as an Equal1Node_.
                    if (RubyGuards.isRubyMethod(arguments1Value_)) {
                        return root.equal(frameValue, arguments0Value_, arguments1Value_, referenceEqualNode);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Same test as the typed path, for values evaluated elsewhere, for example by
                    // the polymorphic head or acceptAndExecute.
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyMethod(arguments1Value_)) {
                                return root.equal(frameValue, arguments0Value_, arguments1Value_, referenceEqualNode);
                            }
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * The ReferenceEqualNode handed in becomes this entry's child.
                 */
                static BaseNode_ create(EqualNodeGen root, ReferenceEqualNode referenceEqualNode2) {
                    return new Equal0Node_(root, referenceEqualNode2);
                }
            }

            /**
             * Handles a DynamicObject receiver with any value that isRubyMethod rejects, through
             * the two-argument equal overload, which needs no frame.
             */
            @GeneratedBy(methodName = "equal(DynamicObject, Object)", value = MethodNodes.EqualNode.class)
            private static final class Equal1Node_ extends BaseNode_ {

                Equal1Node_(EqualNodeGen root) {
                    // Index 2, after Equal0Node_.
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Only the receiver is read as a DynamicObject; on a mismatch the other
                        // value is evaluated once and both go down the chain.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    // Evaluated generically because this entry takes any type here; only the guard
                    // filters.
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    // Inverse of the guard used by Equal0Node_: only values that isRubyMethod
                    // rejects use this overload.
                    if (!RubyGuards.isRubyMethod(arguments1Value_)) {
                        return root.equal(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Same guard as the typed path, applied to values that are already evaluated.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!(RubyGuards.isRubyMethod(arguments1Value))) {
                            return root.equal(arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new Equal1Node_(root);
                }
            }

        }
    }

    /**
     * Produces ArityNodeGen, a single-path node that reads one DynamicObject receiver and returns
     * the int from arity.
     */
    @GeneratedBy(MethodNodes.ArityNode.class)
    public static final class ArityNodeFactory implements NodeFactory<ArityNode> {

        private ArityNodeFactory() {
        }

        @Override
        public ArityNode createNode(Object... arguments) {
            // Same argument rule as the other array-taking factories: one element, null or
            // RubyNode[]; a lone RubyNode is rejected since it is not an array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ArityNode> getNodeClass() {
            return ArityNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child: the receiver.
            return Arrays.asList(RubyNode.class);
        }

        public static ArityNode create(RubyNode[] arguments) {
            // Returns a new node on each call.
            return new ArityNodeGen(arguments);
        }

        /**
         * Shared instance, created by the first getInstance call.
         */
        private static NodeFactory<ArityNode> arityNodeFactoryInstance;

        public static NodeFactory<ArityNode> getInstance() {
            // Lazy creation; later calls reuse the stored factory.
            if (arityNodeFactoryInstance == null) {
                arityNodeFactoryInstance = new ArityNodeFactory();
            }
            return arityNodeFactoryInstance;
        }

        /**
         * No specialization chain here: one typed path, and an exception when the receiver is not
         * a DynamicObject.
         */
        @GeneratedBy(MethodNodes.ArityNode.class)
        public static final class ArityNodeGen extends ArityNode {

            /**
             * The receiver child; it stays null if the array given was null or empty.
             */
            @Child private RubyNode arguments0_;

            @CompilationFinal private boolean seenUnsupported0;

            private ArityNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Fixed cost, because there is only one path.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int from executeInteger into an Integer.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full path for any side effects of the child and of arity, then drops
                // the result.
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A child that produces something other than a DynamicObject throws
                    // UnexpectedResultException holding that value.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // unsupported builds the exception rather than throwing it; throwing here
                    // means executeInteger has no path that ends without a value.
                    throw unsupported(ex.getResult());
                }
                return arity(arguments0Value_);
            }

            /**
             * On the first failure transferToInterpreterAndInvalidate discards compiled code that
             * assumed the flag was false, and the flag is then set so later failures skip that
             * step. The exception records the child and the value it produced, for example an
             * Integer 3 given as the receiver.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Produces CallNodeGen, which evaluates three children, a method object, an Object[] of
     * arguments and a third value passed on unchanged, and then calls call with the frame.
     */
    @GeneratedBy(MethodNodes.CallNode.class)
    public static final class CallNodeFactory implements NodeFactory<CallNode> {

        private CallNodeFactory() {
        }

        @Override
        public CallNode createNode(Object... arguments) {
            // One element, null or RubyNode[]; any other shape raises IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<CallNode> getNodeClass() {
            return CallNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three children, listed in evaluation order.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        public static CallNode create(RubyNode[] arguments) {
            // New node per call, built from the three-element array.
            return new CallNodeGen(arguments);
        }

        /**
         * Shared instance, set on the first getInstance call.
         */
        private static NodeFactory<CallNode> callNodeFactoryInstance;

        public static NodeFactory<CallNode> getInstance() {
            if (callNodeFactoryInstance == null) {
                callNodeFactoryInstance = new CallNodeFactory();
            }
            return callNodeFactoryInstance;
        }

        /**
         * Single typed path over three children; there is no specialization chain, so a wrong type
         * ends in UnsupportedSpecializationException.
         */
        @GeneratedBy(MethodNodes.CallNode.class)
        public static final class CallNodeGen extends CallNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            /**
             * Shared by both failure points in execute; either one flips it on its first use.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private CallNodeGen(RubyNode[] arguments) {
                // With fewer than three entries the later children stay null; a null array leaves
                // all three null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The first child must yield a DynamicObject.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Receiver mismatch: the other two children are still evaluated, in order, so
                    // the exception holds all three values and each child has run once.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    Object arguments2Value = arguments2_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value, arguments2Value);
                }
                Object[] arguments1Value_;
                try {
                    // The second child must yield an Object[]; anything else, such as a single
                    // boxed Integer, ends in the unsupported path.
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Only the third child remains to evaluate here; the receiver's typed value is
                    // reused.
                    Object arguments2Value = arguments2_.execute(frameValue);
                    throw unsupported(arguments0Value_, ex.getResult(), arguments2Value);
                }
                Object arguments2Value_ = arguments2_.execute(frameValue);
                // All three values reach call together with the frame; the third is never
                // type-checked.
                return call(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full path and drops the result.
                execute(frameValue);
            }

            /**
             * Same once-only invalidation as the other nodes; the exception lists all three
             * children with their values, for example an Integer 5 receiver, the evaluated second
             * value and the third value.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_, arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }
        }
    }

    /**
     * Produces NameNodeGen, which passes a DynamicObject receiver to name.
     */
    @GeneratedBy(MethodNodes.NameNode.class)
    public static final class NameNodeFactory implements NodeFactory<NameNode> {

        private NameNodeFactory() {
        }

        @Override
        public NameNode createNode(Object... arguments) {
            // Same single-argument check as the other array-based factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<NameNode> getNodeClass() {
            return NameNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single child: the receiver.
            return Arrays.asList(RubyNode.class);
        }

        public static NameNode create(RubyNode[] arguments) {
            return new NameNodeGen(arguments);
        }

        /**
         * Shared instance, created lazily by getInstance.
         */
        private static NodeFactory<NameNode> nameNodeFactoryInstance;

        public static NodeFactory<NameNode> getInstance() {
            if (nameNodeFactoryInstance == null) {
                nameNodeFactoryInstance = new NameNodeFactory();
            }
            return nameNodeFactoryInstance;
        }

        /**
         * One typed path; a receiver of any other type becomes UnsupportedSpecializationException
         * instead of reaching name.
         */
        @GeneratedBy(MethodNodes.NameNode.class)
        public static final class NameNodeGen extends NameNode {

            @Child private RubyNode arguments0_;

            /**
             * Flips on the first unsupported receiver and stays set.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private NameNodeGen(RubyNode[] arguments) {
                // Takes only the first array entry; extra entries are ignored.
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
                    // A non-DynamicObject receiver arrives in the exception's result and is
                    // reported, never passed to name.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Returned as an Object; unlike ArityNodeGen and HashNodeGen there is no primitive
                // execute variant.
                return name(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * First failure invalidates compiled code and sets the flag; every failure builds a
             * new exception naming the child and its value.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Produces HashNodeGen, which reads a DynamicObject receiver and returns a long from hash.
     */
    @GeneratedBy(MethodNodes.HashNode.class)
    public static final class HashNodeFactory implements NodeFactory<HashNode> {

        private HashNodeFactory() {
        }

        @Override
        public HashNode createNode(Object... arguments) {
            // Rejects anything but one null or RubyNode[] argument.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<HashNode> getNodeClass() {
            return HashNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child: the receiver.
            return Arrays.asList(RubyNode.class);
        }

        public static HashNode create(RubyNode[] arguments) {
            return new HashNodeGen(arguments);
        }

        /**
         * Shared instance, set when getInstance first runs.
         */
        private static NodeFactory<HashNode> hashNodeFactoryInstance;

        public static NodeFactory<HashNode> getInstance() {
            if (hashNodeFactoryInstance == null) {
                hashNodeFactoryInstance = new HashNodeFactory();
            }
            return hashNodeFactoryInstance;
        }

        /**
         * Single path with a long result; execute and executeVoid both go through executeLong.
         */
        @GeneratedBy(MethodNodes.HashNode.class)
        public static final class HashNodeGen extends HashNode {

            @Child private RubyNode arguments0_;

            @CompilationFinal private boolean seenUnsupported0;

            private HashNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the long from executeLong into a Long.
                return executeLong(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeLong(frameValue);
            }

            /**
             * The typed entry point, so callers that want a long avoid boxing.
             */
            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Receivers that are not DynamicObjects never reach hash.
                    throw unsupported(ex.getResult());
                }
                return hash(arguments0Value_);
            }

            /**
             * Same once-only invalidation and exception building as ArityNodeGen.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Produces OwnerNodeGen, which passes a DynamicObject receiver to owner and returns its
     * result.
     */
    @GeneratedBy(MethodNodes.OwnerNode.class)
    public static final class OwnerNodeFactory implements NodeFactory<OwnerNode> {

        private OwnerNodeFactory() {
        }

        @Override
        public OwnerNode createNode(Object... arguments) {
            // One argument, null or a RubyNode[], as for the other factories taking child arrays.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<OwnerNode> getNodeClass() {
            return OwnerNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Single child: the receiver.
            return Arrays.asList(RubyNode.class);
        }

        public static OwnerNode create(RubyNode[] arguments) {
            return new OwnerNodeGen(arguments);
        }

        /**
         * Shared instance, set lazily by getInstance.
         */
        private static NodeFactory<OwnerNode> ownerNodeFactoryInstance;

        public static NodeFactory<OwnerNode> getInstance() {
            if (ownerNodeFactoryInstance == null) {
                ownerNodeFactoryInstance = new OwnerNodeFactory();
            }
            return ownerNodeFactoryInstance;
        }

        /**
         * One typed path; no specialization chain is kept.
         */
        @GeneratedBy(MethodNodes.OwnerNode.class)
        public static final class OwnerNodeGen extends OwnerNode {

            @Child private RubyNode arguments0_;

            /**
             * Set after the first unsupported receiver so invalidation happens only then.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private OwnerNodeGen(RubyNode[] arguments) {
                // Takes the first array entry as the receiver child.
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
                    // The receiver must be a DynamicObject; any other value goes to unsupported.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Result returned as an Object with no primitive variant.
                return owner(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates compiled code on the first failure only; each failure yields a fresh
             * exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Produces ParametersNodeGen, which passes a DynamicObject receiver to parameters.
     */
    @GeneratedBy(MethodNodes.ParametersNode.class)
    public static final class ParametersNodeFactory implements NodeFactory<ParametersNode> {

        private ParametersNodeFactory() {
        }

        @Override
        public ParametersNode createNode(Object... arguments) {
            // Same one-argument check: null or a RubyNode[], otherwise IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ParametersNode> getNodeClass() {
            return ParametersNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child: the receiver.
            return Arrays.asList(RubyNode.class);
        }

        public static ParametersNode create(RubyNode[] arguments) {
            return new ParametersNodeGen(arguments);
        }

        /**
         * Shared instance, set on first use.
         */
        private static NodeFactory<ParametersNode> parametersNodeFactoryInstance;

        public static NodeFactory<ParametersNode> getInstance() {
            if (parametersNodeFactoryInstance == null) {
                parametersNodeFactoryInstance = new ParametersNodeFactory();
            }
            return parametersNodeFactoryInstance;
        }

        /**
         * One typed path from the receiver to parameters.
         */
        @GeneratedBy(MethodNodes.ParametersNode.class)
        public static final class ParametersNodeGen extends ParametersNode {

            @Child private RubyNode arguments0_;

            @CompilationFinal private boolean seenUnsupported0;

            private ParametersNodeGen(RubyNode[] arguments) {
                // Missing or null array gives a null child.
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
                    // Typed read of the receiver; a mismatch surfaces through
                    // UnexpectedResultException.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The result of parameters is returned unchanged.
                return parameters(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * First failure invalidates compiled code; later ones only build the exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Produces ReceiverNodeGen, which passes a DynamicObject to receiver and returns its result.
     */
    @GeneratedBy(MethodNodes.ReceiverNode.class)
    public static final class ReceiverNodeFactory implements NodeFactory<ReceiverNode> {

        private ReceiverNodeFactory() {
        }

        @Override
        public ReceiverNode createNode(Object... arguments) {
            // Accepts one argument that is null or a RubyNode[].
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ReceiverNode> getNodeClass() {
            return ReceiverNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Single child, evaluated as the DynamicObject.
            return Arrays.asList(RubyNode.class);
        }

        public static ReceiverNode create(RubyNode[] arguments) {
            return new ReceiverNodeGen(arguments);
        }

        /**
         * Shared instance, created by the first getInstance call.
         */
        private static NodeFactory<ReceiverNode> receiverNodeFactoryInstance;

        public static NodeFactory<ReceiverNode> getInstance() {
            if (receiverNodeFactoryInstance == null) {
                receiverNodeFactoryInstance = new ReceiverNodeFactory();
            }
            return receiverNodeFactoryInstance;
        }

        /**
         * One typed path with no chain; a wrong type ends in UnsupportedSpecializationException.
         */
        @GeneratedBy(MethodNodes.ReceiverNode.class)
        public static final class ReceiverNodeGen extends ReceiverNode {

            @Child private RubyNode arguments0_;

            /**
             * One-way flag gating invalidation to the first failure.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private ReceiverNodeGen(RubyNode[] arguments) {
                // The first array entry, or null when there is none.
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
                    // A value that is not a DynamicObject is handed to unsupported with its
                    // original value.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // receiver's result is returned as is.
                return receiver(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Same once-only invalidation pattern as the other single-child nodes.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Produces SourceLocationNodeGen, which passes a DynamicObject to sourceLocation.
     */
    @GeneratedBy(MethodNodes.SourceLocationNode.class)
    public static final class SourceLocationNodeFactory implements NodeFactory<SourceLocationNode> {

        private SourceLocationNodeFactory() {
        }

        @Override
        public SourceLocationNode createNode(Object... arguments) {
            // Same argument rule as the other array-based factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<SourceLocationNode> getNodeClass() {
            return SourceLocationNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child: the DynamicObject passed to sourceLocation.
            return Arrays.asList(RubyNode.class);
        }

        public static SourceLocationNode create(RubyNode[] arguments) {
            return new SourceLocationNodeGen(arguments);
        }

        /**
         * Shared instance, set lazily.
         */
        private static NodeFactory<SourceLocationNode> sourceLocationNodeFactoryInstance;

        public static NodeFactory<SourceLocationNode> getInstance() {
            if (sourceLocationNodeFactoryInstance == null) {
                sourceLocationNodeFactoryInstance = new SourceLocationNodeFactory();
            }
            return sourceLocationNodeFactoryInstance;
        }

        /**
         * Single typed path into sourceLocation.
         */
        @GeneratedBy(MethodNodes.SourceLocationNode.class)
        public static final class SourceLocationNodeGen extends SourceLocationNode {

            @Child private RubyNode arguments0_;

            /**
             * Records that an unsupported value was seen, so compiled code is invalidated only
             * once.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private SourceLocationNodeGen(RubyNode[] arguments) {
                // Only the first array entry is used.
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
                    // The only typed read; the exception path carries the actual value.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Result of sourceLocation returned as an Object.
                return sourceLocation(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Builds the exception with the child and its value; the first call also invalidates
             * compiled code.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Produces SuperMethodNodeGen, which passes a DynamicObject to superMethod.
     */
    @GeneratedBy(MethodNodes.SuperMethodNode.class)
    public static final class SuperMethodNodeFactory implements NodeFactory<SuperMethodNode> {

        private SuperMethodNodeFactory() {
        }

        @Override
        public SuperMethodNode createNode(Object... arguments) {
            // One argument: null or a RubyNode[].
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<SuperMethodNode> getNodeClass() {
            return SuperMethodNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Single child: the DynamicObject passed to superMethod.
            return Arrays.asList(RubyNode.class);
        }

        public static SuperMethodNode create(RubyNode[] arguments) {
            return new SuperMethodNodeGen(arguments);
        }

        /**
         * Shared instance, set on the first getInstance call.
         */
        private static NodeFactory<SuperMethodNode> superMethodNodeFactoryInstance;

        public static NodeFactory<SuperMethodNode> getInstance() {
            if (superMethodNodeFactoryInstance == null) {
                superMethodNodeFactoryInstance = new SuperMethodNodeFactory();
            }
            return superMethodNodeFactoryInstance;
        }

        /**
         * One typed path; no specialization chain.
         */
        @GeneratedBy(MethodNodes.SuperMethodNode.class)
        public static final class SuperMethodNodeGen extends SuperMethodNode {

            @Child private RubyNode arguments0_;

            /**
             * One-way flag gating invalidation on the first unsupported value.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private SuperMethodNodeGen(RubyNode[] arguments) {
                // The first array entry becomes the child; a null array gives null.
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
                    // A mismatch hands the evaluated value to unsupported.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // superMethod's result is returned as an Object.
                return superMethod(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * First failure invalidates compiled code; every failure builds a new exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Produces UnbindNodeGen, which passes the frame and a DynamicObject to unbind.
     */
    @GeneratedBy(MethodNodes.UnbindNode.class)
    public static final class UnbindNodeFactory implements NodeFactory<UnbindNode> {

        private UnbindNodeFactory() {
        }

        @Override
        public UnbindNode createNode(Object... arguments) {
            // Same one-argument check as the other array-based factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<UnbindNode> getNodeClass() {
            return UnbindNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child: the DynamicObject passed to unbind.
            return Arrays.asList(RubyNode.class);
        }

        public static UnbindNode create(RubyNode[] arguments) {
            return new UnbindNodeGen(arguments);
        }

        /**
         * Shared instance, created on first use.
         */
        private static NodeFactory<UnbindNode> unbindNodeFactoryInstance;

        public static NodeFactory<UnbindNode> getInstance() {
            if (unbindNodeFactoryInstance == null) {
                unbindNodeFactoryInstance = new UnbindNodeFactory();
            }
            return unbindNodeFactoryInstance;
        }

        /**
         * One typed path; unlike most single-child nodes here it forwards the frame as well.
         */
        @GeneratedBy(MethodNodes.UnbindNode.class)
        public static final class UnbindNodeGen extends UnbindNode {

            @Child private RubyNode arguments0_;

            /**
             * Set on the first unsupported value and then left set.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private UnbindNodeGen(RubyNode[] arguments) {
                // Missing entries give a null child.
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
                    // Typed read; a non-DynamicObject value goes to unsupported.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The frame goes to unbind together with the DynamicObject.
                return unbind(frameValue, arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Same once-only invalidation as the other single-child nodes.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Produces ToProcNodeGen, which turns a DynamicObject into a proc through a caching chain.
     */
    @GeneratedBy(MethodNodes.ToProcNode.class)
    public static final class ToProcNodeFactory implements NodeFactory<ToProcNode> {

        private ToProcNodeFactory() {
        }

        @Override
        public ToProcNode createNode(Object... arguments) {
            // One argument: null or a RubyNode[].
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ToProcNode> getNodeClass() {
            return ToProcNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child: the DynamicObject being converted.
            return Arrays.asList(RubyNode.class);
        }

        public static ToProcNode create(RubyNode[] arguments) {
            return new ToProcNodeGen(arguments);
        }

        /**
         * Shared instance, set lazily by getInstance.
         */
        private static NodeFactory<ToProcNode> toProcNodeFactoryInstance;

        public static NodeFactory<ToProcNode> getInstance() {
            if (toProcNodeFactoryInstance == null) {
                toProcNodeFactoryInstance = new ToProcNodeFactory();
            }
            return toProcNodeFactoryInstance;
        }

        /**
         * Converts a DynamicObject into a proc through a chain that can hold one cached entry per
         * distinct object seen, each with its proc built ahead of time, bounded by
         * root.getCacheLimit(); past that bound objects go through toProcUncached.
         */
        @GeneratedBy(MethodNodes.ToProcNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class ToProcNodeGen extends ToProcNode implements SpecializedNode {

            /**
             * The DynamicObject child; the chain reads it through its root field.
             */
            @Child private RubyNode arguments0_;
            /**
             * Chain head; starts uninitialized and is replaced as objects arrive.
             */
            @Child private BaseNode_ specialization_;

            private ToProcNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // The chain must exist before the first execute, which dereferences it without a
                // check.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost follows the chain head and changes as entries are added.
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Repoints the copied chain's root fields at the copy, since they are plain
                // references rather than children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Shared behaviour of the to_proc chain entries: generic evaluation of the child and
             * the rule in createNext for choosing a cached or uncached entry.
             */
            @GeneratedBy(MethodNodes.ToProcNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected ToProcNodeGen root;

                BaseNode_(ToProcNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ToProcNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Reports the single child to SpecializationNode.
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Re-enters the chain with a value that is already evaluated; the frame is
                    // cast for executeDynamicObject_.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                /**
                 * Each entry returns the proc when it accepts the value, otherwise passes it to
                 * getNext().
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The child is evaluated generically; the entries test its type themselves.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses an entry for an unhandled value. A DynamicObject gets a cached entry
                 * while the cache has room, and ToProcUncachedNode_ once it is full; a value that
                 * is not a DynamicObject gets null, meaning no entry applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The cache key is the object itself, so the identity test on the next
                        // line compares it with itself and holds for every DynamicObject; the
                        // class-level FindBugs suppression covers that comparison.
                        DynamicObject cachedMethodObject1 = arguments0Value_;
                        if (arguments0Value_ == cachedMethodObject1) {
                            // The proc is built here, once, and stored in the new entry so later
                            // calls with the same object reuse it.
                            DynamicObject proc1 = root.toProcUncached(cachedMethodObject1);
                            SpecializationNode s = ToProcCachedNode_.create(root, cachedMethodObject1, proc1);
                            // countSame(s) is compared with getCacheLimit(); since a count is
                            // never negative, a limit of 0 means this test always fails and every
                            // object goes to the uncached entry.
                            if (countSame(s) < root.getCacheLimit()) {
                                return s;
                            }
                        }
                        // Reached when the cache is full; this entry accepts any DynamicObject.
                        return ToProcUncachedNode_.create(root);
                    }
                    // Values that are not DynamicObjects have no entry here.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Supplies the forwarding head SpecializationNode can place before the
                    // entries.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // Link to the following entry, cast because every entry created here extends
                    // BaseNode_.
                    return (BaseNode_) next;
                }

            }

            /**
             * Tail of the chain: a value reaching it was accepted by no entry, so uninitialized()
             * consults createNext and rewrites the chain, and the result is cast back to
             * DynamicObject.
             */
            @GeneratedBy(MethodNodes.ToProcNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ToProcNodeGen root) {
                    // Largest possible index, against 0 for the head, 1 for cached entries and 2
                    // for the uncached one.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToProcNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Forwarding head used once several entries exist.
             */
            @GeneratedBy(MethodNodes.ToProcNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ToProcNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Lets polymorphicMerge combine the new entry with the chain as merged by
                    // SpecializationNode.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // Passes the value on unchanged to the first real entry.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToProcNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * One cache entry: a method object and the proc toProcUncached built for it in
             * createNext. A call whose value is that same object, compared by reference, gets
             * toProcCached with the stored proc; any other value continues down the chain.
             */
            @GeneratedBy(methodName = "toProcCached(DynamicObject, DynamicObject, DynamicObject)", value = MethodNodes.ToProcNode.class)
            private static final class ToProcCachedNode_ extends BaseNode_ {

                /**
                 * Cache key, compared by reference; final because a different object needs a
                 * different entry.
                 */
                private final DynamicObject cachedMethodObject;
                /**
                 * Proc computed for cachedMethodObject when this entry was created.
                 */
                private final DynamicObject proc;

                ToProcCachedNode_(ToProcNodeGen root, DynamicObject cachedMethodObject2, DynamicObject proc2) {
                    super(root, 1);
                    this.cachedMethodObject = cachedMethodObject2;
                    this.proc = proc2;
                }

                /**
                 * True when the value is this entry's exact object, so the chain can tell an entry
                 * for it already exists rather than add a second one.
                 */
                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Reference comparison, so an equal but distinct object does not match and
                        // needs its own entry.
                        if (arguments0Value_ == cachedMethodObject) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments0Value_ == cachedMethodObject) {
                            // Passes the stored proc to toProcCached instead of building a new one
                            // for this call.
                            return root.toProcCached(arguments0Value_, cachedMethodObject, proc);
                        }
                    }
                    // A different object, or a value that is not a DynamicObject, goes to the next
                    // entry.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToProcNodeGen root, DynamicObject cachedMethodObject2, DynamicObject proc2) {
                    return new ToProcCachedNode_(root, cachedMethodObject2, proc2);
                }
            }

            /**
             * Fallback once the cache is full: takes any DynamicObject and calls toProcUncached
             * every time, keeping no proc.
             */
            @GeneratedBy(methodName = "toProcUncached(DynamicObject)", value = MethodNodes.ToProcNode.class)
            private static final class ToProcUncachedNode_ extends BaseNode_ {

                ToProcUncachedNode_(ToProcNodeGen root) {
                    // Index 2, after the cached entries at index 1.
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // A fresh conversion on each call, with nothing stored.
                        return root.toProcUncached(arguments0Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToProcNodeGen root) {
                    return new ToProcUncachedNode_(root);
                }
            }

        }
    }

    /**
     * Produces AllocateNodeGen from a single operand node rather than an array of children.
     */
    @GeneratedBy(MethodNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements NodeFactory<AllocateNode> {

        private AllocateNodeFactory() {
        }

        @Override
        public AllocateNode createNode(Object... arguments) {
            // Unlike the other factories, the one argument must be null or a single RubyNode; a
            // RubyNode[] is rejected here.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<AllocateNode> getNodeClass() {
            return AllocateNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Constructor shape: one RubyNode.
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        public static AllocateNode create(RubyNode operand) {
            // New node per call, wrapping the operand directly.
            return new AllocateNodeGen(operand);
        }

        /**
         * Shared instance, set by the first getInstance call.
         */
        private static NodeFactory<AllocateNode> allocateNodeFactoryInstance;

        public static NodeFactory<AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        /**
         * Single typed path from the operand to allocate.
         */
        @GeneratedBy(MethodNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends AllocateNode {

            /**
             * The operand child, stored as given, null included.
             */
            @Child private RubyNode operand_;

            /**
             * One-way flag gating invalidation to the first unsupported operand.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyNode operand) {
                this.operand_ = operand;
            }

            @Override
            public RubyNode getOperand() {
                // Exposes the operand child through the AllocateNode API.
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
                    // The operand must yield a DynamicObject; any other value goes to unsupported.
                    operandValue_ = operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Passes the DynamicObject operand to allocate and returns its result.
                return allocate(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * First failure invalidates compiled code; each failure reports the operand and the
             * value it produced.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {operand_}, operandValue);
            }
        }
    }

    /**
     * Returns the shared instance of each of the thirteen factories here, creating any not yet
     * built; each call makes a new fixed-size list from Arrays.asList.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.asList(EqualNodeFactory.getInstance(), ArityNodeFactory.getInstance(), CallNodeFactory.getInstance(), NameNodeFactory.getInstance(), HashNodeFactory.getInstance(), OwnerNodeFactory.getInstance(), ParametersNodeFactory.getInstance(), ReceiverNodeFactory.getInstance(), SourceLocationNodeFactory.getInstance(), SuperMethodNodeFactory.getInstance(), UnbindNodeFactory.getInstance(), ToProcNodeFactory.getInstance(), AllocateNodeFactory.getInstance());
    }
}
