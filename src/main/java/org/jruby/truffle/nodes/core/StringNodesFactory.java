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

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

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

}
