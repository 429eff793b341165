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

import org.jruby.truffle.core.cast.ToFNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(MathNodes.class)
public final class MathNodesFactory {

    @GeneratedBy(MathNodes.LogNode.class)
    public static final class LogNodeFactory implements NodeFactory<MathNodes.LogNode> {

        @GeneratedBy(MathNodes.LogNode.class)
        public static final class LogNodeGen extends MathNodes.LogNode implements SpecializedNode {

            /**
             * Child order is fixed: arguments0_ is the receiver value and arguments1_ the optional
             * base. Every execute path evaluates arguments0_ first.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * Observed result type of each child. Null means not yet run; double, int and long
             * select unboxed execution; Object means generic.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @GeneratedBy(MathNodes.LogNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final, so compiled specializations read the root as a constant.
                 * setRoot reassigns it when the node is adopted by another root.
                 */
                @CompilerDirectives.CompilationFinal protected LogNodeGen root;

                BaseNode_(LogNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (LogNodeGen) root;
                }

                /**
                 * Array order must match the argument order used by acceptAndExecute and
                 * createNext.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.arguments0_, root.arguments1_
                    };
                }

                public final Object acceptAndExecute(Frame frameValue, final Object arguments0Value, final Object arguments1Value) {
                    return executeDouble_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Both children are evaluated exactly once, first then second, before dispatching
                 * on their values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is discarded, but the children still run for their side effects.
                    execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    // execute only returns the boxed result of executeDouble_, so this cast just
                    // unboxes a Double.
                    return (double) execute(frameValue);
                }

                /**
                 * Guards are tried top to bottom and the first match wins. Int is checked before
                 * long, and bignum before double, for each argument. Reordering these checks
                 * changes which specialization a given pair of values gets.
                 */
                protected final SpecializationNode createNext(final Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((RubyTypesGen.isImplicitInteger(arguments0Value))) {
                        if ((RubyTypesGen.isImplicitInteger(arguments1Value))) {
                            return Function0Node_.create(this.root, arguments0Value, arguments1Value);
                        }
                        if ((RubyTypesGen.isImplicitLong(arguments1Value))) {
                            return Function1Node_.create(this.root, arguments0Value, arguments1Value);
                        }
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if ((RubyGuards.isRubyBignum(arguments1Value_))) {
                                return Function2Node_.create(this.root, arguments0Value);
                            }
                        }
                        if ((RubyTypesGen.isImplicitDouble(arguments1Value))) {
                            return Function3Node_.create(this.root, arguments0Value, arguments1Value);
                        }
                    }
                    if ((RubyTypesGen.isImplicitLong(arguments0Value))) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value);
                        if ((RubyTypesGen.isImplicitInteger(arguments1Value))) {
                            return Function4Node_.create(this.root, arguments0Value, arguments1Value);
                        }
                        if ((RubyTypesGen.isImplicitLong(arguments1Value))) {
                            return Function5Node_.create(this.root, arguments0Value, arguments1Value);
                        }
                        if ((arguments1Value instanceof DynamicObject) && (RubyGuards.isRubyBignum(Long.valueOf(arguments0Value_)))) {
                            return Function6Node_.create(this.root, arguments0Value);
                        }
                        if ((RubyTypesGen.isImplicitDouble(arguments1Value))) {
                            return Function7Node_.create(this.root, arguments0Value, arguments1Value);
                        }
                    }
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((RubyTypesGen.isImplicitInteger(arguments1Value)) && (RubyGuards.isRubyBignum(arguments0Value_))) {
                            return Function8Node_.create(this.root, arguments1Value);
                        }
                        if ((RubyTypesGen.isImplicitLong(arguments1Value)) && (RubyGuards.isRubyBignum(arguments0Value_))) {
                            return Function9Node_.create(this.root, arguments1Value);
                        }
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if ((RubyGuards.isRubyBignum(arguments0Value_)) && (RubyGuards.isRubyBignum(arguments1Value_))) {
                                return Function10Node_.create(this.root);
                            }
                        }
                        if ((RubyTypesGen.isImplicitDouble(arguments1Value)) && (RubyGuards.isRubyBignum(arguments0Value_))) {
                            return Function11Node_.create(this.root, arguments1Value);
                        }
                    }
                    if ((RubyTypesGen.isImplicitDouble(arguments0Value))) {
                        if ((RubyTypesGen.isImplicitInteger(arguments1Value))) {
                            return Function12Node_.create(this.root, arguments0Value, arguments1Value);
                        }
                        if ((RubyTypesGen.isImplicitLong(arguments1Value))) {
                            return Function13Node_.create(this.root, arguments0Value, arguments1Value);
                        }
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if ((RubyGuards.isRubyBignum(arguments1Value_))) {
                                return Function14Node_.create(this.root, arguments0Value);
                            }
                        }
                        if ((RubyTypesGen.isImplicitDouble(arguments1Value))) {
                            return Function15Node_.create(this.root, arguments0Value, arguments1Value);
                        }
                    }
                    // Only reached when the first argument is not an int, long, bignum or double
                    // paired with a matching second argument. It covers the one-argument form,
                    // where the second argument is NotProvided.
                    if ((arguments1Value instanceof NotProvided)) {
                        if ((RubyTypesGen.isImplicitInteger(arguments0Value))) {
                            return Function16Node_.create(this.root, arguments0Value);
                        }
                        if ((RubyTypesGen.isImplicitLong(arguments0Value))) {
                            return Function17Node_.create(this.root, arguments0Value);
                        }
                        if ((arguments0Value instanceof DynamicObject)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            if ((RubyGuards.isRubyBignum(arguments0Value_))) {
                                return Function18Node_.create(this.root);
                            }
                        }
                        if ((RubyTypesGen.isImplicitDouble(arguments0Value))) {
                            return Function19Node_.create(this.root, arguments0Value);
                        }
                        // Any other receiver of the one-argument form gets a ToFNode, which
                        // converts it before the log is taken.
                        ToFNode toFNode21 = ToFNode.create();
                        return Function20Node_.create(this.root, toFNode21);
                    }
                    // Null signals that no specialization matches this pair of values.
                    return null;
                }

                protected final SpecializationNode createFallback() {
                    return FallbackNode_.create(this.root);
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the first argument as a long. An int source is widened, and any other
                 * source goes through the generic path. expectImplicitLong throws
                 * UnexpectedResultException when the value cannot be converted.
                 */
                protected final long executeArguments0Long_(Frame frameValue, Class<?> arguments0ImplicitType) throws UnexpectedResultException {
                    if (arguments0ImplicitType == long.class) {
                        return root.arguments0_.executeLong((VirtualFrame) frameValue);
                    }
                    if (arguments0ImplicitType == int.class) {
                        return RubyTypes.promoteToLong(root.arguments0_.executeInteger((VirtualFrame) frameValue));
                    }
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return RubyTypesGen.expectImplicitLong(arguments0Value_, arguments0ImplicitType);
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == double.class) {
                            return root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        }
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        }
                        // A null type means this child has not run yet. It runs once generically,
                        // and the boxed result picks which unboxed execute method later calls use:
                        // Double, Integer or Long, otherwise Object.
                        if (arguments0Type_ == null) {
                            // Switches to the interpreter and invalidates compiled code before the
                            // type field below is written. The field is compilation-final, so
                            // compiled code has treated it as a constant.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if ((_value instanceof Double)) {
                                    _type = double.class;
                                } else if ((_value instanceof Integer)) {
                                    _type = int.class;
                                } else if ((_value instanceof Long)) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments0Type_ = _type;
                            }
                        }
                        return root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same as executeArguments0Long_, for the second argument.
                 */
                protected final long executeArguments1Long_(Frame frameValue, Class<?> arguments1ImplicitType) throws UnexpectedResultException {
                    if (arguments1ImplicitType == long.class) {
                        return root.arguments1_.executeLong((VirtualFrame) frameValue);
                    }
                    if (arguments1ImplicitType == int.class) {
                        return RubyTypes.promoteToLong(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                    }
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return RubyTypesGen.expectImplicitLong(arguments1Value_, arguments1ImplicitType);
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        }
                        // Same first-run type probe as for the first argument, recorded in
                        // arguments1Type_.
                        if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if ((_value instanceof Double)) {
                                    _type = double.class;
                                } else if ((_value instanceof Integer)) {
                                    _type = int.class;
                                } else if ((_value instanceof Long)) {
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
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(MathNodes.LogNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(LogNodeGen root) {
                    // Index Integer.MAX_VALUE sorts this node after every real specialization. It
                    // is therefore always the end of the chain, and reaching it triggers
                    // specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    // Hands the values to uninitialized(), which picks a specialization through
                    // createNext and rewrites the chain. The result comes back boxed, so it is
                    // cast back to double.
                    return (double) uninitialized(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (double) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LogNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(MathNodes.LogNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(LogNodeGen root) {
                    // Index 0 sorts the polymorphic node ahead of all specializations, so it heads
                    // the chain once several are active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merges the new specialization into the chain behind this node instead of
                    // replacing the chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LogNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "function(int, int)", value = MathNodes.LogNode.class)
            private static final class Function0Node_ extends BaseNode_ {

                /**
                 * Records which source class each value was implicitly converted from when the
                 * node was created, so later executions use the same conversion.
                 */
                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function0Node_(LogNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this specialization count as the same only if their recorded
                    // source classes also match. An int-sourced node and one with a different
                    // source class can coexist in the chain.
                    return super.isSame(other) && this.arguments0ImplicitType == ((Function0Node_) other).arguments0ImplicitType && this.arguments1ImplicitType == ((Function0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // When the source class is exactly int, the child is read unboxed;
                        // otherwise it is read generically and converted.
                        if ((this.arguments0ImplicitType == int.class)) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if ((this.arguments1ImplicitType == int.class)) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The already-evaluated first value is passed on rather than re-executing
                        // its child, which would repeat its side effects.
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The typed function overloads live on SimpleDyadicMathNode, so the root is
                    // cast to it.
                    return ((MathNodes.SimpleDyadicMathNode) this.root).function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Values arriving here were produced by an earlier node in the chain, so the
                    // guard is checked again. Any mismatch moves on to the next node.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return ((MathNodes.SimpleDyadicMathNode) this.root).function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LogNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function0Node_(root, arguments0Value, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "function(int, long)", value = MathNodes.LogNode.class)
            private static final class Function1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function1Node_(LogNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    // The second argument is kept as an implicit long and read through
                    // executeArguments1Long_.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((Function1Node_) other).arguments0ImplicitType && this.arguments1ImplicitType == ((Function1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if ((this.arguments0ImplicitType == int.class)) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        // A value that is not convertible to long throws here. The first argument
                        // is already held as an int and is forwarded together with the unexpected
                        // result.
                        arguments1Value_ = this.executeArguments1Long_(frameValue, this.arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return ((MathNodes.SimpleDyadicMathNode) this.root).function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Same re-check as the execute path: implicit int first, implicit long second,
                    // or defer to the next node.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType) && RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                        return ((MathNodes.SimpleDyadicMathNode) this.root).function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LogNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function1Node_(root, arguments0Value, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "function(int, DynamicObject)", value = MathNodes.LogNode.class)
            private static final class Function2Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function2Node_(LogNodeGen root, Object arguments0Value) {
                    super(root, 3);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Only the first argument has a recorded source class. The second is always a
                    // DynamicObject, so there is nothing else to compare.
                    return super.isSame(other) && this.arguments0ImplicitType == ((Function2Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if ((this.arguments0ImplicitType == int.class)) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        // The second child is read as a DynamicObject. Any other result is handed
                        // to the next node along with the int already read.
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // A DynamicObject alone is not enough. Only a bignum uses this specialization,
                    // and any other object goes to the next node without re-evaluating either
                    // child.
                    if ((RubyGuards.isRubyBignum(arguments1Value_))) {
                        return ((MathNodes.SimpleDyadicMathNode) this.root).function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both guards must hold: an implicit int first argument and a bignum
                    // DynamicObject second argument.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType) && (arguments1Value instanceof DynamicObject)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((RubyGuards.isRubyBignum(arguments1Value_))) {
                            return ((MathNodes.SimpleDyadicMathNode) this.root).function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LogNodeGen root, Object arguments0Value) {
                    return new Function2Node_(root, arguments0Value);
                }

            }

        }
    }
}
