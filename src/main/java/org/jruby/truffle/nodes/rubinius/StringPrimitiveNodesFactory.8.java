package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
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

    @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)
    public static final class StringEqualPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringEqualPrimitiveNode> {

        @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class StringEqualPrimitiveNodeGen extends StringPrimitiveNodes.StringEqualPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            /**
             * This specialization handles two distinct Ruby strings that areComparable accepts.
             * All other pairs are passed to the next node in the chain.
             */
            @GeneratedBy(methodName = "stringEqual(DynamicObject, DynamicObject, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static final class StringEqualNode_ extends BaseNode_ {

                private final ConditionProfile sameEncodingProfile;
                private final ConditionProfile firstStringEmptyProfile;
                private final ConditionProfile secondStringEmptyProfile;
                private final ConditionProfile firstStringCR7BitProfile;
                private final ConditionProfile secondStringCR7BitProfile;
                private final ConditionProfile firstStringAsciiCompatible;
                private final ConditionProfile secondStringAsciiCompatible;
                private final ConditionProfile sameByteListProfile;
                private final ConditionProfile differentHashCodeProfile;
                private final ConditionProfile differentSizeProfile;

                StringEqualNode_(StringEqualPrimitiveNodeGen root, ConditionProfile sameEncodingProfile, ConditionProfile firstStringEmptyProfile, ConditionProfile secondStringEmptyProfile, ConditionProfile firstStringCR7BitProfile, ConditionProfile secondStringCR7BitProfile, ConditionProfile firstStringAsciiCompatible, ConditionProfile secondStringAsciiCompatible, ConditionProfile sameByteListProfile, ConditionProfile differentHashCodeProfile, ConditionProfile differentSizeProfile) {
                    // The index orders this specialization among the others in its chain.
                    super(root, 3);
                    this.sameEncodingProfile = sameEncodingProfile;
                    this.firstStringEmptyProfile = firstStringEmptyProfile;
                    this.secondStringEmptyProfile = secondStringEmptyProfile;
                    this.firstStringCR7BitProfile = firstStringCR7BitProfile;
                    this.secondStringCR7BitProfile = secondStringCR7BitProfile;
                    this.firstStringAsciiCompatible = firstStringAsciiCompatible;
                    this.secondStringAsciiCompatible = secondStringAsciiCompatible;
                    this.sameByteListProfile = sameByteListProfile;
                    this.differentHashCodeProfile = differentHashCodeProfile;
                    this.differentSizeProfile = differentSizeProfile;
                }

                public boolean isIdentical(SpecializationNode other, Frame frame, Object arg0Value, Object arg1Value) {
                    if (!(arg0Value instanceof DynamicObject && arg1Value instanceof DynamicObject)) {
                        return false;
                    }
                    DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                    DynamicObject arg1Value_ = (DynamicObject) arg1Value;
                    // This uses the same guard as the execute paths. The same object passed twice
                    // never matches here, and a first argument that is not a DynamicObject never
                    // matches either.
                    return arg0Value_ != arg1Value_ && RubyGuards.isRubyString(arg1Value_) && root.areComparable(arg0Value_, arg1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible);
                }

                @Override
                public boolean executeBoolean0(VirtualFrame frame) {
                    DynamicObject arg0Value__;
                    try {
                        arg0Value__ = root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object arg1Value_ = root.arguments1_.execute(frame);
                        return getNext().executeBoolean_(ex.getResult(), arg1Value_);
                    }
                    DynamicObject arg1Value__;
                    try {
                        arg1Value__ = root.arguments1_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        // Only the second child failed. The first value, already computed, is
                        // passed along rather than computed again.
                        return getNext().executeBoolean_(arg0Value__, ex.getResult());
                    }
                    // The identity and string checks run before areComparable, so the profiles
                    // passed to areComparable only record pairs of distinct strings.
                    if (arg0Value__ != arg1Value__ && RubyGuards.isRubyString(arg1Value__) && root.areComparable(arg0Value__, arg1Value__, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                        return root.stringEqual(arg0Value__, arg1Value__, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible, sameByteListProfile, differentHashCodeProfile, differentSizeProfile);
                    }
                    return getNext().executeBoolean_(arg0Value__, arg1Value__);
                }

                @Override
                public boolean executeBoolean1(DynamicObject arg0Value, DynamicObject arg1Value) {
                    if (arg0Value != arg1Value && RubyGuards.isRubyString(arg1Value) && root.areComparable(arg0Value, arg1Value, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                        return root.stringEqual(arg0Value, arg1Value, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible, sameByteListProfile, differentHashCodeProfile, differentSizeProfile);
                    }
                    // This stays on the typed path: the next node receives both DynamicObjects
                    // without boxing.
                    return getNext().executeBoolean1(arg0Value, arg1Value);
                }

                @Override
                public boolean executeBoolean_(Object arg0Value, Object arg1Value) {
                    if ((arg0Value instanceof DynamicObject)) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        if ((arg1Value instanceof DynamicObject)) {
                            DynamicObject arg1Value_ = (DynamicObject) arg1Value;
                            if (arg0Value_ != arg1Value_ && RubyGuards.isRubyString(arg1Value_) && root.areComparable(arg0Value_, arg1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                                return root.stringEqual(arg0Value_, arg1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible, sameByteListProfile, differentHashCodeProfile, differentSizeProfile);
                            }
                        }
                    }
                    return getNext().executeBoolean_(arg0Value, arg1Value);
                }

                static BaseNode_ create(StringEqualPrimitiveNodeGen root, ConditionProfile sameEncodingProfile, ConditionProfile firstStringEmptyProfile, ConditionProfile secondStringEmptyProfile, ConditionProfile firstStringCR7BitProfile, ConditionProfile secondStringCR7BitProfile, ConditionProfile firstStringAsciiCompatible, ConditionProfile secondStringAsciiCompatible, ConditionProfile sameByteListProfile, ConditionProfile differentHashCodeProfile, ConditionProfile differentSizeProfile) {
                    return new StringEqualNode_(root, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible, sameByteListProfile, differentHashCodeProfile, differentSizeProfile);
                }

            }
        }
    }

    /**
     * This factory builds StringFindCharacterNode instances from a context, a source section and
     * an array of argument nodes.
     */
    @GeneratedBy(StringPrimitiveNodes.StringFindCharacterNode.class)
    public static final class StringFindCharacterNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringFindCharacterNode> {

        private static StringFindCharacterNodeFactory stringFindCharacterNodeFactoryInstance;

        private StringFindCharacterNodeFactory() {
            super(StringPrimitiveNodes.StringFindCharacterNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringFindCharacterNode createNode(Object... arguments) {
            // All three arguments are required, and each one may be null. Any other count or type
            // is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                return create((RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringFindCharacterNode> getInstance() {
            // The instance is created on the first call and then reused.
            if (stringFindCharacterNodeFactoryInstance == null) {
                stringFindCharacterNodeFactoryInstance = new StringFindCharacterNodeFactory();
            }
            return stringFindCharacterNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringFindCharacterNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringFindCharacterNodeGen(context, sourceSection, arguments);
        }

        /**
         * The node forwards every call to the head of its specialization chain. The chain is
         * rebuilt as new argument shapes appear.
         */
        @GeneratedBy(StringPrimitiveNodes.StringFindCharacterNode.class)
        public static final class StringFindCharacterNodeGen extends StringPrimitiveNodes.StringFindCharacterNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            private StringFindCharacterNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // If the array is null or has fewer than two entries, the missing children are
                // left null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Each new node starts uninitialized and picks a specialization from the first
                // values it executes.
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization_.execute(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                specialization_.executeVoid(frame);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain copy would leave every specialization's root pointing at the original
                // node, so the copied chain would read the original's children; updateRoot points
                // the copy's chain at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringFindCharacterNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringFindCharacterNodeGen root;

                BaseNode_(StringFindCharacterNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((StringFindCharacterNodeGen) root);
                }

                protected final Node[] getSuppliedChildren() {
                    // The children are listed in evaluation order: the string first, then the
                    // index.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * The frame is cast to VirtualFrame, so callers must pass one.
                 */
                public final Object acceptAndExecute(Frame frame, Object arg0Value_, Object arg1Value_) {
                    return execute_((VirtualFrame) frame, arg0Value_, arg1Value_);
                }

                public abstract Object execute_(VirtualFrame frame, Object arg0Value, Object arg1Value);

                /**
                 * The first child always runs before the second.
                 */
                public Object execute(VirtualFrame frame) {
                    Object arg0Value = root.arguments0_.execute(frame);
                    Object arg1Value = executeArguments1_(frame);
                    return execute_(frame, arg0Value, arg1Value);
                }

                public void executeVoid(VirtualFrame frame) {
                    execute(frame);
                }

                /**
                 * The specialization is picked from the first concrete values. A single-byte
                 * string with an implicit integer gets the single-byte node, and any other string
                 * with an implicit integer gets the general node. Null means no specialization
                 * accepts these values.
                 */
                protected final SpecializationNode createNext(Frame frame, Object arg0Value, Object arg1Value) {
                    if ((arg0Value instanceof DynamicObject)) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        if (RubyTypesGen.isImplicitInteger(arg1Value)) {
                            if (StringGuards.isSingleByte(arg0Value_)) {
                                return StringFindCharacterSingleByteNode_.create(root, arg1Value);
                            }
                            return StringFindCharacterNode_.create(root, arg1Value);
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

                // Executes the second argument, remembering on first use whether it produced an int.
                protected final Object executeArguments1_(Frame frame) {
                    Class<?> arguments1Type = root.arguments1Type_;
                    try {
                        if (arguments1Type == Integer.TYPE) {
                            return root.arguments1_.executeInteger((VirtualFrame) frame);
                        } else if (arguments1Type == null) {
                            // arguments1Type_ is compilation-final, so any compiled code that read
                            // the old value has to be discarded before the field is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.arguments1_.execute((VirtualFrame) frame);
                                if (value instanceof Integer) {
                                    type = Integer.TYPE;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                root.arguments1Type_ = type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frame);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringFindCharacterNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringFindCharacterNodeGen root) {
                    // Integer.MAX_VALUE keeps this node after every real specialization in the
                    // chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arg0Value, Object arg1Value) {
                    return uninitialized(frame, arg0Value, arg1Value);
                }

                static BaseNode_ create(StringFindCharacterNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringFindCharacterNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringFindCharacterNodeGen root) {
                    // Index 0 places the polymorphic node ahead of the specializations it
                    // dispatches to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arg0Value_, Object arg1Value_) {
                    // When a new specialization is added, the chain is rebuilt with this node
                    // still at its head.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arg0Value_, arg1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arg0Value, Object arg1Value) {
                    return getNext().execute_(frame, arg0Value, arg1Value);
                }

                static BaseNode_ create(StringFindCharacterNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringFindCharacterSingleByte(DynamicObject, int)", value = StringPrimitiveNodes.StringFindCharacterNode.class)
            private static final class StringFindCharacterSingleByteNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringFindCharacterSingleByteNode_(StringFindCharacterNodeGen root, Object arg1Value) {
                    super(root, 1);
                    // This records which implicit-integer source class the first value had. Later
                    // values of a different class fail isImplicitInteger and fall through to the
                    // next node.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arg1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes that differ only in their recorded source class are treated as
                    // different, so both can be in the chain.
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringFindCharacterSingleByteNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    DynamicObject arg0Value__;
                    try {
                        arg0Value__ = root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        // The first child failed, but the second child is still run once so that
                        // both are evaluated before delegating.
                        Object arg1Value = executeArguments1_(frame);
                        return getNext().execute_(frame, ex.getResult(), arg1Value);
                    }
                    int arg1Value__;
                    try {
                        // The direct executeInteger call is used only when the recorded class is
                        // int. Every other source class is read generically and then converted.
                        if (this.arguments1ImplicitType == Integer.TYPE) {
                            arg1Value__ = root.arguments1_.executeInteger(frame);
                        } else {
                            Object arg1Value_ = executeArguments1_(frame);
                            arg1Value__ = RubyTypesGen.expectImplicitInteger(arg1Value_, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frame, arg0Value__, ex.getResult());
                    }
                    // The string can fail this check at run time. Its already-converted int is
                    // then handed on instead of the child being run again.
                    if (StringGuards.isSingleByte(arg0Value__)) {
                        return root.stringFindCharacterSingleByte(arg0Value__, arg1Value__);
                    }
                    // arg1Value__ is boxed here, so the next node sees an Integer whatever the
                    // original source class was.
                    return getNext().execute_(frame, arg0Value__, arg1Value__);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arg0Value, Object arg1Value) {
                    // This is used for values that were already computed. The conversion accepts
                    // only the source class recorded at creation.
                    if ((arg0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arg1Value, this.arguments1ImplicitType)) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        int arg1Value_ = RubyTypesGen.asImplicitInteger(arg1Value, this.arguments1ImplicitType);
                        if (StringGuards.isSingleByte(arg0Value_)) {
                            return root.stringFindCharacterSingleByte(arg0Value_, arg1Value_);
                        }
                    }
                    return getNext().execute_(frame, arg0Value, arg1Value);
                }

                static BaseNode_ create(StringFindCharacterNodeGen root, Object arg1Value) {
                    return new StringFindCharacterSingleByteNode_(root, arg1Value);
                }

            }

            @GeneratedBy(methodName = "stringFindCharacter(DynamicObject, int)", value = StringPrimitiveNodes.StringFindCharacterNode.class)
            private static final class StringFindCharacterNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringFindCharacterNode_(StringFindCharacterNodeGen root, Object arg1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arg1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringFindCharacterNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    DynamicObject arg0Value__;
                    try {
                        arg0Value__ = root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object arg1Value = executeArguments1_(frame);
                        return getNext().execute_(frame, ex.getResult(), arg1Value);
                    }
                    int arg1Value__;
                    try {
                        if (this.arguments1ImplicitType == Integer.TYPE) {
                            arg1Value__ = root.arguments1_.executeInteger(frame);
                        } else {
                            Object arg1Value_ = executeArguments1_(frame);
                            arg1Value__ = RubyTypesGen.expectImplicitInteger(arg1Value_, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frame, arg0Value__, ex.getResult());
                    }
                    // This guard is the exact opposite of the single-byte node's guard, so any
                    // string is claimed by one of the two.
                    if (!StringGuards.isSingleByte(arg0Value__)) {
                        return root.stringFindCharacter(arg0Value__, arg1Value__);
                    }
                    return getNext().execute_(frame, arg0Value__, arg1Value__);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arg0Value, Object arg1Value) {
                    // This matches the single-byte node's generic path except that the guard is
                    // negated.
                    if ((arg0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arg1Value, this.arguments1ImplicitType)) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        int arg1Value_ = RubyTypesGen.asImplicitInteger(arg1Value, this.arguments1ImplicitType);
                        if (!StringGuards.isSingleByte(arg0Value_)) {
                            return root.stringFindCharacter(arg0Value_, arg1Value_);
                        }
                    }
                    return getNext().execute_(frame, arg0Value, arg1Value);
                }

                static BaseNode_ create(StringFindCharacterNodeGen root, Object arg1Value) {
                    return new StringFindCharacterNode_(root, arg1Value);
                }

            }
        }
    }
}
