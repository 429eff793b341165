package org.jruby.truffle.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(MathNodes.class)
public final class MathNodesFactory {

    @GeneratedBy(MathNodes.SimpleDyadicMathNode.class)
    protected static final class SimpleDyadicMathNodeFactory
            implements NodeFactory<MathNodes.SimpleDyadicMathNode> {

        @GeneratedBy(MathNodes.SimpleDyadicMathNode.class)
        protected static final class SimpleDyadicMathNodeGen extends MathNodes.SimpleDyadicMathNode
                implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            /**
             * This stays null until the first execution records the observed type of the first
             * argument. After that it only ever widens to Object.class.
             */
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments0Type_;
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments1Type_;

            @GeneratedBy(MathNodes.SimpleDyadicMathNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal
                protected SimpleDyadicMathNodeGen root;

                BaseNode_(SimpleDyadicMathNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SimpleDyadicMathNodeGen) root;
                }

                /**
                 * The children are supplied in argument order, first then second, which the typed
                 * readers rely on.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                /**
                 * The frame arrives as a plain Frame and is cast back to the VirtualFrame the
                 * specializations expect.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDouble_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    // The result of execute is always a boxed Double here, because executeDouble_
                    // returns a double.
                    return (double)execute(frameValue);
                }

                /**
                 * The checks go int before long before Bignum before double for each argument
                 * position. An int also passes the long check, because it is widened through
                 * promoteToLong, so the narrowest match is tried first.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return Function0Node_.create(root, arguments0Value, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Function1Node_.create(root, arguments0Value, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Function2Node_.create(root, arguments0Value);
                            }
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return Function3Node_.create(root, arguments0Value, arguments1Value);
                        }
                    }
                    // The checks for the first argument as an implicit long are reached only when
                    // it was not also an implicit int, or when no int-first pairing matched the
                    // second argument.
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value);
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return Function4Node_.create(root, arguments0Value, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Function5Node_.create(root, arguments0Value, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject && RubyGuards.isRubyBignum(arguments0Value_)) {
                            return Function6Node_.create(root, arguments0Value);
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return Function7Node_.create(root, arguments0Value, arguments1Value);
                        }
                    }
                    // A DynamicObject first argument is accepted only when it is a Bignum. Each
                    // branch repeats that guard, paired with a different kind of second argument.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value) && RubyGuards.isRubyBignum(arguments0Value_)) {
                            return Function8Node_.create(root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value) && RubyGuards.isRubyBignum(arguments0Value_)) {
                            return Function9Node_.create(root, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Function10Node_.create(root);
                            }
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value) && RubyGuards.isRubyBignum(arguments0Value_)) {
                            return Function11Node_.create(root, arguments1Value);
                        }
                    }
                    if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return Function12Node_.create(root, arguments0Value, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Function13Node_.create(root, arguments0Value, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Function14Node_.create(root, arguments0Value);
                            }
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return Function15Node_.create(root, arguments0Value, arguments1Value);
                        }
                    }
                    // No int, long, Bignum or double combination matched these values. Null
                    // signals that no specialization applies here.
                    return null;
                }

                protected final SpecializationNode createFallback() {
                    return FallbackNode_.create(root);
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * This returns the first argument as a long. A long child is read directly, and an
                 * int child is widened. Any other recorded implicit type goes through the generic
                 * path, and expectImplicitLong throws UnexpectedResultException if the value
                 * cannot be taken as a long.
                 */
                protected final long executeArguments0Long_(Frame frameValue, Class<?> arguments0ImplicitType) throws UnexpectedResultException {
                    if (arguments0ImplicitType == long.class) {
                        return root.arguments0_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments0ImplicitType == int.class) {
                        return RubyTypes.promoteToLong(root.arguments0_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments0Value_ = executeArguments0_(frameValue);
                        return RubyTypesGen.expectImplicitLong(arguments0Value_, arguments0ImplicitType);
                    }
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == double.class) {
                            return root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else {
                            // On the first run the child's result type is unknown, so the node
                            // leaves compiled code and invalidates it before writing the
                            // compilation-final type field. Compiled code must never see that
                            // field change under it.
                            if (arguments0Type_ == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> _type = Object.class;
                                try {
                                    // The child is executed only once here. Its boxed class picks
                                    // the typed execute method used from now on: Double, Integer
                                    // and Long map to their primitives, and anything else maps to
                                    // Object.
                                    Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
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
                                    // The type is written in a finally block, so it is recorded
                                    // even when the child throws. In that case it stays
                                    // Object.class, and later calls use the generic execute.
                                    root.arguments0Type_ = _type;
                                }
                            }
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments0Type_ = Object.class;
                        // The boxed result is returned instead of running the child again, so each
                        // child is still evaluated exactly once per call.
                        return ex.getResult();
                    }
                }

                /**
                 * This is the long reader for the second argument, with the same rules as for the
                 * first.
                 */
                protected final long executeArguments1Long_(Frame frameValue, Class<?> arguments1ImplicitType) throws UnexpectedResultException {
                    if (arguments1ImplicitType == long.class) {
                        return root.arguments1_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments1ImplicitType == int.class) {
                        return RubyTypes.promoteToLong(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments1Value_ = executeArguments1_(frameValue);
                        return RubyTypesGen.expectImplicitLong(arguments1Value_, arguments1ImplicitType);
                    }
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else {
                            // This has the same first-run profiling as the first argument, kept in
                            // a separate field so each argument settles on its own type.
                            if (arguments1Type_ == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> _type = Object.class;
                                try {
                                    Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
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
                            }
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @GeneratedBy(MathNodes.SimpleDyadicMathNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SimpleDyadicMathNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node after every real
                    // specialization in the chain. A new specialization is therefore placed ahead
                    // of it.
                    super(root, Integer.MAX_VALUE);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    // The first call rewrites this node into a specialization through
                    // uninitialized. The result is unboxed because every specialization yields a
                    // double.
                    return (double)uninitialized(frameValue, arguments0Value_, arguments1Value_);
                }

                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (double)uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SimpleDyadicMathNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(MathNodes.SimpleDyadicMathNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SimpleDyadicMathNodeGen root) {
                    // Index 0 places the polymorphic head before all specializations, whose
                    // indices start at 1.
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // When a further specialization is added, the chain keeps this node as its
                    // head rather than being replaced by a single case.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    // Children are evaluated here, once, and the boxed values are tried along the
                    // chain in index order.
                    return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SimpleDyadicMathNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "function(int, int)", value = MathNodes.SimpleDyadicMathNode.class)
            private static final class Function0Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                /**
                 * This records the class each argument actually arrived as. The fast path can then
                 * call the matching typed execute method, and isSame can tell two int sources
                 * apart.
                 */
                Function0Node_(SimpleDyadicMathNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                /**
                 * Two nodes count as the same specialization only if both arguments came from the
                 * same implicit source types. Otherwise a second node is created for the other
                 * representation.
                 */
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Function0Node_) other).arguments0ImplicitType && arguments1ImplicitType == ((Function0Node_) other).arguments1ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    // The double from the typed path is boxed for callers that use the generic
                    // execute.
                    return executeDouble(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // An int is read directly only when the argument was seen as an int. Any
                        // other implicit int source goes through the generic path and is
                        // converted, and that conversion throws if the value no longer fits.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first argument did not arrive as an int. The second child is still
                        // executed before handing off, so both children run once and in order on
                        // this path too.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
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
                        // The int already read for the first argument is passed on boxed. The
                        // chain then retries from the values without re-executing the first child.
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                /**
                 * This is the path for values that were already evaluated. Both arguments must
                 * still match the recorded implicit types, or the call falls through to the next
                 * node unchanged.
                 */
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SimpleDyadicMathNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function0Node_(root, arguments0Value, arguments1Value);
                }

            }
            @GeneratedBy(methodName = "function(int, long)", value = MathNodes.SimpleDyadicMathNode.class)
            private static final class Function1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function1Node_(SimpleDyadicMathNodeGen root, Object arguments0Value, Object arguments1Value) {
                    // Index 2 orders this case after function(int, int) and before the Bignum and
                    // double cases, matching the check order in createNext.
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Function1Node_) other).arguments0ImplicitType && arguments1ImplicitType == ((Function1Node_) other).arguments1ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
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
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        // The second argument may arrive as a long or as an int widened to long,
                        // as recorded when this node was created.
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SimpleDyadicMathNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function1Node_(root, arguments0Value, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "function(int, DynamicObject)", value = MathNodes.SimpleDyadicMathNode.class)
            private static final class Function2Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                /**
                 * Only the first argument's implicit type is stored. The second argument is always
                 * read as a DynamicObject.
                 */
                Function2Node_(SimpleDyadicMathNodeGen root, Object arguments0Value) {
                    super(root, 3);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Function2Node_) other).arguments0ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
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
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        // A child that does not produce a DynamicObject throws, and the already
                        // read int goes on to the next node.
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // A DynamicObject that is not a Bignum is not handled here. It falls through
                    // to the rest of the chain with both values already evaluated.
                    if (RubyGuards.isRubyBignum(arguments1Value_)) {
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The Bignum guard is checked only after the instanceof test, since
                    // isRubyBignum takes a DynamicObject.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && arguments1Value instanceof DynamicObject) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SimpleDyadicMathNodeGen root, Object arguments0Value) {
                    return new Function2Node_(root, arguments0Value);
                }

            }

        }
    }
}
