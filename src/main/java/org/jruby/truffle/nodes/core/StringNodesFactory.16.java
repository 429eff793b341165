package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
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

// Generated node factories for the string node specializations. This section holds the
// factories and specialized node classes for the succ, succ!, and sum operations, with their
// dispatch chains and unsupported-type handling.
@GeneratedBy(StringNodes.class)
public final class StringNodesFactory {

    @GeneratedBy(StringNodes.SuccNode.class)
    public static final class SuccNodeFactory extends NodeFactoryBase<org.jruby.truffle.nodes.core.StringNodes.SuccNode> {

        private static SuccNodeFactory succNodeFactoryInstance;

        @GeneratedBy(StringNodes.SuccNode.class)
        public static final class SuccNodeGen extends org.jruby.truffle.nodes.core.StringNodes.SuccNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private SuccNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty array leaves the child null, and execute would then fail with a
                // NullPointerException. Only element 0 is read, and any further elements are
                // ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // This node handles only a DynamicObject receiver. Any other result is
                    // reported as unsupported instead of being handed to succ.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return succ(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // The first unsupported value invalidates compiled code that assumed none would
                // occur. Later ones just build the exception, with no further deoptimization.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception carries the child node and the value it produced, so the error can
                // name the operand that did not match.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }

        private SuccNodeFactory() {
            super(StringNodes.SuccNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public org.jruby.truffle.nodes.core.StringNodes.SuccNode createNode(Object... arguments) {
            // The caller must pass exactly context, source section and argument nodes. Each entry
            // may be null but must otherwise have the matching type, and any other shape is
            // rejected before a cast could fail.
            if (arguments.length != 3) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if ((!(arguments[0] instanceof RubyContext) && arguments[0] != null) || (!(arguments[1] instanceof SourceSection) && arguments[1] != null) || (!(arguments[2] instanceof RubyNode[]) && arguments[2] != null)) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        public static NodeFactory<org.jruby.truffle.nodes.core.StringNodes.SuccNode> getInstance() {
            // The instance is created on first request and reused afterwards.
            if (succNodeFactoryInstance == null) {
                succNodeFactoryInstance = new SuccNodeFactory();
            }
            return succNodeFactoryInstance;
        }

        public static org.jruby.truffle.nodes.core.StringNodes.SuccNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SuccNodeGen(context, sourceSection, arguments);
        }

    }
    @GeneratedBy(StringNodes.SuccBangNode.class)
    public static final class SuccBangNodeFactory extends NodeFactoryBase<org.jruby.truffle.nodes.core.StringNodes.SuccBangNode> {

        private static SuccBangNodeFactory succBangNodeFactoryInstance;

        @GeneratedBy(StringNodes.SuccBangNode.class)
        public static final class SuccBangNodeGen extends org.jruby.truffle.nodes.core.StringNodes.SuccBangNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private SuccBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // As for succ, only a DynamicObject receiver is accepted, and anything else
                    // becomes an UnsupportedSpecializationException.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return succBang(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Deoptimizes once, on the first unsupported value. The flag is compilation-final,
                // so compiled code treats it as a constant.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }

        private SuccBangNodeFactory() {
            super(StringNodes.SuccBangNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public org.jruby.truffle.nodes.core.StringNodes.SuccBangNode createNode(Object... arguments) {
            if (arguments.length != 3) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if ((!(arguments[0] instanceof RubyContext) && arguments[0] != null) || (!(arguments[1] instanceof SourceSection) && arguments[1] != null) || (!(arguments[2] instanceof RubyNode[]) && arguments[2] != null)) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        public static NodeFactory<org.jruby.truffle.nodes.core.StringNodes.SuccBangNode> getInstance() {
            if (succBangNodeFactoryInstance == null) {
                succBangNodeFactoryInstance = new SuccBangNodeFactory();
            }
            return succBangNodeFactoryInstance;
        }

        public static org.jruby.truffle.nodes.core.StringNodes.SuccBangNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SuccBangNodeGen(context, sourceSection, arguments);
        }

    }
    @GeneratedBy(StringNodes.SumNode.class)
    public static final class SumNodeFactory extends NodeFactoryBase<org.jruby.truffle.nodes.core.StringNodes.SumNode> {

        private static SumNodeFactory sumNodeFactoryInstance;

        @GeneratedBy(StringNodes.SumNode.class)
        public static final class SumNodeGen extends org.jruby.truffle.nodes.core.StringNodes.SumNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            private SumNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Argument 1 is optional here. A null or one-element array leaves this child null.
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost follows whichever specialization currently heads the chain:
                // uninitialized, monomorphic or polymorphic.
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            /**
             * After a deep copy, the specialization nodes still point at the old root. updateRoot
             * re-targets them at the copy, so each copy reads its own children and its own
             * recorded argument type.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.SumNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back reference to the owning node. Every specialization reads the children and
                 * the recorded argument type through it instead of holding copies of its own.
                 */
                @CompilerDirectives.CompilationFinal protected SumNodeGen root;

                BaseNode_(SumNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SumNodeGen) root;
                }

                /**
                 * Reports both children in the same order as the execute arguments. These are the
                 * nodes named when no specialization matches.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Generic entry point. Argument 0 is always evaluated before argument 1, so the
                 * children's side effects occur in source order.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return this.execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Order matters. An int argument is tried before long, and long before the
                    // NotProvided and generic cases. A value that qualifies for several of them
                    // binds to the most specific one. Sum3 excludes int, long and NotProvided
                    // explicitly, so it never overlaps the other three. A null result means no
                    // specialization accepts these values, for example when argument 0 is not a
                    // DynamicObject.
                    if ((arguments0Value instanceof DynamicObject)) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return StringNodesFactory.SumNodeFactory.SumNodeGen.Sum0Node_.create(root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return StringNodesFactory.SumNodeFactory.SumNodeGen.Sum1Node_.create(root, arguments1Value);
                        }
                        if (arguments1Value instanceof NotProvided) {
                            return StringNodesFactory.SumNodeFactory.SumNodeGen.Sum2Node_.create(root);
                        }
                        if (!RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value) && RubyGuards.wasProvided(arguments1Value)) {
                            return StringNodesFactory.SumNodeFactory.SumNodeGen.Sum3Node_.create(root);
                        }
                    }
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return StringNodesFactory.SumNodeFactory.SumNodeGen.PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Picks how argument 1 is evaluated from the type recorded in the root node. Once
                 * a type is recorded, every specialization reads it this way, so int and long
                 * values stay unboxed until a value of another type arrives.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The recorded type is compilation-final, so compiled code that
                            // assumed the old value must be dropped before it changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value;
                                _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if(_value instanceof Integer) _type = int.class;
                                else if(_value instanceof Long) _type = long.class;
                                else _type = Object.class;
                                return _value;
                            } finally  {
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

            }

            @GeneratedBy(StringNodes.SumNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SumNodeGen root) {
                    // Integer.MAX_VALUE places this node last in the specialization ordering.
                    // Every concrete specialization is inserted ahead of it, and reaching it means
                    // no existing node accepted the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SumNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringNodes.SumNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SumNodeGen root) {
                    // Index 0 sorts ahead of every concrete specialization, so once the chain
                    // turns polymorphic this node heads it and just forwards to the next entry.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The merge result from the base chain is passed through the polymorphic merge
                    // logic, so adding a new specialization keeps this node at the head of the
                    // chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SumNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "sum(VirtualFrame, DynamicObject, int)", value = StringNodes.SumNode.class)
            private static final class Sum0Node_ extends BaseNode_ {

                /**
                 * Records which source class produced the int on first use. Later values are
                 * accepted only when they come from the same class, and isSame uses this field so
                 * that two Sum0 nodes with different source classes stay distinct in the chain.
                 */
                private final Class<?> arguments1ImplicitType;

                Sum0Node_(SumNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((Sum0Node_)other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Argument 0 was not a DynamicObject, so this typed path cannot apply.
                        // Argument 1 must still be evaluated exactly once before handing both
                        // values to the next node in the chain, so its side effects are not
                        // skipped.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Argument 1 did not fit the expected int form. The already evaluated
                        // argument 0 is passed on with the value argument 1 actually produced, so
                        // neither child runs a second time.
                        return this.getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return this.root.sum(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Re-checks both the receiver type and the recorded source class. A value from
                    // another class moves on down the chain instead of being converted here.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return this.root.sum(frameValue, arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(SumNodeGen root, Object arguments1Value) {
                    return new Sum0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "sum(VirtualFrame, DynamicObject, long)", value = StringNodes.SumNode.class)
            private static final class Sum1Node_ extends BaseNode_ {

                /**
                 * As in Sum0, this records the source class of the implicit long. It keeps long
                 * specializations built from different source types apart.
                 */
                private final Class<?> arguments1ImplicitType;

                Sum1Node_(SumNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((Sum1Node_)other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == long.class) {
                            arguments1Value_ = this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (this.arguments1ImplicitType == int.class) {
                            // implicit int-to-long widening
                            arguments1Value_ = RubyTypes.promoteToLong(this.root.arguments1_.executeInteger((VirtualFrame) frameValue));
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return this.root.sum(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Accepts argument 1 only when its source class matches the one recorded when
                    // this node was created.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                        return this.root.sum(frameValue, arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(SumNodeGen root, Object arguments1Value) {
                    return new Sum1Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "sum(VirtualFrame, DynamicObject, NotProvided)", value = StringNodes.SumNode.class)
            private static final class Sum2Node_ extends BaseNode_ {

                Sum2Node_(SumNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Applies only when the optional argument was omitted, which is marked by the
                    // NotProvided value.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return this.root.sum(frameValue, arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(SumNodeGen root) {
                    return new Sum2Node_(root);
                }

            }

            @GeneratedBy(methodName = "sum(VirtualFrame, DynamicObject, Object)", value = StringNodes.SumNode.class)
            private static final class Sum3Node_ extends BaseNode_ {

                Sum3Node_(SumNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The generic case takes any value that was supplied and is not an int or
                        // long. Those keep their own typed specializations.
                        if (!RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value) && RubyGuards.wasProvided(arguments1Value)) {
                            return this.root.sum(frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SumNodeGen root) {
                    return new Sum3Node_(root);
                }

            }

        }

        private SumNodeFactory() {
            // Declares two child nodes, receiver and optional argument, built from the same
            // three-part constructor signature as the other factories.
            super(StringNodes.SumNode.class, new Class[] {RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public org.jruby.truffle.nodes.core.StringNodes.SumNode createNode(Object... arguments) {
            if (arguments.length != 3) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if ((!(arguments[0] instanceof RubyContext) && arguments[0] != null) || (!(arguments[1] instanceof SourceSection) && arguments[1] != null) || (!(arguments[2] instanceof RubyNode[]) && arguments[2] != null)) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        public static NodeFactory<org.jruby.truffle.nodes.core.StringNodes.SumNode> getInstance() {
            if (sumNodeFactoryInstance == null) {
                sumNodeFactoryInstance = new SumNodeFactory();
            }
            return sumNodeFactoryInstance;
        }

        public static org.jruby.truffle.nodes.core.StringNodes.SumNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SumNodeGen(context, sourceSection, arguments);
        }

    }
}
