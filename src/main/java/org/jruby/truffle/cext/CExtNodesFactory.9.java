package org.jruby.truffle.cext;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    @GeneratedBy(CExtNodes.Long2Int.class)
    public static final class Long2IntFactory implements NodeFactory<CExtNodes.Long2Int> {

        private Long2IntFactory() {
        }

        @Override
        public Class<CExtNodes.Long2Int> getNodeClass() {
            return CExtNodes.Long2Int.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public CExtNodes.Long2Int createNode(Object... arguments) {
            // A null argument is accepted and passed on, so a node is built with no child.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.Long2Int> getInstance() {
            // Lazy creation with no synchronization; two threads may each build a factory, which
            // is harmless because instances hold no state.
            if (long2IntFactoryInstance == null) {
                long2IntFactoryInstance = new Long2IntFactory();
            }
            return long2IntFactoryInstance;
        }

        public static CExtNodes.Long2Int create(RubyNode[] arguments) {
            return new Long2IntNodeGen(arguments);
        }

        private static Long2IntFactory long2IntFactoryInstance;

        @GeneratedBy(CExtNodes.Long2Int.class)
        public static final class Long2IntNodeGen extends CExtNodes.Long2Int implements SpecializedNode {

            private Long2IntNodeGen(RubyNode[] arguments) {
                // Only the first array element is used; a null or empty array leaves the child
                // null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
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
            public int executeInteger(VirtualFrame frameValue) {
                return this.specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization chain must point back at the new root,
                // otherwise the copy would read the original node's child and type cache.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @Node.Child private BaseNode_ specialization_;

            @GeneratedBy(CExtNodes.Long2Int.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected Long2IntNodeGen root;

                BaseNode_(Long2IntNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (Long2IntNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    final Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // A cast to Integer that fails raises ClassCastException; every concrete
                    // specialization returns int, so execute is expected to yield a boxed Integer
                    // here.
                    return (int) (Integer) this.execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Specializations are tried in this order: an int argument, then a long that
                    // fits in an int, then a long that does not. A value matching none returns
                    // null, which the specialization machinery treats as unsupported.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Long2fixNode_.create(root, arguments0Value);
                    }
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        long arguments0ValueLong = RubyTypesGen.asImplicitLong(arguments0Value);
                        // In-range and out-of-range longs get separate nodes so each keeps one
                        // branch of fitsIntoInteger; a call site that sees both becomes
                        // polymorphic and chains them.
                        if (root.fitsIntoInteger(arguments0ValueLong)) {
                            return Long2fixInRangeNode_.create(root, arguments0Value);
                        }
                        {
                            return Long2fixOutOfRangeNode_.create(root, arguments0Value);
                        }
                    }
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Reads the child as a long with the implicit type recorded when the
                 * specialization was created; an int child is widened via promoteToLong, so 5
                 * arrives as 5L.
                 */
                protected final long executeArguments0Long_(Frame frameValue, Class<?> arguments0ImplicitType) throws UnexpectedResultException {
                    if (arguments0ImplicitType == long.class) {
                        return root.arguments0_.executeLong((VirtualFrame) frameValue);
                    }
                    if (arguments0ImplicitType == int.class) {
                        return RubyTypes.promoteToLong(root.arguments0_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        final Object arguments0Value_ = this.executeArguments0_(frameValue);
                        // Any other recorded type goes through the generic path and throws
                        // UnexpectedResultException if the value is not an implicit long.
                        return RubyTypesGen.expectImplicitLong(arguments0Value_, arguments0ImplicitType);
                    }
                }

                // Executes the child with the type seen on the first run; falls back to Object once a guess fails.
                protected final Object executeArguments0_(Frame frameValue) {
                    // The child's type is cached in a compilation-final field on the root, so
                    // every specialization below shares one guess and a changed guess invalidates
                    // compiled code.
                    Class<?> arguments0Type = root.arguments0Type_;
                    try {
                        if (arguments0Type == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments0Type == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        }
                        // Only the first execution lands here; it runs the generic execute,
                        // records the boxed result's type and leaves the interpreter so later
                        // compiled runs use the typed execute method.
                        if (arguments0Type == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else
                                if (_value instanceof Long) {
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

            }

            @GeneratedBy(methodName = "long2fix(int)", value = CExtNodes.Long2Int.class)
            private static final class Long2fixNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Long2fixNode_(Long2IntNodeGen root, Object arguments0Value) {
                    super(root, 1);

                    // The implicit class is fixed at creation; isSame compares it, so the same
                    // specialization reached through another implicit type counts as a distinct
                    // node.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Long2fixNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // With an int child the typed executeInteger avoids boxing; a non-int
                        // result surfaces as UnexpectedResultException and is passed down the
                        // chain.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            final Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The result carried by the exception has already been computed, so it
                        // goes to the next node instead of running the child again.
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    return root.long2fix(arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.long2fix(arguments0Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(Long2IntNodeGen root, Object arguments0Value) {
                    return new Long2fixNode_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "long2fixInRange(long)", value = CExtNodes.Long2Int.class)
            private static final class Long2fixInRangeNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Long2fixInRangeNode_(Long2IntNodeGen root, Object arguments0Value) {
                    super(root, 2);

                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Long2fixInRangeNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        arguments0Value_ = this.executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // The range guard is checked again on every run because one long node serves
                    // any value of that type; a value that no longer fits moves to the next node,
                    // which may be the out-of-range one or the uninitialized node that specializes
                    // further.
                    if (root.fitsIntoInteger(arguments0Value_)) {
                        return root.long2fixInRange(arguments0Value_);
                    } else {
                        // The already-read long is passed on boxed so the child is not run a
                        // second time.
                        return getNext().executeInt_(frameValue, arguments0Value_);
                    }
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        if (root.fitsIntoInteger(arguments0Value_)) {
                            return root.long2fixInRange(arguments0Value_);
                        }
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(Long2IntNodeGen root, Object arguments0Value) {
                    return new Long2fixInRangeNode_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "long2fixOutOfRange(long)", value = CExtNodes.Long2Int.class)
            private static final class Long2fixOutOfRangeNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Long2fixOutOfRangeNode_(Long2IntNodeGen root, Object arguments0Value) {
                    super(root, 3);

                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Long2fixOutOfRangeNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        arguments0Value_ = this.executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // Mirror of the in-range guard: only values that do not fit are handled here,
                    // fitting ones fall through the chain.
                    if (!root.fitsIntoInteger(arguments0Value_)) {
                        return root.long2fixOutOfRange(arguments0Value_);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value_);
                    }
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        if (!root.fitsIntoInteger(arguments0Value_)) {
                            return root.long2fixOutOfRange(arguments0Value_);
                        }
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(Long2IntNodeGen root, Object arguments0Value) {
                    return new Long2fixOutOfRangeNode_(root, arguments0Value);
                }

            }

            @GeneratedBy(CExtNodes.Long2Int.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(Long2IntNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node ordered last, after all real
                    // specializations in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // uninitialized rewrites the chain with a node from createNext and runs it;
                    // the result is unboxed as Integer, so every specialization must produce an
                    // int.
                    return (int) (Integer) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(Long2IntNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(CExtNodes.Long2Int.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(Long2IntNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain, ahead of the
                    // concrete specializations it links.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merging first with the default rule and then through polymorphicMerge lets a
                    // newly added specialization join the existing chain instead of replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    final Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // The polymorphic head only reads the child once and hands the value to the
                    // chain; it does no type checks itself.
                    return this.getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(Long2IntNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

        }
    }

    @GeneratedBy(CExtNodes.StringPointerNode.class)
    public static final class StringPointerNodeFactory implements NodeFactory<CExtNodes.StringPointerNode> {

        private StringPointerNodeFactory() {
        }

        @Override
        public Class<CExtNodes.StringPointerNode> getNodeClass() {
            return CExtNodes.StringPointerNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public CExtNodes.StringPointerNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.StringPointerNode> getInstance() {
            if (stringPointerNodeFactoryInstance == null) {
                stringPointerNodeFactoryInstance = new StringPointerNodeFactory();
            }
            return stringPointerNodeFactoryInstance;
        }

        public static CExtNodes.StringPointerNode create(RubyNode[] arguments) {
            return new StringPointerNodeGen(arguments);
        }

        private static StringPointerNodeFactory stringPointerNodeFactoryInstance;

        @GeneratedBy(CExtNodes.StringPointerNode.class)
        public static final class StringPointerNodeGen extends CExtNodes.StringPointerNode {

            private StringPointerNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // There is a single specialization with no rewriting, so the cost is always
                // reported as monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;

                try {

                    // The argument must evaluate to a DynamicObject; anything else is reported as
                    // unsupported with the value that was produced.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }

                // Only Ruby strings are handled; other DynamicObjects fall through to the
                // unsupported error.
                if (RubyGuards.isRubyString(arguments0Value_)) {
                    return stringPointer(arguments0Value_);
                }

                throw unsupported(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // The first unsupported value deoptimizes once and sets a compilation-final flag,
                // so recompiled code keeps the error path without invalidating again on later
                // failures.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception is returned, not thrown, so callers write throw unsupported(...)
                // and the compiler sees the path ends.
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_}, arguments0Value);
            }

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

        }
    }
}
