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
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyBasicObject;
import org.jruby.truffle.runtime.core.RubyBignum;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.AddNode.class)
    public static final class AddNodeFactory extends NodeFactoryBase<BigDecimalNodes.AddNode> {

        private static AddNodeFactory addNodeFactoryInstance;

        private AddNodeFactory() {
            super(BigDecimalNodes.AddNode.class, new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class }, new Class<?>[][]{new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class }});
        }

        @Override
        public BigDecimalNodes.AddNode createNode(Object... arguments) {
            // Each argument may be null or of the declared type. Any other count or type is
            // rejected rather than coerced.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * The singleton is created lazily without synchronization. Concurrent first calls may
         * build separate but equivalent factories.
         */
        public static NodeFactory<BigDecimalNodes.AddNode> getInstance() {
            if (addNodeFactoryInstance == null) {
                addNodeFactoryInstance = new AddNodeFactory();
            }
            return addNodeFactoryInstance;
        }

        public static BigDecimalNodes.AddNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AddNodeFactory.AddNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.AddNode.class)
        public static final class AddNodeGen extends BigDecimalNodes.AddNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * This is a per-node profile of the primitive type the child returned. null means it
             * has not been observed yet, and Object means the generic path is used. It is
             * compilation-final, so compiled code treats it as a constant until invalidated.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Node.Child private AddNodeFactory.AddNodeGen.BaseNode_ specialization_;

            private AddNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing entries, or a null array, leave the child null. Construction succeeds,
                // but executing a null child throws NullPointerException.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every node starts uninitialized. The first execution specializes it based on the
                // values actually seen.
                this.specialization_ = AddNodeFactory.AddNodeGen.UninitializedNode_.create(this);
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

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A copied tree must have its specialization nodes pointed at the new root.
                // Otherwise they would keep reading the children of the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.AddNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final AddNodeGen root;

                BaseNode_(AddNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * This gives the specialization machinery the three child nodes in argument order.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    // arguments0 is always executed generically here. Only arguments1 and
                    // arguments2 are read through their type profiles.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is evaluated and then dropped, so side effects still happen
                    // exactly once.
                    execute(frameValue);
                }

                /**
                 * This tries the candidates in order: long-convertible, Double, RubyBignum, then
                 * BigDecimal. The first one whose guards hold is used. Returning null means no
                 * specialization applies to these values. Every candidate needs the receiver to be
                 * a normal RubyBasicObject and the third argument to be an Integer.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyBasicObject && arguments2Value instanceof Integer) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // This branch takes any value that RubyTypesGen can widen to long, such as
                        // an int. The concrete source type is passed to Add0Node_ so that later
                        // calls read it the same way.
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                                return AddNodeFactory.AddNodeGen.Add0Node_.create(root, arguments1Value);
                            }
                        }
                        if (arguments1Value instanceof Double) {
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                                return AddNodeFactory.AddNodeGen.Add1Node_.create(root);
                            }
                        }
                        if (arguments1Value instanceof RubyBignum) {
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                                return AddNodeFactory.AddNodeGen.Add2Node_.create(root);
                            }
                        }
                        if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // isRubyBigDecimal is checked before isNormal is called on the second
                            // argument. A plain RubyBasicObject that is not a BigDecimal therefore
                            // never matches here.
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBigDecimal(arguments1Value_)) {
                                if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                                    return AddNodeFactory.AddNodeGen.Add3Node_.create(root);
                                }
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return AddNodeFactory.AddNodeGen.PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (AddNodeFactory.AddNodeGen.BaseNode_) next;
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        // A cached type of double, int or long makes this call the matching typed
                        // execute method; a mismatch throws UnexpectedResultException and drops to
                        // the catch below.
                        if (arguments1Type_ == double.class) {
                            return this.root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first run on this path records which primitive type arguments1_
                            // produced. Invalidation ensures compiled code that assumed no type
                            // had been seen yet is thrown away.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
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
                                this.root.arguments1Type_ = _type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * This works the same way as executeArguments1_, but only int is profiled, because
                 * every add specialization takes an int as its third argument.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments2Type_ = _type;
                            }
                        } else {
                            return this.root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BigDecimalNodes.AddNode.class)
            private static final class UninitializedNode_ extends AddNodeFactory.AddNodeGen.BaseNode_ {

                /**
                 * Index Integer.MAX_VALUE keeps the uninitialized node last in the chain. Reaching
                 * it starts specialization through uninitialized().
                 */
                UninitializedNode_(AddNodeGen root) {
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static AddNodeFactory.AddNodeGen.BaseNode_ create(AddNodeGen root) {
                    return new AddNodeFactory.AddNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.AddNode.class)
            private static final class PolymorphicNode_ extends AddNodeFactory.AddNodeGen.BaseNode_ {

                /**
                 * Index 0 places the polymorphic node at the head, ahead of every concrete
                 * specialization.
                 */
                PolymorphicNode_(AddNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // This combines the newly created specialization into the existing chain
                    // instead of replacing it. As a result, several argument shapes can be handled
                    // at the same site.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static AddNodeFactory.AddNodeGen.BaseNode_ create(AddNodeGen root) {
                    return new AddNodeFactory.AddNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "add(RubyBasicObject, long, int)", value = BigDecimalNodes.AddNode.class)
            private static final class Add0Node_ extends AddNodeFactory.AddNodeGen.BaseNode_ {

                /**
                 * This is the concrete type, int or long, that arguments1 had when the node was
                 * created. Two Add0Node_ instances with different source types count as distinct
                 * specializations.
                 */
                private final Class<?> arguments1ImplicitType;

                Add0Node_(AddNodeGen root, Object arguments1Value) {
                    // Indices 1 to 4 keep the chain in the same order that createNext tests its
                    // candidates. Index 1 means the long form is tried before the double, bignum
                    // and BigDecimal forms.
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes are equal only if they read arguments1 through the same implicit
                    // type. Because of this, an int-fed node and a long-fed node can exist
                    // together in the chain.
                    return super.isSame(other) && this.arguments1ImplicitType == ((AddNodeFactory.AddNodeGen.Add0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = this.root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = RubyTypes.int2long(this.root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            throw new UnexpectedResultException(arguments1Value__);
                        }
                    } catch (UnexpectedResultException ex) {
                        // By this point only arguments2 has not been evaluated, so it is executed
                        // once before falling through with values already held.
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // If the guard fails at run time, for example because the receiver is no
                    // longer normal, control passes down the chain rather than failing. The
                    // uninitialized tail may then add a more general specialization.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return this.root.add(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // This is the generic entry used when an earlier node delegates with boxed
                    // values. It re-checks every type and guard the typed execute relies on,
                    // because any value might arrive here.
                    if (arguments0Value instanceof RubyBasicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType) && arguments2Value instanceof Integer) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = (int) arguments2Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return this.root.add(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static AddNodeFactory.AddNodeGen.BaseNode_ create(AddNodeGen root, Object arguments1Value) {
                    return new AddNodeFactory.AddNodeGen.Add0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "add(RubyBasicObject, double, int)", value = BigDecimalNodes.AddNode.class)
            private static final class Add1Node_ extends AddNodeFactory.AddNodeGen.BaseNode_ {

                Add1Node_(AddNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    double arguments1Value_;
                    try {
                        // A non-double value, such as an int, throws here and is handled further
                        // down the chain. No int-to-double widening is done in this node.
                        arguments1Value_ = this.root.arguments1_.executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return this.root.add(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyBasicObject && arguments1Value instanceof Double && arguments2Value instanceof Integer) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        double arguments1Value_ = (double) arguments1Value;
                        int arguments2Value_ = (int) arguments2Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return this.root.add(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static AddNodeFactory.AddNodeGen.BaseNode_ create(AddNodeGen root) {
                    return new AddNodeFactory.AddNodeGen.Add1Node_(root);
                }

            }

            @GeneratedBy(methodName = "add(RubyBasicObject, RubyBignum, int)", value = BigDecimalNodes.AddNode.class)
            private static final class Add2Node_ extends AddNodeFactory.AddNodeGen.BaseNode_ {

                Add2Node_(AddNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    RubyBignum arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeRubyBignum(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return this.root.add(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyBasicObject && arguments1Value instanceof RubyBignum && arguments2Value instanceof Integer) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        int arguments2Value_ = (int) arguments2Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return this.root.add(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static AddNodeFactory.AddNodeGen.BaseNode_ create(AddNodeGen root) {
                    return new AddNodeFactory.AddNodeGen.Add2Node_(root);
                }

            }

            @GeneratedBy(methodName = "add(RubyBasicObject, RubyBasicObject, int)", value = BigDecimalNodes.AddNode.class)
            private static final class Add3Node_ extends AddNodeFactory.AddNodeGen.BaseNode_ {

                Add3Node_(AddNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    RubyBasicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // This check must match createNext exactly. Both arguments must be normal, and
                    // the second must also be a BigDecimal, before add is called.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBigDecimal(arguments1Value_)) {
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                            return this.root.add(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The boxed path applies the same guards as the typed execute above. This
                    // makes the result independent of which entry point was used.
                    if (arguments0Value instanceof RubyBasicObject && arguments1Value instanceof RubyBasicObject && arguments2Value instanceof Integer) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                        int arguments2Value_ = (int) arguments2Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBigDecimal(arguments1Value_)) {
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                                return this.root.add(arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static AddNodeFactory.AddNodeGen.BaseNode_ create(AddNodeGen root) {
                    return new AddNodeFactory.AddNodeGen.Add3Node_(root);
                }

            }

        }
    }

}
