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

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyTypes;
import com.oracle.truffle.api.utilities.ConditionProfile;
import org.jruby.truffle.language.NotProvided;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.nodes.DirectCallNode;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import org.jruby.truffle.core.string.StringCachingGuards;
import org.jruby.truffle.core.string.StringGuards;
import org.jruby.util.ByteList;

@GeneratedBy(StringNodes.class)
public final class StringNodesFactory {

    /**
     * Lists every string node factory in one fixed order, and each entry is the shared singleton
     * from getInstance.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.asList(new NodeFactory[] {AllocateNodeFactory.getInstance(), AddNodeFactory.getInstance(),
                MulNodeFactory.getInstance(), EqualNodeFactory.getInstance(), CompareNodeFactory.getInstance(),
                ConcatNodeFactory.getInstance(), GetIndexNodeFactory.getInstance(), ASCIIOnlyNodeFactory.getInstance(),
                BNodeFactory.getInstance(), BytesNodeFactory.getInstance(), ByteSizeNodeFactory.getInstance(),
                CaseCmpNodeFactory.getInstance(), ChopBangNodeFactory.getInstance(), CountNodeFactory.getInstance(),
                CryptNodeFactory.getInstance(), DataNodeFactory.getInstance(), DeleteBangNodeFactory.getInstance(),
                DowncaseBangNodeFactory.getInstance(), EachByteNodeFactory.getInstance(),
                EachCharNodeFactory.getInstance(), EmptyNodeFactory.getInstance(), EncodingNodeFactory.getInstance(),
                ForceEncodingNodeFactory.getInstance(), GetByteNodeFactory.getInstance(), HashNodeFactory.getInstance(),
                InitializeNodeFactory.getInstance(), InitializeCopyNodeFactory.getInstance(),
                InsertNodeFactory.getInstance(), LstripBangNodeFactory.getInstance(),
                ModifyBangNodeFactory.getInstance(), SetNumBytesNodeFactory.getInstance(), OrdNodeFactory.getInstance(),
                ReplaceNodeFactory.getInstance(), RstripBangNodeFactory.getInstance(),
                SwapcaseBangNodeFactory.getInstance(), DumpNodeFactory.getInstance(), SetByteNodeFactory.getInstance(),
                SizeNodeFactory.getInstance(), SqueezeBangNodeFactory.getInstance(), SuccNodeFactory.getInstance(),
                SuccBangNodeFactory.getInstance(), SumNodeFactory.getInstance(), ToFNodeFactory.getInstance(),
                ToSNodeFactory.getInstance(), ToSymNodeFactory.getInstance(), ReverseBangNodeFactory.getInstance(),
                TrBangNodeFactory.getInstance(), TrSBangNodeFactory.getInstance(), UnpackNodeFactory.getInstance(),
                UpcaseNodeFactory.getInstance(), UpcaseBangNodeFactory.getInstance(),
                ValidEncodingQueryNodeFactory.getInstance(), CapitalizeBangNodeFactory.getInstance(),
                CapitalizeNodeFactory.getInstance(), ClearNodeFactory.getInstance()});
    }

    @GeneratedBy(StringNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<StringNodes.AllocateNode> {

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            super(StringNodes.AllocateNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.AllocateNode createNode(final Object... arguments) {
            // A null is accepted in any position, but otherwise each argument must match the
            // single declared signature exactly, both in count and in type.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringNodes.AllocateNode> getInstance() {
            // This lazy singleton is not synchronized, so concurrent first calls may create more
            // than one factory. Each one is equivalent and stateless.
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return AllocateNodeFactory.allocateNodeFactoryInstance;
        }

        public static StringNodes.AllocateNode create(final RubyContext context, final SourceSection sourceSection, final RubyNode[] arguments) {
            return new AllocateNodeFactory.AllocateNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends StringNodes.AllocateNode {

            @Node.Child
            private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private AllocateNodeGen(final RubyContext context, final SourceSection sourceSection, final RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first node of the arguments array is used. A null or empty array leaves
                // the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * A non-DynamicObject result for the receiver is reported as unsupported. There is no
             * fallback specialization.
             */
            @Override
            public Object execute(final VirtualFrame frameValue) {
                final DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(final VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(final Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    @GeneratedBy(StringNodes.AddNode.class)
    public static final class AddNodeFactory extends NodeFactoryBase<StringNodes.AddNode> {

        private static AddNodeFactory addNodeFactoryInstance;

        private AddNodeFactory() {
            super(StringNodes.AddNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public StringNodes.AddNode createNode(final Object... arguments) {
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringNodes.AddNode> getInstance() {
            if (addNodeFactoryInstance == null) {
                addNodeFactoryInstance = new AddNodeFactory();
            }
            return AddNodeFactory.addNodeFactoryInstance;
        }

        public static StringNodes.AddNode create(final RubyContext context, final SourceSection sourceSection, final RubyNode string, final RubyNode other) {
            return new AddNodeFactory.AddNodeGen(context, sourceSection, string, other);
        }

        @GeneratedBy(StringNodes.AddNode.class)
        public static final class AddNodeGen extends StringNodes.AddNode {

            @Node.Child
            private RubyNode string_;
            @Node.Child
            private RubyNode other_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private AddNodeGen(final RubyContext context, final SourceSection sourceSection, final RubyNode string, final RubyNode other) {
                super(context, sourceSection);
                this.string_ = string;
                // The second child is passed through coerceOtherToString once at construction, so
                // each execution sees the coerced node.
                this.other_ = coerceOtherToString(other);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * There is a single specialization, so the cost stays MONOMORPHIC and nothing is
             * rewritten. Any operand that is not a Ruby string DynamicObject ends in
             * UnsupportedSpecializationException.
             */
            @Override
            public Object execute(final VirtualFrame frameValue) {
                final DynamicObject stringValue_;
                try {
                    stringValue_ = string_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated after the first read fails, so the
                    // exception carries both operand values and both children have run.
                    final Object otherValue = other_.execute(frameValue);
                    throw unsupported(ex.getResult(), otherValue);
                }
                final DynamicObject otherValue_;
                try {
                    otherValue_ = other_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(stringValue_, ex.getResult());
                }
                // An operand can be a DynamicObject without being a Ruby string, so it is checked
                // again here before add is called.
                if (RubyGuards.isRubyString(otherValue_)) {
                    return add(stringValue_, otherValue_);
                }
                throw unsupported(stringValue_, otherValue_);
            }

            @Override
            public void executeVoid(final VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The first unsupported value invalidates compiled code once. The CompilationFinal
             * flag lets the compiler treat that path as unreached until it actually happens.
             */
            private UnsupportedSpecializationException unsupported(final Object stringValue, final Object otherValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.string_, this.other_}, new Object[] {stringValue, otherValue});
            }

        }
    }

    @GeneratedBy(StringNodes.MulNode.class)
    public static final class MulNodeFactory extends NodeFactoryBase<StringNodes.MulNode> {

        private static MulNodeFactory mulNodeFactoryInstance;

        private MulNodeFactory() {
            // The child signature declares two RubyNode children, but the factory takes them as
            // one RubyNode array: elements 0 and 1 become the receiver and the count.
            super(StringNodes.MulNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.MulNode createNode(final Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringNodes.MulNode> getInstance() {
            if (mulNodeFactoryInstance == null) {
                mulNodeFactoryInstance = new MulNodeFactory();
            }
            return MulNodeFactory.mulNodeFactoryInstance;
        }

        public static StringNodes.MulNode create(final RubyContext context, final SourceSection sourceSection, final RubyNode[] arguments) {
            return new MulNodeFactory.MulNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.MulNode.class)
        public static final class MulNodeGen extends StringNodes.MulNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments1Type_;
            @Node.Child
            private MulNodeGen.BaseNode_ specialization_;

            /**
             * Missing or short argument arrays leave the corresponding child null instead of
             * throwing.
             */
            private MulNodeGen(final RubyContext context, final SourceSection sourceSection, final RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(final VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(final VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(final VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy, the specialization chain still points to the old root, so
                // updateRoot redirects its root fields to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.MulNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected MulNodeGen root;

                BaseNode_(final MulNodeGen root, final int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(final Node root) {
                    this.root = (MulNodeGen) root;
                }

                /**
                 * These are the children in operand order, used to report which child produced
                 * each value when no specialization matches.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(final Frame frameValue, final Object arguments0Value, final Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(final VirtualFrame frameValue) {
                    final Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    final Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(final VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(final VirtualFrame frameValue) {
                    return (DynamicObject) execute(frameValue);
                }

                /**
                 * Picks the specialization for one observed pair of operands. The checks run in
                 * the same order as the specialization indexes 1, 2, 3, so an implicit integer
                 * always selects Multiply0 before the other two are tried. Returning null means no
                 * specialization accepts the pair, and the specialization machinery then reports
                 * it as unsupported.
                 */
                protected final SpecializationNode createNext(final Frame frameValue, final Object arguments0Value, final Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return MulNodeFactory.MulNodeGen.Multiply0Node_.create(root, arguments1Value);
                        } else {
                            if (arguments1Value instanceof DynamicObject) {
                                final DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                    return MulNodeFactory.MulNodeGen.Multiply1Node_.create(root);
                                }
                            }
                            // This is reached for any second operand that is neither an implicit
                            // integer nor a Bignum, including values that are not DynamicObjects.
                            if (!(RubyGuards.isRubyBignum(arguments1Value))) {
                                if (!(RubyGuards.isInteger(arguments1Value))) {
                                    return MulNodeFactory.MulNodeGen.Multiply2Node_.create(root);
                                }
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

                /**
                 * Decides how the second operand is read and caches that choice in
                 * root.arguments1Type_: null means not yet seen, int.class means read it as a
                 * primitive int, and Object.class means read it boxed. Once the type has widened
                 * to Object.class it never narrows back to int.class.
                 */
                protected final Object executeArguments1_(final Frame frameValue) {
                    final Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first execution leaves compiled code, so the type recorded in
                            // the finally block takes effect on recompilation.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                final Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(StringNodes.MulNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(final MulNodeGen root) {
                    // The index Integer.MAX_VALUE keeps the uninitialized node ordered after every
                    // real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(final VirtualFrame frameValue, final Object arguments0Value, final Object arguments1Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(final MulNodeGen root) {
                    return new MulNodeFactory.MulNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringNodes.MulNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(final MulNodeGen root) {
                    // Index 0 puts the polymorphic head in front of all specializations. Its merge
                    // combines new specializations into a chain instead of replacing the current
                    // one.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(final SpecializationNode newNode, final Frame frameValue, final Object arguments0Value, final Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(final VirtualFrame frameValue, final Object arguments0Value, final Object arguments1Value) {
                    // The polymorphic head does no work of its own and only forwards to the first
                    // specialization behind it.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(final MulNodeGen root) {
                    return new MulNodeFactory.MulNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "multiply(DynamicObject, int)", value = StringNodes.MulNode.class)
            private static final class Multiply0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                /**
                 * Records the concrete implicit-integer class seen first, so this node only
                 * matches values of that same class. A value of a different implicit class fails
                 * the guard and goes on to the next node in the chain.
                 */
                Multiply0Node_(final MulNodeGen root, final Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(final SpecializationNode other) {
                    // Two Multiply0 nodes are the same only if they share the implicit type, which
                    // lets different implicit integer classes live side by side in the polymorphic
                    // chain.
                    return super.isSame(other) && arguments1ImplicitType == ((MulNodeFactory.MulNodeGen.Multiply0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(final VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                /**
                 * This is the fast path. Each operand is read with the narrowest typed execute,
                 * and when a read produces an unexpected type, the value already evaluated is
                 * handed down the chain instead of being evaluated again. The first operand's
                 * failure still evaluates the second operand, so both children run exactly once.
                 */
                @Override
                public DynamicObject executeDynamicObject(final VirtualFrame frameValue) {
                    final DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        final Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    final int arguments1Value_;
                    try {
                        // When the cached implicit type is int, the value is read as a primitive
                        // without boxing. Any other implicit class is read generically and then
                        // converted through expectImplicitInteger, which throws if the value no
                        // longer matches.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            final Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.multiply(arguments0Value_, arguments1Value_);
                }

                /**
                 * This is the slow, generic entry used when walking the chain. Values that fail
                 * the guard fall through to the next specialization, and at the end of the chain
                 * they reach the uninitialized node, which respecializes.
                 */
                @Override
                public DynamicObject executeDynamicObject_(final VirtualFrame frameValue, final Object arguments0Value, final Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        final DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        final int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.multiply(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(final MulNodeGen root, final Object arguments1Value) {
                    return new MulNodeFactory.MulNodeGen.Multiply0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "multiply(DynamicObject, DynamicObject)", value = StringNodes.MulNode.class)
            private static final class Multiply1Node_ extends BaseNode_ {

                Multiply1Node_(final MulNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(final VirtualFrame frameValue, final Object arguments0Value, final Object arguments1Value) {
                    // Matches only when the second operand is a Bignum DynamicObject. Other
                    // DynamicObjects fall through to Multiply2.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        final DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        final DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.multiply(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(final MulNodeGen root) {
                    return new MulNodeFactory.MulNodeGen.Multiply1Node_(root);
                }

            }

            @GeneratedBy(methodName = "multiply(VirtualFrame, DynamicObject, Object)", value = StringNodes.MulNode.class)
            private static final class Multiply2Node_ extends BaseNode_ {

                Multiply2Node_(final MulNodeGen root) {
                    super(root, 3);
                }

                @Override
                public DynamicObject executeDynamicObject_(final VirtualFrame frameValue, final Object arguments0Value, final Object arguments1Value) {
                    // This is the catch-all for any second operand that is neither Bignum nor
                    // integer. The negated guards keep it from overlapping with Multiply0 and
                    // Multiply1, and the multiply overload it calls receives the frame.
                    if (arguments0Value instanceof DynamicObject) {
                        final DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!(RubyGuards.isRubyBignum(arguments1Value))) {
                            if (!(RubyGuards.isInteger(arguments1Value))) {
                                return root.multiply(frameValue, arguments0Value_, arguments1Value);
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(final MulNodeGen root) {
                    return new MulNodeFactory.MulNodeGen.Multiply2Node_(root);
                }

            }
        }
    }

    /**
     * Builds CompareNode instances whose two children produce the receiver and the argument.
     */
    @GeneratedBy(StringNodes.CompareNode.class)
    public static final class CompareNodeFactory extends NodeFactoryBase<StringNodes.CompareNode> {

        private static CompareNodeFactory compareNodeFactoryInstance;

        private CompareNodeFactory() {
            // Declares two RubyNode children and a single creation signature of (RubyContext,
            // SourceSection, RubyNode[]). createNode checks calls against this signature.
            super(StringNodes.CompareNode.class, new Class[] { RubyNode.class, RubyNode.class },
                    new Class[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public StringNodes.CompareNode createNode(Object... arguments) {
            // Exactly three arguments are accepted. Each may be null, but a non-null one must have
            // the declared type, otherwise the cast below would fail.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created lazily without a lock, so two threads calling this first at the
         * same moment may each build their own factory.
         */
        public static NodeFactory<StringNodes.CompareNode> getInstance() {
            if (compareNodeFactoryInstance == null) {
                compareNodeFactoryInstance = new CompareNodeFactory();
            }
            return compareNodeFactoryInstance;
        }

        public static StringNodes.CompareNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CompareNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.CompareNode.class)
        public static final class CompareNodeGen extends StringNodes.CompareNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @Child private BaseNode_ specialization_;

            /**
             * Only the first two entries of arguments are used. A null or short array leaves the
             * missing child null, and execute would then fail on it.
             */
            private CompareNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
                // Every node starts uninitialized. The first execution picks the real
                // specialization.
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
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain deep copy would leave the copied specialization chain pointing at the
                // old root. updateRoot points it at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Used by the int entry point. A result that is not an Integer becomes an
             * UnexpectedResultException carrying the value, so the caller can fall back to the
             * boxed result.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Common base for every link in the specialization chain. Each link either handles the
             * values or passes them to getNext().
             */
            @GeneratedBy(StringNodes.CompareNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Treated as a constant when compiled. It changes only through setRoot, when a
                 * chain is moved to a copied node.
                 */
                @CompilerDirectives.CompilationFinal protected CompareNodeGen root;

                BaseNode_(CompareNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (CompareNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order must match the acceptAndExecute parameters: receiver first, then
                    // the argument.
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Both children are evaluated in order, receiver first, before any specialization
                 * looks at the values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectInteger(execute(frameValue));
                }

                /**
                 * Picks the specialization for values that no current link accepted. A receiver
                 * that is not a DynamicObject matches nothing and yields null. A DynamicObject
                 * receiver with a Ruby string argument gets Compare0. With any other argument,
                 * including one that is not a DynamicObject, it gets Compare1.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                return Compare0Node_.create(root);
                            }
                        }
                        // Checked on the raw Object, so primitives and other non-DynamicObject
                        // values also reach this branch.
                        if (!RubyGuards.isRubyString(arguments1Value)) {
                            return Compare1Node_.create(root);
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
            }

            @GeneratedBy(StringNodes.CompareNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CompareNodeGen root) {
                    // The largest int index keeps this link at the end of the chain, behind every
                    // real specialization.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Reaching this link means no installed specialization accepted the values.
                    // The chain is rewritten through createNext and the values are then executed.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringNodes.CompareNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(CompareNodeGen root) {
                    // Index 0 places this link at the head of the chain once more than one
                    // specialization is active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // After the ordinary merge, the chain is switched into the polymorphic form so
                    // several specializations can stay linked.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Handles nothing itself and forwards to the first specialization behind it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "compare(DynamicObject, DynamicObject)", value = StringNodes.CompareNode.class)
            private static final class Compare0Node_ extends BaseNode_ {

                Compare0Node_(CompareNodeGen root) {
                    // Index 1 orders this string-to-string case before Compare1, which has index
                    // 2.
                    super(root, 1);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Asks each child for a DynamicObject directly, to avoid boxing through the
                    // generic path when the types match.
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The receiver was not a DynamicObject. The argument must still be
                        // evaluated exactly once, in its usual order, before falling back with
                        // both values.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The receiver is already evaluated, so only the failed argument's value
                        // is handed over. Neither child is run twice.
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // The type check alone is not enough. A DynamicObject that is not a Ruby
                    // string falls through to the next link.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return root.compare(arguments0Value_, arguments1Value_);
                    }
                    // The fallback result must still be an int here, so a non-Integer result is
                    // raised as UnexpectedResultException.
                    return expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new Compare0Node_(root);
                }

            }

            @GeneratedBy(methodName = "compare(VirtualFrame, DynamicObject, Object)", value = StringNodes.CompareNode.class)
            private static final class Compare1Node_ extends BaseNode_ {

                Compare1Node_(CompareNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only the receiver has to be a DynamicObject. The argument may be any value
                    // that is not a Ruby string, and this compare overload also receives the
                    // frame.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyString(arguments1Value)) {
                            return root.compare(frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new Compare1Node_(root);
                }

            }
        }

    }

    /**
     * Same structure as CompareNodeFactory, but the node's result is a boolean.
     */
    @GeneratedBy(StringNodes.EqualNode.class)
    public static final class EqualNodeFactory extends NodeFactoryBase<StringNodes.EqualNode> {

        private static EqualNodeFactory equalNodeFactoryInstance;

        private EqualNodeFactory() {
            super(StringNodes.EqualNode.class, new Class[] { RubyNode.class, RubyNode.class },
                    new Class[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public StringNodes.EqualNode createNode(Object... arguments) {
            // Exactly three arguments are accepted. Each may be null, but a non-null one must have
            // the declared type.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy creation without a lock, as in CompareNodeFactory.
         */
        public static NodeFactory<StringNodes.EqualNode> getInstance() {
            if (equalNodeFactoryInstance == null) {
                equalNodeFactoryInstance = new EqualNodeFactory();
            }
            return equalNodeFactoryInstance;
        }

        public static StringNodes.EqualNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EqualNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.EqualNode.class)
        public static final class EqualNodeGen extends StringNodes.EqualNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @Child private BaseNode_ specialization_;

            /**
             * Missing children become null, as in CompareNodeGen.
             */
            private EqualNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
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
            public boolean executeBoolean(VirtualFrame frameValue) {
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Points the copied specialization chain at the new root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.EqualNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected EqualNodeGen root;

                BaseNode_(EqualNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (EqualNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Every path goes through the boolean form. The result is boxed only when the
                    // generic entry point is used.
                    return this.executeBoolean_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * The cast assumes every specialization returns a boolean. Any other value would
                 * make it throw ClassCastException.
                 */
                public boolean executeBoolean(VirtualFrame frameValue) {
                    return (boolean) execute(frameValue);
                }

                /**
                 * Same selection rules as in CompareNode: Equal0 for a string argument, Equal1 for
                 * any other argument, and null when the receiver is not a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                return Equal0Node_.create(root);
                            }
                        }
                        if (!RubyGuards.isRubyString(arguments1Value)) {
                            return Equal1Node_.create(root);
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
            }

            @GeneratedBy(StringNodes.EqualNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(EqualNodeGen root) {
                    super(root, 2147483647);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // uninitialized returns Object, and here it is expected to hold a Boolean from
                    // an equal specialization.
                    return (boolean) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringNodes.EqualNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(EqualNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Evaluates both children generically, because the active specialization behind
                 * this link is not known until the values are checked.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "equal(DynamicObject, DynamicObject)", value = StringNodes.EqualNode.class)
            private static final class Equal0Node_ extends BaseNode_ {

                Equal0Node_(EqualNodeGen root) {
                    // Index 1 orders the string-to-string case ahead of Equal1.
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The receiver was not a DynamicObject. The argument is still evaluated
                        // once before the fallback so both sides keep their order.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Only the argument failed its typed execution. The already evaluated
                        // receiver is reused.
                        return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // A DynamicObject argument that is not a Ruby string is not handled here and
                    // goes to the next link.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return root.equal(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return root.equal(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new Equal0Node_(root);
                }

            }

            @GeneratedBy(methodName = "equal(VirtualFrame, DynamicObject, Object)", value = StringNodes.EqualNode.class)
            private static final class Equal1Node_ extends BaseNode_ {

                Equal1Node_(EqualNodeGen root) {
                    super(root, 2);
                }

                /**
                 * Only the receiver is executed as a typed value. The guard accepts any non-string
                 * argument, so that child is run generically.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    // Generic execution here means a primitive argument never raises
                    // UnexpectedResultException.
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    if (!RubyGuards.isRubyString(arguments1Value_)) {
                        return root.equal(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The receiver must be a DynamicObject. The argument may be any non-string
                    // value, and the frame is passed on to equal.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyString(arguments1Value)) {
                            return root.equal(frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new Equal1Node_(root);
                }

            }
        }

    }

    @GeneratedBy(StringNodes.ConcatNode.class)
    public static final class ConcatNodeFactory extends NodeFactoryBase<StringNodes.ConcatNode> {

        private static ConcatNodeFactory concatNodeFactoryInstance;

        private ConcatNodeFactory() {
            super(StringNodes.ConcatNode.class,
                    new Class<?>[] { RubyNode.class, RubyNode.class },
                    new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class } });
        }

        @Override
        public StringNodes.ConcatNode createNode(Object... args) {
            // Nulls are accepted in every position; only the count and the non-null types are
            // checked.
            if (args.length != 4
                    || (!(args[0] == null || args[0] instanceof RubyContext))
                    || (!(args[1] == null || args[1] instanceof SourceSection))
                    || (!(args[2] == null || args[2] instanceof RubyNode))
                    || (!(args[3] == null || args[3] instanceof RubyNode))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode) args[2], (RubyNode) args[3]);
        }

        public static NodeFactory<StringNodes.ConcatNode> getInstance() {
            // This lazy singleton is not synchronized, so concurrent first calls may build
            // separate factories that behave the same.
            if (concatNodeFactoryInstance == null) {
                concatNodeFactoryInstance = new ConcatNodeFactory();
            }
            return concatNodeFactoryInstance;
        }

        public static StringNodes.ConcatNode create(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode other) {
            return new ConcatNodeFactory.ConcatNodeGen(context, sourceSection, string, other);
        }

        @GeneratedBy(StringNodes.ConcatNode.class)
        public static final class ConcatNodeGen extends StringNodes.ConcatNode implements SpecializedNode {

            @Child private RubyNode string_;
            @Child private RubyNode other_;

            @CompilerDirectives.CompilationFinal private Class<?> otherType_;

            @Child private BaseNode_ specialization_;

            private ConcatNodeGen(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode other) {
                super(context, sourceSection);
                this.string_ = string;
                this.other_ = other;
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied chain still points at the old root until updateRoot rebinds it.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
                if (value instanceof DynamicObject) {
                    return (DynamicObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(StringNodes.ConcatNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ConcatNodeGen root;

                BaseNode_(ConcatNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ConcatNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // This array order, string then other, is the order used to evaluate children
                    // and the order of execute_ arguments.
                    return new Node[] { root.string_, root.other_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object string, Object other) {
                    return execute_((VirtualFrame) frameValue, string, other);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object string, Object other);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is evaluated before the other operand, which keeps Ruby
                    // left-to-right evaluation order.
                    Object stringValue_ = root.string_.execute(frameValue);
                    Object otherValue_ = executeOther_(frameValue);
                    return execute_(frameValue, stringValue_, otherValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Throws UnexpectedResultException carrying the value when the result is not a
                    // DynamicObject, so callers keep the value.
                    return expectDynamicObject(execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object string, Object other) {
                    // Checks run in the same order as the specialization depths 1 to 6, so an int
                    // or long operand never reaches the bignum or string checks, and an argument
                    // that matches none yields null.
                    if (string instanceof DynamicObject) {
                        DynamicObject stringValue_ = (DynamicObject) string;
                        // The int check comes before the long check so that a value fitting both
                        // is handled by the int specialization.
                        if (RubyTypesGen.isImplicitInteger(other)) {
                            return Concat0Node_.create(root, other);
                        }
                        if (RubyTypesGen.isImplicitLong(other)) {
                            return Concat1Node_.create(root, other);
                        }
                        if (other instanceof DynamicObject) {
                            DynamicObject otherValue_ = (DynamicObject) other;
                            if (RubyGuards.isRubyBignum(otherValue_)) {
                                return ConcatBignumNode_.create(root);
                            }
                            // The two string specializations split on whether both sides are
                            // 7-bit; their guards are exact complements, so a string pair always
                            // matches one of them.
                            if (RubyGuards.isRubyString(otherValue_) && StringGuards.is7Bit(stringValue_) && StringGuards.is7Bit(otherValue_)) {
                                return ConcatStringSingleByteNode_.create(root);
                            }
                            if (RubyGuards.isRubyString(otherValue_) && !(StringGuards.is7Bit(stringValue_) && StringGuards.is7Bit(otherValue_))) {
                                return ConcatStringNode_.create(root);
                            }
                        }
                        // This fallback excludes every type that an earlier specialization claims,
                        // so it never shadows them if the chain is rebuilt.
                        if (!(RubyGuards.isInteger(other)) && !(RubyGuards.isLong(other)) && !(RubyGuards.isRubyBignum(other)) && !(RubyGuards.isRubyString(other))) {
                            return Concat2Node_.create(root);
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

                // Remembers the type of the first value so later runs can use the primitive execute method.
                protected final Object executeOther_(Frame frameValue) {
                    // A null cache means the other operand has never run; any other value selects
                    // which child execute method is called, so this field must only widen toward
                    // Object.class.
                    Class<?> other_type__ = root.otherType_;
                    try {
                        if (other_type__ == int.class) {
                            return root.other_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (other_type__ == long.class) {
                            return root.other_.executeLong((VirtualFrame) frameValue);
                        }
                        if (other_type__ == null) {
                            // The cached type is compilation-final, so compiled code that read the
                            // old null must be dropped before the field changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.other_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.otherType_ = _type;
                            }
                        }
                        return root.other_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException _ex) {
                        root.otherType_ = Object.class;
                        return _ex.getResult();
                    }
                }
            }

            @GeneratedBy(StringNodes.ConcatNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ConcatNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last in the chain, so any argument pair
                    // that no specialization accepts ends up here and triggers rewriting.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object string, Object other) {
                    return uninitialized(frameValue, string, other);
                }

                static BaseNode_ create(ConcatNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringNodes.ConcatNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ConcatNodeGen root) {
                    // Depth 0 keeps the polymorphic head in front of every specialization, and it
                    // only forwards calls down the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object string, Object other) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, string, other));
                }

                public Object execute_(VirtualFrame frameValue, Object string, Object other) {
                    return getNext().execute_((VirtualFrame) frameValue, string, other);
                }

                static BaseNode_ create(ConcatNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "concat(DynamicObject, int)", value = StringNodes.ConcatNode.class)
            private static final class Concat0Node_ extends BaseNode_ {

                /**
                 * The implicit source type seen when this node was created; two nodes with
                 * different source types are not treated as the same specialization.
                 */
                private final Class<?> otherImplicitType;

                Concat0Node_(ConcatNodeGen root, Object other) {
                    super(root, 1);
                    // For example, an int operand records int.class here, which lets
                    // executeDynamicObject call executeInteger directly.
                    otherImplicitType = RubyTypesGen.getImplicitIntegerClass(other);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.otherImplicitType == ((Concat0Node_) other).otherImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject stringValue_;
                    try {
                        stringValue_ = root.string_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object otherValue = executeOther_((VirtualFrame) frameValue);
                        return expectDynamicObject(getNext().execute_((VirtualFrame) frameValue, ex.getResult(), otherValue));
                    }
                    int otherValue_;
                    try {
                        if (this.otherImplicitType == int.class) {
                            otherValue_ = root.other_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            Object otherValue = executeOther_((VirtualFrame) frameValue);
                            otherValue_ = RubyTypesGen.expectImplicitInteger(otherValue, this.otherImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectDynamicObject(getNext().execute_((VirtualFrame) frameValue, stringValue_, ex.getResult()));
                    }
                    // Reached only when both operands match this node's types exactly.
                    return root.concat(stringValue_, otherValue_);
                }

                public Object execute_(VirtualFrame frameValue, Object string, Object other) {
                    if (string instanceof DynamicObject && RubyTypesGen.isImplicitInteger(other, this.otherImplicitType)) {
                        DynamicObject stringValue_ = (DynamicObject) string;
                        int otherValue_ = RubyTypesGen.asImplicitInteger(other, this.otherImplicitType);
                        return root.concat(stringValue_, otherValue_);
                    }
                    return getNext().execute_((VirtualFrame) frameValue, string, other);
                }

                static BaseNode_ create(ConcatNodeGen root, Object other) {
                    return new Concat0Node_(root, other);
                }
            }

            @GeneratedBy(methodName = "concat(DynamicObject, long)", value = StringNodes.ConcatNode.class)
            private static final class Concat1Node_ extends BaseNode_ {

                /**
                 * As in Concat0Node_, this also covers int sources that are widened to long.
                 */
                private final Class<?> otherImplicitType;

                Concat1Node_(ConcatNodeGen root, Object other) {
                    super(root, 2);
                    otherImplicitType = RubyTypesGen.getImplicitLongClass(other);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.otherImplicitType == ((Concat1Node_) other).otherImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject stringValue_;
                    try {
                        stringValue_ = root.string_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object otherValue = executeOther_((VirtualFrame) frameValue);
                        return expectDynamicObject(getNext().execute_((VirtualFrame) frameValue, ex.getResult(), otherValue));
                    }
                    long otherValue_;
                    try {
                        if (this.otherImplicitType == long.class) {
                            otherValue_ = root.other_.executeLong((VirtualFrame) frameValue);
                        } else if (this.otherImplicitType == int.class) {
                            // An int child is widened to long here, so an operand first seen as
                            // int still uses this specialization.
                            otherValue_ = RubyTypes.promoteToLong(root.other_.executeInteger((VirtualFrame) frameValue));
                        } else {
                            Object otherValue = executeOther_((VirtualFrame) frameValue);
                            otherValue_ = RubyTypesGen.expectImplicitLong(otherValue, this.otherImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectDynamicObject(getNext().execute_((VirtualFrame) frameValue, stringValue_, ex.getResult()));
                    }
                    return root.concat(stringValue_, otherValue_);
                }

                public Object execute_(VirtualFrame frameValue, Object string, Object other) {
                    if (string instanceof DynamicObject && RubyTypesGen.isImplicitLong(other, this.otherImplicitType)) {
                        DynamicObject stringValue_ = (DynamicObject) string;
                        long otherValue_ = RubyTypesGen.asImplicitLong(other, this.otherImplicitType);
                        return root.concat(stringValue_, otherValue_);
                    }
                    return getNext().execute_((VirtualFrame) frameValue, string, other);
                }

                static BaseNode_ create(ConcatNodeGen root, Object other) {
                    return new Concat1Node_(root, other);
                }
            }

            @GeneratedBy(methodName = "concatBignum(DynamicObject, DynamicObject)", value = StringNodes.ConcatNode.class)
            private static final class ConcatBignumNode_ extends BaseNode_ {

                ConcatBignumNode_(ConcatNodeGen root) {
                    super(root, 3);
                }

                public Object execute_(VirtualFrame frameValue, Object string, Object other) {
                    if (string instanceof DynamicObject && other instanceof DynamicObject) {
                        DynamicObject stringValue_ = (DynamicObject) string;
                        DynamicObject otherValue_ = (DynamicObject) other;
                        if (RubyGuards.isRubyBignum(otherValue_)) {
                            return root.concatBignum(stringValue_, otherValue_);
                        }
                    }
                    return getNext().execute_((VirtualFrame) frameValue, string, other);
                }

                static BaseNode_ create(ConcatNodeGen root) {
                    return new ConcatBignumNode_(root);
                }
            }

            @GeneratedBy(methodName = "concatStringSingleByte(DynamicObject, DynamicObject)", value = StringNodes.ConcatNode.class)
            private static final class ConcatStringSingleByteNode_ extends BaseNode_ {

                ConcatStringSingleByteNode_(ConcatNodeGen root) {
                    super(root, 4);
                }

                public Object execute_(VirtualFrame frameValue, Object string, Object other) {
                    if (string instanceof DynamicObject && other instanceof DynamicObject) {
                        DynamicObject stringValue_ = (DynamicObject) string;
                        DynamicObject otherValue_ = (DynamicObject) other;
                        if (RubyGuards.isRubyString(otherValue_) && StringGuards.is7Bit(stringValue_) && StringGuards.is7Bit(otherValue_)) {
                            return root.concatStringSingleByte(stringValue_, otherValue_);
                        }
                    }
                    return getNext().execute_((VirtualFrame) frameValue, string, other);
                }

                static BaseNode_ create(ConcatNodeGen root) {
                    return new ConcatStringSingleByteNode_(root);
                }
            }

            @GeneratedBy(methodName = "concatString(DynamicObject, DynamicObject)", value = StringNodes.ConcatNode.class)
            private static final class ConcatStringNode_ extends BaseNode_ {

                ConcatStringNode_(ConcatNodeGen root) {
                    super(root, 5);
                }

                public Object execute_(VirtualFrame frameValue, Object string, Object other) {
                    if (string instanceof DynamicObject && other instanceof DynamicObject) {
                        DynamicObject stringValue_ = (DynamicObject) string;
                        DynamicObject otherValue_ = (DynamicObject) other;
                        if (RubyGuards.isRubyString(otherValue_) && !(StringGuards.is7Bit(stringValue_) && StringGuards.is7Bit(otherValue_))) {
                            return root.concatString(stringValue_, otherValue_);
                        }
                    }
                    return getNext().execute_((VirtualFrame) frameValue, string, other);
                }

                static BaseNode_ create(ConcatNodeGen root) {
                    return new ConcatStringNode_(root);
                }
            }

            @GeneratedBy(methodName = "concat(VirtualFrame, DynamicObject, Object)", value = StringNodes.ConcatNode.class)
            private static final class Concat2Node_ extends BaseNode_ {

                Concat2Node_(ConcatNodeGen root) {
                    super(root, 6);
                }

                public Object execute_(VirtualFrame frameValue, Object string, Object other) {
                    if (string instanceof DynamicObject) {
                        DynamicObject stringValue_ = (DynamicObject) string;
                        if (!(RubyGuards.isInteger(other)) && !(RubyGuards.isLong(other)) && !(RubyGuards.isRubyBignum(other)) && !(RubyGuards.isRubyString(other))) {
                            return root.concat(frameValue, stringValue_, other);
                        }
                    }
                    return getNext().execute_((VirtualFrame) frameValue, string, other);
                }

                static BaseNode_ create(ConcatNodeGen root) {
                    return new Concat2Node_(root);
                }
            }
        }
    }

    @GeneratedBy(StringNodes.GetIndexNode.class)
    public static final class GetIndexNodeFactory extends NodeFactoryBase<StringNodes.GetIndexNode> {

        private static GetIndexNodeFactory getIndexNodeFactoryInstance;

        private GetIndexNodeFactory() {
            super(StringNodes.GetIndexNode.class,
                    new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class },
                    new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public StringNodes.GetIndexNode createNode(Object... args) {
            if (args.length != 3
                    || (!(args[0] == null || args[0] instanceof RubyContext))
                    || (!(args[1] == null || args[1] instanceof SourceSection))
                    || (!(args[2] == null || args[2] instanceof RubyNode[]))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) args[2]);
        }

        public static NodeFactory<StringNodes.GetIndexNode> getInstance() {
            if (getIndexNodeFactoryInstance == null) {
                getIndexNodeFactoryInstance = new GetIndexNodeFactory();
            }
            return getIndexNodeFactoryInstance;
        }

        public static StringNodes.GetIndexNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new GetIndexNodeFactory.GetIndexNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.GetIndexNode.class)
        public static final class GetIndexNodeGen extends StringNodes.GetIndexNode implements SpecializedNode {

            @GeneratedBy(StringNodes.GetIndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GetIndexNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            /**
             * These per-argument type caches work like otherType_ in the concat node: null means
             * not yet seen.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Node.Child private BaseNode_ specialization_;

            private GetIndexNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing entries in a short or null array leave that child null rather than
                // failing here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.GetIndexNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected GetIndexNodeGen root;

                BaseNode_(GetIndexNodeGen root, int ordinal) {
                    super(ordinal);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (GetIndexNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Candidates are tried in this order and the first match wins, so the
                    // int-index case is checked before the generic-object case on the next branch,
                    // and reordering would shadow the narrower specialization. The optional third
                    // argument counts as absent either when it was not provided or when it is the
                    // Rubinius undefined value.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                        return GetIndex0Node_.create(root, arguments1Value);
                    } else if (arguments0Value instanceof DynamicObject && !(RubyGuards.isRubyRange(arguments1Value)) && !(RubyGuards.isRubyRegexp(arguments1Value)) && !(RubyGuards.isRubyString(arguments1Value)) && (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                        return GetIndex1Node_.create(root);
                    } else if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyGuards.isIntegerFixnumRange(((DynamicObject) arguments1Value)) && (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                        return SliceIntegerRangeNode_.create(root);
                    } else if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyGuards.isLongFixnumRange(((DynamicObject) arguments1Value)) && (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                        return SliceLongRangeNode_.create(root);
                    } else if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyGuards.isObjectRange(((DynamicObject) arguments1Value)) && (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                        return SliceObjectRangeNode_.create(root);
                    } else if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                        return Slice0Node_.create(root, arguments1Value, arguments2Value);
                    } else if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && RubyGuards.wasProvided(arguments2Value)) {
                        return Slice10Node_.create(root, arguments1Value);
                    } else if (arguments0Value instanceof DynamicObject && !(RubyGuards.isRubyRange(arguments1Value)) && !(RubyGuards.isRubyRegexp(arguments1Value)) && !(RubyGuards.isRubyString(arguments1Value)) && RubyGuards.wasProvided(arguments2Value)) {
                        return Slice20Node_.create(root);
                    } else if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyGuards.isRubyRegexp(((DynamicObject) arguments1Value)) && (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                        return SliceRegexpNode_.create(root);
                    } else if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyGuards.isRubyRegexp(((DynamicObject) arguments1Value)) && RubyGuards.wasProvided(arguments2Value)) {
                        return SliceCaptureNode_.create(root);
                    } else if (arguments0Value instanceof DynamicObject && (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value)) && arguments1Value instanceof DynamicObject && RubyGuards.isRubyString(((DynamicObject) arguments1Value))) {
                        return SliceStringNode_.create(root);
                    } else {
                        // A null result means no specialization accepts these argument values, and
                        // the DSL runtime handles that case.
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return ((BaseNode_) next);
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    // The type seen on first execution is cached per call site in arguments1Type_.
                    // Null means not yet profiled, int.class means the child is asked for an
                    // unboxed int, and Object.class means it is always executed generically.
                    Class<?> arguments1Type_ = root.arguments1Type_;

                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // Writing the profile changes compilation-final state, so compiled
                            // code is invalidated before the field is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;

                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally
                            {
                                // The profile is written in finally, so a child that throws still
                                // leaves a recorded type (Object) and is not profiled again on the
                                // next call.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child returned something other than an int, so the profile falls
                        // back to Object permanently. The boxed value is still returned, so this
                        // call does not lose its result.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    // Same profiling as for the second argument. The third argument is often a
                    // not-provided marker rather than an int, in which case the profile settles on
                    // Object.
                    Class<?> arguments2Type_ = root.arguments2Type_;

                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;

                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally
                            {
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(StringNodes.GetIndexNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(GetIndexNodeGen root) {
                    // Ordinal 0 places the polymorphic node at the head of the chain, ahead of
                    // specializations 1 to 6.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The polymorphic node does no work itself and only forwards to the chain of
                    // installed specializations behind it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "getIndex(VirtualFrame, DynamicObject, int, Object)", value = StringNodes.GetIndexNode.class)
            private static final class GetIndex0Node_ extends BaseNode_ {

                /**
                 * This field holds the concrete class that was implicitly converted to int when
                 * the node was created. Two instances are the same specialization only if this
                 * class matches, so an int index and a different implicit-integer source get
                 * separate chain entries.
                 */
                private final Class<?> arguments1ImplicitType;

                GetIndex0Node_(GetIndexNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((GetIndex0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // The fast path asks the receiver child for a DynamicObject directly. If
                        // that fails, the remaining arguments must still be evaluated, in order,
                        // before handing off to the next node, so every child runs exactly once.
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
                            // When the index arrived as another implicit-integer type, it is
                            // converted here. If the value no longer has the cached class,
                            // UnexpectedResultException sends it down the chain.
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        // The third argument is evaluated only after the failure, keeping
                        // left-to-right evaluation with no child run twice.
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    // The first two arguments already match this specialization, but a provided
                    // length means a slice form applies instead, so the call is passed down the
                    // chain.
                    if (RubyGuards.wasNotProvided(arguments2Value_) || root.isRubiniusUndefined(arguments2Value_)) {
                        return root.getIndex(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // This is the generic entry used when the values are already boxed. The guard
                    // repeats the checks from createNext, but the index must have exactly the
                    // cached implicit class.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value)) {
                            return root.getIndex(frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root, Object arguments1Value) {
                    return new GetIndex0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "getIndex(VirtualFrame, DynamicObject, Object, Object)", value = StringNodes.GetIndexNode.class)
            private static final class GetIndex1Node_ extends BaseNode_ {

                GetIndex1Node_(GetIndexNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // This fallback takes any index that is not a Range, Regexp or String, for
                    // example a Float or another object, provided no length is given. Its
                    // exclusions keep it from stealing the range, regexp and string cases tried
                    // later.
                    if (arguments0Value instanceof DynamicObject && !(RubyGuards.isRubyRange(arguments1Value)) && !(RubyGuards.isRubyRegexp(arguments1Value)) && !(RubyGuards.isRubyString(arguments1Value)) && (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        return root.getIndex(frameValue, arguments0Value_, arguments1Value, arguments2Value);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new GetIndex1Node_(root);
                }

            }

            @GeneratedBy(methodName = "sliceIntegerRange(VirtualFrame, DynamicObject, DynamicObject, Object)", value = StringNodes.GetIndexNode.class)
            private static final class SliceIntegerRangeNode_ extends BaseNode_ {

                SliceIntegerRangeNode_(GetIndexNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Only ranges whose ends are int-sized reach this path. Long-ended and
                    // object-ended ranges fail this guard and fall to the following nodes.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyGuards.isIntegerFixnumRange(((DynamicObject) arguments1Value)) && (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        return root.sliceIntegerRange(frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new SliceIntegerRangeNode_(root);
                }

            }

            @GeneratedBy(methodName = "sliceLongRange(VirtualFrame, DynamicObject, DynamicObject, Object)", value = StringNodes.GetIndexNode.class)
            private static final class SliceLongRangeNode_ extends BaseNode_ {

                SliceLongRangeNode_(GetIndexNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyGuards.isLongFixnumRange(((DynamicObject) arguments1Value)) && (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        return root.sliceLongRange(frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new SliceLongRangeNode_(root);
                }

            }

            @GeneratedBy(methodName = "sliceObjectRange(VirtualFrame, DynamicObject, DynamicObject, Object)", value = StringNodes.GetIndexNode.class)
            private static final class SliceObjectRangeNode_ extends BaseNode_ {

                SliceObjectRangeNode_(GetIndexNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyGuards.isObjectRange(((DynamicObject) arguments1Value)) && (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        return root.sliceObjectRange(frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new SliceObjectRangeNode_(root);
                }

            }

            @GeneratedBy(methodName = "slice(VirtualFrame, DynamicObject, int, int)", value = StringNodes.GetIndexNode.class)
            private static final class Slice0Node_ extends BaseNode_ {

                /**
                 * Each of start and length keeps its own implicit-integer class, and isSame
                 * compares both of them.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                Slice0Node_(GetIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 6);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Slice0Node_) other).arguments1ImplicitType && arguments2ImplicitType == ((Slice0Node_) other).arguments2ImplicitType;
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
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Here the receiver and start were already converted successfully. Only
                        // the length is passed along as its raw result.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.slice(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Two integers mean slice(start, length) with no check on a not-provided
                    // marker. A marker is not an implicit integer, so calls that omit the length
                    // never match here.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        return root.slice(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new Slice0Node_(root, arguments1Value, arguments2Value);
                }

            }

            @GeneratedBy(methodName = "slice(VirtualFrame, DynamicObject, int, Object)", value = StringNodes.GetIndexNode.class)
            private static final class Slice10Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Slice10Node_(GetIndexNodeGen root, Object arguments1Value) {
                    super(root, 7);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Slice10Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    if ((RubyGuards.wasProvided(arguments2Value_))) {
                        return root.slice(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if ((RubyGuards.wasProvided(arguments2Value))) {
                            return root.slice(frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root, Object arguments1Value) {
                    return new Slice10Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "slice(VirtualFrame, DynamicObject, Object, Object)", value = StringNodes.GetIndexNode.class)
            private static final class Slice20Node_ extends BaseNode_ {

                Slice20Node_(GetIndexNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyRange(arguments1Value)) {
                            if (!RubyGuards.isRubyRegexp(arguments1Value)) {
                                if (!RubyGuards.isRubyString(arguments1Value)) {
                                    if ((RubyGuards.wasProvided(arguments2Value))) {
                                        return root.slice(frameValue, arguments0Value_, arguments1Value, arguments2Value);
                                    }
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new Slice20Node_(root);
                }

            }

            @GeneratedBy(methodName = "sliceRegexp(VirtualFrame, DynamicObject, DynamicObject, Object)", value = StringNodes.GetIndexNode.class)
            private static final class SliceRegexpNode_ extends BaseNode_ {

                SliceRegexpNode_(GetIndexNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if ((RubyGuards.isRubyRegexp(arguments1Value_))) {
                                if ((RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                                    return root.sliceRegexp(frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new SliceRegexpNode_(root);
                }

            }

            @GeneratedBy(methodName = "sliceCapture(VirtualFrame, DynamicObject, DynamicObject, Object)", value = StringNodes.GetIndexNode.class)
            private static final class SliceCaptureNode_ extends BaseNode_ {

                SliceCaptureNode_(GetIndexNodeGen root) {
                    super(root, 10);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if ((RubyGuards.isRubyRegexp(arguments1Value_))) {
                                if ((RubyGuards.wasProvided(arguments2Value))) {
                                    return root.sliceCapture(frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new SliceCaptureNode_(root);
                }

            }

            @GeneratedBy(methodName = "sliceString(VirtualFrame, DynamicObject, DynamicObject, Object)", value = StringNodes.GetIndexNode.class)
            private static final class SliceStringNode_ extends BaseNode_ {

                SliceStringNode_(GetIndexNodeGen root) {
                    super(root, 11);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if ((RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                                if ((RubyGuards.isRubyString(arguments1Value_))) {
                                    return root.sliceString(frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new SliceStringNode_(root);
                }

            }

        }
    }

    @GeneratedBy(StringNodes.ASCIIOnlyNode.class)
    public static final class ASCIIOnlyNodeFactory extends NodeFactoryBase<StringNodes.ASCIIOnlyNode> {

        private ASCIIOnlyNodeFactory() {
            super(org.jruby.truffle.nodes.core.StringNodes.ASCIIOnlyNode.class, new Class<?>[]{
                org.jruby.truffle.language.RubyNode.class
            }, new Class<?>[][]{
                new Class<?>[]{
                    org.jruby.truffle.RubyContext.class,
                    com.oracle.truffle.api.source.SourceSection.class,
                    org.jruby.truffle.language.RubyNode[].class
                }
            });
        }

        private static ASCIIOnlyNodeFactory aSCIIOnlyNodeFactoryInstance;

        @Override
        public StringNodes.ASCIIOnlyNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.language.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.ASCIIOnlyNode> getInstance() {
            return ASCIIOnlyNodeFactory.aSCIIOnlyNodeFactoryInstance != null ? ASCIIOnlyNodeFactory.aSCIIOnlyNodeFactoryInstance : (ASCIIOnlyNodeFactory.aSCIIOnlyNodeFactoryInstance = new ASCIIOnlyNodeFactory());
        }

        public static StringNodes.ASCIIOnlyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ASCIIOnlyNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.ASCIIOnlyNode.class)
        public static final class ASCIIOnlyNodeGen extends StringNodes.ASCIIOnlyNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ASCIIOnlyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return asciiOnly(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, arguments0Value);
            }

        }
    }

    @GeneratedBy(StringNodes.BNode.class)
    public static final class BNodeFactory extends NodeFactoryBase<StringNodes.BNode> {

        private BNodeFactory() {
            super(org.jruby.truffle.nodes.core.StringNodes.BNode.class, new Class<?>[]{
                org.jruby.truffle.language.RubyNode.class
            }, new Class<?>[][]{
                new Class<?>[]{
                    org.jruby.truffle.RubyContext.class,
                    com.oracle.truffle.api.source.SourceSection.class,
                    org.jruby.truffle.language.RubyNode[].class
                }
            });
        }

        private static BNodeFactory bNodeFactoryInstance;

        @Override
        public StringNodes.BNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.language.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.BNode> getInstance() {
            return BNodeFactory.bNodeFactoryInstance != null ? BNodeFactory.bNodeFactoryInstance : (BNodeFactory.bNodeFactoryInstance = new BNodeFactory());
        }

        public static StringNodes.BNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new BNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.BNode.class)
        public static final class BNodeGen extends StringNodes.BNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private BNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return b(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, arguments0Value);
            }

        }
    }

    @GeneratedBy(StringNodes.BytesNode.class)
    public static final class BytesNodeFactory extends NodeFactoryBase<StringNodes.BytesNode> {

        private BytesNodeFactory() {
            super(org.jruby.truffle.nodes.core.StringNodes.BytesNode.class, new Class<?>[]{
                org.jruby.truffle.language.RubyNode.class
            }, new Class<?>[][]{
                new Class<?>[]{
                    org.jruby.truffle.RubyContext.class,
                    com.oracle.truffle.api.source.SourceSection.class,
                    org.jruby.truffle.language.RubyNode[].class
                }
            });
        }

        private static BytesNodeFactory bytesNodeFactoryInstance;

        @Override
        public StringNodes.BytesNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.language.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.BytesNode> getInstance() {
            return BytesNodeFactory.bytesNodeFactoryInstance != null ? BytesNodeFactory.bytesNodeFactoryInstance : (BytesNodeFactory.bytesNodeFactoryInstance = new BytesNodeFactory());
        }

        public static StringNodes.BytesNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new BytesNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.BytesNode.class)
        public static final class BytesNodeGen extends StringNodes.BytesNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private BytesNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return bytes(frameValue, arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, arguments0Value);
            }

        }
    }

    @GeneratedBy(StringNodes.ByteSizeNode.class)
    public static final class ByteSizeNodeFactory extends NodeFactoryBase<StringNodes.ByteSizeNode> {

        private ByteSizeNodeFactory() {
            super(org.jruby.truffle.nodes.core.StringNodes.ByteSizeNode.class, new Class<?>[]{
                org.jruby.truffle.language.RubyNode.class
            }, new Class<?>[][]{
                new Class<?>[]{
                    org.jruby.truffle.RubyContext.class,
                    com.oracle.truffle.api.source.SourceSection.class,
                    org.jruby.truffle.language.RubyNode[].class
                }
            });
        }

        private static ByteSizeNodeFactory byteSizeNodeFactoryInstance;

        @Override
        public StringNodes.ByteSizeNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.language.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.ByteSizeNode> getInstance() {
            return ByteSizeNodeFactory.byteSizeNodeFactoryInstance != null ? ByteSizeNodeFactory.byteSizeNodeFactoryInstance : (ByteSizeNodeFactory.byteSizeNodeFactoryInstance = new ByteSizeNodeFactory());
        }

        public static StringNodes.ByteSizeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ByteSizeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.ByteSizeNode.class)
        public static final class ByteSizeNodeGen extends StringNodes.ByteSizeNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ByteSizeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return byteSize(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, arguments0Value);
            }

        }
    }

    @GeneratedBy(StringNodes.CaseCmpNode.class)
    public static final class CaseCmpNodeFactory extends NodeFactoryBase<StringNodes.CaseCmpNode> {
        private static CaseCmpNodeFactory caseCmpNodeFactoryInstance;

        private CaseCmpNodeFactory() {
            // This registers the node class, its two child node types, and the single constructor
            // signature that createNode accepts.
            super(StringNodes.CaseCmpNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        public StringNodes.CaseCmpNode createNode(Object... arguments) {
            // Each argument may be null or of the declared type. A wrong count or a wrong type is
            // rejected with IllegalArgumentException instead of failing on a cast.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.CaseCmpNode> getInstance() {
            // The instance is created lazily on first request. The check and assignment are not
            // synchronized, so concurrent first calls may each build a factory, but any of them
            // behaves the same.
            if (caseCmpNodeFactoryInstance == null) {
                caseCmpNodeFactoryInstance = new CaseCmpNodeFactory();
            }
            return caseCmpNodeFactoryInstance;
        }

        public static StringNodes.CaseCmpNode create(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode other) {
            return new CaseCmpNodeGen(context, sourceSection, string, other);
        }

        @GeneratedBy(StringNodes.CaseCmpNode.class)
        public static final class CaseCmpNodeGen extends StringNodes.CaseCmpNode implements SpecializedNode {
            @Node.Child
            private RubyNode string_;
            @Node.Child
            private RubyNode other_;
            @Node.Child
            private BaseNode_ specialization_;

            private CaseCmpNodeGen(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode other) {
                super(context, sourceSection);
                this.string_ = string;
                // The other operand is wrapped by the coercion from the parent class before it
                // becomes a child, so every execution reads the coerced value rather than the raw
                // argument node.
                this.other_ = super.coerceOtherToString(other);
                // Execution starts in the uninitialized state; the first call decides which
                // specialization is installed in its place.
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
                // After copying, the specialization chain is pointed at the new root so the copied
                // nodes stop referring to the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.CaseCmpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal
                protected CaseCmpNodeGen root;

                BaseNode_(CaseCmpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // This is called when the tree is copied or adopted, and the cast requires the
                    // new root to be a CaseCmpNodeGen.
                    this.root = (CaseCmpNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The children are exposed in declaration order, string then other, which
                    // matches the order of values passed to execute_.
                    return new Node[]{root.string_, root.other_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object stringValue, Object otherValue) {
                    return execute_((VirtualFrame) frameValue, stringValue, otherValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object stringValue, Object otherValue);

                public Object execute(VirtualFrame frameValue) {
                    // The string operand is evaluated before the other operand, which fixes the
                    // order in which their side effects happen.
                    Object stringValue_ = root.string_.execute(frameValue);
                    Object otherValue_ = root.other_.execute(frameValue);
                    return execute_(frameValue, stringValue_, otherValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object stringValue, Object otherValue) {
                    // Only two DynamicObjects can match a specialization. Any other pair returns
                    // null, which leaves the choice of error to the specialization machinery.
                    if ((stringValue instanceof DynamicObject) && (otherValue instanceof DynamicObject)) {
                        DynamicObject stringValue_ = (DynamicObject) stringValue;
                        DynamicObject otherValue_ = (DynamicObject) otherValue;
                        // The single-byte check comes before the general case, so a pair that
                        // qualifies for both always gets the single-byte path. The two guards are
                        // exact complements once the other value is a string.
                        if (RubyGuards.isRubyString(otherValue_) && StringNodes.CaseCmpNode.bothSingleByteOptimizable(stringValue_, otherValue_)) {
                            return CaseCmpSingleByteNode_.create(root);
                        }
                        // This repeats the negated guard so the choice matches what CaseCmpNode_
                        // checks at run time. If the two conditions drifted apart, a node could be
                        // installed whose own guard then fails.
                        if (RubyGuards.isRubyString(otherValue_) && !(StringNodes.CaseCmpNode.bothSingleByteOptimizable(stringValue_, otherValue_))) {
                            return CaseCmpNode_.create(root);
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
            }

            @GeneratedBy(StringNodes.CaseCmpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(CaseCmpNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain, after
                    // every real specialization, so it is reached only when nothing else matched.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object stringValue, Object otherValue) {
                    return uninitialized(frameValue, stringValue, otherValue);
                }

                static BaseNode_ create(CaseCmpNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringNodes.CaseCmpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(CaseCmpNodeGen root) {
                    // Index 0 puts the polymorphic head before the specializations, which use
                    // indices 1 and 2.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object stringValue, Object otherValue) {
                    // Merging passes through polymorphicMerge so that, once more than one
                    // specialization is active, the chain is kept under this polymorphic head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, stringValue, otherValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object stringValue, Object otherValue) {
                    // The head does no work of its own. It hands the values to the first
                    // specialization in the chain.
                    return getNext().execute_(frameValue, stringValue, otherValue);
                }

                static BaseNode_ create(CaseCmpNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "caseCmpSingleByte(DynamicObject, DynamicObject)", value = StringNodes.CaseCmpNode.class)
            private static final class CaseCmpSingleByteNode_ extends BaseNode_ {
                CaseCmpSingleByteNode_(CaseCmpNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object stringValue, Object otherValue) {
                    // The guard is checked again on every call because the installed node can see
                    // inputs unlike those that caused it to be chosen. A failing guard falls
                    // through to the next node rather than throwing.
                    if ((stringValue instanceof DynamicObject) && (otherValue instanceof DynamicObject)) {
                        DynamicObject stringValue_ = (DynamicObject) stringValue;
                        DynamicObject otherValue_ = (DynamicObject) otherValue;
                        if (RubyGuards.isRubyString(otherValue_) && StringNodes.CaseCmpNode.bothSingleByteOptimizable(stringValue_, otherValue_)) {
                            return root.caseCmpSingleByte(stringValue_, otherValue_);
                        }
                    }
                    // On a miss, control reaches the uninitialized tail, which may add another
                    // specialization.
                    return getNext().execute_(frameValue, stringValue, otherValue);
                }

                static BaseNode_ create(CaseCmpNodeGen root) {
                    return new CaseCmpSingleByteNode_(root);
                }
            }

            @GeneratedBy(methodName = "caseCmp(DynamicObject, DynamicObject)", value = StringNodes.CaseCmpNode.class)
            private static final class CaseCmpNode_ extends BaseNode_ {
                CaseCmpNode_(CaseCmpNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object stringValue, Object otherValue) {
                    // This guard accepts only pairs that are not both single-byte optimizable, so
                    // it never overlaps with CaseCmpSingleByteNode_.
                    if ((stringValue instanceof DynamicObject) && (otherValue instanceof DynamicObject)) {
                        DynamicObject stringValue_ = (DynamicObject) stringValue;
                        DynamicObject otherValue_ = (DynamicObject) otherValue;
                        if (RubyGuards.isRubyString(otherValue_) && !(StringNodes.CaseCmpNode.bothSingleByteOptimizable(stringValue_, otherValue_))) {
                            return root.caseCmp(stringValue_, otherValue_);
                        }
                    }
                    return getNext().execute_(frameValue, stringValue, otherValue);
                }

                static BaseNode_ create(CaseCmpNodeGen root) {
                    return new CaseCmpNode_(root);
                }
            }
        }
    }

    @GeneratedBy(StringNodes.ChopBangNode.class)
    public static final class ChopBangNodeFactory extends NodeFactoryBase<StringNodes.ChopBangNode> {
        private static ChopBangNodeFactory chopBangNodeFactoryInstance;

        private ChopBangNodeFactory() {
            // There is one child node type, and the constructor takes the children as a RubyNode
            // array.
            super(StringNodes.ChopBangNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public StringNodes.ChopBangNode createNode(Object... arguments) {
            // The array element is accepted when null, so create must tolerate a null array.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.ChopBangNode> getInstance() {
            if (chopBangNodeFactoryInstance == null) {
                chopBangNodeFactoryInstance = new ChopBangNodeFactory();
            }
            return chopBangNodeFactoryInstance;
        }

        public static StringNodes.ChopBangNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ChopBangNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.ChopBangNode.class)
        public static final class ChopBangNodeGen extends StringNodes.ChopBangNode {
            @Node.Child
            private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private ChopBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element of the array is used. A null or empty array leaves the
                // child null, and execute would then fail when it dereferences it.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // There is a single fixed path with no chain to rewrite, so the cost is always
                // reported as monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The receiver must evaluate to a DynamicObject. Any other result is reported
                    // as an unsupported specialization that carries the value actually produced.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return chopBang(frameValue, arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // The first unsupported value invalidates compiled code and sets the flag, so
                // later failures build the exception without deoptimizing again. The flag is
                // compilation-final, so compiled code treats it as a constant.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception records the child node together with its evaluated value, so the
                // error can report which operand was rejected.
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, new Object[]{arguments0Value});
            }
        }
    }

    @GeneratedBy(StringNodes.CountNode.class)
    public static final class CountNodeFactory extends NodeFactoryBase<StringNodes.CountNode> {
        private static CountNodeFactory countNodeFactoryInstance;

        private CountNodeFactory() {
            // The two child types match the two array slots that CountNodeGen reads.
            super(StringNodes.CountNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public StringNodes.CountNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.CountNode> getInstance() {
            if (countNodeFactoryInstance == null) {
                countNodeFactoryInstance = new CountNodeFactory();
            }
            return countNodeFactoryInstance;
        }

        public static StringNodes.CountNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CountNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.CountNode.class)
        public static final class CountNodeGen extends StringNodes.CountNode {
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private CountNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing array slots become null children. CountNode reads two arguments, the
                // receiver and the argument array.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The generic entry point boxes the int from executeInteger, so both paths share
                // one implementation.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated when the first fails, so it keeps its
                    // side effects and the exception can report both values. The order stays first
                    // then second.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    // The second argument must come back as an Object[]. Any other shape raises an
                    // unsupported specialization together with the already evaluated receiver.
                    arguments1Value_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return count(frameValue, arguments0Value_, arguments1Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_}, new Object[]{arguments0Value, arguments1Value});
            }
        }
    }

    @GeneratedBy(StringNodes.CryptNode.class)
    public static final class CryptNodeFactory extends NodeFactoryBase<StringNodes.CryptNode> {
        private static CryptNodeFactory cryptNodeFactoryInstance;

        private CryptNodeFactory() {
            super(StringNodes.CryptNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        public StringNodes.CryptNode createNode(Object... arguments) {
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.CryptNode> getInstance() {
            if (cryptNodeFactoryInstance == null) {
                cryptNodeFactoryInstance = new CryptNodeFactory();
            }
            return cryptNodeFactoryInstance;
        }

        public static StringNodes.CryptNode create(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode salt) {
            return new CryptNodeGen(context, sourceSection, string, salt);
        }

        @GeneratedBy(StringNodes.CryptNode.class)
        public static final class CryptNodeGen extends StringNodes.CryptNode {
            @Node.Child
            private RubyNode string_;
            @Node.Child
            private RubyNode salt_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private CryptNodeGen(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode salt) {
                super(context, sourceSection);
                this.string_ = string;
                // The salt child is wrapped by coerceSaltToString before it is stored, so the
                // value seen at run time is the coerced one.
                this.salt_ = coerceSaltToString(salt);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject stringValue_;
                try {
                    stringValue_ = this.string_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // As in count, the salt is evaluated even when the string operand has the
                    // wrong type. This keeps the evaluation order fixed and gives the exception
                    // both values.
                    Object saltValue = this.salt_.execute(frameValue);
                    throw unsupported(ex.getResult(), saltValue);
                }
                DynamicObject saltValue_;
                try {
                    saltValue_ = this.salt_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(stringValue_, ex.getResult());
                }
                // Coercion alone does not guarantee a Ruby string. A DynamicObject that is not a
                // string falls through to the unsupported error below.
                if (RubyGuards.isRubyString(saltValue_)) {
                    return crypt(stringValue_, saltValue_);
                }
                // This is reached only when the salt is a DynamicObject but not a Ruby string.
                throw unsupported(stringValue_, saltValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object stringValue, Object saltValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.string_, this.salt_}, new Object[]{stringValue, saltValue});
            }
        }
    }

    @GeneratedBy(StringNodes.DataNode.class)
    public static final class DataNodeFactory extends NodeFactoryBase<StringNodes.DataNode> {
        private static DataNodeFactory dataNodeFactoryInstance;

        private DataNodeFactory() {
            super(StringNodes.DataNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public StringNodes.DataNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.DataNode> getInstance() {
            if (dataNodeFactoryInstance == null) {
                dataNodeFactoryInstance = new DataNodeFactory();
            }
            return dataNodeFactoryInstance;
        }

        public static StringNodes.DataNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DataNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.DataNode.class)
        public static final class DataNodeGen extends StringNodes.DataNode {
            @Node.Child
            private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private DataNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first argument is kept. Without one the child is null.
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
                    // The receiver must be a DynamicObject for data to run. Any other value
                    // becomes an unsupported specialization error.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return data(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, new Object[]{arguments0Value});
            }
        }
    }

    @GeneratedBy(StringNodes.DeleteBangNode.class)
    public static final class DeleteBangNodeFactory extends NodeFactoryBase<StringNodes.DeleteBangNode> {

        private DeleteBangNodeFactory() {
            // The first array lists the child node types, here a receiver and an argument list.
            // The second lists the single constructor signature that createNode accepts.
            super(StringNodes.DeleteBangNode.class, new Class[] {RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.DeleteBangNode createNode(Object... arguments) {
            // Exactly three arguments are accepted, and each one may be null or of the expected
            // type. Any other shape is rejected rather than partially cast.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.DeleteBangNode> getInstance() {
            // The instance is created lazily on the first call and reused afterwards. There is no
            // synchronization around the check.
            if (deleteBangNodeFactoryInstance == null) {
                deleteBangNodeFactoryInstance = new StringNodesFactory.DeleteBangNodeFactory();
            }
            return deleteBangNodeFactoryInstance;
        }

        private static DeleteBangNodeFactory deleteBangNodeFactoryInstance;

        public static StringNodes.DeleteBangNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DeleteBangNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.DeleteBangNode.class)
        public static final class DeleteBangNodeGen extends StringNodes.DeleteBangNode {

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            private DeleteBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short arguments array leaves the child null. Execute would then fail
                // on the first child access, so callers must supply at least two children.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // This node has only one typed path and never rewrites itself, so its cost is
                // fixed.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated even though the first produced an
                    // unexpected type. This keeps both children's side effects in source order,
                    // and lets the exception report both operand values.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    // At this point the first child has already run, so its value is paired with
                    // the second child's unexpected result. The first child is not evaluated
                    // again.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return deleteBang(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is discarded, but the full evaluation, including the children and the
                // call, still runs for its side effects.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                // The flag is compilation-final, so compiled code treats it as a constant. Only
                // the first unsupported call deoptimizes and invalidates. Later calls just build
                // the exception without forcing another recompile.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The children are reported alongside the values in the same order, argument 0
                // then argument 1, so each value lines up with the node that produced it.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }

    @GeneratedBy(StringNodes.DowncaseBangNode.class)
    public static final class DowncaseBangNodeFactory extends NodeFactoryBase<StringNodes.DowncaseBangNode> {

        private DowncaseBangNodeFactory() {
            // Only one child, the receiver, is declared for downcase!.
            super(StringNodes.DowncaseBangNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.DowncaseBangNode createNode(Object... arguments) {
            // This uses the same three-argument shape check as the delete! factory.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.DowncaseBangNode> getInstance() {
            if (downcaseBangNodeFactoryInstance == null) {
                downcaseBangNodeFactoryInstance = new StringNodesFactory.DowncaseBangNodeFactory();
            }
            return downcaseBangNodeFactoryInstance;
        }

        private static DowncaseBangNodeFactory downcaseBangNodeFactoryInstance;

        public static StringNodes.DowncaseBangNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DowncaseBangNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.DowncaseBangNode.class)
        public static final class DowncaseBangNodeGen extends StringNodes.DowncaseBangNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private DowncaseBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing children are stored as null rather than rejected here. Execution assumes
                // the receiver child is present.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every node starts uninitialized and picks a specialization on its first
                // execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost reflects whichever specialization is currently installed, so it changes
                // as the chain is rewritten.
                return specialization_.getNodeCost();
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

            @Override
            public Node deepCopy() {
                // The copied specialization nodes would still point at the old root, so updateRoot
                // rebinds them to the copy. Otherwise the copy would read children through the
                // original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.DowncaseBangNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected DowncaseBangNodeGen root;

                BaseNode_(DowncaseBangNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // This is called when the tree is copied or rebound, and it assumes the new
                    // root is always a DowncaseBangNodeGen.
                    this.root = (DowncaseBangNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Only the single receiver child is supplied, which matches the one-element
                    // child type list given to the factory.
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frame, Object arguments0Value) {
                    // The frame is cast because specialization callbacks pass a plain Frame, while
                    // the execute methods need a VirtualFrame.
                    return executeDynamicObject_((VirtualFrame) frame, arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frame, Object arguments0Value) {
                    // The next specialization is chosen from the first value seen. A
                    // single-byte-optimizable string gets the single-byte path and any other
                    // DynamicObject gets the general path. A value that is not a DynamicObject
                    // matches neither, which is signalled by returning null.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return WncaseSingleByteNode_.create(root);
                        } else {
                            return WncaseNode_.create(root);
                        }
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(StringNodes.DowncaseBangNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DowncaseBangNodeGen root) {
                    // Integer.MAX_VALUE places this node after every real specialization, so it is
                    // only reached when no other node accepted the value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // The cast is valid only because every downcase specialization returns a
                    // DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(DowncaseBangNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringNodes.DowncaseBangNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DowncaseBangNodeGen root) {
                    // Index 0 places the polymorphic node ahead of the concrete specializations
                    // once more than one has been installed.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0Value) {
                    // The merged chain is wrapped so that, after a second specialization is added,
                    // the node reports and behaves as polymorphic.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(DowncaseBangNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "downcaseSingleByte(DynamicObject)", value = StringNodes.DowncaseBangNode.class)
            private static final class WncaseSingleByteNode_ extends BaseNode_ {

                WncaseSingleByteNode_(DowncaseBangNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The guard is checked again on every call, not only when this node was
                        // chosen. The same node can later see a string that is no longer
                        // single-byte optimizable, and that string must fall through to the next
                        // node in the chain.
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.downcaseSingleByte(arguments0Value_);
                        }
                    }
                    // Anything rejected by the guard is handed down the chain. The uninitialized
                    // node at the end then specializes again.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(DowncaseBangNodeGen root) {
                    return new WncaseSingleByteNode_(root);
                }

            }

            @GeneratedBy(methodName = "downcase(DynamicObject)", value = StringNodes.DowncaseBangNode.class)
            private static final class WncaseNode_ extends BaseNode_ {

                WncaseNode_(DowncaseBangNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // This is the inverse guard of the single-byte node, so exactly one of the
                        // two specializations accepts any given DynamicObject.
                        if (!StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.downcase(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(DowncaseBangNodeGen root) {
                    return new WncaseNode_(root);
                }

            }

        }
    }

    @GeneratedBy(StringNodes.EachByteNode.class)
    public static final class EachByteNodeFactory extends NodeFactoryBase<StringNodes.EachByteNode> {

        private EachByteNodeFactory() {
            // Two children are declared: the receiver and a second DynamicObject passed to
            // eachByte.
            super(StringNodes.EachByteNode.class, new Class[] {RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.EachByteNode createNode(Object... arguments) {
            // This uses the same three-argument shape check as the other factories.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.EachByteNode> getInstance() {
            if (eachByteNodeFactoryInstance == null) {
                eachByteNodeFactoryInstance = new StringNodesFactory.EachByteNodeFactory();
            }
            return eachByteNodeFactoryInstance;
        }

        private static EachByteNodeFactory eachByteNodeFactoryInstance;

        public static StringNodes.EachByteNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EachByteNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.EachByteNode.class)
        public static final class EachByteNodeGen extends StringNodes.EachByteNode {

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            private EachByteNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // There is a single typed path with no rewriting, so the cost is always
                // monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is evaluated even on failure, for the same reason as in
                    // delete!: it preserves side-effect order and gives the exception both values.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return eachByte(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                // As above, the transfer to the interpreter happens once. After the flag flips,
                // compiled code no longer contains the deoptimization point.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }

    @GeneratedBy(StringNodes.EachCharNode.class)
    public static final class EachCharNodeFactory extends NodeFactoryBase<StringNodes.EachCharNode> {
        private static EachCharNodeFactory eachCharNodeFactoryInstance;

        private EachCharNodeFactory() {
            super(StringNodes.EachCharNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.EachCharNode createNode(Object... arguments) {
            // The argument count and types must match the single constructor signature given to
            // the superclass; null is accepted in every position, so a null context, source
            // section or argument array passes this check.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.EachCharNode> getInstance() {
            // This lazy initialization has no synchronization. Concurrent first calls can create
            // more than one factory, and any of them may be returned, since the factories hold no
            // state of their own.
            if (eachCharNodeFactoryInstance == null) {
                eachCharNodeFactoryInstance = new EachCharNodeFactory();
            }
            return eachCharNodeFactoryInstance;
        }

        public static StringNodes.EachCharNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EachCharNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.EachCharNode.class)
        public static final class EachCharNodeGen extends StringNodes.EachCharNode implements SpecializedNode {
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private EachCharNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing or short argument arrays give null children rather than an exception;
                // such a node fails only when it is executed.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                specialization_ = UninitializedNode_.create(this);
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
                // Copying the node tree leaves the specialization chain pointing at the old root;
                // updateRoot rebinds it to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.EachCharNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                /**
                 * The root is compilation-final so compiled code can treat it as a constant; after
                 * deepCopy the framework calls setRoot so that copied specialization nodes read
                 * the copied node's children and not the original's.
                 */
                @CompilerDirectives.CompilationFinal protected EachCharNodeGen root;

                BaseNode_(EachCharNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (EachCharNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The children are handed over in declaration order, string first and block
                    // second, which matches the order of the values passed to createNext and
                    // executeDynamicObject_.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Both children are always evaluated, first to last, before any specialization
                    // is chosen, so side effects in the argument expressions happen exactly once
                    // per call.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Both specializations accept the same argument types and differ only in
                        // this guard, so exactly one of them is chosen for a given first argument;
                        // the guard result decides which node is linked into the chain.
                        if ((StringGuards.isValidOr7BitEncoding((arguments0Value_)))) {
                            return EachCharNode_.create(root);
                        } else {
                            return EachCharMultiByteEncodingNode_.create(root);
                        }
                    }
                    // Returning null tells the specialization framework that no specialization
                    // matches, which leads to an unsupported-specialization failure instead of a
                    // new chain entry.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(StringNodes.EachCharNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(EachCharNodeGen root) {
                    // The uninitialized node sits at the end of every chain; its maximum depth
                    // keeps it after all specialized nodes when new ones are inserted.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachCharNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringNodes.EachCharNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(EachCharNodeGen root) {
                    // Depth 0 places the polymorphic node at the head of the chain once more than
                    // one specialization has been created.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging in polymorphic state keeps both the ASCII-compatible and the
                    // multi-byte specialization in the chain, so a call site that sees both kinds
                    // of string does not keep rewriting itself.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachCharNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "eachChar(VirtualFrame, DynamicObject, DynamicObject)", value = StringNodes.EachCharNode.class)
            private static final class EachCharNode_ extends BaseNode_ {
                EachCharNode_(EachCharNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((StringGuards.isValidOr7BitEncoding((arguments0Value_)))) {
                            return root.eachChar(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    // A failed type check or guard is not an error here: the call is passed down
                    // the chain, where the uninitialized node at the end can add another
                    // specialization or the chain can turn polymorphic.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachCharNodeGen root) {
                    return new EachCharNode_(root);
                }
            }

            @GeneratedBy(methodName = "eachCharMultiByteEncoding(VirtualFrame, DynamicObject, DynamicObject)", value = StringNodes.EachCharNode.class)
            private static final class EachCharMultiByteEncodingNode_ extends BaseNode_ {
                EachCharMultiByteEncodingNode_(EachCharNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // This guard is the exact negation of the one in EachCharNode_, so a
                        // string whose encoding state changes after specialization falls through
                        // to the next node rather than taking the wrong path.
                        if (!(StringGuards.isValidOr7BitEncoding((arguments0Value_)))) {
                            return root.eachCharMultiByteEncoding(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachCharNodeGen root) {
                    return new EachCharMultiByteEncodingNode_(root);
                }
            }
        }
    }
    @GeneratedBy(StringNodes.EmptyNode.class)
    public static final class EmptyNodeFactory extends NodeFactoryBase<StringNodes.EmptyNode> {
        private static EmptyNodeFactory emptyNodeFactoryInstance;

        private EmptyNodeFactory() {
            super(StringNodes.EmptyNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.EmptyNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.EmptyNode> getInstance() {
            if (emptyNodeFactoryInstance == null) {
                emptyNodeFactoryInstance = new EmptyNodeFactory();
            }
            return emptyNodeFactoryInstance;
        }

        public static StringNodes.EmptyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EmptyNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.EmptyNode.class)
        public static final class EmptyNodeGen extends StringNodes.EmptyNode {
            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private EmptyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // This node has a single specialization and never rewrites itself, so its cost is
                // always reported as monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The boolean result is boxed here for generic callers; executeBoolean avoids the
                // boxing for callers that expect a boolean.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // If the child does not produce a DynamicObject there is no other
                    // specialization to fall back to, so the actual value is reported in an
                    // UnsupportedSpecializationException.
                    throw unsupported(ex.getResult());
                }
                return empty(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // The flag lets compiled code be invalidated only the first time an unsupported
                // value shows up; later occurrences just build the exception in the interpreter.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }
    }
    @GeneratedBy(StringNodes.EncodingNode.class)
    public static final class EncodingNodeFactory extends NodeFactoryBase<StringNodes.EncodingNode> {
        private static EncodingNodeFactory encodingNodeFactoryInstance;

        private EncodingNodeFactory() {
            super(StringNodes.EncodingNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.EncodingNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.EncodingNode> getInstance() {
            if (encodingNodeFactoryInstance == null) {
                encodingNodeFactoryInstance = new EncodingNodeFactory();
            }
            return encodingNodeFactoryInstance;
        }

        public static StringNodes.EncodingNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EncodingNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.EncodingNode.class)
        public static final class EncodingNodeGen extends StringNodes.EncodingNode {
            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private EncodingNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // EncodingNodeGen requires a DynamicObject receiver in the same way
                    // EmptyNodeGen does; any other result is passed on as unsupported, not
                    // converted.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return encoding(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The encoding is still computed here, even though the result is thrown away.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    @GeneratedBy(StringNodes.ForceEncodingNode.class)
    public static final class ForceEncodingNodeFactory extends NodeFactoryBase<StringNodes.ForceEncodingNode> {

        private ForceEncodingNodeFactory() {
            super(StringNodes.ForceEncodingNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public StringNodes.ForceEncodingNode createNode(Object... arguments) {
            // Only the three-argument constructor shape is accepted. A null in any slot passes the
            // type check, and the real constructor tolerates a null children array.
            if (arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static ForceEncodingNodeFactory forceEncodingNodeFactoryInstance;

        public static NodeFactory<StringNodes.ForceEncodingNode> getInstance() {
            // The singleton is created lazily with no synchronization. Under a race, two factories
            // may be built, and either one is valid to return.
            if (forceEncodingNodeFactoryInstance == null) {
                forceEncodingNodeFactoryInstance = new ForceEncodingNodeFactory();
            }
            return forceEncodingNodeFactoryInstance;
        }

        public static StringNodes.ForceEncodingNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ForceEncodingNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.ForceEncodingNode.class)
        public static final class ForceEncodingNodeGen extends StringNodes.ForceEncodingNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private ForceEncodingNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing children are stored as null rather than rejected. A node built from a
                // short array fails only when it is executed.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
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
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy, the specialization chain must point at the new root. Without
                // this, the copied nodes would keep reading children from the original tree.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.ForceEncodingNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                BaseNode_(ForceEncodingNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringNodesFactory.ForceEncodingNodeFactory.ForceEncodingNodeGen) root;
                }

                /**
                 * The root is compilation-final, so compiled code folds it as a constant. Only
                 * setRoot changes it, when a copy gets a new root.
                 */
                @CompilerDirectives.CompilationFinal protected ForceEncodingNodeGen root;

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                /**
                 * This is the entry point used after specialization has been decided. It skips
                 * child evaluation and runs the chain on values that were already computed.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Both children are evaluated left to right before dispatch. Ruby code in the
                 * arguments therefore runs in source order, exactly once per call.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * There is no cheaper void form. The result is computed and then discarded, so
                 * side effects still happen.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks a specialization from the first values seen. The checks run in a fixed
                 * order: a Ruby string as the second argument, then a Ruby encoding, then anything
                 * that is neither. The first match wins. Each new node gets its own binary profile
                 * for whether the encoding differs.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                ConditionProfile differentEncodingProfile1 = ConditionProfile.createBinaryProfile();
                                return ForceEncodingStringNode_.create(root, differentEncodingProfile1);
                            }
                            if (RubyGuards.isRubyEncoding(arguments1Value_)) {
                                ConditionProfile differentEncodingProfile2 = ConditionProfile.createBinaryProfile();
                                return ForceEncodingEncodingNode_.create(root, differentEncodingProfile2);
                            }
                        }
                        // The fallback guard is the exact negation of the two guards above, so the
                        // three specializations never overlap. It also catches non-DynamicObject
                        // second arguments, such as a name given as a Java value.
                        if (!RubyGuards.isRubyString(arguments1Value) && !RubyGuards.isRubyEncoding(arguments1Value)) {
                            ConditionProfile differentEncodingProfile3 = ConditionProfile.createBinaryProfile();
                            return ForceEncodingNode_.create(root, differentEncodingProfile3);
                        }
                    }
                    // Null means no specialization applies, for example when the receiver is not a
                    // DynamicObject.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(StringNodes.ForceEncodingNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ForceEncodingNodeGen root) {
                    // Integer.MAX_VALUE gives the uninitialized node the lowest priority, so it
                    // always stays last in the chain. Reaching it triggers specialization for the
                    // current arguments.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The uninitialized path is typed to return DynamicObject. The cast assumes
                    // every specialization returns a DynamicObject, as their signatures declare.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ForceEncodingNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringNodes.ForceEncodingNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ForceEncodingNodeGen root) {
                    // Index 0 puts the polymorphic head in front of all concrete specializations,
                    // whose indices run 1 to 3.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merges a newly created specialization into the existing chain rather than
                    // replacing it. The node then stays polymorphic over every argument shape seen
                    // so far.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ForceEncodingNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "forceEncodingString(DynamicObject, DynamicObject, ConditionProfile)", value = StringNodes.ForceEncodingNode.class)
            private static final class ForceEncodingStringNode_ extends BaseNode_ {

                private final ConditionProfile differentEncodingProfile;

                ForceEncodingStringNode_(ForceEncodingNodeGen root, ConditionProfile differentEncodingProfile) {
                    // The index fixes this node's place in the chain. The string case (1) is tried
                    // before the encoding case (2) and the general case (3), matching the order of
                    // the checks in createNext.
                    super(root, 1);
                    this.differentEncodingProfile = differentEncodingProfile;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both values are checked with instanceof on every call, because the children
                    // are typed as returning Object.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return root.forceEncodingString(arguments0Value_, arguments1Value_, differentEncodingProfile);
                        }
                    }
                    // The guard failed for these values. Control passes down the chain, and
                    // eventually to the uninitialized node, which can add a new specialization.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ForceEncodingNodeGen root, ConditionProfile differentEncodingProfile) {
                    return new ForceEncodingStringNode_(root, differentEncodingProfile);
                }

            }

            @GeneratedBy(methodName = "forceEncodingEncoding(DynamicObject, DynamicObject, ConditionProfile)", value = StringNodes.ForceEncodingNode.class)
            private static final class ForceEncodingEncodingNode_ extends BaseNode_ {

                private final ConditionProfile differentEncodingProfile;

                ForceEncodingEncodingNode_(ForceEncodingNodeGen root, ConditionProfile differentEncodingProfile) {
                    super(root, 2);
                    this.differentEncodingProfile = differentEncodingProfile;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyEncoding(arguments1Value_)) {
                            return root.forceEncodingEncoding(arguments0Value_, arguments1Value_, differentEncodingProfile);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ForceEncodingNodeGen root, ConditionProfile differentEncodingProfile) {
                    return new ForceEncodingEncodingNode_(root, differentEncodingProfile);
                }

            }

            @GeneratedBy(methodName = "forceEncoding(VirtualFrame, DynamicObject, Object, ConditionProfile)", value = StringNodes.ForceEncodingNode.class)
            private static final class ForceEncodingNode_ extends BaseNode_ {

                private final ConditionProfile differentEncodingProfile;

                ForceEncodingNode_(ForceEncodingNodeGen root, ConditionProfile differentEncodingProfile) {
                    super(root, 3);
                    this.differentEncodingProfile = differentEncodingProfile;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The same guards are checked again on every call, because the node is
                        // only valid while the second argument stays neither a string nor an
                        // encoding.
                        if (!RubyGuards.isRubyString(arguments1Value) && !RubyGuards.isRubyEncoding(arguments1Value)) {
                            return root.forceEncoding(frameValue, arguments0Value_, arguments1Value, differentEncodingProfile);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ForceEncodingNodeGen root, ConditionProfile differentEncodingProfile) {
                    return new ForceEncodingNode_(root, differentEncodingProfile);
                }

            }
        }
    }

    @GeneratedBy(StringNodes.GetByteNode.class)
    public static final class GetByteNodeFactory extends NodeFactoryBase<StringNodes.GetByteNode> {

        private GetByteNodeFactory() {
            super(StringNodes.GetByteNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public StringNodes.GetByteNode createNode(Object... arguments) {
            if (arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static GetByteNodeFactory getByteNodeFactoryInstance;

        public static NodeFactory<StringNodes.GetByteNode> getInstance() {
            if (getByteNodeFactoryInstance == null) {
                getByteNodeFactoryInstance = new GetByteNodeFactory();
            }
            return getByteNodeFactoryInstance;
        }

        public static StringNodes.GetByteNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new GetByteNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.GetByteNode.class)
        public static final class GetByteNodeGen extends StringNodes.GetByteNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * The type cached for the second child: null before the first run, then int.class or
             * Object.class. It is compilation-final, and executeArguments1_ invalidates compiled
             * code before changing it.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            private GetByteNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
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
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.GetByteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                BaseNode_(GetByteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringNodesFactory.GetByteNodeFactory.GetByteNodeGen) root;
                }

                @CompilerDirectives.CompilationFinal protected GetByteNodeGen root;

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The only specialization takes a DynamicObject string and any value that
                    // converts implicitly to int. Any other combination returns null, which leaves
                    // no specialization to handle the call.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        ConditionProfile negativeIndexProfile1 = ConditionProfile.createBinaryProfile();
                        ConditionProfile indexOutOfBoundsProfile1 = ConditionProfile.createBinaryProfile();
                        // The first index value is passed in so the node can record its implicit
                        // source type. The two profiles separately track negative indices and
                        // out-of-range indices.
                        return GetByteNode_.create(root, arguments1Value, negativeIndexProfile1, indexOutOfBoundsProfile1);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the second argument using the type seen on its first evaluation. When the
                 * cached type is int.class it calls executeInteger, so no Integer is allocated.
                 * Once the type becomes Object.class it stays there: this code never sets it back
                 * to int.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // Writing arguments1Type_ changes a field that compiled code may treat
                            // as constant. The current compilation is therefore dropped before the
                            // write.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                root.arguments1Type_ = type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(StringNodes.GetByteNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GetByteNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetByteNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringNodes.GetByteNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(GetByteNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetByteNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "getByte(DynamicObject, int, ConditionProfile, ConditionProfile)", value = StringNodes.GetByteNode.class)
            private static final class GetByteNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final ConditionProfile negativeIndexProfile;
                private final ConditionProfile indexOutOfBoundsProfile;

                GetByteNode_(GetByteNodeGen root, Object arguments1Value, ConditionProfile negativeIndexProfile, ConditionProfile indexOutOfBoundsProfile) {
                    super(root, 1);
                    // Records which concrete type the index arrived as, so that later calls
                    // convert from that same type. Ints and other implicit-integer types therefore
                    // get separate specializations.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.negativeIndexProfile = negativeIndexProfile;
                    this.indexOutOfBoundsProfile = indexOutOfBoundsProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((GetByteNode_) other).arguments1ImplicitType;
                }

                /**
                 * A fast path that skips the boxed execute_ route. If a child gives an unexpected
                 * type, the value already computed goes to the next node in the chain, and nothing
                 * is evaluated twice. When the first argument fails, the second is still evaluated
                 * here before delegating, so both children run exactly once.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the implicit source type is int itself, executeInteger avoids
                        // boxing. Any other implicit type reads a generic value and converts it
                        // with the recorded arguments1ImplicitType.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.getByte(arguments0Value_, arguments1Value_, negativeIndexProfile, indexOutOfBoundsProfile);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The guard accepts only values of the recorded implicit type. An index of
                    // another convertible type falls through and gets its own specialization.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.getByte(arguments0Value_, arguments1Value_, negativeIndexProfile, indexOutOfBoundsProfile);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetByteNodeGen root, Object arguments1Value, ConditionProfile negativeIndexProfile, ConditionProfile indexOutOfBoundsProfile) {
                    return new GetByteNode_(root, arguments1Value, negativeIndexProfile, indexOutOfBoundsProfile);
                }

            }
        }
    }

    @GeneratedBy(StringNodes.HashNode.class)
    public static final class HashNodeFactory extends NodeFactoryBase<StringNodes.HashNode> {

        private HashNodeFactory() {
            super(StringNodes.HashNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.HashNode createNode(Object... arguments) {
            // Accepts exactly three arguments; each may be null, so a null argument array yields a
            // node with null children rather than an error here.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static HashNodeFactory hashNodeFactoryInstance;

        public static NodeFactory<StringNodes.HashNode> getInstance() {
            // Lazily created without synchronization, so two threads may each build an instance;
            // both are equivalent.
            if (hashNodeFactoryInstance == null) {
                hashNodeFactoryInstance = new HashNodeFactory();
            }
            return hashNodeFactoryInstance;
        }

        public static StringNodes.HashNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new HashNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.HashNode.class)
        public static final class HashNodeGen extends StringNodes.HashNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
    
            private HashNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty array leaves the child null; executing such a node would then
                // fail when the child is evaluated.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }
    
            @Override
            public NodeCost getCost() {
                // This node has a single specialization and never rewrites itself, so its cost is
                // fixed.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The hash is always an int, so the generic and void entry points both go through
                // the int path.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }
    
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Only a DynamicObject receiver is handled; any other value raises
                    // UnsupportedSpecializationException instead of being hashed.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return hash(arguments0Value_);
            }
    
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // The first unsupported value invalidates compiled code once; the flag is
                // CompilationFinal, so later failures do not invalidate again.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

        }
    }

    @GeneratedBy(StringNodes.InitializeNode.class)
    public static final class InitializeNodeFactory extends NodeFactoryBase<StringNodes.InitializeNode> {

        private InitializeNodeFactory() {
            super(StringNodes.InitializeNode.class, new Class[] {RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.InitializeNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static InitializeNodeFactory initializeNodeFactoryInstance;

        public static NodeFactory<StringNodes.InitializeNode> getInstance() {
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static StringNodes.InitializeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InitializeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends StringNodes.InitializeNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;
    
            private InitializeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // A missing second entry leaves this child null as well, so the array should carry
                // both children.
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }
    
            @Override
            public NodeCost getCost() {
                // Cost follows the current head of the specialization chain, changing as values of
                // new kinds are seen.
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

            @Override
            public Node deepCopy() {
                // A copied tree still has specialization nodes whose root points at the original,
                // so updateRoot makes them refer to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.InitializeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
    
                @CompilerDirectives.CompilationFinal protected InitializeNodeGen root;
    
                BaseNode_(InitializeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }
    
                /**
                 * Used when the tree is copied so that each specialization node calls back into
                 * its own root rather than the node it was copied from.
                 */
                protected final void setRoot(Node root) {
                    this.root = (InitializeNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);
        
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }
    
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        // The first argument must be a DynamicObject for any specialization to
                        // apply; the second decides which one, so a NotProvided value selects the
                        // form without an argument.
                        if (arguments1Value instanceof NotProvided) {
                            return Initialize0Node_.create(this.root);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // A DynamicObject that is not a Ruby string does not stop here; it is
                            // checked again by the guard below and may still select the general
                            // form.
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                return Initialize1Node_.create(this.root);
                            }
                        }
                        // Order matters here: a missing argument and a Ruby string are tried
                        // first, so this last case only takes provided values that are not Ruby
                        // strings. If none match, null is returned, meaning no specialization
                        // applies to these values.
                        if (!RubyGuards.isRubyString(arguments1Value) && RubyGuards.wasProvided(arguments1Value)) {
                            return Initialize2Node_.create(this.root);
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
            }
    
            @GeneratedBy(StringNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
    
                UninitializedNode_(InitializeNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node last in the chain, so it is
                    // reached only when no installed specialization accepts the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Reaching this node means no specialization matched yet; uninitialized picks
                    // one through createNext and runs it, and the cast relies on every initialize
                    // form returning a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }
    
                static BaseNode_ create(InitializeNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
    
            @GeneratedBy(StringNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
    
                PolymorphicNode_(InitializeNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head, ahead of the numbered
                    // specializations 1 to 3.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging into the polymorphic node keeps all specializations seen so far in
                    // one chain rather than replacing the one already in use.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }
    
                static BaseNode_ create(InitializeNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }
    
            @GeneratedBy(value = StringNodes.InitializeNode.class, methodName = "initialize(DynamicObject, NotProvided)")
            private static final class Initialize0Node_ extends BaseNode_ {
    
                Initialize0Node_(InitializeNodeGen root) {
                    super(root, 1);
                }
    
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return this.root.initialize(arguments0Value_, arguments1Value_);
                    }
                    // A value that does not match this node is handed to the next node in the
                    // chain, which may rewrite the chain to add a specialization or go
                    // polymorphic.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }
    
                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize0Node_(root);
                }
            }
    
            @GeneratedBy(value = StringNodes.InitializeNode.class, methodName = "initialize(DynamicObject, DynamicObject)")
            private static final class Initialize1Node_ extends BaseNode_ {
    
                Initialize1Node_(InitializeNodeGen root) {
                    super(root, 2);
                }
    
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return this.root.initialize(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }
    
                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize1Node_(root);
                }
            }
    
            @GeneratedBy(value = StringNodes.InitializeNode.class, methodName = "initialize(VirtualFrame, DynamicObject, Object)")
            private static final class Initialize2Node_ extends BaseNode_ {
    
                Initialize2Node_(InitializeNodeGen root) {
                    super(root, 3);
                }
    
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Same guard as the one used when this node was chosen, so a value that
                        // now fails it is passed down the chain instead of being handled here.
                        if (!RubyGuards.isRubyString(arguments1Value) && RubyGuards.wasProvided(arguments1Value)) {
                            return this.root.initialize(frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }
    
                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize2Node_(root);
                }
            }
        }
    }

    @GeneratedBy(StringNodes.InitializeCopyNode.class)
    public static final class InitializeCopyNodeFactory extends NodeFactoryBase<StringNodes.InitializeCopyNode> {

        private InitializeCopyNodeFactory() {
            super(StringNodes.InitializeCopyNode.class, new Class[] {RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.InitializeCopyNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static InitializeCopyNodeFactory initializeCopyNodeFactoryInstance;

        public static NodeFactory<StringNodes.InitializeCopyNode> getInstance() {
            if (initializeCopyNodeFactoryInstance == null) {
                initializeCopyNodeFactoryInstance = new InitializeCopyNodeFactory();
            }
            return initializeCopyNodeFactoryInstance;
        }

        public static StringNodes.InitializeCopyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InitializeCopyNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.InitializeCopyNode.class)
        public static final class InitializeCopyNodeGen extends StringNodes.InitializeCopyNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
    
            private InitializeCopyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }
    
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated before throwing, so its side effects
                    // happen and the exception can report both argument values even though the
                    // first did not match.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // The second argument is read as a DynamicObject first and only then checked to be
                // a Ruby string; any other object falls through to an
                // UnsupportedSpecializationException carrying both values, so the error always
                // reports the pair that was actually seen.
                if (RubyGuards.isRubyString(arguments1Value_)) {
                    return initializeCopy(arguments0Value_, arguments1Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }
    
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    // Same one-time invalidation as in the hash node: compiled code is thrown away
                    // only on the first unsupported pair.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

        }
    }

    @GeneratedBy(StringNodes.LstripBangNode.class)
    public static final class LstripBangNodeFactory extends NodeFactoryBase<StringNodes.LstripBangNode> {

        private static LstripBangNodeFactory lstripBangNodeFactoryInstance;

        @GeneratedBy(StringNodes.LstripBangNode.class)
        public static final class LstripBangNodeGen extends StringNodes.LstripBangNode implements SpecializedNode {

            @Child private RubyNode arguments0_;

            @Child private BaseNode_ specialization_;

            private LstripBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty argument array leaves the child null, and execute would then
                // throw a NullPointerException when it runs the child.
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
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a copy, the specialization nodes must point their root at the new node,
                // not the original. Otherwise the copy would read the children of the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.LstripBangNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected LstripBangNodeGen root;

                BaseNode_(LstripBangNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (LstripBangNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.arguments0_
                    };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The guard is checked when a node is created and again every time it
                        // runs, because the same string object can gain or lose the single-byte
                        // property. The two specializations guard on opposite results, so exactly
                        // one of them accepts a given DynamicObject.
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return LstripBangSingleByteNode_.create(root);
                        }
                        return LstripBangNode_.create(root);
                    }
                    // Input that is not a DynamicObject gets no specialization, and the framework
                    // treats it as unsupported.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(StringNodes.LstripBangNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(LstripBangNodeGen root) {
                    // Integer.MAX_VALUE sorts the uninitialized node to the end of the chain, so
                    // it only runs when no earlier specialization accepts the input.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(LstripBangNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringNodes.LstripBangNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(LstripBangNodeGen root) {
                    // Index 0 puts the polymorphic node at the head of the chain once more than
                    // one specialization is active. It then hands every call to the nodes after
                    // it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(LstripBangNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "lstripBangSingleByte(DynamicObject)", value = StringNodes.LstripBangNode.class)
            private static final class LstripBangSingleByteNode_ extends BaseNode_ {

                LstripBangSingleByteNode_(LstripBangNodeGen root) {
                    // The indexes 1 and 2 set the order in the chain: the single-byte path is
                    // tried before the general one.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.lstripBangSingleByte(arguments0Value_);
                        }
                    }
                    // A failed guard hands the value on down the chain, which ends at the
                    // uninitialized node and may cause a rewrite.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(LstripBangNodeGen root) {
                    return new LstripBangSingleByteNode_(root);
                }
            }

            @GeneratedBy(methodName = "lstripBang(DynamicObject)", value = StringNodes.LstripBangNode.class)
            private static final class LstripBangNode_ extends BaseNode_ {

                LstripBangNode_(LstripBangNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.lstripBang(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(LstripBangNodeGen root) {
                    return new LstripBangNode_(root);
                }
            }
        }

        private LstripBangNodeFactory() {
            super(StringNodes.LstripBangNode.class, new Class[] { RubyNode.class },
                    new Class[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public StringNodes.LstripBangNode createNode(Object... arguments) {
            // The array must hold exactly three entries, in the types listed in the constructor
            // signature, with null allowed in any slot. Any other shape throws
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<org.jruby.truffle.nodes.core.StringNodes.LstripBangNode> getInstance() {
            // The singleton is created lazily without synchronization. Two threads racing here may
            // each build a factory, and either one may be returned. The factories hold no
            // per-instance state, so either works the same.
            if (lstripBangNodeFactoryInstance == null) {
                lstripBangNodeFactoryInstance = new LstripBangNodeFactory();
            }
            return lstripBangNodeFactoryInstance;
        }

        public static StringNodes.LstripBangNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new LstripBangNodeGen(context, sourceSection, arguments);
        }
    }

    @GeneratedBy(StringNodes.ModifyBangNode.class)
    public static final class ModifyBangNodeFactory extends NodeFactoryBase<StringNodes.ModifyBangNode> {

        private static ModifyBangNodeFactory modifyBangNodeFactoryInstance;

        @GeneratedBy(StringNodes.ModifyBangNode.class)
        public static final class ModifyBangNodeGen extends StringNodes.ModifyBangNode {

            @Child private RubyNode arguments0_;

            /**
             * This flag is compilation-final, so it flips only once. The first unsupported value
             * invalidates compiled code, and later ones just build the exception.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ModifyBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // This node has one specialization and no fallback. A child that does not
                    // produce a DynamicObject always ends in an
                    // UnsupportedSpecializationException.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return modifyBang(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, new Object[] { arguments0Value });
            }

            @Override
            public NodeCost getCost() {
                // The cost is fixed at MONOMORPHIC because this node never rewrites itself.
                return NodeCost.MONOMORPHIC;
            }
        }

        private ModifyBangNodeFactory() {
            super(StringNodes.ModifyBangNode.class, new Class[] { RubyNode.class },
                    new Class[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public StringNodes.ModifyBangNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<org.jruby.truffle.nodes.core.StringNodes.ModifyBangNode> getInstance() {
            if (modifyBangNodeFactoryInstance == null) {
                modifyBangNodeFactoryInstance = new ModifyBangNodeFactory();
            }
            return modifyBangNodeFactoryInstance;
        }

        public static StringNodes.ModifyBangNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ModifyBangNodeGen(context, sourceSection, arguments);
        }
    }

    @GeneratedBy(StringNodes.InsertNode.class)
    public static final class InsertNodeFactory extends NodeFactoryBase<StringNodes.InsertNode> {

        private static InsertNodeFactory insertNodeFactoryInstance;

        @GeneratedBy(StringNodes.InsertNode.class)
        public static final class InsertNodeGen extends StringNodes.InsertNode implements SpecializedNode {

            @Child private RubyNode string_;

            @Child private RubyNode index_;

            @Child private RubyNode otherString_;

            @CompilerDirectives.CompilationFinal private Class<?> indexType_;

            @Child private BaseNode_ specialization_;

            private InsertNodeGen(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode index, RubyNode otherString) {
                super(context, sourceSection);
                this.string_ = string;
                // The index and other-string children are wrapped in coercion nodes before use, so
                // the specializations only see what those coercions return.
                this.index_ = coerceIndexToInt(index);
                this.otherString_ = coerceOtherToString(otherString);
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
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.InsertNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected InsertNodeGen root;

                BaseNode_(InsertNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InsertNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.string_,
                        root.index_,
                        root.otherString_
                    };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object stringValue, Object indexValue, Object otherStringValue) {
                    return execute_((VirtualFrame) frameValue, stringValue, indexValue, otherStringValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object stringValue, Object indexValue, Object otherStringValue);

                public Object execute(VirtualFrame frameValue) {
                    Object stringValue_ = root.string_.execute(frameValue);
                    Object indexValue_ = executeIndex_(frameValue);
                    Object otherStringValue_ = root.otherString_.execute(frameValue);
                    return execute_(frameValue, stringValue_, indexValue_, otherStringValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object stringValue, Object indexValue, Object otherStringValue) {
                    // Insert is only picked for a DynamicObject string, an index that converts
                    // implicitly to an int, and an other string that is a Ruby string. For any
                    // other mix null is returned, and the specialization framework treats the
                    // input as unsupported.
                    if (stringValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue)) {
                        if (otherStringValue instanceof DynamicObject) {
                            DynamicObject otherStringValue_ = (DynamicObject) otherStringValue;
                            if (RubyGuards.isRubyString(otherStringValue_)) {
                                return InsertNode_.create(root, indexValue);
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

                // Executes the index child, remembering on first use whether it yields an int.
                protected final Object executeIndex_(Frame frameValue) {
                    // The cached index type moves one way only: null on first run, then int or
                    // Object, and back to Object after any result that is not an int. Once it is
                    // Object, the index is always run through the generic execute.
                    Class<?> indexType_ = root.indexType_;
                    try {
                        if (indexType_ == int.class) {
                            return root.index_.executeInteger((VirtualFrame) frameValue);
                        } else if (indexType_ == null) {
                            // The first run goes back to the interpreter and invalidates compiled
                            // code, because the cached type written below is compilation-final and
                            // compiled code must not keep reading it as null.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.index_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.indexType_ = _type;
                            }
                        } else {
                            return root.index_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A non-int result from executeInteger widens the cache to Object for
                        // good, and the actual value is passed on instead of being lost.
                        root.indexType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(StringNodes.InsertNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InsertNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object stringValue, Object indexValue, Object otherStringValue) {
                    return uninitialized(frameValue, stringValue, indexValue, otherStringValue);
                }

                static BaseNode_ create(InsertNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringNodes.InsertNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InsertNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object stringValue, Object indexValue, Object otherStringValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, stringValue, indexValue, otherStringValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object stringValue, Object indexValue, Object otherStringValue) {
                    return getNext().execute_(frameValue, stringValue, indexValue, otherStringValue);
                }

                static BaseNode_ create(InsertNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "insert(VirtualFrame, DynamicObject, int, DynamicObject)", value = StringNodes.InsertNode.class)
            private static final class InsertNode_ extends BaseNode_ {

                private final Class<?> indexImplicitType;

                InsertNode_(InsertNodeGen root, Object indexValue) {
                    super(root, 1);
                    // The implicit source class of the index value seen at specialization time is
                    // fixed here, and every later index is checked against that same class. An
                    // index of a different implicit class fails this node and moves on down the
                    // chain.
                    this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.indexImplicitType == ((InsertNode_) other).indexImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject stringValue_;
                    // Children are run left to right: string, then index, then other string. If
                    // any child gives an unexpected type, the children still to come are run once
                    // with the generic execute, and everything goes to the next node. This keeps
                    // each child running exactly once per call, in its original order.
                    try {
                        stringValue_ = root.string_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object indexValue = executeIndex_(frameValue);
                        Object otherStringValue = root.otherString_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), indexValue, otherStringValue);
                    }
                    int indexValue_;
                    try {
                        // When the specialization was built from an int, executeInteger skips
                        // boxing. Other implicit sources go through the cached generic path and
                        // are converted to int here.
                        if (this.indexImplicitType == int.class) {
                            indexValue_ = root.index_.executeInteger(frameValue);
                        } else {
                            Object indexValue__ = executeIndex_(frameValue);
                            indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, this.indexImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object otherStringValue = root.otherString_.execute(frameValue);
                        return getNext().execute_(frameValue, stringValue_, ex.getResult(), otherStringValue);
                    }
                    DynamicObject otherStringValue_;
                    try {
                        otherStringValue_ = root.otherString_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, stringValue_, indexValue_, ex.getResult());
                    }
                    // The other string still has to pass the Ruby string check after it comes back
                    // as a DynamicObject. If it fails, control falls through to the next node,
                    // which may rewrite the chain.
                    if (RubyGuards.isRubyString(otherStringValue_)) {
                        return root.insert(frameValue, stringValue_, indexValue_, otherStringValue_);
                    }
                    return getNext().execute_(frameValue, stringValue_, indexValue_, otherStringValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object stringValue, Object indexValue, Object otherStringValue) {
                    if (stringValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue, this.indexImplicitType)) {
                        if (otherStringValue instanceof DynamicObject) {
                            DynamicObject stringValue_ = (DynamicObject) stringValue;
                            int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, this.indexImplicitType);
                            DynamicObject otherStringValue_ = (DynamicObject) otherStringValue;
                            if (RubyGuards.isRubyString(otherStringValue_)) {
                                return root.insert(frameValue, stringValue_, indexValue_, otherStringValue_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, stringValue, indexValue, otherStringValue);
                }

                static BaseNode_ create(InsertNodeGen root, Object indexValue) {
                    return new InsertNode_(root, indexValue);
                }
            }
        }

        private InsertNodeFactory() {
            super(StringNodes.InsertNode.class, new Class[] { RubyNode.class, RubyNode.class, RubyNode.class },
                    new Class[][] { { RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class } });
        }

        @Override
        public StringNodes.InsertNode createNode(Object... arguments) {
            // Five entries are expected: context, source section, then the string, index and
            // other-string child nodes, with null allowed in any slot.
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode)
                    && (arguments[3] == null || arguments[3] instanceof RubyNode)
                    && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<org.jruby.truffle.nodes.core.StringNodes.InsertNode> getInstance() {
            if (insertNodeFactoryInstance == null) {
                insertNodeFactoryInstance = new InsertNodeFactory();
            }
            return insertNodeFactoryInstance;
        }

        public static StringNodes.InsertNode create(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode index, RubyNode otherString) {
            return new InsertNodeGen(context, sourceSection, string, index, otherString);
        }
    }

    @GeneratedBy(StringNodes.SetNumBytesNode.class)
    public static final class SetNumBytesNodeFactory extends NodeFactoryBase<StringNodes.SetNumBytesNode> {

        private static SetNumBytesNodeFactory setNumBytesNodeFactoryInstance;

        private SetNumBytesNodeFactory() {
            super(StringNodes.SetNumBytesNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class }});
        }

        @Override
        public StringNodes.SetNumBytesNode createNode(Object... arguments) {
            // Every argument may be null, and only three arguments in the order context, source
            // section, child array are accepted. Any other shape is rejected with
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The singleton is created lazily without synchronization. Threads racing here may each
         * build a factory, and since the factories hold no state, any one of them works.
         */
        public static NodeFactory<StringNodes.SetNumBytesNode> getInstance() {
            if (setNumBytesNodeFactoryInstance == null) {
                setNumBytesNodeFactoryInstance = new SetNumBytesNodeFactory();
            }
            return setNumBytesNodeFactoryInstance;
        }

        public static StringNodes.SetNumBytesNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SetNumBytesNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.SetNumBytesNode.class)
        public static final class SetNumBytesNodeGen extends StringNodes.SetNumBytesNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            private SetNumBytesNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing or short argument arrays leave the child null instead of throwing. The
                // node then fails only when it is run.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                specialization_ = UninitializedNode_.create(this);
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A deep copy duplicates the specialization chain, but each copied node still
                // points at the old root. This call points them at the copied root instead.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.SetNumBytesNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SetNumBytesNodeGen root;

                BaseNode_(SetNumBytesNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (SetNumBytesNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // These are the children in the order they are evaluated. It must match the
                    // argument order used by acceptAndExecute and createNext.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject) execute(frameValue);
                }

                /**
                 * Chooses which specialization to install for the values actually seen. A
                 * DynamicObject paired with anything accepted as an implicit integer selects the
                 * setNumBytes case. Returning null means no specialization matches, and that case
                 * is left to the shared specialization machinery.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return SetNumBytesNode_.create(root, arguments1Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Caches which type the second child last produced, so later runs can ask for a
                 * primitive int and skip boxing. A null type means nothing has been seen yet,
                 * int.class means every value so far was an Integer, and Object.class means a
                 * value of another type was seen and the generic path is used from then on.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first run rewrites the cached type, which compiled code treats
                            // as a constant, so control must leave compiled code and the compiled
                            // form must be thrown away before the write.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(StringNodes.SetNumBytesNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SetNumBytesNodeGen root) {
                    // Integer.MAX_VALUE places this node last in the chain, so any specialization
                    // added later is placed ahead of it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SetNumBytesNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringNodes.SetNumBytesNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SetNumBytesNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain. It forwards
                    // every call to the specializations that come after it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // When a new specialization is merged in, the chain is kept under this
                    // polymorphic head rather than being replaced.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SetNumBytesNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "setNumBytes(DynamicObject, int)", value = StringNodes.SetNumBytesNode.class)
            private static final class SetNumBytesNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                SetNumBytesNode_(SetNumBytesNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Records which concrete class the implicit integer arrived as, so later runs
                    // can check for and convert that one class only. Two instances of this node
                    // that saw different source classes are separate specializations, which is why
                    // isSame compares this field as well.
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((SetNumBytesNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first child did not produce a DynamicObject. The second child is
                        // still evaluated here, so both children run exactly once in order, and
                        // then the values are handed to the next node in the chain.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the implicit type is int itself, the child is asked directly for a
                        // primitive int. Any other source class is fetched generically and
                        // converted, and a value of the wrong class raises
                        // UnexpectedResultException.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first value was already computed, so it is passed on as is rather
                        // than evaluating the first child a second time.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.setNumBytes(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This is the slow path taken with values that were already evaluated. If the
                    // guard fails, the values go down the chain, which ends at the uninitialized
                    // node, and that node can install a further specialization.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return root.setNumBytes(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SetNumBytesNodeGen root, Object arguments1Value) {
                    return new SetNumBytesNode_(root, arguments1Value);
                }

            }

        }
    }

    @GeneratedBy(StringNodes.OrdNode.class)
    public static final class OrdNodeFactory extends NodeFactoryBase<StringNodes.OrdNode> {

        private static OrdNodeFactory ordNodeFactoryInstance;

        private OrdNodeFactory() {
            super(StringNodes.OrdNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class }});
        }

        @Override
        public StringNodes.OrdNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.OrdNode> getInstance() {
            if (ordNodeFactoryInstance == null) {
                ordNodeFactoryInstance = new OrdNodeFactory();
            }
            return ordNodeFactoryInstance;
        }

        public static StringNodes.OrdNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new OrdNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.OrdNode.class)
        public static final class OrdNodeGen extends StringNodes.OrdNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private OrdNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // This node never rewrites itself, so its cost is fixed at MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // This node has only one specialization, so a first child that is not a
                    // DynamicObject cannot be handled at all and is reported as an unsupported
                    // specialization.
                    throw unsupported(ex.getResult());
                }
                return ord(arguments0Value_);
            }

            /**
             * The flag is set at most once. Only the first failure invalidates compiled code, and
             * later failures just build the exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_}, new Object[]{arguments0Value});
            }

        }
    }

    @GeneratedBy(StringNodes.ReplaceNode.class)
    public static final class ReplaceNodeFactory extends NodeFactoryBase<StringNodes.ReplaceNode> {

        private static ReplaceNodeFactory replaceNodeFactoryInstance;

        private ReplaceNodeFactory() {
            super(StringNodes.ReplaceNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class }});
        }

        @Override
        public StringNodes.ReplaceNode createNode(Object... arguments) {
            // This factory takes the two children as separate arguments, four in all, rather than
            // as an array.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.ReplaceNode> getInstance() {
            if (replaceNodeFactoryInstance == null) {
                replaceNodeFactoryInstance = new ReplaceNodeFactory();
            }
            return replaceNodeFactoryInstance;
        }

        public static StringNodes.ReplaceNode create(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode other) {
            return new ReplaceNodeGen(context, sourceSection, string, other);
        }

        @GeneratedBy(StringNodes.ReplaceNode.class)
        public static final class ReplaceNodeGen extends StringNodes.ReplaceNode {

            @Child private RubyNode string_;
            @Child private RubyNode other_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ReplaceNodeGen(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode other) {
                super(context, sourceSection);
                this.string_ = string;
                // The second child is wrapped by coerceOtherToString when the node is built, so
                // its result is expected to be a string DynamicObject.
                this.other_ = coerceOtherToString(other);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject stringValue_;
                try {
                    stringValue_ = string_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated, so the exception can report both values
                    // and both children run in order.
                    Object otherValue = other_.execute(frameValue);
                    throw unsupported(ex.getResult(), otherValue);
                }
                DynamicObject otherValue_;
                try {
                    otherValue_ = other_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(stringValue_, ex.getResult());
                }
                // Even after coercion, replace runs only when the second value is a Ruby string.
                // Any other DynamicObject is reported as unsupported.
                if (RubyGuards.isRubyString(otherValue_)) {
                    return replace(stringValue_, otherValue_);
                }
                throw unsupported(stringValue_, otherValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * As in the ord node, compiled code is invalidated only on the first unsupported
             * input. The exception carries both children and both values.
             */
            private UnsupportedSpecializationException unsupported(Object stringValue, Object otherValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{string_, other_}, new Object[]{stringValue, otherValue});
            }

        }
    }

    @GeneratedBy(StringNodes.RstripBangNode.class)
    public static final class RstripBangNodeFactory extends NodeFactoryBase<StringNodes.RstripBangNode> {

        private RstripBangNodeFactory() {
            super(StringNodes.RstripBangNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.RstripBangNode createNode(Object... arguments) {
            // Accepts exactly three arguments. Null is allowed for each argument, and each
            // non-null argument must match the constructor parameter types. Anything else throws
            // an IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((org.jruby.truffle.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created lazily without synchronization. Under concurrent first calls,
         * more than one factory may be built, and any of them may be returned.
         */
        public static NodeFactory<StringNodes.RstripBangNode> getInstance() {
            if (rstripBangNodeFactoryInstance == null) {
                rstripBangNodeFactoryInstance = new RstripBangNodeFactory();
            }
            return rstripBangNodeFactoryInstance;
        }

        public static StringNodes.RstripBangNode create(org.jruby.truffle.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
            return new RstripBangNodeGen(context, sourceSection, arguments);
        }

        private static RstripBangNodeFactory rstripBangNodeFactoryInstance;

        @GeneratedBy(StringNodes.RstripBangNode.class)
        public static final class RstripBangNodeGen extends StringNodes.RstripBangNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @Node.Child private BaseNode_ specialization_;

            private RstripBangNodeGen(org.jruby.truffle.RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element of arguments is used. A null or empty array leaves the
                // child null, and execute would then fail with a NullPointerException when it
                // reads the child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every node starts uninitialized. The first execute installs a real
                // specialization based on the first value it sees.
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
                // After a deep copy, the specialization nodes still point at the old root.
                // updateRoot resets root through setRoot so that the copy reads its own child.
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.RstripBangNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Marked compilation-final so compiled code can treat the root as a constant. It
                 * changes only through setRoot, which runs during copying.
                 */
                @CompilerDirectives.CompilationFinal protected RstripBangNodeGen root;

                BaseNode_(RstripBangNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (RstripBangNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Lists the children that the specialization machinery evaluates. This must
                    // stay in step with the arguments0_ field.
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Evaluates the single child, then dispatches on its value. The child is evaluated
                 * exactly once per call, even when the value passes through several chain nodes.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                /**
                 * Still runs the full operation, because these string methods modify the receiver.
                 * Only the result is dropped.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks the specialization for a value not yet handled. The order of the checks
                 * matches the DSL order, not the index order: the non-single-byte case is tested
                 * first, so a string that fails isSingleByteOptimizable goes to rstripBang, and
                 * one that passes goes to rstripBangSingleByte. Returning null means no
                 * specialization accepts the value, such as a non-DynamicObject argument.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The two guards are exact complements for any DynamicObject, so exactly
                        // one of the two branches matches a string value. This holds only while
                        // isSingleByteOptimizable is a pure function of the string at the time it
                        // is checked.
                        if (!(StringGuards.isSingleByteOptimizable(arguments0Value_))) {
                            return RstripBangNode_.create(root);
                        }
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return RstripBangSingleByteNode_.create(root);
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

            }

            @GeneratedBy(StringNodes.RstripBangNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(RstripBangNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain, so it is
                    // reached only after every installed specialization has rejected the value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(RstripBangNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringNodes.RstripBangNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(RstripBangNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(RstripBangNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(value = StringNodes.RstripBangNode.class, methodName = "rstripBangSingleByte(DynamicObject)")
            private static final class RstripBangSingleByteNode_ extends BaseNode_ {

                RstripBangSingleByteNode_(RstripBangNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The guard is checked again on every call, because a string seen once as
                    // single-byte optimizable may fail the check later. A value that fails is
                    // passed to the next node in the chain, which may end in the uninitialized
                    // node and respecialize.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.rstripBangSingleByte(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(RstripBangNodeGen root) {
                    return new RstripBangSingleByteNode_(root);
                }

            }

            @GeneratedBy(value = StringNodes.RstripBangNode.class, methodName = "rstripBang(DynamicObject)")
            private static final class RstripBangNode_ extends BaseNode_ {

                RstripBangNode_(RstripBangNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!(StringGuards.isSingleByteOptimizable(arguments0Value_))) {
                            return root.rstripBang(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(RstripBangNodeGen root) {
                    return new RstripBangNode_(root);
                }

            }

        }
    }

    @GeneratedBy(StringNodes.SwapcaseBangNode.class)
    public static final class SwapcaseBangNodeFactory extends NodeFactoryBase<StringNodes.SwapcaseBangNode> {

        private SwapcaseBangNodeFactory() {
            super(StringNodes.SwapcaseBangNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.SwapcaseBangNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((org.jruby.truffle.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.SwapcaseBangNode> getInstance() {
            if (swapcaseBangNodeFactoryInstance == null) {
                swapcaseBangNodeFactoryInstance = new SwapcaseBangNodeFactory();
            }
            return swapcaseBangNodeFactoryInstance;
        }

        public static StringNodes.SwapcaseBangNode create(org.jruby.truffle.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
            return new SwapcaseBangNodeGen(context, sourceSection, arguments);
        }

        private static SwapcaseBangNodeFactory swapcaseBangNodeFactoryInstance;

        @GeneratedBy(StringNodes.SwapcaseBangNode.class)
        public static final class SwapcaseBangNodeGen extends StringNodes.SwapcaseBangNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @Node.Child private BaseNode_ specialization_;

            private SwapcaseBangNodeGen(org.jruby.truffle.RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first argument is kept. With a null or empty array the child is null,
                // and execute would fail at the first read.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.SwapcaseBangNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SwapcaseBangNodeGen root;

                BaseNode_(SwapcaseBangNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SwapcaseBangNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                /**
                 * Its return type is narrowed to DynamicObject, so the generic execute boxes
                 * nothing, and callers that need the typed result get it directly.
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * There is only one specialization, and it has no string guard. Any DynamicObject
                 * is accepted, and the single-byte choice is made inside swapcaseSingleByte
                 * through the profile. Because of this, no polymorphic node is generated for this
                 * factory.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        // A fresh binary profile is created for each specialization instance, so
                        // the branch statistics belong to this call site and are not shared with
                        // other nodes.
                        ConditionProfile singleByteOptimizableProfile1 = ConditionProfile.createBinaryProfile();
                        return SwapcaseSingleByteNode_.create(root, singleByteOptimizableProfile1);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(StringNodes.SwapcaseBangNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SwapcaseBangNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // The cast assumes that the specialization chosen after respecializing returns
                    // a DynamicObject. Any other result type makes this line throw
                    // ClassCastException.
                    return ((DynamicObject) (uninitialized(frameValue, arguments0Value)));
                }

                static BaseNode_ create(SwapcaseBangNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(value = StringNodes.SwapcaseBangNode.class, methodName = "swapcaseSingleByte(DynamicObject, ConditionProfile)")
            private static final class SwapcaseSingleByteNode_ extends BaseNode_ {

                private final ConditionProfile singleByteOptimizableProfile;

                SwapcaseSingleByteNode_(SwapcaseBangNodeGen root, ConditionProfile singleByteOptimizableProfile1) {
                    super(root, 1);
                    this.singleByteOptimizableProfile = singleByteOptimizableProfile1;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // A non-DynamicObject value falls through to getNext(). Since createNext
                        // returns null for such values, the uninitialized path handles them in
                        // whatever way the base class treats an unmatched value.
                        return root.swapcaseSingleByte(arguments0Value_, singleByteOptimizableProfile);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SwapcaseBangNodeGen root, ConditionProfile singleByteOptimizableProfile1) {
                    return new SwapcaseSingleByteNode_(root, singleByteOptimizableProfile1);
                }

            }

        }
    }

    @GeneratedBy(StringNodes.DumpNode.class)
    public static final class DumpNodeFactory extends NodeFactoryBase<StringNodes.DumpNode> {

        private DumpNodeFactory() {
            super(StringNodes.DumpNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.DumpNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((org.jruby.truffle.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.DumpNode> getInstance() {
            if (dumpNodeFactoryInstance == null) {
                dumpNodeFactoryInstance = new DumpNodeFactory();
            }
            return dumpNodeFactoryInstance;
        }

        public static StringNodes.DumpNode create(org.jruby.truffle.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
            return new DumpNodeGen(context, sourceSection, arguments);
        }

        private static DumpNodeFactory dumpNodeFactoryInstance;

        @GeneratedBy(StringNodes.DumpNode.class)
        public static final class DumpNodeGen extends StringNodes.DumpNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @Node.Child private BaseNode_ specialization_;

            private DumpNodeGen(org.jruby.truffle.RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first argument is kept. With a null or empty array the child is null,
                // and execute would fail at the first read.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.DumpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected DumpNodeGen root;

                BaseNode_(DumpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (DumpNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Same pattern as rstrip, this time keyed on isAsciiCompatible.
                 * Non-ASCII-compatible strings are checked first and go to dump. ASCII-compatible
                 * strings go to dumpAsciiCompatible.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!(StringGuards.isAsciiCompatible(arguments0Value_))) {
                            return DumpNode_.create(root);
                        }
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (StringGuards.isAsciiCompatible(arguments0Value_)) {
                            return DumpAsciiCompatibleNode_.create(root);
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

            }

            @GeneratedBy(StringNodes.DumpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DumpNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return ((DynamicObject) (uninitialized(frameValue, arguments0Value)));
                }

                static BaseNode_ create(DumpNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringNodes.DumpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DumpNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                /**
                 * Forwards to the head of the real chain. Ordering by index puts the
                 * ascii-compatible node ahead of the generic dump node.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(DumpNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(value = StringNodes.DumpNode.class, methodName = "dumpAsciiCompatible(DynamicObject)")
            private static final class DumpAsciiCompatibleNode_ extends BaseNode_ {

                DumpAsciiCompatibleNode_(DumpNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (StringGuards.isAsciiCompatible(arguments0Value_)) {
                            return root.dumpAsciiCompatible(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(DumpNodeGen root) {
                    return new DumpAsciiCompatibleNode_(root);
                }

            }

            @GeneratedBy(value = StringNodes.DumpNode.class, methodName = "dump(DynamicObject)")
            private static final class DumpNode_ extends BaseNode_ {

                DumpNode_(DumpNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // A string whose encoding is ASCII-compatible is sent to the next node. It
                        // reaches DumpAsciiCompatibleNode_ only if that node is earlier in the
                        // chain, which the polymorphic node sets up by index.
                        if (!(StringGuards.isAsciiCompatible(arguments0Value_))) {
                            return root.dump(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(DumpNodeGen root) {
                    return new DumpNode_(root);
                }

            }

        }
    }

    @GeneratedBy(StringNodes.SetByteNode.class)
    public static final class SetByteNodeFactory extends NodeFactoryBase<org.jruby.truffle.nodes.core.StringNodes.SetByteNode> {

        private static SetByteNodeFactory setByteNodeFactoryInstance;

        @GeneratedBy(StringNodes.SetByteNode.class)
        public static final class SetByteNodeGen extends org.jruby.truffle.nodes.core.StringNodes.SetByteNode implements SpecializedNode {

            @Child private RubyNode string_;
            @Child private RubyNode index_;
            @Child private RubyNode value_;
            @CompilationFinal private Class<?> indexType_;
            @CompilationFinal private Class<?> valueType_;

            @Child private BaseNode_ specialization_;

            private SetByteNodeGen(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode index, RubyNode value) {
                super(context, sourceSection);
                this.string_ = string;
                // The index and value children are wrapped at construction, so every
                // specialization reads the coerced nodes rather than the raw arguments.
                this.index_ = coerceIndexToInt(index);
                this.value_ = coerceValueToInt(value);
                specialization_ = UninitializedNode_.create(this);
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
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.SetByteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected SetByteNodeGen root;

                BaseNode_(SetByteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SetByteNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order string, index, value must match the parameter order of executeInt_
                    // and createNext.
                    return new Node[] {root.string_, root.index_, root.value_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object stringValue, Object indexValue, Object valueValue) {
                    return executeInt_((VirtualFrame) frameValue, stringValue, indexValue, valueValue);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object stringValue, Object indexValue, Object valueValue);

                public Object execute(VirtualFrame frameValue) {
                    Object stringValue_ = root.string_.execute(frameValue);
                    Object indexValue_ = executeIndex_(frameValue);
                    Object valueValue_ = executeValue_(frameValue);
                    return executeInt_(frameValue, stringValue_, indexValue_, valueValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The unboxing cast throws ClassCastException if the chain produced a
                    // non-Integer.
                    return (Integer) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object stringValue, Object indexValue, Object valueValue) {
                    // This is the only specialization. It is chosen when the receiver is a
                    // DynamicObject and both arguments convert implicitly to int. Any other
                    // combination returns null, and that falls through to the uninitialized
                    // handling.
                    if (stringValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue) && RubyTypesGen.isImplicitInteger(valueValue)) {
                        return SetByteNode_.create(root, indexValue, valueValue);
                    }

                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeIndex_(Frame frameValue) {
                    Class<?> indexType_ = root.indexType_;
                    try {
                        // Once the index child has returned an Integer, later calls ask it for an
                        // int directly. If it then yields something else, the
                        // UnexpectedResultException handler below widens the cached type to Object
                        // and passes the boxed result through.
                        if (indexType_ == int.class) {
                            return root.index_.executeInteger((VirtualFrame) frameValue);
                        } else if (indexType_ == null) {
                            // This is the first execution, so the cached type is still unknown.
                            // Probing it here rewrites compilation-final state, so compiled code
                            // must be invalidated first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.index_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Written in a finally block so the type is recorded even if the
                                // child throws. A throwing child leaves it as Object, so the next
                                // call takes the generic execute path.
                                root.indexType_ = _type;
                            }
                        } else {
                            return root.index_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Widening is permanent: indexType_ never returns to int.class, so the
                        // child is never asked for an unboxed int again.
                        root.indexType_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeValue_(Frame frameValue) {
                    Class<?> valueType_ = root.valueType_;
                    try {
                        // Mirrors executeIndex_ for the value child. The two children keep
                        // separate cached types, so one can stay int while the other widens to
                        // Object.
                        if (valueType_ == int.class) {
                            return root.value_.executeInteger((VirtualFrame) frameValue);
                        } else if (valueType_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.value_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Recorded in a finally block, like the index type. A child that
                                // throws leaves the cached type as Object.
                                root.valueType_ = _type;
                            }
                        } else {
                            return root.value_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Widening to Object is one-way for the value child as well.
                        root.valueType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(value = StringNodes.SetByteNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SetByteNodeGen root) {
                    // Integer.MAX_VALUE gives this node the last position in the chain, so every
                    // real specialization is tried before it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object stringValue, Object indexValue, Object valueValue) {
                    // Delegates to the runtime, which rewrites the chain for these argument values
                    // and then runs it. The cast assumes the result is an Integer.
                    return (int) uninitialized(frameValue, stringValue, indexValue, valueValue);
                }

                static BaseNode_ create(SetByteNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(value = StringNodes.SetByteNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SetByteNodeGen root) {
                    // Index 0 places the polymorphic head before every specialization, which use
                    // higher indices.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object stringValue, Object indexValue, Object valueValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, stringValue, indexValue, valueValue));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object stringValue_ = root.string_.execute(frameValue);
                    Object indexValue_ = executeIndex_(frameValue);
                    Object valueValue_ = executeValue_(frameValue);
                    // The children are run once here and their values are handed down the chain.
                    // Executing them again at each link would repeat their side effects.
                    return getNext().executeInt_(frameValue, stringValue_, indexValue_, valueValue_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object stringValue, Object indexValue, Object valueValue) {
                    return getNext().executeInt_(frameValue, stringValue, indexValue, valueValue);
                }

                static BaseNode_ create(SetByteNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "setByte(DynamicObject, int, int)", value = StringNodes.SetByteNode.class)
            private static final class SetByteNode_ extends BaseNode_ {

                private final Class<?> indexImplicitType;
                private final Class<?> valueImplicitType;

                SetByteNode_(SetByteNodeGen root, Object indexValue, Object valueValue) {
                    super(root, 1);
                    // The implicit-int source class of the first operands is fixed per instance.
                    // Operands that arrive later with a different source class fail the checks
                    // below and go to the next node.
                    this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
                    this.valueImplicitType = RubyTypesGen.getImplicitIntegerClass(valueValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two instances count as the same only if both cached source classes match.
                    // This keeps separate nodes for, say, an int index and a widened index.
                    return super.isSame(other) && indexImplicitType == ((SetByteNode_) other).indexImplicitType && valueImplicitType == ((SetByteNode_) other).valueImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject stringValue_;
                    try {
                        // The children run in order: string, then index, then value. When one
                        // fails, the siblings still pending are executed before the fallback, so
                        // each child runs exactly once per call.
                        stringValue_ = root.string_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object indexValue = executeIndex_(frameValue);
                        Object valueValue = executeValue_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), indexValue, valueValue);
                    }
                    int indexValue_;
                    try {
                        // When the cached class is int, the index child can be asked for a
                        // primitive. Otherwise the boxed value is fetched and converted through
                        // the cached class.
                        if (indexImplicitType == int.class) {
                            indexValue_ = root.index_.executeInteger(frameValue);
                        } else {
                            Object indexValue__ = executeIndex_(frameValue);
                            indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object valueValue = executeValue_(frameValue);
                        return getNext().executeInt_(frameValue, stringValue_, ex.getResult(), valueValue);
                    }
                    int valueValue_;
                    try {
                        if (valueImplicitType == int.class) {
                            valueValue_ = root.value_.executeInteger(frameValue);
                        } else {
                            Object valueValue__ = executeValue_(frameValue);
                            valueValue_ = RubyTypesGen.expectImplicitInteger(valueValue__, valueImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The index has already been converted to int at this point. It is passed
                        // on autoboxed alongside the unexpected value.
                        return getNext().executeInt_(frameValue, stringValue_, indexValue_, ex.getResult());
                    }
                    return root.setByte(stringValue_, indexValue_, valueValue_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object stringValue, Object indexValue, Object valueValue) {
                    // This is the generic-argument entry used by the polymorphic head and by
                    // earlier links. It rechecks each argument against this node's own cached
                    // classes before converting.
                    if (stringValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType) && RubyTypesGen.isImplicitInteger(valueValue, valueImplicitType)) {
                        DynamicObject stringValue_ = (DynamicObject) stringValue;
                        int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                        int valueValue_ = RubyTypesGen.asImplicitInteger(valueValue, valueImplicitType);
                        return root.setByte(stringValue_, indexValue_, valueValue_);
                    }

                    // The arguments do not match this specialization, so they are handed to the
                    // next link unchanged.
                    return getNext().executeInt_(frameValue, stringValue, indexValue, valueValue);
                }

                static BaseNode_ create(SetByteNodeGen root, Object indexValue, Object valueValue) {
                    return new SetByteNode_(root, indexValue, valueValue);
                }
            }
        }

        private SetByteNodeFactory() {
            super(org.jruby.truffle.nodes.core.StringNodes.SetByteNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public org.jruby.truffle.nodes.core.StringNodes.SetByteNode createNode(Object... arguments) {
            // Arguments must be exactly five: context, source section and three child nodes. Null
            // is accepted in every position, and anything else is rejected.
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return SetByteNodeFactory.create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<org.jruby.truffle.nodes.core.StringNodes.SetByteNode> getInstance() {
            // The lazy singleton is not synchronized. A race can build more than one factory, and
            // the last write wins.
            if (setByteNodeFactoryInstance == null) {
                setByteNodeFactoryInstance = new SetByteNodeFactory();
            }

            return setByteNodeFactoryInstance;
        }

        public static org.jruby.truffle.nodes.core.StringNodes.SetByteNode create(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode index, RubyNode value) {
            return new SetByteNodeFactory.SetByteNodeGen(context, sourceSection, string, index, value);
        }
    }

    @GeneratedBy(StringNodes.SizeNode.class)
    public static final class SizeNodeFactory extends NodeFactoryBase<org.jruby.truffle.nodes.core.StringNodes.SizeNode> {

        private static SizeNodeFactory sizeNodeFactoryInstance;

        private SizeNodeFactory() {
            super(org.jruby.truffle.nodes.core.StringNodes.SizeNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public org.jruby.truffle.nodes.core.StringNodes.SizeNode createNode(Object... arguments) {
            // Every element may be null, so null context, section or children are accepted here
            // and passed through.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((org.jruby.truffle.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.language.RubyNode[]) arguments[2]);
            } else {
                // Any other count or type of arguments is rejected instead of being cast.
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.SizeNode> getInstance() {
            // Lazy creation is not synchronized; concurrent first calls can each build an
            // instance, and one of them ends up stored.
            if (sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        public static StringNodes.SizeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SizeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.SizeNode.class)
        public static final class SizeNodeGen extends StringNodes.SizeNode implements SpecializedNode {

            private SizeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty arguments array leaves the child null; execute would then fail
                // on root.arguments0_.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public int executeInteger(VirtualFrame frameValue, DynamicObject arguments0Value) {
                return specialization_.executeInt1(frameValue, arguments0Value);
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
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt0(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy, the specialization chain is updated to point at the copied
                // root instead of the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private BaseNode_ specialization_;

            @GeneratedBy(StringNodes.SizeNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                /**
                 * The root is treated as a constant by the compiler; setRoot is how it gets
                 * reassigned after a copy.
                 */
                @CompilerDirectives.CompilationFinal
                protected SizeNodeGen root;

                BaseNode_(SizeNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SizeNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Lists the children in argument order; the specialization framework relies on
                    // this order when it rebuilds nodes.
                    Node[] nodes = new Node[1];
                    nodes[0] = root.arguments0_;
                    return nodes;
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value) {
                    return executeInt_(frameValue, arguments0Value);
                }

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt0(VirtualFrame frameValue) {
                    // The returned Object is cast to int, which holds only if the specialization
                    // that runs returns an int.
                    return (int) execute(frameValue);
                }

                /**
                 * Builds the specialization for the first value seen: a DynamicObject that passes
                 * isSingleByteOptimizable gets the single-byte variant, any other DynamicObject
                 * gets the general size variant, and a non-DynamicObject yields null, which leaves
                 * no specialization able to handle the value.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) ((DynamicObject) arguments0Value);
                        // The single-byte and general variants use opposite guards on the same
                        // predicate, so every DynamicObject matches exactly one of them.
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return SizeSingleByteNode_.create(root);
                        }
                        return SizeNode_.create(root);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(StringNodes.SizeNode.class)
            final private static class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SizeNodeGen root) {
                    // Integer.MAX_VALUE as the depth keeps the uninitialized node after every
                    // specialization in the chain, so it only runs when no earlier node accepts
                    // the value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // The cast to int relies on every specialization of this node returning an
                    // int; uninitialized() itself returns Object.
                    return (int) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringNodes.SizeNode.class)
            final private static class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SizeNodeGen root) {
                    // Depth 0 places the polymorphic node at the head of the chain, ahead of the
                    // specializations it delegates to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merges the new specialization into the chain behind this node rather than
                    // replacing the head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    // Evaluates the child once here and hands the value down, so the child is not
                    // executed again by the nodes further along the chain.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value) {
                    return getNext().executeInt1(frameValue, arguments0Value);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "sizeSingleByte(DynamicObject)", value = StringNodes.SizeNode.class)
            final private static class SizeSingleByteNode_ extends BaseNode_ {

                SizeSingleByteNode_(SizeNodeGen root) {
                    // Depth 1 ranks the single-byte case ahead of the general case (depth 2) when
                    // both are in the chain.
                    super(root, 1);
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Asks the child for a DynamicObject directly; any other value comes back
                        // in UnexpectedResultException and is passed on as a plain Object.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The value from the exception is already evaluated, so it goes to
                        // executeInt_ and the child is not run again.
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // A string that stops being single-byte optimizable falls through to the next
                    // node rather than being measured here.
                    if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                        return root.sizeSingleByte(arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value) {
                    if (StringGuards.isSingleByteOptimizable(arguments0Value)) {
                        return root.sizeSingleByte(arguments0Value);
                    }
                    return getNext().executeInt1(frameValue, arguments0Value);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) ((DynamicObject) arguments0Value);
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.sizeSingleByte(arguments0Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new SizeSingleByteNode_(root);
                }
            }

            @GeneratedBy(methodName = "size(DynamicObject)", value = StringNodes.SizeNode.class)
            final private static class SizeNode_ extends BaseNode_ {

                SizeNode_(SizeNodeGen root) {
                    // Depth 2 places the general size case after the single-byte case.
                    super(root, 2);
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // Takes only strings that are not single-byte optimizable; the rest go on to
                    // the next node, which may be the uninitialized one.
                    if (!StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                        return root.size(arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value) {
                    if (!StringGuards.isSingleByteOptimizable(arguments0Value)) {
                        return root.size(arguments0Value);
                    }
                    return getNext().executeInt1(frameValue, arguments0Value);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) ((DynamicObject) arguments0Value);
                        if (!StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.size(arguments0Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new SizeNode_(root);
                }
            }
        }
    }

    @GeneratedBy(StringNodes.SqueezeBangNode.class)
    public static final class SqueezeBangNodeFactory extends NodeFactoryBase<org.jruby.truffle.nodes.core.StringNodes.SqueezeBangNode> {

        private static SqueezeBangNodeFactory squeezeBangNodeFactoryInstance;

        private SqueezeBangNodeFactory() {
            // Two RubyNode child types are declared, matching the two children read from the
            // arguments array.
            super(org.jruby.truffle.nodes.core.StringNodes.SqueezeBangNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public org.jruby.truffle.nodes.core.StringNodes.SqueezeBangNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((org.jruby.truffle.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.language.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.SqueezeBangNode> getInstance() {
            // Same unsynchronized lazy singleton as in SizeNodeFactory.
            if (squeezeBangNodeFactoryInstance == null) {
                squeezeBangNodeFactoryInstance = new SqueezeBangNodeFactory();
            }
            return squeezeBangNodeFactoryInstance;
        }

        public static StringNodes.SqueezeBangNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SqueezeBangNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.SqueezeBangNode.class)
        public static final class SqueezeBangNodeGen extends StringNodes.SqueezeBangNode implements SpecializedNode {

            private SqueezeBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Each child is taken only if the array is long enough, so an array shorter than
                // two leaves the missing children null.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private BaseNode_ specialization_;

            @GeneratedBy(StringNodes.SqueezeBangNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal
                protected SqueezeBangNodeGen root;

                BaseNode_(SqueezeBangNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SqueezeBangNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Child order must match the argument order used by execute_ and
                    // acceptAndExecute.
                    Node[] nodes = new Node[2];
                    nodes[0] = root.arguments0_;
                    nodes[1] = root.arguments1_;
                    return nodes;
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The first argument must be a DynamicObject and the second an Object[]; any
                    // other pair yields null, so no specialization is created.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof Object[])) {
                        Object[] arguments1Value_ = (Object[]) ((Object[]) arguments1Value);
                        // zeroArgs decides between the two variants, and each variant re-checks it
                        // on every call with the guard the other one negates.
                        if (org.jruby.truffle.nodes.core.StringNodes.SqueezeBangNode.zeroArgs(arguments1Value_)) {
                            // Each specialization gets its own binary profile, so single-byte
                            // counts from one case do not mix with the other.
                            ConditionProfile singleByteOptimizableProfile1 = ConditionProfile.createBinaryProfile();
                            return SqueezeBangZeroArgsNode_.create(root, singleByteOptimizableProfile1);
                        }
                        ConditionProfile singleByteOptimizableProfile2 = ConditionProfile.createBinaryProfile();
                        return SqueezeBangNode_.create(root, singleByteOptimizableProfile2);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(StringNodes.SqueezeBangNode.class)
            final private static class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SqueezeBangNodeGen root) {
                    // The maximal depth keeps this node last, so it is reached only after every
                    // specialization rejects the arguments.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SqueezeBangNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringNodes.SqueezeBangNode.class)
            final private static class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SqueezeBangNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Forwards unchanged; the arguments were already evaluated by
                    // BaseNode_.execute, which runs arguments0_ before arguments1_.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SqueezeBangNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "squeezeBangZeroArgs(DynamicObject, Object[], ConditionProfile)", value = StringNodes.SqueezeBangNode.class)
            final private static class SqueezeBangZeroArgsNode_ extends BaseNode_ {

                /**
                 * The profile is created once with this node and kept for its lifetime, so what it
                 * records persists across calls.
                 */
                private final ConditionProfile singleByteOptimizableProfile;

                SqueezeBangZeroArgsNode_(SqueezeBangNodeGen root, ConditionProfile singleByteOptimizableProfile) {
                    super(root, 1);
                    this.singleByteOptimizableProfile = singleByteOptimizableProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof Object[])) {
                        DynamicObject arguments0Value_ = (DynamicObject) ((DynamicObject) arguments0Value);
                        Object[] arguments1Value_ = (Object[]) ((Object[]) arguments1Value);
                        // This case handles only an empty-argument list as judged by zeroArgs;
                        // otherwise the call moves on to the next node.
                        if (org.jruby.truffle.nodes.core.StringNodes.SqueezeBangNode.zeroArgs(arguments1Value_)) {
                            return root.squeezeBangZeroArgs(arguments0Value_, arguments1Value_, singleByteOptimizableProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SqueezeBangNodeGen root, ConditionProfile singleByteOptimizableProfile) {
                    return new SqueezeBangZeroArgsNode_(root, singleByteOptimizableProfile);
                }
            }

            @GeneratedBy(methodName = "squeezeBang(VirtualFrame, DynamicObject, Object[], ConditionProfile)", value = StringNodes.SqueezeBangNode.class)
            final private static class SqueezeBangNode_ extends BaseNode_ {

                private final ConditionProfile singleByteOptimizableProfile;

                SqueezeBangNode_(SqueezeBangNodeGen root, ConditionProfile singleByteOptimizableProfile) {
                    super(root, 2);
                    this.singleByteOptimizableProfile = singleByteOptimizableProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof Object[])) {
                        DynamicObject arguments0Value_ = (DynamicObject) ((DynamicObject) arguments0Value);
                        Object[] arguments1Value_ = (Object[]) ((Object[]) arguments1Value);
                        // The negated guard makes this case handle exactly the argument lists that
                        // the zero-argument case refuses.
                        if (!org.jruby.truffle.nodes.core.StringNodes.SqueezeBangNode.zeroArgs(arguments1Value_)) {
                            // Unlike the zero-argument case, this one receives the frame, so
                            // squeezeBang can use it.
                            return root.squeezeBang(frameValue, arguments0Value_, arguments1Value_, singleByteOptimizableProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SqueezeBangNodeGen root, ConditionProfile singleByteOptimizableProfile) {
                    return new SqueezeBangNode_(root, singleByteOptimizableProfile);
                }
            }
        }
    }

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

    @GeneratedBy(StringNodes.ToFNode.class)
    public static final class ToFNodeFactory extends NodeFactoryBase<StringNodes.ToFNode> {

        private static ToFNodeFactory toFNodeFactoryInstance;

        private ToFNodeFactory() {
            // Declares one child of type RubyNode and one constructor signature (context, source
            // section, argument nodes), matching what createNode checks.
            super(StringNodes.ToFNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.ToFNode createNode(Object... arguments) {
            // Accepts exactly three arguments of the types listed in the constructor signature.
            // Null is allowed in each position, while a wrong count or type is rejected below.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((com.oracle.truffle.api.source.SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.ToFNode> getInstance() {
            // Lazy creation without synchronization. Concurrent first calls may each build a
            // factory, and whichever instance is stored last is returned afterwards; the factory
            // holds no per-node state.
            if (toFNodeFactoryInstance == null) {
                toFNodeFactoryInstance = new ToFNodeFactory();
            }
            return toFNodeFactoryInstance;
        }

        public static StringNodes.ToFNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringNodesFactory.ToFNodeFactory.ToFNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.ToFNode.class)
        public static final class ToFNodeGen extends StringNodes.ToFNode {

            /**
             * Compilation-final flag recording that an unsupported value has already deoptimized
             * this node once.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;

            private ToFNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first argument node is used. A null or empty array leaves arguments0_
                // null, and executing the node would then throw a NullPointerException.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                // This node has a single fixed specialization with no rewriting, so it always
                // reports MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.executeDouble(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates for side effects only. The double result is computed and discarded, so
                // the child still runs and unsupported values still throw.
                this.executeDouble(frameValue);
            }

            @Override
            public double executeDouble(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A child that does not produce a DynamicObject is not converted. The value is
                    // reported with the child in an UnsupportedSpecializationException.
                    throw unsupported(ex.getResult());
                }
                return this.toF(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // Invalidation happens only the first time an unsupported value is seen. After
                    // that the flag is compile-time false-free, so compiled code need not
                    // deoptimize again on the same path.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    @GeneratedBy(StringNodes.ToSNode.class)
    public static final class ToSNodeFactory extends NodeFactoryBase<StringNodes.ToSNode> {

        private static ToSNodeFactory toSNodeFactoryInstance;

        private ToSNodeFactory() {
            super(StringNodes.ToSNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.ToSNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((com.oracle.truffle.api.source.SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.ToSNode> getInstance() {
            if (toSNodeFactoryInstance == null) {
                toSNodeFactoryInstance = new ToSNodeFactory();
            }
            return toSNodeFactoryInstance;
        }

        public static StringNodes.ToSNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringNodesFactory.ToSNodeFactory.ToSNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.ToSNode.class)
        public static final class ToSNodeGen extends StringNodes.ToSNode implements SpecializedNode {

            @Node.Child private BaseNode_ specialization_;
            @Node.Child private RubyNode arguments0_;

            private ToSNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every instance starts uninitialized and rewrites its chain on the first
                // execution. getCost then reports the cost of whichever chain is current.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A deep copy still has specialization nodes whose root field points at the
                // original node. updateRoot repoints them at the copy so that arguments0_ is read
                // from the copy's own child.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.ToSNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final: root changes only through setRoot during copying, so compiled
                 * code can treat it as a constant.
                 */
                @CompilerDirectives.CompilationFinal protected StringNodesFactory.ToSNodeFactory.ToSNodeGen root;

                BaseNode_(StringNodesFactory.ToSNodeFactory.ToSNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringNodesFactory.ToSNodeFactory.ToSNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Supplies the child node for error reporting when no specialization matches
                    // the argument value.
                    return new Node[] {this.root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frame, Object arguments0Value) {
                    return this.execute_((VirtualFrame) frame, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return this.execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Only DynamicObject values can be specialized; the subclass test below needs
                    // one.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = ((DynamicObject) arguments0Value);
                        // Subclass instances go to the toSOnSubclass specialization, which also
                        // receives the frame; plain strings go to toS. Both are chosen from the
                        // same isStringSubclass test that each specialization re-checks on every
                        // call.
                        if (!root.isStringSubclass(arguments0Value_)) {
                        return ToSNode_.create(this.root);
                        } else {
                        return ToSOnSubclassNode_.create(this.root);
                        }
                    }
                    // A null result means no specialization accepts the value. Non-DynamicObject
                    // arguments therefore have no ToS specialization.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(StringNodes.ToSNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    // The uninitialized node takes the highest index (Integer.MAX_VALUE), so it
                    // stays last in the chain. Each specialization that misses falls through to it
                    // via getNext(), and it then specializes again.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.uninitialized(frameValue, arguments0Value);
                }

                static StringNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ create(
                        StringNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringNodes.ToSNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    // The polymorphic node uses index 0 so it sorts ahead of the concrete
                    // specializations at 1 and 2 when the chain is rewritten.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue,
                        Object arguments0Value) {
                    // A new specialization arriving while polymorphic is merged into the existing
                    // chain rather than replacing it.
                    return this.polymorphicMerge(newNode,
                            super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The polymorphic head does no test itself. It only delegates to the chain it
                    // heads.
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static StringNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ create(
                        StringNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "toS(DynamicObject)", value = StringNodes.ToSNode.class)
            private static final class ToSNode_ extends BaseNode_ {

                ToSNode_(StringNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = ((DynamicObject) arguments0Value);
                        // The guard is rechecked on each call because the node stays in the chain
                        // for as long as both kinds of strings keep arriving.
                        if (!root.isStringSubclass(arguments0Value_)) {
                            return this.root.toS(arguments0Value_);
                        }
                    }
                    // The guard failed, for example for a subclass instance seen after only plain
                    // strings. The call passes down the chain, ending at the uninitialized node,
                    // which may add ToSOnSubclassNode_ and go polymorphic.
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static StringNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ create(
                        StringNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    return new ToSNode_(root);
                }
            }

            @GeneratedBy(methodName = "toSOnSubclass(VirtualFrame, DynamicObject)", value = StringNodes.ToSNode.class)
            private static final class ToSOnSubclassNode_ extends BaseNode_ {

                ToSOnSubclassNode_(StringNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = ((DynamicObject) arguments0Value);
                        if (root.isStringSubclass(arguments0Value_)) {
                            return this.root.toSOnSubclass(
                                    frameValue, arguments0Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static StringNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ create(
                        StringNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    return new ToSOnSubclassNode_(root);
                }
            }
        }
    }

    @GeneratedBy(StringNodes.ToSymNode.class)
    public static final class ToSymNodeFactory extends NodeFactoryBase<StringNodes.ToSymNode> {

        private static ToSymNodeFactory toSymNodeFactoryInstance;

        private ToSymNodeFactory() {
            super(StringNodes.ToSymNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.ToSymNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((com.oracle.truffle.api.source.SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.ToSymNode> getInstance() {
            if (toSymNodeFactoryInstance == null) {
                toSymNodeFactoryInstance = new ToSymNodeFactory();
            }
            return toSymNodeFactoryInstance;
        }

        public static StringNodes.ToSymNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringNodesFactory.ToSymNodeFactory.ToSymNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.ToSymNode.class)
        public static final class ToSymNodeGen extends StringNodes.ToSymNode {

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;

            private ToSymNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The child is asked directly for a DynamicObject, avoiding boxing checks on
                    // the expected path.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Any non-DynamicObject result from the child is rejected above before toSym runs.
                return this.toSym(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The symbol is still produced and then dropped, so executing for effect keeps the
                // same error behaviour as execute.
                this.execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    @GeneratedBy(StringNodes.ReverseBangNode.class)
    public static final class ReverseBangNodeFactory extends NodeFactoryBase<StringNodes.ReverseBangNode> {

        private static ReverseBangNodeFactory reverseBangNodeFactoryInstance;

        private ReverseBangNodeFactory() {
            super(StringNodes.ReverseBangNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.ReverseBangNode createNode(Object... arguments) {
            // Null is accepted in every position; only the count and the types of non-null
            // arguments are checked before the casts.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.ReverseBangNode> getInstance() {
            if (reverseBangNodeFactoryInstance == null) {
                reverseBangNodeFactoryInstance = new StringNodesFactory.ReverseBangNodeFactory();
            }
            return reverseBangNodeFactoryInstance;
        }

        public static StringNodes.ReverseBangNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ReverseBangNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.ReverseBangNode.class)
        public static final class ReverseBangNodeGen extends StringNodes.ReverseBangNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private ReverseBangNodeGen.BaseNode_ specialization_;

            private ReverseBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty arguments array leaves the receiver child null, and execute
                // would then fail when it reads the child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = ReverseBangNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost reflects whichever specialization chain is currently installed, so it
                // changes as the node specializes.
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
                // A plain deep copy would leave the copied specialization nodes pointing at the
                // old root; updateRoot repoints them at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.ReverseBangNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The root is fixed for compiled code and is only changed through setRoot, for
                 * example after a copy.
                 */
                @CompilerDirectives.CompilationFinal protected ReverseBangNodeGen root;

                BaseNode_(ReverseBangNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ReverseBangNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is evaluated exactly once per call and then dispatched through
                    // the chain.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The guards are tried in a fixed order: the no-op case first, then the
                        // single-byte case, then the general reverse. The first matching guard
                        // decides which specialization is added to the chain, so reordering these
                        // branches changes which method handles a string that meets more than one
                        // guard.
                        if (StringNodes.ReverseBangNode.reverseIsEqualToSelf(arguments0Value_)) {
                            return ReverseNoOpNode_.create(root);
                        } else if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return ReverseSingleByteOptimizableNode_.create(root);
                        } else if (!StringNodes.ReverseBangNode.reverseIsEqualToSelf(arguments0Value_) && !StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return ReverseNode_.create(root);
                        }
                    }
                    // Null reports that no specialization accepts the value, including any
                    // argument that is not a DynamicObject.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final ReverseBangNodeGen.BaseNode_ getNext() {
                    return (ReverseBangNodeGen.BaseNode_) next;
                }

            }

            @GeneratedBy(StringNodes.ReverseBangNode.class)
            private static final class UninitializedNode_ extends ReverseBangNodeGen.BaseNode_ {

                UninitializedNode_(ReverseBangNodeGen root) {
                    // Integer.MAX_VALUE sorts this node after every real specialization, so it is
                    // only reached when none of them accepts the value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // The cast holds because every specialization in this chain returns a
                    // DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static ReverseBangNodeGen.BaseNode_ create(ReverseBangNodeGen root) {
                    return new ReverseBangNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringNodes.ReverseBangNode.class)
            private static final class PolymorphicNode_ extends ReverseBangNodeGen.BaseNode_ {

                PolymorphicNode_(ReverseBangNodeGen root) {
                    // Index 0 places the polymorphic head before the specializations, which use 1
                    // to 3 in declaration order: no-op, single-byte, general.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Every new specialization merged into a polymorphic chain goes through
                    // polymorphicMerge, so the chain stays headed by this node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // The head does no checking of its own and simply forwards to the first
                    // specialization in the chain.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static ReverseBangNodeGen.BaseNode_ create(ReverseBangNodeGen root) {
                    return new ReverseBangNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "reverseNoOp(DynamicObject)", value = StringNodes.ReverseBangNode.class)
            private static final class ReverseNoOpNode_ extends ReverseBangNodeGen.BaseNode_ {

                ReverseNoOpNode_(ReverseBangNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (StringNodes.ReverseBangNode.reverseIsEqualToSelf(arguments0Value_)) {
                            return root.reverseNoOp(arguments0Value_);
                        }
                    }
                    // When the guard fails, the value is passed on down the chain. The
                    // uninitialized node at the end then either specializes or rejects it.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static ReverseBangNodeGen.BaseNode_ create(ReverseBangNodeGen root) {
                    return new ReverseBangNodeGen.ReverseNoOpNode_(root);
                }

            }

            @GeneratedBy(methodName = "reverseSingleByteOptimizable(DynamicObject)", value = StringNodes.ReverseBangNode.class)
            private static final class ReverseSingleByteOptimizableNode_ extends ReverseBangNodeGen.BaseNode_ {

                ReverseSingleByteOptimizableNode_(ReverseBangNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The no-op guard is checked again here even though ReverseNoOpNode_ comes
                        // earlier in the order. This node can sit in a chain without a no-op node
                        // ahead of it, so without the recheck a string whose reverse equals itself
                        // would be handled here.
                        if (!StringNodes.ReverseBangNode.reverseIsEqualToSelf(arguments0Value_) && StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.reverseSingleByteOptimizable(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static ReverseBangNodeGen.BaseNode_ create(ReverseBangNodeGen root) {
                    return new ReverseBangNodeGen.ReverseSingleByteOptimizableNode_(root);
                }

            }

            @GeneratedBy(methodName = "reverse(DynamicObject)", value = StringNodes.ReverseBangNode.class)
            private static final class ReverseNode_ extends ReverseBangNodeGen.BaseNode_ {

                ReverseNode_(ReverseBangNodeGen root) {
                    super(root, 3);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Both negations are required for the same reason: this node must reject
                        // anything an earlier specialization would have taken, whatever nodes the
                        // chain actually holds.
                        if (!StringNodes.ReverseBangNode.reverseIsEqualToSelf(arguments0Value_) && !StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.reverse(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static ReverseBangNodeGen.BaseNode_ create(ReverseBangNodeGen root) {
                    return new ReverseBangNodeGen.ReverseNode_(root);
                }

            }

        }
    }

    @GeneratedBy(StringNodes.TrBangNode.class)
    public static final class TrBangNodeFactory extends NodeFactoryBase<StringNodes.TrBangNode> {

        private static TrBangNodeFactory trBangNodeFactoryInstance;

        private TrBangNodeFactory() {
            super(StringNodes.TrBangNode.class, new Class[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public StringNodes.TrBangNode createNode(Object... arguments) {
            // Five arguments are expected: context, source section, then the self, fromStr and
            // toStrNode children, in that order.
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.TrBangNode> getInstance() {
            if (trBangNodeFactoryInstance == null) {
                trBangNodeFactoryInstance = new StringNodesFactory.TrBangNodeFactory();
            }
            return trBangNodeFactoryInstance;
        }

        public static StringNodes.TrBangNode create(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode fromStr, RubyNode toStrNode) {
            return new TrBangNodeGen(context, sourceSection, self, fromStr, toStrNode);
        }

        @GeneratedBy(StringNodes.TrBangNode.class)
        public static final class TrBangNodeGen extends StringNodes.TrBangNode {

            @Node.Child private RubyNode self_;
            @Node.Child private RubyNode fromStr_;
            @Node.Child private RubyNode toStrNode_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private TrBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode fromStr, RubyNode toStrNode) {
                super(context, sourceSection);
                this.self_ = self;
                // Both string arguments are wrapped in their coercion nodes here, so execute sees
                // already-coerced values for them, but not for self.
                this.fromStr_ = coerceFromStrToString(fromStr);
                this.toStrNode_ = coerceToStrToString(toStrNode);
            }

            @Override
            public NodeCost getCost() {
                // This node has a single path and never changes its specialization, so it always
                // reports monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject selfValue_;
                try {
                    selfValue_ = this.self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object fromStrValue = this.fromStr_.execute(frameValue);
                    Object toStrNodeValue = this.toStrNode_.execute(frameValue);
                    throw unsupported(ex.getResult(), fromStrValue, toStrNodeValue);
                }
                DynamicObject fromStrValue_;
                try {
                    fromStrValue_ = this.fromStr_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object toStrNodeValue = this.toStrNode_.execute(frameValue);
                    throw unsupported(selfValue_, ex.getResult(), toStrNodeValue);
                }
                DynamicObject toStrNodeValue_;
                try {
                    toStrNodeValue_ = this.toStrNode_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(selfValue_, fromStrValue_, ex.getResult());
                }
                // DynamicObject alone is not enough; both coerced arguments must also be Ruby
                // strings before trBang is called.
                if (RubyGuards.isRubyString(fromStrValue_) && RubyGuards.isRubyString(toStrNodeValue_)) {
                    return trBang(frameValue, selfValue_, fromStrValue_, toStrNodeValue_);
                }
                // A DynamicObject that is not a Ruby string ends here with all three evaluated
                // values attached to the exception.
                throw unsupported(selfValue_, fromStrValue_, toStrNodeValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is discarded, but the children and trBang still run for their side
                // effects.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object selfValue, Object fromStrValue, Object toStrNodeValue) {
                // The deoptimize-and-invalidate step happens only the first time. Later failures
                // just build the exception, because the flag is already set in the recompiled
                // code.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The child nodes and their values are listed in the same order, self, fromStr,
                // toStrNode, so each value lines up with the node that produced it.
                return new UnsupportedSpecializationException(this, new Node[] {this.self_, this.fromStr_, this.toStrNode_}, new Object[] {selfValue, fromStrValue, toStrNodeValue});
            }

        }
    }

    @GeneratedBy(StringNodes.TrSBangNode.class)
    public static final class TrSBangNodeFactory extends NodeFactoryBase<StringNodes.TrSBangNode> {

        private static TrSBangNodeFactory trSBangNodeFactoryInstance;

        private TrSBangNodeFactory() {
            super(StringNodes.TrSBangNode.class, new Class[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public StringNodes.TrSBangNode createNode(Object... arguments) {
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.TrSBangNode> getInstance() {
            if (trSBangNodeFactoryInstance == null) {
                trSBangNodeFactoryInstance = new StringNodesFactory.TrSBangNodeFactory();
            }
            return trSBangNodeFactoryInstance;
        }

        public static StringNodes.TrSBangNode create(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode fromStr, RubyNode toStrNode) {
            return new TrSBangNodeGen(context, sourceSection, self, fromStr, toStrNode);
        }

        @GeneratedBy(StringNodes.TrSBangNode.class)
        public static final class TrSBangNodeGen extends StringNodes.TrSBangNode {

            @Node.Child private RubyNode self_;
            @Node.Child private RubyNode fromStr_;
            @Node.Child private RubyNode toStrNode_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private TrSBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode fromStr, RubyNode toStrNode) {
                super(context, sourceSection);
                this.self_ = self;
                this.fromStr_ = coerceFromStrToString(fromStr);
                this.toStrNode_ = coerceToStrToString(toStrNode);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject selfValue_;
                try {
                    selfValue_ = this.self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object fromStrValue = this.fromStr_.execute(frameValue);
                    Object toStrNodeValue = this.toStrNode_.execute(frameValue);
                    throw unsupported(ex.getResult(), fromStrValue, toStrNodeValue);
                }
                DynamicObject fromStrValue_;
                try {
                    fromStrValue_ = this.fromStr_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object toStrNodeValue = this.toStrNode_.execute(frameValue);
                    throw unsupported(selfValue_, ex.getResult(), toStrNodeValue);
                }
                DynamicObject toStrNodeValue_;
                try {
                    toStrNodeValue_ = this.toStrNode_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(selfValue_, fromStrValue_, ex.getResult());
                }
                // Both coerced arguments must be Ruby strings, not just DynamicObjects, before
                // trSBang is called.
                if (RubyGuards.isRubyString(fromStrValue_) && RubyGuards.isRubyString(toStrNodeValue_)) {
                    return trSBang(frameValue, selfValue_, fromStrValue_, toStrNodeValue_);
                }
                throw unsupported(selfValue_, fromStrValue_, toStrNodeValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object selfValue, Object fromStrValue, Object toStrNodeValue) {
                // The interpreter transfer and invalidation happen only on the first unsupported
                // call.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.self_, this.fromStr_, this.toStrNode_}, new Object[] {selfValue, fromStrValue, toStrNodeValue});
            }

        }
    }
    @GeneratedBy(StringNodes.UnpackNode.class)
    public static final class UnpackNodeFactory extends NodeFactoryBase<StringNodes.UnpackNode> {

        private static UnpackNodeFactory unpackNodeFactoryInstance;

        private UnpackNodeFactory() {
            super(StringNodes.UnpackNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.UnpackNode createNode(Object... arguments) {
            // This accepts exactly the context, source section and child array, and each of them
            // may be null.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
    
        /**
         * The instance is created lazily with no synchronization. Two threads racing here can each
         * build one, but the factories they get act the same.
         */
        public static NodeFactory<StringNodes.UnpackNode> getInstance() {
            if (unpackNodeFactoryInstance == null) {
                unpackNodeFactoryInstance = new UnpackNodeFactory();
            }
            return unpackNodeFactoryInstance;
        }
    
        public static StringNodes.UnpackNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new org.jruby.truffle.nodes.core.StringNodesFactory.UnpackNodeFactory.UnpackNodeGen(context, sourceSection, arguments);
        }
    
        @GeneratedBy(StringNodes.UnpackNode.class)
        public static final class UnpackNodeGen extends StringNodes.UnpackNode implements SpecializedNode {
            @CompilerDirectives.CompilationFinal private boolean excludeUnpackCached_;
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;
        
            private UnpackNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or short arguments array leaves that child null. That only fails
                // later, when execute reads the child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? ((RubyNode) (arguments[0])) : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? ((RubyNode) (arguments[1])) : null;
                this.specialization_ = UninitializedNode_.create(this);
            }
        
            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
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
                // After a deep copy, the specialization chain's root references are pointed at the
                // copy instead of the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }
        
            @GeneratedBy(StringNodes.UnpackNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
            
                @CompilerDirectives.CompilationFinal protected UnpackNodeGen root;
            
                BaseNode_(UnpackNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }
            
                protected final void setRoot(Node root) {
                    this.root = ((UnpackNodeGen) root);
                }
            
                /**
                 * The order here matches the order of the execute_ parameters: receiver first,
                 * then format.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }
            
                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_(((VirtualFrame) frameValue), arguments0Value, arguments1Value);
                }
            
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);
            
                public Object execute(VirtualFrame frameValue) {
                    // The receiver is evaluated before the format argument, keeping Ruby's
                    // left-to-right evaluation order.
                    Object arguments0Value = root.arguments0_.execute(frameValue);
                    Object arguments1Value = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value, arguments1Value);
                }
            
                public void executeVoid(VirtualFrame frameValue) {
                    // The result is discarded, but every argument and the unpack itself still run
                    // for their side effects.
                    execute(frameValue);
                }
            
                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject))) {
                        if (((arguments1Value instanceof DynamicObject))) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // The format's bytes are privatized here so later edits to the Ruby
                            // String cannot change the key this specialization compares against.
                            ByteList cachedFormat1 = StringCachingGuards.privatizeByteList(arguments1Value_);
                            // Only a Ruby String whose bytes still equal the privatized copy gets
                            // a cached call target, and only while no uncached node has been
                            // created. A cached node is kept only if fewer than getCacheLimit()
                            // nodes of the same kind exist in the chain. With a limit of 8, the
                            // ninth distinct format string skips this branch and falls through to
                            // the uncached node below.
                            if (RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.byteListsEqual(arguments1Value_, cachedFormat1) && !root.excludeUnpackCached_) {
                                DirectCallNode callUnpackNode1 = DirectCallNode.create(root.compileFormat(arguments1Value_));
                                SpecializationNode s = UnpackCachedNode_.create(root, cachedFormat1, callUnpackNode1);
                                // This comparison counts the candidate's equals already in the
                                // chain, so the limit covers cached formats only and not other
                                // specializations.
                                if (countSame(s) < root.getCacheLimit()) {
                                    return s;
                                }
                            }
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                IndirectCallNode callUnpackNode2 = IndirectCallNode.create();
                                // Setting this flag first means no new cached node is ever created
                                // for this root again. Every later String format then goes through
                                // the indirect call.
                                root.excludeUnpackCached_ = true;
                                return UnpackUncachedNode_.create(root, callUnpackNode2);
                            }
                        }
                        // Boolean, int, long and nil are tested only after the DynamicObject
                        // branch. A DynamicObject format that is not a Ruby String still reaches
                        // the Object case at the end.
                        if (((arguments1Value instanceof Boolean))) {
                            return Unpack0Node_.create(root);
                        }
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return Unpack1Node_.create(root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Unpack2Node_.create(root, arguments1Value);
                        }
                        if (root.isNil(arguments1Value)) {
                            return UnpackNilNode_.create(root);
                        }
                        // This guard is the exact complement of the String, boolean, int, long and
                        // nil cases, so an argument never matches both this node and one of them.
                        // Any change to those guards must be mirrored here and in Unpack3Node_.
                        if (!RubyGuards.isRubyString(arguments1Value) && !RubyGuards.isBoolean(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value) && !root.isNil(arguments1Value)) {
                            return Unpack3Node_.create(root);
                        }
                    }
                    // A receiver that is not a DynamicObject matches no specialization, so null is
                    // returned here.
                    return null;
                }
            
                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            
                protected final BaseNode_ getNext() {
                    return ((BaseNode_) (next));
                }
            
                /**
                 * This reads the second argument while remembering the first primitive kind it
                 * produced. Later reads then use the matching typed execute method and avoid
                 * boxing.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == boolean.class) {
                            return root.arguments1_.executeBoolean(((VirtualFrame) frameValue));
                        }
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger(((VirtualFrame) frameValue));
                        }
                        if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong(((VirtualFrame) frameValue));
                        }
                        // On the first read the type is not yet known. The node leaves compiled
                        // code, executes generically and records boolean, int, long or Object from
                        // the value it gets back.
                        if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute(((VirtualFrame) frameValue));
                                if (_value instanceof Boolean) {
                                    _type = boolean.class;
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
                        } else {
                            return root.arguments1_.execute(((VirtualFrame) frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            
            }
        
            /**
             * This is the chain's starting state. Its index, Integer.MAX_VALUE, orders it after
             * every real specialization, and executing it specializes the node from the values
             * seen.
             */
            @GeneratedBy(StringNodes.UnpackNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
            
                UninitializedNode_(UnpackNodeGen root) {
                    super(root, java.lang.Integer.MAX_VALUE);
                }
            
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(UnpackNodeGen root) {
                    return new UninitializedNode_(root);
                }
            
            }
        
            /**
             * With index 0 this node sits first when several specializations are active. It only
             * forwards to the next node in the chain.
             */
            @GeneratedBy(StringNodes.UnpackNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
            
                PolymorphicNode_(UnpackNodeGen root) {
                    super(root, 0);
                }
            
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }
            
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(UnpackNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            
            }
        
            @GeneratedBy(methodName = "unpackCached(VirtualFrame, DynamicObject, DynamicObject, ByteList, DirectCallNode)", value = StringNodes.UnpackNode.class)
            private static final class UnpackCachedNode_ extends BaseNode_ {
            
                @Child private DirectCallNode callUnpackNode;
                private final ByteList cachedFormat;
            
                UnpackCachedNode_(UnpackNodeGen root, ByteList cachedFormat, DirectCallNode callUnpackNode) {
                    super(root, 1);
                    this.cachedFormat = cachedFormat;
                    this.callUnpackNode = callUnpackNode;
                }
            
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Once the uncached node is added it handles every String format these cached
                    // nodes handle, so the existing cached nodes are removed from the chain.
                    if (newNode.getClass() == UnpackUncachedNode_.class) {
                        removeSame("Contained by unpackUncached(VirtualFrame, DynamicObject, DynamicObject, IndirectCallNode)");
                    }
                    return super.merge(newNode, frameValue, arguments0Value, arguments1Value);
                }
            
                /**
                 * Two cached nodes count as the same entry when their cached format bytes equal
                 * the incoming String. This stops a duplicate from being created for a format that
                 * is already cached.
                 */
                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject)) && ((arguments1Value instanceof DynamicObject))) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.byteListsEqual(arguments1Value_, cachedFormat)) {
                            return true;
                        }
                    }
                    return false;
                }
            
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // If the format differs from the cached bytes, the call falls through to the
                    // next node instead of running the wrong compiled format.
                    if (((arguments0Value instanceof DynamicObject)) && ((arguments1Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.byteListsEqual(arguments1Value_, cachedFormat)) {
                            return root.unpackCached(frameValue, arguments0Value_, arguments1Value_, cachedFormat, callUnpackNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(UnpackNodeGen root, ByteList cachedFormat, DirectCallNode callUnpackNode) {
                    return new UnpackCachedNode_(root, cachedFormat, callUnpackNode);
                }
            
            }
        
            @GeneratedBy(methodName = "unpackUncached(VirtualFrame, DynamicObject, DynamicObject, IndirectCallNode)", value = StringNodes.UnpackNode.class)
            private static final class UnpackUncachedNode_ extends BaseNode_ {
            
                @Child private IndirectCallNode callUnpackNode;
            
                UnpackUncachedNode_(UnpackNodeGen root, IndirectCallNode callUnpackNode) {
                    super(root, 2);
                    this.callUnpackNode = callUnpackNode;
                }
            
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject)) && ((arguments1Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return root.unpackUncached(frameValue, arguments0Value_, arguments1Value_, callUnpackNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(UnpackNodeGen root, IndirectCallNode callUnpackNode) {
                    return new UnpackUncachedNode_(root, callUnpackNode);
                }
            
            }
        
            @GeneratedBy(methodName = "unpack(VirtualFrame, DynamicObject, boolean)", value = StringNodes.UnpackNode.class)
            private static final class Unpack0Node_ extends BaseNode_ {
            
                Unpack0Node_(UnpackNodeGen root) {
                    super(root, 3);
                }
            
                /**
                 * This fast path reads the receiver and the flag with typed execute methods. If
                 * either value has an unexpected kind, the values read so far go down the chain.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    boolean arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.unpack(frameValue, arguments0Value_, arguments1Value_);
                }
            
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject)) && ((arguments1Value instanceof Boolean))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        boolean arguments1Value_ = (boolean) arguments1Value;
                        return root.unpack(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(UnpackNodeGen root) {
                    return new Unpack0Node_(root);
                }
            
            }
        
            @GeneratedBy(methodName = "unpack(VirtualFrame, DynamicObject, int)", value = StringNodes.UnpackNode.class)
            private static final class Unpack1Node_ extends BaseNode_ {
            
                /**
                 * This records which implicit source type produced the int. Nodes built from
                 * different source types are not merged.
                 */
                private final Class<?> arguments1ImplicitType;
            
                Unpack1Node_(UnpackNodeGen root, Object arguments1Value) {
                    super(root, 4);
                    // getImplicitIntegerClass fixes the accepted source class at creation time.
                    // Later values of a different implicit class miss this node.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }
            
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Unpack1Node_) other).arguments1ImplicitType;
                }
            
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the source type is int itself, it is read directly. Other implicit
                        // sources are read generically and converted through RubyTypesGen.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.unpack(frameValue, arguments0Value_, arguments1Value_);
                }
            
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject)) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.unpack(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(UnpackNodeGen root, Object arguments1Value) {
                    return new Unpack1Node_(root, arguments1Value);
                }
            
            }
        
            @GeneratedBy(methodName = "unpack(VirtualFrame, DynamicObject, long)", value = StringNodes.UnpackNode.class)
            private static final class Unpack2Node_ extends BaseNode_ {
            
                private final Class<?> arguments1ImplicitType;
            
                Unpack2Node_(UnpackNodeGen root, Object arguments1Value) {
                    super(root, 5);
                    // This does the same as in Unpack1Node_, but for implicit long sources.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }
            
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Unpack2Node_) other).arguments1ImplicitType;
                }
            
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int source is read as an int and widened to long, so no boxing or
                            // generic read is needed.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.unpack(frameValue, arguments0Value_, arguments1Value_);
                }
            
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject)) && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.unpack(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(UnpackNodeGen root, Object arguments1Value) {
                    return new Unpack2Node_(root, arguments1Value);
                }
            
            }
        
            @GeneratedBy(methodName = "unpackNil(VirtualFrame, DynamicObject, Object)", value = StringNodes.UnpackNode.class)
            private static final class UnpackNilNode_ extends BaseNode_ {
            
                UnpackNilNode_(UnpackNodeGen root) {
                    super(root, 6);
                }
            
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The receiver must be a DynamicObject and the format nil. Anything else
                        // continues down the chain.
                        if (root.isNil(arguments1Value)) {
                            return root.unpackNil(frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(UnpackNodeGen root) {
                    return new UnpackNilNode_(root);
                }
            
            }
        
            @GeneratedBy(methodName = "unpack(VirtualFrame, DynamicObject, Object)", value = StringNodes.UnpackNode.class)
            private static final class Unpack3Node_ extends BaseNode_ {
            
                Unpack3Node_(UnpackNodeGen root) {
                    super(root, 7);
                }
            
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyString(arguments1Value) && !RubyGuards.isBoolean(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value) && !root.isNil(arguments1Value)) {
                            return root.unpack(frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(UnpackNodeGen root) {
                    return new Unpack3Node_(root);
                }
            
            }
        
        }
    }

    @GeneratedBy(StringNodes.UpcaseNode.class)
    public static final class UpcaseNodeFactory extends NodeFactoryBase<StringNodes.UpcaseNode> {

        private static UpcaseNodeFactory upcaseNodeFactoryInstance;

        private UpcaseNodeFactory() {
            // Declares a single RubyNode child and one constructor signature; createNode checks
            // the same signature.
            super(StringNodes.UpcaseNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.UpcaseNode createNode(Object... arguments) {
            // Reflective creation accepts exactly three arguments: a context, a source section,
            // and an array of argument nodes. Any of the three may be null, but a wrong type or
            // count is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringNodes.UpcaseNode> getInstance() {
            // Lazy singleton without synchronization: concurrent first calls may build more than
            // one factory, and whichever is assigned last is kept.
            if (upcaseNodeFactoryInstance == null) {
                upcaseNodeFactoryInstance = new UpcaseNodeFactory();
            }
            return upcaseNodeFactoryInstance;
        }

        public static StringNodes.UpcaseNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new UpcaseNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.UpcaseNode.class)
        public static final class UpcaseNodeGen extends StringNodes.UpcaseNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private UpcaseNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty arguments array leaves the child null, and execute would then
                // fail with a NullPointerException; callers must pass at least one argument node.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Fixed at MONOMORPHIC: this node has one specialization and no chain, so its cost
                // never changes.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A child that cannot produce a DynamicObject throws UnexpectedResultException
                    // carrying the actual value, which is reported as an unsupported
                    // specialization.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The frame is passed on to upcase along with the evaluated receiver.
                return upcase(frameValue, arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * On the first failure the compiled code is invalidated and the flag is set, so later
             * compilations keep this failure path; the flag is compilation-final and never
             * cleared.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The returned exception is thrown by the caller and names both the child node and
                // the value it produced.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    @GeneratedBy(StringNodes.UpcaseBangNode.class)
    public static final class UpcaseBangNodeFactory extends NodeFactoryBase<StringNodes.UpcaseBangNode> {

        private static UpcaseBangNodeFactory upcaseBangNodeFactoryInstance;

        private UpcaseBangNodeFactory() {
            super(StringNodes.UpcaseBangNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.UpcaseBangNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringNodes.UpcaseBangNode> getInstance() {
            if (upcaseBangNodeFactoryInstance == null) {
                upcaseBangNodeFactoryInstance = new UpcaseBangNodeFactory();
            }
            return upcaseBangNodeFactoryInstance;
        }

        public static StringNodes.UpcaseBangNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new UpcaseBangNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.UpcaseBangNode.class)
        public static final class UpcaseBangNodeGen extends StringNodes.UpcaseBangNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private UpcaseBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every node starts uninitialized; the first execution picks a specialization
                // based on the actual receiver.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost reflects the current chain: uninitialized, monomorphic, or polymorphic
                // after both string kinds have been seen.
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
                // After a deep copy the specialization nodes still point at the old root, so
                // updateRoot resets their root field to the copy; otherwise the copy would read
                // arguments0_ from the original tree.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.UpcaseBangNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final, because the root changes only through setRoot during copying
                 * and compiled code can treat it as constant.
                 */
                @CompilerDirectives.CompilationFinal protected UpcaseBangNodeGen root;

                BaseNode_(UpcaseBangNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (UpcaseBangNodeGen) root;
                }

                /**
                 * Reports the child that produced the value, so an
                 * UnsupportedSpecializationException can name the node that supplied the unmatched
                 * input.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The child is evaluated as a plain Object here, with no DynamicObject-typed
                    // execute, because the specialization chain does its own type checks.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Builds the next specialization for a value not yet handled: a DynamicObject
                 * whose string is single-byte optimizable gets UpcaseSingleByteNode_, any other
                 * DynamicObject gets UpcaseNode_. A value that is not a DynamicObject yields null,
                 * so no specialization applies to it.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // This guard must stay identical to the one in UpcaseSingleByteNode_ and
                        // be the exact negation of the one in UpcaseNode_; otherwise a node could
                        // be created whose own check then fails, and the value would fall through
                        // the chain again.
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return UpcaseSingleByteNode_.create(root);
                        }
                        return UpcaseNode_.create(root);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(StringNodes.UpcaseBangNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(UpcaseBangNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain, behind
                    // every concrete specialization (indexes 1 and 2) and behind the polymorphic
                    // head (index 0).
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // The cast assumes that whatever the new specialization returns is a
                    // DynamicObject, which matches the return type of executeDynamicObject_ on
                    // every BaseNode_.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(UpcaseBangNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringNodes.UpcaseBangNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(UpcaseBangNodeGen root) {
                    // Index 0 places this node at the front once more than one specialization is
                    // active; it does no work itself and hands every value to the next node.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merges a new specialization into the existing chain rather than replacing
                    // it, so strings seen earlier keep their fast path.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UpcaseBangNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "upcaseSingleByte(DynamicObject)", value = StringNodes.UpcaseBangNode.class)
            private static final class UpcaseSingleByteNode_ extends BaseNode_ {

                UpcaseSingleByteNode_(UpcaseBangNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // When the guard fails, for instance because the receiver's encoding or
                        // content no longer allows the single-byte path, the value is passed down
                        // the chain instead of being upcased here.
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.upcaseSingleByte(arguments0Value_);
                        }
                    }
                    // Values this node rejects go to the next node in the chain, which ends at
                    // UninitializedNode_; that node may add a new specialization.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UpcaseBangNodeGen root) {
                    return new UpcaseSingleByteNode_(root);
                }
            }

            @GeneratedBy(methodName = "upcase(DynamicObject)", value = StringNodes.UpcaseBangNode.class)
            private static final class UpcaseNode_ extends BaseNode_ {

                UpcaseNode_(UpcaseBangNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Negated guard: the single-byte and general specializations split
                        // DynamicObject inputs between them, so for any one string exactly one of
                        // the two accepts it.
                        if (!StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.upcase(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UpcaseBangNodeGen root) {
                    return new UpcaseNode_(root);
                }
            }
        }
    }

    @GeneratedBy(StringNodes.ValidEncodingQueryNode.class)
    public static final class ValidEncodingQueryNodeFactory extends NodeFactoryBase<StringNodes.ValidEncodingQueryNode> {

        private static ValidEncodingQueryNodeFactory validEncodingQueryNodeFactoryInstance;

        private ValidEncodingQueryNodeFactory() {
            super(StringNodes.ValidEncodingQueryNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.ValidEncodingQueryNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringNodes.ValidEncodingQueryNode> getInstance() {
            if (validEncodingQueryNodeFactoryInstance == null) {
                validEncodingQueryNodeFactoryInstance = new ValidEncodingQueryNodeFactory();
            }
            return validEncodingQueryNodeFactoryInstance;
        }

        public static StringNodes.ValidEncodingQueryNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ValidEncodingQueryNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.ValidEncodingQueryNode.class)
        public static final class ValidEncodingQueryNodeGen extends StringNodes.ValidEncodingQueryNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ValidEncodingQueryNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the boolean result for generic callers; executeBoolean does the actual
                // work.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The receiver must evaluate to a DynamicObject; any other result leads to an
                    // UnsupportedSpecializationException, not to a boolean.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return validEncodingQuery(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    @GeneratedBy(StringNodes.CapitalizeBangNode.class)
    public static final class CapitalizeBangNodeFactory extends NodeFactoryBase<StringNodes.CapitalizeBangNode> {

        private static CapitalizeBangNodeFactory capitalizeBangNodeFactoryInstance;

        private CapitalizeBangNodeFactory() {
            super(StringNodes.CapitalizeBangNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.CapitalizeBangNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringNodes.CapitalizeBangNode> getInstance() {
            if (capitalizeBangNodeFactoryInstance == null) {
                capitalizeBangNodeFactoryInstance = new CapitalizeBangNodeFactory();
            }
            return capitalizeBangNodeFactoryInstance;
        }

        public static StringNodes.CapitalizeBangNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CapitalizeBangNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.CapitalizeBangNode.class)
        public static final class CapitalizeBangNodeGen extends StringNodes.CapitalizeBangNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private CapitalizeBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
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
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Unlike upcase and capitalize, capitalizeBang gets no frame, only the receiver.
                return capitalizeBang(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    @GeneratedBy(StringNodes.CapitalizeNode.class)
    public static final class CapitalizeNodeFactory extends NodeFactoryBase<StringNodes.CapitalizeNode> {

        private static CapitalizeNodeFactory capitalizeNodeFactoryInstance;

        private CapitalizeNodeFactory() {
            super(StringNodes.CapitalizeNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.CapitalizeNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringNodes.CapitalizeNode> getInstance() {
            if (capitalizeNodeFactoryInstance == null) {
                capitalizeNodeFactoryInstance = new CapitalizeNodeFactory();
            }
            return capitalizeNodeFactoryInstance;
        }

        public static StringNodes.CapitalizeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CapitalizeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.CapitalizeNode.class)
        public static final class CapitalizeNodeGen extends StringNodes.CapitalizeNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private CapitalizeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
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
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The frame is passed on to capitalize along with the receiver.
                return capitalize(frameValue, arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }
    }
    @GeneratedBy(StringNodes.ClearNode.class)
    public static final class ClearNodeFactory extends NodeFactoryBase<StringNodes.ClearNode> {

        private static StringNodesFactory.ClearNodeFactory clearNodeFactoryInstance;

        private ClearNodeFactory() {
            // Declares the one child node type and the single constructor signature that
            // createNode accepts.
            super(StringNodes.ClearNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.ClearNode createNode(Object... arguments) {
            // Each of the three arguments may be null or of its declared type; any other count or
            // type is rejected rather than cast.
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                 return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.ClearNode> getInstance() {
            // The instance is created lazily without synchronization, so concurrent first calls
            // may each build a factory; callers get one that behaves the same either way.
            if (clearNodeFactoryInstance == null) {
                clearNodeFactoryInstance = new StringNodesFactory.ClearNodeFactory();
            }
            return clearNodeFactoryInstance;
        }

        public static StringNodes.ClearNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringNodesFactory.ClearNodeFactory.ClearNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.ClearNode.class)
        public static final class ClearNodeGen extends StringNodes.ClearNode {

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;

            private ClearNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element of arguments is kept; a null array or an empty one leaves
                // the child null, and any further elements are ignored.
                this.arguments0_ = ((arguments != null && (0) < arguments.length) ? (arguments[0]) : null);
            }

            @Override
            public NodeCost getCost() {
                // There is a single specialization, so the cost is always reported as monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A child result that is not a DynamicObject is not coerced; it is reported
                    // through unsupported with the actual value attached.
                    throw this.unsupported(ex.getResult());
                }
                return clear(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result of clear is discarded; the call is still made for its effect.
                this.execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    // The first unsupported value drops compiled code back to the interpreter so
                    // it is recompiled with the flag set; later failures skip this and only build
                    // the exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

}
