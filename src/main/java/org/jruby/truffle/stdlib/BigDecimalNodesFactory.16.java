package org.jruby.truffle.stdlib;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.SnippetNode;

@com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.stdlib.BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.stdlib.BigDecimalNodes.CompareNode.class)
    public static final class CompareNodeFactory extends com.oracle.truffle.api.dsl.internal.NodeFactoryBase<org.jruby.truffle.stdlib.BigDecimalNodes.CompareNode> {

        @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.stdlib.BigDecimalNodes.CompareNode.class)
        public static final class CompareNodeGen extends org.jruby.truffle.stdlib.BigDecimalNodes.CompareNode implements com.oracle.truffle.api.dsl.internal.SpecializedNode {

            @Node.Child private BaseNode_ specialization_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private org.jruby.truffle.language.RubyNode arguments0_;
            @Node.Child private org.jruby.truffle.language.RubyNode arguments1_;

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return this.specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                // The copied chain still points at the old root. updateRoot rebinds every
                // specialization to the copy, so they read the copy's argument children.
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Only a boxed Integer passes. Any other value is handed back inside the exception, so
             * a caller expecting int can still return it as an Object.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(org.jruby.truffle.stdlib.BigDecimalNodes.CompareNode.class)
            private static abstract class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                @CompilerDirectives.CompilationFinal protected CompareNodeGen root;

                BaseNode_(CompareNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (CompareNodeGen) root;
                }

                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    // The supplied children are the two argument nodes, in order: receiver first,
                    // then the compared value.
                    return new com.oracle.truffle.api.nodes.Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is always evaluated before the second argument. Side effects in
                    // the arguments keep the order of the source.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is discarded, but the comparison still runs for its side effects.
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    // A non-int result surfaces as UnexpectedResultException that carries the
                    // value.
                    return expectInteger(execute(frameValue));
                }

                @Override
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The guards are tried in this order and the first match is added to the
                    // chain. Normal receivers are matched with long, double, Bignum and normal
                    // BigDecimal before any special-value case is tried. If the first argument is
                    // not a DynamicObject, nothing matches and null is returned.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitLong(arguments1Value) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return Compare0Node_.create(this.root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return Compare1Node_.create(this.root, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && (RubyGuards.isRubyBignum(arguments1Value_))) {
                                return Compare2Node_.create(this.root);
                            }
                            if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(arguments1Value_))) {
                                return CompareNormalNode_.create(this.root);
                            }
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return CompareSpecial0Node_.create(this.root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return CompareSpecial1Node_.create(this.root, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if ((!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && (RubyGuards.isRubyBignum(arguments1Value_))) {
                                return CompareSpecialBignumNode_.create(this.root);
                            }
                            // A NaN receiver is caught here, before the general special-value
                            // case, whatever the second argument is (as long as it is a
                            // DynamicObject). This is why the guard below excludes NaN receivers.
                            if ((!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNan(arguments0Value_))) {
                                return CompareSpecialNanNode_.create(this.root);
                            }
                            // This covers a BigDecimal on either side that is not normal, except a
                            // NaN receiver, which the line above already took.
                            if (RubyGuards.isRubyBigDecimal(arguments1Value_) && ((!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) || (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_))) && ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) || (!BigDecimalNodes.BigDecimalCoreMethodNode.isNan(arguments0Value_)))) {
                                return CompareSpecial2Node_.create(this.root);
                            }
                            // Nil is matched before the coerced case. The coerced guard repeats
                            // both exclusions, so nil and BigDecimal never reach coercion.
                            if (this.root.isNil(arguments1Value_)) {
                                return CompareNilNode_.create(this.root);
                            }
                            if (!RubyGuards.isRubyBigDecimal(arguments1Value_) && !this.root.isNil(arguments1Value_)) {
                                // Each coerced specialization gets its own SnippetNode. It is
                                // passed to the new node and never shared between instances.
                                SnippetNode snippetNode11 = new SnippetNode();
                                return CompareCoercedNode_.create(this.root, snippetNode11);
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                // Evaluates the second argument, remembering the primitive type it first produced.
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        // arguments1Type_ is compilation-final, so each branch here reads the
                        // child with the one primitive type seen on the first run. A mismatch
                        // raises UnexpectedResultException, which the catch below handles.
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // This is the first run: no type is recorded yet. Compiled code that
                            // read the old null must be dropped before the field is written, or it
                            // would keep taking the null branch.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Any value that is not a boxed Double, Integer or Long leaves the
                            // type as Object.class.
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
                    } catch (UnexpectedResultException ex) {
                        // A primitive read failed. The type drops to Object.class for good and the
                        // value is still returned, so the argument is neither lost nor evaluated
                        // twice.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final long executeArguments1Long_(Frame frameValue, Class<?> arguments1ImplicitType) throws UnexpectedResultException {
                    if (arguments1ImplicitType == long.class) {
                        return root.arguments1_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments1ImplicitType == int.class) {
                        // An int-typed child is widened to long, so compare(DynamicObject, long)
                        // also serves Ruby values held as int, e.g. 7 becomes 7L.
                        return RubyTypes.promoteToLong(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                    }
                    // For any other recorded type, the argument is read generically and converted
                    // with the implicit long rules. If it cannot be converted, this throws.
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return RubyTypesGen.expectImplicitLong(arguments1Value_, arguments1ImplicitType);
                }
            }

            @GeneratedBy(org.jruby.truffle.stdlib.BigDecimalNodes.CompareNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CompareNodeGen root) {
                    // Integer.MAX_VALUE puts this node at the end of the chain. Unmatched calls
                    // reach it, and it specializes on the spot.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(org.jruby.truffle.stdlib.BigDecimalNodes.CompareNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(CompareNodeGen root) {
                    // Index 0 puts the polymorphic head before every concrete node. The concrete
                    // nodes use 1 to 4 in the order of the guards in createNext.
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frameValue, Object arguments0Value,
                                Object arguments1Value) {
                    // The newly created node is merged into the existing chain, and the chain is
                    // then turned polymorphic instead of replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This node only forwards. The real checks are in the nodes after it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(value = org.jruby.truffle.stdlib.BigDecimalNodes.CompareNode.class, methodName = "compare(DynamicObject, long)")
            private static final class Compare0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Compare0Node_(CompareNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // The implicit source class of the first value seen is fixed here. Later
                    // values must have that same class, or they fall through to the next node.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes count as the same only if they also convert the argument from the
                    // same implicit source type. An int-fed node and a long-fed node are therefore
                    // kept apart in the chain.
                    return super.isSame(other) && (arguments1ImplicitType == ((Compare0Node_) other).arguments1ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The int path is used because compare returns an int. A non-Integer result
                    // from a later node arrives inside the exception and is returned boxed.
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first argument did not produce a DynamicObject. The second is still
                        // evaluated before delegating, so both children run once and in order, and
                        // the next node gets both values.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectInteger(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // The second argument is not the expected long form. The rest of the chain
                        // gets the already-computed values, so no child is evaluated again.
                        return expectInteger(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return this.root.compare(arguments0Value_, arguments1Value_);
                    }
                    // The receiver is not normal, e.g. NaN or infinite. The call is left to a
                    // later specialization, and its result must be an Integer or expectInteger
                    // throws.
                    return expectInteger(this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return this.root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root, Object arguments1Value) {
                    return new Compare0Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(value = org.jruby.truffle.stdlib.BigDecimalNodes.CompareNode.class, methodName = "compare(DynamicObject, double)")
            private static final class Compare1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Compare1Node_(CompareNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (arguments1ImplicitType == ((Compare1Node_) other).arguments1ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectInteger(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    double arguments1Value_;
                    try {
                        // If the recorded source is double, the child is read as a double
                        // directly. Otherwise the value is read generically and converted by the
                        // implicit double rules.
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return this.root.compare(arguments0Value_, arguments1Value_);
                    }
                    return expectInteger(this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return this.root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root, Object arguments1Value) {
                    return new Compare1Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(value = org.jruby.truffle.stdlib.BigDecimalNodes.CompareNode.class, methodName = "compare(DynamicObject, DynamicObject)")
            private static final class Compare2Node_ extends BaseNode_ {

                Compare2Node_(CompareNodeGen root) {
                    super(root, 3);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectInteger(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // Here both arguments are DynamicObjects, but that alone is not enough: the
                    // receiver must be normal and the argument a Bignum. Otherwise the call goes
                    // to the next node.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                        return this.root.compare(arguments0Value_, arguments1Value_);
                    }
                    return expectInteger(this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                            return this.root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new Compare2Node_(root);
                }
            }

            @GeneratedBy(value = org.jruby.truffle.stdlib.BigDecimalNodes.CompareNode.class, methodName = "compareNormal(DynamicObject, DynamicObject)")
            private static final class CompareNormalNode_ extends BaseNode_ {

                CompareNormalNode_(CompareNodeGen root) {
                    super(root, 4);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectInteger(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // Both sides must be normal BigDecimals. Any special value, such as NaN or an
                    // infinity, is passed down the chain to the special-value nodes.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(arguments1Value_)) {
                        return this.root.compareNormal(arguments0Value_, arguments1Value_);
                    }
                    return expectInteger(this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(arguments1Value_)) {
                            return this.root.compareNormal(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareNormalNode_(root);
                }
            }
        }
    }
}
