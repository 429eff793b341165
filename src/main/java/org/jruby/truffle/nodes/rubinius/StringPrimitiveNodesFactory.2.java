package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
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

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
    public static final class StringByteSubstringPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringByteSubstringPrimitiveNode> {

        @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
        public static final class StringByteSubstringPrimitiveNodeGen extends StringPrimitiveNodes.StringByteSubstringPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Child private BaseNode_ specialization_;

            private StringByteSubstringPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // An array shorter than three, or a null array, leaves the missing children null.
                // For example, a two-element array sets arguments2_ to null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every node starts uninitialized, and the first execution installs a
                // specialization from the actual argument values.
                this.specialization_ = UninitializedNode_.create(this);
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
                // A copied node would still share specialization nodes whose root points at the
                // original. updateRoot points them at the copy so they read the copy's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringByteSubstringPrimitiveNodeGen root;

                BaseNode_(StringByteSubstringPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringByteSubstringPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The children are listed in argument order, and the framework relies on this
                    // order when rewriting the chain.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                /**
                 * The specialization framework hands over a general Frame. This node chain only
                 * runs with VirtualFrame, so the cast is expected to hold.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    // The arguments are evaluated strictly left to right. The second and third use
                    // the cached-type readers, which avoid boxing once a primitive type is known.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * The result is discarded, but all three arguments are still evaluated for their
                 * side effects.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * The order of checks picks the specialization. For each argument, int is tried
                 * before long and long before double. So an Integer that also passes the long or
                 * double checks still gets the int variant. Null means no specialization accepts
                 * these values, for example when the first argument is not a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            if (arguments2Value instanceof NotProvided) {
                                return StringByteSubstring0Node_.create(root, arguments1Value);
                            }
                            if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                                return StringByteSubstring1Node_.create(root, arguments1Value, arguments2Value);
                            }
                            if (RubyTypesGen.isImplicitLong(arguments2Value)) {
                                return StringByteSubstring2Node_.create(root, arguments1Value, arguments2Value);
                            }
                            if (RubyTypesGen.isImplicitDouble(arguments2Value)) {
                                return StringByteSubstring3Node_.create(root, arguments1Value, arguments2Value);
                            }
                            if (arguments2Value instanceof DynamicObject) {
                                return StringByteSubstring4Node_.create(root, arguments1Value);
                            }
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            if (arguments2Value instanceof NotProvided) {
                                return StringByteSubstring5Node_.create(root, arguments1Value);
                            }
                            if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                                return StringByteSubstring6Node_.create(root, arguments1Value, arguments2Value);
                            }
                            if (RubyTypesGen.isImplicitLong(arguments2Value)) {
                                return StringByteSubstring7Node_.create(root, arguments1Value, arguments2Value);
                            }
                            if (RubyTypesGen.isImplicitDouble(arguments2Value)) {
                                return StringByteSubstring8Node_.create(root, arguments1Value, arguments2Value);
                            }
                            if (arguments2Value instanceof DynamicObject) {
                                return StringByteSubstring9Node_.create(root, arguments1Value);
                            }
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            if (arguments2Value instanceof NotProvided) {
                                return StringByteSubstring10Node_.create(root, arguments1Value);
                            }
                            if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                                return StringByteSubstring11Node_.create(root, arguments1Value, arguments2Value);
                            }
                            if (RubyTypesGen.isImplicitLong(arguments2Value)) {
                                return StringByteSubstring12Node_.create(root, arguments1Value, arguments2Value);
                            }
                            if (RubyTypesGen.isImplicitDouble(arguments2Value)) {
                                return StringByteSubstring13Node_.create(root, arguments1Value, arguments2Value);
                            }
                            if (arguments2Value instanceof DynamicObject) {
                                return StringByteSubstring14Node_.create(root, arguments1Value);
                            }
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (arguments2Value instanceof NotProvided) {
                                // A range as the second argument is accepted only when the third
                                // argument is NotProvided.
                                if (RubyGuards.isRubyRange(arguments1Value_)) {
                                    return StringByteSubstring15Node_.create(root);
                                }
                            }
                            // Any non-range DynamicObject is accepted whatever the third argument
                            // is. A range with a provided third argument matches nothing, so null
                            // is returned.
                            if (!(RubyGuards.isRubyRange(arguments1Value_))) {
                                return StringByteSubstring16Node_.create(root);
                            }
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

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        // Cached primitive types read through the typed execute methods. If the
                        // child returns something else, they raise UnexpectedResultException,
                        // which is handled below.
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The cached type fields are compilation-final, so compiled code must
                            // be invalidated before the first value's type is recorded here;
                            // otherwise compiled code would keep the old null branch.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // First execution: remember the primitive type of the value seen.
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
                                // This runs in finally so a type is always recorded, even when the
                                // child throws. In that case _type is still Object.class and later
                                // calls take the generic path.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            // Object.class, or any other non-primitive cached type, always uses
                            // the generic execute.
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child produced a value of a different primitive type than the one
                        // cached. The slot drops to Object.class for good, and the value carried
                        // by the exception is returned so this evaluation is not lost or repeated.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final long executeArguments1Long_(Frame frameValue, Class<?> arguments1ImplicitType) throws UnexpectedResultException {
                    if (arguments1ImplicitType == long.class) {
                        return root.arguments1_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments1ImplicitType == int.class) {
                        // An int source is widened to long. For example, 7 becomes 7L, so
                        // int-producing children also serve the long specializations.
                        return RubyTypes.promoteToLong(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments1Value_ = executeArguments1_(frameValue);
                        // Sources other than int or long go through the generic read. The
                        // conversion throws UnexpectedResultException when the value does not fit
                        // the recorded implicit type.
                        return RubyTypesGen.expectImplicitLong(arguments1Value_, arguments1ImplicitType);
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == double.class) {
                            return root.arguments2_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == long.class) {
                            return root.arguments2_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // First execution: remember the primitive type of the value seen.
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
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
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Same rule as for the second argument: after one unexpected result this
                        // slot always runs through the generic execute.
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final long executeArguments2Long_(Frame frameValue, Class<?> arguments2ImplicitType) throws UnexpectedResultException {
                    if (arguments2ImplicitType == long.class) {
                        return root.arguments2_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments2ImplicitType == int.class) {
                        // Same widening as for the second argument, for example 3 becomes 3L.
                        return RubyTypes.promoteToLong(root.arguments2_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments2Value_ = executeArguments2_(frameValue);
                        return RubyTypesGen.expectImplicitLong(arguments2Value_, arguments2ImplicitType);
                    }
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringByteSubstringPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE keeps this placeholder after every real specialization
                    // (indices 1, 2, ...) when the chain is ordered.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }


            @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringByteSubstringPrimitiveNodeGen root) {
                    // Index 0 puts the polymorphic head in front of every specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The plain merge runs first, and its result is then folded into the
                    // polymorphic chain.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The polymorphic head holds no guards of its own and always forwards to the
                    // first specialization in the chain.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, int, NotProvided)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringByteSubstring0Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // The source class of the second argument is captured once, at creation. Later
                    // values must come from that same class to pass the guards in execute_.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this kind count as the same only if they convert from the same
                    // source class, so variants with different implicit sources are kept apart.
                    return super.isSame(other) && arguments1ImplicitType == ((StringByteSubstring0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The remaining arguments are still evaluated, in order, before
                        // delegating. Each child therefore runs exactly once per execution, and
                        // its side effects happen once.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // If the value is cached as a plain int, reading it directly avoids
                        // boxing. Any other source goes through the generic read and an implicit
                        // conversion, which throws UnexpectedResultException if it can't convert.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        // The int read failed, so the unconverted value goes down the chain
                        // together with the already-evaluated first argument.
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    NotProvided arguments2Value_;
                    try {
                        // Any provided value makes this read fail, and execution then falls
                        // through to the next specialization.
                        arguments2Value_ = root.arguments2_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // This is the entry used when values arrive already evaluated. The guards
                    // repeat the ones from the constructor, using the recorded source type, and
                    // anything that fails is passed to the next node.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) && (arguments2Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringByteSubstring0Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, int, int)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteSubstring1Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    // Both numeric arguments record their source classes. isSame compares both, so
                    // a change in either keeps the nodes distinct.
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((StringByteSubstring1Node_) other).arguments1ImplicitType && arguments2ImplicitType == ((StringByteSubstring1Node_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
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
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            // A value from a source other than int is converted here. A mismatch
                            // sends the already-read first and second arguments, plus the raw
                            // third value, down the chain.
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteSubstring1Node_(root, arguments1Value, arguments2Value);
                }
            }

        }

    }
}
