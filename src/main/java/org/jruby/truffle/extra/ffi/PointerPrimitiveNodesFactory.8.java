package org.jruby.truffle.extra.ffi;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Generated node factories for the pointer primitives. The get-at-offset node has
 * specialized variants for char, unsigned char and int reads, selected by the kind argument.
 */
@GeneratedBy(PointerPrimitiveNodes.class)
public final class PointerPrimitiveNodesFactory {

    /**
     * Factory for the get-at-offset node, which takes three children: the pointer, the offset and
     * the kind.
     */
    @GeneratedBy(PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
    public static final class PointerGetAtOffsetPrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode> {

        /**
         * Generated node. Each call is dispatched through a chain of specializations keyed on the
         * kind value.
         */
        @GeneratedBy(PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class PointerGetAtOffsetPrimitiveNodeGen extends PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode implements SpecializedNode {

            /**
             * Child evaluating the pointer argument; each variant expects a DynamicObject from it.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * Child evaluating the offset argument; it is read as an int or widened from its
             * cached implicit integer class.
             */
            @Node.Child private RubyNode arguments1_;
            /**
             * Child evaluating the kind argument, whose int value chooses which read variant
             * handles the call.
             */
            @Node.Child private RubyNode arguments2_;

            /**
             * Head of the specialization chain, used once more than one variant is active.
             */
            @GeneratedBy(PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
            private static final class PolymorphicNode_ extends PointerGetAtOffsetPrimitiveNodeGen.BaseNode_ {

                PolymorphicNode_(PointerGetAtOffsetPrimitiveNodeGen root) {
                    // Index 0 ranks the polymorphic head before the char, unsigned char and int
                    // variants, which use 1, 2 and 3.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object pointerValue, Object offsetValue, Object kindValue) {
                    // Once several specializations are active this node sits at the head of the
                    // chain, and merging keeps the new node among the existing ones instead of
                    // replacing them.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, pointerValue, offsetValue, kindValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object pointerValue, Object offsetValue, Object kindValue) {
                    // Does no work of its own and always forwards to the first specialization in
                    // the chain.
                    return getNext().execute_(frameValue, pointerValue, offsetValue, kindValue);
                }

                static PointerGetAtOffsetPrimitiveNodeGen.BaseNode_ create(PointerGetAtOffsetPrimitiveNodeGen root) {
                    return new PointerGetAtOffsetPrimitiveNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * Specialization that applies when the kind is 0. It caches how the offset and kind
             * arrive as integers.
             */
            @GeneratedBy(methodName = "getAtOffsetChar(DynamicObject, int, int)", value = PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
            private static final class GetAtOffsetCharNode_ extends PointerGetAtOffsetPrimitiveNodeGen.BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                GetAtOffsetCharNode_(PointerGetAtOffsetPrimitiveNodeGen root, Object offsetValue, Object kindValue) {
                    // Index 1 orders this variant after the polymorphic head and before the
                    // unsigned char and int variants.
                    super(root, 1);
                    // The implicit integer classes of the first offset and kind seen are fixed for
                    // the life of this node; later values of a different source class fail the
                    // guards and go to the next node.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(offsetValue);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(kindValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two char nodes count as the same only if both cached implicit types match,
                    // so a node specialized for a different source class is kept as a separate
                    // entry in the chain.
                    return super.isSame(other) && arguments1ImplicitType == ((PointerGetAtOffsetPrimitiveNodeGen.GetAtOffsetCharNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((PointerGetAtOffsetPrimitiveNodeGen.GetAtOffsetCharNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The int path is tried first; when it cannot produce an int, the real result
                    // arrives in the exception and is returned boxed.
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject pointerValue_;
                    try {
                        pointerValue_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The pointer did not evaluate to a DynamicObject, but the other two
                        // children must still be evaluated once each, in argument order, before
                        // the generic chain sees all three values; skipping them would drop their
                        // side effects.
                        Object offsetValue = executeArguments1_(frameValue);
                        Object kindValue = executeArguments2_(frameValue);
                        // expectInteger turns a non-int result from the chain into an
                        // UnexpectedResultException, so execute() can still return the boxed value
                        // through getResult.
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult(), offsetValue, kindValue));
                    }
                    int offsetValue_;
                    try {
                        // The cached implicit type picks the path. When the offset was first seen
                        // as a plain int, the child is asked for an int directly. Otherwise the
                        // boxed value is read and widened through the same implicit integer class,
                        // so for example a source type other than int is converted back to an int
                        // here.
                        if (this.arguments1ImplicitType == int.class) {
                            offsetValue_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object offsetValue = executeArguments1_(frameValue);
                            offsetValue_ = RubyTypesGen.expectImplicitInteger(offsetValue, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The offset was not an int. The already-read pointer and the boxed offset
                        // from the exception are passed on, and only the kind is still evaluated,
                        // so no child runs twice.
                        Object kindValue = executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, pointerValue_, ex.getResult(), kindValue));
                    }
                    int kindValue_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            kindValue_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object kindValue = executeArguments2_(frameValue);
                            kindValue_ = RubyTypesGen.expectImplicitInteger(kindValue, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The kind was not an int; its boxed value travels in the exception and is
                        // passed on with the two values already read.
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, pointerValue_, offsetValue_, ex.getResult()));
                    }
                    // Only a kind of 0 is served by the char read; every other kind, including 1
                    // and 5, falls through to the next node in the chain, so the value that
                    // selects this variant lives only in this guard and in the matching guard in
                    // execute_.
                    if ((kindValue_ == 0)) {
                        return root.getAtOffsetChar(pointerValue_, offsetValue_, kindValue_);
                    }
                    return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, pointerValue_, offsetValue_, kindValue_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object pointerValue, Object offsetValue, Object kindValue) {
                    // Generic entry used by the chain. The pointer must be a DynamicObject and
                    // both integers must convert through the cached implicit classes before the
                    // kind guard is even checked; a mismatch on any of these falls through rather
                    // than failing.
                    if (pointerValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(offsetValue, this.arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(kindValue, this.arguments2ImplicitType)) {
                        DynamicObject pointerValue_ = (DynamicObject) pointerValue;
                        int offsetValue_ = RubyTypesGen.asImplicitInteger(offsetValue, this.arguments1ImplicitType);
                        int kindValue_ = RubyTypesGen.asImplicitInteger(kindValue, this.arguments2ImplicitType);
                        if ((kindValue_ == 0)) {
                            return root.getAtOffsetChar(pointerValue_, offsetValue_, kindValue_);
                        }
                    }
                    return getNext().execute_(frameValue, pointerValue, offsetValue, kindValue);
                }

                static PointerGetAtOffsetPrimitiveNodeGen.BaseNode_ create(PointerGetAtOffsetPrimitiveNodeGen root, Object offsetValue, Object kindValue) {
                    return new PointerGetAtOffsetPrimitiveNodeGen.GetAtOffsetCharNode_(root, offsetValue, kindValue);
                }

            }

            /**
             * Specialization that applies when the kind is 1. Apart from that guard and the read
             * it calls, it is built the same way as the char variant.
             */
            @GeneratedBy(methodName = "getAtOffsetUChar(DynamicObject, int, int)", value = PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
            private static final class GetAtOffsetUCharNode_ extends PointerGetAtOffsetPrimitiveNodeGen.BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                GetAtOffsetUCharNode_(PointerGetAtOffsetPrimitiveNodeGen root, Object offsetValue, Object kindValue) {
                    // Index 2 places this variant between the char and int variants.
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(offsetValue);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(kindValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((PointerGetAtOffsetPrimitiveNodeGen.GetAtOffsetUCharNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((PointerGetAtOffsetPrimitiveNodeGen.GetAtOffsetUCharNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject pointerValue_;
                    try {
                        pointerValue_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object offsetValue = executeArguments1_(frameValue);
                        Object kindValue = executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult(), offsetValue, kindValue));
                    }
                    int offsetValue_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            offsetValue_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object offsetValue = executeArguments1_(frameValue);
                            offsetValue_ = RubyTypesGen.expectImplicitInteger(offsetValue, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object kindValue = executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, pointerValue_, ex.getResult(), kindValue));
                    }
                    int kindValue_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            kindValue_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object kindValue = executeArguments2_(frameValue);
                            kindValue_ = RubyTypesGen.expectImplicitInteger(kindValue, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, pointerValue_, offsetValue_, ex.getResult()));
                    }
                    // Only a kind of 1 takes the unsigned char read; any other kind is handed down
                    // the chain unchanged.
                    if ((kindValue_ == 1)) {
                        return root.getAtOffsetUChar(pointerValue_, offsetValue_, kindValue_);
                    }
                    return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, pointerValue_, offsetValue_, kindValue_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object pointerValue, Object offsetValue, Object kindValue) {
                    if (pointerValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(offsetValue, this.arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(kindValue, this.arguments2ImplicitType)) {
                        DynamicObject pointerValue_ = (DynamicObject) pointerValue;
                        int offsetValue_ = RubyTypesGen.asImplicitInteger(offsetValue, this.arguments1ImplicitType);
                        int kindValue_ = RubyTypesGen.asImplicitInteger(kindValue, this.arguments2ImplicitType);
                        if ((kindValue_ == 1)) {
                            return root.getAtOffsetUChar(pointerValue_, offsetValue_, kindValue_);
                        }
                    }
                    return getNext().execute_(frameValue, pointerValue, offsetValue, kindValue);
                }

                static PointerGetAtOffsetPrimitiveNodeGen.BaseNode_ create(PointerGetAtOffsetPrimitiveNodeGen root, Object offsetValue, Object kindValue) {
                    return new PointerGetAtOffsetPrimitiveNodeGen.GetAtOffsetUCharNode_(root, offsetValue, kindValue);
                }

            }

            /**
             * Specialization that applies when the kind is 5. Apart from that guard and the read
             * it calls, it is built the same way as the char variant.
             */
            @GeneratedBy(methodName = "getAtOffsetInt(DynamicObject, int, int)", value = PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
            private static final class GetAtOffsetIntNode_ extends PointerGetAtOffsetPrimitiveNodeGen.BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                GetAtOffsetIntNode_(PointerGetAtOffsetPrimitiveNodeGen root, Object offsetValue, Object kindValue) {
                    // Index 3 makes this the last of the three read variants.
                    super(root, 3);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(offsetValue);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(kindValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((PointerGetAtOffsetPrimitiveNodeGen.GetAtOffsetIntNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((PointerGetAtOffsetPrimitiveNodeGen.GetAtOffsetIntNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject pointerValue_;
                    try {
                        pointerValue_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object offsetValue = executeArguments1_(frameValue);
                        Object kindValue = executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult(), offsetValue, kindValue));
                    }
                    int offsetValue_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            offsetValue_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object offsetValue = executeArguments1_(frameValue);
                            offsetValue_ = RubyTypesGen.expectImplicitInteger(offsetValue, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object kindValue = executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, pointerValue_, ex.getResult(), kindValue));
                    }
                    int kindValue_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            kindValue_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object kindValue = executeArguments2_(frameValue);
                            kindValue_ = RubyTypesGen.expectImplicitInteger(kindValue, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, pointerValue_, offsetValue_, ex.getResult()));
                    }
                    // Only a kind of 5 takes the int read; any other kind is handed down the chain
                    // unchanged.
                    if ((kindValue_ == 5)) {
                        return root.getAtOffsetInt(pointerValue_, offsetValue_, kindValue_);
                    }
                    return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue, pointerValue_, offsetValue_, kindValue_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object pointerValue, Object offsetValue, Object kindValue) {
                    if (pointerValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(offsetValue, this.arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(kindValue, this.arguments2ImplicitType)) {
                        DynamicObject pointerValue_ = (DynamicObject) pointerValue;
                        int offsetValue_ = RubyTypesGen.asImplicitInteger(offsetValue, this.arguments1ImplicitType);
                        int kindValue_ = RubyTypesGen.asImplicitInteger(kindValue, this.arguments2ImplicitType);
                        if ((kindValue_ == 5)) {
                            return root.getAtOffsetInt(pointerValue_, offsetValue_, kindValue_);
                        }
                    }
                    return getNext().execute_(frameValue, pointerValue, offsetValue, kindValue);
                }

                static PointerGetAtOffsetPrimitiveNodeGen.BaseNode_ create(PointerGetAtOffsetPrimitiveNodeGen root, Object offsetValue, Object kindValue) {
                    return new PointerGetAtOffsetPrimitiveNodeGen.GetAtOffsetIntNode_(root, offsetValue, kindValue);
                }

            }
        }

    }
}
