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
 * Holds the node factories for MathNodes.
 */
@GeneratedBy(MathNodes.class)
public final class MathNodesFactory {

    /**
     * Factory for HypotNode instances.
     */
    @GeneratedBy(MathNodes.HypotNode.class)
    public static final class HypotNodeFactory implements NodeFactory<MathNodes.HypotNode> {

        /**
         * HypotNode that picks an overload of function from the argument types seen at run time.
         * Each FunctionN_ node below handles one overload and hands any values it cannot take to
         * getNext().
         */
        @GeneratedBy(MathNodes.HypotNode.class)
        public static final class HypotNodeGen extends MathNodes.HypotNode implements SpecializedNode {

            /**
             * Produces the first argument. Where a node expects a primitive, it is read through
             * the matching typed execute method.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * Produces the second argument and is read the same way as the first.
             */
            @Node.Child private RubyNode arguments1_;

            /**
             * Specialization for function(int, double). The first argument may come as an int or
             * as a value that converts implicitly to int. The second may come as a double or as a
             * value that converts implicitly to double.
             */
            @GeneratedBy(methodName = "function(int, double)", value = MathNodes.HypotNode.class)
            private static final class Function3Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function3Node_(HypotNodeGen root, Object arguments0Value, Object arguments1Value) {
                    // Each specialization passes its own distinct constant here, 4 through 11 in
                    // declaration order.
                    super(root, 4);
                    // Both implicit source classes are fixed from the values that caused this node
                    // to be built. Later values must arrive in those same classes, or the node
                    // hands them to getNext().
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    // Two nodes of this kind count as equal only when their recorded source
                    // classes also match. So variants that convert from different source classes
                    // can sit side by side in the chain.
                    return super.isSame(o) && arguments0ImplicitType == ((Function3Node_) o).arguments0ImplicitType && arguments1ImplicitType == ((Function3Node_) o).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The generic entry shares the typed path, and the double result is boxed on
                    // return.
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // If the first value seen was a plain int, the child is asked for an int
                        // directly and nothing is boxed. Otherwise its Object result is converted
                        // from the recorded source class. A value of any other class raises
                        // UnexpectedResultException, which the catch below handles.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first child gave a value that is not an int, but the second child
                        // still runs here. That way each child is evaluated exactly once per call.
                        // The odd value travels on through ex.getResult() so the first child is
                        // not run a second time.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Only the second child gave the wrong kind of value. The int already read
                        // is boxed and passed on with the unexpected result, so the next node gets
                        // both values without running either child again.
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This entry takes values that are already evaluated, for example when an
                    // earlier node in the chain forwards them. On each mismatch the untouched
                    // Objects go further down the chain and no child runs again.
                    if (!RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                    }
                    if (!RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                    }
                    int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                    double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                    return root.function(arguments0Value_, arguments1Value_);
                }

                /**
                 * Builds the node from the values that triggered this specialization. Those values
                 * fix the recorded source classes.
                 */
                static BaseNode_ create(HypotNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function3Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Specialization for function(long, int). The first argument is a long or converts
             * implicitly to one, and the second is an int or converts implicitly to one.
             */
            @GeneratedBy(methodName = "function(long, int)", value = MathNodes.HypotNode.class)
            private static final class Function4Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function4Node_(HypotNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 5);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    return super.isSame(o) && arguments0ImplicitType == ((Function4Node_) o).arguments0ImplicitType && arguments1ImplicitType == ((Function4Node_) o).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // A shared helper reads the long and converts it from the recorded source
                        // class. On any other class it throws UnexpectedResultException.
                        arguments0Value_ = executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // As in the other nodes, the second child still runs before forwarding, so
                        // its side effects happen once in either case.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // Direct int read when the recorded class is int itself. This avoids
                        // boxing on the common path.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The long already read is kept and forwarded boxed, together with the
                        // value that did not fit.
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The long check comes first, so a mismatch on the first argument skips the
                    // second test entirely.
                    if (!RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                    }
                    if (!RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                    }
                    long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                    int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                    return root.function(arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(HypotNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function4Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Specialization for function(long, long). Both arguments go through the long helpers
             * with their own recorded source classes.
             */
            @GeneratedBy(methodName = "function(long, long)", value = MathNodes.HypotNode.class)
            private static final class Function5Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function5Node_(HypotNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 6);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    return super.isSame(o) && arguments0ImplicitType == ((Function5Node_) o).arguments0ImplicitType && arguments1ImplicitType == ((Function5Node_) o).arguments1ImplicitType;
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
                        // A failure here forwards the first long with the unexpected second value.
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (!RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                    }
                    if (!RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                    }
                    long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                    long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                    return root.function(arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(HypotNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function5Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Specialization for function(long, DynamicObject).
             */
            @GeneratedBy(methodName = "function(long, DynamicObject)", value = MathNodes.HypotNode.class)
            private static final class Function6Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                /**
                 * Only the first argument has a recorded source class, because the DynamicObject
                 * operand is taken as it is.
                 */
                Function6Node_(HypotNodeGen root, Object arguments0Value) {
                    super(root, 7);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    return super.isSame(o) && arguments0ImplicitType == ((Function6Node_) o).arguments0ImplicitType;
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
                        // The second child is asked for a DynamicObject directly. Any other result
                        // raises UnexpectedResultException.
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (!(RubyGuards.isRubyBignum(arguments0Value_))) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (!RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                    }
                    // A plain instanceof test is enough here, since no implicit conversion applies
                    // to DynamicObject.
                    if (!(arguments1Value instanceof DynamicObject)) {
                        return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                    }
                    long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                    DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                    if (!(RubyGuards.isRubyBignum(arguments0Value_))) {
                        return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(HypotNodeGen root, Object arguments0Value) {
                    return new Function6Node_(root, arguments0Value);
                }
            }

            /**
             * Specialization for function(long, double).
             */
            @GeneratedBy(methodName = "function(long, double)", value = MathNodes.HypotNode.class)
            private static final class Function7Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function7Node_(HypotNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 8);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    return super.isSame(o) && arguments0ImplicitType == ((Function7Node_) o).arguments0ImplicitType && arguments1ImplicitType == ((Function7Node_) o).arguments1ImplicitType;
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
                        // Direct double read when the recorded class is double. Otherwise the
                        // value is converted from the recorded source class.
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (!RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                    }
                    if (!RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                    }
                    long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                    double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                    return root.function(arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(HypotNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function7Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Specialization for function(DynamicObject, int). The first argument must also pass
             * the bignum guard before function is called.
             */
            @GeneratedBy(methodName = "function(DynamicObject, int)", value = MathNodes.HypotNode.class)
            private static final class Function8Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                /**
                 * Only the int operand needs a recorded source class.
                 */
                Function8Node_(HypotNodeGen root, Object arguments1Value) {
                    super(root, 9);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    return super.isSame(o) && arguments1ImplicitType == ((Function8Node_) o).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // The first child must produce a DynamicObject. Any other result goes down
                        // the chain together with the freshly evaluated second argument.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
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
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The bignum guard is checked only after both children have run, so a failing
                    // guard never skips a child. The typed values are boxed and handed on.
                    if (!(RubyGuards.isRubyBignum(arguments0Value_))) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The instanceof test makes the cast below valid. Failing it forwards both
                    // values unchanged.
                    if (!(arguments0Value instanceof DynamicObject)) {
                        return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                    }
                    if (!RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                    }
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                    // When the guard fails, the original Objects are forwarded rather than the
                    // converted ones. The next node then applies its own implicit conversions from
                    // the raw values.
                    if (!(RubyGuards.isRubyBignum(arguments0Value_))) {
                        return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(HypotNodeGen root, Object arguments1Value) {
                    return new Function8Node_(root, arguments1Value);
                }
            }

            /**
             * Specialization for function(DynamicObject, long). The first argument must also pass
             * the bignum guard.
             */
            @GeneratedBy(methodName = "function(DynamicObject, long)", value = MathNodes.HypotNode.class)
            private static final class Function9Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Function9Node_(HypotNodeGen root, Object arguments1Value) {
                    super(root, 10);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    return super.isSame(o) && arguments1ImplicitType == ((Function9Node_) o).arguments1ImplicitType;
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
                        // The second argument goes through the shared long helper with its
                        // recorded source class.
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The guard applies to the DynamicObject operand only, and it runs after both
                    // children.
                    if (!(RubyGuards.isRubyBignum(arguments0Value_))) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (!(arguments0Value instanceof DynamicObject)) {
                        return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                    }
                    if (!RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                    }
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                    if (!(RubyGuards.isRubyBignum(arguments0Value_))) {
                        return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(HypotNodeGen root, Object arguments1Value) {
                    return new Function9Node_(root, arguments1Value);
                }
            }

            /**
             * Specialization for function(DynamicObject, DynamicObject). Both operands must pass
             * the bignum guard.
             */
            @GeneratedBy(methodName = "function(DynamicObject, DynamicObject)", value = MathNodes.HypotNode.class)
            private static final class Function10Node_ extends BaseNode_ {

                /**
                 * No implicit conversion applies to either operand, so this node holds nothing
                 * beyond the root. Instances never differ in recorded classes.
                 */
                Function10Node_(HypotNodeGen root) {
                    super(root, 11);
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
                    DynamicObject arguments1Value_;
                    try {
                        // If the first argument is a DynamicObject and the second is not, the
                        // first is forwarded together with the unexpected result.
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Both operands must pass the bignum guard. If either fails, the pair that was
                    // already evaluated goes to the next node.
                    if (!(RubyGuards.isRubyBignum(arguments0Value_))) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                    }
                    if (!(RubyGuards.isRubyBignum(arguments1Value_))) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (!(arguments0Value instanceof DynamicObject)) {
                        return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                    }
                    if (!(arguments1Value instanceof DynamicObject)) {
                        return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                    }
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                    // Same two guards as the typed path, checked only after the instanceof tests
                    // have made the casts above valid.
                    if (!(RubyGuards.isRubyBignum(arguments0Value_))) {
                        return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                    }
                    if (!(RubyGuards.isRubyBignum(arguments1Value_))) {
                        return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                /**
                 * Takes no values, because this specialization records nothing from its triggering
                 * arguments.
                 */
                static BaseNode_ create(HypotNodeGen root) {
                    return new Function10Node_(root);
                }
            }
        }
    }
}
