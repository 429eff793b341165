/*
 * Builds the executable nodes behind the BasicObject core methods and registers their factories.
 * getFactories hands out one singleton factory per node kind, and each factory turns the child
 * argument nodes into a concrete node. That node evaluates its children and passes the values to a
 * method it inherits from BasicObjectNodes. Nodes with several method variants keep a chain of
 * specialization nodes in their specialization_ child. The chain starts uninitialized, createNext
 * picks a variant from the first runtime values, and each variant either handles its values or
 * forwards them to getNext(). Chain nodes read the argument children and the cached child types
 * through a shared root reference, which deepCopy and setRoot keep pointing at the node that owns
 * them.
 */
package org.jruby.truffle.core.basicobject;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;

import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyTypes;

/**
 * Groups one nested factory for each node class named in getFactories and keeps no state of its
 * own. All mutable data lives in the nested factories' static instance fields and in the node
 * objects they create.
 */
@GeneratedBy(BasicObjectNodes.class)
public final class BasicObjectNodesFactory {

    /**
     * Returns the eleven factories in a fixed order, each obtained through its own getInstance, so
     * once the singletons exist every call yields the same factory objects. The list is fixed-size
     * because Arrays.asList backs it with an array, so adding or removing entries throws
     * UnsupportedOperationException.
     */
    public static java.util.List<com.oracle.truffle.api.dsl.NodeFactory<? extends org.jruby.truffle.builtins.CoreMethodNode>> getFactories() {
        return Arrays.<com.oracle.truffle.api.dsl.NodeFactory<? extends org.jruby.truffle.builtins.CoreMethodNode>>asList(NotNodeFactory.getInstance(), NotEqualNodeFactory.getInstance(), ReferenceEqualNodeFactory.getInstance(), InitializeNodeFactory.getInstance(), InstanceEvalNodeFactory.getInstance(), InstanceExecNodeFactory.getInstance(), InstanceVariablesNodeFactory.getInstance(), MethodMissingNodeFactory.getInstance(), SendNodeFactory.getInstance(), AllocateNodeFactory.getInstance(), InternalAllocateNodeFactory.getInstance());
    }

    /**
     * Creates NotNode instances from one operand node. Unlike every other factory in this class,
     * its create method takes a single RubyNode rather than a RubyNode array.
     */
    @GeneratedBy(BasicObjectNodes.NotNode.class)
    public static final class NotNodeFactory implements NodeFactory<BasicObjectNodes.NotNode> {

        /**
         * Filled lazily by getInstance on the first request and never reset in this class, so the
         * factory built first is the one handed out afterwards.
         */
        private static NotNodeFactory notNodeFactoryInstance;

        private NotNodeFactory() {
        }

        @Override
        public Class<BasicObjectNodes.NotNode> getNodeClass() {
            return BasicObjectNodes.NotNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Describes what the node evaluates at run time: one RubyNode child, which the node
            // stores in operand_.
            return Arrays.asList(org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            // Lists the accepted argument shapes for createNode: one list holding a single
            // RubyNode, so reflective callers know not to pass an array to this factory.
            return Arrays.asList(Arrays.asList(org.jruby.truffle.language.RubyNode.class));
        }

        @Override
        public BasicObjectNodes.NotNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a RubyNode. For example, createNode(a,
            // b) or createNode(new RubyNode[]{a}) fails this test and throws
            // IllegalArgumentException instead of building a node, while a null operand passes and
            // reaches the constructor unchanged.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode)) {
                return create((org.jruby.truffle.language.RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the shared factory and builds it on the first call; later calls skip
         * construction because the static field is already set.
         */
        public static NodeFactory<BasicObjectNodes.NotNode> getInstance() {
            if (notNodeFactoryInstance == null) {
                notNodeFactoryInstance = new NotNodeFactory();
            }
            return notNodeFactoryInstance;
        }

        /**
         * Builds a new node on every call. The factory keeps no per-node state, so one factory can
         * serve many call sites.
         */
        public static BasicObjectNodes.NotNode create(org.jruby.truffle.language.RubyNode operand) {
            return new NotNodeFactory.NotNodeGen(operand);
        }

        /**
         * Concrete NotNode with a single boolean-typed operand and no specialization chain. The
         * operand must produce a primitive boolean, and any other value ends in an
         * UnsupportedSpecializationException.
         */
        @GeneratedBy(BasicObjectNodes.NotNode.class)
        public static final class NotNodeGen extends BasicObjectNodes.NotNode {

            /**
             * The stored child is whatever the inherited createCast returns for the operand. This
             * lets NotNode substitute a wrapping node before the child is adopted, so operand_
             * need not be the node that was passed in.
             */
            private NotNodeGen(org.jruby.truffle.language.RubyNode operand) {
                this.operand_ = super.createCast(operand);
            }

            @Override
            public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                // Still runs the operand and the negation when the result is discarded, so any
                // side effects of evaluating the operand take place.
                executeBoolean(frameValue);
            }

            @Override
            public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                // Boxes the boolean from executeBoolean, so both generic entry points go through
                // that one typed path.
                return executeBoolean(frameValue);
            }

            /**
             * Holds the operand expression. It is also the child named in the exception built by
             * unsupported, so error reports can point at the expression that produced the wrong
             * type.
             */
            @Child private org.jruby.truffle.language.RubyNode operand_;

            @Override
            public org.jruby.truffle.language.RubyNode getOperand() {
                return operand_;
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                // Reports one fixed path because this node never rewrites itself into other
                // variants.
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public boolean executeBoolean(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                boolean operandValue_;
                try {
                    // Asks the operand for a primitive boolean directly. If the operand produces
                    // something else, the UnexpectedResultException carries that value (for
                    // example an Integer 1), and the value is reported rather than converted.
                    operandValue_ = operand_.executeBoolean(frameValue);
                } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The inherited not method runs only after the operand produced a boolean, so it
                // never receives a value of another type.
                return not(operandValue_);
            }

            /**
             * Builds the exception rather than throwing it, and the caller's throw statement ends
             * executeBoolean. The first failure also transfers to the interpreter and invalidates
             * compiled code, then sets seenUnsupported0, so later failures skip that invalidation.
             */
            private com.oracle.truffle.api.dsl.UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception names this node, its operand child and the offending value, which
                // gives error handlers the full context of the failed dispatch.
                return new com.oracle.truffle.api.dsl.UnsupportedSpecializationException(this, new Node[] { this.operand_ }, operandValue);
            }

            /**
             * Starts false and is set once. Marking it compilation-final lets compiled code treat
             * it as a constant until the invalidation in unsupported discards that code.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
        }
    }

    /**
     * Creates NotEqualNode instances from an array that holds the first and second argument nodes.
     */
    @GeneratedBy(BasicObjectNodes.NotEqualNode.class)
    public static final class NotEqualNodeFactory implements NodeFactory<BasicObjectNodes.NotEqualNode> {

        /**
         * Shared factory instance, created by the first getInstance call and reused after that.
         */
        private static NotEqualNodeFactory notEqualNodeFactoryInstance;

        private NotEqualNodeFactory() {
        }

        @Override
        public Class<BasicObjectNodes.NotEqualNode> getNodeClass() {
            return BasicObjectNodes.NotEqualNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Two children are evaluated on each execution, first arguments0_ and then
            // arguments1_.
            return Arrays.asList(org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            // createNode expects a single RubyNode[] argument. The node constructor splits that
            // array into the two child fields.
            return Arrays.asList(Arrays.asList(org.jruby.truffle.language.RubyNode[].class));
        }

        @Override
        public BasicObjectNodes.NotEqualNode createNode(Object... arguments) {
            // A null array passes this check and yields a node whose children are both null. Any
            // other argument type, or any argument count other than one, throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates and then reuses the one factory object for NotEqualNode.
         */
        public static NodeFactory<BasicObjectNodes.NotEqualNode> getInstance() {
            if (notEqualNodeFactoryInstance == null) {
                notEqualNodeFactoryInstance = new NotEqualNodeFactory();
            }
            return notEqualNodeFactoryInstance;
        }

        /**
         * Each call wraps the given array in a new node. The array itself is not kept; only its
         * first two entries are read.
         */
        public static BasicObjectNodes.NotEqualNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new NotEqualNodeFactory.NotEqualNodeGen(arguments);
        }

        /**
         * Evaluates both argument nodes generically and hands the boxed values, together with the
         * frame, to the inherited equal method. It has no specialization chain, so its reported
         * cost never changes.
         */
        @GeneratedBy(BasicObjectNodes.NotEqualNode.class)
        public static final class NotEqualNodeGen extends BasicObjectNodes.NotEqualNode {

            private NotEqualNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                // Copies only the first two array entries. A shorter array leaves the missing
                // child null and extra entries are ignored; for example, a one-element array gives
                // arguments1_ = null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                // Runs the comparison even when the result is unused, so both children and equal
                // execute for their side effects.
                executeBoolean(frameValue);
            }

            @Override
            public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Child private org.jruby.truffle.language.RubyNode arguments0_;
            @Child private org.jruby.truffle.language.RubyNode arguments1_;

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                // Fixed at one path because this node has no variants to rewrite into.
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public boolean executeBoolean(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                // Both values are boxed Objects because this node never asks its children for
                // primitive types. The left child runs before the right, which keeps left-to-right
                // argument evaluation.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // The frame is passed through because the inherited equal takes it, unlike the
                // frame-less equal overloads that ReferenceEqualNode uses.
                return equal(frameValue, arguments0Value_, arguments1Value_);
            }
        }
    }

    /**
     * Creates ReferenceEqualNode instances. Their specialization chain chooses between boolean,
     * int, long, double, DynamicObject and mixed-type comparisons based on the values it observes.
     */
    @GeneratedBy(BasicObjectNodes.ReferenceEqualNode.class)
    public static final class ReferenceEqualNodeFactory implements NodeFactory<BasicObjectNodes.ReferenceEqualNode> {

        /**
         * Singleton factory slot, set once by getInstance and never cleared in this class.
         */
        private static ReferenceEqualNodeFactory referenceEqualNodeFactoryInstance;

        private ReferenceEqualNodeFactory() {
        }

        @Override
        public Class<BasicObjectNodes.ReferenceEqualNode> getNodeClass() {
            return BasicObjectNodes.ReferenceEqualNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Two children, which every execute path of the chain evaluates in left-then-right
            // order.
            return Arrays.asList(org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(org.jruby.truffle.language.RubyNode[].class));
        }

        @Override
        public BasicObjectNodes.ReferenceEqualNode createNode(Object... arguments) {
            // Same argument check as the other array-based factories: one RubyNode[] or null,
            // otherwise IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BasicObjectNodes.ReferenceEqualNode> getInstance() {
            if (referenceEqualNodeFactoryInstance == null) {
                referenceEqualNodeFactoryInstance = new ReferenceEqualNodeFactory();
            }
            return referenceEqualNodeFactoryInstance;
        }

        /**
         * Each call returns a fresh node whose chain starts uninitialized, so separate call sites
         * specialize independently.
         */
        public static BasicObjectNodes.ReferenceEqualNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new ReferenceEqualNodeFactory.ReferenceEqualNodeGen(arguments);
        }

        /**
         * Root node that owns the two argument children and the two cached child types. All
         * execution is forwarded to the specialization_ chain, which reads these fields back
         * through its root reference.
         */
        @GeneratedBy(BasicObjectNodes.ReferenceEqualNode.class)
        public static final class ReferenceEqualNodeGen extends BasicObjectNodes.ReferenceEqualNode implements SpecializedNode {

            /**
             * Takes the first two array entries as children and leaves a child null when the array
             * is shorter or null.
             */
            private ReferenceEqualNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // The chain starts as a lone uninitialized node. The first execution asks
                // createNext for a variant that matches the actual values, and the chain is
                // rebuilt to start with that variant.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                // Goes through the chain's executeVoid, which runs execute and drops the result,
                // so child evaluation and the comparison still take place.
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                // Boxed entry. The chain head decides whether to unbox, compare or forward the
                // values.
                return this.specialization_.execute(frameValue);
            }

            @Child private BaseNode_ specialization_;
            @Child private org.jruby.truffle.language.RubyNode arguments0_;
            @Child private org.jruby.truffle.language.RubyNode arguments1_;
            /**
             * The primitive type that child 0 produced on its first evaluation, or Object.class
             * once it produced a non-primitive or a mismatching value. Null means
             * executeArguments0_ has not evaluated the child yet.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            /**
             * Same cache as arguments0Type_, kept for the second child. The two caches change
             * independently, so a run with an int on the left and a boolean on the right records
             * int.class and boolean.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                // The cost depends on the current head: the uninitialized node, a single
                // specialization and the polymorphic node each report their own kind.
                return this.specialization_.getNodeCost();
            }

            /**
             * Entry point for callers that already hold both values. It enters the chain through
             * executeBoolean1, which skips child evaluation and tests the values against each
             * specialization's type checks in chain order.
             */
            @Override
            public boolean executeReferenceEqual(Object arguments0Value, Object arguments1Value) {
                return this.specialization_.executeBoolean1(arguments0Value, arguments1Value);
            }

            @Override
            public boolean executeBoolean(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                // Typed entry used when the children still have to be evaluated. The head's
                // executeBoolean0 may ask the children for primitives directly instead of boxing
                // their results.
                return this.specialization_.executeBoolean0(frameValue);
            }

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                // Exposes the chain head so the specialization framework can inspect and rewrite
                // it.
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After the inherited deep copy, updateRoot points the copied chain's root fields
                // at the copy. Without this step, the copy's specializations would keep evaluating
                // the original node's children and type caches.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Placeholder at the end of the chain. It handles values that no installed
             * specialization accepted by asking createNext for a new variant.
             */
            @GeneratedBy(BasicObjectNodes.ReferenceEqualNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ReferenceEqualNodeFactory.ReferenceEqualNodeGen root) {
                    // Using Integer.MAX_VALUE as the index sorts this node after every real
                    // specialization. Those use indices 1 to 8, and the polymorphic node uses 0.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean1(Object arguments0Value, Object arguments1Value) {
                    // Passes a null frame because the values are already evaluated. The cast
                    // unboxes whatever result the newly chosen specialization returned for these
                    // values.
                    return (boolean) uninitialized(null, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ReferenceEqualNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head node used once more than one specialization is active. It has no comparison
             * logic of its own and forwards each call to the first specialization behind it.
             */
            @GeneratedBy(BasicObjectNodes.ReferenceEqualNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ReferenceEqualNodeFactory.ReferenceEqualNodeGen root) {
                    // Index 0 keeps this node ahead of all specializations when the chain is
                    // ordered.
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The inherited merge adds the new specialization, and polymorphicMerge then
                    // keeps this node at the head of the resulting chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public boolean executeBoolean0(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    // Evaluates both children through the type-caching helpers. Even in the
                    // polymorphic state, a child that keeps yielding ints is therefore run with
                    // executeInteger and boxed only here.
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return this.getNext().executeBoolean1(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean1(Object arguments0Value, Object arguments1Value) {
                    // Forwards boxed values unchanged; the specializations behind this node do all
                    // the type tests.
                    return this.getNext().executeBoolean1(arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ReferenceEqualNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for two booleans, index 1. Its test is the first one that createNext
             * tries.
             */
            @GeneratedBy(methodName = "equal(boolean, boolean)", value = BasicObjectNodes.ReferenceEqualNode.class)
            private static final class Equal0Node_ extends BaseNode_ {

                Equal0Node_(ReferenceEqualNodeFactory.ReferenceEqualNodeGen root) {
                    // Index 1 places this boolean variant first among the comparisons when the
                    // chain is ordered.
                    super(root, 1);
                }

                @Override
                public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    // Overrides the generic path so that execute reuses the unboxed boolean route
                    // instead of boxing both children first.
                    return executeBoolean0(frameValue);
                }

                @Override
                public boolean executeBoolean0(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    boolean arguments0Value_;
                    try {
                        // Asks child 0 for a primitive boolean. If it yields another type, the
                        // catch block takes over with the unexpected value.
                        arguments0Value_ = this.root.arguments0_.executeBoolean(frameValue);
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        // Child 1 has not run yet, so it is evaluated here before delegating. This
                        // keeps each child evaluated exactly once per call, even when the pair
                        // falls through to the next specialization.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeBoolean1(ex.getResult(), arguments1Value);
                    }
                    boolean arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeBoolean(frameValue);
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        // Child 0 already produced a boolean, so its value is reboxed and passed
                        // on with the unexpected second value; for (true, 5), the next node
                        // receives Boolean.TRUE and 5.
                        return this.getNext().executeBoolean1(arguments0Value_, ex.getResult());
                    }
                    // Reached only when both children produced booleans, so the inherited boolean
                    // overload of equal decides the result.
                    return this.root.equal(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean1(Object arguments0Value, Object arguments1Value) {
                    // Boxed entry that checks both values with instanceof Boolean. A pair such as
                    // (false, false) is unboxed and compared, while (false, 0) goes on down the
                    // chain.
                    if (arguments0Value instanceof Boolean && arguments1Value instanceof Boolean) {
                        boolean arguments0Value_ = (boolean) arguments0Value;
                        boolean arguments1Value_ = (boolean) arguments1Value;
                        return this.root.equal(arguments0Value_, arguments1Value_);
                    } else {
                        return this.getNext().executeBoolean1(arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(ReferenceEqualNodeGen root) {
                    return new Equal0Node_(root);
                }

            }

            /**
             * Specialization for two values accepted as implicit ints. For each argument it
             * records which source class was converted, so later calls can repeat the same
             * conversion.
             */
            @GeneratedBy(methodName = "equal(int, int)", value = BasicObjectNodes.ReferenceEqualNode.class)
            private static final class Equal1Node_ extends BaseNode_ {

                /**
                 * Source class recorded by getImplicitIntegerClass from the first values.
                 * executeBoolean0 uses it to choose between asking the child for an int directly
                 * and converting a generic value.
                 */
                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Equal1Node_(ReferenceEqualNodeFactory.ReferenceEqualNodeGen root, Object arguments0Value, Object arguments1Value) {
                    // Index 2 orders this int comparison after the boolean variant and before the
                    // long, double and object variants.
                    super(root, 2);
                    this.arguments0ImplicitType = org.jruby.truffle.language.RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = org.jruby.truffle.language.RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    return executeBoolean0(frameValue);
                }

                @Override
                public boolean executeBoolean0(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // If child 0 first produced a plain int, the child is asked for an int.
                        // Otherwise its generic value goes through expectImplicitInteger with the
                        // recorded class, which reports a mismatch with UnexpectedResultException.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = org.jruby.truffle.language.RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        // As in the boolean variant, child 1 still runs before delegating, so
                        // neither child is skipped or run twice.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeBoolean1(ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = org.jruby.truffle.language.RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        // Child 0 is already an int here; it is boxed back and sent along with the
                        // value that failed the conversion.
                        return this.getNext().executeBoolean1(arguments0Value_, ex.getResult());
                    }
                    // Both values are now ints produced by the conversions recorded at creation,
                    // so the int overload of equal compares them.
                    return this.root.equal(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean1(Object arguments0Value, Object arguments1Value) {
                    // Accepts a boxed pair only when each value matches its own recorded implicit
                    // class. A value whose class differs from the one seen at creation is passed
                    // on, even if some other conversion could accept it.
                    if (org.jruby.truffle.language.RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType) && org.jruby.truffle.language.RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        int arguments0Value_ = org.jruby.truffle.language.RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        int arguments1Value_ = org.jruby.truffle.language.RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return this.root.equal(arguments0Value_, arguments1Value_);
                    } else {
                        return this.getNext().executeBoolean1(arguments0Value, arguments1Value);
                    }
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    // Two Equal1 nodes count as the same specialization only when both recorded
                    // source classes match. Values that arrive with different source classes
                    // therefore get a separate node in the chain instead of being merged into this
                    // one.
                    if (super.isSame(other)) {
                        Equal1Node_ that = (Equal1Node_) other;
                        return this.arguments0ImplicitType == that.arguments0ImplicitType && this.arguments1ImplicitType == that.arguments1ImplicitType;
                    }
                    return false;
                }

                static BaseNode_ create(ReferenceEqualNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Equal1Node_(root, arguments0Value, arguments1Value);
                }

            }

            /**
             * Specialization for two values accepted as implicit longs, index 3. createNext offers
             * it only after the boolean and int tests have rejected the values.
             */
            @GeneratedBy(methodName = "equal(long, long)", value = BasicObjectNodes.ReferenceEqualNode.class)
            private static final class Equal2Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Equal2Node_(ReferenceEqualNodeFactory.ReferenceEqualNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 3);
                    // Records how each argument reached long, which decides below whether the
                    // child is asked for a long, asked for an int and widened, or converted
                    // generically.
                    this.arguments0ImplicitType = org.jruby.truffle.language.RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = org.jruby.truffle.language.RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    return executeBoolean0(frameValue);
                }

                @Override
                public boolean executeBoolean0(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // Three ways to obtain a long, chosen by the recorded class. A long child
                        // is asked for a long; an int child is asked for an int and widened with
                        // promoteToLong (an int 7 becomes 7L); any other recorded class goes
                        // through expectImplicitLong on the generic value.
                        if (this.arguments0ImplicitType == long.class) {
                            arguments0Value_ = this.root.arguments0_.executeLong(frameValue);
                        } else if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = RubyTypes.promoteToLong(this.root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = org.jruby.truffle.language.RubyTypesGen.expectImplicitLong(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        // The right child is still evaluated once before both values go down the
                        // chain, matching the boolean and int variants.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeBoolean1(ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == long.class) {
                            arguments1Value_ = this.root.arguments1_.executeLong(frameValue);
                        } else if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = RubyTypes.promoteToLong(this.root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = org.jruby.truffle.language.RubyTypesGen.expectImplicitLong(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        // Child 0 was already widened to long, so the long is boxed and sent along
                        // with the mismatching second value.
                        return this.getNext().executeBoolean1(arguments0Value_, ex.getResult());
                    }
                    // The long overload of equal compares the two values, whether they were
                    // widened or were longs to begin with.
                    return this.root.equal(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean1(Object arguments0Value, Object arguments1Value) {
                    // Boxed entry with the same rule as the int variant: each value must match the
                    // implicit class recorded for its own position.
                    if (org.jruby.truffle.language.RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType) && org.jruby.truffle.language.RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                        long arguments0Value_ = org.jruby.truffle.language.RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        long arguments1Value_ = org.jruby.truffle.language.RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                        return this.root.equal(arguments0Value_, arguments1Value_);
                    } else {
                        return this.getNext().executeBoolean1(arguments0Value, arguments1Value);
                    }
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    // Same identity rule as Equal1Node_: equal only when both recorded classes
                    // match.
                    if (super.isSame(other)) {
                        Equal2Node_ that = (Equal2Node_) other;
                        return this.arguments0ImplicitType == that.arguments0ImplicitType && this.arguments1ImplicitType == that.arguments1ImplicitType;
                    }
                    return false;
                }

                static BaseNode_ create(ReferenceEqualNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Equal2Node_(root, arguments0Value, arguments1Value);
                }

            }

            /**
             * Specialization for two values accepted as implicit doubles, index 4. It is tried
             * after the long test in createNext.
             */
            @GeneratedBy(methodName = "equal(double, double)", value = BasicObjectNodes.ReferenceEqualNode.class)
            private static final class Equal3Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Equal3Node_(ReferenceEqualNodeFactory.ReferenceEqualNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 4);
                    // Source classes are recorded by getImplicitDoubleClass and later guide how
                    // each child is read.
                    this.arguments0ImplicitType = org.jruby.truffle.language.RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                    this.arguments1ImplicitType = org.jruby.truffle.language.RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    return executeBoolean0(frameValue);
                }

                @Override
                public boolean executeBoolean0(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        // A double child is asked for a double directly. Every other recorded
                        // class goes through expectImplicitDouble on the generically evaluated
                        // value, since this variant has no int- or long-specific branch.
                        if (this.arguments0ImplicitType == double.class) {
                            arguments0Value_ = this.root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = org.jruby.truffle.language.RubyTypesGen.expectImplicitDouble(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        // Keeps the once-per-child evaluation rule before the pair is forwarded.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeBoolean1(ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == double.class) {
                            arguments1Value_ = this.root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = org.jruby.truffle.language.RubyTypesGen.expectImplicitDouble(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        return this.getNext().executeBoolean1(arguments0Value_, ex.getResult());
                    }
                    // Both values are doubles here, so the double overload of equal compares them.
                    return this.root.equal(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean1(Object arguments0Value, Object arguments1Value) {
                    // Boxed entry: both values must match their recorded implicit double classes,
                    // otherwise the pair continues down the chain.
                    if (org.jruby.truffle.language.RubyTypesGen.isImplicitDouble(arguments0Value, this.arguments0ImplicitType) && org.jruby.truffle.language.RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType)) {
                        double arguments0Value_ = org.jruby.truffle.language.RubyTypesGen.asImplicitDouble(arguments0Value, this.arguments0ImplicitType);
                        double arguments1Value_ = org.jruby.truffle.language.RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                        return this.root.equal(arguments0Value_, arguments1Value_);
                    } else {
                        return this.getNext().executeBoolean1(arguments0Value, arguments1Value);
                    }
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    // Matches another Equal3 node only when both recorded classes are the same, so
                    // differently sourced doubles get their own node.
                    if (super.isSame(other)) {
                        Equal3Node_ that = (Equal3Node_) other;
                        return this.arguments0ImplicitType == that.arguments0ImplicitType && this.arguments1ImplicitType == that.arguments1ImplicitType;
                    }
                    return false;
                }

                static BaseNode_ create(ReferenceEqualNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Equal3Node_(root, arguments0Value, arguments1Value);
                }

            }

            /**
             * Specialization for two DynamicObject values, index 5. Both children are asked for a
             * DynamicObject directly, and since it records no classes it keeps the inherited
             * isSame.
             */
            @GeneratedBy(methodName = "equal(DynamicObject, DynamicObject)", value = BasicObjectNodes.ReferenceEqualNode.class)
            private static final class Equal4Node_ extends BaseNode_ {

                Equal4Node_(ReferenceEqualNodeFactory.ReferenceEqualNodeGen root) {
                    super(root, 5);
                }

                @Override
                public boolean executeBoolean0(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // A child that yields a non-DynamicObject raises
                        // UnexpectedResultException, and the unexpected value is handed down the
                        // chain.
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        // Evaluates the right child before forwarding, so it is not skipped when
                        // the left value fails.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeBoolean1(ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        return this.getNext().executeBoolean1(arguments0Value_, ex.getResult());
                    }
                    // Both values are DynamicObjects, so the DynamicObject overload of equal
                    // compares them.
                    return this.root.equal(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean1(Object arguments0Value, Object arguments1Value) {
                    // Boxed entry: only a pair of DynamicObjects is compared here. A pair with any
                    // other value on either side goes to the next node.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        return this.root.equal(arguments0Value_, arguments1Value_);
                    } else {
                        return this.getNext().executeBoolean1(arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(ReferenceEqualNodeGen root) {
                    return new Equal4Node_(root);
                }

            }

            /**
             * Specialization for two non-DynamicObject values of different classes where at least
             * one passes isNotIntLong. It evaluates both children generically and re-checks the
             * full guard on every call.
             */
            @GeneratedBy(methodName = "equalIncompatiblePrimitiveTypes(Object, Object)", value = BasicObjectNodes.ReferenceEqualNode.class)
            private static final class EqualIncompatiblePrimitiveTypesNode_ extends BaseNode_ {

                EqualIncompatiblePrimitiveTypesNode_(ReferenceEqualNodeFactory.ReferenceEqualNodeGen root) {
                    // Index 6 places this mixed-type case after all same-kind comparisons and
                    // before the variants with one DynamicObject side.
                    super(root, 6);
                }

                @Override
                public boolean executeBoolean0(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    // The guard is checked after both children have run, and if it fails the
                    // already evaluated values are handed on, so no child runs twice. All four
                    // conditions must hold; for example, two values of the same class fail
                    // notSameClass and go to the next node.
                    if (this.root.isNotDynamicObject(arguments0Value_) && this.root.isNotDynamicObject(arguments1Value_) && this.root.notSameClass(arguments0Value_, arguments1Value_) && (this.root.isNotIntLong(arguments0Value_) || this.root.isNotIntLong(arguments1Value_))) {
                        return this.root.equalIncompatiblePrimitiveTypes(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeBoolean1(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean1(Object arguments0Value, Object arguments1Value) {
                    // Boxed entry with the same four-part guard as executeBoolean0, applied to
                    // values supplied by the caller.
                    if (this.root.isNotDynamicObject(arguments0Value) && this.root.isNotDynamicObject(arguments1Value) && this.root.notSameClass(arguments0Value, arguments1Value) && (this.root.isNotIntLong(arguments0Value) || this.root.isNotIntLong(arguments1Value))) {
                        return this.root.equalIncompatiblePrimitiveTypes(arguments0Value, arguments1Value);
                    }
                    return this.getNext().executeBoolean1(arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ReferenceEqualNodeGen root) {
                    return new EqualIncompatiblePrimitiveTypesNode_(root);
                }

            }

            /**
             * Specialization for a non-DynamicObject value on the left and a DynamicObject on the
             * right, index 7.
             */
            @GeneratedBy(methodName = "equal(Object, DynamicObject)", value = BasicObjectNodes.ReferenceEqualNode.class)
            private static final class Equal5Node_ extends BaseNode_ {

                Equal5Node_(ReferenceEqualNodeFactory.ReferenceEqualNodeGen root) {
                    super(root, 7);
                }

                @Override
                public boolean executeBoolean0(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    // The left child is evaluated generically through its type cache, while the
                    // right child is asked for a DynamicObject directly. The left-side guard can
                    // only be checked once both values exist.
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        // The left value was already evaluated, so only the unexpected right value
                        // needs to be forwarded alongside it.
                        return this.getNext().executeBoolean1(arguments0Value_, ex.getResult());
                    }
                    // A DynamicObject on the left does not belong to this variant even though the
                    // right side matched, so such pairs continue down the chain.
                    if (this.root.isNotDynamicObject(arguments0Value_)) {
                        return this.root.equal(arguments0Value_, arguments1Value_);
                    } else {
                        return this.getNext().executeBoolean1(arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public boolean executeBoolean1(Object arguments0Value, Object arguments1Value) {
                    // Tests the right value's class first and the left-side guard second. If
                    // either fails, both values are passed on unchanged.
                    if (arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (this.root.isNotDynamicObject(arguments0Value)) {
                            return this.root.equal(arguments0Value, arguments1Value_);
                        }
                    }
                    return this.getNext().executeBoolean1(arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ReferenceEqualNodeGen root) {
                    return new Equal5Node_(root);
                }

            }

            /**
             * Mirror of Equal5Node_: a DynamicObject on the left and a non-DynamicObject on the
             * right, index 8, the last comparison in the chain order.
             */
            @GeneratedBy(methodName = "equal(DynamicObject, Object)", value = BasicObjectNodes.ReferenceEqualNode.class)
            private static final class Equal6Node_ extends BaseNode_ {

                Equal6Node_(ReferenceEqualNodeFactory.ReferenceEqualNodeGen root) {
                    super(root, 8);
                }

                @Override
                public boolean executeBoolean0(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Asks the left child for a DynamicObject. If that fails, the right child
                        // is still evaluated once before both values move on.
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeBoolean1(ex.getResult(), arguments1Value);
                    }
                    // The right child is run generically through its type cache because this
                    // variant accepts any value there that is not a DynamicObject.
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    if (this.root.isNotDynamicObject(arguments1Value_)) {
                        return this.root.equal(arguments0Value_, arguments1Value_);
                    } else {
                        return this.getNext().executeBoolean1(arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public boolean executeBoolean1(Object arguments0Value, Object arguments1Value) {
                    // Boxed entry: checks the left value's class, then the right-side guard, and
                    // forwards the pair unchanged if either fails.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (this.root.isNotDynamicObject(arguments1Value)) {
                            return this.root.equal(arguments0Value_, arguments1Value);
                        }
                    }
                    return this.getNext().executeBoolean1(arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ReferenceEqualNodeGen root) {
                    return new Equal6Node_(root);
                }

            }

            /**
             * Common base of every ReferenceEqual chain node. It holds the root reference,
             * evaluates children with the type caches, and decides in createNext which
             * specialization a pair of values needs.
             */
            @GeneratedBy(BasicObjectNodes.ReferenceEqualNode.class)
            private static abstract class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                /**
                 * Back reference to the owning ReferenceEqualNodeGen, through which chain nodes
                 * reach the children and the type caches. It is compilation-final because it
                 * changes only when setRoot rebinds a copied chain.
                 */
                @com.oracle.truffle.api.CompilerDirectives.CompilationFinal protected ReferenceEqualNodeFactory.ReferenceEqualNodeGen root;

                BaseNode_(ReferenceEqualNodeFactory.ReferenceEqualNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called when a chain is rebound to a new root, for example after deepCopy. The
                 * cast requires the new root to be a ReferenceEqualNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (ReferenceEqualNodeFactory.ReferenceEqualNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Reports the root's two children, in argument order, as the inputs of this
                    // specialization.
                    return new Node[]{this.root.arguments0_, this.root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Framework entry with already evaluated values. The frame is dropped because
                    // no ReferenceEqual variant uses it.
                    return executeBoolean1(arguments0Value, arguments1Value);
                }

                /**
                 * Boxed dispatch that every chain node implements: handle the pair if the node's
                 * type checks pass, otherwise forward it to getNext().
                 */
                public abstract boolean executeBoolean1(Object arguments0Value, Object arguments1Value);

                /**
                 * Default generic path: evaluate both children through the type caches, then
                 * dispatch the boxed values. Specializations override it when they can avoid
                 * boxing.
                 */
                public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return executeBoolean1(arguments0Value_, arguments1Value_);
                }

                public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean0(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    // Default typed path for nodes without a primitive override. The cast holds
                    // because every executeBoolean1 implementation here returns a boolean.
                    return (boolean) execute(frameValue);
                }

                @Override
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Boolean && arguments1Value instanceof Boolean) {
                        return Equal0Node_.create(this.root);
                    } else if (org.jruby.truffle.language.RubyTypesGen.isImplicitInteger(arguments0Value) && org.jruby.truffle.language.RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return Equal1Node_.create(this.root, arguments0Value, arguments1Value);
                    } else if (org.jruby.truffle.language.RubyTypesGen.isImplicitLong(arguments0Value) && org.jruby.truffle.language.RubyTypesGen.isImplicitLong(arguments1Value)) {
                        return Equal2Node_.create(this.root, arguments0Value, arguments1Value);
                    } else if (org.jruby.truffle.language.RubyTypesGen.isImplicitDouble(arguments0Value) && org.jruby.truffle.language.RubyTypesGen.isImplicitDouble(arguments1Value)) {
                        return Equal3Node_.create(this.root, arguments0Value, arguments1Value);
                    } else if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        return Equal4Node_.create(this.root);
                    } else if (this.root.isNotDynamicObject(arguments0Value) && this.root.isNotDynamicObject(arguments1Value) && this.root.notSameClass(arguments0Value, arguments1Value) && (this.root.isNotIntLong(arguments0Value) || this.root.isNotIntLong(arguments1Value))) {
                        return EqualIncompatiblePrimitiveTypesNode_.create(this.root);
                    } else if (arguments1Value instanceof DynamicObject && this.root.isNotDynamicObject(arguments0Value)) {
                        return Equal5Node_.create(this.root);
                    } else if (arguments0Value instanceof DynamicObject && this.root.isNotDynamicObject(arguments1Value)) {
                        return Equal6Node_.create(this.root);
                    }
                    // Null tells the caller that no variant accepts the pair. This chain defines
                    // no createFallback, so there is no catch-all comparison.
                    return null;
                }

                @Override
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    // Supplies the head node used once more than one specialization is active.
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    // Typed view of the inherited next link, used for every delegation down the
                    // chain.
                    return (BaseNode_) this.next;
                }

                /**
                 * Evaluates child 0 using the primitive type it produced before. While
                 * arguments0Type_ is boolean, double, int or long, the child is asked for that
                 * primitive and the result is boxed on return; with Object.class it falls back to
                 * generic execute.
                 */
                protected final Object executeArguments0_(com.oracle.truffle.api.frame.Frame frameValue) {
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if (arguments0Type_ == boolean.class) {
                            return this.root.arguments0_.executeBoolean((com.oracle.truffle.api.frame.VirtualFrame) frameValue);
                        } else if (arguments0Type_ == double.class) {
                            return this.root.arguments0_.executeDouble((com.oracle.truffle.api.frame.VirtualFrame) frameValue);
                        } else if (arguments0Type_ == int.class) {
                            return this.root.arguments0_.executeInteger((com.oracle.truffle.api.frame.VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return this.root.arguments0_.executeLong((com.oracle.truffle.api.frame.VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // On the first evaluation the type to specialize on is not known, so
                            // execution leaves compiled code and runs the child generically.
                            com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments0_.execute((com.oracle.truffle.api.frame.VirtualFrame) frameValue);
                                // Maps the first value's boxed class to the primitive it will be
                                // requested as from then on; any other class, including
                                // DynamicObject, maps to Object.class.
                                if (_value instanceof Boolean) {
                                    _type = boolean.class;
                                } else if (_value instanceof Double) {
                                    _type = double.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Recorded in a finally block so the cache is set even when
                                // execute throws; in that case _type stays Object.class. For a
                                // first value of Integer 7 it becomes int.class, and later calls
                                // use executeInteger.
                                this.root.arguments0Type_ = _type;
                            }
                        } else {
                            return this.root.arguments0_.execute((com.oracle.truffle.api.frame.VirtualFrame) frameValue);
                        }
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        // A child that stops producing its recorded primitive, such as an int
                        // child now yielding a long, is switched to Object.class for good, and its
                        // actual value is returned unchanged.
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same caching scheme as executeArguments0_, applied to child 1 and its own
                 * arguments1Type_ field.
                 */
                protected final Object executeArguments1_(com.oracle.truffle.api.frame.Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == boolean.class) {
                            return this.root.arguments1_.executeBoolean((com.oracle.truffle.api.frame.VirtualFrame) frameValue);
                        } else if (arguments1Type_ == double.class) {
                            return this.root.arguments1_.executeDouble((com.oracle.truffle.api.frame.VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((com.oracle.truffle.api.frame.VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return this.root.arguments1_.executeLong((com.oracle.truffle.api.frame.VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute((com.oracle.truffle.api.frame.VirtualFrame) frameValue);
                                if (_value instanceof Boolean) {
                                    _type = boolean.class;
                                } else if (_value instanceof Double) {
                                    _type = double.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments1Type_ = _type;
                            }
                        } else {
                            return this.root.arguments1_.execute((com.oracle.truffle.api.frame.VirtualFrame) frameValue);
                        }
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        // Degrades only the second child's cache; the first child's recorded type
                        // is left as it was.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
        }
    }

    /**
     * Creates InitializeNode instances. Its empty execution signature means the node evaluates no
     * children.
     */
    @GeneratedBy(BasicObjectNodes.InitializeNode.class)
    public static final class InitializeNodeFactory implements NodeFactory<BasicObjectNodes.InitializeNode> {

        private static InitializeNodeFactory initializeNodeFactoryInstance;

        private InitializeNodeFactory() {
        }

        @Override
        public Class<BasicObjectNodes.InitializeNode> getNodeClass() {
            return BasicObjectNodes.InitializeNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // An empty list, because the node runs no argument nodes at all.
            return Arrays.asList();
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(org.jruby.truffle.language.RubyNode[].class));
        }

        @Override
        public BasicObjectNodes.InitializeNode createNode(Object... arguments) {
            // The usual single-array check still applies, so the factory can be driven through the
            // same createNode call as its siblings.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BasicObjectNodes.InitializeNode> getInstance() {
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static BasicObjectNodes.InitializeNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new InitializeNodeFactory.InitializeNodeGen(arguments);
        }

        /**
         * Concrete InitializeNode that keeps nothing from the argument array it receives and calls
         * the inherited initialize method on each execution.
         */
        @GeneratedBy(BasicObjectNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends BasicObjectNodes.InitializeNode {

            /**
             * The array is accepted so the create signature matches the other factories, but no
             * child nodes are adopted from it.
             */
            private InitializeNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
            }

            @Override
            public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                execute(frameValue);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                // One fixed path, since there are no children or variants.
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                // Returns the result of initialize directly; there is no typed entry point that
                // would unbox it.
                return initialize();
            }
        }
    }

    /**
     * Creates InstanceEvalNode instances that choose between four instanceEval variants depending
     * on which of the five arguments are strings, an implicit int, a block or NotProvided.
     */
    @GeneratedBy(BasicObjectNodes.InstanceEvalNode.class)
    public static final class InstanceEvalNodeFactory implements NodeFactory<BasicObjectNodes.InstanceEvalNode> {

        private static InstanceEvalNodeFactory instanceEvalNodeFactoryInstance;

        private InstanceEvalNodeFactory() {
        }

        @Override
        public Class<BasicObjectNodes.InstanceEvalNode> getNodeClass() {
            return BasicObjectNodes.InstanceEvalNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Five children, arguments0_ through arguments4_, evaluated in that order.
            return Arrays.asList(org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(org.jruby.truffle.language.RubyNode[].class));
        }

        @Override
        public BasicObjectNodes.InstanceEvalNode createNode(Object... arguments) {
            // One RubyNode[] or null is accepted; anything else throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BasicObjectNodes.InstanceEvalNode> getInstance() {
            if (instanceEvalNodeFactoryInstance == null) {
                instanceEvalNodeFactoryInstance = new InstanceEvalNodeFactory();
            }
            return instanceEvalNodeFactoryInstance;
        }

        public static BasicObjectNodes.InstanceEvalNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new InstanceEvalNodeFactory.InstanceEvalNodeGen(arguments);
        }

        /**
         * Root node owning the five children and a single type cache for child 3. Execution is
         * forwarded to the specialization chain, whose variants receive the frame because
         * instanceEval takes one.
         */
        @GeneratedBy(BasicObjectNodes.InstanceEvalNode.class)
        public static final class InstanceEvalNodeGen extends BasicObjectNodes.InstanceEvalNode implements SpecializedNode {

            /**
             * Copies up to five array entries into the child fields and leaves trailing children
             * null when the array is shorter or null.
             */
            private InstanceEvalNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.arguments4_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
                // The chain starts uninitialized, and the first call selects a variant from the
                // five evaluated values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Child private BaseNode_ specialization_;
            @Child private org.jruby.truffle.language.RubyNode arguments0_;
            @Child private org.jruby.truffle.language.RubyNode arguments1_;
            @Child private org.jruby.truffle.language.RubyNode arguments2_;
            @Child private org.jruby.truffle.language.RubyNode arguments3_;
            @Child private org.jruby.truffle.language.RubyNode arguments4_;
            /**
             * Child 3 is the only child given a type cache because it is the only argument a
             * variant reads as a primitive int. The other children are run generically or
             * requested as DynamicObject or NotProvided.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                // Cost follows the current chain head.
                return this.specialization_.getNodeCost();
            }

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Rebinds the copied chain's root references to the copy, so the copy evaluates
                // its own five children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Placeholder at the end of the InstanceEval chain that asks createNext for a variant
             * whenever no installed one accepted the values.
             */
            @GeneratedBy(BasicObjectNodes.InstanceEvalNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InstanceEvalNodeFactory.InstanceEvalNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Unlike the ReferenceEqual placeholder, it forwards the real frame, because
                    // the chosen instanceEval variants take a VirtualFrame.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(InstanceEvalNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head node once several InstanceEval variants are active. It forwards each call to
             * the first variant behind it.
             */
            @GeneratedBy(BasicObjectNodes.InstanceEvalNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InstanceEvalNodeFactory.InstanceEvalNodeGen root) {
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // The inherited merge inserts the new variant, and polymorphicMerge keeps this
                    // node at the head of the chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                }

                @Override
                public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Forwards the frame and all five values unchanged; the variants behind this
                    // node do the type tests.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(InstanceEvalNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Variant for a string source, a string file name, an implicit-int line number and no
             * block. It owns the IndirectCallNode used by instanceEval on each call it handles.
             */
            @GeneratedBy(methodName = "instanceEval(VirtualFrame, Object, DynamicObject, DynamicObject, int, NotProvided, IndirectCallNode)", value = BasicObjectNodes.InstanceEvalNode.class)
            private static final class InstanceEval0Node_ extends BaseNode_ {

                /**
                 * Class recorded from the first line argument and compared in isSame, so line
                 * values that arrive from different source classes get separate nodes.
                 */
                private final Class<?> arguments3ImplicitType;
                /**
                 * Call node created in createNext for this variant and passed to instanceEval on
                 * every call it handles.
                 */
                @Child private com.oracle.truffle.api.nodes.IndirectCallNode callNode;

                InstanceEval0Node_(InstanceEvalNodeFactory.InstanceEvalNodeGen root, Object arguments3Value, com.oracle.truffle.api.nodes.IndirectCallNode callNode) {
                    super(root, 1);
                    this.arguments3ImplicitType = org.jruby.truffle.language.RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.callNode = callNode;
                }

                @Override
                public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    // The receiver is never type-checked, so it is run generically and first.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    DynamicObject arguments1Value_;
                    try {
                        // Asks the source child for a DynamicObject. The string check comes later,
                        // once all five values are available.
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        // If the source is not a DynamicObject, the remaining three children are
                        // still evaluated in order before the values are handed on, so no argument
                        // expression is skipped or repeated.
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.root.arguments4_.execute(frameValue);
                        return this.getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeDynamicObject(frameValue);
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        // Same rule for a failed file-name value: children 3 and 4 still run
                        // before forwarding.
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.root.arguments4_.execute(frameValue);
                        return this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value);
                    }
                    int arguments3Value_;
                    try {
                        // If the line value first arrived as a plain int, the child is asked for
                        // an int. Otherwise the generic value is converted with
                        // expectImplicitInteger using the recorded class.
                        if (this.arguments3ImplicitType == int.class) {
                            arguments3Value_ = this.root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = this.executeArguments3_(frameValue);
                            arguments3Value_ = org.jruby.truffle.language.RubyTypesGen.expectImplicitInteger(arguments3Value__, this.arguments3ImplicitType);
                        }
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        // Only the block child is still unevaluated at this point, so it alone
                        // runs before the values are forwarded.
                        Object arguments4Value = this.root.arguments4_.execute(frameValue);
                        return this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    NotProvided arguments4Value_;
                    try {
                        // The block slot must hold NotProvided for this variant. Any other value,
                        // such as a block object, is handed to the next node together with the
                        // four values already computed.
                        arguments4Value_ = this.root.arguments4_.executeNotProvided(frameValue);
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult());
                    }
                    // The string checks need the evaluated DynamicObjects, so they run last. A
                    // source or file name that is a DynamicObject but not a Ruby string sends all
                    // five values down the chain.
                    if (RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                        return this.root.instanceEval(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, this.callNode);
                    } else {
                        return this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                }

                @Override
                public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Boxed entry that checks the types and the recorded line class first, then
                    // the string guards. Both stages must pass, or all five values go to the next
                    // node.
                    if (arguments1Value instanceof DynamicObject && arguments2Value instanceof DynamicObject && org.jruby.truffle.language.RubyTypesGen.isImplicitInteger(arguments3Value, this.arguments3ImplicitType) && arguments4Value instanceof NotProvided) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        int arguments3Value_ = org.jruby.truffle.language.RubyTypesGen.asImplicitInteger(arguments3Value, this.arguments3ImplicitType);
                        NotProvided arguments4Value_ = (NotProvided) arguments4Value;
                        if (RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                            return this.root.instanceEval(frameValue, arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, this.callNode);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    // Matches another InstanceEval0 node only when the recorded line classes
                    // agree.
                    if (super.isSame(other)) {
                        InstanceEval0Node_ that = (InstanceEval0Node_) other;
                        return this.arguments3ImplicitType == that.arguments3ImplicitType;
                    }
                    return false;
                }

                static BaseNode_ create(InstanceEvalNodeGen root, Object arguments3Value, com.oracle.truffle.api.nodes.IndirectCallNode callNode) {
                    return new InstanceEval0Node_(root, arguments3Value, callNode);
                }

            }

            /**
             * Variant for a string source and string file name with neither a line number nor a
             * block. Like the int-line variant, it holds its own call node.
             */
            @GeneratedBy(methodName = "instanceEval(VirtualFrame, Object, DynamicObject, DynamicObject, NotProvided, NotProvided, IndirectCallNode)", value = BasicObjectNodes.InstanceEvalNode.class)
            private static final class InstanceEval1Node_ extends BaseNode_ {

                @Child private com.oracle.truffle.api.nodes.IndirectCallNode callNode;

                InstanceEval1Node_(InstanceEvalNodeFactory.InstanceEvalNodeGen root, com.oracle.truffle.api.nodes.IndirectCallNode callNode) {
                    super(root, 2);
                    this.callNode = callNode;
                }

                @Override
                public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Checks the two DynamicObject slots and the two NotProvided slots before the
                    // string guard, so a cast never runs on a value of the wrong type.
                    if (arguments1Value instanceof DynamicObject && arguments2Value instanceof DynamicObject && arguments3Value instanceof NotProvided && arguments4Value instanceof NotProvided) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        NotProvided arguments4Value_ = (NotProvided) arguments4Value;
                        // Both the source and the file name must be Ruby strings. If either is
                        // some other DynamicObject, the values are forwarded.
                        if (RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                            return this.root.instanceEval(frameValue, arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, this.callNode);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(InstanceEvalNodeGen root, com.oracle.truffle.api.nodes.IndirectCallNode callNode) {
                    return new InstanceEval1Node_(root, callNode);
                }

            }

            /**
             * Variant for a string source alone, with the file name, line and block all
             * NotProvided.
             */
            @GeneratedBy(methodName = "instanceEval(VirtualFrame, Object, DynamicObject, NotProvided, NotProvided, NotProvided, IndirectCallNode)", value = BasicObjectNodes.InstanceEvalNode.class)
            private static final class InstanceEval2Node_ extends BaseNode_ {

                @Child private com.oracle.truffle.api.nodes.IndirectCallNode callNode;

                InstanceEval2Node_(InstanceEvalNodeFactory.InstanceEvalNodeGen root, com.oracle.truffle.api.nodes.IndirectCallNode callNode) {
                    super(root, 3);
                    this.callNode = callNode;
                }

                @Override
                public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided && arguments3Value instanceof NotProvided && arguments4Value instanceof NotProvided) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        NotProvided arguments4Value_ = (NotProvided) arguments4Value;
                        // Only the source needs the string check here, because the other three
                        // slots were already confirmed as NotProvided.
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return this.root.instanceEval(frameValue, arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, this.callNode);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(InstanceEvalNodeGen root, com.oracle.truffle.api.nodes.IndirectCallNode callNode) {
                    return new InstanceEval2Node_(root, callNode);
                }

            }

            /**
             * Variant for a block with no source, file or line. It needs no call node and passes
             * the block as the last argument to instanceEval.
             */
            @GeneratedBy(methodName = "instanceEval(VirtualFrame, Object, NotProvided, NotProvided, NotProvided, DynamicObject)", value = BasicObjectNodes.InstanceEvalNode.class)
            private static final class InstanceEval3Node_ extends BaseNode_ {

                InstanceEval3Node_(InstanceEvalNodeFactory.InstanceEvalNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // All three string-related slots must be NotProvided and the block must be a
                    // DynamicObject; any other mix goes to the next node.
                    if (arguments1Value instanceof NotProvided && arguments2Value instanceof NotProvided && arguments3Value instanceof NotProvided && arguments4Value instanceof DynamicObject) {
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                        return this.root.instanceEval(frameValue, arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    } else {
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                }

                static BaseNode_ create(InstanceEvalNodeGen root) {
                    return new InstanceEval3Node_(root);
                }

            }

            /**
             * Common base of every InstanceEval chain node. It holds the root reference, evaluates
             * the five children, and decides in createNext which variant the values need.
             */
            @GeneratedBy(BasicObjectNodes.InstanceEvalNode.class)
            private static abstract class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                /**
                 * Back reference to the owning InstanceEvalNodeGen, rebound by setRoot after a
                 * chain is copied.
                 */
                @com.oracle.truffle.api.CompilerDirectives.CompilationFinal protected InstanceEvalNodeFactory.InstanceEvalNodeGen root;

                BaseNode_(InstanceEvalNodeFactory.InstanceEvalNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // The cast requires the new root to be an InstanceEvalNodeGen.
                    this.root = (InstanceEvalNodeFactory.InstanceEvalNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Reports the five children in argument order as this chain's inputs.
                    return new Node[]{this.root.arguments0_, this.root.arguments1_, this.root.arguments2_, this.root.arguments3_, this.root.arguments4_};
                }

                @Override
                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // The framework passes a generic Frame, and it is cast to VirtualFrame because
                    // every execute_ implementation takes one.
                    return execute_((com.oracle.truffle.api.frame.VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                /**
                 * Boxed dispatch that every InstanceEval chain node implements: run the matching
                 * instanceEval overload or forward to getNext().
                 */
                public abstract Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value);

                /**
                 * Generic path for every InstanceEval variant except InstanceEval0Node_, which
                 * overrides it. It runs all five children in order, child 3 through its type
                 * cache, and dispatches the boxed values.
                 */
                public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = this.executeArguments3_(frameValue);
                    Object arguments4Value_ = this.root.arguments4_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // The first three variants all need a DynamicObject source and no block, so
                    // that pair is tested once up front. For example, a string source, a string
                    // file name, a line accepted as an implicit int and NotProvided for the block
                    // produce InstanceEval0Node_.
                    if (arguments1Value instanceof DynamicObject && arguments4Value instanceof NotProvided) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (arguments2Value instanceof DynamicObject) {
                            DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                            if (org.jruby.truffle.language.RubyTypesGen.isImplicitInteger(arguments3Value) && RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                                // Each accepted variant gets a freshly created IndirectCallNode,
                                // so variants active in one polymorphic chain do not share a call
                                // node.
                                com.oracle.truffle.api.nodes.IndirectCallNode callNode1 = com.oracle.truffle.api.nodes.IndirectCallNode.create();
                                return InstanceEval0Node_.create(this.root, arguments3Value, callNode1);
                            } else if (arguments3Value instanceof NotProvided && RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                                com.oracle.truffle.api.nodes.IndirectCallNode callNode2 = com.oracle.truffle.api.nodes.IndirectCallNode.create();
                                return InstanceEval1Node_.create(this.root, callNode2);
                            }
                        }
                        // Also reached when the file argument is a DynamicObject but neither
                        // string-pair test matched; this variant still requires the file and line
                        // to be NotProvided.
                        if (arguments2Value instanceof NotProvided && arguments3Value instanceof NotProvided && RubyGuards.isRubyString(arguments1Value_)) {
                            com.oracle.truffle.api.nodes.IndirectCallNode callNode3 = com.oracle.truffle.api.nodes.IndirectCallNode.create();
                            return InstanceEval2Node_.create(this.root, callNode3);
                        }
                    }
                    // The block-only case is tested last and independently of the first branch,
                    // because it needs the source slot to be NotProvided.
                    if (arguments1Value instanceof NotProvided && arguments2Value instanceof NotProvided && arguments3Value instanceof NotProvided && arguments4Value instanceof DynamicObject) {
                        return InstanceEval3Node_.create(this.root);
                    }
                    // Null means none of the four variants accepts these values. This chain has no
                    // fallback node.
                    return null;
                }

                @Override
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * The type cache for child 3 tracks only int. The first run records int.class for
                 * an Integer value and Object.class for anything else, including NotProvided.
                 */
                protected final Object executeArguments3_(com.oracle.truffle.api.frame.Frame frameValue) {
                    Class<?> arguments3Type_ = this.root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return this.root.arguments3_.executeInteger((com.oracle.truffle.api.frame.VirtualFrame) frameValue);
                        } else if (arguments3Type_ == null) {
                            // The first evaluation leaves compiled code before recording the
                            // observed type.
                            com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments3_.execute((com.oracle.truffle.api.frame.VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Set in finally, so an exception from the child still leaves the
                                // cache at Object.class rather than null.
                                this.root.arguments3Type_ = _type;
                            }
                        } else {
                            return this.root.arguments3_.execute((com.oracle.truffle.api.frame.VirtualFrame) frameValue);
                        }
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        // A child that was once an int and now yields something else is switched
                        // to generic execution for good.
                        this.root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
        }
    }

    /**
     * Creates InstanceExecNode instances over three children: a receiver, an Object[] of arguments
     * and an optional block.
     */
    @GeneratedBy(BasicObjectNodes.InstanceExecNode.class)
    public static final class InstanceExecNodeFactory implements NodeFactory<BasicObjectNodes.InstanceExecNode> {

        private static InstanceExecNodeFactory instanceExecNodeFactoryInstance;

        private InstanceExecNodeFactory() {
        }

        @Override
        public Class<BasicObjectNodes.InstanceExecNode> getNodeClass() {
            return BasicObjectNodes.InstanceExecNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Three children, evaluated in order: receiver, argument array, block.
            return Arrays.asList(org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(org.jruby.truffle.language.RubyNode[].class));
        }

        @Override
        public BasicObjectNodes.InstanceExecNode createNode(Object... arguments) {
            // Same single-array argument check as the other factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BasicObjectNodes.InstanceExecNode> getInstance() {
            if (instanceExecNodeFactoryInstance == null) {
                instanceExecNodeFactoryInstance = new InstanceExecNodeFactory();
            }
            return instanceExecNodeFactoryInstance;
        }

        public static BasicObjectNodes.InstanceExecNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new InstanceExecNodeFactory.InstanceExecNodeGen(arguments);
        }

        /**
         * Root node owning the three children. It keeps no type caches, and all execution goes
         * through its specialization chain.
         */
        @GeneratedBy(BasicObjectNodes.InstanceExecNode.class)
        public static final class InstanceExecNodeGen extends BasicObjectNodes.InstanceExecNode implements SpecializedNode {

            /**
             * Copies up to three entries and leaves missing children null.
             */
            private InstanceExecNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // The chain starts uninitialized and picks a variant on the first call.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Child private BaseNode_ specialization_;
            @Child private org.jruby.truffle.language.RubyNode arguments0_;
            @Child private org.jruby.truffle.language.RubyNode arguments1_;
            @Child private org.jruby.truffle.language.RubyNode arguments2_;

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Placeholder that triggers variant selection through createNext when no installed
             * variant accepts the values.
             */
            @GeneratedBy(BasicObjectNodes.InstanceExecNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InstanceExecNodeFactory.InstanceExecNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Forwards the frame because the block variant of instanceExec needs it.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InstanceExecNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head node once both InstanceExec variants are active; it forwards every call to the
             * first variant behind it.
             */
            @GeneratedBy(BasicObjectNodes.InstanceExecNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InstanceExecNodeFactory.InstanceExecNodeGen root) {
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Keeps this node at the head after the inherited merge adds the new variant.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InstanceExecNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Variant with a block. It requires an Object[] argument list and a DynamicObject
             * block, and passes the frame to instanceExec.
             */
            @GeneratedBy(methodName = "instanceExec(VirtualFrame, Object, Object[], DynamicObject)", value = BasicObjectNodes.InstanceExecNode.class)
            private static final class InstanceExec0Node_ extends BaseNode_ {

                InstanceExec0Node_(InstanceExecNodeFactory.InstanceExecNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Any value that is not an Object[], or a block slot holding something other
                    // than a DynamicObject, sends all three values to the next node.
                    if (arguments1Value instanceof Object[] && arguments2Value instanceof DynamicObject) {
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        return this.root.instanceExec(frameValue, arguments0Value, arguments1Value_, arguments2Value_);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InstanceExecNodeGen root) {
                    return new InstanceExec0Node_(root);
                }

            }

            /**
             * Variant without a block. It uses the same Object[] check but requires NotProvided in
             * the block slot, and it calls the frame-less instanceExec overload.
             */
            @GeneratedBy(methodName = "instanceExec(Object, Object[], NotProvided)", value = BasicObjectNodes.InstanceExecNode.class)
            private static final class InstanceExec1Node_ extends BaseNode_ {

                InstanceExec1Node_(InstanceExecNodeFactory.InstanceExecNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The receiver is passed through without any check, as in the block variant.
                    if (arguments1Value instanceof Object[] && arguments2Value instanceof NotProvided) {
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        return this.root.instanceExec(arguments0Value, arguments1Value_, arguments2Value_);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InstanceExecNodeGen root) {
                    return new InstanceExec1Node_(root);
                }

            }

            /**
             * Common base of the InstanceExec chain nodes. It holds the root reference and maps
             * the three values to one of two variants.
             */
            @GeneratedBy(BasicObjectNodes.InstanceExecNode.class)
            private static abstract class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                /**
                 * Back reference to the owning InstanceExecNodeGen, rebound by setRoot after a
                 * chain copy.
                 */
                @com.oracle.truffle.api.CompilerDirectives.CompilationFinal protected InstanceExecNodeFactory.InstanceExecNodeGen root;

                BaseNode_(InstanceExecNodeFactory.InstanceExecNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InstanceExecNodeFactory.InstanceExecNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Reports the three children in argument order.
                    return new Node[]{this.root.arguments0_, this.root.arguments1_, this.root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Casts the framework's generic Frame to the VirtualFrame that execute_
                    // requires.
                    return execute_((com.oracle.truffle.api.frame.VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * InstanceExec keeps no type caches, so all three children run generically in
                 * order and the boxed values are dispatched.
                 */
                public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Both variants need an Object[] argument list, and the block slot then
                    // decides: (obj, args, a DynamicObject block) gives InstanceExec0Node_ and
                    // (obj, args, NotProvided) gives InstanceExec1Node_. Anything else yields
                    // null.
                    if (arguments1Value instanceof Object[]) {
                        if (arguments2Value instanceof DynamicObject) {
                            return InstanceExec0Node_.create(this.root);
                        } else if (arguments2Value instanceof NotProvided) {
                            return InstanceExec1Node_.create(this.root);
                        }
                    }
                    // No fallback exists for InstanceExec, so null means no variant can handle
                    // these values.
                    return null;
                }

                @Override
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

            }
        }
    }

    /**
     * Creates InstanceVariablesNode instances whose chain separates ordinary objects from nil,
     * symbols, ints, longs and booleans, with a fallback variant for any other value.
     */
    @GeneratedBy(BasicObjectNodes.InstanceVariablesNode.class)
    public static final class InstanceVariablesNodeFactory implements NodeFactory<BasicObjectNodes.InstanceVariablesNode> {

        private static InstanceVariablesNodeFactory instanceVariablesNodeFactoryInstance;

        private InstanceVariablesNodeFactory() {
        }

        @Override
        public Class<BasicObjectNodes.InstanceVariablesNode> getNodeClass() {
            return BasicObjectNodes.InstanceVariablesNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // One child, the receiver whose instance variables are listed.
            return Arrays.asList(org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(org.jruby.truffle.language.RubyNode[].class));
        }

        @Override
        public BasicObjectNodes.InstanceVariablesNode createNode(Object... arguments) {
            // Accepts a single RubyNode[] or null, like the other array-based factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BasicObjectNodes.InstanceVariablesNode> getInstance() {
            if (instanceVariablesNodeFactoryInstance == null) {
                instanceVariablesNodeFactoryInstance = new InstanceVariablesNodeFactory();
            }
            return instanceVariablesNodeFactoryInstance;
        }

        public static BasicObjectNodes.InstanceVariablesNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new InstanceVariablesNodeFactory.InstanceVariablesNodeGen(arguments);
        }

        /**
         * Root node for a one-argument node that returns a DynamicObject. Besides frame-based
         * execution, it offers execute(Object) for callers that already hold the value.
         */
        @GeneratedBy(BasicObjectNodes.InstanceVariablesNode.class)
        public static final class InstanceVariablesNodeGen extends BasicObjectNodes.InstanceVariablesNode implements SpecializedNode {

            private InstanceVariablesNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                // Only the first array entry becomes a child; a null or empty array leaves
                // arguments0_ null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Child private BaseNode_ specialization_;
            @Child private org.jruby.truffle.language.RubyNode arguments0_;
            /**
             * Primitive type the receiver child first produced: boolean, int or long, or
             * Object.class otherwise. Null until the child is first evaluated through
             * executeArguments0_.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public DynamicObject executeDynamicObject(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                // Typed entry: the head's executeDynamicObject0 may ask the child for a primitive
                // directly.
                return this.specialization_.executeDynamicObject0(frameValue);
            }

            @Override
            public DynamicObject execute(Object arguments0Value) {
                // Dispatches an already evaluated value through the chain without running the
                // child.
                return this.specialization_.executeDynamicObject1(arguments0Value);
            }

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Rebinds the copied chain's root references so the copy reads its own child and
                // type cache.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Placeholder at the end of the chain that lets createNext, or the fallback when
             * createNext returns null, decide how to handle a new value.
             */
            @GeneratedBy(BasicObjectNodes.InstanceVariablesNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InstanceVariablesNodeFactory.InstanceVariablesNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject1(Object arguments0Value) {
                    // Passes a null frame because the value is already evaluated. The cast holds
                    // because every variant here returns a DynamicObject.
                    return (DynamicObject) uninitialized(null, arguments0Value);
                }

                static BaseNode_ create(InstanceVariablesNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head node once several InstanceVariables variants are active; it forwards every call
             * to the first variant behind it.
             */
            @GeneratedBy(BasicObjectNodes.InstanceVariablesNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InstanceVariablesNodeFactory.InstanceVariablesNodeGen root) {
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value) {
                    // Keeps this node at the head after the inherited merge inserts a new variant.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject1(Object arguments0Value) {
                    return this.getNext().executeDynamicObject1(arguments0Value);
                }

                static BaseNode_ create(InstanceVariablesNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Variant for DynamicObjects that are neither nil nor a symbol, index 1. Nil and
             * symbol objects are left to their own variants further down the chain.
             */
            @GeneratedBy(methodName = "instanceVariables(DynamicObject)", value = BasicObjectNodes.InstanceVariablesNode.class)
            private static final class InstanceVariables0Node_ extends BaseNode_ {

                InstanceVariables0Node_(InstanceVariablesNodeFactory.InstanceVariablesNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject1(Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Both exclusions are checked on every call, because a DynamicObject that
                        // is nil or a symbol must reach InstanceVariablesNilNode_ or
                        // InstanceVariablesSymbolNode_ instead.
                        if (!this.root.isNil(arguments0Value_) && !RubyGuards.isRubySymbol(arguments0Value_)) {
                            return this.root.instanceVariables(arguments0Value_);
                        }
                    }
                    return this.getNext().executeDynamicObject1(arguments0Value);
                }

                static BaseNode_ create(InstanceVariablesNodeGen root) {
                    return new InstanceVariables0Node_(root);
                }

            }

            /**
             * Variant for a receiver accepted as an implicit int, index 2. It records the source
             * class so later values are converted the same way.
             */
            @GeneratedBy(methodName = "instanceVariables(int)", value = BasicObjectNodes.InstanceVariablesNode.class)
            private static final class InstanceVariables1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                InstanceVariables1Node_(InstanceVariablesNodeFactory.InstanceVariablesNodeGen root, Object arguments0Value) {
                    super(root, 2);
                    // Class recorded from the first receiver value; isSame compares it, so
                    // differently sourced ints get separate nodes.
                    this.arguments0ImplicitType = org.jruby.truffle.language.RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    // Overrides execute so the generic entry also takes the unboxed int path.
                    return executeDynamicObject0(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject0(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // A receiver first seen as a plain int is requested as an int. Otherwise
                        // the generic value is converted with expectImplicitInteger, and a
                        // mismatch surfaces as UnexpectedResultException.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = org.jruby.truffle.language.RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        // There is only one child, so the unexpected value alone goes to the next
                        // node.
                        return this.getNext().executeDynamicObject1(ex.getResult());
                    }
                    return this.root.instanceVariables(arguments0Value_);
                }

                @Override
                public DynamicObject executeDynamicObject1(Object arguments0Value) {
                    // Boxed entry: the value must match the recorded implicit int class, otherwise
                    // it moves on unchanged.
                    if (org.jruby.truffle.language.RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = org.jruby.truffle.language.RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return this.root.instanceVariables(arguments0Value_);
                    } else {
                        return this.getNext().executeDynamicObject1(arguments0Value);
                    }
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    // Two int variants are the same only when their recorded source classes match.
                    if (super.isSame(other)) {
                        InstanceVariables1Node_ that = (InstanceVariables1Node_) other;
                        return this.arguments0ImplicitType == that.arguments0ImplicitType;
                    }
                    return false;
                }

                static BaseNode_ create(InstanceVariablesNodeGen root, Object arguments0Value) {
                    return new InstanceVariables1Node_(root, arguments0Value);
                }

            }

            /**
             * Variant for a receiver accepted as an implicit long, index 3. createNext reaches it
             * only after the int test has rejected the value.
             */
            @GeneratedBy(methodName = "instanceVariables(long)", value = BasicObjectNodes.InstanceVariablesNode.class)
            private static final class InstanceVariables2Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                InstanceVariables2Node_(InstanceVariablesNodeFactory.InstanceVariablesNodeGen root, Object arguments0Value) {
                    super(root, 3);
                    // Records how the first receiver reached long, which decides below whether the
                    // child is read as a long, as an int that gets widened, or generically.
                    this.arguments0ImplicitType = org.jruby.truffle.language.RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    return executeDynamicObject0(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject0(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // A long source is read directly; an int source is read as an int and
                        // widened with promoteToLong (for example 3 becomes 3L); any other class
                        // is converted with expectImplicitLong.
                        if (this.arguments0ImplicitType == long.class) {
                            arguments0Value_ = this.root.arguments0_.executeLong(frameValue);
                        } else if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = RubyTypes.promoteToLong(this.root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = org.jruby.truffle.language.RubyTypesGen.expectImplicitLong(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        // The single unexpected receiver value is handed down the chain.
                        return this.getNext().executeDynamicObject1(ex.getResult());
                    }
                    return this.root.instanceVariables(arguments0Value_);
                }

                @Override
                public DynamicObject executeDynamicObject1(Object arguments0Value) {
                    // Boxed entry: converts only values matching the recorded implicit long class.
                    if (org.jruby.truffle.language.RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = org.jruby.truffle.language.RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return this.root.instanceVariables(arguments0Value_);
                    } else {
                        return this.getNext().executeDynamicObject1(arguments0Value);
                    }
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    // Matches another long variant only when the recorded source classes agree.
                    if (super.isSame(other)) {
                        InstanceVariables2Node_ that = (InstanceVariables2Node_) other;
                        return this.arguments0ImplicitType == that.arguments0ImplicitType;
                    }
                    return false;
                }

                static BaseNode_ create(InstanceVariablesNodeGen root, Object arguments0Value) {
                    return new InstanceVariables2Node_(root, arguments0Value);
                }

            }

            /**
             * Variant for a boolean receiver, index 4. It records no classes, since booleans have
             * only one form.
             */
            @GeneratedBy(methodName = "instanceVariables(boolean)", value = BasicObjectNodes.InstanceVariablesNode.class)
            private static final class InstanceVariables3Node_ extends BaseNode_ {

                InstanceVariables3Node_(InstanceVariablesNodeFactory.InstanceVariablesNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    return executeDynamicObject0(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject0(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    boolean arguments0Value_;
                    try {
                        // Asks the child for a primitive boolean; any other value is forwarded
                        // through the catch block.
                        arguments0Value_ = this.root.arguments0_.executeBoolean(frameValue);
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        return this.getNext().executeDynamicObject1(ex.getResult());
                    }
                    return this.root.instanceVariables(arguments0Value_);
                }

                @Override
                public DynamicObject executeDynamicObject1(Object arguments0Value) {
                    // A boxed Boolean is unboxed and handled here, and any other value moves on.
                    if (arguments0Value instanceof Boolean) {
                        boolean arguments0Value_ = (boolean) arguments0Value;
                        return this.root.instanceVariables(arguments0Value_);
                    } else {
                        return this.getNext().executeDynamicObject1(arguments0Value);
                    }
                }

                static BaseNode_ create(InstanceVariablesNodeGen root) {
                    return new InstanceVariables3Node_(root);
                }

            }

            /**
             * Variant for a nil receiver, index 5. It calls the dedicated instanceVariablesNil
             * method.
             */
            @GeneratedBy(methodName = "instanceVariablesNil(DynamicObject)", value = BasicObjectNodes.InstanceVariablesNode.class)
            private static final class InstanceVariablesNilNode_ extends BaseNode_ {

                InstanceVariablesNilNode_(InstanceVariablesNodeFactory.InstanceVariablesNodeGen root) {
                    super(root, 5);
                }

                @Override
                public DynamicObject executeDynamicObject1(Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Only DynamicObjects that isNil accepts are handled; other DynamicObjects
                        // continue down the chain.
                        if (this.root.isNil(arguments0Value_)) {
                            return this.root.instanceVariablesNil(arguments0Value_);
                        }
                    }
                    return this.getNext().executeDynamicObject1(arguments0Value);
                }

                static BaseNode_ create(InstanceVariablesNodeGen root) {
                    return new InstanceVariablesNilNode_(root);
                }

            }

            /**
             * Variant for a symbol receiver, index 6. It calls instanceVariablesSymbol.
             */
            @GeneratedBy(methodName = "instanceVariablesSymbol(DynamicObject)", value = BasicObjectNodes.InstanceVariablesNode.class)
            private static final class InstanceVariablesSymbolNode_ extends BaseNode_ {

                InstanceVariablesSymbolNode_(InstanceVariablesNodeFactory.InstanceVariablesNodeGen root) {
                    super(root, 6);
                }

                @Override
                public DynamicObject executeDynamicObject1(Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The check runs on the evaluated DynamicObject, so non-symbol objects
                        // continue to the next node.
                        if (RubyGuards.isRubySymbol(arguments0Value_)) {
                            return this.root.instanceVariablesSymbol(arguments0Value_);
                        }
                    }
                    return this.getNext().executeDynamicObject1(arguments0Value);
                }

                static BaseNode_ create(InstanceVariablesNodeGen root) {
                    return new InstanceVariablesSymbolNode_(root);
                }

            }

            /**
             * Catch-all for values that no other variant accepts. It calls the Object overload of
             * instanceVariables.
             */
            @GeneratedBy(methodName = "instanceVariables(Object)", value = BasicObjectNodes.InstanceVariablesNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(InstanceVariablesNodeFactory.InstanceVariablesNodeGen root) {
                    // Index 2147483646 is one below the uninitialized node's Integer.MAX_VALUE.
                    // This keeps the fallback behind every specialization but still ahead of the
                    // placeholder.
                    super(root, 2147483646);
                }

                @Override
                public DynamicObject executeDynamicObject1(Object arguments0Value) {
                    // Each call re-checks that createNext would reject the value, so a value that
                    // a specific variant could handle is passed on instead of being absorbed here.
                    if (guardFallback(arguments0Value)) {
                        return this.root.instanceVariables(arguments0Value);
                    } else {
                        return this.getNext().executeDynamicObject1(arguments0Value);
                    }
                }

                // The fallback applies only when no other specialization accepts the value.
                @com.oracle.truffle.api.CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    // Runs createNext with a null frame, outside compiled code because of the
                    // boundary annotation. A non-null result, which is built and then discarded,
                    // means a specific variant exists for this value.
                    return createNext(null, arguments0Value) == null;
                }

                static BaseNode_ create(InstanceVariablesNodeGen root) {
                    return new FallbackNode_(root);
                }

            }

            /**
             * Common base of every InstanceVariables chain node. It holds the root reference,
             * evaluates the receiver with its type cache, and chooses a variant in createNext.
             */
            @GeneratedBy(BasicObjectNodes.InstanceVariablesNode.class)
            private static abstract class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                /**
                 * Back reference to the owning InstanceVariablesNodeGen, rebound by setRoot after
                 * a chain copy.
                 */
                @com.oracle.truffle.api.CompilerDirectives.CompilationFinal protected InstanceVariablesNodeFactory.InstanceVariablesNodeGen root;

                BaseNode_(InstanceVariablesNodeFactory.InstanceVariablesNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InstanceVariablesNodeFactory.InstanceVariablesNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Reports the single receiver child as this chain's input.
                    return new Node[]{this.root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value) {
                    // The frame is dropped because no InstanceVariables variant uses it.
                    return executeDynamicObject1(arguments0Value);
                }

                /**
                 * Boxed dispatch that every InstanceVariables chain node implements: handle the
                 * value or forward it to getNext().
                 */
                public abstract DynamicObject executeDynamicObject1(Object arguments0Value);

                /**
                 * Generic path: evaluate the receiver through its type cache, then dispatch the
                 * boxed value.
                 */
                public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return executeDynamicObject1(arguments0Value_);
                }

                public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject0(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    // Default typed path for nodes without a primitive override; the cast matches
                    // every variant's return type.
                    return (DynamicObject) execute(frameValue);
                }

                @Override
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!this.root.isNil(arguments0Value_) && !RubyGuards.isRubySymbol(arguments0Value_)) {
                            return InstanceVariables0Node_.create(this.root);
                        }
                    }
                    // The int test comes before the long test, so a value that both accept is
                    // handled by the int variant.
                    if (org.jruby.truffle.language.RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return InstanceVariables1Node_.create(this.root, arguments0Value);
                    } else if (org.jruby.truffle.language.RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return InstanceVariables2Node_.create(this.root, arguments0Value);
                    } else if (arguments0Value instanceof Boolean) {
                        return InstanceVariables3Node_.create(this.root);
                    } else if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (this.root.isNil(arguments0Value_)) {
                            return InstanceVariablesNilNode_.create(this.root);
                        } else if (RubyGuards.isRubySymbol(arguments0Value_)) {
                            return InstanceVariablesSymbolNode_.create(this.root);
                        }
                    }
                    // Null hands the value to the fallback that createFallback supplies, whose
                    // guard accepts exactly the values rejected here.
                    return null;
                }

                @Override
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createFallback() {
                    // Supplies FallbackNode_ for values that createNext rejects.
                    return FallbackNode_.create(this.root);
                }

                @Override
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    // Supplies the head node used once more than one variant is active.
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Caches the receiver's primitive kind, tracking boolean, int and long but not
                 * double, because no InstanceVariables variant reads a double.
                 */
                protected final Object executeArguments0_(com.oracle.truffle.api.frame.Frame frameValue) {
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if (arguments0Type_ == boolean.class) {
                            return this.root.arguments0_.executeBoolean((com.oracle.truffle.api.frame.VirtualFrame) frameValue);
                        } else if (arguments0Type_ == int.class) {
                            return this.root.arguments0_.executeInteger((com.oracle.truffle.api.frame.VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return this.root.arguments0_.executeLong((com.oracle.truffle.api.frame.VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // The first evaluation leaves compiled code, because the type to
                            // specialize on is not yet known.
                            com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments0_.execute((com.oracle.truffle.api.frame.VirtualFrame) frameValue);
                                if (_value instanceof Boolean) {
                                    _type = boolean.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Written in finally, so an exception from the child leaves the
                                // cache at Object.class instead of null.
                                this.root.arguments0Type_ = _type;
                            }
                        } else {
                            return this.root.arguments0_.execute((com.oracle.truffle.api.frame.VirtualFrame) frameValue);
                        }
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        // A receiver that stops yielding its recorded primitive is switched to
                        // generic execution for good, and its actual value is returned.
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
        }
    }

    /**
     * Creates MethodMissingNode instances over a receiver, a name, an Object[] of arguments and an
     * optional block. It chooses among three variants by which of the name and block are present.
     */
    @GeneratedBy(BasicObjectNodes.MethodMissingNode.class)
    public static final class MethodMissingNodeFactory implements NodeFactory<BasicObjectNodes.MethodMissingNode> {

        private static MethodMissingNodeFactory methodMissingNodeFactoryInstance;

        private MethodMissingNodeFactory() {
        }

        @Override
        public Class<BasicObjectNodes.MethodMissingNode> getNodeClass() {
            return BasicObjectNodes.MethodMissingNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Four children, evaluated in order: receiver, name, argument array, block.
            return Arrays.asList(org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(org.jruby.truffle.language.RubyNode[].class));
        }

        @Override
        public BasicObjectNodes.MethodMissingNode createNode(Object... arguments) {
            // Accepts one RubyNode[] or null and throws IllegalArgumentException otherwise.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BasicObjectNodes.MethodMissingNode> getInstance() {
            if (methodMissingNodeFactoryInstance == null) {
                methodMissingNodeFactoryInstance = new MethodMissingNodeFactory();
            }
            return methodMissingNodeFactoryInstance;
        }

        public static BasicObjectNodes.MethodMissingNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new MethodMissingNodeFactory.MethodMissingNodeGen(arguments);
        }

        /**
         * Root node owning the four children without type caches. Execution goes through its
         * specialization chain.
         */
        @GeneratedBy(BasicObjectNodes.MethodMissingNode.class)
        public static final class MethodMissingNodeGen extends BasicObjectNodes.MethodMissingNode implements SpecializedNode {

            /**
             * Copies up to four entries and leaves missing children null.
             */
            private MethodMissingNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                // The chain starts uninitialized and picks a variant from the first four values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Child private BaseNode_ specialization_;
            @Child private org.jruby.truffle.language.RubyNode arguments0_;
            @Child private org.jruby.truffle.language.RubyNode arguments1_;
            @Child private org.jruby.truffle.language.RubyNode arguments2_;
            @Child private org.jruby.truffle.language.RubyNode arguments3_;

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Placeholder that asks createNext for a variant whenever no installed one accepted
             * the values.
             */
            @GeneratedBy(BasicObjectNodes.MethodMissingNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MethodMissingNodeFactory.MethodMissingNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Forwards the frame along with the four values to variant selection.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(MethodMissingNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head node once several MethodMissing variants are active; it forwards each call to
             * the first variant behind it.
             */
            @GeneratedBy(BasicObjectNodes.MethodMissingNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MethodMissingNodeFactory.MethodMissingNodeGen root) {
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Keeps this node at the head after the inherited merge adds the new variant.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(MethodMissingNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Variant for a call without a name: both the name and block slots hold NotProvided,
             * and the arguments are an Object[].
             */
            @GeneratedBy(methodName = "methodMissingNoName(Object, NotProvided, Object[], NotProvided)", value = BasicObjectNodes.MethodMissingNode.class)
            private static final class MethodMissingNoNameNode_ extends BaseNode_ {

                MethodMissingNoNameNode_(MethodMissingNodeFactory.MethodMissingNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // All three slot checks must pass. A call that has a name or a block goes on
                    // to the next node.
                    if (arguments1Value instanceof NotProvided && arguments2Value instanceof Object[] && arguments3Value instanceof NotProvided) {
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        return this.root.methodMissingNoName(arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_);
                    } else {
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                }

                static BaseNode_ create(MethodMissingNodeGen root) {
                    return new MethodMissingNoNameNode_(root);
                }

            }

            /**
             * Variant with a DynamicObject name, an Object[] of arguments and no block.
             */
            @GeneratedBy(methodName = "methodMissingNoBlock(Object, DynamicObject, Object[], NotProvided)", value = BasicObjectNodes.MethodMissingNode.class)
            private static final class MethodMissingNoBlockNode_ extends BaseNode_ {

                MethodMissingNoBlockNode_(MethodMissingNodeFactory.MethodMissingNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The receiver is passed unchecked, and only the name, arguments and block
                    // slots decide whether this variant applies.
                    if (arguments1Value instanceof DynamicObject && arguments2Value instanceof Object[] && arguments3Value instanceof NotProvided) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        return this.root.methodMissingNoBlock(arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_);
                    } else {
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                }

                static BaseNode_ create(MethodMissingNodeGen root) {
                    return new MethodMissingNoBlockNode_(root);
                }

            }

            /**
             * Variant with a DynamicObject name, an Object[] of arguments and a DynamicObject
             * block.
             */
            @GeneratedBy(methodName = "methodMissingBlock(Object, DynamicObject, Object[], DynamicObject)", value = BasicObjectNodes.MethodMissingNode.class)
            private static final class MethodMissingBlockNode_ extends BaseNode_ {

                MethodMissingBlockNode_(MethodMissingNodeFactory.MethodMissingNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Both the name and the block must be DynamicObjects; a missing name with a
                    // block present fails here.
                    if (arguments1Value instanceof DynamicObject && arguments2Value instanceof Object[] && arguments3Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        return this.root.methodMissingBlock(arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_);
                    } else {
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                }

                static BaseNode_ create(MethodMissingNodeGen root) {
                    return new MethodMissingBlockNode_(root);
                }

            }

            /**
             * Common base of the MethodMissing chain nodes. It holds the root reference and maps
             * the four values to one of three variants.
             */
            @GeneratedBy(BasicObjectNodes.MethodMissingNode.class)
            private static abstract class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                /**
                 * Back reference to the owning MethodMissingNodeGen, rebound by setRoot after a
                 * chain copy.
                 */
                @com.oracle.truffle.api.CompilerDirectives.CompilationFinal protected MethodMissingNodeFactory.MethodMissingNodeGen root;

                BaseNode_(MethodMissingNodeFactory.MethodMissingNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (MethodMissingNodeFactory.MethodMissingNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Reports the four children in argument order.
                    return new Node[]{this.root.arguments0_, this.root.arguments1_, this.root.arguments2_, this.root.arguments3_};
                }

                @Override
                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Casts the framework's generic Frame to the VirtualFrame that execute_ takes.
                    return execute_((com.oracle.truffle.api.frame.VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public abstract Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                /**
                 * All four children run generically in order, because MethodMissing keeps no type
                 * caches.
                 */
                public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = this.root.arguments3_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Every variant needs an Object[] argument list. With no block, the name slot
                    // picks NoName (NotProvided) or NoBlock (DynamicObject); with a DynamicObject
                    // block, only a DynamicObject name is accepted, so (obj, NotProvided, args, a
                    // block) returns null.
                    if (arguments2Value instanceof Object[]) {
                        if (arguments3Value instanceof NotProvided) {
                            if (arguments1Value instanceof NotProvided) {
                                return MethodMissingNoNameNode_.create(this.root);
                            } else if (arguments1Value instanceof DynamicObject) {
                                return MethodMissingNoBlockNode_.create(this.root);
                            }
                        }
                        if (arguments1Value instanceof DynamicObject && arguments3Value instanceof DynamicObject) {
                            return MethodMissingBlockNode_.create(this.root);
                        }
                    }
                    // No fallback exists for this chain, so null means none of the three variants
                    // applies.
                    return null;
                }

                @Override
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

            }
        }
    }

    /**
     * Creates SendNode instances over a receiver, a method name, an Object[] of arguments and an
     * optional block.
     */
    @GeneratedBy(BasicObjectNodes.SendNode.class)
    public static final class SendNodeFactory implements NodeFactory<BasicObjectNodes.SendNode> {

        private static SendNodeFactory sendNodeFactoryInstance;

        private SendNodeFactory() {
        }

        @Override
        public Class<BasicObjectNodes.SendNode> getNodeClass() {
            return BasicObjectNodes.SendNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Four children, evaluated in order: receiver, name, argument array, block.
            return Arrays.asList(org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(org.jruby.truffle.language.RubyNode[].class));
        }

        @Override
        public BasicObjectNodes.SendNode createNode(Object... arguments) {
            // Same single-array argument check as the other factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BasicObjectNodes.SendNode> getInstance() {
            if (sendNodeFactoryInstance == null) {
                sendNodeFactoryInstance = new SendNodeFactory();
            }
            return sendNodeFactoryInstance;
        }

        public static BasicObjectNodes.SendNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new SendNodeFactory.SendNodeGen(arguments);
        }

        /**
         * Root node owning the four children without type caches. Execution goes through its
         * two-variant specialization chain.
         */
        @GeneratedBy(BasicObjectNodes.SendNode.class)
        public static final class SendNodeGen extends BasicObjectNodes.SendNode implements SpecializedNode {

            /**
             * Copies up to four entries and leaves missing children null.
             */
            private SendNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                // The chain starts uninitialized and picks a variant on the first call.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Child private BaseNode_ specialization_;
            @Child private org.jruby.truffle.language.RubyNode arguments0_;
            @Child private org.jruby.truffle.language.RubyNode arguments1_;
            @Child private org.jruby.truffle.language.RubyNode arguments2_;
            @Child private org.jruby.truffle.language.RubyNode arguments3_;

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Placeholder that selects a send variant when the installed ones reject the values.
             */
            @GeneratedBy(BasicObjectNodes.SendNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SendNodeFactory.SendNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Forwards the frame because both send overloads take one.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(SendNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head node once both send variants are active; it forwards every call to the first
             * variant behind it.
             */
            @GeneratedBy(BasicObjectNodes.SendNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SendNodeFactory.SendNodeGen root) {
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Keeps this node at the head after the inherited merge inserts the new
                    // variant.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(SendNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Variant without a block. The name argument is passed unchecked as an Object, so the
             * inherited send decides how to treat it.
             */
            @GeneratedBy(methodName = "send(VirtualFrame, Object, Object, Object[], NotProvided)", value = BasicObjectNodes.SendNode.class)
            private static final class Send0Node_ extends BaseNode_ {

                Send0Node_(SendNodeFactory.SendNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Only the argument array and the block slot are checked; the receiver and
                    // name pass through as they are.
                    if (arguments2Value instanceof Object[] && arguments3Value instanceof NotProvided) {
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        return this.root.send(frameValue, arguments0Value, arguments1Value, arguments2Value_, arguments3Value_);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(SendNodeGen root) {
                    return new Send0Node_(root);
                }

            }

            /**
             * Variant with a DynamicObject block, passed to send as the last argument.
             */
            @GeneratedBy(methodName = "send(VirtualFrame, Object, Object, Object[], DynamicObject)", value = BasicObjectNodes.SendNode.class)
            private static final class Send1Node_ extends BaseNode_ {

                Send1Node_(SendNodeFactory.SendNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Requires an Object[] argument list and a DynamicObject block, otherwise the
                    // values are forwarded.
                    if (arguments2Value instanceof Object[] && arguments3Value instanceof DynamicObject) {
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        return this.root.send(frameValue, arguments0Value, arguments1Value, arguments2Value_, arguments3Value_);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(SendNodeGen root) {
                    return new Send1Node_(root);
                }

            }

            /**
             * Common base of the Send chain nodes. It holds the root reference and maps the four
             * values to one of two variants.
             */
            @GeneratedBy(BasicObjectNodes.SendNode.class)
            private static abstract class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                /**
                 * Back reference to the owning SendNodeGen, rebound by setRoot after a chain copy.
                 */
                @com.oracle.truffle.api.CompilerDirectives.CompilationFinal protected SendNodeFactory.SendNodeGen root;

                BaseNode_(SendNodeFactory.SendNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SendNodeFactory.SendNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Reports the four children in argument order.
                    return new Node[]{this.root.arguments0_, this.root.arguments1_, this.root.arguments2_, this.root.arguments3_};
                }

                @Override
                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Casts the generic Frame to VirtualFrame, since both send overloads take one.
                    return execute_((com.oracle.truffle.api.frame.VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public abstract Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                /**
                 * All four children run generically in order, because Send keeps no type caches.
                 */
                public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = this.root.arguments3_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // (obj, name, args, NotProvided) gives Send0Node_ and (obj, name, args, a
                    // DynamicObject block) gives Send1Node_. A non-array argument list, or a block
                    // slot of any other type, returns null.
                    if (arguments2Value instanceof Object[]) {
                        if (arguments3Value instanceof NotProvided) {
                            return Send0Node_.create(this.root);
                        } else if (arguments3Value instanceof DynamicObject) {
                            return Send1Node_.create(this.root);
                        }
                    }
                    // No fallback exists, so null means neither send variant applies.
                    return null;
                }

                @Override
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

            }
        }
    }

    /**
     * Creates AllocateNode instances from one argument node that must evaluate to a DynamicObject.
     */
    @GeneratedBy(BasicObjectNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements NodeFactory<BasicObjectNodes.AllocateNode> {

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
        }

        @Override
        public Class<BasicObjectNodes.AllocateNode> getNodeClass() {
            return BasicObjectNodes.AllocateNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // One child, which holds the receiver passed to allocate.
            return Arrays.asList(org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(org.jruby.truffle.language.RubyNode[].class));
        }

        @Override
        public BasicObjectNodes.AllocateNode createNode(Object... arguments) {
            // Accepts one RubyNode[] or null, like its siblings.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BasicObjectNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static BasicObjectNodes.AllocateNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new AllocateNodeFactory.AllocateNodeGen(arguments);
        }

        /**
         * Concrete AllocateNode with one DynamicObject-typed child and no specialization chain.
         * Any other child value ends in UnsupportedSpecializationException.
         */
        @GeneratedBy(BasicObjectNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends BasicObjectNodes.AllocateNode {

            private AllocateNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                // Only the first array entry becomes the child; a null or empty array leaves it
                // null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                // Runs the allocation even when the result is unused, so evaluation of the child
                // and allocate still take place.
                execute(frameValue);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                // One fixed path, since this node never rewrites itself.
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Child private org.jruby.truffle.language.RubyNode arguments0_;

            @Override
            public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The child must yield a DynamicObject. Any other value is reported through
                    // unsupported rather than converted.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Reached only with a DynamicObject, so allocate always receives its declared
                // type.
                return allocate(arguments0Value_);
            }

            /**
             * Builds the exception for the caller to throw. The first failure invalidates compiled
             * code and sets seenUnsupported0, so later failures skip the invalidation.
             */
            private com.oracle.truffle.api.dsl.UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new com.oracle.truffle.api.dsl.UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, arguments0Value);
            }

            /**
             * Compilation-final flag that starts false and is set on the first unsupported value.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
        }
    }

    /**
     * Same shape as AllocateNodeFactory, but its node calls internal_allocate instead of allocate.
     */
    @GeneratedBy(BasicObjectNodes.InternalAllocateNode.class)
    public static final class InternalAllocateNodeFactory implements NodeFactory<BasicObjectNodes.InternalAllocateNode> {

        private static InternalAllocateNodeFactory internalAllocateNodeFactoryInstance;

        private InternalAllocateNodeFactory() {
        }

        @Override
        public Class<BasicObjectNodes.InternalAllocateNode> getNodeClass() {
            return BasicObjectNodes.InternalAllocateNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return Arrays.asList(org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(org.jruby.truffle.language.RubyNode[].class));
        }

        @Override
        public BasicObjectNodes.InternalAllocateNode createNode(Object... arguments) {
            // Same single-array argument check as the other factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BasicObjectNodes.InternalAllocateNode> getInstance() {
            if (internalAllocateNodeFactoryInstance == null) {
                internalAllocateNodeFactoryInstance = new InternalAllocateNodeFactory();
            }
            return internalAllocateNodeFactoryInstance;
        }

        public static BasicObjectNodes.InternalAllocateNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new InternalAllocateNodeFactory.InternalAllocateNodeGen(arguments);
        }

        /**
         * Concrete InternalAllocateNode with one DynamicObject-typed child and no specialization
         * chain.
         */
        @GeneratedBy(BasicObjectNodes.InternalAllocateNode.class)
        public static final class InternalAllocateNodeGen extends BasicObjectNodes.InternalAllocateNode {

            private InternalAllocateNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                // Takes the first array entry as the only child and leaves it null for a null or
                // empty array.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                // Runs internal_allocate even when the result is discarded, so its side effects
                // take place.
                execute(frameValue);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Child private org.jruby.truffle.language.RubyNode arguments0_;

            @Override
            public Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Any child value that is not a DynamicObject becomes an
                    // UnsupportedSpecializationException through unsupported.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Reached only with a DynamicObject receiver, which is passed to the inherited
                // internal_allocate.
                return internal_allocate(arguments0Value_);
            }

            /**
             * Mirrors AllocateNodeGen.unsupported: it invalidates compiled code once, then only
             * builds the exception on later failures.
             */
            private com.oracle.truffle.api.dsl.UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new com.oracle.truffle.api.dsl.UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, arguments0Value);
            }

            /**
             * Starts false and is flipped on the first unsupported value, after which compiled
             * code may treat it as constant again.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
        }
    }
}
