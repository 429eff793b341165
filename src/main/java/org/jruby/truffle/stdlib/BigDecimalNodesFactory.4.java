package org.jruby.truffle.stdlib;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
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
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.InitializeNode.class)
    public static final class InitializeNodeFactory extends NodeFactoryBase<BigDecimalNodes.InitializeNode> {

        @GeneratedBy(BigDecimalNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends BigDecimalNodes.InitializeNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            private InitializeNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the missing children as null. Executing such a node
                // would then fail when it reads that child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization_.execute(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                specialization_.executeVoid(frame);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy's specialization nodes still point at the old root until updateRoot
                // re-binds them.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.InitializeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected InitializeNodeGen root;

                BaseNode_(InitializeNodeGen root, int constructorId) {
                    super(constructorId);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InitializeNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{ root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frame, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frame) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frame);
                    Object arguments1Value_ = this.root.arguments1_.execute(frame);
                    Object arguments2Value_ = executeArguments2_(frame);
                    return execute_(frame, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frame) {
                    execute(frame);
                }

                protected final SpecializationNode createNext(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Picks the first specialization whose guards accept these values. NotProvided
                    // is tested before the implicit-integer check, so a missing third argument
                    // always goes to Initialize0Node_. A null result means no specialization
                    // matches, and the DSL handles that case.
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments2Value instanceof NotProvided) {
                            return Initialize0Node_.create(this.root);
                        }
                        if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                            return Initialize1Node_.create(this.root, arguments2Value);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                // Remembers the first observed type of the third argument and keeps using the int path while it holds.
                protected final Object executeArguments2_(Frame frame) {
                    // Holds only int.class, Object.class or null (not yet observed). Once it is
                    // Object.class it never returns to int.class, so the int fast path is dropped
                    // for good after one non-Integer result.
                    Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frame);
                        }
                        if (arguments2Type_ == null) {
                            // The first read changes a compilation-final field, so any compiled
                            // code must be invalidated before the type is recorded.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments2_.execute((VirtualFrame) frame);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Stored in finally so the type is set even if the child throws.
                                // It is then Object.class, because _type is only switched to
                                // int.class after a value comes back.
                                this.root.arguments2Type_ = _type;
                            }
                        }
                        return this.root.arguments2_.execute((VirtualFrame) frame);
                    } catch (UnexpectedResultException ex) {
                        // The child promised an int and returned something else. Widening to
                        // Object.class stops executeInteger from being tried again, and the value
                        // it produced is still passed on.
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(methodName = "initialize(VirtualFrame, DynamicObject, Object, NotProvided)", value = BigDecimalNodes.InitializeNode.class)
            private static final class Initialize0Node_ extends BaseNode_ {

                Initialize0Node_(InitializeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        return this.root.initialize(frame, arguments0Value_, arguments1Value, arguments2Value_);
                    }
                    return this.getNext().execute_(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize0Node_(root);
                }

            }

            @GeneratedBy(methodName = "initialize(VirtualFrame, DynamicObject, Object, int)", value = BigDecimalNodes.InitializeNode.class)
            private static final class Initialize1Node_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;

                Initialize1Node_(InitializeNodeGen root, Object arguments2Value) {
                    super(root, 2);
                    // Records which source class was converted to int, such as a boxed Integer or
                    // another implicit-integer type. Later values are only accepted if they have
                    // that same class.
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    if (!super.isSame(other_)) {
                        return false;
                    }
                    Initialize1Node_ other = (Initialize1Node_) other_;
                    // Two instances are only duplicates when they convert from the same implicit
                    // type. Otherwise a chain could hold one node per source type.
                    return this.arguments2ImplicitType == other.arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    DynamicObject arguments0Value_;
                    try {
                        // Fast path that asks each child for the type it expects. On a mismatch,
                        // the remaining children are still run in their original order, so their
                        // side effects happen exactly once before the values go down the chain.
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frame);
                        Object arguments2Value = executeArguments2_(frame);
                        return this.getNext().execute_(frame, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    Object arguments1Value_ = this.root.arguments1_.execute(frame);
                    int arguments2Value_;
                    try {
                        // When the recorded type is int, the child is asked for an int directly.
                        // Any other implicit type is read generically and converted, and that
                        // throws if the class differs.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frame);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frame);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Children 0 and 1 were already run. Their values are reused rather than
                        // run again.
                        return this.getNext().execute_(frame, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return this.root.initialize(frame, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        return this.root.initialize(frame, arguments0Value_, arguments1Value, arguments2Value_);
                    }
                    return this.getNext().execute_(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root, Object arguments2Value) {
                    return new Initialize1Node_(root, arguments2Value);
                }

            }

            @GeneratedBy(BigDecimalNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InitializeNodeGen root) {
                    // Id 0 places the polymorphic node first. It only forwards to the rest of the
                    // chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // polymorphicMerge lets the chain hold several active specializations instead
                    // of replacing the one in use.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.getNext().execute_(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InitializeNodeGen root) {
                    // Integer.MAX_VALUE places the uninitialized node last in the chain's
                    // ordering, after every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @Node.Child private BaseNode_ specialization_;

            { specialization_ = UninitializedNode_.create(this); }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

        }

        private InitializeNodeFactory() {
            super(BigDecimalNodes.InitializeNode.class, new Class[]{ RubyNode.class, RubyNode.class, RubyNode.class },
                    new Class[][]{ { RubyNode[].class } });
        }

        @Override
        public BigDecimalNodes.InitializeNode createNode(Object... arguments) {
            // Accepts exactly one argument, which is either a RubyNode[] or null. Any other shape
            // is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static InitializeNodeFactory initializeNodeFactoryInstance;

        public static NodeFactory<BigDecimalNodes.InitializeNode> getInstance() {
            // Lazy creation without synchronization. Concurrent first calls can build separate
            // factories, and either one works the same.
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static BigDecimalNodes.InitializeNode create(RubyNode[] arguments) {
            return new InitializeNodeGen(arguments);
        }

    }

    @GeneratedBy(BigDecimalNodes.CreateBigDecimalNode.class)
    public static final class CreateBigDecimalNodeFactory extends NodeFactoryBase<BigDecimalNodes.CreateBigDecimalNode> {

        /**
         * Child order is value, self, digits. Every fast path below evaluates them in that order.
         */
        @GeneratedBy(BigDecimalNodes.CreateBigDecimalNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class CreateBigDecimalNodeGen extends BigDecimalNodes.CreateBigDecimalNode implements SpecializedNode {

            @Node.Child private RubyNode value_;
            @Node.Child private RubyNode self_;
            @Node.Child private RubyNode digits_;

            @GeneratedBy(methodName = "create(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class Create6Node_ extends BaseNode_ {

                private final Class<?> digitsImplicitType;

                Create6Node_(CreateBigDecimalNodeGen root, Object digitsValue) {
                    // Id 16 orders this node after CreateString1Node_ (15) in the chain.
                    super(root, 16);
                    this.digitsImplicitType = RubyTypesGen.getImplicitIntegerClass(digitsValue);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    if (!super.isSame(other_)) {
                        return false;
                    }
                    Create6Node_ other = (Create6Node_) other_;
                    return this.digitsImplicitType == other.digitsImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    return executeDynamicObject0(frame);
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frame) {
                    DynamicObject valueValue_;
                    try {
                        valueValue_ = this.root.value_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        // value was not a DynamicObject. self and digits are still evaluated
                        // generically so all three values reach the next specialization.
                        Object selfValue = this.root.self_.execute(frame);
                        Object digitsValue = executeDigits_(frame);
                        return this.getNext().executeDynamicObject_(frame, ex.getResult(), selfValue, digitsValue);
                    }
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = this.root.self_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        // value already succeeded. It is passed on as-is instead of being
                        // evaluated again.
                        Object digitsValue = executeDigits_(frame);
                        return this.getNext().executeDynamicObject_(frame, valueValue_, ex.getResult(), digitsValue);
                    }
                    int digitsValue_;
                    try {
                        if (digitsImplicitType == int.class) {
                            digitsValue_ = this.root.digits_.executeInteger(frame);
                        } else {
                            Object digitsValue = executeDigits_(frame);
                            digitsValue_ = RubyTypesGen.expectImplicitInteger(digitsValue, digitsImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDynamicObject_(frame, valueValue_, selfValue_, ex.getResult());
                    }
                    // The guard excludes Bignum, BigDecimal and String values. Those are left to
                    // other specializations such as CreateString1Node_. The guard is checked only
                    // after all children have run, so a failing guard still forwards fully
                    // evaluated values.
                    if (!(RubyGuards.isRubyBignum(valueValue_)) && !(RubyGuards.isRubyBigDecimal(valueValue_)) && !(RubyGuards.isRubyString(valueValue_))) {
                        return this.root.create(frame, valueValue_, selfValue_, digitsValue_);
                    }
                    return this.getNext().executeDynamicObject_(frame, valueValue_, selfValue_, digitsValue_);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frame, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    // Variant for callers that already hold self as a DynamicObject. Only value
                    // and digits need type checks.
                    if (valueValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        if (!(RubyGuards.isRubyBignum(valueValue_)) && !(RubyGuards.isRubyBigDecimal(valueValue_)) && !(RubyGuards.isRubyString(valueValue_))) {
                            return this.root.create(frame, valueValue_, selfValue, digitsValue_);
                        }
                    }
                    return this.getNext().executeDynamicObject1(frame, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frame, Object valueValue, Object selfValue, Object digitsValue) {
                    // Generic entry: every argument is rechecked because any of them may be a
                    // plain Object here.
                    if (valueValue instanceof DynamicObject && selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        if (!(RubyGuards.isRubyBignum(valueValue_)) && !(RubyGuards.isRubyBigDecimal(valueValue_)) && !(RubyGuards.isRubyString(valueValue_))) {
                            return this.root.create(frame, valueValue_, selfValue_, digitsValue_);
                        }
                    }
                    return this.getNext().executeDynamicObject_(frame, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root, Object digitsValue) {
                    return new Create6Node_(root, digitsValue);
                }

            }

            @GeneratedBy(methodName = "createString(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class CreateString1Node_ extends BaseNode_ {

                private final Class<?> digitsImplicitType;

                CreateString1Node_(CreateBigDecimalNodeGen root, Object digitsValue) {
                    // Id 15 puts the String specialization ahead of the general create node (16).
                    super(root, 15);
                    this.digitsImplicitType = RubyTypesGen.getImplicitIntegerClass(digitsValue);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    if (!super.isSame(other_)) {
                        return false;
                    }
                    CreateString1Node_ other = (CreateString1Node_) other_;
                    return this.digitsImplicitType == other.digitsImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    return executeDynamicObject0(frame);
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frame) {
                    DynamicObject valueValue_;
                    try {
                        valueValue_ = this.root.value_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object selfValue = this.root.self_.execute(frame);
                        Object digitsValue = executeDigits_(frame);
                        return this.getNext().executeDynamicObject_(frame, ex.getResult(), selfValue, digitsValue);
                    }
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = this.root.self_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object digitsValue = executeDigits_(frame);
                        return this.getNext().executeDynamicObject_(frame, valueValue_, ex.getResult(), digitsValue);
                    }
                    int digitsValue_;
                    try {
                        if (digitsImplicitType == int.class) {
                            digitsValue_ = this.root.digits_.executeInteger(frame);
                        } else {
                            Object digitsValue = executeDigits_(frame);
                            digitsValue_ = RubyTypesGen.expectImplicitInteger(digitsValue, digitsImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDynamicObject_(frame, valueValue_, selfValue_, ex.getResult());
                    }
                    // Only Ruby strings are handled here. Everything else falls through to the
                    // next node, including the general create path.
                    if (RubyGuards.isRubyString(valueValue_)) {
                        return this.root.createString(frame, valueValue_, selfValue_, digitsValue_);
                    }
                    return this.getNext().executeDynamicObject_(frame, valueValue_, selfValue_, digitsValue_);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frame, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    // self is statically a DynamicObject in this entry, so only value and digits
                    // are checked.
                    if (valueValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        if (RubyGuards.isRubyString(valueValue_)) {
                            return this.root.createString(frame, valueValue_, selfValue, digitsValue_);
                        }
                    }
                    return this.getNext().executeDynamicObject1(frame, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frame, Object valueValue, Object selfValue, Object digitsValue) {
                    // All three arguments are untyped here, so each one is checked before
                    // createString is called.
                    if (valueValue instanceof DynamicObject && selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        if (RubyGuards.isRubyString(valueValue_)) {
                            return this.root.createString(frame, valueValue_, selfValue_, digitsValue_);
                        }
                    }
                    return this.getNext().executeDynamicObject_(frame, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root, Object digitsValue) {
                    return new CreateString1Node_(root, digitsValue);
                }

            }

        }

    }

}
