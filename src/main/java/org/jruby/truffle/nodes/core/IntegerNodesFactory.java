/*
 * Builds the node factories for four integer core methods, and the self-specializing nodes those
 * factories return. Each factory is a single instance created on first use. Its createNode checks
 * the arguments and builds a node that holds the argument child nodes and the head of a chain of
 * specialization nodes. The first execution reaches the uninitialized node, which asks createNext
 * to pick a specialization from the actual values; later executions run through that chain, and a
 * specialization whose typed reads or guards fail hands the values to the next node. Each node
 * also caches the primitive kind its first child returned, so later reads can call a typed execute
 * method and avoid boxing.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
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
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Holds one factory class per core method; each nested factory owns its node class and that node's
 * specialization classes.
 */
@GeneratedBy(IntegerNodes.class)
public final class IntegerNodesFactory {

    /**
     * Returns the four factories in a fixed order; each call builds a new list but reuses the
     * single factory instances that getInstance keeps.
     */
    public static List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        return Arrays.asList(DownToNodeFactory.getInstance(), TimesNodeFactory.getInstance(), ToINodeFactory
                .getInstance(), UpToNodeFactory.getInstance());
    }

    /**
     * Factory for the three-child DownToNode; the constructor tells the base class the node type,
     * the child types and the one constructor signature it accepts.
     */
    @GeneratedBy(IntegerNodes.DownToNode.class)
    public static final class DownToNodeFactory extends NodeFactoryBase<IntegerNodes.DownToNode> {

        /**
         * Single instance, null until the first getInstance call creates it.
         */
        private static DownToNodeFactory downToNodeFactoryInstance;

        private DownToNodeFactory() {
            // Declares three RubyNode children and one signature of context, source section and
            // child array, which createNode enforces below.
            super(IntegerNodes.DownToNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class},
                    new Class[][]{new Class[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public IntegerNodes.DownToNode createNode(Object... arguments) {
            // Accepts exactly three values, each either null or of the declared type; two values,
            // or a String where the context belongs, take the exception branch.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the instance on the first call and returns that same instance on every later
         * call.
         */
        public static NodeFactory<IntegerNodes.DownToNode> getInstance() {
            if (downToNodeFactoryInstance == null) {
                downToNodeFactoryInstance = new DownToNodeFactory();
            }
            return downToNodeFactoryInstance;
        }

        /**
         * Direct entry point that builds the node without the argument checks done in createNode.
         */
        public static IntegerNodes.DownToNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DownToNodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete DownTo node: keeps the argument children and the head of its specialization
         * chain, and forwards execution, cost and void execution to that head.
         */
        @GeneratedBy(IntegerNodes.DownToNode.class)
        public static final class DownToNodeGen extends IntegerNodes.DownToNode implements SpecializedNode {

            /**
             * Children are taken from the arguments array by position; specialization nodes reach
             * them through their root field.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * Head of the specialization chain; it changes as specializations are installed, so
             * each call reads the current field.
             */
            @Node.Child private BaseNode_ specialization_;
            /**
             * Kind the first child has returned so far: null before any run, int.class or
             * long.class while it keeps returning that primitive, Object.class after anything
             * else. executeArguments0_ reads and widens it.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            /**
             * Same cache for the second child, which also recognises double.class;
             * executeArguments1_ reads and widens it.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            private DownToNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing positions become null instead of failing: a two-element array leaves
                // arguments2_ null, and a null array leaves all three null.
                this.arguments0_ = ((arguments != null) && (0 < arguments.length) ? arguments[0] : null);
                this.arguments1_ = ((arguments != null) && (1 < arguments.length) ? arguments[1] : null);
                this.arguments2_ = ((arguments != null) && (2 < arguments.length) ? arguments[2] : null);
                // Starts with the uninitialized node, so the first execution picks a
                // specialization from real values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Reports the cost of the current chain head, so the value changes as the node
             * specializes or becomes polymorphic.
             */
            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            /**
             * The node itself does no type checks; every call goes to the current chain head.
             */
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
                return this.specialization_;
            }

            /**
             * After the tree is copied, updateRoot points the copied specialization nodes at the
             * new root through setRoot. Without this, a copy would read the children of the
             * original.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Behaviour shared by every DownTo specialization: evaluating the children, choosing
             * the next specialization, and typed reads of the first two children.
             */
            @GeneratedBy(IntegerNodes.DownToNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference used to reach the children, the kind caches and the downto
                 * methods; setRoot rewrites it on copies.
                 */
                @CompilerDirectives.CompilationFinal protected DownToNodeGen root;

                BaseNode_(DownToNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = ((DownToNodeGen) root);
                }

                /**
                 * Hands the children to the base class in argument order, first to third.
                 */
                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                /**
                 * Entry the base class uses with values that are already evaluated and boxed, for
                 * example right after the uninitialized step has installed a node.
                 */
                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_(((VirtualFrame) frameValue), arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Each subclass checks its own guard on boxed values and either calls a downto
                 * method or passes the same values to getNext().
                 */
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Generic path: evaluates the first, second and third child exactly once each, in
                 * that order, then dispatches on the boxed values. Specializations without a typed
                 * path run through here.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Runs the full execute and discards the result, so the children and downto still
                 * run for their side effects.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks a specialization from the observed values, trying them in order, and only
                 * when the third value is a DynamicObject. Example: (3, 1, obj) gives Wnto0Node_
                 * and (3, 1.5, obj) gives Wnto1Node_. (5L, 2, obj) fails the int test because 5L
                 * is a Long, then gives Wnto2Node_ because the int 2 widens to long.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments2Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                            if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                                return Wnto0Node_.create(root, arguments0Value, arguments1Value);
                            } else if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                                return Wnto1Node_.create(root, arguments0Value, arguments1Value);
                            }
                        }
                        if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                            if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                                return Wnto2Node_.create(root, arguments0Value, arguments1Value);
                            } else if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                                return Wnto3Node_.create(root, arguments0Value, arguments1Value);
                            }
                        }
                        // Last numeric-free case: the values fit none of the pairs above, but at
                        // least one of the first two is a DynamicObject, for example (3,
                        // someObject, obj).
                        if (RubyGuards.isDynamicObject(arguments0Value) || RubyGuards.isDynamicObject(arguments1Value)) {
                            return Wnto4Node_.create(root);
                        }
                    }
                    // No match, for example when the third value is not a DynamicObject, or for
                    // (3, a Java String, obj).
                    return null;
                }

                /**
                 * Supplies the head node the base class installs once the chain has to hold more
                 * than one specialization.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * Next node in the chain; the uninitialized node, with the largest index, sits at
                 * the end, so a value that every installed specialization rejects reaches the
                 * uninitialized step.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the first child using the cached kind, so a primitive result need not be
                 * boxed by the child. Example: a first value of 7 stores int.class. Later calls
                 * use executeInteger, and if the child then returns a Long, that call throws, the
                 * cache becomes Object.class and the carried Long is returned.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger(((VirtualFrame) frameValue));
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong(((VirtualFrame) frameValue));
                        } else if (arguments0Type_ == null) {
                            // Leaves compiled code and invalidates it before the compilation-final
                            // cache is written, so no compiled code keeps using the unset value.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Starts as Object, so if execute throws, the finally block still
                            // records the most general kind.
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute(((VirtualFrame) frameValue));
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Runs whether execute returned or threw, so the cache is never
                                // left null after a first attempt.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            // Object.class has been recorded, so the child is always read
                            // generically.
                            return root.arguments0_.execute(((VirtualFrame) frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        // Widening goes one way only; nothing in this class sets the cache back to
                        // int or long.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Produces the first value as a long from the source class a specialization
                 * recorded. A long source is read directly, and an int source is read and widened
                 * with promoteToLong. Otherwise the value is read generically and
                 * expectImplicitLong converts it, or throws UnexpectedResultException carrying the
                 * value.
                 */
                protected final long executeArguments0Long_(Frame frameValue, Class<?> arguments0ImplicitType) throws UnexpectedResultException {
                    if (arguments0ImplicitType == long.class) {
                        return root.arguments0_.executeLong(((VirtualFrame) frameValue));
                    } else if (arguments0ImplicitType == int.class) {
                        return RubyTypes.promoteToLong(root.arguments0_.executeInteger(((VirtualFrame) frameValue)));
                    } else {
                        Object arguments0Value_ = executeArguments0_(frameValue);
                        return RubyTypesGen.expectImplicitLong(arguments0Value_, arguments0ImplicitType);
                    }
                }

                /**
                 * Typed read of the second child, like executeArguments0_ but with double checked
                 * first. A first result of 2.5 stores double.class and a first result of 4 stores
                 * int.class.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble(((VirtualFrame) frameValue));
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger(((VirtualFrame) frameValue));
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong(((VirtualFrame) frameValue));
                        } else if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute(((VirtualFrame) frameValue));
                                if (_value instanceof Double) {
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
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute(((VirtualFrame) frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        // A child that changes kind, say from 4 to 2.5, makes the typed read
                        // throw; the cache then stays Object.class and the carried value is
                        // returned.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Specialization for an int first value, an int second value and a DynamicObject third
             * value; index 1 is the lowest among the DownTo specializations.
             */
            @GeneratedBy(methodName = "downto(VirtualFrame, int, int, DynamicObject)", value = IntegerNodes.DownToNode.class)
            private static final class Wnto0Node_ extends BaseNode_ {

                /**
                 * Source classes recorded from the values seen at creation and never changed; they
                 * decide which child execute method the typed path calls.
                 */
                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Wnto0Node_(DownToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                /**
                 * Two nodes of this class count as the same only when both recorded source classes
                 * match, so values that arrive from different source types can give separate chain
                 * entries.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Wnto0Node_) other).arguments0ImplicitType && arguments1ImplicitType == ((Wnto0Node_) other).arguments1ImplicitType;
                }

                /**
                 * Typed fast path: reads each child with the narrowest call. On the first mismatch
                 * it evaluates the remaining children generically and passes everything to the
                 * next node, so each child still runs exactly once per call.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            // The recorded class is not int, so the value is read generically, and
                            // expectImplicitInteger converts it or throws with the value.
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first value failed before the other children ran, so the second and
                        // third are evaluated here, and then the carried first value goes on with
                        // them.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The second value failed after the first was read as an int; the third
                        // child still runs once before the values go on boxed.
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Only the third value failed; the two converted values go on with the
                        // carried one.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // All three reads succeeded, so the int, int and DynamicObject version of
                    // downto runs.
                    return root.downto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Boxed path used by the chain and the polymorphic head: converts the values with
                 * the recorded source classes when the guard holds, or passes them on unchanged.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && arguments2Value instanceof DynamicObject) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        DynamicObject arguments2Value_ = ((DynamicObject) arguments2Value);
                        return root.downto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(DownToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Wnto0Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Specialization for an int first value, a double second value and a DynamicObject
             * third value, at index 2.
             */
            @GeneratedBy(methodName = "downto(VirtualFrame, int, double, DynamicObject)", value = IntegerNodes.DownToNode.class)
            private static final class Wnto1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Wnto1Node_(DownToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    // Records the class the second value had, which decides between executeDouble
                    // and a generic read followed by expectImplicitDouble.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Wnto1Node_) other).arguments0ImplicitType && arguments1ImplicitType == ((Wnto1Node_) other).arguments1ImplicitType;
                }

                /**
                 * Same sequence as the int pair, except that the second child is read as a double.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            // Converts the generic value with the recorded class or throws, which
                            // diverts the call to the next node below.
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // All reads succeeded, so the int, double and DynamicObject version of downto
                    // runs.
                    return root.downto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Guard on boxed values, using the recorded source classes; otherwise the
                    // values are passed on unchanged.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType) && arguments2Value instanceof DynamicObject) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        DynamicObject arguments2Value_ = ((DynamicObject) arguments2Value);
                        return root.downto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(DownToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Wnto1Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Specialization for a long pair, at index 3; either value may have arrived as an int,
             * in which case it is widened.
             */
            @GeneratedBy(methodName = "downto(VirtualFrame, long, long, DynamicObject)", value = IntegerNodes.DownToNode.class)
            private static final class Wnto2Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Wnto2Node_(DownToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 3);
                    // A first value of 5 records int.class and a first value of 5L records
                    // long.class; the recorded class fixes how later reads are done.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Wnto2Node_) other).arguments0ImplicitType && arguments1ImplicitType == ((Wnto2Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // The shared helper covers the long, int and generic cases for the first
                        // child and throws when the value cannot be a long.
                        arguments0Value_ = executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int source is read with executeInteger and widened, so 4 becomes
                            // 4L.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Both values are now longs, so the long, long and DynamicObject version of
                    // downto runs.
                    return root.downto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Boxed guard: both values must convert to long through their recorded classes
                    // and the third must be a DynamicObject.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType) && arguments2Value instanceof DynamicObject) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        DynamicObject arguments2Value_ = ((DynamicObject) arguments2Value);
                        return root.downto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(DownToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Wnto2Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Specialization for a long first value and a double second value, at index 4.
             */
            @GeneratedBy(methodName = "downto(VirtualFrame, long, double, DynamicObject)", value = IntegerNodes.DownToNode.class)
            private static final class Wnto3Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Wnto3Node_(DownToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 4);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Wnto3Node_) other).arguments0ImplicitType && arguments1ImplicitType == ((Wnto3Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // The first child is read as a long through the shared helper, which
                        // widens an int source.
                        arguments0Value_ = executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            // Converts the generic second value with its recorded double source
                            // class, or throws to divert to the next node.
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // All reads succeeded, so the long, double and DynamicObject version of downto
                    // runs.
                    return root.downto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType) && arguments2Value instanceof DynamicObject) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        DynamicObject arguments2Value_ = ((DynamicObject) arguments2Value);
                        return root.downto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(DownToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Wnto3Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Generic specialization at index 5 for boxed first and second values. It has no typed
             * fast path, so its calls go through BaseNode_.execute.
             */
            @GeneratedBy(methodName = "downto(VirtualFrame, Object, Object, DynamicObject)", value = IntegerNodes.DownToNode.class)
            private static final class Wnto4Node_ extends BaseNode_ {

                Wnto4Node_(DownToNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Same guard as the last branch of createNext: the third value is a
                    // DynamicObject and at least one of the first two is too; otherwise the values
                    // move on.
                    if (arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments2Value_ = ((DynamicObject) arguments2Value);
                        if (RubyGuards.isDynamicObject(arguments0Value) || RubyGuards.isDynamicObject(arguments1Value)) {
                            // The first two values are passed boxed, just as the children produced
                            // them.
                            return root.downto(frameValue, arguments0Value, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(DownToNodeGen root) {
                    return new Wnto4Node_(root);
                }
            }

            /**
             * End of the chain, with the largest index; reaching it means no installed
             * specialization accepted the values.
             */
            @GeneratedBy(IntegerNodes.DownToNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DownToNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The base class's uninitialized step consults createNext with these values,
                    // installs the node it returns and runs it.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(DownToNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Head node at index 0, used once several specializations are installed, so it stays
             * in front of them.
             */
            @GeneratedBy(IntegerNodes.DownToNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DownToNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Has no guard of its own; each call goes straight to the first specialization
                    // behind it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(DownToNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }
        }
    }
    /**
     * Factory for the two-child TimesNode, with the same single instance and argument checks as
     * the other factories.
     */
    @GeneratedBy(IntegerNodes.TimesNode.class)
    public static final class TimesNodeFactory extends NodeFactoryBase<IntegerNodes.TimesNode> {

        private static TimesNodeFactory timesNodeFactoryInstance;

        private TimesNodeFactory() {
            // Two RubyNode children, but the same three-part constructor signature.
            super(IntegerNodes.TimesNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{new Class[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public IntegerNodes.TimesNode createNode(Object... arguments) {
            // Needs exactly three values, each null or of the declared type; anything else throws
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the instance on the first call and returns that same instance afterwards.
         */
        public static NodeFactory<IntegerNodes.TimesNode> getInstance() {
            if (timesNodeFactoryInstance == null) {
                timesNodeFactoryInstance = new TimesNodeFactory();
            }
            return timesNodeFactoryInstance;
        }

        /**
         * Builds the node directly, skipping the argument checks in createNode.
         */
        public static IntegerNodes.TimesNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new TimesNodeGen(context, sourceSection, arguments);
        }

        /**
         * Times node: two children, a kind cache for the first child only, and a chain head that
         * can also be asked for a DynamicObject result.
         */
        @GeneratedBy(IntegerNodes.TimesNode.class)
        public static final class TimesNodeGen extends IntegerNodes.TimesNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;
            /**
             * Only the first child has a kind cache; the second child is read generically or with
             * a call specific to one specialization.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            private TimesNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null) && (0 < arguments.length) ? arguments[0] : null);
                // A one-element array leaves arguments1_ null.
                this.arguments1_ = ((arguments != null) && (1 < arguments.length) ? arguments[1] : null);
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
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
             * Lets a parent ask for a DynamicObject directly; if the chain produces anything else,
             * the call throws UnexpectedResultException carrying that value.
             */
            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Checks a boxed result: returns it as a DynamicObject or throws with the value, so
             * the caller can take the value through its generic path.
             */
            private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
                if (value instanceof DynamicObject) {
                    return ((DynamicObject) value);
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Behaviour shared by every Times specialization: evaluating both children, choosing a
             * specialization and reading the first child through the kind cache.
             */
            @GeneratedBy(IntegerNodes.TimesNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected TimesNodeGen root;

                BaseNode_(TimesNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = ((TimesNodeGen) root);
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Hands both children to the base class in argument order.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_(((VirtualFrame) frameValue), arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Generic path: reads the first child through the kind cache and the second
                 * generically, each exactly once, then dispatches on the boxed values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Default typed request: runs the generic path and checks the result; Times0Node_
                 * replaces it with a direct path.
                 */
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectDynamicObject(execute(frameValue));
                }

                /**
                 * Chooses in this order: int with NotProvided gives Times0Node_, int with a
                 * DynamicObject gives Times1Node_, long with a DynamicObject gives Times2Node_,
                 * and a Bignum DynamicObject with a DynamicObject gives Times3Node_. Example: (3,
                 * NotProvided) gives Times0Node_, and 2 to the 40th as a Long with an object gives
                 * Times2Node_.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        if (arguments1Value instanceof NotProvided) {
                            return Times0Node_.create(root, arguments0Value);
                        } else if (arguments1Value instanceof DynamicObject) {
                            return Times1Node_.create(root, arguments0Value);
                        }
                    }
                    // An int first value with a DynamicObject second value has already returned
                    // Times1Node_, so an int first value reaching here has a second value this
                    // check rejects.
                    if (arguments1Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                            return Times2Node_.create(root, arguments0Value);
                        } else if (arguments0Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = ((DynamicObject) arguments0Value);
                            if (RubyGuards.isRubyBignum(arguments0Value_)) {
                                // Each Times3Node_ gets its own FixnumOrBignumNode, built from the
                                // root's context and source section and kept as that node's child.
                                FixnumOrBignumNode fixnumOrBignumNode4 = FixnumOrBignumNode.create(root.getContext(), root.getSourceSection());
                                return Times3Node_.create(root, fixnumOrBignumNode4);
                            }
                        }
                    }
                    // No match, for example an int with a second value that is neither NotProvided
                    // nor a DynamicObject, or a Bignum with NotProvided.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Same kind cache as in the other nodes: null triggers one generic read that
                 * records int, long or Object, and a later mismatch widens the cache to Object and
                 * returns the carried value.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger(((VirtualFrame) frameValue));
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong(((VirtualFrame) frameValue));
                        } else if (arguments0Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute(((VirtualFrame) frameValue));
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute(((VirtualFrame) frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Specialization for an int first value with no second argument given (NotProvided),
             * at index 1; its typed path is executeDynamicObject.
             */
            @GeneratedBy(methodName = "times(VirtualFrame, int, NotProvided)", value = IntegerNodes.TimesNode.class)
            private static final class Times0Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Times0Node_(TimesNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Times0Node_) other).arguments0ImplicitType;
                }

                /**
                 * Generic execute reuses the typed path; if a fallback result is not a
                 * DynamicObject, the exception carries it and it is returned as it is.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    int arguments0Value_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            // The recorded class is not int, so the value is read generically and
                            // converted, or the call throws with the value.
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        // The first value failed, so the second child runs now; the next node's
                        // result must then be a DynamicObject to satisfy this typed method.
                        return expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    NotProvided arguments1Value_;
                    try {
                        // Expects the NotProvided marker; any other value diverts the call to the
                        // next node along with the int already read.
                        arguments1Value_ = root.arguments1_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // Both reads succeeded, and times for this pair returns its DynamicObject
                    // result directly.
                    return root.times(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Boxed guard with the recorded source class; otherwise the values are passed
                    // on unchanged.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && arguments1Value instanceof NotProvided) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        NotProvided arguments1Value_ = ((NotProvided) arguments1Value);
                        return root.times(frameValue, arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(TimesNodeGen root, Object arguments0Value) {
                    return new Times0Node_(root, arguments0Value);
                }
            }

            /**
             * Specialization for an int first value with a DynamicObject second value, at index 2.
             */
            @GeneratedBy(methodName = "times(VirtualFrame, int, DynamicObject)", value = IntegerNodes.TimesNode.class)
            private static final class Times1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Times1Node_(TimesNodeGen root, Object arguments0Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Times1Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first value failed, so the second child still runs once before both
                        // values go to the next node.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Only the second value failed; the int already read goes on, boxed, with
                        // the carried value.
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Both reads succeeded, so the int and DynamicObject version of times runs.
                    return root.times(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && arguments1Value instanceof DynamicObject) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = ((DynamicObject) arguments1Value);
                        return root.times(frameValue, arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(TimesNodeGen root, Object arguments0Value) {
                    return new Times1Node_(root, arguments0Value);
                }
            }

            /**
             * Specialization for a long first value with a DynamicObject second value, at index 3;
             * an int source is widened.
             */
            @GeneratedBy(methodName = "times(VirtualFrame, long, DynamicObject)", value = IntegerNodes.TimesNode.class)
            private static final class Times2Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Times2Node_(TimesNodeGen root, Object arguments0Value) {
                    super(root, 3);
                    // A first value of 7 records int.class and a first value of 7L records
                    // long.class.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Times2Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        if (arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        } else if (arguments0ImplicitType == int.class) {
                            // An int source is read with executeInteger and widened, so 7 becomes
                            // 7L.
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Both reads succeeded, so the long and DynamicObject version of times runs.
                    return root.times(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType) && arguments1Value instanceof DynamicObject) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = ((DynamicObject) arguments1Value);
                        return root.times(frameValue, arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(TimesNodeGen root, Object arguments0Value) {
                    return new Times2Node_(root, arguments0Value);
                }
            }

            /**
             * Specialization for a Bignum first value with a DynamicObject second value, at index
             * 4; it carries its own FixnumOrBignumNode, which it passes to times.
             */
            @GeneratedBy(methodName = "times(VirtualFrame, DynamicObject, DynamicObject, FixnumOrBignumNode)", value = IntegerNodes.TimesNode.class)
            private static final class Times3Node_ extends BaseNode_ {

                /**
                 * Adopted as a child of this specialization node and passed unchanged on every
                 * call.
                 */
                @Node.Child private FixnumOrBignumNode fixnumOrBignumNode;

                Times3Node_(TimesNodeGen root, FixnumOrBignumNode fixnumOrBignumNode) {
                    super(root, 4);
                    this.fixnumOrBignumNode = fixnumOrBignumNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // There is no typed fast path: both values must be DynamicObjects and the
                    // first a Bignum, or the values move on.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = ((DynamicObject) arguments0Value);
                        DynamicObject arguments1Value_ = ((DynamicObject) arguments1Value);
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return root.times(frameValue, arguments0Value_, arguments1Value_, fixnumOrBignumNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(TimesNodeGen root, FixnumOrBignumNode fixnumOrBignumNode) {
                    return new Times3Node_(root, fixnumOrBignumNode);
                }
            }

            /**
             * End of the Times chain, with the largest index; values rejected by every installed
             * specialization arrive here.
             */
            @GeneratedBy(IntegerNodes.TimesNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(TimesNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The base class's uninitialized step asks createNext for a node for these two
                    // values, installs it and runs it.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(TimesNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head at index 0; it only forwards to the specializations behind it.
             */
            @GeneratedBy(IntegerNodes.TimesNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(TimesNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(TimesNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }
        }
    }
    /**
     * Factory for the one-child ToINode, with the same single instance and argument checks as the
     * other factories.
     */
    @GeneratedBy(IntegerNodes.ToINode.class)
    public static final class ToINodeFactory extends NodeFactoryBase<IntegerNodes.ToINode> {

        private static ToINodeFactory toINodeFactoryInstance;

        private ToINodeFactory() {
            // One RubyNode child, but the same three-part constructor signature.
            super(IntegerNodes.ToINode.class, new Class[]{RubyNode.class}, new Class[][]{new Class[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public IntegerNodes.ToINode createNode(Object... arguments) {
            // Needs exactly three values, each null or of the declared type; anything else throws
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the instance on the first call and returns that same instance afterwards.
         */
        public static NodeFactory<IntegerNodes.ToINode> getInstance() {
            if (toINodeFactoryInstance == null) {
                toINodeFactoryInstance = new ToINodeFactory();
            }
            return toINodeFactoryInstance;
        }

        public static IntegerNodes.ToINode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ToINodeGen(context, sourceSection, arguments);
        }

        /**
         * ToI node: one child with its kind cache, plus int and long typed entry points that
         * forward to the chain head.
         */
        @GeneratedBy(IntegerNodes.ToINode.class)
        public static final class ToINodeGen extends IntegerNodes.ToINode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            private ToINodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // An empty or null array leaves arguments0_ null.
                this.arguments0_ = ((arguments != null) && (0 < arguments.length) ? arguments[0] : null);
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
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
             * A parent asking for an int gets UnexpectedResultException with the value whenever
             * the chain produces something else, such as a Long.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }

            /**
             * A parent asking for a long gets UnexpectedResultException with the value whenever
             * the chain produces something other than a Long.
             */
            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Strict check used by the typed paths: only an Integer passes, so even a Long that
             * would fit makes it throw.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return ((Integer) value);
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Strict check for Long; an Integer is not accepted here.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return ((Long) value);
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Behaviour shared by every ToI specialization: evaluating the child, typed int and
             * long requests, and choosing a specialization.
             */
            @GeneratedBy(IntegerNodes.ToINode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ToINodeGen root;

                BaseNode_(ToINodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = ((ToINodeGen) root);
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_(((VirtualFrame) frameValue), arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Generic path: reads the child once through the kind cache, then dispatches on
                 * the boxed value.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Default typed int request: runs the generic path, then the strict check;
                 * ToI0Node_ replaces it with a direct path.
                 */
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectInteger(execute(frameValue));
                }

                /**
                 * Default typed long request, built the same way; ToI1Node_ replaces it.
                 */
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectLong(execute(frameValue));
                }

                /**
                 * Chooses in this order: an implicit int gives ToI0Node_, an implicit long gives
                 * ToI1Node_, and a Bignum DynamicObject gives ToI2Node_. Because int is tested
                 * first, an Integer never lands in ToI1Node_. Example: 5 gives ToI0Node_, and 2 to
                 * the 40th as a Long gives ToI1Node_.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return ToI0Node_.create(root, arguments0Value);
                    } else if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return ToI1Node_.create(root, arguments0Value);
                    } else if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = ((DynamicObject) arguments0Value);
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return ToI2Node_.create(root);
                        }
                    }
                    // Anything else, for example a Double or a DynamicObject that is not a Bignum,
                    // gets no specialization.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Same kind cache as in the other nodes: one generic read records int, long or
                 * Object, and a later mismatch widens the cache to Object for good.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger(((VirtualFrame) frameValue));
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong(((VirtualFrame) frameValue));
                        } else if (arguments0Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute(((VirtualFrame) frameValue));
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute(((VirtualFrame) frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Specialization for an int value, at index 1; its typed path is executeInt and it
             * returns toI of that int.
             */
            @GeneratedBy(methodName = "toI(int)", value = IntegerNodes.ToINode.class)
            private static final class ToI0Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                ToI0Node_(ToINodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((ToI0Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Generic execute reuses executeInt and unwraps a non-int fallback result from
                    // the exception.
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
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The value could not be read as an int, so the next node handles it; its
                        // result must be an Integer, or the exception carries the result back to
                        // execute.
                        return expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                    return root.toI(arguments0Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Boxed guard with the recorded source class; otherwise the value is passed on
                    // unchanged.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.toI(arguments0Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(ToINodeGen root, Object arguments0Value) {
                    return new ToI0Node_(root, arguments0Value);
                }
            }

            /**
             * Specialization for a long value, at index 2; an int source is widened first, and its
             * typed path is executeLong.
             */
            @GeneratedBy(methodName = "toI(long)", value = IntegerNodes.ToINode.class)
            private static final class ToI1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                ToI1Node_(ToINodeGen root, Object arguments0Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((ToI1Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        // Generic execute reuses executeLong and unwraps a non-long fallback
                        // result from the exception.
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    long arguments0Value_;
                    try {
                        if (arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        } else if (arguments0ImplicitType == int.class) {
                            // An int source is read as an int and widened, so 9 becomes 9L.
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Fallback result from the next node must be a Long here, or the exception
                        // carries it back to execute.
                        return expectLong(getNext().execute_(frameValue, ex.getResult()));
                    }
                    return root.toI(arguments0Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        return root.toI(arguments0Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(ToINodeGen root, Object arguments0Value) {
                    return new ToI1Node_(root, arguments0Value);
                }
            }

            /**
             * Specialization for a Bignum DynamicObject, at index 3; it has no typed path, so its
             * calls go through BaseNode_.execute.
             */
            @GeneratedBy(methodName = "toI(DynamicObject)", value = IntegerNodes.ToINode.class)
            private static final class ToI2Node_ extends BaseNode_ {

                ToI2Node_(ToINodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Passes the value on unless it is a DynamicObject that is also a Bignum.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = ((DynamicObject) arguments0Value);
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return root.toI(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToINodeGen root) {
                    return new ToI2Node_(root);
                }
            }

            /**
             * End of the ToI chain, with the largest index; the uninitialized step installs the
             * node that createNext picks and runs it.
             */
            @GeneratedBy(IntegerNodes.ToINode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ToINodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToINodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head at index 0; it only forwards to the specializations behind it.
             */
            @GeneratedBy(IntegerNodes.ToINode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ToINodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToINodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }
        }
    }
    /**
     * Factory for the three-child UpToNode, with the same single instance, signature and argument
     * checks as the DownTo factory.
     */
    @GeneratedBy(IntegerNodes.UpToNode.class)
    public static final class UpToNodeFactory extends NodeFactoryBase<IntegerNodes.UpToNode> {

        private static UpToNodeFactory upToNodeFactoryInstance;

        private UpToNodeFactory() {
            super(IntegerNodes.UpToNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][]{new Class[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public IntegerNodes.UpToNode createNode(Object... arguments) {
            // Needs exactly three values, each null or of the declared type; anything else throws
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the instance on the first call and returns that same instance afterwards.
         */
        public static NodeFactory<IntegerNodes.UpToNode> getInstance() {
            if (upToNodeFactoryInstance == null) {
                upToNodeFactoryInstance = new UpToNodeFactory();
            }
            return upToNodeFactoryInstance;
        }

        public static IntegerNodes.UpToNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new UpToNodeGen(context, sourceSection, arguments);
        }

        /**
         * UpTo node with the same layout as the DownTo node: three children, kind caches for the
         * first two, and a specialization chain that calls the upto methods.
         */
        @GeneratedBy(IntegerNodes.UpToNode.class)
        public static final class UpToNodeGen extends IntegerNodes.UpToNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private BaseNode_ specialization_;
            /**
             * Kind of the first child's results: null before any run, int.class or long.class
             * while that primitive persists, Object.class after any other value.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            /**
             * Kind of the second child's results, which may also be double.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            private UpToNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing positions become null: a two-element array leaves arguments2_ null.
                this.arguments0_ = ((arguments != null) && (0 < arguments.length) ? arguments[0] : null);
                this.arguments1_ = ((arguments != null) && (1 < arguments.length) ? arguments[1] : null);
                this.arguments2_ = ((arguments != null) && (2 < arguments.length) ? arguments[2] : null);
                // Starts uninitialized, so the first call picks a specialization from real values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Reports the cost of the current chain head.
             */
            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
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
                return this.specialization_;
            }

            /**
             * Repoints the copied specialization nodes at the copied root, so the copy uses its
             * own children.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Behaviour shared by every UpTo specialization: evaluating the children, choosing a
             * specialization and typed reads of the first two children.
             */
            @GeneratedBy(IntegerNodes.UpToNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected UpToNodeGen root;

                BaseNode_(UpToNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = ((UpToNodeGen) root);
                }

                /**
                 * Hands the children to the base class in argument order.
                 */
                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_(((VirtualFrame) frameValue), arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Generic path: evaluates each child exactly once, in order, then dispatches on
                 * the boxed values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Runs the full execute and discards the result, so the children and upto still
                 * run for their side effects.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Same order of choices as DownTo, applied only when the third value is a
                 * DynamicObject. Example: (1, 4, obj) gives Upto0Node_, (1, 4.5, obj) gives
                 * Upto1Node_, (1L, 4, obj) gives Upto2Node_, and a long with a double gives
                 * Upto3Node_.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments2Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                            if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                                return Upto0Node_.create(root, arguments0Value, arguments1Value);
                            } else if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                                return Upto1Node_.create(root, arguments0Value, arguments1Value);
                            }
                        }
                        if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                            if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                                return Upto2Node_.create(root, arguments0Value, arguments1Value);
                            } else if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                                return Upto3Node_.create(root, arguments0Value, arguments1Value);
                            }
                        }
                        // Fallback when no numeric pair fits but either of the first two values is
                        // a DynamicObject.
                        if (RubyGuards.isDynamicObject(arguments0Value) || RubyGuards.isDynamicObject(arguments1Value)) {
                            return Upto4Node_.create(root);
                        }
                    }
                    // No match, for example when the third value is not a DynamicObject.
                    return null;
                }

                /**
                 * Supplies the head node the base class installs once the chain has to hold more
                 * than one specialization.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the first child through the kind cache. Example: a first result of 3
                 * stores int.class; a later Long makes executeInteger throw, the cache becomes
                 * Object.class and the Long is returned.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger(((VirtualFrame) frameValue));
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong(((VirtualFrame) frameValue));
                        } else if (arguments0Type_ == null) {
                            // Leaves compiled code and invalidates it before the compilation-final
                            // cache is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute(((VirtualFrame) frameValue));
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Records the kind even if execute threw, in which case
                                // Object.class is recorded.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute(((VirtualFrame) frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Returns the first value as a long: read directly, widened from an int read, or
                 * read generically and converted, throwing with the value when the conversion is
                 * not possible.
                 */
                protected final long executeArguments0Long_(Frame frameValue, Class<?> arguments0ImplicitType) throws UnexpectedResultException {
                    if (arguments0ImplicitType == long.class) {
                        return root.arguments0_.executeLong(((VirtualFrame) frameValue));
                    } else if (arguments0ImplicitType == int.class) {
                        return RubyTypes.promoteToLong(root.arguments0_.executeInteger(((VirtualFrame) frameValue)));
                    } else {
                        Object arguments0Value_ = executeArguments0_(frameValue);
                        return RubyTypesGen.expectImplicitLong(arguments0Value_, arguments0ImplicitType);
                    }
                }

                /**
                 * Typed read of the second child, with double checked before int and long; a
                 * change of kind widens the cache to Object.class.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble(((VirtualFrame) frameValue));
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger(((VirtualFrame) frameValue));
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong(((VirtualFrame) frameValue));
                        } else if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute(((VirtualFrame) frameValue));
                                if (_value instanceof Double) {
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
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute(((VirtualFrame) frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Specialization for an int first value, an int second value and a DynamicObject third
             * value, at index 1.
             */
            @GeneratedBy(methodName = "upto(VirtualFrame, int, int, DynamicObject)", value = IntegerNodes.UpToNode.class)
            private static final class Upto0Node_ extends BaseNode_ {

                /**
                 * Source classes fixed at creation; they choose the child execute calls on the
                 * typed path.
                 */
                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Upto0Node_(UpToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Equal only when both recorded source classes match, so different source
                    // types can give separate chain entries.
                    return super.isSame(other) && arguments0ImplicitType == ((Upto0Node_) other).arguments0ImplicitType && arguments1ImplicitType == ((Upto0Node_) other).arguments1ImplicitType;
                }

                /**
                 * Typed fast path; on any mismatch the children not yet run are evaluated
                 * generically and all values go to the next node, so each child runs once per
                 * call.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first value failed, so the second and third children run here before
                        // the carried value goes on.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The second value failed; the third child still runs once before the
                        // values go on.
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // All reads succeeded, so the int, int and DynamicObject version of upto runs.
                    return root.upto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Boxed guard with the recorded source classes; otherwise the values are passed on
                 * unchanged.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && arguments2Value instanceof DynamicObject) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        DynamicObject arguments2Value_ = ((DynamicObject) arguments2Value);
                        return root.upto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(UpToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Upto0Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Specialization for an int first value and a double second value, at index 2.
             */
            @GeneratedBy(methodName = "upto(VirtualFrame, int, double, DynamicObject)", value = IntegerNodes.UpToNode.class)
            private static final class Upto1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Upto1Node_(UpToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    // Records the second value's source class, which decides between executeDouble
                    // and a generic read plus conversion.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Upto1Node_) other).arguments0ImplicitType && arguments1ImplicitType == ((Upto1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            // Converts with the recorded class, or throws to divert the call to
                            // the next node.
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // All reads succeeded, so the int, double and DynamicObject version of upto
                    // runs.
                    return root.upto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType) && arguments2Value instanceof DynamicObject) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        DynamicObject arguments2Value_ = ((DynamicObject) arguments2Value);
                        return root.upto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(UpToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Upto1Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Specialization for a long pair, at index 3; int sources are widened.
             */
            @GeneratedBy(methodName = "upto(VirtualFrame, long, long, DynamicObject)", value = IntegerNodes.UpToNode.class)
            private static final class Upto2Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Upto2Node_(UpToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 3);
                    // A first value of 1 records int.class and a first value of 1L records
                    // long.class.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Upto2Node_) other).arguments0ImplicitType && arguments1ImplicitType == ((Upto2Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // The shared helper reads the first child as a long and throws when the
                        // value cannot be one.
                        arguments0Value_ = executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int source is read and widened, so 4 becomes 4L.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // All reads succeeded, so the long, long and DynamicObject version of upto
                    // runs.
                    return root.upto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType) && arguments2Value instanceof DynamicObject) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        DynamicObject arguments2Value_ = ((DynamicObject) arguments2Value);
                        return root.upto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(UpToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Upto2Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Specialization for a long first value and a double second value, at index 4.
             */
            @GeneratedBy(methodName = "upto(VirtualFrame, long, double, DynamicObject)", value = IntegerNodes.UpToNode.class)
            private static final class Upto3Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Upto3Node_(UpToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 4);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Upto3Node_) other).arguments0ImplicitType && arguments1ImplicitType == ((Upto3Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        arguments0Value_ = executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            // Converts the generic second value with its recorded double source
                            // class, or throws to divert the call.
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // All reads succeeded, so the long, double and DynamicObject version of upto
                    // runs.
                    return root.upto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType) && arguments2Value instanceof DynamicObject) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        DynamicObject arguments2Value_ = ((DynamicObject) arguments2Value);
                        return root.upto(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(UpToNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Upto3Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Generic specialization at index 5 for boxed first and second values; its calls go
             * through BaseNode_.execute.
             */
            @GeneratedBy(methodName = "upto(VirtualFrame, Object, Object, DynamicObject)", value = IntegerNodes.UpToNode.class)
            private static final class Upto4Node_ extends BaseNode_ {

                Upto4Node_(UpToNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Third value a DynamicObject and at least one of the first two a
                    // DynamicObject, as in createNext; otherwise the values move on.
                    if (arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments2Value_ = ((DynamicObject) arguments2Value);
                        if (RubyGuards.isDynamicObject(arguments0Value) || RubyGuards.isDynamicObject(arguments1Value)) {
                            // The first two values are passed boxed, just as the children produced
                            // them.
                            return root.upto(frameValue, arguments0Value, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(UpToNodeGen root) {
                    return new Upto4Node_(root);
                }
            }

            /**
             * End of the UpTo chain, with the largest index; reaching it means no installed
             * specialization accepted the values.
             */
            @GeneratedBy(IntegerNodes.UpToNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(UpToNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The base class's uninitialized step asks createNext for a node for these
                    // values, installs it and runs it.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(UpToNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head at index 0, placed in front of the installed specializations.
             */
            @GeneratedBy(IntegerNodes.UpToNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(UpToNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                /**
                 * Has no guard of its own; each call goes to the first specialization behind it.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(UpToNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }
        }
    }
}
