/*
 * Supplies factories for the interop core methods and builds the nodes those factories create.
 * getFactories returns one lazily created factory per method. Each factory checks a (RubyContext,
 * SourceSection, RubyNode[]) argument triple and builds a node whose child RubyNodes produce the
 * method's arguments. Nodes with several cases keep a chain of specialization links: it starts
 * uninitialized, grows when a new argument shape appears, and dispatches by trying each link's
 * guards in index order. Single-case nodes narrow the child value directly and throw
 * UnsupportedSpecializationException when it does not fit. Per-node state, such as the recorded
 * child result type, the eval cache exclusion flag and the unsupported flag, is compilation-final,
 * so changing it first invalidates compiled code.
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
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.TruffleObject;
import com.oracle.truffle.api.nodes.DirectCallNode;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.nodes.StringCachingGuards;
import org.jruby.truffle.nodes.core.TruffleInteropNodes.EvalNode;
import org.jruby.truffle.nodes.core.TruffleInteropNodes.ExecuteNode;
import org.jruby.truffle.nodes.core.TruffleInteropNodes.ExportNode;
import org.jruby.truffle.nodes.core.TruffleInteropNodes.GetSizeNode;
import org.jruby.truffle.nodes.core.TruffleInteropNodes.HasSizePropertyNode;
import org.jruby.truffle.nodes.core.TruffleInteropNodes.ImportNode;
import org.jruby.truffle.nodes.core.TruffleInteropNodes.InteropToRubyNode;
import org.jruby.truffle.nodes.core.TruffleInteropNodes.IsBoxedPrimitiveNode;
import org.jruby.truffle.nodes.core.TruffleInteropNodes.IsExecutableNode;
import org.jruby.truffle.nodes.core.TruffleInteropNodes.IsNullNode;
import org.jruby.truffle.nodes.core.TruffleInteropNodes.JavaStringToRubyNode;
import org.jruby.truffle.nodes.core.TruffleInteropNodes.ReadPropertyNode;
import org.jruby.truffle.nodes.core.TruffleInteropNodes.UnboxValueNode;
import org.jruby.truffle.nodes.core.TruffleInteropNodes.WritePropertyNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.util.ByteList;

@GeneratedBy(TruffleInteropNodes.class)
public final class TruffleInteropNodesFactory {

    /**
     * Returns the fourteen factories nested in this class, in declaration order. Each is fetched
     * through its getInstance, so repeated calls hand out the same factory objects rather than new
     * ones. A factory class that is not named in this list is not returned to callers, even though
     * it exists below.
     */
    public static List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodArrayArgumentsNode>>asList(InteropToRubyNodeFactory.getInstance(), IsExecutableNodeFactory.getInstance(), IsBoxedPrimitiveNodeFactory.getInstance(), IsNullNodeFactory.getInstance(), HasSizePropertyNodeFactory.getInstance(), ReadPropertyNodeFactory.getInstance(), WritePropertyNodeFactory.getInstance(), UnboxValueNodeFactory.getInstance(), ExecuteNodeFactory.getInstance(), GetSizeNodeFactory.getInstance(), ExportNodeFactory.getInstance(), ImportNodeFactory.getInstance(), EvalNodeFactory.getInstance(), JavaStringToRubyNodeFactory.getInstance());
    }

    /**
     * Factory for the one-argument node that passes a byte, short, char, int, long, float, double
     * or String value to the matching InteropToRubyNode.convert overload. The node it builds picks
     * the overload from the value seen at run time, not from declared types.
     */
    @GeneratedBy(TruffleInteropNodes.InteropToRubyNode.class)
    public static final class InteropToRubyNodeFactory extends NodeFactoryBase<InteropToRubyNode> {

        /**
         * The shared factory instance. It stays null until the first getInstance call creates it,
         * and is reused for every later call.
         */
        private static InteropToRubyNodeFactory interopToRubyNodeFactoryInstance;

        /**
         * Registers three things: the node class, one RubyNode child type for the single argument,
         * and the only accepted construction signature (RubyContext, SourceSection, RubyNode[]).
         * createNode checks incoming arguments against that signature.
         */
        private InteropToRubyNodeFactory() {
            super(InteropToRubyNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public InteropToRubyNode createNode(Object... arguments) {
            // Accepts exactly three arguments of the signature's types, and each slot may be null.
            // For example (context, null, children) is accepted. A two-element array, or a String
            // in the first slot, falls to the IllegalArgumentException branch.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on the first call and returns that same object afterwards. The
         * getFactories list and direct callers therefore share one instance.
         */
        public static NodeFactory<InteropToRubyNode> getInstance() {
            if (interopToRubyNodeFactoryInstance == null) {
                interopToRubyNodeFactoryInstance = new InteropToRubyNodeFactory();
            }
            return interopToRubyNodeFactoryInstance;
        }

        /**
         * Typed entry used by createNode. The RubyNode array supplies the argument nodes by
         * position, and only its first element is used for this node.
         */
        public static InteropToRubyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InteropToRubyNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node that evaluates its single child and routes the value through a chain of
         * specialization links, one per convert overload seen so far. Every execute variant
         * forwards to the current head of that chain. The head can be replaced between calls as
         * new value types appear.
         */
        @GeneratedBy(TruffleInteropNodes.InteropToRubyNode.class)
        public static final class InteropToRubyNodeGen extends InteropToRubyNode implements SpecializedNode {

            /**
             * Child that produces the value to convert. It is null when the children array was
             * null or empty, because the constructor does not reject such arrays.
             */
            @Node.Child private RubyNode arguments0_;

            /**
             * Tells executeArguments0_ which child execute method to call. It is null before the
             * first evaluation. It then becomes double, int or long when that boxed type came back
             * first, and Object for any other type or after a later mismatch.
             */
            @CompilationFinal private Class<?> arguments0Type_;
            /**
             * Head of the specialization chain. It starts as an UninitializedNode_ and is swapped
             * by the base class as specializations are added or a polymorphic head is installed.
             */
            @Node.Child private BaseNode_ specialization_;

            private InteropToRubyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // The bounds check turns a missing or too short children array into a null child
                // instead of an exception at construction time.
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                // Every new node starts with only the uninitialized link, so the first execution
                // decides which convert case gets installed.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Cost is read from the chain head. It therefore reflects whether the node is
             * currently uninitialized, holds one specialization or has gone polymorphic.
             */
            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            /**
             * Forwards to the chain head, which evaluates the child and dispatches. Because the
             * head may have been replaced since the last call, the field is read on each call.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            /**
             * Throws UnexpectedResultException when the active specialization does not produce a
             * double. The exception carries the actual result so the caller can still use it.
             */
            @Override
            public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDouble(frameValue);
            }

            /**
             * Maps RubyNode's executeInteger onto the specialization method named executeInt. The
             * behaviour matches the other typed variants: narrow or throw
             * UnexpectedResultException with the real value.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * After the tree is copied, updateRoot walks the copied chain so that each link's root
             * field refers to the copy, through setRoot, and not to this node.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Narrowing helper shared by the typed paths. It returns the value as a String, or
             * throws UnexpectedResultException holding the original value, which callers catch to
             * fall back to generic dispatch.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Same narrowing pattern for byte. The Byte typed path uses it so that any other value
             * becomes an UnexpectedResultException instead of a ClassCastException.
             */
            private static byte expectByte(Object value) throws UnexpectedResultException {
                if (value instanceof Byte) {
                    return (byte) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            private static char expectCharacter(Object value) throws UnexpectedResultException {
                if (value instanceof Character) {
                    return (char) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            private static double expectDouble(Object value) throws UnexpectedResultException {
                if (value instanceof Double) {
                    return (double) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            private static float expectFloat(Object value) throws UnexpectedResultException {
                if (value instanceof Float) {
                    return (float) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Used by the int typed paths, including after a fallback. A fallback result that is
             * not an Integer therefore reaches the caller as UnexpectedResultException carrying
             * that result.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Used by executeLong paths. A value of another class, for example an Integer, is not
             * widened here; it is reported through UnexpectedResultException.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return (long) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            private static short expectShort(Object value) throws UnexpectedResultException {
                if (value instanceof Short) {
                    return (short) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Behaviour shared by every link in the chain. It covers evaluating the child,
             * choosing the next specialization for an observed value, and the generic typed
             * execute methods that box through execute and then narrow.
             */
            @GeneratedBy(TruffleInteropNodes.InteropToRubyNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The owning node. Links read its child, its recorded child type and its convert
                 * methods through this field. setRoot replaces it when the tree is copied.
                 */
                @CompilationFinal protected InteropToRubyNodeGen root;

                BaseNode_(InteropToRubyNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InteropToRubyNodeGen) root;
                }

                /**
                 * Exposes the child whose value feeds this chain to the SpecializationNode base
                 * class, which works with these children when specializing.
                 */
                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                /**
                 * Entry the base class uses to run this link with an already evaluated value, so
                 * the child is not evaluated a second time while the chain is being rebuilt.
                 */
                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frame, Object arguments0) {
                    return execute_((VirtualFrame) frame, arguments0);
                }

                /**
                 * Each link either handles the value or passes it unchanged to getNext(). A value
                 * therefore travels down the chain until a guard accepts it or it reaches the
                 * uninitialized end.
                 */
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Evaluates the child exactly once through executeArguments0_, which may use a
                 * primitive execute method, and then dispatches the possibly boxed value down the
                 * chain.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Generic typed path: run the full execute, then narrow. Specializations whose
                 * result type is known override the matching method to skip boxing.
                 */
                public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                    return InteropToRubyNodeGen.expectDouble(execute(frameValue));
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return InteropToRubyNodeGen.expectInteger(execute(frameValue));
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    return InteropToRubyNodeGen.expectLong(execute(frameValue));
                }

                /**
                 * Chooses a specialization for a value the chain did not accept, testing exact
                 * boxed classes and implicit conversions in a fixed order; the first test that
                 * passes wins. A Byte picks Convert0Node_. A Float picks Convert5Node_ before the
                 * implicit-double test is reached. A Double passes the implicit-double test and
                 * picks Convert6Node_.
                 */
                protected final SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frame, Object arguments0) {
                    if (arguments0 instanceof Byte) {
                        return Convert0Node_.create(root);
                    }
                    if (arguments0 instanceof Short) {
                        return Convert1Node_.create(root);
                    }
                    if (arguments0 instanceof Character) {
                        return Convert2Node_.create(root);
                    }
                    // Implicit tests can accept several boxed classes. The chosen link records
                    // which class matched, so a later value of a different class needs a link of
                    // its own.
                    if (RubyTypesGen.isImplicitInteger(arguments0)) {
                        return Convert3Node_.create(root, arguments0);
                    }
                    if (RubyTypesGen.isImplicitLong(arguments0)) {
                        return Convert4Node_.create(root, arguments0);
                    }
                    if (arguments0 instanceof Float) {
                        return Convert5Node_.create(root);
                    }
                    if (RubyTypesGen.isImplicitDouble(arguments0)) {
                        return Convert6Node_.create(root, arguments0);
                    }
                    if (arguments0 instanceof String) {
                        return Convert7Node_.create(root);
                    }
                    // Null reports to the base class that no convert overload applies to this
                    // value.
                    return null;
                }

                /**
                 * Supplies the head that the base class installs once the chain holds more than
                 * one specialization.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * Casts the base class link to this node family's type. The uninitialized link at
                 * the end terminates every chain, so the walk always ends.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the child with the method recorded in root.arguments0Type_ to avoid
                 * boxing. Trace: the first call returns Integer 7, so the type becomes int.class
                 * and later calls use executeInteger. If a later call produces a Long,
                 * executeInteger throws, the type drops to Object.class for good, and the Long
                 * carried by the exception is returned.
                 */
                protected final Object executeArguments0_(com.oracle.truffle.api.frame.Frame frame) {
                            Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                            if ((arguments0Type_) == double.class) {
                                return root.arguments0_.executeDouble((VirtualFrame) frame);
                            } else if ((arguments0Type_) == int.class) {
                                return root.arguments0_.executeInteger((VirtualFrame) frame);
                            } else if ((arguments0Type_) == long.class) {
                                return root.arguments0_.executeLong((VirtualFrame) frame);
                            } else if ((arguments0Type_) == null) {
                                // First evaluation only. Compiled code assumed the type field was
                                // null, so execution leaves compiled code before that
                                // compilation-final field changes.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                // Object.class is the default, so any type other than Double,
                                // Integer or Long, including null, keeps the generic path.
                                Class<?> _type = Object.class;
                                try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frame);
                                if (_value instanceof Double) {
                                    _type = double.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                }
                                else {
                                    _type = Object.class;
                                }
                                return _value;
                                } finally {
                                    root.arguments0Type_ = _type;
                                }
                            } else {
                                return root.arguments0_.execute((VirtualFrame) frame);
                            }
                    } catch (UnexpectedResultException ex) {
                            root.arguments0Type_ = Object.class;
                            return ex.getResult();
                    }
                }

            }

            /**
             * Chain terminator. Its index, Integer.MAX_VALUE, keeps it last. Reaching it means no
             * installed link accepted the value, and uninitialized then asks createNext for a new
             * link and runs it.
             */
            @GeneratedBy(TruffleInteropNodes.InteropToRubyNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InteropToRubyNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @SuppressWarnings("unused")
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Hands the evaluated value to the base class, which specializes the chain and
                    // returns the result of the new link, so the current call still gets an
                    // answer.
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(InteropToRubyNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Head used once several specializations coexist. Index 0 keeps it in front of them
             * all, and execution simply continues with the first real link.
             */
            @GeneratedBy(TruffleInteropNodes.InteropToRubyNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InteropToRubyNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frame, Object arguments0) {
                    // Inserts the new link through the default merge, then lets polymorphicMerge
                    // adjust the chain head for the enlarged set.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(InteropToRubyNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Handles Byte values with convert(byte). Its index, 1, places it first among the
             * convert links, matching createNext's test order.
             */
            @GeneratedBy(methodName = "convert(byte)", value = TruffleInteropNodes.InteropToRubyNode.class)
            private static final class Convert0Node_ extends BaseNode_ {

                Convert0Node_(InteropToRubyNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Typed fast path. It reads the child generically, narrows to byte and returns
                 * convert's result unboxed. A non-Byte goes down the chain, and that result must
                 * itself be an Integer or the caller receives UnexpectedResultException.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                            byte arguments0Value_;
                    try {
                                arguments0Value_ = InteropToRubyNodeGen.expectByte(root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                                return InteropToRubyNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                            return root.convert(arguments0Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Generic entry. The value passed in has already been evaluated, so only the
                    // class test decides between convert(byte) and the next link.
                    if (arguments0Value instanceof Byte) {
                        byte arguments0Value_ = (byte) arguments0Value;
                        return root.convert(arguments0Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(InteropToRubyNodeGen root) {
                    return new Convert0Node_(root);
                }
            }

            /**
             * Handles Short values with convert(short). Its index, 2, follows the Byte case in the
             * chain.
             */
            @GeneratedBy(methodName = "convert(short)", value = TruffleInteropNodes.InteropToRubyNode.class)
            private static final class Convert1Node_ extends BaseNode_ {

                Convert1Node_(InteropToRubyNodeGen root) {
                    super(root, 2);
                }

                /**
                 * Like the byte path: a Short gives an unboxed int from convert(short). Otherwise
                 * the value goes down the chain and the result is narrowed to Integer.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                            short arguments0Value_;
                    try {
                                arguments0Value_ = InteropToRubyNodeGen.expectShort(root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                                return InteropToRubyNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                            return root.convert(arguments0Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Short) {
                        short arguments0Value_ = (short) arguments0Value;
                        return root.convert(arguments0Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(InteropToRubyNodeGen root) {
                    return new Convert1Node_(root);
                }
            }

            /**
             * Handles Character values with convert(char). Its index, 3, places it before the
             * implicit int case.
             */
            @GeneratedBy(methodName = "convert(char)", value = TruffleInteropNodes.InteropToRubyNode.class)
            private static final class Convert2Node_ extends BaseNode_ {

                Convert2Node_(InteropToRubyNodeGen root) {
                    super(root, 3);
                }

                /**
                 * A Character is converted directly. Any other value is delegated, and that result
                 * must be an Integer for this typed method to return normally.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                            char arguments0Value_;
                    try {
                                arguments0Value_ = InteropToRubyNodeGen.expectCharacter(root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                                return InteropToRubyNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                            return root.convert(arguments0Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Character) {
                        char arguments0Value_ = (char) arguments0Value;
                        return root.convert(arguments0Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(InteropToRubyNodeGen root) {
                    return new Convert2Node_(root);
                }
            }

            /**
             * Handles values accepted by the implicit-int conversion, converting them to int
             * before calling convert(int).
             */
            @GeneratedBy(methodName = "convert(int)", value = TruffleInteropNodes.InteropToRubyNode.class)
            private static final class Convert3Node_ extends BaseNode_ {

                /**
                 * Boxed class that passed the implicit-int test when this link was created. Later
                 * values are accepted only through that same class's conversion.
                 */
                private final Class<?> arguments0ImplicitType;

                Convert3Node_(InteropToRubyNodeGen root, Object arguments0) {
                    super(root, 4);
                    // Reads the class from the very value that triggered creation, so the link is
                    // tied to that value's representation.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two Convert3Node_ links count as the same only if they share the source
                    // class. A chain can therefore hold one such link per accepted class.
                    return super.isSame(other) && (arguments0ImplicitType == ((Convert3Node_) other).arguments0ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Generic execution goes through executeInt and boxes the int. A fallback
                    // result arriving inside UnexpectedResultException is returned unchanged.
                    try {
                                return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                            int arguments0Value_;
                    try {
                        // When the source class is int itself, the child's executeInteger avoids
                        // boxing. For other classes the value is fetched through
                        // executeArguments0_ and converted by the implicit cast for that class.
                        if ((arguments0ImplicitType) == int.class) {
                                arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                                Object arguments0Value__ = executeArguments0_(frameValue);
                                arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                                // The value that did not fit goes down the chain with its own
                                // type. This typed method still needs an Integer result from that
                                // call.
                                return InteropToRubyNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                            return root.convert(arguments0Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Checks the value against the recorded source class only, so a value of
                    // another implicitly convertible class is left for another link.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.convert(arguments0Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(InteropToRubyNodeGen root, Object arguments0) {
                    return new Convert3Node_(root, arguments0);
                }
            }

            /**
             * Handles values accepted by the implicit-long conversion, widening them as needed
             * before convert(long).
             */
            @GeneratedBy(methodName = "convert(long)", value = TruffleInteropNodes.InteropToRubyNode.class)
            private static final class Convert4Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Convert4Node_(InteropToRubyNodeGen root, Object arguments0) {
                    super(root, 5);
                    // Records which boxed class passed the implicit-long test, so conversions and
                    // sameness checks refer to it.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Separate Convert4Node_ links may coexist as long as each has a different
                    // source class.
                    return super.isSame(other) && (arguments0ImplicitType == ((Convert4Node_) other).arguments0ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                                return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                            long arguments0Value_;
                    try {
                        // There are three ways to get the long. Use executeLong when the source is
                        // long. Use executeInteger widened by promoteToLong when it is int, so 42
                        // becomes 42L. Otherwise take the generic value and convert it for the
                        // recorded class.
                        if ((arguments0ImplicitType) == long.class) {
                                arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        } else if ((arguments0ImplicitType) == int.class) {
                                arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                        } else {
                                Object arguments0Value__ = executeArguments0_(frameValue);
                                arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                                // A fallback result must be a Long to leave this typed method
                                // normally; any other result is rethrown inside
                                // UnexpectedResultException.
                                return InteropToRubyNodeGen.expectLong(getNext().execute_(frameValue, ex.getResult()));
                    }
                            return root.convert(arguments0Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        return root.convert(arguments0Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(InteropToRubyNodeGen root, Object arguments0) {
                    return new Convert4Node_(root, arguments0);
                }
            }

            /**
             * Handles Float values with convert(float). Its typed fast path is executeDouble,
             * because that overload's result is returned as a double.
             */
            @GeneratedBy(methodName = "convert(float)", value = TruffleInteropNodes.InteropToRubyNode.class)
            private static final class Convert5Node_ extends BaseNode_ {

                Convert5Node_(InteropToRubyNodeGen root) {
                    super(root, 6);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                            float arguments0Value_;
                    try {
                                arguments0Value_ = InteropToRubyNodeGen.expectFloat(root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                                return InteropToRubyNodeGen.expectDouble(getNext().execute_(frameValue, ex.getResult()));
                    }
                            return root.convert(arguments0Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Float) {
                        float arguments0Value_ = (float) arguments0Value;
                        return root.convert(arguments0Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(InteropToRubyNodeGen root) {
                    return new Convert5Node_(root);
                }
            }

            /**
             * Handles values accepted by the implicit-double conversion before calling
             * convert(double).
             */
            @GeneratedBy(methodName = "convert(double)", value = TruffleInteropNodes.InteropToRubyNode.class)
            private static final class Convert6Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Convert6Node_(InteropToRubyNodeGen root, Object arguments0) {
                    super(root, 7);
                    // Records which boxed class passed the implicit-double test when this link was
                    // built.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (arguments0ImplicitType == ((Convert6Node_) other).arguments0ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                                // Generic execution reuses executeDouble and boxes its result. A
                                // non-double fallback result is returned from the exception.
                                return executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                            double arguments0Value_;
                    try {
                        // A double source reads the child through executeDouble without boxing.
                        // Other accepted classes go through executeArguments0_ and the implicit
                        // conversion.
                        if ((arguments0ImplicitType) == double.class) {
                                arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                                Object arguments0Value__ = executeArguments0_(frameValue);
                                arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                                return InteropToRubyNodeGen.expectDouble(getNext().execute_(frameValue, ex.getResult()));
                    }
                            return root.convert(arguments0Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        return root.convert(arguments0Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(InteropToRubyNodeGen root, Object arguments0) {
                    return new Convert6Node_(root, arguments0);
                }
            }

            /**
             * Handles String values with convert(String). Its index, 8, makes it the last convert
             * case.
             */
            @GeneratedBy(methodName = "convert(String)", value = TruffleInteropNodes.InteropToRubyNode.class)
            private static final class Convert7Node_ extends BaseNode_ {

                Convert7Node_(InteropToRubyNodeGen root) {
                    super(root, 8);
                }

                /**
                 * Typed int path: a String is passed to convert(String). Any other value is
                 * delegated and its result narrowed to Integer.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                            String arguments0Value_;
                    try {
                                arguments0Value_ = InteropToRubyNodeGen.expectString(root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                                return InteropToRubyNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                            return root.convert(arguments0Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof String) {
                        String arguments0Value_ = (String) arguments0Value;
                        return root.convert(arguments0Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(InteropToRubyNodeGen root) {
                    return new Convert7Node_(root);
                }
            }
        }
    }

    /**
     * Factory for the one-argument predicate node built around IsExecutableNode.isExecutable,
     * which takes a TruffleObject.
     */
    @GeneratedBy(TruffleInteropNodes.IsExecutableNode.class)
    public static final class IsExecutableNodeFactory extends NodeFactoryBase<IsExecutableNode> {

        private static IsExecutableNodeFactory isExecutableNodeFactoryInstance;

        /**
         * One RubyNode child, and the same three-part construction signature that createNode
         * checks.
         */
        private IsExecutableNodeFactory() {
            super(IsExecutableNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public IsExecutableNode createNode(Object... arguments) {
            // Three arguments of the signature's types, each possibly null; anything else is
            // rejected with IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates the single factory instance and returns it on this and later calls.
         */
        public static NodeFactory<IsExecutableNode> getInstance() {
            if (isExecutableNodeFactoryInstance == null) {
                isExecutableNodeFactoryInstance = new IsExecutableNodeFactory();
            }
            return isExecutableNodeFactoryInstance;
        }

        public static IsExecutableNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IsExecutableNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-case node with no specialization chain. The child value must be a TruffleObject,
         * and anything else raises UnsupportedSpecializationException.
         */
        @GeneratedBy(TruffleInteropNodes.IsExecutableNode.class)
        public static final class IsExecutableNodeGen extends IsExecutableNode {

            @Node.Child private RubyNode arguments0_;

            /**
             * Set on the first unsupported value. Being compilation-final, it makes only the first
             * failure invalidate compiled code; later failures just build the exception.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private IsExecutableNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                // Always MONOMORPHIC, because this node has exactly one case and never rewrites
                // itself.
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the boolean produced by executeBoolean. executeVoid calls the same method,
                // so the child and the predicate still run for their effects.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                            TruffleObject arguments0Value_;
                        try {
                            // The child is evaluated generically and then narrowed. A
                            // non-TruffleObject lands in the catch with the value it produced.
                            arguments0Value_ = expectTruffleObject(arguments0_.execute(frameValue));
                        } catch (UnexpectedResultException ex) {
                            // unsupported returns the exception and this line throws it, so the
                            // offending value and the child are reported together.
                            throw unsupported(ex.getResult());
                        }
                return isExecutable(frameValue, arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Leaving compiled code before writing the flag keeps compiled code from relying
                // on the old false value.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            private static com.oracle.truffle.api.interop.TruffleObject expectTruffleObject(Object value) throws UnexpectedResultException {
                if (value instanceof com.oracle.truffle.api.interop.TruffleObject) {
                    return (com.oracle.truffle.api.interop.TruffleObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    /**
     * Factory for the node that answers isBoxedPrimitive for one argument, choosing among
     * CharSequence, TruffleObject and other values.
     */
    @GeneratedBy(TruffleInteropNodes.IsBoxedPrimitiveNode.class)
    public static final class IsBoxedPrimitiveNodeFactory extends NodeFactoryBase<IsBoxedPrimitiveNode> {

        private static IsBoxedPrimitiveNodeFactory isBoxedPrimitiveNodeFactoryInstance;

        private IsBoxedPrimitiveNodeFactory() {
            // One RubyNode child and the standard (RubyContext, SourceSection, RubyNode[])
            // construction signature.
            super(IsBoxedPrimitiveNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public IsBoxedPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the shared factory, creating it on the first call.
         */
        public static NodeFactory<IsBoxedPrimitiveNode> getInstance() {
            if (isBoxedPrimitiveNodeFactoryInstance == null) {
                isBoxedPrimitiveNodeFactoryInstance = new IsBoxedPrimitiveNodeFactory();
            }
            return isBoxedPrimitiveNodeFactoryInstance;
        }

        public static IsBoxedPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IsBoxedPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Chain-based node that dispatches to one of three isBoxedPrimitive overloads according to
         * the argument's kind. The chain grows as new kinds appear.
         */
        @GeneratedBy(TruffleInteropNodes.IsBoxedPrimitiveNode.class)
        public static final class IsBoxedPrimitiveNodeGen extends IsBoxedPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * Chain head. It starts uninitialized, and specializations are added as argument kinds
             * are seen.
             */
            @Node.Child private BaseNode_ specialization_;

            private IsBoxedPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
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
            public boolean executeBoolean(VirtualFrame frameValue) {
                // Forwards to the chain head's boolean path. The polymorphic head and the typed
                // links override it to avoid boxing.
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Narrows to CharSequence or throws UnexpectedResultException with the original value,
             * which the CharSequence link catches to fall back.
             */
            private static CharSequence expectCharSequence(Object value) throws UnexpectedResultException {
                if (value instanceof CharSequence) {
                    return (CharSequence) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Narrows to TruffleObject for the TruffleObject link, with the same fallback signal
             * on a mismatch.
             */
            private static com.oracle.truffle.api.interop.TruffleObject expectTruffleObject(Object value) throws UnexpectedResultException {
                if (value instanceof com.oracle.truffle.api.interop.TruffleObject) {
                    return (com.oracle.truffle.api.interop.TruffleObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Shared chain link behaviour. The child is always evaluated generically, because none
             * of the overloads takes a primitive parameter.
             */
            @GeneratedBy(TruffleInteropNodes.IsBoxedPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected IsBoxedPrimitiveNodeGen root;

                BaseNode_(IsBoxedPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IsBoxedPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Exposes the single child to the base class.
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frame, Object arguments0) {
                    // Runs the chain on a value that has already been evaluated, unboxed as a
                    // boolean and boxed again for the Object return.
                    return executeBoolean_((VirtualFrame) frame, arguments0);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                            // Evaluates the child once and passes the value down the chain through
                            // the boolean entry.
                            Object arguments0Value = root.arguments0_.execute(frameValue);
                            return executeBoolean_(frameValue, arguments0Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Unboxes the result of execute. Every link returns a boolean from
                    // executeBoolean_, so the cast holds.
                    return (boolean) execute(frameValue);
                }

                /**
                 * The tests run in order. A CharSequence comes first, then a TruffleObject, then
                 * anything RubyGuards classifies as neither a TruffleObject nor a Java
                 * CharSequence. For example a java.lang.String value is a CharSequence and picks
                 * IsBoxedPrimitive0Node_ without reaching the later tests.
                 */
                protected final SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frame, Object arguments0) {
                    if (arguments0 instanceof CharSequence) {
                        return IsBoxedPrimitive0Node_.create(root);
                    }
                    if (arguments0 instanceof TruffleObject) {
                        return IsBoxedPrimitive1Node_.create(root);
                    }
                    if (!RubyGuards.isTruffleObject(arguments0) && !RubyGuards.isJavaCharSequence(arguments0)) {
                        return IsBoxedPrimitive2Node_.create(root);
                    }
                    // Null when none of the three guards accepts the value.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(TruffleInteropNodes.IsBoxedPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IsBoxedPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @SuppressWarnings("unused")
                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // Specializes the chain for this value and returns the new link's result
                    // unboxed.
                    return (boolean) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(IsBoxedPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head for this node. Index 0 keeps it in front of the three
             * specializations.
             */
            @GeneratedBy(TruffleInteropNodes.IsBoxedPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IsBoxedPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frame, Object arguments0) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0));
                }

                /**
                 * Evaluates the child itself and asks the first real link for a boolean, skipping
                 * the boxing round trip through execute.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                            Object arguments0Value = root.arguments0_.execute(frameValue);
                            return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(IsBoxedPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Link for CharSequence arguments, index 1.
             */
            @GeneratedBy(methodName = "isBoxedPrimitive(VirtualFrame, CharSequence)", value = TruffleInteropNodes.IsBoxedPrimitiveNode.class)
            private static final class IsBoxedPrimitive0Node_ extends BaseNode_ {

                IsBoxedPrimitive0Node_(IsBoxedPrimitiveNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Typed path. A value that is not a CharSequence is not an error here; it goes
                 * down the chain like any other unmatched value.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                            CharSequence arguments0Value_;
                    try {
                                arguments0Value_ = IsBoxedPrimitiveNodeGen.expectCharSequence(root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                                return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                            return root.isBoxedPrimitive(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof CharSequence) {
                        CharSequence arguments0Value_ = (CharSequence) arguments0Value;
                        return root.isBoxedPrimitive(frameValue, arguments0Value_);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(IsBoxedPrimitiveNodeGen root) {
                    return new IsBoxedPrimitive0Node_(root);
                }
            }

            /**
             * Link for TruffleObject arguments, index 2, so CharSequence values are checked before
             * it.
             */
            @GeneratedBy(methodName = "isBoxedPrimitive(VirtualFrame, TruffleObject)", value = TruffleInteropNodes.IsBoxedPrimitiveNode.class)
            private static final class IsBoxedPrimitive1Node_ extends BaseNode_ {

                IsBoxedPrimitive1Node_(IsBoxedPrimitiveNodeGen root) {
                    super(root, 2);
                }

                /**
                 * Narrows the child to TruffleObject. On a mismatch the value produced is handed
                 * to the next link.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                            TruffleObject arguments0Value_;
                    try {
                                arguments0Value_ = IsBoxedPrimitiveNodeGen.expectTruffleObject(root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                                return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                            return root.isBoxedPrimitive(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof TruffleObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        return root.isBoxedPrimitive(frameValue, arguments0Value_);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(IsBoxedPrimitiveNodeGen root) {
                    return new IsBoxedPrimitive1Node_(root);
                }
            }

            /**
             * Link for any other argument, index 3. Its guard excludes the kinds the other two
             * links handle.
             */
            @GeneratedBy(methodName = "isBoxedPrimitive(VirtualFrame, Object)", value = TruffleInteropNodes.IsBoxedPrimitiveNode.class)
            private static final class IsBoxedPrimitive2Node_ extends BaseNode_ {

                IsBoxedPrimitive2Node_(IsBoxedPrimitiveNodeGen root) {
                    super(root, 3);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                            // The guard is checked again on every call, because this overload must
                            // never receive a TruffleObject or CharSequence that belongs to the
                            // other cases.
                            Object arguments0Value = root.arguments0_.execute(frameValue);
                    if (!RubyGuards.isTruffleObject(arguments0Value) && !RubyGuards.isJavaCharSequence(arguments0Value)) {
                        return root.isBoxedPrimitive(frameValue, arguments0Value);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value);
                    }
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (!RubyGuards.isTruffleObject(arguments0Value) && !RubyGuards.isJavaCharSequence(arguments0Value)) {
                        return root.isBoxedPrimitive(frameValue, arguments0Value);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(IsBoxedPrimitiveNodeGen root) {
                    return new IsBoxedPrimitive2Node_(root);
                }
            }
        }
    }

    /**
     * Factory for the one-argument node built around IsNullNode.isNull, which takes a
     * TruffleObject.
     */
    @GeneratedBy(TruffleInteropNodes.IsNullNode.class)
    public static final class IsNullNodeFactory extends NodeFactoryBase<IsNullNode> {

        private static IsNullNodeFactory isNullNodeFactoryInstance;

        private IsNullNodeFactory() {
            // One RubyNode child and the standard construction signature.
            super(IsNullNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public IsNullNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Shared instance, created on the first request.
         */
        public static NodeFactory<IsNullNode> getInstance() {
            if (isNullNodeFactoryInstance == null) {
                isNullNodeFactoryInstance = new IsNullNodeFactory();
            }
            return isNullNodeFactoryInstance;
        }

        public static IsNullNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IsNullNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-case node: the child's value must be a TruffleObject, otherwise
         * UnsupportedSpecializationException is thrown.
         */
        @GeneratedBy(TruffleInteropNodes.IsNullNode.class)
        public static final class IsNullNodeGen extends IsNullNode {

            @Node.Child private RubyNode arguments0_;

            /**
             * Compilation-final flag that makes only the first unsupported value invalidate
             * compiled code.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private IsNullNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                // Constant cost, because there is no chain to rewrite.
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                            TruffleObject arguments0Value_;
                        try {
                            // Generic evaluation followed by a narrowing to TruffleObject; a
                            // mismatch is caught below with the produced value.
                            arguments0Value_ = expectTruffleObject(arguments0_.execute(frameValue));
                        } catch (UnexpectedResultException ex) {
                            throw unsupported(ex.getResult());
                        }
                // isNull receives the frame and the narrowed receiver.
                return isNull(frameValue, arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Invalidation happens once, before the flag is written, so that compiled code
                // never relies on the old value.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            private static com.oracle.truffle.api.interop.TruffleObject expectTruffleObject(Object value) throws UnexpectedResultException {
                if (value instanceof com.oracle.truffle.api.interop.TruffleObject) {
                    return (com.oracle.truffle.api.interop.TruffleObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    /**
     * Factory for the one-argument node built around HasSizePropertyNode.hasSizeProperty, which
     * takes a TruffleObject.
     */
    @GeneratedBy(TruffleInteropNodes.HasSizePropertyNode.class)
    public static final class HasSizePropertyNodeFactory extends NodeFactoryBase<HasSizePropertyNode> {

        private static HasSizePropertyNodeFactory hasSizePropertyNodeFactoryInstance;

        private HasSizePropertyNodeFactory() {
            // One RubyNode child and the standard three-part signature.
            super(HasSizePropertyNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HasSizePropertyNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created shared factory.
         */
        public static NodeFactory<HasSizePropertyNode> getInstance() {
            if (hasSizePropertyNodeFactoryInstance == null) {
                hasSizePropertyNodeFactoryInstance = new HasSizePropertyNodeFactory();
            }
            return hasSizePropertyNodeFactoryInstance;
        }

        public static HasSizePropertyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new HasSizePropertyNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-case node. A non-TruffleObject argument ends in
         * UnsupportedSpecializationException naming the child and the value.
         */
        @GeneratedBy(TruffleInteropNodes.HasSizePropertyNode.class)
        public static final class HasSizePropertyNodeGen extends HasSizePropertyNode {

            @Node.Child private RubyNode arguments0_;

            /**
             * Compilation-final record that an unsupported value has been seen.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private HasSizePropertyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                            TruffleObject arguments0Value_;
                        try {
                            // The child runs once. Its value is either narrowed to TruffleObject
                            // or reported as unsupported.
                            arguments0Value_ = expectTruffleObject(arguments0_.execute(frameValue));
                        } catch (UnexpectedResultException ex) {
                            throw unsupported(ex.getResult());
                        }
                return hasSizeProperty(frameValue, arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Only the first failure leaves compiled code; later failures reuse the already
                // set flag.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            private static com.oracle.truffle.api.interop.TruffleObject expectTruffleObject(Object value) throws UnexpectedResultException {
                if (value instanceof com.oracle.truffle.api.interop.TruffleObject) {
                    return (com.oracle.truffle.api.interop.TruffleObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    /**
     * Factory for the two-argument property read node: a receiver child and a key child.
     */
    @GeneratedBy(TruffleInteropNodes.ReadPropertyNode.class)
    public static final class ReadPropertyNodeFactory extends NodeFactoryBase<ReadPropertyNode> {

        private static ReadPropertyNodeFactory readPropertyNodeFactoryInstance;

        private ReadPropertyNodeFactory() {
            // Two RubyNode child types, receiver then key, under the single accepted construction
            // signature.
            super(ReadPropertyNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ReadPropertyNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the one shared factory, creating it on the first call.
         */
        public static NodeFactory<ReadPropertyNode> getInstance() {
            if (readPropertyNodeFactoryInstance == null) {
                readPropertyNodeFactoryInstance = new ReadPropertyNodeFactory();
            }
            return readPropertyNodeFactoryInstance;
        }

        public static ReadPropertyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ReadPropertyNodeGen(context, sourceSection, arguments);
        }

        /**
         * Chain-based property read. It handles a String receiver with an int or long key, and a
         * TruffleObject receiver with a plain key, a cached symbol key or a cached Ruby string
         * key.
         */
        @GeneratedBy(TruffleInteropNodes.ReadPropertyNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class ReadPropertyNodeGen extends ReadPropertyNode implements SpecializedNode {

            /**
             * Receiver child, evaluated before the key.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * Key child. It is null if the children array holds fewer than two nodes.
             */
            @Node.Child private RubyNode arguments1_;

            /**
             * Records which primitive method to use on the key child: int or long after the first
             * value of that type, otherwise Object.
             */
            @CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private ReadPropertyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.arguments1_ = (arguments != null && 1 < arguments.length ? arguments[1] : null);
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Narrows the receiver to String for the String-receiver links, or throws
             * UnexpectedResultException with the original value.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Shared behaviour for the read links. The receiver is evaluated generically, and the
             * key through executeArguments1_.
             */
            @GeneratedBy(TruffleInteropNodes.ReadPropertyNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected ReadPropertyNodeGen root;

                BaseNode_(ReadPropertyNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ReadPropertyNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Exposes both children to the base class in argument order.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frame, Object arguments0, Object arguments1) {
                    // Runs the chain on already evaluated receiver and key without evaluating
                    // either child again.
                    return execute_((VirtualFrame) frame, arguments0, arguments1);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Receiver first, then key. Each child runs once per call, and every link
                 * re-checks both values.
                 */
                public Object execute(VirtualFrame frameValue) {
                            Object arguments0Value = root.arguments0_.execute(frameValue);
                            Object arguments1Value = executeArguments1_(frameValue);
                            return execute_(frameValue, arguments0Value, arguments1Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks a read case for an unmatched pair. A String receiver with key Integer 1
                 * picks ReadProperty0Node_. A TruffleObject receiver with a key that is neither a
                 * Ruby symbol nor a Ruby string gets ReadProperty2Node_ and a fresh read node. A
                 * symbol key gets an identity-cached ReadProperty3Node_, and a string key gets a
                 * content-cached ReadProperty4Node_.
                 */
                protected final SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frame, Object arguments0, Object arguments1) {
                    if (arguments0 instanceof String) {
                        // The int test comes before the long test, so a value both accept is
                        // handled by the int link.
                        if (RubyTypesGen.isImplicitInteger(arguments1)) {
                            return ReadProperty0Node_.create(root, arguments1);
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1)) {
                            return ReadProperty1Node_.create(root, arguments1);
                        }
                    }
                    if (arguments0 instanceof TruffleObject) {
                        if (!RubyGuards.isRubySymbol(arguments1) && !RubyGuards.isRubyString(arguments1)) {
                        Node readNode3;
                                // Each read link gets its own node from createReadNode, which the
                                // link adopts as a child.
                                readNode3 = ReadPropertyNode.createReadNode();
                                return ReadProperty2Node_.create(root, readNode3);
                        }
                        if (arguments1 instanceof DynamicObject) {
                            DynamicObject arguments1_ = (DynamicObject) arguments1;
                        // The cached identifier is the incoming key itself, so the identity guard
                        // is met at creation. Later calls match only that exact symbol object.
                        DynamicObject cachedIdentifier4 = (arguments1_);
                        if (RubyGuards.isRubySymbol(arguments1_) && arguments1_ == cachedIdentifier4) {
                        // The key's string form is computed once here and stored in the link, so
                        // calls do not rebuild it.
                        String identifierString4 = (arguments1_).toString();
                            Node readNode4;
                        readNode4 = ReadPropertyNode.createReadNode();
                        SpecializationNode s = ReadProperty3Node_.create(root, cachedIdentifier4, identifierString4, readNode4);
                        // At most three ReadProperty3Node_ links are created. For example, with
                        // :a, :b and :c cached, a fourth symbol skips this case and moves on to
                        // the string test.
                        if (countSame(s) < 3) {
                            return s;
                            }
                        }
                        // The ByteList returned by privatizeByteList becomes the cached key for
                        // string keys. Later keys match by byteListsEqual content comparison, not
                        // by object identity.
                        ByteList cachedIdentifier5 = StringCachingGuards.privatizeByteList(arguments1_);
                        if (RubyGuards.isRubyString(arguments1_) && StringCachingGuards.byteListsEqual(arguments1_, cachedIdentifier5)) {
                        String identifierString5 = (arguments1_).toString();
                            Node readNode5;
                        readNode5 = ReadPropertyNode.createReadNode();
                        SpecializationNode s = ReadProperty4Node_.create(root, cachedIdentifier5, identifierString5, readNode5);
                        // The same limit of three applies to content-cached string keys.
                        if (countSame(s) < 3) {
                            return s;
                            }
                        }
                        }
                    }
                    // Null when the receiver and key fit none of the read cases.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the key with the recorded primitive method. Trace: the first key is
                 * Integer 3, so the type becomes int.class and later calls use executeInteger. A
                 * later Long key makes executeInteger throw, the type becomes Object.class
                 * permanently, and the Long is returned from the exception.
                 */
                protected final Object executeArguments1_(com.oracle.truffle.api.frame.Frame frame) {
                            Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                            if ((arguments1Type_) == int.class) {
                                return root.arguments1_.executeInteger((VirtualFrame) frame);
                            } else if ((arguments1Type_) == long.class) {
                                return root.arguments1_.executeLong((VirtualFrame) frame);
                            } else if ((arguments1Type_) == null) {
                                // The first evaluation leaves compiled code before the
                                // compilation-final type field changes.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> _type = Object.class;
                                try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frame);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                }
                                else {
                                    _type = Object.class;
                                }
                                return _value;
                                } finally {
                                    root.arguments1Type_ = _type;
                                }
                            } else {
                                return root.arguments1_.execute((VirtualFrame) frame);
                            }
                    } catch (UnexpectedResultException ex) {
                            // A mismatch fixes the generic path, and the already produced value is
                            // used rather than evaluating the key again.
                            root.arguments1Type_ = Object.class;
                            return ex.getResult();
                    }
                }

            }

            /**
             * Terminator of the read chain, kept last by the maximum index. Reaching it triggers
             * specialization for the pair.
             */
            @GeneratedBy(TruffleInteropNodes.ReadPropertyNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ReadPropertyNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @SuppressWarnings("unused")
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ReadPropertyNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Head once several read links coexist. Execution passes straight to the first real
             * link.
             */
            @GeneratedBy(TruffleInteropNodes.ReadPropertyNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ReadPropertyNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frame, Object arguments0, Object arguments1) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0, arguments1));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ReadPropertyNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Read link for a String receiver and an int key.
             */
            @GeneratedBy(methodName = "readProperty(String, int)", value = TruffleInteropNodes.ReadPropertyNode.class)
            private static final class ReadProperty0Node_ extends BaseNode_ {

                /**
                 * Boxed class that passed the implicit-int test on the key when this link was
                 * created.
                 */
                private final Class<?> arguments1ImplicitType;

                ReadProperty0Node_(ReadPropertyNodeGen root, Object arguments1) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Links that differ only in the key's source class are treated as distinct.
                    return super.isSame(other) && (arguments1ImplicitType == ((ReadProperty0Node_) other).arguments1ImplicitType);
                }

                /**
                 * Typed path for a String receiver and int key. If the receiver is not a String,
                 * the key is still evaluated before falling back, so both children run once and in
                 * order.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                            String arguments0Value_;
                    try {
                                arguments0Value_ = ReadPropertyNodeGen.expectString(root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                                Object arguments1Value = executeArguments1_(frameValue);
                                return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                            int arguments1Value_;
                    try {
                        // An int key is read through executeInteger without boxing. Other accepted
                        // classes are read generically and converted.
                        if ((arguments1ImplicitType) == int.class) {
                                arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                                Object arguments1Value__ = executeArguments1_(frameValue);
                                arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                                // The receiver fitted but the key did not: the evaluated receiver
                                // and the key value taken from the exception go down the chain.
                                return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                            return root.readProperty(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Generic entry: both guards must hold for this link, otherwise the pair
                    // continues down the chain.
                    if (arguments0Value instanceof String && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        String arguments0Value_ = (String) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.readProperty(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(ReadPropertyNodeGen root, Object arguments1) {
                    return new ReadProperty0Node_(root, arguments1);
                }
            }

            /**
             * Read link for a String receiver and a long key.
             */
            @GeneratedBy(methodName = "readProperty(String, long)", value = TruffleInteropNodes.ReadPropertyNode.class)
            private static final class ReadProperty1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                ReadProperty1Node_(ReadPropertyNodeGen root, Object arguments1) {
                    super(root, 2);
                    // Records the key's source class for the implicit-long conversion.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (arguments1ImplicitType == ((ReadProperty1Node_) other).arguments1ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                            String arguments0Value_;
                    try {
                                arguments0Value_ = ReadPropertyNodeGen.expectString(root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                                // The key is evaluated before delegating, so the next link
                                // receives both values and the key child still runs exactly once.
                                Object arguments1Value = executeArguments1_(frameValue);
                                return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                            long arguments1Value_;
                    try {
                        // There are three ways to get the long key: executeLong, executeInteger
                        // widened by promoteToLong (so 5 becomes 5L), or a generic value converted
                        // for the recorded class.
                        if ((arguments1ImplicitType) == long.class) {
                                arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if ((arguments1ImplicitType) == int.class) {
                                arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                                Object arguments1Value__ = executeArguments1_(frameValue);
                                arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                                return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                            return root.readProperty(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof String && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        String arguments0Value_ = (String) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.readProperty(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(ReadPropertyNodeGen root, Object arguments1) {
                    return new ReadProperty1Node_(root, arguments1);
                }
            }

            /**
             * Read link for a TruffleObject receiver with a key that is neither a Ruby symbol nor
             * a Ruby string. The key is passed through as is, together with this link's read node.
             */
            @GeneratedBy(methodName = "readProperty(VirtualFrame, TruffleObject, Object, Node)", value = TruffleInteropNodes.ReadPropertyNode.class)
            private static final class ReadProperty2Node_ extends BaseNode_ {

                /**
                 * Child node from ReadPropertyNode.createReadNode, owned by this link and passed
                 * to each read.
                 */
                @Node.Child private Node readNode;

                ReadProperty2Node_(ReadPropertyNodeGen root, Node readNode) {
                    super(root, 3);
                    this.readNode = readNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof TruffleObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        // Symbol and string keys are excluded here because the cached links below
                        // handle them.
                        if (!RubyGuards.isRubySymbol(arguments1Value) && !RubyGuards.isRubyString(arguments1Value)) {
                            return root.readProperty(frameValue, arguments0Value_, arguments1Value, readNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ReadPropertyNodeGen root, Node readNode) {
                    return new ReadProperty2Node_(root, readNode);
                }
            }

            /**
             * Read link for a TruffleObject receiver and one particular Ruby symbol key, matched
             * by object identity.
             */
            @GeneratedBy(methodName = "readProperty(VirtualFrame, TruffleObject, DynamicObject, DynamicObject, String, Node)", value = TruffleInteropNodes.ReadPropertyNode.class)
            private static final class ReadProperty3Node_ extends BaseNode_ {

                /**
                 * The symbol object this link accepts. Any other symbol, even one that prints the
                 * same, goes further down the chain.
                 */
                private final DynamicObject cachedIdentifier;
                /**
                 * The key's string form, computed once when the link was created.
                 */
                private final String identifierString;
                @Node.Child private Node readNode;

                ReadProperty3Node_(ReadPropertyNodeGen root, DynamicObject cachedIdentifier, String identifierString, Node readNode) {
                    super(root, 4);
                    this.cachedIdentifier = cachedIdentifier;
                    this.identifierString = identifierString;
                    this.readNode = readNode;
                }

                /**
                 * Lets the base class see that an installed link already covers this pair. It
                 * holds only for the same symbol object with a TruffleObject receiver.
                 */
                public boolean isIdentical(SpecializationNode other, com.oracle.truffle.api.frame.Frame frame, Object arguments0, Object arguments1) {
                    if (arguments0 instanceof TruffleObject && arguments1 instanceof DynamicObject) {
                        return RubyGuards.isRubySymbol((DynamicObject) arguments1) && ((DynamicObject) arguments1) == cachedIdentifier;
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof TruffleObject && arguments1Value instanceof DynamicObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The identity comparison keeps the check cheap, at the cost of one link
                        // per symbol.
                        if (RubyGuards.isRubySymbol(arguments1Value_) && arguments1Value_ == cachedIdentifier) {
                            return root.readProperty(frameValue, arguments0Value_, arguments1Value_, cachedIdentifier, identifierString, readNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ReadPropertyNodeGen root, DynamicObject cachedIdentifier, String identifierString, Node readNode) {
                    return new ReadProperty3Node_(root, cachedIdentifier, identifierString, readNode);
                }
            }

            /**
             * Read link for a TruffleObject receiver and a Ruby string key whose bytes equal the
             * cached ByteList.
             */
            @GeneratedBy(methodName = "readProperty(VirtualFrame, TruffleObject, DynamicObject, ByteList, String, Node)", value = TruffleInteropNodes.ReadPropertyNode.class)
            private static final class ReadProperty4Node_ extends BaseNode_ {

                /**
                 * Bytes the key must equal; strings with identical content share this link.
                 */
                private final ByteList cachedIdentifier;
                private final String identifierString;
                @Node.Child private Node readNode;

                ReadProperty4Node_(ReadPropertyNodeGen root, ByteList cachedIdentifier, String identifierString, Node readNode) {
                    super(root, 5);
                    this.cachedIdentifier = cachedIdentifier;
                    this.identifierString = identifierString;
                    this.readNode = readNode;
                }

                public boolean isIdentical(SpecializationNode other, com.oracle.truffle.api.frame.Frame frame, Object arguments0, Object arguments1) {
                    if (arguments0 instanceof TruffleObject && arguments1 instanceof DynamicObject) {
                        // Matches by content, so a different Ruby string object with the same
                        // bytes counts as covered.
                        return RubyGuards.isRubyString((DynamicObject) arguments1) && StringCachingGuards.byteListsEqual((DynamicObject) arguments1, cachedIdentifier);
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof TruffleObject && arguments1Value instanceof DynamicObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Both the string check and the byte comparison run on every call, so a
                        // key whose content changes no longer matches this link.
                        if (RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.byteListsEqual(arguments1Value_, cachedIdentifier)) {
                            return root.readProperty(frameValue, arguments0Value_, arguments1Value_, cachedIdentifier, identifierString, readNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ReadPropertyNodeGen root, ByteList cachedIdentifier, String identifierString, Node readNode) {
                    return new ReadProperty4Node_(root, cachedIdentifier, identifierString, readNode);
                }
            }
        }
    }

    /**
     * Factory for the three-argument property write node: receiver, key and value children.
     */
    @GeneratedBy(TruffleInteropNodes.WritePropertyNode.class)
    public static final class WritePropertyNodeFactory extends NodeFactoryBase<WritePropertyNode> {

        private static WritePropertyNodeFactory writePropertyNodeFactoryInstance;

        private WritePropertyNodeFactory() {
            // Three RubyNode child types in argument order, under the single construction
            // signature.
            super(WritePropertyNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public WritePropertyNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Shared factory instance, created on demand.
         */
        public static NodeFactory<WritePropertyNode> getInstance() {
            if (writePropertyNodeFactoryInstance == null) {
                writePropertyNodeFactoryInstance = new WritePropertyNodeFactory();
            }
            return writePropertyNodeFactoryInstance;
        }

        public static WritePropertyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new WritePropertyNodeGen(context, sourceSection, arguments);
        }

        /**
         * Chain-based property write on a TruffleObject receiver. Keys are plain values, cached
         * symbols or cached Ruby strings, and the written value is passed along unchecked.
         */
        @GeneratedBy(TruffleInteropNodes.WritePropertyNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class WritePropertyNodeGen extends WritePropertyNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private BaseNode_ specialization_;

            private WritePropertyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing entries in the children array leave the matching child null.
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.arguments1_ = (arguments != null && 1 < arguments.length ? arguments[1] : null);
                this.arguments2_ = (arguments != null && 2 < arguments.length ? arguments[2] : null);
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Shared write link behaviour. All three children are evaluated generically, with no
             * primitive type tracking.
             */
            @GeneratedBy(TruffleInteropNodes.WritePropertyNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected WritePropertyNodeGen root;

                BaseNode_(WritePropertyNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (WritePropertyNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Exposes receiver, key and value children to the base class in order.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frame, Object arguments0, Object arguments1, Object arguments2) {
                    return execute_((VirtualFrame) frame, arguments0, arguments1, arguments2);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Receiver, key and value are evaluated in that order, each once per call, before
                 * any guard runs.
                 */
                public Object execute(VirtualFrame frameValue) {
                            Object arguments0Value = root.arguments0_.execute(frameValue);
                            Object arguments1Value = root.arguments1_.execute(frameValue);
                            Object arguments2Value = root.arguments2_.execute(frameValue);
                            return execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Only a TruffleObject receiver can be specialized. A plain key gets
                 * WriteProperty0Node_. A symbol key gets an identity-cached WriteProperty1Node_,
                 * and a Ruby string key gets a content-cached WriteProperty2Node_. The written
                 * value plays no part in the choice.
                 */
                protected final SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frame, Object arguments0, Object arguments1, Object arguments2) {
                    if (arguments0 instanceof TruffleObject) {
                        if (!RubyGuards.isRubySymbol(arguments1) && !RubyGuards.isRubyString(arguments1)) {
                        Node writeNode1;
                                // Each write link owns a node from createWriteNode.
                                writeNode1 = WritePropertyNode.createWriteNode();
                                return WriteProperty0Node_.create(root, writeNode1);
                        }
                        if (arguments1 instanceof DynamicObject) {
                            DynamicObject arguments1_ = (DynamicObject) arguments1;
                        // The incoming symbol becomes the cached identifier, so the identity guard
                        // holds for the call that creates the link.
                        DynamicObject cachedIdentifier2 = (arguments1_);
                        if (RubyGuards.isRubySymbol(arguments1_) && arguments1_ == cachedIdentifier2) {
                        String identifierString2 = (arguments1_).toString();
                            Node writeNode2;
                        writeNode2 = WritePropertyNode.createWriteNode();
                        SpecializationNode s = WriteProperty1Node_.create(root, cachedIdentifier2, identifierString2, writeNode2);
                        // Up to three symbol-keyed write links. A fourth distinct symbol does not
                        // get one and falls through to the string test.
                        if (countSame(s) < 3) {
                            return s;
                            }
                        }
                        // The string key's ByteList from privatizeByteList is stored and compared
                        // by content on later calls.
                        ByteList cachedIdentifier3 = StringCachingGuards.privatizeByteList(arguments1_);
                        if (RubyGuards.isRubyString(arguments1_) && StringCachingGuards.byteListsEqual(arguments1_, cachedIdentifier3)) {
                        String identifierString3 = (arguments1_).toString();
                            Node writeNode3;
                        writeNode3 = WritePropertyNode.createWriteNode();
                        SpecializationNode s = WriteProperty2Node_.create(root, cachedIdentifier3, identifierString3, writeNode3);
                        // The same three-link limit applies to string-keyed writes.
                        if (countSame(s) < 3) {
                            return s;
                            }
                        }
                        }
                    }
                    // Null for a receiver that is not a TruffleObject, or a key that fits no case.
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
             * Terminator of the write chain. It specializes on first sight of an unmatched triple.
             */
            @GeneratedBy(TruffleInteropNodes.WritePropertyNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(WritePropertyNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @SuppressWarnings("unused")
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WritePropertyNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head for the write chain; execution forwards to the first real link.
             */
            @GeneratedBy(TruffleInteropNodes.WritePropertyNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(WritePropertyNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frame, Object arguments0, Object arguments1, Object arguments2) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0, arguments1, arguments2));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WritePropertyNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Write link for a TruffleObject receiver with a key that is neither a Ruby symbol nor
             * a Ruby string.
             */
            @GeneratedBy(methodName = "writeProperty(VirtualFrame, TruffleObject, Object, Object, Node)", value = TruffleInteropNodes.WritePropertyNode.class)
            private static final class WriteProperty0Node_ extends BaseNode_ {

                @Node.Child private Node writeNode;

                WriteProperty0Node_(WritePropertyNodeGen root, Node writeNode) {
                    super(root, 1);
                    this.writeNode = writeNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof TruffleObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        // Symbol and string keys are left to the cached links.
                        if (!RubyGuards.isRubySymbol(arguments1Value) && !RubyGuards.isRubyString(arguments1Value)) {
                            return root.writeProperty(frameValue, arguments0Value_, arguments1Value, arguments2Value, writeNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WritePropertyNodeGen root, Node writeNode) {
                    return new WriteProperty0Node_(root, writeNode);
                }
            }

            /**
             * Write link tied to one symbol object as the key.
             */
            @GeneratedBy(methodName = "writeProperty(VirtualFrame, TruffleObject, DynamicObject, Object, DynamicObject, String, Node)", value = TruffleInteropNodes.WritePropertyNode.class)
            private static final class WriteProperty1Node_ extends BaseNode_ {

                private final DynamicObject cachedIdentifier;
                private final String identifierString;
                @Node.Child private Node writeNode;

                WriteProperty1Node_(WritePropertyNodeGen root, DynamicObject cachedIdentifier, String identifierString, Node writeNode) {
                    super(root, 2);
                    this.cachedIdentifier = cachedIdentifier;
                    this.identifierString = identifierString;
                    this.writeNode = writeNode;
                }

                /**
                 * Recognises pairs this link already covers: a TruffleObject receiver and the
                 * identical symbol. The value argument is ignored.
                 */
                public boolean isIdentical(SpecializationNode other, com.oracle.truffle.api.frame.Frame frame, Object arguments0, Object arguments1, Object arguments2) {
                    if (arguments0 instanceof TruffleObject && arguments1 instanceof DynamicObject) {
                        return RubyGuards.isRubySymbol((DynamicObject) arguments1) && ((DynamicObject) arguments1) == cachedIdentifier;
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof TruffleObject && arguments1Value instanceof DynamicObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The identity guard is re-checked each call before writeProperty gets the
                        // cached symbol and its stored string form.
                        if (RubyGuards.isRubySymbol(arguments1Value_) && arguments1Value_ == cachedIdentifier) {
                            return root.writeProperty(frameValue, arguments0Value_, arguments1Value_, arguments2Value, cachedIdentifier, identifierString, writeNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WritePropertyNodeGen root, DynamicObject cachedIdentifier, String identifierString, Node writeNode) {
                    return new WriteProperty1Node_(root, cachedIdentifier, identifierString, writeNode);
                }
            }

            /**
             * Write link for Ruby string keys equal in bytes to the cached ByteList.
             */
            @GeneratedBy(methodName = "writeProperty(VirtualFrame, TruffleObject, DynamicObject, Object, ByteList, String, Node)", value = TruffleInteropNodes.WritePropertyNode.class)
            private static final class WriteProperty2Node_ extends BaseNode_ {

                private final ByteList cachedIdentifier;
                private final String identifierString;
                @Node.Child private Node writeNode;

                WriteProperty2Node_(WritePropertyNodeGen root, ByteList cachedIdentifier, String identifierString, Node writeNode) {
                    super(root, 3);
                    this.cachedIdentifier = cachedIdentifier;
                    this.identifierString = identifierString;
                    this.writeNode = writeNode;
                }

                public boolean isIdentical(SpecializationNode other, com.oracle.truffle.api.frame.Frame frame, Object arguments0, Object arguments1, Object arguments2) {
                    if (arguments0 instanceof TruffleObject && arguments1 instanceof DynamicObject) {
                        // Content comparison, so equal strings from different objects share this
                        // link.
                        return RubyGuards.isRubyString((DynamicObject) arguments1) && StringCachingGuards.byteListsEqual((DynamicObject) arguments1, cachedIdentifier);
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof TruffleObject && arguments1Value instanceof DynamicObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The string kind and the byte content are verified on every call before
                        // writing.
                        if (RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.byteListsEqual(arguments1Value_, cachedIdentifier)) {
                            return root.writeProperty(frameValue, arguments0Value_, arguments1Value_, arguments2Value, cachedIdentifier, identifierString, writeNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WritePropertyNodeGen root, ByteList cachedIdentifier, String identifierString, Node writeNode) {
                    return new WriteProperty2Node_(root, cachedIdentifier, identifierString, writeNode);
                }
            }
        }
    }

    /**
     * Factory for the one-argument unbox node, whose overloads take either a CharSequence or a
     * TruffleObject.
     */
    @GeneratedBy(TruffleInteropNodes.UnboxValueNode.class)
    public static final class UnboxValueNodeFactory extends NodeFactoryBase<UnboxValueNode> {

        private static UnboxValueNodeFactory unboxValueNodeFactoryInstance;

        private UnboxValueNodeFactory() {
            // One RubyNode child and the standard construction signature.
            super(UnboxValueNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public UnboxValueNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created shared factory.
         */
        public static NodeFactory<UnboxValueNode> getInstance() {
            if (unboxValueNodeFactoryInstance == null) {
                unboxValueNodeFactoryInstance = new UnboxValueNodeFactory();
            }
            return unboxValueNodeFactoryInstance;
        }

        public static UnboxValueNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new UnboxValueNodeGen(context, sourceSection, arguments);
        }

        /**
         * Chain-based node that routes a CharSequence or a TruffleObject to the matching
         * executeForeign overload.
         */
        @GeneratedBy(TruffleInteropNodes.UnboxValueNode.class)
        public static final class UnboxValueNodeGen extends UnboxValueNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private UnboxValueNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TruffleInteropNodes.UnboxValueNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected UnboxValueNodeGen root;

                BaseNode_(UnboxValueNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (UnboxValueNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frame, Object arguments0) {
                    return execute_((VirtualFrame) frame, arguments0);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Generic child evaluation followed by chain dispatch.
                 */
                public Object execute(VirtualFrame frameValue) {
                            Object arguments0Value = root.arguments0_.execute(frameValue);
                            return execute_(frameValue, arguments0Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * CharSequence is tested before TruffleObject, so a value that is both uses the
                 * CharSequence overload. Any other value yields null.
                 */
                protected final SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frame, Object arguments0) {
                    if (arguments0 instanceof CharSequence) {
                        return ExecuteForeign0Node_.create(root);
                    }
                    if (arguments0 instanceof TruffleObject) {
                        return ExecuteForeign1Node_.create(root);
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
             * Terminator that specializes on an unmatched argument.
             */
            @GeneratedBy(TruffleInteropNodes.UnboxValueNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(UnboxValueNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @SuppressWarnings("unused")
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(UnboxValueNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head forwarding to the first real link.
             */
            @GeneratedBy(TruffleInteropNodes.UnboxValueNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(UnboxValueNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frame, Object arguments0) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UnboxValueNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Link for CharSequence arguments, index 1.
             */
            @GeneratedBy(methodName = "executeForeign(VirtualFrame, CharSequence)", value = TruffleInteropNodes.UnboxValueNode.class)
            private static final class ExecuteForeign0Node_ extends BaseNode_ {

                ExecuteForeign0Node_(UnboxValueNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof CharSequence) {
                        CharSequence arguments0Value_ = (CharSequence) arguments0Value;
                        return root.executeForeign(frameValue, arguments0Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(UnboxValueNodeGen root) {
                    return new ExecuteForeign0Node_(root);
                }
            }

            /**
             * Link for TruffleObject arguments, index 2.
             */
            @GeneratedBy(methodName = "executeForeign(VirtualFrame, TruffleObject)", value = TruffleInteropNodes.UnboxValueNode.class)
            private static final class ExecuteForeign1Node_ extends BaseNode_ {

                ExecuteForeign1Node_(UnboxValueNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof TruffleObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        return root.executeForeign(frameValue, arguments0Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(UnboxValueNodeGen root) {
                    return new ExecuteForeign1Node_(root);
                }
            }
        }
    }

    /**
     * Factory for the two-argument execute node: a receiver child and an arguments child.
     */
    @GeneratedBy(TruffleInteropNodes.ExecuteNode.class)
    public static final class ExecuteNodeFactory extends NodeFactoryBase<ExecuteNode> {

        private static ExecuteNodeFactory executeNodeFactoryInstance;

        private ExecuteNodeFactory() {
            // Two RubyNode child types and the single accepted construction signature.
            super(ExecuteNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ExecuteNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Shared factory, created on the first call.
         */
        public static NodeFactory<ExecuteNode> getInstance() {
            if (executeNodeFactoryInstance == null) {
                executeNodeFactoryInstance = new ExecuteNodeFactory();
            }
            return executeNodeFactoryInstance;
        }

        public static ExecuteNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ExecuteNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-case node. The receiver must be a TruffleObject and the second child must produce
         * an Object[]; anything else is unsupported.
         */
        @GeneratedBy(TruffleInteropNodes.ExecuteNode.class)
        public static final class ExecuteNodeGen extends ExecuteNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * Compilation-final flag so that only the first unsupported pair invalidates compiled
             * code.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private ExecuteNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.arguments1_ = (arguments != null && 1 < arguments.length ? arguments[1] : null);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                            TruffleObject arguments0Value_;
                        try {
                            arguments0Value_ = expectTruffleObject(arguments0_.execute(frameValue));
                        } catch (UnexpectedResultException ex) {
                            // The arguments child is evaluated even though the receiver has
                            // already failed. The exception then reports both values, and the
                            // second child's effects still happen.
                            Object arguments1Value = arguments1_.execute(frameValue);
                            throw unsupported(ex.getResult(), arguments1Value);
                        }
                            Object[] arguments1Value_;
                        try {
                            // The second child is asked for an Object[] directly. A different
                            // result arrives in the exception and is reported together with the
                            // valid receiver.
                            arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                        } catch (UnexpectedResultException ex) {
                            throw unsupported(arguments0Value_, ex.getResult());
                        }
                // executeForeign receives the frame, the receiver and the argument array.
                return executeForeign(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Reports both children and both values in argument order.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            private static com.oracle.truffle.api.interop.TruffleObject expectTruffleObject(Object value) throws UnexpectedResultException {
                if (value instanceof com.oracle.truffle.api.interop.TruffleObject) {
                    return (com.oracle.truffle.api.interop.TruffleObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    /**
     * Factory for the one-argument size node, whose overloads take a String or a TruffleObject.
     */
    @GeneratedBy(TruffleInteropNodes.GetSizeNode.class)
    public static final class GetSizeNodeFactory extends NodeFactoryBase<GetSizeNode> {

        private static GetSizeNodeFactory getSizeNodeFactoryInstance;

        private GetSizeNodeFactory() {
            // One RubyNode child and the standard construction signature.
            super(GetSizeNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public GetSizeNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the one shared factory, creating it if needed.
         */
        public static NodeFactory<GetSizeNode> getInstance() {
            if (getSizeNodeFactoryInstance == null) {
                getSizeNodeFactoryInstance = new GetSizeNodeFactory();
            }
            return getSizeNodeFactoryInstance;
        }

        public static GetSizeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new GetSizeNodeGen(context, sourceSection, arguments);
        }

        /**
         * Chain-based node that dispatches a String or a TruffleObject to the matching
         * executeForeign overload.
         */
        @GeneratedBy(TruffleInteropNodes.GetSizeNode.class)
        public static final class GetSizeNodeGen extends GetSizeNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private GetSizeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TruffleInteropNodes.GetSizeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected GetSizeNodeGen root;

                BaseNode_(GetSizeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (GetSizeNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frame, Object arguments0) {
                    return execute_((VirtualFrame) frame, arguments0);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Evaluates the argument once, generically, then walks the chain.
                 */
                public Object execute(VirtualFrame frameValue) {
                            Object arguments0Value = root.arguments0_.execute(frameValue);
                            return execute_(frameValue, arguments0Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Tests an exact String first, then TruffleObject. Other values, including
                 * CharSequences that are not Strings, yield null.
                 */
                protected final SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frame, Object arguments0) {
                    if (arguments0 instanceof String) {
                        return ExecuteForeign0Node_.create(root);
                    }
                    if (arguments0 instanceof TruffleObject) {
                        return ExecuteForeign1Node_.create(root);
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
             * Terminator that installs a link for the first unmatched value.
             */
            @GeneratedBy(TruffleInteropNodes.GetSizeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GetSizeNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @SuppressWarnings("unused")
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(GetSizeNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head forwarding to the first link.
             */
            @GeneratedBy(TruffleInteropNodes.GetSizeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(GetSizeNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frame, Object arguments0) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(GetSizeNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Link for String arguments.
             */
            @GeneratedBy(methodName = "executeForeign(VirtualFrame, String)", value = TruffleInteropNodes.GetSizeNode.class)
            private static final class ExecuteForeign0Node_ extends BaseNode_ {

                ExecuteForeign0Node_(GetSizeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof String) {
                        String arguments0Value_ = (String) arguments0Value;
                        return root.executeForeign(frameValue, arguments0Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(GetSizeNodeGen root) {
                    return new ExecuteForeign0Node_(root);
                }
            }

            /**
             * Link for TruffleObject arguments.
             */
            @GeneratedBy(methodName = "executeForeign(VirtualFrame, TruffleObject)", value = TruffleInteropNodes.GetSizeNode.class)
            private static final class ExecuteForeign1Node_ extends BaseNode_ {

                ExecuteForeign1Node_(GetSizeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof TruffleObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        return root.executeForeign(frameValue, arguments0Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(GetSizeNodeGen root) {
                    return new ExecuteForeign1Node_(root);
                }
            }
        }
    }

    /**
     * Factory for the two-argument export node: a name child and a value child.
     */
    @GeneratedBy(TruffleInteropNodes.ExportNode.class)
    public static final class ExportNodeFactory extends NodeFactoryBase<ExportNode> {

        private static ExportNodeFactory exportNodeFactoryInstance;

        private ExportNodeFactory() {
            // Two RubyNode child types and the single construction signature.
            super(ExportNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ExportNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created shared factory.
         */
        public static NodeFactory<ExportNode> getInstance() {
            if (exportNodeFactoryInstance == null) {
                exportNodeFactoryInstance = new ExportNodeFactory();
            }
            return exportNodeFactoryInstance;
        }

        public static ExportNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ExportNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-case node. The first argument must be a DynamicObject that is a Ruby string, and
         * the second must be a TruffleObject.
         */
        @GeneratedBy(TruffleInteropNodes.ExportNode.class)
        public static final class ExportNodeGen extends ExportNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @CompilationFinal private boolean seenUnsupported0;

            private ExportNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.arguments1_ = (arguments != null && 1 < arguments.length ? arguments[1] : null);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                            DynamicObject arguments0Value_;
                        try {
                            // The first child is asked for a DynamicObject directly. On a mismatch
                            // the second child still runs, so that both values can be reported.
                            arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                        } catch (UnexpectedResultException ex) {
                            Object arguments1Value = arguments1_.execute(frameValue);
                            throw unsupported(ex.getResult(), arguments1Value);
                        }
                            TruffleObject arguments1Value_;
                        try {
                            // The second value is evaluated generically and narrowed to
                            // TruffleObject.
                            arguments1Value_ = expectTruffleObject(arguments1_.execute(frameValue));
                        } catch (UnexpectedResultException ex) {
                            throw unsupported(arguments0Value_, ex.getResult());
                        }
                        // Type checks alone are not enough: the DynamicObject must also pass the
                        // Ruby string guard.
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return export(frameValue, arguments0Value_, arguments1Value_);
                        }
                        // A DynamicObject that is not a Ruby string is reported as unsupported,
                        // together with the valid second value.
                        throw unsupported(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates compiled code only on the first failure, then builds the exception with
             * both children.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            private static com.oracle.truffle.api.interop.TruffleObject expectTruffleObject(Object value) throws UnexpectedResultException {
                if (value instanceof com.oracle.truffle.api.interop.TruffleObject) {
                    return (com.oracle.truffle.api.interop.TruffleObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    /**
     * Factory for the one-argument import node, whose argument is a Ruby string name.
     */
    @GeneratedBy(TruffleInteropNodes.ImportNode.class)
    public static final class ImportNodeFactory extends NodeFactoryBase<ImportNode> {

        private static ImportNodeFactory importNodeFactoryInstance;

        private ImportNodeFactory() {
            // One RubyNode child and the standard construction signature.
            super(ImportNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ImportNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Shared factory instance, created lazily.
         */
        public static NodeFactory<ImportNode> getInstance() {
            if (importNodeFactoryInstance == null) {
                importNodeFactoryInstance = new ImportNodeFactory();
            }
            return importNodeFactoryInstance;
        }

        public static ImportNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ImportNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-case node: the argument must be a DynamicObject passing the Ruby string guard,
         * otherwise it is unsupported.
         */
        @GeneratedBy(TruffleInteropNodes.ImportNode.class)
        public static final class ImportNodeGen extends ImportNode {

            @Node.Child private RubyNode arguments0_;

            @CompilationFinal private boolean seenUnsupported0;

            private ImportNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                            DynamicObject arguments0Value_;
                        try {
                            // The child is asked for a DynamicObject. Any other result is reported
                            // through the catch.
                            arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                        } catch (UnexpectedResultException ex) {
                            throw unsupported(ex.getResult());
                        }
                        // importObject receives only the string object, not the frame.
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return importObject(arguments0Value_);
                        }
                        // Reached by a DynamicObject that is not a Ruby string.
                        throw unsupported(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Factory for the two-argument eval node: a MIME type child and a source child.
     */
    @GeneratedBy(TruffleInteropNodes.EvalNode.class)
    public static final class EvalNodeFactory extends NodeFactoryBase<EvalNode> {

        private static EvalNodeFactory evalNodeFactoryInstance;

        private EvalNodeFactory() {
            // Two RubyNode child types and the single construction signature.
            super(EvalNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public EvalNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the shared factory, creating it on the first request.
         */
        public static NodeFactory<EvalNode> getInstance() {
            if (evalNodeFactoryInstance == null) {
                evalNodeFactoryInstance = new EvalNodeFactory();
            }
            return evalNodeFactoryInstance;
        }

        public static EvalNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EvalNodeGen(context, sourceSection, arguments);
        }

        /**
         * Chain-based eval node. Up to a cache limit it keeps one link per distinct (MIME type,
         * source) byte content, each with a parsed call target. After that it switches to a single
         * uncached link for all string pairs.
         */
        @GeneratedBy(TruffleInteropNodes.EvalNode.class)
        public static final class EvalNodeGen extends EvalNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * Once true, createNext never installs another cached eval link. It is set the first
             * time a pair of Ruby strings cannot be cached.
             */
            @CompilationFinal private boolean excludeEvalCached_;
            @Node.Child private BaseNode_ specialization_;

            private EvalNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.arguments1_ = (arguments != null && 1 < arguments.length ? arguments[1] : null);
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TruffleInteropNodes.EvalNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected EvalNodeGen root;

                BaseNode_(EvalNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (EvalNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frame, Object arguments0, Object arguments1) {
                    return execute_((VirtualFrame) frame, arguments0, arguments1);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Evaluates the MIME type, then the source, each once, before dispatch.
                 */
                public Object execute(VirtualFrame frameValue) {
                            Object arguments0Value = root.arguments0_.execute(frameValue);
                            Object arguments1Value = root.arguments1_.execute(frameValue);
                            return execute_(frameValue, arguments0Value, arguments1Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Both arguments must be DynamicObjects. The cached case is tried first and the
                 * uncached case after it, and any other pair yields null.
                 */
                protected final SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frame, Object arguments0, Object arguments1) {
                    if (arguments0 instanceof DynamicObject && arguments1 instanceof DynamicObject) {
                        DynamicObject arguments0_ = (DynamicObject) arguments0;
                        DynamicObject arguments1_ = (DynamicObject) arguments1;
                        // The ByteLists from privatizeByteList become the keys a cached link
                        // compares later arguments against.
                        ByteList cachedMimeType1 = StringCachingGuards.privatizeByteList(arguments0_);
                        ByteList cachedSource1 = StringCachingGuards.privatizeByteList(arguments1_);
                        // Besides being Ruby strings, the pair must equal the keys just taken from
                        // them, which holds at creation, and caching must not yet be excluded.
                        if (RubyGuards.isRubyString(arguments0_) && RubyGuards.isRubyString(arguments1_) && StringCachingGuards.byteListsEqual(arguments0_, cachedMimeType1) && StringCachingGuards.byteListsEqual(arguments1_, cachedSource1) && !(root.excludeEvalCached_)) {
                        // Parsing happens once, when the link is created. Every matching call
                        // reuses the resulting call target through this DirectCallNode.
                        DirectCallNode callNode1 = DirectCallNode.create(root.parse(arguments0_, arguments1_));
                        SpecializationNode s = EvalCachedNode_.create(root, cachedMimeType1, cachedSource1, callNode1);
                        // The cap is the value of root.getCacheLimit(). With a limit of 2, a third
                        // distinct source fails this test and drops to the uncached branch.
                        if (countSame(s) < root.getCacheLimit()) {
                            return s;
                            }
                        }
                        if (RubyGuards.isRubyString(arguments0_) && RubyGuards.isRubyString(arguments1_)) {
                        // Caching is excluded for good before the uncached link is installed. In
                        // the example above, later new sources go straight to the uncached link.
                        root.excludeEvalCached_ = true;
                        // When this link is merged into the chain, EvalCachedNode_.merge removes
                        // the existing cached links.
                        return EvalUncachedNode_.create(root);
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
             * Terminator of the eval chain; it specializes on the first unmatched pair.
             */
            @GeneratedBy(TruffleInteropNodes.EvalNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(EvalNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @SuppressWarnings("unused")
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EvalNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head for eval, forwarding to the first link.
             */
            @GeneratedBy(TruffleInteropNodes.EvalNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(EvalNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frame, Object arguments0, Object arguments1) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0, arguments1));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EvalNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Eval link for one MIME type and source pair, matched by byte content and backed by a
             * parsed call target.
             */
            @GeneratedBy(methodName = "evalCached(VirtualFrame, DynamicObject, DynamicObject, ByteList, ByteList, DirectCallNode)", value = TruffleInteropNodes.EvalNode.class)
            private static final class EvalCachedNode_ extends BaseNode_ {

                /**
                 * Bytes the MIME type argument must equal.
                 */
                private final ByteList cachedMimeType;
                /**
                 * Bytes the source argument must equal.
                 */
                private final ByteList cachedSource;
                /**
                 * Call node created from the parse of this link's pair and adopted as its child.
                 */
                @Node.Child private DirectCallNode callNode;

                EvalCachedNode_(EvalNodeGen root, ByteList cachedMimeType, ByteList cachedSource, DirectCallNode callNode) {
                    super(root, 1);
                    this.cachedMimeType = cachedMimeType;
                    this.cachedSource = cachedSource;
                    this.callNode = callNode;
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frame, Object arguments0, Object arguments1) {
                    // When the uncached link joins, removeSame drops the links of this class,
                    // because evalUncached accepts every pair they accepted.
                    if (newNode.getClass() == EvalUncachedNode_.class) {
                        removeSame("Contained by evalUncached(DynamicObject, DynamicObject)");
                    }
                    return super.merge(newNode, frame, arguments0, arguments1);
                }

                /**
                 * Recognises an argument pair this link already covers: both Ruby strings, with
                 * contents equal to the cached MIME type and source.
                 */
                public boolean isIdentical(SpecializationNode other, com.oracle.truffle.api.frame.Frame frame, Object arguments0, Object arguments1) {
                    if (arguments0 instanceof DynamicObject && arguments1 instanceof DynamicObject) {
                        return RubyGuards.isRubyString((DynamicObject) arguments0) && RubyGuards.isRubyString((DynamicObject) arguments1) && StringCachingGuards.byteListsEqual((DynamicObject) arguments0, cachedMimeType) && StringCachingGuards.byteListsEqual((DynamicObject) arguments1, cachedSource);
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // All four checks run on every call, so a string whose content has changed
                        // no longer reaches this call target.
                        if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.byteListsEqual(arguments0Value_, cachedMimeType) && StringCachingGuards.byteListsEqual(arguments1Value_, cachedSource)) {
                            return root.evalCached(frameValue, arguments0Value_, arguments1Value_, cachedMimeType, cachedSource, callNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EvalNodeGen root, ByteList cachedMimeType, ByteList cachedSource, DirectCallNode callNode) {
                    return new EvalCachedNode_(root, cachedMimeType, cachedSource, callNode);
                }
            }

            /**
             * Eval link for any pair of Ruby strings once caching is excluded. It needs neither
             * the frame nor a call node.
             */
            @GeneratedBy(methodName = "evalUncached(DynamicObject, DynamicObject)", value = TruffleInteropNodes.EvalNode.class)
            private static final class EvalUncachedNode_ extends BaseNode_ {

                EvalUncachedNode_(EvalNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The only guard is that both arguments are Ruby strings, so this link
                        // covers all pairs the cached links did.
                        if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                            return root.evalUncached(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EvalNodeGen root) {
                    return new EvalUncachedNode_(root);
                }
            }
        }
    }

    /**
     * Factory for the one-argument node that takes a java.lang.String argument.
     */
    @GeneratedBy(TruffleInteropNodes.JavaStringToRubyNode.class)
    public static final class JavaStringToRubyNodeFactory extends NodeFactoryBase<JavaStringToRubyNode> {

        private static JavaStringToRubyNodeFactory javaStringToRubyNodeFactoryInstance;

        private JavaStringToRubyNodeFactory() {
            // One RubyNode child and the standard construction signature.
            super(JavaStringToRubyNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public JavaStringToRubyNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created shared factory instance.
         */
        public static NodeFactory<JavaStringToRubyNode> getInstance() {
            if (javaStringToRubyNodeFactoryInstance == null) {
                javaStringToRubyNodeFactoryInstance = new JavaStringToRubyNodeFactory();
            }
            return javaStringToRubyNodeFactoryInstance;
        }

        public static JavaStringToRubyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new JavaStringToRubyNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-case node. The child value must be a java.lang.String, otherwise it is
         * unsupported.
         */
        @GeneratedBy(TruffleInteropNodes.JavaStringToRubyNode.class)
        public static final class JavaStringToRubyNodeGen extends JavaStringToRubyNode {

            @Node.Child private RubyNode arguments0_;

            /**
             * Compilation-final flag limiting invalidation to the first unsupported value.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private JavaStringToRubyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                            String arguments0Value_;
                        try {
                            // Generic evaluation narrowed to String; a mismatch carries the
                            // produced value into the catch.
                            arguments0Value_ = expectString(arguments0_.execute(frameValue));
                        } catch (UnexpectedResultException ex) {
                            throw unsupported(ex.getResult());
                        }
                return javaStringToRuby(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Leaves compiled code before setting the flag, then reports the child and its
                // value.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }
}
