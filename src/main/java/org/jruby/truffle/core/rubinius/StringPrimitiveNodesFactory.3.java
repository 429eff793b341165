package org.jruby.truffle.core.rubinius;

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
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
    public static final class StringByteSubstringPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringByteSubstringPrimitiveNode> {

        @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
        public static final class StringByteSubstringPrimitiveNodeGen extends StringPrimitiveNodes.StringByteSubstringPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode string_;
            @Node.Child private RubyNode index_;
            @Node.Child private RubyNode length_;
            @CompilerDirectives.CompilationFinal private Class<?> indexType_;
            @CompilerDirectives.CompilationFinal private Class<?> lengthType_;
            @Node.Child private StringByteSubstringPrimitiveNodeGen.BaseNode_ specialization_;

            private StringByteSubstringPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode index, RubyNode length) {
                super(context, sourceSection);
                this.string_ = string;
                this.index_ = coerceIndexToInt(index);
                this.length_ = coerceLengthToInt(length);
                this.specialization_ = StringByteSubstringPrimitiveNodeGen.UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public Object executeStringByteSubstring(DynamicObject string, Object index, Object length) {
                return specialization_.execute1(string, index, length);
            }

            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringByteSubstringPrimitiveNodeGen root;

                BaseNode_(StringByteSubstringPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringByteSubstringPrimitiveNodeGen)root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.string_, root.index_, root.length_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object string, Object index, Object length) {
                    return execute_(string, index, length);
                }

                public abstract Object execute_(Object string, Object index, Object length);

                public Object execute1(DynamicObject string, Object index, Object length) {
                    return execute_(string, index, length);
                }

                public Object execute0(VirtualFrame frameValue) {
                    Object string = root.string_.execute(frameValue);
                    Object index = this.executeIndex_(frameValue);
                    Object length = this.executeLength_(frameValue);
                    return execute_(string, index, length);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object string, Object index, Object length) {
                    if (string instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(index)) {
                            if (length instanceof NotProvided) {
                                ConditionProfile negativeLengthProfile1 = ConditionProfile.createBinaryProfile();
                                ConditionProfile indexOutOfBoundsProfile1 = ConditionProfile.createBinaryProfile();
                                ConditionProfile lengthTooLongProfile1 = ConditionProfile.createBinaryProfile();
                                ConditionProfile nilSubstringProfile1 = ConditionProfile.createBinaryProfile();
                                ConditionProfile emptySubstringProfile1 = ConditionProfile.createBinaryProfile();
                                return StringByteSubstring0Node_.create(root, index, negativeLengthProfile1, indexOutOfBoundsProfile1, lengthTooLongProfile1, nilSubstringProfile1, emptySubstringProfile1);
                            }
                            if (RubyTypesGen.isImplicitInteger(length)) {
                                ConditionProfile negativeLengthProfile2 = ConditionProfile.createBinaryProfile();
                                ConditionProfile indexOutOfBoundsProfile2 = ConditionProfile.createBinaryProfile();
                                ConditionProfile lengthTooLongProfile2 = ConditionProfile.createBinaryProfile();
                                return StringByteSubstring1Node_.create(root, index, length, negativeLengthProfile2, indexOutOfBoundsProfile2, lengthTooLongProfile2);
                            }
                        }
                        if (index instanceof DynamicObject && length instanceof NotProvided) {
                            DynamicObject index_ = (DynamicObject) index;
                            if (RubyGuards.isRubyRange(index_)) {
                                return StringByteSubstring2Node_.create(root);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return StringByteSubstringPrimitiveNodeGen.PolymorphicNode_.create(root);
                }

                protected final StringByteSubstringPrimitiveNodeGen.BaseNode_ getNext() {
                    return (StringByteSubstringPrimitiveNodeGen.BaseNode_)next;
                }

                protected final Object executeIndex_(Frame frameValue) {
                    Class<?> indexType_ = root.indexType_;
                    try {
                        if (indexType_ == int.class) {
                            return root.index_.executeInteger((VirtualFrame)frameValue);
                        } else if (indexType_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> resultType = Object.class;
                            try {
                                Object resultValue = root.index_.execute((VirtualFrame)frameValue);
                                if (resultValue instanceof Integer) {
                                    resultType = int.class;
                                } else {
                                    resultType = Object.class;
                                }
                                return resultValue;
                            } finally {
                                root.indexType_ = resultType;
                            }
                        } else {
                            return root.index_.execute((VirtualFrame)frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.indexType_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeLength_(Frame frameValue) {
                    Class<?> lengthType_ = root.lengthType_;
                    try {
                        if (lengthType_ == int.class) {
                            return root.length_.executeInteger((VirtualFrame)frameValue);
                        } else if (lengthType_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> resultType = Object.class;
                            try {
                                Object resultValue = root.length_.execute((VirtualFrame)frameValue);
                                if (resultValue instanceof Integer) {
                                    resultType = int.class;
                                } else {
                                    resultType = Object.class;
                                }
                                return resultValue;
                            } finally {
                                root.lengthType_ = resultType;
                            }
                        } else {
                            return root.length_.execute((VirtualFrame)frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.lengthType_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringByteSubstringPrimitiveNodeGen root) {
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object string, Object index, Object length) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, string, index, length));
                }

                public Object execute_(Object string, Object index, Object length) {
                    return getNext().execute_(string, index, length);
                }

                static StringByteSubstringPrimitiveNodeGen.BaseNode_ create(StringByteSubstringPrimitiveNodeGen root) {
                    return new StringByteSubstringPrimitiveNodeGen.PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "stringByteSubstring(DynamicObject, int, NotProvided, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring0Node_ extends BaseNode_ {

                private final ConditionProfile negativeLengthProfile;
                private final ConditionProfile indexOutOfBoundsProfile;
                private final ConditionProfile lengthTooLongProfile;
                private final ConditionProfile nilSubstringProfile;
                private final ConditionProfile emptySubstringProfile;
                private final Class<?> indexImplicitType;

                StringByteSubstring0Node_(StringByteSubstringPrimitiveNodeGen root, Object index, ConditionProfile negativeLengthProfile, ConditionProfile indexOutOfBoundsProfile, ConditionProfile lengthTooLongProfile, ConditionProfile nilSubstringProfile, ConditionProfile emptySubstringProfile) {
                    super(root, 1);
                    this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(index);
                    this.negativeLengthProfile = negativeLengthProfile;
                    this.indexOutOfBoundsProfile = indexOutOfBoundsProfile;
                    this.lengthTooLongProfile = lengthTooLongProfile;
                    this.nilSubstringProfile = nilSubstringProfile;
                    this.emptySubstringProfile = emptySubstringProfile;
                }

                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.indexImplicitType == ((StringByteSubstringPrimitiveNodeGen.StringByteSubstring0Node_)other).indexImplicitType;
                }

                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject string_;
                    try {
                        string_ = root.string_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object index = this.executeIndex_(frameValue);
                        Object length = this.executeLength_(frameValue);
                        return getNext().execute_(ex.getResult(), index, length);
                    }
                    int index_;
                    try {
                        if (this.indexImplicitType == int.class) {
                            index_ = root.index_.executeInteger(frameValue);
                        } else {
                            Object indexValue = executeIndex_(frameValue);
                            index_ = RubyTypesGen.expectImplicitInteger(indexValue, this.indexImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object length = this.executeLength_(frameValue);
                        return getNext().execute_(string_, ex.getResult(), length);
                    }
                    NotProvided length_;
                    try {
                        length_ = root.length_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(string_, index_, ex.getResult());
                    }
                    return root.stringByteSubstring(string_, index_, length_, this.negativeLengthProfile, this.indexOutOfBoundsProfile, this.lengthTooLongProfile, this.nilSubstringProfile, this.emptySubstringProfile);
                }

                public Object execute1(DynamicObject string, Object index, Object length) {
                    if (RubyTypesGen.isImplicitInteger(index, this.indexImplicitType) && length instanceof NotProvided) {
                        int index_ = RubyTypesGen.asImplicitInteger(index, this.indexImplicitType);
                        NotProvided length_ = (NotProvided) length;
                        return root.stringByteSubstring(string, index_, length_, this.negativeLengthProfile, this.indexOutOfBoundsProfile, this.lengthTooLongProfile, this.nilSubstringProfile, this.emptySubstringProfile);
                    }
                    return getNext().execute1(string, index, length);
                }

                public Object execute_(Object string, Object index, Object length) {
                    if (string instanceof DynamicObject && RubyTypesGen.isImplicitInteger(index, this.indexImplicitType) && length instanceof NotProvided) {
                        DynamicObject string_ = (DynamicObject) string;
                        int index_ = RubyTypesGen.asImplicitInteger(index, this.indexImplicitType);
                        NotProvided length_ = (NotProvided) length;
                        return root.stringByteSubstring(string_, index_, length_, this.negativeLengthProfile, this.indexOutOfBoundsProfile, this.lengthTooLongProfile, this.nilSubstringProfile, this.emptySubstringProfile);
                    }
                    return getNext().execute_(string, index, length);
                }

                static StringByteSubstringPrimitiveNodeGen.BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object index, ConditionProfile negativeLengthProfile, ConditionProfile indexOutOfBoundsProfile, ConditionProfile lengthTooLongProfile, ConditionProfile nilSubstringProfile, ConditionProfile emptySubstringProfile) {
                    return new StringByteSubstringPrimitiveNodeGen.StringByteSubstring0Node_(root, index, negativeLengthProfile, indexOutOfBoundsProfile, lengthTooLongProfile, nilSubstringProfile, emptySubstringProfile);
                }

            }
            @GeneratedBy(methodName = "stringByteSubstring(DynamicObject, int, int, ConditionProfile, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring1Node_ extends BaseNode_ {

                private final ConditionProfile negativeLengthProfile;
                private final ConditionProfile indexOutOfBoundsProfile;
                private final ConditionProfile lengthTooLongProfile;
                private final Class<?> indexImplicitType;
                private final Class<?> lengthImplicitType;

                StringByteSubstring1Node_(StringByteSubstringPrimitiveNodeGen root, Object index, Object length, ConditionProfile negativeLengthProfile, ConditionProfile indexOutOfBoundsProfile, ConditionProfile lengthTooLongProfile) {
                    super(root, 2);
                    this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(index);
                    this.lengthImplicitType = RubyTypesGen.getImplicitIntegerClass(length);
                    this.negativeLengthProfile = negativeLengthProfile;
                    this.indexOutOfBoundsProfile = indexOutOfBoundsProfile;
                    this.lengthTooLongProfile = lengthTooLongProfile;
                }

                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.indexImplicitType == ((StringByteSubstringPrimitiveNodeGen.StringByteSubstring1Node_)other).indexImplicitType && this.lengthImplicitType == ((StringByteSubstringPrimitiveNodeGen.StringByteSubstring1Node_)other).lengthImplicitType;
                }

                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject string_;
                    try {
                        string_ = root.string_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object index = this.executeIndex_(frameValue);
                        Object length = this.executeLength_(frameValue);
                        return getNext().execute_(ex.getResult(), index, length);
                    }
                    int index_;
                    try {
                        if (this.indexImplicitType == int.class) {
                            index_ = root.index_.executeInteger(frameValue);
                        } else {
                            Object indexValue = executeIndex_(frameValue);
                            index_ = RubyTypesGen.expectImplicitInteger(indexValue, this.indexImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object length = this.executeLength_(frameValue);
                        return getNext().execute_(string_, ex.getResult(), length);
                    }
                    int length_;
                    try {
                        if (this.lengthImplicitType == int.class) {
                            length_ = root.length_.executeInteger(frameValue);
                        } else {
                            Object lengthValue = executeLength_(frameValue);
                            length_ = RubyTypesGen.expectImplicitInteger(lengthValue, this.lengthImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(string_, index_, ex.getResult());
                    }
                    return root.stringByteSubstring(string_, index_, length_, this.negativeLengthProfile, this.indexOutOfBoundsProfile, this.lengthTooLongProfile);
                }

                public Object execute1(DynamicObject string, Object index, Object length) {
                    if (RubyTypesGen.isImplicitInteger(index, this.indexImplicitType) && RubyTypesGen.isImplicitInteger(length, this.lengthImplicitType)) {
                        int index_ = RubyTypesGen.asImplicitInteger(index, this.indexImplicitType);
                        int length_ = RubyTypesGen.asImplicitInteger(length, this.lengthImplicitType);
                        return root.stringByteSubstring(string, index_, length_, this.negativeLengthProfile, this.indexOutOfBoundsProfile, this.lengthTooLongProfile);
                    }
                    return getNext().execute1(string, index, length);
                }

                public Object execute_(Object string, Object index, Object length) {
                    if (string instanceof DynamicObject && RubyTypesGen.isImplicitInteger(index, this.indexImplicitType) && RubyTypesGen.isImplicitInteger(length, this.lengthImplicitType)) {
                        DynamicObject string_ = (DynamicObject) string;
                        int index_ = RubyTypesGen.asImplicitInteger(index, this.indexImplicitType);
                        int length_ = RubyTypesGen.asImplicitInteger(length, this.lengthImplicitType);
                        return root.stringByteSubstring(string_, index_, length_, this.negativeLengthProfile, this.indexOutOfBoundsProfile, this.lengthTooLongProfile);
                    }
                    return getNext().execute_(string, index, length);
                }

                static StringByteSubstringPrimitiveNodeGen.BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object index, Object length, ConditionProfile negativeLengthProfile, ConditionProfile indexOutOfBoundsProfile, ConditionProfile lengthTooLongProfile) {
                    return new StringByteSubstringPrimitiveNodeGen.StringByteSubstring1Node_(root, index, length, negativeLengthProfile, indexOutOfBoundsProfile, lengthTooLongProfile);
                }

            }
            @GeneratedBy(methodName = "stringByteSubstring(DynamicObject, DynamicObject, NotProvided)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring2Node_ extends BaseNode_ {

                StringByteSubstring2Node_(StringByteSubstringPrimitiveNodeGen root) {
                    super(root, 3);
                }

                public Object execute1(DynamicObject string, Object index, Object length) {
                    if (index instanceof DynamicObject && length instanceof NotProvided) {
                        DynamicObject index_ = (DynamicObject) index;
                        NotProvided length_ = (NotProvided) length;
                        if (RubyGuards.isRubyRange(index_)) {
                            return root.stringByteSubstring(string, index_, length_);
                        }
                    }
                    return getNext().execute1(string, index, length);
                }

                public Object execute_(Object string, Object index, Object length) {
                    if (string instanceof DynamicObject && index instanceof DynamicObject && length instanceof NotProvided) {
                        DynamicObject string_ = (DynamicObject) string;
                        DynamicObject index_ = (DynamicObject) index;
                        NotProvided length_ = (NotProvided) length;
                        if (RubyGuards.isRubyRange(index_)) {
                            return root.stringByteSubstring(string_, index_, length_);
                        }
                    }
                    return getNext().execute_(string, index, length);
                }

                static StringByteSubstringPrimitiveNodeGen.BaseNode_ create(StringByteSubstringPrimitiveNodeGen root) {
                    return new StringByteSubstringPrimitiveNodeGen.StringByteSubstring2Node_(root);
                }

            }
            @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringByteSubstringPrimitiveNodeGen root) {
                    super(root, 2147483647);
                }

                public Object execute_(Object string, Object index, Object length) {
                    return uninitialized(null, string, index, length);
                }

                static StringByteSubstringPrimitiveNodeGen.BaseNode_ create(StringByteSubstringPrimitiveNodeGen root) {
                    return new StringByteSubstringPrimitiveNodeGen.UninitializedNode_(root);
                }

            }
        }
    }
}
