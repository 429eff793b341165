package org.jruby.truffle.cext;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    @GeneratedBy(CExtNodes.FIX2LONGNode.class)
    public static final class FIX2LONGNodeFactory implements NodeFactory<CExtNodes.FIX2LONGNode> {

        private static FIX2LONGNodeFactory fIX2LONGNodeFactoryInstance;

        private FIX2LONGNodeFactory() {
        }

        @Override
        public Class<CExtNodes.FIX2LONGNode> getNodeClass() {
            return CExtNodes.FIX2LONGNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public CExtNodes.FIX2LONGNode createNode(Object... arguments) {
            // A single argument that is a RubyNode array or null is accepted; null leaves the
            // child slot empty.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.FIX2LONGNode> getInstance() {
            // The instance is created lazily without locking, so concurrent first calls may each
            // create one; the factory holds no state, so any of them works.
            if (fIX2LONGNodeFactoryInstance == null) {
                fIX2LONGNodeFactoryInstance = new FIX2LONGNodeFactory();
            }
            return fIX2LONGNodeFactoryInstance;
        }

        public static CExtNodes.FIX2LONGNode create(RubyNode[] arguments) {
            return new FIX2LONGNodeGen(arguments);
        }

        @GeneratedBy(CExtNodes.FIX2LONGNode.class)
        public static final class FIX2LONGNodeGen extends CExtNodes.FIX2LONGNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Node.Child private BaseNode_ specialization_;

            private FIX2LONGNodeGen(RubyNode[] arguments) {
                // Only the first array element is used; a null or empty array leaves the child
                // null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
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
            public long executeLong(VirtualFrame frame) {
                return specialization_.executeLong(frame);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy the specialization nodes still point at the old root, so
                // updateRoot points them at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(CExtNodes.FIX2LONGNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected FIX2LONGNodeGen root;

                BaseNode_(FIX2LONGNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (FIX2LONGNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                public final Object acceptAndExecute(Frame frame, Object argument) {
                    return executeLong_((VirtualFrame) frame, argument);
                }

                public abstract long executeLong_(VirtualFrame frame, Object argument);

                public Object execute(VirtualFrame frame) {
                    Object argument = executeArguments0_(frame);
                    return executeLong_(frame, argument);
                }

                public void executeVoid(VirtualFrame frame) {
                    execute(frame);
                }

                public long executeLong(VirtualFrame frame) {
                    // Unboxing cast: every specialization here returns a long from executeLong_,
                    // so the boxed result is always a Long.
                    return (long) execute(frame);
                }

                protected final SpecializationNode createNext(Frame frame, Object argument) {
                    // Only an implicit integer gets a specialization; any other value yields null,
                    // so the DSL cannot specialize that argument.
                    if (RubyTypesGen.isImplicitInteger(argument)) {
                        return Fix2longNode_.create(root, argument);
                    }

                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                // Evaluates the argument child, remembering on first use which primitive type it produced.
                protected final Object executeArguments0_(Frame frame) {
                    // The cached type is compilation-final: once set it steers every later read of
                    // the child, so a wrong guess costs a deopt rather than a wrong value.
                    final Class<?> argumentType = root.arguments0Type_;
                    try {
                        if (argumentType == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frame);
                        }

                        if (argumentType == null) {
                            // The first execution runs in the interpreter and invalidates compiled
                            // code, because it writes the compilation-final type field below.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.arguments0_.execute((VirtualFrame) frame);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }

                                return value;
                            } finally {
                                // Set in finally so the type is recorded even if the child throws;
                                // an exception leaves the type as Object, so later reads take the
                                // generic path.
                                root.arguments0Type_ = type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frame);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(CExtNodes.FIX2LONGNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(FIX2LONGNodeGen root) {
                    // Integer.MAX_VALUE as the index keeps this node last in the specialization
                    // chain, after every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public long executeLong_(VirtualFrame frame, Object argument) {
                    // uninitialized rewrites the chain for this argument and runs it; the result
                    // is cast because FIX2LONG always yields a long.
                    return (long) uninitialized(frame, argument);
                }

                static BaseNode_ create(FIX2LONGNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(CExtNodes.FIX2LONGNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(FIX2LONGNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head of the chain, ahead of the
                    // specializations it dispatches to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode other, Frame frame, Object argument) {
                    // Merging into a polymorphic node keeps the existing specializations and
                    // appends the new one instead of replacing the chain.
                    return polymorphicMerge(other, super.merge(other, frame, argument));
                }

                @Override
                public long executeLong(VirtualFrame frame) {
                    Object argument = executeArguments0_(frame);
                    return getNext().executeLong_(frame, argument);
                }

                @Override
                public long executeLong_(VirtualFrame frame, Object argument) {
                    return getNext().executeLong_(frame, argument);
                }

                static BaseNode_ create(FIX2LONGNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "fix2long(int)", value = CExtNodes.FIX2LONGNode.class)
            private static final class Fix2longNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Fix2longNode_(FIX2LONGNodeGen root, Object argument) {
                    super(root, 1);
                    // The implicit integer class records which source type this argument came
                    // from, so later calls convert it the same way.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(argument);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes match only if they also came from the same implicit source type,
                    // so separate conversions of int stay separate entries.
                    return super.isSame(other) && this.arguments0ImplicitType == ((Fix2longNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    return executeLong(frame);
                }

                @Override
                public long executeLong(VirtualFrame frame) {
                    final int argument;

                    try {
                        // Fast path: when the source type is int, read it straight from the child
                        // and skip boxing.
                        if (arguments0ImplicitType == int.class) {
                            argument = root.arguments0_.executeInteger(frame);
                        } else {
                            final Object genericValue = executeArguments0_(frame);
                            argument = RubyTypesGen.expectImplicitInteger(genericValue, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child produced a non-int value; hand it down the chain so another
                        // specialization or the uninitialized node can handle it.
                        return getNext().executeLong_(frame, ex.getResult());
                    }

                    return root.fix2long(argument);
                }

                @Override
                public long executeLong_(VirtualFrame frame, Object argument) {
                    // A value from another implicit source type fails this check and goes to the
                    // next node instead of being converted wrongly.
                    if (RubyTypesGen.isImplicitInteger(argument, arguments0ImplicitType)) {
                        final int argumentInt = RubyTypesGen.asImplicitInteger(argument, arguments0ImplicitType);
                        return root.fix2long(argumentInt);
                    }
                    return getNext().executeLong_(frame, argument);
                }

                static BaseNode_ create(FIX2LONGNodeGen root, Object argument) {
                    return new Fix2longNode_(root, argument);
                }
            }
        }
    }

    @GeneratedBy(CExtNodes.INT2NUMNode.class)
    public static final class INT2NUMNodeFactory implements NodeFactory<CExtNodes.INT2NUMNode> {

        private static INT2NUMNodeFactory iNT2NUMNodeFactoryInstance;

        private INT2NUMNodeFactory() {
        }

        @Override
        public Class<CExtNodes.INT2NUMNode> getNodeClass() {
            return CExtNodes.INT2NUMNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public CExtNodes.INT2NUMNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.INT2NUMNode> getInstance() {
            if (iNT2NUMNodeFactoryInstance == null) {
                iNT2NUMNodeFactoryInstance = new INT2NUMNodeFactory();
            }
            return iNT2NUMNodeFactoryInstance;
        }

        public static CExtNodes.INT2NUMNode create(RubyNode[] arguments) {
            return new INT2NUMNodeGen(arguments);
        }

        @GeneratedBy(CExtNodes.INT2NUMNode.class)
        public static final class INT2NUMNodeGen extends CExtNodes.INT2NUMNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Node.Child private BaseNode_ specialization_;

            private INT2NUMNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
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
            public int executeInteger(VirtualFrame frame) throws UnexpectedResultException {
                return specialization_.executeInt(frame);
            }

            @Override
            public long executeLong(VirtualFrame frame) throws UnexpectedResultException {
                return specialization_.executeLong(frame);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Narrows a generic result to int; any other value is passed back in the exception so
             * the caller still gets it.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return (long) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(CExtNodes.INT2NUMNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected INT2NUMNodeGen root;

                BaseNode_(INT2NUMNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (INT2NUMNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                public final Object acceptAndExecute(Frame frame, Object argument) {
                    return execute_((VirtualFrame) frame, argument);
                }

                public abstract Object execute_(VirtualFrame frame, Object argument);

                public Object execute(VirtualFrame frame) {
                    Object argument = executeArguments0_(frame);
                    return execute_(frame, argument);
                }

                public void executeVoid(VirtualFrame frame) {
                    execute(frame);
                }

                public int executeInt(VirtualFrame frame) throws UnexpectedResultException {
                    return expectInteger(execute(frame));
                }

                public long executeLong(VirtualFrame frame) throws UnexpectedResultException {
                    return expectLong(execute(frame));
                }

                protected final SpecializationNode createNext(Frame frame, Object argument) {
                    // Order matters: an int is tried as int first, and only a value that isn't an
                    // implicit integer is tried as long.
                    if (RubyTypesGen.isImplicitInteger(argument)) {
                        return Int2num0Node_.create(root, argument);
                    }

                    if (RubyTypesGen.isImplicitLong(argument)) {
                        return Int2num1Node_.create(root, argument);
                    }

                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                // Evaluates the argument child, remembering on first use which primitive type it produced.
                protected final Object executeArguments0_(Frame frame) {
                    final Class<?> argumentType = root.arguments0Type_;
                    try {
                        if (argumentType == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frame);
                        }

                        // Unlike FIX2LONG, this node also caches long, so a child that keeps
                        // returning longs is read without boxing.
                        if (argumentType == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frame);
                        }

                        if (argumentType == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.arguments0_.execute((VirtualFrame) frame);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else if (value instanceof Long) {
                                    type = long.class;
                                } else {
                                    type = Object.class;
                                }

                                return value;
                            } finally {
                                root.arguments0Type_ = type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frame);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(CExtNodes.INT2NUMNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(INT2NUMNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object argument) {
                    return uninitialized(frame, argument);
                }

                static BaseNode_ create(INT2NUMNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(CExtNodes.INT2NUMNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(INT2NUMNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode other, Frame frame, Object argument) {
                    return polymorphicMerge(other, super.merge(other, frame, argument));
                }

                @Override
                public Object execute_(VirtualFrame frame, Object argument) {
                    return getNext().execute_(frame, argument);
                }

                static BaseNode_ create(INT2NUMNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "int2num(int)", value = CExtNodes.INT2NUMNode.class)
            private static final class Int2num0Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Int2num0Node_(INT2NUMNodeGen root, Object argument) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(argument);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((Int2num0Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    try {
                        // The result of the int specialization is boxed here; an
                        // UnexpectedResultException from executeInt carries the boxed value
                        // instead.
                        return executeInt(frame);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frame) throws UnexpectedResultException {
                    final int argument;

                    try {
                        if (arguments0ImplicitType == int.class) {
                            argument = root.arguments0_.executeInteger(frame);
                        } else {
                            final Object genericValue = executeArguments0_(frame);
                            argument = RubyTypesGen.expectImplicitInteger(genericValue, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // When the child yields a non-int, the next node computes the result and
                        // it must be an Integer; otherwise the exception hands the value on to the
                        // caller.
                        return expectInteger(getNext().execute_(frame, ex.getResult()));
                    }

                    // int2num of an int is assumed to return an int, since this path returns it
                    // through executeInt.
                    return root.int2num(argument);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object argument) {
                    if (RubyTypesGen.isImplicitInteger(argument, arguments0ImplicitType)) {
                        final int argumentInt = RubyTypesGen.asImplicitInteger(argument, arguments0ImplicitType);
                        return root.int2num(argumentInt);
                    }
                    return getNext().execute_(frame, argument);
                }

                static BaseNode_ create(INT2NUMNodeGen root, Object argument) {
                    return new Int2num0Node_(root, argument);
                }
            }

            @GeneratedBy(methodName = "int2num(long)", value = CExtNodes.INT2NUMNode.class)
            private static final class Int2num1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Int2num1Node_(INT2NUMNodeGen root, Object argument) {
                    // Index 2 puts the long specialization after the int one, so an int argument
                    // matches int2num(int) first.
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(argument);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((Int2num1Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    try {
                        return executeLong(frame);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public long executeLong(VirtualFrame frame) throws UnexpectedResultException {
                    final long argument;

                    try {
                        if (arguments0ImplicitType == long.class) {
                            argument = root.arguments0_.executeLong(frame);
                        } else if (arguments0ImplicitType == int.class) {
                            // An int argument for the long specialization is widened, so a value
                            // such as 5 becomes 5L before int2num(long).
                            argument = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frame));
                        } else {
                            final Object genericValue = executeArguments0_(frame);
                            argument = RubyTypesGen.expectImplicitLong(genericValue, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The generic result from the next node must be a Long, or it is passed on
                        // in the exception.
                        return expectLong(getNext().execute_(frame, ex.getResult()));
                    }

                    return root.int2num(argument);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object argument) {
                    // Accepts any value this long specialization was built to convert from its
                    // recorded source type; anything else moves down the chain.
                    if (RubyTypesGen.isImplicitLong(argument, arguments0ImplicitType)) {
                        final long argumentLong = RubyTypesGen.asImplicitLong(argument, arguments0ImplicitType);
                        return root.int2num(argumentLong);
                    }
                    return getNext().execute_(frame, argument);
                }

                static BaseNode_ create(INT2NUMNodeGen root, Object argument) {
                    return new Int2num1Node_(root, argument);
                }
            }
        }
    }

}
