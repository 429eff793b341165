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
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Node factory for the Array node family; each nested factory builds a node that picks, at run
 * time, one of the Array method's specialization paths.
 */
@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.InitializeNode.class)
    public static final class InitializeNodeFactory implements NodeFactory<ArrayNodes.InitializeNode> {

        /**
         * Node for Array initialize with four child arguments: the receiver, a size or source, a
         * fill value and a block. Each specialization below is a link in a chain, and a node
         * passes any input its guards reject to getNext().
         */
        @GeneratedBy(ArrayNodes.InitializeNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class InitializeNodeGen extends ArrayNodes.InitializeNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private RubyNode arguments2_;
            @Node.Child
            private RubyNode arguments3_;

            @GeneratedBy(methodName = "initializeWithSizeNoValue(DynamicObject, int, NotProvided, NotProvided)", value = ArrayNodes.InitializeNode.class)
            private static final class InitializeWithSizeNoValueNode_ extends ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                /**
                 * The implicit integer type seen when this specialization was created; later
                 * executions must see the same type or fall through to the next node.
                 */
                private final Class<?> sizeImplicitType;

                InitializeWithSizeNoValueNode_(ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen root, Object sizeObject) {
                    // The number passed to super identifies this specialization within the chain;
                    // the others use 7, 8, 9 and 10.
                    super(root, 6);
                    this.sizeImplicitType = RubyTypesGen.getImplicitIntegerClass(sizeObject);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this kind count as the same only if they also agree on the
                    // implicit integer type of the size, so one built for int is not reused for a
                    // long.
                    return super.isSame(other) && sizeImplicitType == ((ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.InitializeWithSizeNoValueNode_) other).sizeImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        // A result that is not a DynamicObject arrives as an
                        // UnexpectedResultException and is returned as a plain Object.
                        return executeDynamicObject0(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arrayObject_;
                    try {
                        arrayObject_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object sizeObject = executeArguments1_(frameValue);
                        Object valueObject = root.arguments2_.execute(frameValue);
                        Object blockObject = root.arguments3_.execute(frameValue);
                        return InitializeNodeGen.expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), sizeObject, valueObject, blockObject));
                    }
                    int sizeValue;
                    try {
                        // When the recorded type is int the size child is run without boxing. Any
                        // other implicit type is run generically and then converted to an int.
                        if (sizeImplicitType == int.class) {
                            sizeValue = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object sizeObject = executeArguments1_(frameValue);
                            sizeValue = RubyTypesGen.expectImplicitInteger(sizeObject, sizeImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object valueObject = root.arguments2_.execute(frameValue);
                        Object blockObject = root.arguments3_.execute(frameValue);
                        return InitializeNodeGen.expectDynamicObject(getNext().execute_(frameValue, arrayObject_, ex.getResult(), valueObject, blockObject));
                    }
                    NotProvided valueValue;
                    try {
                        valueValue = root.arguments2_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object blockObject = root.arguments3_.execute(frameValue);
                        return InitializeNodeGen.expectDynamicObject(getNext().execute_(frameValue, arrayObject_, sizeValue, ex.getResult(), blockObject));
                    }
                    NotProvided blockValue;
                    try {
                        blockValue = root.arguments3_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return InitializeNodeGen.expectDynamicObject(getNext().execute_(frameValue, arrayObject_, sizeValue, valueValue, ex.getResult()));
                    }
                    // A negative size fails this guard and goes down the chain rather than
                    // reaching initializeWithSizeNoValue, so that method only ever sees sizes of
                    // zero or more.
                    if (sizeValue >= 0) {
                        return root.initializeWithSizeNoValue(arrayObject_, sizeValue, valueValue, blockValue);
                    }

                    return InitializeNodeGen.expectDynamicObject(getNext().execute_(frameValue, arrayObject_, sizeValue, valueValue, blockValue));
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arrayObject, Object sizeObject, Object valueObject, Object blockObject) {
                    // The size must convert to int through the same implicit type this node
                    // recorded; a size of any other type goes to the next node.
                    if (!(RubyTypesGen.isImplicitInteger(sizeObject, sizeImplicitType))) {
                        return getNext().executeDynamicObject1(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    int sizeValue = RubyTypesGen.asImplicitInteger(sizeObject, sizeImplicitType);
                    if (!(valueObject instanceof NotProvided)) {
                        return getNext().executeDynamicObject1(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    NotProvided value = (NotProvided) valueObject;
                    if (!(blockObject instanceof NotProvided)) {
                        return getNext().executeDynamicObject1(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    NotProvided block = (NotProvided) blockObject;
                    if (sizeValue >= 0) {
                        return root.initializeWithSizeNoValue(arrayObject, sizeValue, value, block);
                    }

                    return getNext().executeDynamicObject1(frameValue, arrayObject, sizeObject, value, block);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayObject, Object sizeObject, Object valueObject, Object blockObject) {
                    if (!(arrayObject instanceof DynamicObject)) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    DynamicObject arrayObject_ = (DynamicObject) arrayObject;
                    if (!(RubyTypesGen.isImplicitInteger(sizeObject, sizeImplicitType))) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    int sizeValue = RubyTypesGen.asImplicitInteger(sizeObject, sizeImplicitType);
                    if (!(valueObject instanceof NotProvided)) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    NotProvided value = (NotProvided) valueObject;
                    if (!(blockObject instanceof NotProvided)) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    NotProvided block = (NotProvided) blockObject;
                    if (sizeValue >= 0) {
                        return root.initializeWithSizeNoValue(arrayObject_, sizeValue, value, block);
                    }

                    // The receiver is already cast here, but it is handed on unchanged to the next
                    // node.
                    return getNext().execute_(frameValue, arrayObject_, sizeObject, value, block);
                }

                static ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen root, Object sizeObject) {
                    return new ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.InitializeWithSizeNoValueNode_(root, sizeObject);
                }

            }
            @GeneratedBy(methodName = "initializeWithSizeAndValue(DynamicObject, int, Object, NotProvided, ArrayStrategy, ConditionProfile)", value = ArrayNodes.InitializeNode.class)
            private static final class InitializeWithSizeAndValueNode_ extends ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                /**
                 * The array strategy and fill profile are fixed at creation. This node only
                 * handles values the strategy specializes for, and any other value moves on to the
                 * next node.
                 */
                private final ArrayStrategy strategy;
                private final ConditionProfile needsFill;
                private final Class<?> sizeImplicitType;

                InitializeWithSizeAndValueNode_(ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen root, Object sizeObject, ArrayStrategy strategy, ConditionProfile needsFill) {
                    super(root, 7);
                    this.sizeImplicitType = RubyTypesGen.getImplicitIntegerClass(sizeObject);
                    this.strategy = strategy;
                    this.needsFill = needsFill;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && sizeImplicitType == ((ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.InitializeWithSizeAndValueNode_) other).sizeImplicitType;
                }

                /**
                 * Repeats every guard of this specialization against the given arguments. It
                 * returns true only when all of them hold, so a node already present in the chain
                 * can be matched instead of a new one being added.
                 */
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arrayObject, Object sizeObject, Object valueObject, Object blockObject) {
                    if (!(arrayObject instanceof DynamicObject)) {
                        return false;
                    }
                    if (!(RubyTypesGen.isImplicitInteger(sizeObject, sizeImplicitType))) {
                        return false;
                    }
                    if (!(blockObject instanceof NotProvided)) {
                        return false;
                    }
                    int sizeValue = RubyTypesGen.asImplicitInteger(sizeObject, sizeImplicitType);
                    if (!(sizeValue >= 0)) {
                        return false;
                    }
                    if (!(RubyGuards.wasProvided(valueObject))) {
                        return false;
                    }
                    if (!(strategy.specializesFor(valueObject))) {
                        return false;
                    }
                    return true;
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
                    DynamicObject arrayObject_;
                    try {
                        arrayObject_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object sizeObject = executeArguments1_(frameValue);
                        Object valueObject = root.arguments2_.execute(frameValue);
                        Object blockObject = root.arguments3_.execute(frameValue);
                        return InitializeNodeGen.expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), sizeObject, valueObject, blockObject));
                    }
                    int sizeValue;
                    try {
                        if (sizeImplicitType == int.class) {
                            sizeValue = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object sizeObject = executeArguments1_(frameValue);
                            sizeValue = RubyTypesGen.expectImplicitInteger(sizeObject, sizeImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object valueObject = root.arguments2_.execute(frameValue);
                        Object blockObject = root.arguments3_.execute(frameValue);
                        return InitializeNodeGen.expectDynamicObject(getNext().execute_(frameValue, arrayObject_, ex.getResult(), valueObject, blockObject));
                    }
                    // The fill value is read as a plain Object because its type is checked later
                    // against the strategy, not by the child.
                    Object valueValue = root.arguments2_.execute(frameValue);
                    NotProvided blockValue;
                    try {
                        blockValue = root.arguments3_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return InitializeNodeGen.expectDynamicObject(getNext().execute_(frameValue, arrayObject_, sizeValue, valueValue, ex.getResult()));
                    }
                    // Three guards in order: the size must not be negative, a value must have been
                    // passed, and the strategy must accept that value. If any one fails, the next
                    // node takes the call.
                    if (sizeValue >= 0) {
                        if (RubyGuards.wasProvided(valueValue)) {
                            if (strategy.specializesFor(valueValue)) {
                                return root.initializeWithSizeAndValue(arrayObject_, sizeValue, valueValue, blockValue, strategy, needsFill);
                            }
                        }
                    }

                    return InitializeNodeGen.expectDynamicObject(getNext().execute_(frameValue, arrayObject_, sizeValue, valueValue, blockValue));
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arrayObject, Object sizeObject, Object valueObject, Object blockObject) {
                    if (!(RubyTypesGen.isImplicitInteger(sizeObject, sizeImplicitType))) {
                        return getNext().executeDynamicObject1(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    int sizeValue = RubyTypesGen.asImplicitInteger(sizeObject, sizeImplicitType);
                    if (!(blockObject instanceof NotProvided)) {
                        return getNext().executeDynamicObject1(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    NotProvided block = (NotProvided) blockObject;
                    if (sizeValue >= 0) {
                        if (RubyGuards.wasProvided(valueObject)) {
                            if (strategy.specializesFor(valueObject)) {
                                return root.initializeWithSizeAndValue(arrayObject, sizeValue, valueObject, block, strategy, needsFill);
                            }
                        }
                    }

                    return getNext().executeDynamicObject1(frameValue, arrayObject, sizeObject, valueObject, block);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayObject, Object sizeObject, Object valueObject, Object blockObject) {
                    if (!(arrayObject instanceof DynamicObject)) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    DynamicObject arrayObject_ = (DynamicObject) arrayObject;
                    if (!(RubyTypesGen.isImplicitInteger(sizeObject, sizeImplicitType))) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    int sizeValue = RubyTypesGen.asImplicitInteger(sizeObject, sizeImplicitType);
                    if (!(blockObject instanceof NotProvided)) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    NotProvided block = (NotProvided) blockObject;
                    if (sizeValue >= 0) {
                        if (RubyGuards.wasProvided(valueObject)) {
                            if (strategy.specializesFor(valueObject)) {
                                return root.initializeWithSizeAndValue(arrayObject_, sizeValue, valueObject, block, strategy, needsFill);
                            }
                        }
                    }

                    return getNext().execute_(frameValue, arrayObject_, sizeObject, valueObject, block);
                }

                static ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen root, Object sizeObject, ArrayStrategy strategy, ConditionProfile needsFill) {
                    return new ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.InitializeWithSizeAndValueNode_(root, sizeObject, strategy, needsFill);
                }

            }
            /**
             * Handles a size that is neither an int nor a long but was passed along with a value,
             * such as an object that needs converting. No block may be given.
             */
            @GeneratedBy(methodName = "initializeSizeOther(VirtualFrame, DynamicObject, Object, Object, NotProvided)", value = ArrayNodes.InitializeNode.class)
            private static final class InitializeSizeOtherNode_ extends ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                InitializeSizeOtherNode_(ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    super(root, 8);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arrayObject, Object sizeObject, Object valueObject, Object blockObject) {
                    if (!(blockObject instanceof NotProvided)) {
                        return getNext().executeDynamicObject1(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    NotProvided block = (NotProvided) blockObject;
                    // Int and long sizes are left to the integer specializations, including a
                    // negative int or a long that did not fit in int.
                    if (RubyGuards.wasProvided(sizeObject)) {
                        if (!(RubyGuards.isInteger(sizeObject))) {
                            if (!(RubyGuards.isLong(sizeObject))) {
                                if (RubyGuards.wasProvided(valueObject)) {
                                    return root.initializeSizeOther(frameValue, arrayObject, sizeObject, valueObject, block);
                                }
                            }
                        }
                    }

                    return getNext().executeDynamicObject1(frameValue, arrayObject, sizeObject, valueObject, block);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayObject, Object sizeObject, Object valueObject, Object blockObject) {
                    if (!(arrayObject instanceof DynamicObject)) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    DynamicObject arrayObject_ = (DynamicObject) arrayObject;
                    if (!(blockObject instanceof NotProvided)) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    NotProvided block = (NotProvided) blockObject;
                    if (RubyGuards.wasProvided(sizeObject)) {
                        if (!(RubyGuards.isInteger(sizeObject))) {
                            if (!(RubyGuards.isLong(sizeObject))) {
                                if (RubyGuards.wasProvided(valueObject)) {
                                    return root.initializeSizeOther(frameValue, arrayObject_, sizeObject, valueObject, block);
                                }
                            }
                        }
                    }

                    return getNext().execute_(frameValue, arrayObject_, sizeObject, valueObject, block);
                }

                static ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    return new ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.InitializeSizeOtherNode_(root);
                }

            }
            @GeneratedBy(methodName = "initializeBlock(VirtualFrame, DynamicObject, int, Object, DynamicObject, ArrayBuilderNode)", value = ArrayNodes.InitializeNode.class)
            private static final class InitializeBlockNode_ extends ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                @Child private ArrayBuilderNode arrayBuilder;

                private final Class<?> sizeImplicitType;

                InitializeBlockNode_(ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen root, Object sizeObject, ArrayBuilderNode arrayBuilder) {
                    super(root, 9);
                    this.sizeImplicitType = RubyTypesGen.getImplicitIntegerClass(sizeObject);
                    this.arrayBuilder = arrayBuilder;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && sizeImplicitType == ((ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.InitializeBlockNode_) other).sizeImplicitType;
                }

                /**
                 * This execute returns Object because initializeBlock's result is not narrowed to
                 * DynamicObject, unlike the other specializations.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arrayObject_;
                    try {
                        arrayObject_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object sizeObject = executeArguments1_(frameValue);
                        Object valueObject = root.arguments2_.execute(frameValue);
                        Object blockObject = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), sizeObject, valueObject, blockObject);
                    }
                    int sizeValue;
                    try {
                        if (sizeImplicitType == int.class) {
                            sizeValue = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object sizeObject = executeArguments1_(frameValue);
                            sizeValue = RubyTypesGen.expectImplicitInteger(sizeObject, sizeImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object valueObject = root.arguments2_.execute(frameValue);
                        Object blockObject = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, arrayObject_, ex.getResult(), valueObject, blockObject);
                    }
                    Object valueValue = root.arguments2_.execute(frameValue);
                    DynamicObject blockValue;
                    try {
                        // A block is expected here as a DynamicObject. Anything else, such as
                        // NotProvided, takes the exception path to the next node.
                        blockValue = root.arguments3_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arrayObject_, sizeValue, valueValue, ex.getResult());
                    }
                    // As in the other size paths, a negative size does not reach initializeBlock
                    // and moves on down the chain.
                    if (sizeValue >= 0) {
                        return root.initializeBlock(frameValue, arrayObject_, sizeValue, valueValue, blockValue, arrayBuilder);
                    }

                    return getNext().execute_(frameValue, arrayObject_, sizeValue, valueValue, blockValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayObject, Object sizeObject, Object valueObject, Object blockObject) {
                    if (!(arrayObject instanceof DynamicObject)) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    DynamicObject arrayObject_ = (DynamicObject) arrayObject;
                    if (!(RubyTypesGen.isImplicitInteger(sizeObject, sizeImplicitType))) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    int sizeValue = RubyTypesGen.asImplicitInteger(sizeObject, sizeImplicitType);
                    if (!(blockObject instanceof DynamicObject)) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    DynamicObject blockValue = (DynamicObject) blockObject;
                    if (sizeValue >= 0) {
                        return root.initializeBlock(frameValue, arrayObject_, sizeValue, valueObject, blockValue, arrayBuilder);
                    }

                    return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                }

                static ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen root, Object sizeObject, ArrayBuilderNode arrayBuilder) {
                    return new ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.InitializeBlockNode_(root, sizeObject, arrayBuilder);
                }

            }
            /**
             * Covers initializing from a source Ruby array when no fill value was given. The block
             * argument is passed through without any check.
             */
            @GeneratedBy(methodName = "initializeFromArray(DynamicObject, DynamicObject, NotProvided, Object, ReplaceNode)", value = ArrayNodes.InitializeNode.class)
            private static final class InitializeFromArrayNode_ extends ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                /**
                 * Replace node that initializeFromArray uses to copy the contents of the source.
                 */
                @Child private ArrayNodes.ReplaceNode replaceNode;

                InitializeFromArrayNode_(ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen root, ArrayNodes.ReplaceNode replaceNode) {
                    super(root, 10);
                    this.replaceNode = replaceNode;
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arrayObject, Object sourceObject, Object valueObject, Object blockObject) {
                    if (!(sourceObject instanceof DynamicObject)) {
                        return getNext().executeDynamicObject1(frameValue, arrayObject, sourceObject, valueObject, blockObject);
                    }
                    DynamicObject sourceValue = (DynamicObject) sourceObject;
                    if (!(valueObject instanceof NotProvided)) {
                        return getNext().executeDynamicObject1(frameValue, arrayObject, sourceObject, valueObject, blockObject);
                    }
                    NotProvided value = (NotProvided) valueObject;
                    // A DynamicObject that is not a Ruby array, such as a hash, fails this guard
                    // and goes to the next node.
                    if (!RubyGuards.isRubyArray(sourceValue)) {
                        return getNext().executeDynamicObject1(frameValue, arrayObject, sourceValue, value, blockObject);
                    }
                    return root.initializeFromArray(arrayObject, sourceValue, value, blockObject, replaceNode);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayObject, Object sourceObject, Object valueObject, Object blockObject) {
                    if (!(arrayObject instanceof DynamicObject)) {
                        return getNext().execute_(frameValue, arrayObject, sourceObject, valueObject, blockObject);
                    }
                    DynamicObject arrayObject_ = (DynamicObject) arrayObject;
                    if (!(sourceObject instanceof DynamicObject)) {
                        return getNext().execute_(frameValue, arrayObject, sourceObject, valueObject, blockObject);
                    }
                    DynamicObject sourceValue = (DynamicObject) sourceObject;
                    if (!(valueObject instanceof NotProvided)) {
                        return getNext().execute_(frameValue, arrayObject, sourceObject, valueObject, blockObject);
                    }
                    NotProvided value = (NotProvided) valueObject;
                    if (!RubyGuards.isRubyArray(sourceValue)) {
                        return getNext().execute_(frameValue, arrayObject_, sourceValue, value, blockObject);
                    }
                    return root.initializeFromArray(arrayObject_, sourceValue, value, blockObject, replaceNode);
                }

                static ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen root, ArrayNodes.ReplaceNode replaceNode) {
                    return new ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.InitializeFromArrayNode_(root, replaceNode);
                }

            }
        }
    }
}
