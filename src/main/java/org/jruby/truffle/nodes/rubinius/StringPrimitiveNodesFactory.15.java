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
import com.oracle.truffle.api.utilities.ConditionProfile;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.nodes.core.StringGuards;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    /**
     * Factory holder for the byte-index primitive; the nested node dispatches on the types of its
     * three child arguments.
     */
    @GeneratedBy(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
    public static final class StringByteIndexPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringByteIndexPrimitiveNode> {

        /**
         * Chooses among stringByteIndexSingleByte, stringByteIndex with an int second argument,
         * and stringByteIndex with a String second argument, based on the values actually seen at
         * run time.
         */
        @GeneratedBy(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
        public static final class StringByteIndexPrimitiveNodeGen extends StringPrimitiveNodes.StringByteIndexPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            /**
             * Observed result types of the second and third children, shared by every node in the
             * specialization chain through root.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Child private BaseNode_ specialization_;

            private StringByteIndexPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or short arguments array leaves the corresponding child null rather
                // than failing here.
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
                // All execution goes through the current head of the specialization chain, which
                // is replaced as new value types are seen.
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
                // The root field in specialization nodes is not a child, so a plain copy would
                // still point at the original root. updateRoot rebinds the copied chain to the new
                // root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringByteIndexPrimitiveNodeGen root;

                BaseNode_(StringByteIndexPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringByteIndexPrimitiveNodeGen)root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    // The first argument has no type cache and is always executed generically on
                    // this path.
                    Object arguments0Value_ = (Object) root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Evaluates all children for their side effects and discards the result.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks the specialization for the current values, in priority order. The third
                 * argument must be an implicit integer for every specialization. With an integer
                 * second argument, the single-byte variant is tried before the general one. A
                 * String second argument selects StringByteIndex1Node_. Null means no
                 * specialization accepts these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                                // Each specialization instance gets its own fresh profiles, so
                                // branch statistics are not shared between the single-byte and
                                // general paths.
                                ConditionProfile indexTooLargeProfile1 = ConditionProfile.createBinaryProfile();
                                return StringByteIndexSingleByteNode_.create(root, arguments1Value, arguments2Value, indexTooLargeProfile1);
                            }
                            ConditionProfile indexTooLargeProfile2 = ConditionProfile.createBinaryProfile();
                            ConditionProfile invalidByteProfile2 = ConditionProfile.createBinaryProfile();
                            return StringByteIndex0Node_.create(root, arguments1Value, arguments2Value, indexTooLargeProfile2, invalidByteProfile2);
                        } else {
                            if ((arguments1Value instanceof DynamicObject)) {
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                if (RubyGuards.isRubyString(arguments1Value_)) {
                                    return StringByteIndex1Node_.create(root, arguments2Value);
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
                 * Evaluates the second argument using a per-node type cache in
                 * root.arguments1Type_. Null means nothing has been observed yet. int.class means
                 * every value so far was an Integer, so executeInteger is used to avoid boxing.
                 * Object.class is terminal and never reverts to int.class.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger(((VirtualFrame) frameValue));
                        } else if (arguments1Type_ == null) {
                            // The cache field is compilation-final, so compiled code that read it
                            // must be invalidated before the field is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute(((VirtualFrame) frameValue));
                                if ((_value instanceof Integer)) {
                                    _type = int.class;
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

                /**
                 * Same caching scheme as executeArguments1_, applied to the third argument through
                 * root.arguments2Type_.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger(((VirtualFrame) frameValue));
                        } else if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute(((VirtualFrame) frameValue));
                                if ((_value instanceof Integer)) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            return root.arguments2_.execute(((VirtualFrame) frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringByteIndexPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE sorts the uninitialized node after every concrete
                    // specialization, so it is reached only when none of them accepts the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteIndexPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringByteIndexPrimitiveNodeGen root) {
                    // Index 0 places the polymorphic node ahead of the concrete specializations.
                    // It has no guards of its own and only delegates through getNext.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteIndexPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "stringByteIndexSingleByte(DynamicObject, int, int, ConditionProfile)", value = StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
            private static final class StringByteIndexSingleByteNode_ extends BaseNode_ {

                private final ConditionProfile indexTooLargeProfile;

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteIndexSingleByteNode_(StringByteIndexPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, ConditionProfile indexTooLargeProfile) {
                    super(root, 1);
                    // Records the source type the integer arrived as, so later values are
                    // converted the same way. A value of a different source type fails the
                    // implicit-integer check and falls through to the next node.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.indexTooLargeProfile = indexTooLargeProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of the same specialization are only the same if they also convert
                    // from the same implicit integer source types; otherwise both stay in the
                    // chain.
                    return super.isSame(other) && (this.arguments1ImplicitType == ((StringByteIndexSingleByteNode_) other).arguments1ImplicitType) && (this.arguments2ImplicitType == ((StringByteIndexSingleByteNode_) other).arguments2ImplicitType);
                }

                /**
                 * Fast path that evaluates the children with typed executes in argument order.
                 * When a child yields an unexpected type, the remaining children are still
                 * evaluated once and all values go to the next node. This way no child runs twice
                 * and evaluation order is kept.
                 */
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
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The guard is checked only after all children are evaluated. On failure, the
                    // values already computed are passed on rather than re-executed.
                    if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                        return root.stringByteIndexSingleByte(arguments0Value_, arguments1Value_, arguments2Value_, indexTooLargeProfile);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.stringByteIndexSingleByte(arguments0Value_, arguments1Value_, arguments2Value_, indexTooLargeProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteIndexPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, ConditionProfile indexTooLargeProfile) {
                    return new StringByteIndexSingleByteNode_(root, arguments1Value, arguments2Value, indexTooLargeProfile);
                }
            }

            @GeneratedBy(methodName = "stringByteIndex(DynamicObject, int, int, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
            private static final class StringByteIndex0Node_ extends BaseNode_ {

                private final ConditionProfile indexTooLargeProfile;
                private final ConditionProfile invalidByteProfile;

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteIndex0Node_(StringByteIndexPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, ConditionProfile indexTooLargeProfile, ConditionProfile invalidByteProfile) {
                    // Index 2 orders this general variant after the single-byte one, matching the
                    // order in createNext.
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.indexTooLargeProfile = indexTooLargeProfile;
                    this.invalidByteProfile = invalidByteProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // As in the single-byte node, the implicit integer source types are part of
                    // node identity.
                    return super.isSame(other) && (this.arguments1ImplicitType == ((StringByteIndex0Node_) other).arguments1ImplicitType) && (this.arguments2ImplicitType == ((StringByteIndex0Node_) other).arguments2ImplicitType);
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
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // This guard is the exact negation of the single-byte node's guard, so for a
                    // given string at most one of the two int-index specializations accepts it.
                    if (!StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                        return root.stringByteIndex(arguments0Value_, arguments1Value_, arguments2Value_, indexTooLargeProfile, invalidByteProfile);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        // Same complementary guard as in execute, applied to boxed values arriving
                        // from earlier in the chain.
                        if (!StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.stringByteIndex(arguments0Value_, arguments1Value_, arguments2Value_, indexTooLargeProfile, invalidByteProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteIndexPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, ConditionProfile indexTooLargeProfile, ConditionProfile invalidByteProfile) {
                    return new StringByteIndex0Node_(root, arguments1Value, arguments2Value, indexTooLargeProfile, invalidByteProfile);
                }
            }

            @GeneratedBy(methodName = "stringByteIndex(DynamicObject, DynamicObject, int)", value = StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
            private static final class StringByteIndex1Node_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;

                StringByteIndex1Node_(StringByteIndexPrimitiveNodeGen root, Object arguments2Value) {
                    // Index 3 places the String-argument variant after both int-index variants.
                    super(root, 3);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Only the third argument is an implicit integer here, so only its source type
                    // takes part in identity.
                    return super.isSame(other) && (this.arguments2ImplicitType == ((StringByteIndex1Node_) other).arguments2ImplicitType);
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
                    DynamicObject arguments1Value_;
                    try {
                        // The second child must produce a DynamicObject. Any other result,
                        // including an Integer, is passed down the chain instead.
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Being a DynamicObject is not enough; the second argument must also be a Ruby
                    // String, and other objects go on down the chain.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return root.stringByteIndex(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The instanceof checks alone do not select this path. The isRubyString guard
                    // below must also pass.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return root.stringByteIndex(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteIndexPrimitiveNodeGen root, Object arguments2Value) {
                    return new StringByteIndex1Node_(root, arguments2Value);
                }
            }
        }
    }
}
