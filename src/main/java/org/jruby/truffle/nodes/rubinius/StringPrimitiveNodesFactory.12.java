package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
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
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.nodes.core.StringGuards;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringByteCharacterIndexNode.class)
    public static final class StringByteCharacterIndexNodeFactory
            extends NodeFactoryBase<StringPrimitiveNodes.StringByteCharacterIndexNode> {

        @GeneratedBy(StringPrimitiveNodes.StringByteCharacterIndexNode.class)
        public static final class StringByteCharacterIndexNodeGen
                extends StringPrimitiveNodes.StringByteCharacterIndexNode
                implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            @CompilationFinal private Class<?> arguments1Type_;
            @CompilationFinal private Class<?> arguments2Type_;

            @Node.Child private BaseNode_ specialization_;

            /**
             * Missing entries in arguments leave the matching child null. A null or short array is
             * accepted here, but running a null child later fails.
             */
            private StringByteCharacterIndexNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every node starts uninitialized and replaces this child with a specialization on
                // its first run.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public int executeStringBytCharacterIndex(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                return specialization_.executeInt1(frameValue, arguments0Value, arguments1Value, arguments2Value);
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
                // The copy still holds specialization nodes whose root points at the original.
                // updateRoot points them at the copy through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringByteCharacterIndexNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected StringByteCharacterIndexNodeGen root;

                BaseNode_(StringByteCharacterIndexNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringByteCharacterIndexNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order here must match argument order 0, 1, 2 as used by createNext and
                    // executeInt_.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The int result is boxed here for callers that work only with Object.
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    return executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public Object execute(VirtualFrame frameValue) {
                    // Children run left to right. Arguments 1 and 2 go through the type cache and
                    // argument 0 does not.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // Runs only for side effects. The result, including its unboxing, is
                    // discarded.
                    execute(frameValue);
                }

                public int executeInt0(VirtualFrame frameValue) {
                    // Unboxes the generic result. A null or non-Integer result would fail at this
                    // cast.
                    return (Integer) execute(frameValue);
                }

                /**
                 * Picks the specialization for the first argument set that matches. The guards are
                 * tried in order, so the fixed-width branch needs no single-byte check: the first
                 * branch has already taken every single-byte or ASCII-only string. When argument 0
                 * is not a DynamicObject, or either index is not an implicit integer, no branch
                 * applies and null is returned.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    {
                        if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            if (StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value_)) {
                                return StringByteCharacterIndexSingleByteNode_.create(root, arguments1Value, arguments2Value);
                            } else if (StringGuards.isFixedWidthEncoding(arguments0Value_) && !StringGuards.isValidUtf8(arguments0Value_)) {
                                return StringByteCharacterIndexFixedWidthNode_.create(root, arguments1Value, arguments2Value);
                            } else if (!StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value_) && !StringGuards.isFixedWidthEncoding(arguments0Value_)
                                    && StringGuards.isValidUtf8(arguments0Value_)) {
                                return StringByteCharacterIndexValidUtf8Node_.create(root, arguments1Value, arguments2Value);
                            } else if (!StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value_) && !StringGuards.isFixedWidthEncoding(arguments0Value_)
                                    && !StringGuards.isValidUtf8(arguments0Value_)) {
                                return StringByteCharacterIndexNode_.create(root, arguments1Value, arguments2Value);
                            }
                        }
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Caches how child 1 has behaved so far: null means it has not run yet, int.class
                 * means it returned Integer and is asked for an unboxed int, and Object.class
                 * means it is always run generically. The cache only ever moves from null to a
                 * class, or from int.class to Object.class.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            // The unboxed path. If the child cannot give an int, the exception
                            // below records that.
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first run changes a compilation-final field, so any compiled
                            // code that assumed the old value is dropped here.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> resultType = Object.class;
                            try {
                                Object resultValue = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (resultValue instanceof Integer) {
                                    resultType = int.class;
                                } else {
                                    resultType = Object.class;
                                }
                                return resultValue;
                            } finally {
                                // Written in finally so the cache leaves null even if the child
                                // throws; in that case it is recorded as Object.class.
                                root.arguments1Type_ = resultType;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child returned something that is not an int, so it is demoted to
                        // generic execution for good and the value it did produce is still passed
                        // on.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same caching rules as executeArguments1_, applied to child 2.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> resultType = Object.class;
                            try {
                                Object resultValue = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (resultValue instanceof Integer) {
                                    resultType = int.class;
                                } else {
                                    resultType = Object.class;
                                }
                                return resultValue;
                            } finally {
                                // Recorded even when the child throws, as for child 1.
                                root.arguments2Type_ = resultType;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Permanent demotion to generic execution for child 2.
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @GeneratedBy(StringPrimitiveNodes.StringByteCharacterIndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringByteCharacterIndexNodeGen root) {
                    // Integer.MAX_VALUE places this node behind every real specialization in the
                    // chain, so it runs only when nothing before it accepted the arguments.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Resolves and installs a specialization for these values and returns its
                    // result. The cast unboxes it, so a non-Integer result would fail here.
                    return (Integer) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteCharacterIndexNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(StringPrimitiveNodes.StringByteCharacterIndexNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringByteCharacterIndexNodeGen root) {
                    // Index 0 puts the polymorphic head ahead of every specialization. It only
                    // forwards to the chain after it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merging first follows the normal rules and then lets polymorphicMerge
                    // rebuild the chain with this node at its head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    // Unlike the base version, this delegates straight to the next node's
                    // executeInt_ and does not dispatch on this node again.
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    {
                        return getNext().executeInt1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteCharacterIndexNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "stringByteCharacterIndexSingleByte(DynamicObject, int, int)", value = StringPrimitiveNodes.StringByteCharacterIndexNode.class)
            private static final class StringByteCharacterIndexSingleByteNode_ extends BaseNode_ {

                /**
                 * The implicit source type of each index, fixed when this node is created.
                 * int.class lets the child be run unboxed. Any other class means the value is
                 * converted with expectImplicitInteger, which throws UnexpectedResultException
                 * when the value no longer fits that type.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteCharacterIndexSingleByteNode_(StringByteCharacterIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // Index 1 places the single-byte case ahead of the fixed-width case, which
                    // uses index 2. This matches the order of the guards in createNext.
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (arguments1ImplicitType == ((StringByteCharacterIndexSingleByteNode_) other).arguments1ImplicitType) && (arguments2ImplicitType == ((StringByteCharacterIndexSingleByteNode_) other).arguments2ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt0(frameValue);
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // If child 0 does not give a DynamicObject, the other two children are
                        // still run once each and in order, and all three values go to the next
                        // node. This keeps side effects from being skipped or repeated.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // int.class means the child can be asked for an int directly, with no
                        // boxing.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            // Throws UnexpectedResultException when the value is not an implicit
                            // integer of the recorded type.
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Child 2 has not run yet, so it is run here before falling through, for
                        // the same reason as above.
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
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
                        // All children have run by this point, so only the fallback is left.
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The guard is checked only after all three children have run. A string that
                    // fails it is handed to the next node with the values already computed, so no
                    // child runs twice.
                    if (StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value_)) {
                        return root.stringByteCharacterIndexSingleByte(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    // The values are already typed, so only the string guard decides whether this
                    // node handles them.
                    if (StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value)) {
                        return root.stringByteCharacterIndexSingleByte(arguments0Value, arguments1Value, arguments2Value);
                    } else {
                        return getNext().executeInt1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Generic entry used by fallbacks and by the polymorphic node. It converts the
                    // boxed values only when they match this node's recorded implicit types, and
                    // otherwise passes everything on unchanged.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value_)) {
                            return root.stringByteCharacterIndexSingleByte(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteCharacterIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteCharacterIndexSingleByteNode_(root, arguments1Value, arguments2Value);
                }

            }
            @GeneratedBy(methodName = "stringByteCharacterIndexFixedWidth(DynamicObject, int, int)", value = StringPrimitiveNodes.StringByteCharacterIndexNode.class)
            private static final class StringByteCharacterIndexFixedWidthNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteCharacterIndexFixedWidthNode_(StringByteCharacterIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (arguments1ImplicitType == ((StringByteCharacterIndexFixedWidthNode_) other).arguments1ImplicitType) && (arguments2ImplicitType == ((StringByteCharacterIndexFixedWidthNode_) other).arguments2ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt0(frameValue);
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Same fallback as the single-byte node: the remaining children are still
                        // run before delegating.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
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
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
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
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The guard includes the not-single-byte test itself, because this node can be
                    // reached on a call path that never went through the ordered checks in
                    // createNext.
                    if (!StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value_) && StringGuards.isFixedWidthEncoding(arguments0Value_) && !StringGuards.isValidUtf8(arguments0Value_)) {
                        return root.stringByteCharacterIndexFixedWidth(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    // Typed entry. The full guard is tested again because the call may come
                    // straight from the polymorphic node.
                    if (!StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value) && StringGuards.isFixedWidthEncoding(arguments0Value) && !StringGuards.isValidUtf8(arguments0Value)) {
                        return root.stringByteCharacterIndexFixedWidth(arguments0Value, arguments1Value, arguments2Value);
                    } else {
                        return getNext().executeInt1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Boxed values are converted only when they match the implicit types this node
                    // recorded.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (!StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value_) && StringGuards.isFixedWidthEncoding(arguments0Value_) && !StringGuards.isValidUtf8(arguments0Value_)) {
                            return root.stringByteCharacterIndexFixedWidth(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteCharacterIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteCharacterIndexFixedWidthNode_(root, arguments1Value, arguments2Value);
                }

            }}

    }
}
