package org.jruby.truffle.stdlib;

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
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.SnippetNode;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.CompareNode.class)
    public static final class CompareNodeFactory extends NodeFactoryBase<BigDecimalNodes.CompareNode> {

        @GeneratedBy(BigDecimalNodes.CompareNode.class)
        public static final class CompareNodeGen extends BigDecimalNodes.CompareNode implements SpecializedNode {
            /**
             * The receiver expression. Specializations read it through root.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * The argument expression. It is evaluated after the receiver.
             */
            @Node.Child private RubyNode arguments1_;

            @GeneratedBy(methodName = "compareSpecial(VirtualFrame, DynamicObject, long)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecial0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                CompareSpecial0Node_(CompareNodeGen root, Object arguments1Value) {
                    // The index orders this node within the specialization chain. Lower indices
                    // are tried before higher ones, so 5 runs ahead of the double (6), Bignum (7),
                    // NaN (8) and other special cases.
                    super(root, 5);
                    // This records which source type was widened to long on first use. isSame
                    // compares it, so nodes built from different source types are not merged as
                    // duplicates.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes count as the same only if they also share the implicit source
                    // type. This lets an int-sourced node and a long-sourced node coexist in the
                    // chain.
                    return super.isSame(other) && arguments1ImplicitType == ((CompareSpecial0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The receiver was not a DynamicObject, but the second argument must still
                        // be evaluated once. This keeps evaluation order the same before handing
                        // both values to the next node.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        // The implicit type was fixed when this node was created. A value of
                        // another type throws and is delegated rather than re-specialized here.
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Only a non-normal receiver takes compareSpecial. A normal receiver with a
                    // long argument is passed down the chain unchanged.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.compareSpecial(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.compareSpecial(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root, Object arguments1Value) {
                    return new CompareSpecial0Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "compareSpecial(VirtualFrame, DynamicObject, double)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecial1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                CompareSpecial1Node_(CompareNodeGen root, Object arguments1Value) {
                    super(root, 6);
                    // The double counterpart of CompareSpecial0: it caches the source type that
                    // was widened to double.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((CompareSpecial1Node_) other).arguments1ImplicitType;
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
                    double arguments1Value_;
                    try {
                        // When the cached type is double itself, the child is executed directly as
                        // a primitive. Any other source type is read as Object and then converted.
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.compareSpecial(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.compareSpecial(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root, Object arguments1Value) {
                    return new CompareSpecial1Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "compareSpecialBignum(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecialBignumNode_ extends BaseNode_ {

                CompareSpecialBignumNode_(CompareNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Chosen only for a non-normal receiver compared against a Bignum. A
                        // normal receiver falls through to the next node in the chain.
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.compareSpecialBignum(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareSpecialBignumNode_(root);
                }
            }

            @GeneratedBy(methodName = "compareSpecialNan(DynamicObject, DynamicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecialNanNode_ extends BaseNode_ {

                CompareSpecialNanNode_(CompareNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The guard needs both conditions: the receiver must be non-normal and
                        // also NaN. The argument may be any DynamicObject here, not just a
                        // BigDecimal.
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNan(arguments0Value_)) {
                            return root.compareSpecialNan(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareSpecialNanNode_(root);
                }
            }

            @GeneratedBy(methodName = "compareSpecial(DynamicObject, DynamicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecial2Node_ extends BaseNode_ {

                CompareSpecial2Node_(CompareNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Chosen only when the other argument is a BigDecimal and at least one
                        // side is not normal. A NaN receiver is excluded here because
                        // CompareSpecialNan, at index 8, handles it first.
                        if (RubyGuards.isRubyBigDecimal(arguments1Value_) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNan(arguments0Value_))) {
                            return root.compareSpecial(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareSpecial2Node_(root);
                }
            }

            @GeneratedBy(methodName = "compareNil(DynamicObject, DynamicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareNilNode_ extends BaseNode_ {

                CompareNilNode_(CompareNodeGen root) {
                    super(root, 10);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Chosen whenever the argument is nil, whatever the receiver's state.
                        // Guards for the earlier specializations may already have taken non-normal
                        // receivers.
                        if (root.isNil(arguments1Value_)) {
                            return root.compareNil(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareNilNode_(root);
                }
            }

            @GeneratedBy(methodName = "compareCoerced(VirtualFrame, DynamicObject, DynamicObject, SnippetNode)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareCoercedNode_ extends BaseNode_ {

                @Node.Child private SnippetNode snippetNode;

                CompareCoercedNode_(CompareNodeGen root, SnippetNode snippetNode) {
                    super(root, 11);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // This is the fallback for any other DynamicObject: it is neither a
                        // BigDecimal nor nil. The cached snippetNode is reused for every call this
                        // node handles.
                        if (!RubyGuards.isRubyBigDecimal(arguments1Value_) && !root.isNil(arguments1Value_)) {
                            return root.compareCoerced(frameValue, arguments0Value_, arguments1Value_, snippetNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root, SnippetNode snippetNode) {
                    return new CompareCoercedNode_(root, snippetNode);
                }
            }

        }
    }

    @GeneratedBy(BigDecimalNodes.ZeroNode.class)
    public static final class ZeroNodeFactory extends NodeFactoryBase<BigDecimalNodes.ZeroNode> {

        /**
         * This is a lazily created singleton. The check-then-set is unsynchronized, so concurrent
         * first calls may each build a separate factory.
         */
        private static ZeroNodeFactory zeroNodeFactoryInstance;

        private ZeroNodeFactory() {
            super(BigDecimalNodes.ZeroNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {new Class<?>[] {RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.ZeroNode createNode(Object... arguments) {
            // The only valid form is a single RubyNode[] argument or null. Any other argument
            // shape is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.ZeroNode> getInstance() {
            if (zeroNodeFactoryInstance == null) {
                zeroNodeFactoryInstance = new ZeroNodeFactory();
            }
            return zeroNodeFactoryInstance;
        }

        public static BigDecimalNodes.ZeroNode create(RubyNode[] arguments) {
            return new ZeroNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.ZeroNode.class)
        public static final class ZeroNodeGen extends BigDecimalNodes.ZeroNode implements SpecializedNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private ZeroNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null, so executing the node would then
                // fail when it reads arguments0_.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every node starts uninitialized and specializes on its first execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization chain must point at the copy, not at the
                // original root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.ZeroNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ZeroNodeGen root;

                BaseNode_(ZeroNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ZeroNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // The unboxing assumes executeBoolean_ always yields a Boolean, which every
                    // subclass's return type guarantees.
                    return (Boolean) execute(frameValue);
                }

                /**
                 * The receiver's state picks the specialization: zeroNormal when it is normal,
                 * otherwise zeroSpecial. A non-DynamicObject yields null, so no specialization
                 * applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return ZeroNormalNode_.create(root);
                        } else {
                            return ZeroSpecialNode_.create(root);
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

            @GeneratedBy(BigDecimalNodes.ZeroNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ZeroNodeGen root) {
                    // MAX_VALUE sorts this node last, so it stays at the tail of the chain and
                    // triggers specialization when no earlier node matches.
                    super(root, Integer.MAX_VALUE /* uninitialized */);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return (Boolean) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.ZeroNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ZeroNodeGen root) {
                    // Index 0 places this node at the head once both the normal and special forms
                    // have been seen.
                    super(root, 0 /* polymorphic */);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    // This skips the boxing done by the base execute and dispatches directly into
                    // the chain.
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "zeroNormal(DynamicObject)", value = BigDecimalNodes.ZeroNode.class)
            private static final class ZeroNormalNode_ extends BaseNode_ {

                ZeroNormalNode_(ZeroNodeGen root) {
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // A non-DynamicObject result is passed down the chain instead of failing.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // A receiver that is not normal is passed on, and the uninitialized tail may
                    // add ZeroSpecial.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.zeroNormal(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.zeroNormal(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new ZeroNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "zeroSpecial(DynamicObject)", value = BigDecimalNodes.ZeroNode.class)
            private static final class ZeroSpecialNode_ extends BaseNode_ {

                ZeroSpecialNode_(ZeroNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // A receiver that has become normal falls through to the next node. If none
                    // matches, the uninitialized tail adds ZeroNormal.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.zeroSpecial(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.zeroSpecial(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new ZeroSpecialNode_(root);
                }
            }
        }
    }
}
