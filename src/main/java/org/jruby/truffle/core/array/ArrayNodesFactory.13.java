package org.jruby.truffle.core.array;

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
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.InitializeNode.class)
    public static final class InitializeNodeFactory implements NodeFactory<ArrayNodes.InitializeNode> {

        @GeneratedBy(ArrayNodes.InitializeNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class InitializeNodeGen extends ArrayNodes.InitializeNode implements SpecializedNode {

            /**
             * These are the four evaluated arguments in call order: receiver, size, fill value and
             * block. Every specialization reads them through root, so they belong to the root node
             * and not to the chain entries.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;

            @GeneratedBy(ArrayNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InitializeNodeGen root) {
                    // The integers passed to super differ for each specialization (0 to 5 in this
                    // class). InitializeNegativeIntSizeNode_ uses 3 and
                    // InitializeNegativeLongSizeNode_ uses 4, so the int check is given a lower
                    // number than the long check.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // polymorphicMerge wraps the result of the normal merge so that a new
                    // specialization joins this chain instead of replacing the existing ones.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The polymorphic head does no matching of its own. Every call is delegated to
                    // the first specialization in the chain.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "initializeNoArgs(DynamicObject, NotProvided, NotProvided, NotProvided)", value = ArrayNodes.InitializeNode.class)
            private static final class InitializeNoArgsNode_ extends BaseNode_ {

                InitializeNoArgsNode_(InitializeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_) {
                    // The zero-argument form matches only when all three trailing arguments are
                    // NotProvided. A size, a fill value or a block sends the call on to the next
                    // node.
                    if ((arguments1Value_ instanceof NotProvided) && (arguments2Value_ instanceof NotProvided) && (arguments3Value_ instanceof NotProvided)) {
                        NotProvided arguments1Value = (NotProvided) arguments1Value_;
                        NotProvided arguments2Value = (NotProvided) arguments2Value_;
                        NotProvided arguments3Value = (NotProvided) arguments3Value_;
                        return root.initializeNoArgs(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_) {
                    if ((arguments0Value_ instanceof DynamicObject) && (arguments1Value_ instanceof NotProvided) && (arguments2Value_ instanceof NotProvided) && (arguments3Value_ instanceof NotProvided)) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        NotProvided arguments1Value = (NotProvided) arguments1Value_;
                        NotProvided arguments2Value = (NotProvided) arguments2Value_;
                        NotProvided arguments3Value = (NotProvided) arguments3Value_;
                        return root.initializeNoArgs(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNoArgsNode_(root);
                }

            }

            @GeneratedBy(methodName = "initializeOnlyBlock(DynamicObject, NotProvided, NotProvided, DynamicObject)", value = ArrayNodes.InitializeNode.class)
            private static final class InitializeOnlyBlockNode_ extends BaseNode_ {

                InitializeOnlyBlockNode_(InitializeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_) {
                    // Matches an absent size and fill with a block present. The block is only
                    // tested for being a DynamicObject, not for any further kind.
                    if ((arguments1Value_ instanceof NotProvided) && (arguments2Value_ instanceof NotProvided) && (arguments3Value_ instanceof DynamicObject)) {
                        NotProvided arguments1Value = (NotProvided) arguments1Value_;
                        NotProvided arguments2Value = (NotProvided) arguments2Value_;
                        DynamicObject arguments3Value = (DynamicObject) arguments3Value_;
                        return root.initializeOnlyBlock(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_) {
                    if ((arguments0Value_ instanceof DynamicObject) && (arguments1Value_ instanceof NotProvided) && (arguments2Value_ instanceof NotProvided) && (arguments3Value_ instanceof DynamicObject)) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        NotProvided arguments1Value = (NotProvided) arguments1Value_;
                        NotProvided arguments2Value = (NotProvided) arguments2Value_;
                        DynamicObject arguments3Value = (DynamicObject) arguments3Value_;
                        return root.initializeOnlyBlock(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeOnlyBlockNode_(root);
                }

            }

            @GeneratedBy(methodName = "initializeNegativeIntSize(DynamicObject, int, Object, Object)", value = ArrayNodes.InitializeNode.class)
            private static final class InitializeNegativeIntSizeNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                InitializeNegativeIntSizeNode_(InitializeNodeGen root, Object arguments1Value_) {
                    super(root, 3);
                    // The implicit source type of the size argument is recorded at creation time.
                    // Later sizes only match this node if they have the same source type; a value
                    // of another type goes to the next node even if it is negative.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value_);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes count as the same specialization only if their recorded implicit
                    // types also match. This lets separate instances exist for different source
                    // types of the size argument.
                    return super.isSame(other) && this.arguments1ImplicitType == ((InitializeNegativeIntSizeNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The generic entry point reuses the typed path. If that path ends up
                    // producing a non-DynamicObject result, the value carried by the
                    // UnexpectedResultException is returned unchanged.
                    try {
                        return executeDynamicObject0(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value;
                    try {
                        arguments0Value = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        // expectDynamicObject rethrows as UnexpectedResultException when the next
                        // node returns something other than a DynamicObject. The caller's typed
                        // entry point expects that behavior.
                        return expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value));
                    }
                    int arguments1Value;
                    try {
                        // The implicit type is fixed when the node is created. When the first size
                        // seen was a plain int, the child is asked directly for an int. Any other
                        // source type is read as an Object and converted by expectImplicitInteger,
                        // which throws UnexpectedResultException on a mismatch.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value_ = executeArguments1_(frameValue);
                            arguments1Value = RubyTypesGen.expectImplicitInteger(arguments1Value_, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value, ex.getResult(), arguments2Value, arguments3Value));
                    }
                    Object arguments2Value = root.arguments2_.execute(frameValue);
                    Object arguments3Value = root.arguments3_.execute(frameValue);
                    // Runs only after all four children have been evaluated, so each child runs
                    // exactly once per call whether this branch is taken or not. A size of 0 or
                    // more is not handled here and falls through to the next specialization with
                    // the already computed values.
                    if (arguments1Value < 0    ) {
                        return root.initializeNegativeIntSize(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                    return expectDynamicObject(getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value_, Object arguments2Value, Object arguments3Value) {
                    // Used when the receiver is already known to be a DynamicObject. Only the size
                    // is checked and converted here; arguments 2 and 3 are passed through untyped.
                    if (RubyTypesGen.isImplicitInteger(arguments1Value_, this.arguments1ImplicitType)) {
                        int arguments1Value = RubyTypesGen.asImplicitInteger(arguments1Value_, this.arguments1ImplicitType);
                        if (arguments1Value < 0    ) {
                            return root.initializeNegativeIntSize(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value_, arguments2Value, arguments3Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value, Object arguments3Value) {
                    // This is the slow-path entry with fully boxed values. The receiver type and
                    // the size conversion are both checked before the negative test. Any mismatch
                    // goes to the next node with the original objects.
                    if ((arguments0Value_ instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value_, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        int arguments1Value = RubyTypesGen.asImplicitInteger(arguments1Value_, this.arguments1ImplicitType);
                        if (arguments1Value < 0    ) {
                            return root.initializeNegativeIntSize(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(InitializeNodeGen root, Object arguments1Value_) {
                    return new InitializeNegativeIntSizeNode_(root, arguments1Value_);
                }

            }

            @GeneratedBy(methodName = "initializeNegativeLongSize(DynamicObject, long, Object, Object)", value = ArrayNodes.InitializeNode.class)
            private static final class InitializeNegativeLongSizeNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                InitializeNegativeLongSizeNode_(InitializeNodeGen root, Object arguments1Value_) {
                    super(root, 4);
                    // The long variant records which implicit long source type created it. Values
                    // of other source types miss this node and are passed down the chain.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value_);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((InitializeNegativeLongSizeNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject0(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value;
                    try {
                        arguments0Value = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value));
                    }
                    long arguments1Value;
                    try {
                        arguments1Value = executeArguments1Long_(frameValue, this.arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value, ex.getResult(), arguments2Value, arguments3Value));
                    }
                    Object arguments2Value = root.arguments2_.execute(frameValue);
                    Object arguments3Value = root.arguments3_.execute(frameValue);
                    if (arguments1Value < 0    ) {
                        return root.initializeNegativeLongSize(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                    return expectDynamicObject(getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value_, Object arguments2Value, Object arguments3Value) {
                    if (RubyTypesGen.isImplicitLong(arguments1Value_, this.arguments1ImplicitType)) {
                        long arguments1Value = RubyTypesGen.asImplicitLong(arguments1Value_, this.arguments1ImplicitType);
                        if (arguments1Value < 0    ) {
                            return root.initializeNegativeLongSize(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value_, arguments2Value, arguments3Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value, Object arguments3Value) {
                    if ((arguments0Value_ instanceof DynamicObject) && RubyTypesGen.isImplicitLong(arguments1Value_, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        long arguments1Value = RubyTypesGen.asImplicitLong(arguments1Value_, this.arguments1ImplicitType);
                        if (arguments1Value < 0    ) {
                            return root.initializeNegativeLongSize(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(InitializeNodeGen root, Object arguments1Value_) {
                    return new InitializeNegativeLongSizeNode_(root, arguments1Value_);
                }

            }

            @GeneratedBy(methodName = "initializeSizeTooBig(DynamicObject, long, NotProvided, NotProvided)", value = ArrayNodes.InitializeNode.class)
            private static final class InitializeSizeTooBigNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                InitializeSizeTooBigNode_(InitializeNodeGen root, Object arguments1Value_) {
                    super(root, 5);
                    // This records the implicit long source type in the same way as the negative
                    // long size node. The two nodes share a source type but test different size
                    // ranges.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value_);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((InitializeSizeTooBigNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject0(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value;
                    try {
                        arguments0Value = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value));
                    }
                    long arguments1Value;
                    try {
                        arguments1Value = executeArguments1Long_(frameValue, this.arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value, ex.getResult(), arguments2Value, arguments3Value));
                    }
                    // Unlike the negative-size specializations, this one matches only when the
                    // third and fourth arguments are NotProvided. A size that is too big but comes
                    // with a fill value or a block is passed on down the chain.
                    NotProvided arguments2Value;
                    try {
                        arguments2Value = root.arguments2_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value, arguments1Value, ex.getResult(), arguments3Value));
                    }
                    NotProvided arguments3Value;
                    try {
                        arguments3Value = root.arguments3_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, ex.getResult()));
                    }
                    // The bound is inclusive: a size of exactly Integer.MAX_VALUE (2147483647) is
                    // also routed to initializeSizeTooBig, while 2147483646 falls through to the
                    // next specialization.
                    if (arguments1Value >= Integer.MAX_VALUE    ) {
                        return root.initializeSizeTooBig(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                    return expectDynamicObject(getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_) {
                    // All three conditions must hold: a long-convertible size of the recorded type
                    // and two NotProvided trailing arguments. Only then is the size limit tested.
                    if (RubyTypesGen.isImplicitLong(arguments1Value_, this.arguments1ImplicitType) && (arguments2Value_ instanceof NotProvided) && (arguments3Value_ instanceof NotProvided)) {
                        long arguments1Value = RubyTypesGen.asImplicitLong(arguments1Value_, this.arguments1ImplicitType);
                        NotProvided arguments2Value = (NotProvided) arguments2Value_;
                        NotProvided arguments3Value = (NotProvided) arguments3Value_;
                        if (arguments1Value >= Integer.MAX_VALUE    ) {
                            return root.initializeSizeTooBig(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_) {
                    if ((arguments0Value_ instanceof DynamicObject) && RubyTypesGen.isImplicitLong(arguments1Value_, this.arguments1ImplicitType) && (arguments2Value_ instanceof NotProvided) && (arguments3Value_ instanceof NotProvided)) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        long arguments1Value = RubyTypesGen.asImplicitLong(arguments1Value_, this.arguments1ImplicitType);
                        NotProvided arguments2Value = (NotProvided) arguments2Value_;
                        NotProvided arguments3Value = (NotProvided) arguments3Value_;
                        if (arguments1Value >= Integer.MAX_VALUE    ) {
                            return root.initializeSizeTooBig(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                static BaseNode_ create(InitializeNodeGen root, Object arguments1Value_) {
                    return new InitializeSizeTooBigNode_(root, arguments1Value_);
                }

            }

        }

    }

}
