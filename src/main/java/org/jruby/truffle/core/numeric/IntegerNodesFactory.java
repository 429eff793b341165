/*
 * Builds the tree nodes behind four integer operations, and gives each one a factory that serves a
 * single shared instance and creates nodes from an array of child nodes. A created node evaluates
 * its children and records, for the leading children, whether each one first produced an int,
 * long, double or some other object. It then passes the values into a chain of specialization
 * entries. The chain starts as one uninitialized entry, and the inherited specialization machinery
 * grows it through createNext and createPolymorphic. Each concrete entry checks its type guard and
 * then either calls the matching method on the owning node or forwards the values to the next
 * entry.
 */
package org.jruby.truffle.core.numeric;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.LoopConditionProfile;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.core.numeric.IntegerNodes.DownToNode;
import org.jruby.truffle.core.numeric.IntegerNodes.TimesNode;
import org.jruby.truffle.core.numeric.IntegerNodes.ToINode;
import org.jruby.truffle.core.numeric.IntegerNodes.UpToNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Groups the four factories and keeps no state of its own; every member below is a static nested
 * type or a static method.
 */
@GeneratedBy(IntegerNodes.class)
public final class IntegerNodesFactory {

    /**
     * Returns the four shared factories in a fixed order: DownTo, Times, ToI, UpTo. Each
     * getInstance call creates its factory on first use, so the first call here also creates all
     * four.
     */
    public static List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        return Arrays.asList(IntegerNodesFactory.DownToNodeFactory.getInstance(), IntegerNodesFactory.TimesNodeFactory.getInstance(), IntegerNodesFactory.ToINodeFactory.getInstance(), IntegerNodesFactory.UpToNodeFactory.getInstance());
    }

    /**
     * Creates DownToNode instances. The constructor is private, so callers obtain the factory
     * through getInstance and obtain nodes through createNode or the static create.
     */
    @GeneratedBy(IntegerNodes.DownToNode.class)
    public static final class DownToNodeFactory implements NodeFactory<DownToNode> {

        /**
         * Empty until the first getInstance call, which stores the factory here for reuse by every
         * later call.
         */
        private static DownToNodeFactory downToNodeFactoryInstance;

        private DownToNodeFactory() {
        }

        @Override
        public Class<DownToNode> getNodeClass() {
            return DownToNode.class;
        }

        /**
         * Lists three RubyNode slots, one for each child that the DownTo node evaluates on every
         * execution.
         */
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        /**
         * The only constructor shape is one RubyNode array, and createNode enforces it at run
         * time.
         */
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        /**
         * Accepts exactly one argument, which must be null or a RubyNode array; anything else,
         * such as two arrays or a single RubyNode, raises IllegalArgumentException. A null array
         * is let through and yields a node whose three children are all null.
         */
        @Override
        public DownToNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on the first call and returns the stored instance on every call
         * after that.
         */
        public static NodeFactory<DownToNode> getInstance() {
            if (downToNodeFactoryInstance == null) {
                downToNodeFactoryInstance = new IntegerNodesFactory.DownToNodeFactory();
            }
            return downToNodeFactoryInstance;
        }

        /**
         * Builds a node directly and skips the argument checks that createNode performs.
         */
        public static DownToNode create(RubyNode[] arguments) {
            return new IntegerNodesFactory.DownToNodeFactory.DownToNodeGen(arguments);
        }

        /**
         * The node that callers hold. It owns the three child nodes, the result types seen from
         * the first two, and the head of the specialization chain. Every public execute method
         * forwards to that head, so the node's behavior changes by replacing the chain rather than
         * by changing this object.
         */
        @GeneratedBy(IntegerNodes.DownToNode.class)
        public static final class DownToNodeGen extends DownToNode implements SpecializedNode {

            /**
             * Evaluated first on every execution; its value becomes the first argument of downto
             * in each concrete entry.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Evaluated third; every concrete entry needs its value to be a DynamicObject.
             */
            @Node.Child private RubyNode arguments2_;
            /**
             * Result type seen from the first child: null before the first run, then int, long or
             * Object. Once Object is stored it stays, because any failed typed read resets the
             * field to Object.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            /**
             * Same scheme for the second child, except that double can also be recorded.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            /**
             * Current head of the chain. It starts as the uninitialized entry and is replaced by
             * the inherited rewrite logic as specializations are added or merged.
             */
            @Node.Child private IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.BaseNode_ specialization_;

            /**
             * A null or short array leaves the unmatched children null instead of failing; for
             * example, a two-element array leaves arguments2_ null. The uninitialized entry is
             * installed last because it keeps a reference to this node as its root.
             */
            private DownToNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.UninitializedNode_.create(this);
            }

            /**
             * Reports the cost of whatever chain is installed at the moment, which changes as the
             * chain grows from uninitialized to one or more specializations.
             */
            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            /**
             * Every evaluation goes through the chain head, which decides how the children are
             * read and which downto overload runs.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            /**
             * The head's executeVoid still computes the full result and simply discards it, so the
             * children and downto run just as they do in execute.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            /**
             * Lets the inherited specialization machinery find and replace the chain head.
             */
            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * Copying also copies the chain. updateRoot re-points each copied entry's root at the
             * new node, so the entries read the copy's children and type fields rather than those
             * of the node it was copied from.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Shared base of every chain entry. It holds the reference back to the owning node,
             * evaluates the children generically, decides which specialization fits a set of
             * values, and reads the first two children according to the recorded type hints.
             */
            @GeneratedBy(IntegerNodes.DownToNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final because it changes only when setRoot re-targets the entry
                 * after a copy.
                 */
                @CompilerDirectives.CompilationFinal protected IntegerNodesFactory.DownToNodeFactory.DownToNodeGen root;

                /**
                 * The index goes to the specialization base class, which uses it to order entries:
                 * 0 for the polymorphic head, 1 to 5 for the concrete cases in the order
                 * createNext tries them, and Integer.MAX_VALUE for the uninitialized tail.
                 */
                BaseNode_(IntegerNodesFactory.DownToNodeFactory.DownToNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called by the inherited copy logic to attach this entry to a new owner; the cast
                 * assumes the owner is a DownToNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (IntegerNodesFactory.DownToNodeFactory.DownToNodeGen) root;
                }

                /**
                 * Gives the inherited machinery the owner's children in evaluation order.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                /**
                 * Re-enters dispatch with values that have already been computed, so a rewrite can
                 * continue without evaluating the children a second time.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Dispatch on values already evaluated and boxed. Each subclass either handles
                 * them or hands them to getNext.
                 */
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Generic path, used by entries without a typed fast path such as Wnto4Node_ and
                 * the uninitialized and polymorphic entries. It evaluates the three children in
                 * order, reading the first two through their type hints, and then dispatches on
                 * the resulting values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Returns the first case whose guard matches, tried in this order: int/int,
                 * int/double, long/long, long/double, and finally the object case when either of
                 * the first two values is a DynamicObject. Every case needs the third value to be
                 * a DynamicObject. For example, (10, 1, block) gives Wnto0Node_, (10, 1.5, block)
                 * gives Wnto1Node_ and (10L, 1L, block) gives Wnto2Node_. A null return means no
                 * case applies, and what follows is left to the inherited code.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments2Value instanceof DynamicObject)) {
                        if ((RubyTypesGen.isImplicitInteger(arguments0Value))) {
                            if ((RubyTypesGen.isImplicitInteger(arguments1Value))) {
                                return IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.Wnto0Node_.create(root, arguments0Value, arguments1Value);
                            }
                            if ((RubyTypesGen.isImplicitDouble(arguments1Value))) {
                                return IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.Wnto1Node_.create(root, arguments0Value, arguments1Value);
                            }
                        }
                        // Reached when the first value is not an int paired with an int or double
                        // second value. The int branch of executeArguments0Long_ serves long cases
                        // whose first value arrived as an int, so an int first value paired with a
                        // long second value can also land in the long cases.
                        if ((RubyTypesGen.isImplicitLong(arguments0Value))) {
                            if ((RubyTypesGen.isImplicitLong(arguments1Value))) {
                                return IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.Wnto2Node_.create(root, arguments0Value, arguments1Value);
                            }
                            if ((RubyTypesGen.isImplicitDouble(arguments1Value))) {
                                return IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.Wnto3Node_.create(root, arguments0Value, arguments1Value);
                            }
                        }
                        // Last resort, taken only when RubyGuards reports a DynamicObject for at
                        // least one of the first two values. For example, (2.0, 1.0, block)
                        // matches nothing here and gets null.
                        if ((org.jruby.truffle.language.RubyGuards.isDynamicObject(arguments0Value) || org.jruby.truffle.language.RubyGuards.isDynamicObject(arguments1Value))) {
                            return IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.Wnto4Node_.create(root);
                        }
                    }
                    return null;
                }

                /**
                 * Supplies the head entry used once the chain has to hold more than one
                 * specialization.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * The entry after this one. Each concrete entry passes its values here when its
                 * guard or a typed read fails.
                 */
                protected final IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.BaseNode_ getNext() {
                    return (IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.BaseNode_) next;
                }

                /**
                 * Reads the first child as a long, according to the source type that a long
                 * specialization recorded. A long is read directly; an int is read as an int and
                 * widened by promoteToLong, so 7 becomes 7L; anything else goes through the
                 * generic read and expectImplicitLong, which throws UnexpectedResultException with
                 * the value when it does not convert.
                 */
                protected final long executeArguments0Long_(Frame frameValue, Class<?> arguments0ImplicitType) throws UnexpectedResultException {
                    if ((arguments0ImplicitType == long.class)) {
                        return this.root.arguments0_.executeLong((VirtualFrame) frameValue);
                    } else if ((arguments0ImplicitType == int.class)) {
                        return RubyTypes.promoteToLong(this.root.arguments0_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments0Value_ = this.executeArguments0_(frameValue);
                        return RubyTypesGen.expectImplicitLong(arguments0Value_, arguments0ImplicitType);
                    }
                }

                /**
                 * Reads the first child according to the type recorded on the owner. A recorded
                 * int or long uses the typed execute, which avoids returning a boxed Object from
                 * the child. On the first run nothing is recorded yet, so the child is read
                 * generically, its result classified, and the class stored for later runs.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if ((arguments0Type_ == int.class)) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if ((arguments0Type_ == long.class)) {
                            return this.root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if ((arguments0Type_ == null)) {
                            // The recorded type is compilation-final and is about to change, so
                            // execution leaves compiled code and invalidates it before the write.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                if ((value instanceof Integer)) {
                                    type = int.class;
                                } else if ((value instanceof Long)) {
                                    type = long.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // The write sits in finally so a type is stored even if the child
                                // throws; in that case the type stays at its initial Object.
                                this.root.arguments0Type_ = type;
                            }
                        } else {
                            return this.root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed read met a value of another kind, such as a long where int was
                        // recorded. The hint drops to Object for good, and the value carried by
                        // the exception is returned, so the child's evaluation is not lost or
                        // repeated.
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same scheme as the first child, but with double added. Double is tested first
                 * both on the fast path and during the first-run classification.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if ((arguments1Type_ == double.class)) {
                            return this.root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if ((arguments1Type_ == int.class)) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if ((arguments1Type_ == long.class)) {
                            return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if ((arguments1Type_ == null)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if ((value instanceof Double)) {
                                    type = double.class;
                                } else if ((value instanceof Integer)) {
                                    type = int.class;
                                } else if ((value instanceof Long)) {
                                    type = long.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // As for the first child, the type is stored even when the child
                                // throws, and it is then Object.
                                this.root.arguments1Type_ = type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // After a typed read fails, later runs read this child generically, and
                        // the value already produced is returned.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Tail of the chain, present before any specialization exists. Its dispatch hands the
             * values to the inherited uninitialized routine, which relies on createNext and
             * createPolymorphic above to build the next entry.
             */
            @GeneratedBy(IntegerNodes.DownToNode.class)
            private static final class UninitializedNode_ extends IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.BaseNode_ {

                UninitializedNode_(IntegerNodesFactory.DownToNodeFactory.DownToNodeGen root) {
                    // Integer.MAX_VALUE orders this entry after every concrete specialization, so
                    // it is reached only when none of them accepts the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.BaseNode_ create(IntegerNodesFactory.DownToNodeFactory.DownToNodeGen root) {
                    return new IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Head used while several specializations coexist. It adds no guard of its own and
             * passes values straight to the entry after it.
             */
            @GeneratedBy(IntegerNodes.DownToNode.class)
            private static final class PolymorphicNode_ extends IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.BaseNode_ {

                PolymorphicNode_(IntegerNodesFactory.DownToNodeFactory.DownToNodeGen root) {
                    // Index 0 orders this entry ahead of every concrete specialization.
                    super(root, 0);
                }

                /**
                 * Runs the inherited merge and feeds its result, with the new entry, to
                 * polymorphicMerge, which fits the new specialization into the chain behind this
                 * head.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.BaseNode_ create(IntegerNodesFactory.DownToNodeFactory.DownToNodeGen root) {
                    return new IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.PolymorphicNode_(root);
                }
            }

            /**
             * Handles an int first value, an int second value and a DynamicObject third value, and
             * calls downto with unboxed ints.
             */
            @GeneratedBy(methodName = "downto(VirtualFrame, int, int, DynamicObject)", value = IntegerNodes.DownToNode.class)
            private static final class Wnto0Node_ extends IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.BaseNode_ {

                /**
                 * Taken from the first values that matched; because it is final, the choice of
                 * typed read in execute is fixed for the life of this entry.
                 */
                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Wnto0Node_(IntegerNodesFactory.DownToNodeFactory.DownToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                /**
                 * Two entries count as the same only when the base check agrees and both recorded
                 * source types match, so one case reached from different source types produces
                 * separate entries.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (this.arguments0ImplicitType == ((IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.Wnto0Node_) other).arguments0ImplicitType) && (this.arguments1ImplicitType == ((IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.Wnto0Node_) other).arguments1ImplicitType);
                }

                /**
                 * Fast path that reads each child with the typed read its recorded type allows. If
                 * a read yields another kind of value, the children not yet evaluated are read
                 * generically and all three values go to the next entry, so each child runs once
                 * and in order. For example, if the first child gives 5 and the second gives 2.5,
                 * the third child is still evaluated and (5, 2.5, block) is forwarded.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if ((this.arguments0ImplicitType == int.class)) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Object = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Object, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first value failed its read, but the second and third children must
                        // still be evaluated, in order, before the values are forwarded.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if ((this.arguments1ImplicitType == int.class)) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Object = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Object, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Only the third child remains unevaluated here; the first value is
                        // already an unboxed int and is boxed again when passed on.
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The third value was not a DynamicObject, so the values are forwarded,
                        // with the failing one taken from the exception.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return this.root.downto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Dispatch on boxed values. The guard checks all three values against the recorded
                 * source types and the DynamicObject requirement before converting them; if any
                 * check fails, the values go to the next entry.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && arguments2Value instanceof DynamicObject)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        DynamicObject arguments2Value_ = ((DynamicObject) arguments2Value);
                        return this.root.downto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.BaseNode_ create(IntegerNodesFactory.DownToNodeFactory.DownToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.Wnto0Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Handles an int first value, a double second value and a DynamicObject third value.
             * In createNext it is tried after the int/int case.
             */
            @GeneratedBy(methodName = "downto(VirtualFrame, int, double, DynamicObject)", value = IntegerNodes.DownToNode.class)
            private static final class Wnto1Node_ extends IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                /**
                 * The second value's source type comes from getImplicitDoubleClass, so later reads
                 * of that child convert through the double rules.
                 */
                Wnto1Node_(IntegerNodesFactory.DownToNodeFactory.DownToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (this.arguments0ImplicitType == ((IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.Wnto1Node_) other).arguments0ImplicitType) && (this.arguments1ImplicitType == ((IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.Wnto1Node_) other).arguments1ImplicitType);
                }

                /**
                 * Same ordering as the int/int fast path, but the second child is read with
                 * executeDouble when its recorded type is double. Any other recorded type falls
                 * back to the generic read and expectImplicitDouble, which throws with the value
                 * when it does not convert.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if ((this.arguments0ImplicitType == int.class)) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Object = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Object, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first value was not an int, so the remaining two children are
                        // evaluated here before the next entry decides.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    double arguments1Value_;
                    try {
                        if ((this.arguments1ImplicitType == double.class)) {
                            arguments1Value_ = this.root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Object = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Object, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return this.root.downto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Takes the values only if the first converts as an int, the second as a double
                 * and the third is a DynamicObject; for example, (10, 0.5, block) passes, while
                 * (10L, 0.5, block) goes on to the next entry.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType) && RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType) && arguments2Value instanceof DynamicObject)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                        DynamicObject arguments2Value_ = ((DynamicObject) arguments2Value);
                        return this.root.downto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.BaseNode_ create(IntegerNodesFactory.DownToNodeFactory.DownToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.Wnto1Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Handles long first and second values with a DynamicObject third value. Either long
             * can arrive from a child that produced an int, as the int branches of the reads show.
             */
            @GeneratedBy(methodName = "downto(VirtualFrame, long, long, DynamicObject)", value = IntegerNodes.DownToNode.class)
            private static final class Wnto2Node_ extends IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                /**
                 * Each source type can be long or int; the reads promote an int source to long on
                 * every execution.
                 */
                Wnto2Node_(IntegerNodesFactory.DownToNodeFactory.DownToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 3);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (this.arguments0ImplicitType == ((IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.Wnto2Node_) other).arguments0ImplicitType) && (this.arguments1ImplicitType == ((IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.Wnto2Node_) other).arguments1ImplicitType);
                }

                /**
                 * Reads the first child through executeArguments0Long_ and the second through its
                 * own long, int or generic branch, then passes longs to downto. For example, if
                 * the second child was recorded as int and returns 3, it arrives as 3L.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        arguments0Value_ = this.executeArguments0Long_(frameValue, this.arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // The first read failed, so the second child is still read through its
                        // type hint and the third generically, keeping evaluation order intact.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    long arguments1Value_;
                    try {
                        if ((this.arguments1ImplicitType == long.class)) {
                            arguments1Value_ = this.root.arguments1_.executeLong(frameValue);
                        } else if ((this.arguments1ImplicitType == int.class)) {
                            // An int source for the second value is widened here, mirroring the
                            // int branch in executeArguments0Long_.
                            arguments1Value_ = RubyTypes.promoteToLong(this.root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Object = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Object, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return this.root.downto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * The guard converts each value with its recorded long source type; a mismatch on
                 * any of the three values sends all of them to the next entry.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType) && RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType) && arguments2Value instanceof DynamicObject)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                        DynamicObject arguments2Value_ = ((DynamicObject) arguments2Value);
                        return this.root.downto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.BaseNode_ create(IntegerNodesFactory.DownToNodeFactory.DownToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.Wnto2Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Handles a long first value, a double second value and a DynamicObject third value.
             * In createNext it is the last of the typed cases, tried before the object case.
             */
            @GeneratedBy(methodName = "downto(VirtualFrame, long, double, DynamicObject)", value = IntegerNodes.DownToNode.class)
            private static final class Wnto3Node_ extends IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Wnto3Node_(IntegerNodesFactory.DownToNodeFactory.DownToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 4);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (this.arguments0ImplicitType == ((IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.Wnto3Node_) other).arguments0ImplicitType) && (this.arguments1ImplicitType == ((IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.Wnto3Node_) other).arguments1ImplicitType);
                }

                /**
                 * Reads the first child as a long, with int promotion, and the second as a double,
                 * then calls downto. A failed read anywhere forwards the values gathered so far,
                 * with the other children evaluated generically.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        arguments0Value_ = this.executeArguments0Long_(frameValue, this.arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    double arguments1Value_;
                    try {
                        if ((this.arguments1ImplicitType == double.class)) {
                            arguments1Value_ = this.root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Object = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Object, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return this.root.downto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * The guard matches long/double/DynamicObject using the recorded source types;
                 * anything else goes to the next entry.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType) && RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType) && arguments2Value instanceof DynamicObject)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                        DynamicObject arguments2Value_ = ((DynamicObject) arguments2Value);
                        return this.root.downto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.BaseNode_ create(IntegerNodesFactory.DownToNodeFactory.DownToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.Wnto3Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Object case: passes the first two values unconverted to downto when the third is a
             * DynamicObject and RubyGuards finds a DynamicObject in either of the first two. It
             * records no source types, so it has no isSame override and relies on the base class's
             * generic execute.
             */
            @GeneratedBy(methodName = "downto(VirtualFrame, Object, Object, DynamicObject)", value = IntegerNodes.DownToNode.class)
            private static final class Wnto4Node_ extends IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.BaseNode_ {

                Wnto4Node_(IntegerNodesFactory.DownToNodeFactory.DownToNodeGen root) {
                    super(root, 5);
                }

                /**
                 * Both guards are checked on every call. For example, (1, 2, block) fails the
                 * second guard here and is forwarded to the next entry.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments2Value instanceof DynamicObject)) {
                        DynamicObject arguments2Value_ = ((DynamicObject) arguments2Value);
                        if ((org.jruby.truffle.language.RubyGuards.isDynamicObject(arguments0Value) || org.jruby.truffle.language.RubyGuards.isDynamicObject(arguments1Value))) {
                            return this.root.downto(frameValue, arguments0Value, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.BaseNode_ create(IntegerNodesFactory.DownToNodeFactory.DownToNodeGen root) {
                    return new IntegerNodesFactory.DownToNodeFactory.DownToNodeGen.Wnto4Node_(root);
                }
            }
        }
    }

    /**
     * Creates TimesNode instances. It takes the same single-array constructor shape as the other
     * factories, but the node it builds has only two children.
     */
    @GeneratedBy(IntegerNodes.TimesNode.class)
    public static final class TimesNodeFactory implements NodeFactory<TimesNode> {

        /**
         * Lazily filled by getInstance and returned unchanged afterwards.
         */
        private static TimesNodeFactory timesNodeFactoryInstance;

        private TimesNodeFactory() {
        }

        @Override
        public Class<TimesNode> getNodeClass() {
            return TimesNode.class;
        }

        /**
         * Lists two RubyNode slots, one for each child that the Times node evaluates.
         */
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        /**
         * Only one argument is allowed, and it must be null or a RubyNode array; any other shape
         * raises IllegalArgumentException. A null array produces a node with both children null.
         */
        @Override
        public TimesNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on first use and then returns that same instance.
         */
        public static NodeFactory<TimesNode> getInstance() {
            if (timesNodeFactoryInstance == null) {
                timesNodeFactoryInstance = new IntegerNodesFactory.TimesNodeFactory();
            }
            return timesNodeFactoryInstance;
        }

        /**
         * Builds a node directly, with no argument checks.
         */
        public static TimesNode create(RubyNode[] arguments) {
            return new IntegerNodesFactory.TimesNodeFactory.TimesNodeGen(arguments);
        }

        /**
         * The node that callers hold. Unlike the DownTo and UpTo nodes, it also exposes typed
         * executeDynamicObject, executeInteger and executeLong, because its concrete cases return
         * a DynamicObject, an int or a long.
         */
        @GeneratedBy(IntegerNodes.TimesNode.class)
        public static final class TimesNodeGen extends TimesNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Only the first child's result type is recorded; the second child is always read
             * generically on the base path, or with a typed read inside a specialization.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            /**
             * Chain head. It starts uninitialized and is swapped by the inherited rewrite logic.
             */
            @Node.Child private IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.BaseNode_ specialization_;

            /**
             * Missing array entries leave the children null; the uninitialized entry is created
             * last because it refers back to this node.
             */
            private TimesNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.UninitializedNode_.create(this);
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
             * Typed entry point. It forwards to the chain head, which either runs a typed fast
             * path or runs execute and checks the result's type.
             */
            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDynamicObject(frameValue);
            }

            /**
             * Maps the Integer-named entry point onto the chain's executeInt.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }

            /**
             * Maps onto the chain's executeLong; the long case returns through it without boxing.
             */
            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * The copied chain's root references are redirected to the new copy by updateRoot.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Returns the value as a DynamicObject, or throws UnexpectedResultException carrying
             * it, so a caller that expected a DynamicObject still gets the actual result through
             * the exception.
             */
            private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
                if ((value instanceof DynamicObject)) {
                    return ((DynamicObject) value);
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Unboxes an Integer or throws UnexpectedResultException carrying the value; for
             * example, a Long 5L is not accepted and ends up in the exception.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if ((value instanceof Integer)) {
                    return ((Integer) value);
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Unboxes only a Long; an Integer result throws here rather than being widened.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if ((value instanceof Long)) {
                    return ((Long) value);
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Base of every Times chain entry. It evaluates both children generically, chooses new
             * specializations, and supplies default typed execute methods built on execute.
             */
            @GeneratedBy(IntegerNodes.TimesNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final back reference to the owner; setRoot changes it only after a
                 * copy.
                 */
                @CompilerDirectives.CompilationFinal protected IntegerNodesFactory.TimesNodeFactory.TimesNodeGen root;

                /**
                 * The index orders entries in the chain: 0 for the polymorphic head, 1 to 4 for
                 * the concrete cases, and Integer.MAX_VALUE for the uninitialized tail.
                 */
                BaseNode_(IntegerNodesFactory.TimesNodeFactory.TimesNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IntegerNodesFactory.TimesNodeFactory.TimesNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * Re-enters dispatch with values already computed, so the children are not
                 * evaluated again during a rewrite.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Reads the first child through its type hint and the second generically, then
                 * dispatches on the boxed pair.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Default typed reads. Each runs the full generic execute and checks the result's
                 * type afterward; specializations override the one matching their return type to
                 * avoid boxing.
                 */
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectDynamicObject(execute(frameValue));
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectInteger(execute(frameValue));
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectLong(execute(frameValue));
                }

                /**
                 * Chooses a case in this order. An int first value with a NotProvided second value
                 * gives Times0Node_; an int first value with a DynamicObject second value gives
                 * Times1Node_; a long first value with a DynamicObject second value gives
                 * Times2Node_; a DynamicObject first value passing RubyGuards.isRubyBignum with a
                 * DynamicObject second value gives Times3Node_. For example, (4, NotProvided)
                 * picks Times0Node_, while (4L, NotProvided) matches nothing and gets null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        if ((arguments1Value instanceof NotProvided)) {
                            return IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.Times0Node_.create(root, arguments0Value);
                        }
                        if ((arguments1Value instanceof DynamicObject)) {
                            // A fresh counting profile is created for each new entry, so each
                            // specialization keeps its own loop statistics.
                            LoopConditionProfile loopProfile = LoopConditionProfile.createCountingProfile();
                            return IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.Times1Node_.create(root, arguments0Value, loopProfile);
                        }
                    }
                    if ((arguments1Value instanceof DynamicObject)) {
                        if ((RubyTypesGen.isImplicitLong(arguments0Value))) {
                            LoopConditionProfile loopProfile = LoopConditionProfile.createCountingProfile();
                            return IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.Times2Node_.create(root, arguments0Value, loopProfile);
                        }
                        if ((arguments0Value instanceof DynamicObject)) {
                            DynamicObject arguments0Value_ = ((DynamicObject) arguments0Value);
                            // The FixnumOrBignumNode is built with the owner's source index and
                            // length, and is handed to the new entry as its own child.
                            if (RubyGuards.isRubyBignum(arguments0Value_)) {
                                FixnumOrBignumNode fixnumOrBignumNode = FixnumOrBignumNode.create(root.getSourceIndexLength());
                                return IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.Times3Node_.create(root, fixnumOrBignumNode);
                            }
                        }
                    }
                    // Null means no case matched, and the inherited code decides what happens
                    // next.
                    return null;
                }

                /**
                 * Supplies the head entry used once more than one Times specialization is present.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.BaseNode_ getNext() {
                    return (IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.BaseNode_) next;
                }

                /**
                 * Reads the first child as an int or long when one was recorded, and otherwise
                 * reads it generically. On the first run it classifies the result and stores the
                 * type, leaving compiled code first because the field is compilation-final.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if ((arguments0Type_ == int.class)) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if ((arguments0Type_ == long.class)) {
                            return this.root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if ((arguments0Type_ == null)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                if ((value instanceof Integer)) {
                                    type = int.class;
                                } else if ((value instanceof Long)) {
                                    type = long.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // Stored in finally, so an exception from the child leaves the
                                // type at Object.
                                this.root.arguments0Type_ = type;
                            }
                        } else {
                            return this.root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed read returned an unexpected kind of value; from now on this
                        // child is read generically, and the value from the exception is still
                        // used.
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Tail entry present before any specialization; it hands values to the inherited
             * uninitialized routine, which uses createNext above.
             */
            @GeneratedBy(IntegerNodes.TimesNode.class)
            private static final class UninitializedNode_ extends IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.BaseNode_ {

                UninitializedNode_(IntegerNodesFactory.TimesNodeFactory.TimesNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.BaseNode_ create(IntegerNodesFactory.TimesNodeFactory.TimesNodeGen root) {
                    return new IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Polymorphic head for Times; it forwards unchanged to the next entry and adds no
             * guard.
             */
            @GeneratedBy(IntegerNodes.TimesNode.class)
            private static final class PolymorphicNode_ extends IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.BaseNode_ {

                PolymorphicNode_(IntegerNodesFactory.TimesNodeFactory.TimesNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Combines the inherited merge result and the new entry through polymorphicMerge.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.BaseNode_ create(IntegerNodesFactory.TimesNodeFactory.TimesNodeGen root) {
                    return new IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.PolymorphicNode_(root);
                }
            }

            /**
             * Case for an int first value and a NotProvided second value. Its times call returns a
             * DynamicObject, so the typed fast path is executeDynamicObject.
             */
            @GeneratedBy(methodName = "times(VirtualFrame, int, NotProvided)", value = IntegerNodes.TimesNode.class)
            private static final class Times0Node_ extends IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.BaseNode_ {

                /**
                 * Source type of the first value, fixed when the entry is created; an int source
                 * makes the fast path use executeInteger.
                 */
                private final Class<?> arguments0ImplicitType;

                Times0Node_(IntegerNodesFactory.TimesNodeFactory.TimesNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (this.arguments0ImplicitType == ((IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.Times0Node_) other).arguments0ImplicitType);
                }

                /**
                 * Runs the typed path. If some other entry produced a value that is not a
                 * DynamicObject, the exception carries that value and it is returned as is.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return this.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Reads the first child as an int and the second with executeNotProvided, then
                 * calls times. A failed read forwards to the next entry and insists on a
                 * DynamicObject result, throwing UnexpectedResultException with the value
                 * otherwise.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    int arguments0Value_;
                    try {
                        if ((this.arguments0ImplicitType == int.class)) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Object = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Object, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first read failed; the second child is still evaluated generically
                        // before forwarding, so both children run exactly once.
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    NotProvided arguments1Value_;
                    try {
                        // The second child has to produce a NotProvided; any other value, such as
                        // a block object, sends the pair onward.
                        arguments1Value_ = this.root.arguments1_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return this.root.times(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * The guard needs an int first value and a NotProvided second value; otherwise the
                 * pair goes to the next entry.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType) && arguments1Value instanceof NotProvided)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        NotProvided arguments1Value_ = ((NotProvided) arguments1Value);
                        return this.root.times(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.BaseNode_ create(IntegerNodesFactory.TimesNodeFactory.TimesNodeGen root, Object arguments0Value) {
                    return new IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.Times0Node_(root, arguments0Value);
                }
            }

            /**
             * Case for an int first value and a DynamicObject second value, which calls times with
             * the loop profile this entry owns and receives an int.
             */
            @GeneratedBy(methodName = "times(VirtualFrame, int, DynamicObject, LoopConditionProfile)", value = IntegerNodes.TimesNode.class)
            private static final class Times1Node_ extends IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.BaseNode_ {

                /**
                 * Created by createNext and owned by this entry alone; it is passed into every
                 * times call made from here.
                 */
                private final LoopConditionProfile loopProfile;
                private final Class<?> arguments0ImplicitType;

                Times1Node_(IntegerNodesFactory.TimesNodeFactory.TimesNodeGen root, Object arguments0Value, LoopConditionProfile loopProfile) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.loopProfile = loopProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (this.arguments0ImplicitType == ((IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.Times1Node_) other).arguments0ImplicitType);
                }

                /**
                 * Returns the int result boxed. When forwarding produced a non-int, the exception
                 * carries it and it is returned unchanged.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return this.executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Typed fast path: the first child is read as an int and the second as a
                 * DynamicObject. If either read fails, the next entry's result must be an Integer,
                 * otherwise UnexpectedResultException carries it to the caller.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    int arguments0Value_;
                    try {
                        if ((this.arguments0ImplicitType == int.class)) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Object = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Object, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Reads the second child generically before forwarding, because the first
                        // read failed before it was reached.
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        return expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return this.root.times(frameValue, arguments0Value_, arguments1Value_, this.loopProfile);
                }

                /**
                 * The guard needs the first value to convert as an int and the second to be a
                 * DynamicObject.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType) && arguments1Value instanceof DynamicObject)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        DynamicObject arguments1Value_ = ((DynamicObject) arguments1Value);
                        return this.root.times(frameValue, arguments0Value_, arguments1Value_, this.loopProfile);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.BaseNode_ create(IntegerNodesFactory.TimesNodeFactory.TimesNodeGen root, Object arguments0Value, LoopConditionProfile loopProfile) {
                    return new IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.Times1Node_(root, arguments0Value, loopProfile);
                }
            }

            /**
             * Case for a long first value and a DynamicObject second value. It calls times with
             * its own loop profile and returns a long.
             */
            @GeneratedBy(methodName = "times(VirtualFrame, long, DynamicObject, LoopConditionProfile)", value = IntegerNodes.TimesNode.class)
            private static final class Times2Node_ extends IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.BaseNode_ {

                private final LoopConditionProfile loopProfile;
                private final Class<?> arguments0ImplicitType;

                /**
                 * The source type can be long or int; with an int source, the value is widened to
                 * long on every read.
                 */
                Times2Node_(IntegerNodesFactory.TimesNodeFactory.TimesNodeGen root, Object arguments0Value, LoopConditionProfile loopProfile) {
                    super(root, 3);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.loopProfile = loopProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (this.arguments0ImplicitType == ((IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.Times2Node_) other).arguments0ImplicitType);
                }

                /**
                 * Boxes the long result; a non-long value from another entry reaches the caller
                 * through the exception instead.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return this.executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Reads the first child as a long, widening an int source through promoteToLong
                 * (for example, 12 becomes 12L), then reads the second as a DynamicObject and
                 * calls times.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    long arguments0Value_;
                    try {
                        if ((this.arguments0ImplicitType == long.class)) {
                            arguments0Value_ = this.root.arguments0_.executeLong(frameValue);
                        } else if ((this.arguments0ImplicitType == int.class)) {
                            arguments0Value_ = RubyTypes.promoteToLong(this.root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Object = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Object, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first value failed its read; the second child is evaluated
                        // generically, and the next entry's result must be a Long.
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        return expectLong(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectLong(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return this.root.times(frameValue, arguments0Value_, arguments1Value_, this.loopProfile);
                }

                /**
                 * The guard converts the first value through its recorded long source type and
                 * requires a DynamicObject second value.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType) && arguments1Value instanceof DynamicObject)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        DynamicObject arguments1Value_ = ((DynamicObject) arguments1Value);
                        return this.root.times(frameValue, arguments0Value_, arguments1Value_, this.loopProfile);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.BaseNode_ create(IntegerNodesFactory.TimesNodeFactory.TimesNodeGen root, Object arguments0Value, LoopConditionProfile loopProfile) {
                    return new IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.Times2Node_(root, arguments0Value, loopProfile);
                }
            }

            /**
             * Case for a DynamicObject first value that passes RubyGuards.isRubyBignum, with a
             * DynamicObject second value. It has no typed fast path and relies on the generic
             * execute from the base class.
             */
            @GeneratedBy(methodName = "times(VirtualFrame, DynamicObject, DynamicObject, FixnumOrBignumNode)", value = IntegerNodes.TimesNode.class)
            private static final class Times3Node_ extends IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.BaseNode_ {

                /**
                 * Marked as a child so it is adopted into the tree together with this entry; it is
                 * passed to times on every call.
                 */
                @Node.Child private FixnumOrBignumNode fixnumOrBignumNode;

                Times3Node_(IntegerNodesFactory.TimesNodeFactory.TimesNodeGen root, FixnumOrBignumNode fixnumOrBignumNode) {
                    super(root, 4);
                    this.fixnumOrBignumNode = fixnumOrBignumNode;
                }

                /**
                 * Both values must be DynamicObjects and the first must pass isRubyBignum; a
                 * non-bignum DynamicObject first value goes to the next entry.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = ((DynamicObject) arguments0Value);
                        DynamicObject arguments1Value_ = ((DynamicObject) arguments1Value);
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return this.root.times(frameValue, arguments0Value_, arguments1Value_, this.fixnumOrBignumNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.BaseNode_ create(IntegerNodesFactory.TimesNodeFactory.TimesNodeGen root, FixnumOrBignumNode fixnumOrBignumNode) {
                    return new IntegerNodesFactory.TimesNodeFactory.TimesNodeGen.Times3Node_(root, fixnumOrBignumNode);
                }
            }
        }
    }

    /**
     * Creates ToINode instances, whose nodes have a single child.
     */
    @GeneratedBy(IntegerNodes.ToINode.class)
    public static final class ToINodeFactory implements NodeFactory<ToINode> {

        /**
         * Lazily filled by getInstance and reused afterwards.
         */
        private static ToINodeFactory toINodeFactoryInstance;

        private ToINodeFactory() {
        }

        @Override
        public Class<ToINode> getNodeClass() {
            return ToINode.class;
        }

        /**
         * One RubyNode slot, the single child the ToI node evaluates.
         */
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        /**
         * Needs exactly one argument, which must be null or a RubyNode array; anything else raises
         * IllegalArgumentException. A null array leaves the node's child null.
         */
        @Override
        public ToINode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on the first call and returns that instance every time.
         */
        public static NodeFactory<ToINode> getInstance() {
            if (toINodeFactoryInstance == null) {
                toINodeFactoryInstance = new IntegerNodesFactory.ToINodeFactory();
            }
            return toINodeFactoryInstance;
        }

        public static ToINode create(RubyNode[] arguments) {
            return new IntegerNodesFactory.ToINodeFactory.ToINodeGen(arguments);
        }

        /**
         * The node that callers hold. It has one child, records that child's result type, and
         * exposes typed int and long execution alongside the generic one.
         */
        @GeneratedBy(IntegerNodes.ToINode.class)
        public static final class ToINodeGen extends ToINode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * Null until the first run, then int, long or Object; it falls to Object for good
             * after a typed read fails.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @Node.Child private IntegerNodesFactory.ToINodeFactory.ToINodeGen.BaseNode_ specialization_;

            /**
             * An empty or null array leaves the child null; the uninitialized entry is created
             * last because it refers back to this node.
             */
            private ToINodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = IntegerNodesFactory.ToINodeFactory.ToINodeGen.UninitializedNode_.create(this);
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
             * Forwards to the chain's executeInt, which runs without boxing when the int case is
             * installed.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }

            /**
             * Forwards to the chain's executeLong, which runs without boxing when the long case is
             * installed.
             */
            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * updateRoot points the copied entries at the new copy instead of the node it was
             * copied from.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Unboxes an Integer, or throws UnexpectedResultException carrying the value so the
             * caller still receives it.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if ((value instanceof Integer)) {
                    return ((Integer) value);
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Unboxes only a Long; any other value, such as an Integer, is carried out in the
             * exception.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if ((value instanceof Long)) {
                    return ((Long) value);
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Base of every ToI chain entry. It evaluates the child, chooses the case for a value,
             * and supplies default typed reads built on execute.
             */
            @GeneratedBy(IntegerNodes.ToINode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final reference to the owning node; setRoot changes it only after a
                 * copy.
                 */
                @CompilerDirectives.CompilationFinal protected IntegerNodesFactory.ToINodeFactory.ToINodeGen root;

                BaseNode_(IntegerNodesFactory.ToINodeFactory.ToINodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IntegerNodesFactory.ToINodeFactory.ToINodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                /**
                 * Re-dispatches a value already computed, so the child is not run again during a
                 * rewrite.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Reads the child through the recorded type hint and dispatches on the result.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Default typed reads: each runs execute and checks the result's type afterward.
                 */
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectInteger(execute(frameValue));
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectLong(execute(frameValue));
                }

                /**
                 * Tries int first, then long, then a DynamicObject passing
                 * RubyGuards.isRubyBignum. For example, 3 picks ToI0Node_, 3L picks ToI1Node_ and
                 * a bignum object picks ToI2Node_; anything else, such as 1.5, gets null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return ToI0Node_.create(root, arguments0Value);
                    }
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return ToI1Node_.create(root, arguments0Value);
                    }
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = ((DynamicObject) arguments0Value);
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return ToI2Node_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final IntegerNodesFactory.ToINodeFactory.ToINodeGen.BaseNode_ getNext() {
                    return (IntegerNodesFactory.ToINodeFactory.ToINodeGen.BaseNode_) next;
                }

                /**
                 * Reads the child as an int or long when one was recorded; otherwise it reads the
                 * child generically. On the first run it classifies the result and stores the
                 * type, leaving compiled code first because the field is compilation-final.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if ((arguments0Type_ == int.class)) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if ((arguments0Type_ == long.class)) {
                            return this.root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if ((arguments0Type_ == null)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                if ((value instanceof Integer)) {
                                    type = int.class;
                                } else if ((value instanceof Long)) {
                                    type = long.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // Stored even when the child throws, in which case the stored type
                                // is Object.
                                this.root.arguments0Type_ = type;
                            }
                        } else {
                            return this.root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The recorded type proved wrong; the hint becomes Object and the value
                        // carried by the exception is used.
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Tail entry present before any specialization; it passes the value to the inherited
             * uninitialized routine, which uses createNext.
             */
            @GeneratedBy(IntegerNodes.ToINode.class)
            private static final class UninitializedNode_ extends IntegerNodesFactory.ToINodeFactory.ToINodeGen.BaseNode_ {

                UninitializedNode_(IntegerNodesFactory.ToINodeFactory.ToINodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.uninitialized(frameValue, arguments0Value);
                }

                static IntegerNodesFactory.ToINodeFactory.ToINodeGen.BaseNode_ create(IntegerNodesFactory.ToINodeFactory.ToINodeGen root) {
                    return new IntegerNodesFactory.ToINodeFactory.ToINodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Polymorphic head for ToI; it adds no guard and forwards to the next entry.
             */
            @GeneratedBy(IntegerNodes.ToINode.class)
            private static final class PolymorphicNode_ extends IntegerNodesFactory.ToINodeFactory.ToINodeGen.BaseNode_ {

                PolymorphicNode_(IntegerNodesFactory.ToINodeFactory.ToINodeGen root) {
                    super(root, 0);
                }

                /**
                 * Combines the inherited merge result with the new entry through polymorphicMerge.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static IntegerNodesFactory.ToINodeFactory.ToINodeGen.BaseNode_ create(IntegerNodesFactory.ToINodeFactory.ToINodeGen root) {
                    return new IntegerNodesFactory.ToINodeFactory.ToINodeGen.PolymorphicNode_(root);
                }
            }

            /**
             * Case for an int value; it calls toI(int) and returns an int.
             */
            @GeneratedBy(methodName = "toI(int)", value = IntegerNodes.ToINode.class)
            private static final class ToI0Node_ extends IntegerNodesFactory.ToINodeFactory.ToINodeGen.BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                ToI0Node_(IntegerNodesFactory.ToINodeFactory.ToINodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (this.arguments0ImplicitType == ((IntegerNodesFactory.ToINodeFactory.ToINodeGen.ToI0Node_) other).arguments0ImplicitType);
                }

                /**
                 * Boxes the int result. A non-int result from a later entry is returned from the
                 * exception as is.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return this.executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Reads the child as an int, directly or through the generic read and
                 * expectImplicitInteger. If the read fails, the value goes to the next entry,
                 * whose result must be an Integer.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    int arguments0Value_;
                    try {
                        if ((this.arguments0ImplicitType == int.class)) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Object = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Object, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                    return this.root.toI(arguments0Value_);
                }

                /**
                 * Converts the value through the recorded int source type; a mismatch, for example
                 * a Long, goes to the next entry.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return this.root.toI(arguments0Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static IntegerNodesFactory.ToINodeFactory.ToINodeGen.BaseNode_ create(IntegerNodesFactory.ToINodeFactory.ToINodeGen root, Object arguments0Value) {
                    return new IntegerNodesFactory.ToINodeFactory.ToINodeGen.ToI0Node_(root, arguments0Value);
                }
            }

            /**
             * Case for a long value, including one whose child produced an int. It calls toI(long)
             * and returns a long.
             */
            @GeneratedBy(methodName = "toI(long)", value = IntegerNodes.ToINode.class)
            private static final class ToI1Node_ extends IntegerNodesFactory.ToINodeFactory.ToINodeGen.BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                ToI1Node_(IntegerNodesFactory.ToINodeFactory.ToINodeGen root, Object arguments0Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (this.arguments0ImplicitType == ((IntegerNodesFactory.ToINodeFactory.ToINodeGen.ToI1Node_) other).arguments0ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return this.executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Reads the child as a long: a long source is read directly, an int source is
                 * widened, so 9 becomes 9L, and any other source goes through expectImplicitLong.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    long arguments0Value_;
                    try {
                        if ((this.arguments0ImplicitType == long.class)) {
                            arguments0Value_ = this.root.arguments0_.executeLong(frameValue);
                        } else if ((this.arguments0ImplicitType == int.class)) {
                            arguments0Value_ = RubyTypes.promoteToLong(this.root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Object = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Object, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The read failed; the next entry handles the value, and its result must
                        // be a Long.
                        return expectLong(getNext().execute_(frameValue, ex.getResult()));
                    }
                    return this.root.toI(arguments0Value_);
                }

                /**
                 * The guard uses the recorded long source type before converting; otherwise the
                 * value goes onward.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return this.root.toI(arguments0Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static IntegerNodesFactory.ToINodeFactory.ToINodeGen.BaseNode_ create(IntegerNodesFactory.ToINodeFactory.ToINodeGen root, Object arguments0Value) {
                    return new IntegerNodesFactory.ToINodeFactory.ToINodeGen.ToI1Node_(root, arguments0Value);
                }
            }

            /**
             * Case for a DynamicObject that passes RubyGuards.isRubyBignum. It has no typed fast
             * path, so it uses the generic execute from the base class.
             */
            @GeneratedBy(methodName = "toI(DynamicObject)", value = IntegerNodes.ToINode.class)
            private static final class ToI2Node_ extends IntegerNodesFactory.ToINodeFactory.ToINodeGen.BaseNode_ {

                ToI2Node_(IntegerNodesFactory.ToINodeFactory.ToINodeGen root) {
                    super(root, 3);
                }

                /**
                 * A DynamicObject that fails isRubyBignum, or any other value, goes to the next
                 * entry.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = ((DynamicObject) arguments0Value);
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return this.root.toI(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static IntegerNodesFactory.ToINodeFactory.ToINodeGen.BaseNode_ create(IntegerNodesFactory.ToINodeFactory.ToINodeGen root) {
                    return new IntegerNodesFactory.ToINodeFactory.ToINodeGen.ToI2Node_(root);
                }
            }
        }
    }

    /**
     * Creates UpToNode instances. They have the same three-child layout and dispatch order as the
     * DownTo nodes, but they call upto instead of downto.
     */
    @GeneratedBy(IntegerNodes.UpToNode.class)
    public static final class UpToNodeFactory implements NodeFactory<UpToNode> {

        /**
         * Lazily created by getInstance and then reused.
         */
        private static UpToNodeFactory upToNodeFactoryInstance;

        private UpToNodeFactory() {
        }

        @Override
        public Class<UpToNode> getNodeClass() {
            return UpToNode.class;
        }

        /**
         * Three RubyNode slots, one for each child the UpTo node evaluates.
         */
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        /**
         * Exactly one argument is allowed, and it must be null or a RubyNode array; any other
         * shape raises IllegalArgumentException. A null array yields a node with all three
         * children null.
         */
        @Override
        public UpToNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on first use and then returns the stored instance.
         */
        public static NodeFactory<UpToNode> getInstance() {
            if (upToNodeFactoryInstance == null) {
                upToNodeFactoryInstance = new IntegerNodesFactory.UpToNodeFactory();
            }
            return upToNodeFactoryInstance;
        }

        /**
         * Builds a node directly, with no argument checks.
         */
        public static UpToNode create(RubyNode[] arguments) {
            return new IntegerNodesFactory.UpToNodeFactory.UpToNodeGen(arguments);
        }

        /**
         * The node that callers hold for upto. It owns three children, the result-type hints for
         * the first two, and the chain head that every execute call goes through.
         */
        @GeneratedBy(IntegerNodes.UpToNode.class)
        public static final class UpToNodeGen extends UpToNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * Type hint for the first child: null before the first run, then int, long or Object,
             * and Object is final once set.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            /**
             * Type hint for the second child, which can also be double.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            /**
             * Chain head. It starts uninitialized and is replaced as specializations are added.
             */
            @Node.Child private IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.BaseNode_ specialization_;

            /**
             * A short or null array leaves the unmatched children null. The uninitialized entry is
             * installed last because it refers back to this node.
             */
            private UpToNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.UninitializedNode_.create(this);
            }

            /**
             * Cost comes from the installed chain, so it changes as specializations are added.
             */
            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            /**
             * Void execution still evaluates every child and upto; the base entry just drops the
             * result.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * updateRoot redirects the copied chain's root references to the new copy.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Shared base for every UpTo chain entry. It evaluates the children through the type
             * hints, selects specializations, and offers long reads that promote an int source.
             */
            @GeneratedBy(IntegerNodes.UpToNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IntegerNodesFactory.UpToNodeFactory.UpToNodeGen root;

                /**
                 * The index orders entries in the chain: 0 for the polymorphic head, 1 to 5 for
                 * the concrete cases, and Integer.MAX_VALUE for the uninitialized tail.
                 */
                BaseNode_(IntegerNodesFactory.UpToNodeFactory.UpToNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Lets the inherited copy logic re-attach this entry; the cast assumes the owner
                 * is an UpToNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (IntegerNodesFactory.UpToNodeFactory.UpToNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                /**
                 * Re-dispatches values that have already been evaluated, so a rewrite does not run
                 * the children again.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Generic path: the first two children are read through their type hints, the
                 * third generically, and then dispatch happens on the boxed values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Tries int/int, int/double, long/long and long/double in that order, then the
                 * object case when either of the first two values is a DynamicObject; every case
                 * needs a DynamicObject third value. For example, (1, 5, block) picks Upto0Node_,
                 * (1, 5.5, block) picks Upto1Node_ and (1L, 5L, block) picks Upto2Node_. Null
                 * means nothing matched.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments2Value instanceof DynamicObject)) {
                        if ((RubyTypesGen.isImplicitInteger(arguments0Value))) {
                            if ((RubyTypesGen.isImplicitInteger(arguments1Value))) {
                                return IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.Upto0Node_.create(root, arguments0Value, arguments1Value);
                            }
                            if ((RubyTypesGen.isImplicitDouble(arguments1Value))) {
                                return IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.Upto1Node_.create(root, arguments0Value, arguments1Value);
                            }
                        }
                        // Reached when the int pairings fail. Long cases can also hold an int
                        // source, as the int branch in executeArguments0Long_ shows.
                        if ((RubyTypesGen.isImplicitLong(arguments0Value))) {
                            if ((RubyTypesGen.isImplicitLong(arguments1Value))) {
                                return IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.Upto2Node_.create(root, arguments0Value, arguments1Value);
                            }
                            if ((RubyTypesGen.isImplicitDouble(arguments1Value))) {
                                return IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.Upto3Node_.create(root, arguments0Value, arguments1Value);
                            }
                        }
                        // The object case needs RubyGuards to report a DynamicObject in the first
                        // or second value; for example, (1.0, 2.0, block) matches nothing.
                        if ((org.jruby.truffle.language.RubyGuards.isDynamicObject(arguments0Value) || org.jruby.truffle.language.RubyGuards.isDynamicObject(arguments1Value))) {
                            return IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.Upto4Node_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.BaseNode_ getNext() {
                    return (IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.BaseNode_) next;
                }

                /**
                 * Reads the first child as a long according to a specialization's recorded source
                 * type: long directly, int widened by promoteToLong (4 becomes 4L), and anything
                 * else through the generic read and expectImplicitLong, which throws with the
                 * value when it does not convert.
                 */
                protected final long executeArguments0Long_(Frame frameValue, Class<?> arguments0ImplicitType) throws UnexpectedResultException {
                    if ((arguments0ImplicitType == long.class)) {
                        return this.root.arguments0_.executeLong((VirtualFrame) frameValue);
                    } else if ((arguments0ImplicitType == int.class)) {
                        return RubyTypes.promoteToLong(this.root.arguments0_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments0Value_ = this.executeArguments0_(frameValue);
                        return RubyTypesGen.expectImplicitLong(arguments0Value_, arguments0ImplicitType);
                    }
                }

                /**
                 * Reads the first child with the typed read that its recorded type allows. On the
                 * first run it reads generically, classifies the result as int, long or Object,
                 * and stores the type after leaving compiled code, because the field is
                 * compilation-final.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if ((arguments0Type_ == int.class)) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if ((arguments0Type_ == long.class)) {
                            return this.root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if ((arguments0Type_ == null)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                if ((value instanceof Integer)) {
                                    type = int.class;
                                } else if ((value instanceof Long)) {
                                    type = long.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // Written in finally, so a child that throws leaves the type at
                                // Object.
                                this.root.arguments0Type_ = type;
                            }
                        } else {
                            return this.root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed read met an unexpected kind of value; the hint becomes Object
                        // and the value in the exception is returned.
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Second-child read with double checked ahead of int and long, both on the fast
                 * path and during first-run classification.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if ((arguments1Type_ == double.class)) {
                            return this.root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if ((arguments1Type_ == int.class)) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if ((arguments1Type_ == long.class)) {
                            return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if ((arguments1Type_ == null)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if ((value instanceof Double)) {
                                    type = double.class;
                                } else if ((value instanceof Integer)) {
                                    type = int.class;
                                } else if ((value instanceof Long)) {
                                    type = long.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // The type is stored even when the child throws, and is Object in
                                // that case.
                                this.root.arguments1Type_ = type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // After this, the second child is read generically, and the value from the
                        // exception is still used for this run.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Tail entry that exists before any UpTo specialization; it hands the values to the
             * inherited uninitialized routine, which calls createNext.
             */
            @GeneratedBy(IntegerNodes.UpToNode.class)
            private static final class UninitializedNode_ extends IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.BaseNode_ {

                UninitializedNode_(IntegerNodesFactory.UpToNodeFactory.UpToNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.BaseNode_ create(IntegerNodesFactory.UpToNodeFactory.UpToNodeGen root) {
                    return new IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Polymorphic head for UpTo; it forwards values unchanged to the next entry.
             */
            @GeneratedBy(IntegerNodes.UpToNode.class)
            private static final class PolymorphicNode_ extends IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.BaseNode_ {

                PolymorphicNode_(IntegerNodesFactory.UpToNodeFactory.UpToNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Passes the inherited merge result and the new entry through polymorphicMerge.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.BaseNode_ create(IntegerNodesFactory.UpToNodeFactory.UpToNodeGen root) {
                    return new IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.PolymorphicNode_(root);
                }
            }

            /**
             * Case for int first and second values with a DynamicObject third value; it calls upto
             * with unboxed ints.
             */
            @GeneratedBy(methodName = "upto(VirtualFrame, int, int, DynamicObject)", value = IntegerNodes.UpToNode.class)
            private static final class Upto0Node_ extends IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                /**
                 * Source types are fixed from the first matching values and decide which typed
                 * read execute uses.
                 */
                Upto0Node_(IntegerNodesFactory.UpToNodeFactory.UpToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                /**
                 * Entries count as the same only if the base check agrees and both recorded source
                 * types match.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (this.arguments0ImplicitType == ((IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.Upto0Node_) other).arguments0ImplicitType) && (this.arguments1ImplicitType == ((IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.Upto0Node_) other).arguments1ImplicitType);
                }

                /**
                 * Typed fast path: reads the first child as an int, then the second, then the
                 * third as a DynamicObject. A failed read evaluates the remaining children
                 * generically and forwards every value, so each child runs once and in order. For
                 * example, if the second child gives 3L, the third child is still read and (first,
                 * 3L, block) goes onward.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if ((this.arguments0ImplicitType == int.class)) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Object = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Object, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first value failed, so the second and third children are evaluated
                        // here before the next entry decides.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if ((this.arguments1ImplicitType == int.class)) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Object = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Object, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Only the third value was wrong; the two ints are forwarded with the
                        // value taken from the exception.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return this.root.upto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * The guard checks both recorded int source types and the DynamicObject third
                 * value before converting; otherwise all three values go onward.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && arguments2Value instanceof DynamicObject)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        DynamicObject arguments2Value_ = ((DynamicObject) arguments2Value);
                        return this.root.upto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.BaseNode_ create(IntegerNodesFactory.UpToNodeFactory.UpToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.Upto0Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Case for an int first value, a double second value and a DynamicObject third value,
             * calling upto with an int and a double.
             */
            @GeneratedBy(methodName = "upto(VirtualFrame, int, double, DynamicObject)", value = IntegerNodes.UpToNode.class)
            private static final class Upto1Node_ extends IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Upto1Node_(IntegerNodesFactory.UpToNodeFactory.UpToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (this.arguments0ImplicitType == ((IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.Upto1Node_) other).arguments0ImplicitType) && (this.arguments1ImplicitType == ((IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.Upto1Node_) other).arguments1ImplicitType);
                }

                /**
                 * Reads the first child as an int and the second as a double, directly when
                 * recorded as double and otherwise through expectImplicitDouble. A failed read
                 * forwards the values with the remaining children evaluated generically.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if ((this.arguments0ImplicitType == int.class)) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Object = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Object, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    double arguments1Value_;
                    try {
                        if ((this.arguments1ImplicitType == double.class)) {
                            arguments1Value_ = this.root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Object = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Object, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return this.root.upto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * The guard needs the first value to convert as an int, the second as a double and
                 * the third to be a DynamicObject.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType) && RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType) && arguments2Value instanceof DynamicObject)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                        DynamicObject arguments2Value_ = ((DynamicObject) arguments2Value);
                        return this.root.upto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.BaseNode_ create(IntegerNodesFactory.UpToNodeFactory.UpToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.Upto1Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Case for long first and second values with a DynamicObject third value; either long
             * may come from an int source and is widened.
             */
            @GeneratedBy(methodName = "upto(VirtualFrame, long, long, DynamicObject)", value = IntegerNodes.UpToNode.class)
            private static final class Upto2Node_ extends IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Upto2Node_(IntegerNodesFactory.UpToNodeFactory.UpToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 3);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (this.arguments0ImplicitType == ((IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.Upto2Node_) other).arguments0ImplicitType) && (this.arguments1ImplicitType == ((IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.Upto2Node_) other).arguments1ImplicitType);
                }

                /**
                 * Reads both leading values as longs, widening int sources (for example, 2 becomes
                 * 2L), then reads the third as a DynamicObject and calls upto. A failed read
                 * forwards everything gathered so far.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        arguments0Value_ = this.executeArguments0Long_(frameValue, this.arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    long arguments1Value_;
                    try {
                        if ((this.arguments1ImplicitType == long.class)) {
                            arguments1Value_ = this.root.arguments1_.executeLong(frameValue);
                        } else if ((this.arguments1ImplicitType == int.class)) {
                            // An int source for the second value is widened here, just as the
                            // first value is in executeArguments0Long_.
                            arguments1Value_ = RubyTypes.promoteToLong(this.root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Object = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Object, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return this.root.upto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * The guard converts both leading values through their recorded long source types;
                 * any mismatch sends the values to the next entry.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType) && RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType) && arguments2Value instanceof DynamicObject)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                        DynamicObject arguments2Value_ = ((DynamicObject) arguments2Value);
                        return this.root.upto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.BaseNode_ create(IntegerNodesFactory.UpToNodeFactory.UpToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.Upto2Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Case for a long first value, a double second value and a DynamicObject third value;
             * it is the last typed case before the object case.
             */
            @GeneratedBy(methodName = "upto(VirtualFrame, long, double, DynamicObject)", value = IntegerNodes.UpToNode.class)
            private static final class Upto3Node_ extends IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Upto3Node_(IntegerNodesFactory.UpToNodeFactory.UpToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 4);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (this.arguments0ImplicitType == ((IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.Upto3Node_) other).arguments0ImplicitType) && (this.arguments1ImplicitType == ((IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.Upto3Node_) other).arguments1ImplicitType);
                }

                /**
                 * Reads the first child as a long with int promotion and the second as a double,
                 * then calls upto. Each failed read forwards the values, with the children not yet
                 * read evaluated generically.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        arguments0Value_ = this.executeArguments0Long_(frameValue, this.arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    double arguments1Value_;
                    try {
                        if ((this.arguments1ImplicitType == double.class)) {
                            arguments1Value_ = this.root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Object = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Object, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return this.root.upto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * The guard needs long, double and DynamicObject values under the recorded source
                 * types; anything else is passed on.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType) && RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType) && arguments2Value instanceof DynamicObject)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                        DynamicObject arguments2Value_ = ((DynamicObject) arguments2Value);
                        return this.root.upto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.BaseNode_ create(IntegerNodesFactory.UpToNodeFactory.UpToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.Upto3Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Object case: the first two values go to upto unconverted when the third is a
             * DynamicObject and RubyGuards finds a DynamicObject in either of the first two. It
             * has no recorded source types and uses the base class's generic execute.
             */
            @GeneratedBy(methodName = "upto(VirtualFrame, Object, Object, DynamicObject)", value = IntegerNodes.UpToNode.class)
            private static final class Upto4Node_ extends IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.BaseNode_ {

                Upto4Node_(IntegerNodesFactory.UpToNodeFactory.UpToNodeGen root) {
                    super(root, 5);
                }

                /**
                 * Both guards are rechecked on every call; for example, (1, 2, block) fails the
                 * second guard and is forwarded.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments2Value instanceof DynamicObject)) {
                        DynamicObject arguments2Value_ = ((DynamicObject) arguments2Value);
                        if ((org.jruby.truffle.language.RubyGuards.isDynamicObject(arguments0Value) || org.jruby.truffle.language.RubyGuards.isDynamicObject(arguments1Value))) {
                            return this.root.upto(frameValue, arguments0Value, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.BaseNode_ create(IntegerNodesFactory.UpToNodeFactory.UpToNodeGen root) {
                    return new IntegerNodesFactory.UpToNodeFactory.UpToNodeGen.Upto4Node_(root);
                }
            }
        }
    }
}
