package org.jruby.truffle.core;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Holds the node factories for the Math nodes.
 */
@GeneratedBy(MathNodes.class)
public final class MathNodesFactory {

    /**
     * The factory for LogNode. Its nested LogNodeGen holds the typed specializations for
     * two-operand calls.
     */
    @GeneratedBy(MathNodes.LogNode.class)
    public static final class LogNodeFactory implements NodeFactory<MathNodes.LogNode> {

        /**
         * A LogNode with two operand children that picks a function overload from the runtime
         * types of both operands. Values that no specialization here accepts are handed to the
         * next node in the chain.
         */
        @GeneratedBy(MathNodes.LogNode.class)
        public static final class LogNodeGen extends MathNodes.LogNode implements SpecializedNode {

            /**
             * The two operand children in call order. Specializations read them through root, so
             * each evaluation goes through this single node pair.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * Accepts an int-compatible first operand and a double-compatible second operand.
             */
            @GeneratedBy(methodName = "function(int, double)", value = MathNodes.LogNode.class)
            private static final class Function3Node_ extends BaseNode_ {

                Function3Node_(LogNodeGen root, Object arguments0Value, Object arguments1Value) {
                    // Each specialization in this factory passes a different value here, rising 4
                    // through 11 in declaration order. Keep that pattern when adding one.
                    super(root, 4);
                    // The implicit source class of the first value seen is fixed for the life of
                    // this node. A later value that widens to int from a different source class
                    // does not match here and is handed to the next node.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this class count as the same only if they cached the same
                    // source classes for both operands. So an (int, double) node built from one
                    // source class stays distinct from one built from another.
                    return super.isSame(other) && this.arguments0ImplicitType == ((Function3Node_) other).arguments0ImplicitType && this.arguments1ImplicitType == ((Function3Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The result is always produced as a double and boxed here for Object callers.
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // Fast path: when the cached source class is int itself, the typed child
                        // call avoids boxing. For any other cached class, the child runs
                        // generically and expectImplicitInteger converts the result. It throws
                        // UnexpectedResultException when the value does not come from that same
                        // class, which sends control to the catch below.
                        if (arguments0ImplicitType == int.class)
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The second operand is still evaluated before falling back, so both
                        // children run exactly once and in order. The next node receives the value
                        // that broke the int expectation, plus the second operand as a plain
                        // Object. A later node must not execute either child again.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class)
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first operand has already been evaluated and converted. The long or
                        // int is handed on as it is, together with the second operand's actual
                        // value taken from the exception. Nothing is evaluated twice.
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Cast to SimpleDyadicMathNode to reach its overloaded function. The local
                    // types int and double select the function(int, double) overload named in the
                    // annotation above.
                    return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This is the entry for values that were already evaluated by an earlier node.
                    // Both must match the cached source classes. Otherwise they are handed on
                    // unchanged, and no child is executed here.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * The values are passed in only so the constructor can record their source
                 * classes. They are not stored.
                 */
                static BaseNode_ create(LogNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function3Node_(root, arguments0Value, arguments1Value);
                }

                /**
                 * These are final and set only in the constructor, so the matching rule of this
                 * node never changes after creation.
                 */
                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;
            }

            /**
             * Accepts a long-compatible first operand and an int-compatible second operand.
             */
            @GeneratedBy(methodName = "function(long, int)", value = MathNodes.LogNode.class)
            private static final class Function4Node_ extends BaseNode_ {

                Function4Node_(LogNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 5);
                    // The first operand may reach long by widening. The class seen first is cached
                    // and later values must match it.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((Function4Node_) other).arguments0ImplicitType && this.arguments1ImplicitType == ((Function4Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // The long helper receives the cached source class, so conversion follows
                        // the same rule as the inline int and double paths. A mismatch throws and
                        // lands in the catch.
                        arguments0Value_ = executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // As with the int case, the second operand is evaluated before handing
                        // off, so each child runs once.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class)
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LogNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function4Node_(root, arguments0Value, arguments1Value);
                }

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;
            }

            /**
             * Accepts long-compatible values for both operands.
             */
            @GeneratedBy(methodName = "function(long, long)", value = MathNodes.LogNode.class)
            private static final class Function5Node_ extends BaseNode_ {

                Function5Node_(LogNodeGen root, Object arguments0Value, Object arguments1Value) {
                    // Both operands are cached as long source classes. An (int, long) pair and a
                    // (long, long) pair therefore yield nodes that isSame treats as different.
                    super(root, 6);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((Function5Node_) other).arguments0ImplicitType && this.arguments1ImplicitType == ((Function5Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        arguments0Value_ = executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LogNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function5Node_(root, arguments0Value, arguments1Value);
                }

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;
            }

            /**
             * Accepts a long-compatible first operand and a DynamicObject second operand, gated by
             * a bignum guard on the first.
             */
            @GeneratedBy(methodName = "function(long, DynamicObject)", value = MathNodes.LogNode.class)
            private static final class Function6Node_ extends BaseNode_ {

                /**
                 * Only the first operand has a cached implicit class. The second is matched as a
                 * DynamicObject with no widening, so only one class is compared in isSame.
                 */
                Function6Node_(LogNodeGen root, Object arguments0Value) {
                    super(root, 7);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((Function6Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        arguments0Value_ = executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        // No implicit conversion applies to DynamicObject. The typed child call
                        // either yields one or throws with the actual value.
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The guard is checked only after both operands are evaluated and matched, and
                    // it is tested on the boxed long. When it fails, the already-computed values
                    // go down the chain rather than to function.
                    if (RubyGuards.isRubyBignum(Long.valueOf(arguments0Value_))) {
                        return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                    }
                    // On a failed guard the evaluated operands are passed on, never recomputed, so
                    // side effects in the children happen once.
                    return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The instanceof test comes before the cast, so any non-DynamicObject second
                    // value goes to the next node instead of failing the cast.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType) && arguments1Value instanceof DynamicObject) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The bignum guard is repeated on this generic path. Type matching alone
                        // is not enough to call function.
                        if (RubyGuards.isRubyBignum(Long.valueOf(arguments0Value_))) {
                            return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Only the first value is needed, because the second operand has no implicit class
                 * to record.
                 */
                static BaseNode_ create(LogNodeGen root, Object arguments0Value) {
                    return new Function6Node_(root, arguments0Value);
                }

                private final Class<?> arguments0ImplicitType;
            }

            /**
             * Accepts a long-compatible first operand and a double-compatible second operand.
             */
            @GeneratedBy(methodName = "function(long, double)", value = MathNodes.LogNode.class)
            private static final class Function7Node_ extends BaseNode_ {

                Function7Node_(LogNodeGen root, Object arguments0Value, Object arguments1Value) {
                    // The long source class and double source class are both fixed here from the
                    // first pair of values seen.
                    super(root, 8);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((Function7Node_) other).arguments0ImplicitType && this.arguments1ImplicitType == ((Function7Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        arguments0Value_ = executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class)
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LogNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function7Node_(root, arguments0Value, arguments1Value);
                }

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;
            }

            /**
             * Accepts a bignum DynamicObject first operand and an int-compatible second operand.
             */
            @GeneratedBy(methodName = "function(DynamicObject, int)", value = MathNodes.LogNode.class)
            private static final class Function8Node_ extends BaseNode_ {

                /**
                 * Only the second operand's source class is cached. The first must be a
                 * DynamicObject exactly.
                 */
                Function8Node_(LogNodeGen root, Object arguments1Value) {
                    super(root, 9);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((Function8Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class)
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The bignum guard on the first operand runs after both children have been
                    // evaluated. If it fails, both values still go to the next node intact.
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Type checks run first and the bignum guard runs second. A DynamicObject that
                    // is not a bignum still falls through with both values untouched.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Only the second value is needed, because the first operand is matched as
                 * DynamicObject without widening.
                 */
                static BaseNode_ create(LogNodeGen root, Object arguments1Value) {
                    return new Function8Node_(root, arguments1Value);
                }

                private final Class<?> arguments1ImplicitType;
            }

            /**
             * Accepts a bignum DynamicObject first operand and a long-compatible second operand.
             */
            @GeneratedBy(methodName = "function(DynamicObject, long)", value = MathNodes.LogNode.class)
            private static final class Function9Node_ extends BaseNode_ {

                /**
                 * The second operand's long source class is cached, so int values widened to long
                 * and plain longs produce separate nodes.
                 */
                Function9Node_(LogNodeGen root, Object arguments1Value) {
                    super(root, 10);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((Function9Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The first value must be a DynamicObject and the second must come from the
                    // cached long source class. Then the guard decides.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LogNodeGen root, Object arguments1Value) {
                    return new Function9Node_(root, arguments1Value);
                }

                private final Class<?> arguments1ImplicitType;
            }

            /**
             * Accepts two DynamicObject operands that are both bignums.
             */
            @GeneratedBy(methodName = "function(DynamicObject, DynamicObject)", value = MathNodes.LogNode.class)
            private static final class Function10Node_ extends BaseNode_ {

                /**
                 * This node caches no source classes, so it overrides neither isSame nor the
                 * constructor state. Any two instances of it compare equal on their own fields.
                 */
                Function10Node_(LogNodeGen root) {
                    super(root, 11);
                }

                /**
                 * Both operands are matched as DynamicObject with no widening. Each mismatch
                 * forwards every value evaluated so far.
                 */
                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Both operands must pass the bignum guard. One bignum plus another kind of
                    // DynamicObject falls through to the next node.
                    if (RubyGuards.isRubyBignum(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                        return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both values must be DynamicObject before the guard is tested. Otherwise they
                    // go to the next node unchanged.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                            return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LogNodeGen root) {
                    return new Function10Node_(root);
                }

            }
        }
    }
}
