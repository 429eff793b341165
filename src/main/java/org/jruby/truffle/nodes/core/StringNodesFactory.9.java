package org.jruby.truffle.nodes.core;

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
import com.oracle.truffle.api.source.SourceSection;
import com.oracle.truffle.api.utilities.ConditionProfile;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringNodes.class)
public final class StringNodesFactory {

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

}
