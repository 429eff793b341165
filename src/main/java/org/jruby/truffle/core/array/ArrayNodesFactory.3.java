package org.jruby.truffle.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.IndexNode.class)
    public static final class IndexNodeFactory implements NodeFactory<ArrayNodes.IndexNode> {

        private static IndexNodeFactory indexNodeFactoryInstance;

        private IndexNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.IndexNode> getNodeClass() {
            return ArrayNodes.IndexNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ArrayNodes.IndexNode createNode(Object... arguments) {
            // A single null argument is accepted and passed on. The node constructor then leaves
            // all three children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.IndexNode> getInstance() {
            // The instance is created lazily on first use, without synchronization, so two threads
            // could each build one. The factory has no state, so either instance behaves the same.
            return ArrayNodesFactory.IndexNodeFactory.indexNodeFactoryInstance == null ? ArrayNodesFactory.IndexNodeFactory.indexNodeFactoryInstance = new ArrayNodesFactory.IndexNodeFactory() : ArrayNodesFactory.IndexNodeFactory.indexNodeFactoryInstance;
        }

        public static ArrayNodes.IndexNode create(RubyNode[] arguments) {
            return new IndexNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.IndexNode.class)
        public static final class IndexNodeGen extends ArrayNodes.IndexNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private RubyNode arguments2_;

            @CompilerDirectives.CompilationFinal
            private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments2Type_;
            @Node.Child
            private BaseNode_ specialization_;

            private IndexNodeGen(RubyNode[] arguments) {
                // Entries missing from a short or null array leave the matching child null.
                // execute later dereferences these children without checking.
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
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy, the specialization chain is re-pointed at the copied root so
                // it does not keep referring to the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
                if (value instanceof DynamicObject) {
                    return (DynamicObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(ArrayNodes.IndexNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal
                protected IndexNodeGen root;

                BaseNode_(IndexNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IndexNodeGen) root;
                }

                /**
                 * The order here, receiver, index, then length, must match the order the execute
                 * methods evaluate the children.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectDynamicObject(execute(frameValue));
                }

                /**
                 * Tries the specializations in a fixed order, so the first matching case wins.
                 * With an implicit integer index, a missing length selects IndexNode_ and an
                 * implicit integer length selects Slice0Node_. Otherwise the int-range check and
                 * the two fallbacks are tried. Returning null means no specialization accepts
                 * these values, which happens whenever the receiver is not a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (((RubyTypesGen.isImplicitInteger(arguments1Value)))) {
                            if (arguments2Value instanceof NotProvided) {
                                return ArrayNodesFactory.IndexNodeFactory.IndexNodeGen.IndexNode_.create(root, arguments1Value);
                            } else if (((RubyTypesGen.isImplicitInteger(arguments2Value)))) {
                                return ArrayNodesFactory.IndexNodeFactory.IndexNodeGen.Slice0Node_.create(root, arguments1Value, arguments2Value);
                            }
                        }
                        if (arguments2Value instanceof NotProvided) {
                            if (arguments1Value instanceof DynamicObject) {
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                if (RubyGuards.isIntRange(arguments1Value_)) {
                                    ConditionProfile negativeBeginProfile3 = ConditionProfile.createBinaryProfile();
                                    ConditionProfile negativeEndProfile3 = ConditionProfile.createBinaryProfile();
                                    return ArrayNodesFactory.IndexNodeFactory.IndexNodeGen.Slice1Node_.create(root, negativeBeginProfile3, negativeEndProfile3);
                                }
                            }
                            // This guard is the complement of the integer and int-range cases, so
                            // fallbackIndex only receives index values the specializations above
                            // do not handle. Widening either earlier guard without narrowing this
                            // one would let two specializations claim the same input.
                            if (((!RubyGuards.isInteger(arguments1Value)) && (!RubyGuards.isIntRange(arguments1Value)))) {
                                return ArrayNodesFactory.IndexNodeFactory.IndexNodeGen.FallbackIndexNode_.create(root);
                            }
                        }
                        // This is reached when a length was provided but either value is not an
                        // implicit integer. An int-range index with a length is excluded here, so
                        // that combination matches no specialization and createNext returns null.
                        if (((!RubyGuards.isIntRange(arguments1Value)) && RubyGuards.wasProvided(arguments2Value))) {
                            return ArrayNodesFactory.IndexNodeFactory.IndexNodeGen.FallbackSliceNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return ArrayNodesFactory.IndexNodeFactory.IndexNodeGen.PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the index child using the type recorded on the root. The first run, when
                 * the type is null, records int.class if the value was an Integer and Object.class
                 * otherwise. Later runs call executeInteger only while the type stays int.class. A
                 * failed executeInteger downgrades the type to Object.class for good, so the type
                 * only ever moves null -> int -> Object.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // Recording the type changes compilation-final state, so compiled code
                            // is dropped before the write.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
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
                        // The child produced a non-int value. The value it carried is still
                        // returned, so this call does not lose it, and later calls stop attempting
                        // the int path.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * This mirrors executeArguments1_ for the third child, which is the length or the
                 * end of a slice. It keeps its own recorded type, so the two children can settle
                 * on different paths.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(ArrayNodes.IndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IndexNodeGen root) {
                    // Integer.MAX_VALUE places this node last in the chain, after every concrete
                    // specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    return uninitialized(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(IndexNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.IndexNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IndexNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // When a new specialization is added, the chain is merged under this node, and
                    // polymorphicMerge decides whether the node stays polymorphic.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(IndexNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "index(DynamicObject, int, NotProvided)", value = ArrayNodes.IndexNode.class)
            private static final class IndexNode_ extends BaseNode_ {

                /**
                 * This is the implicit integer class seen when the node was created. isSame
                 * compares it, so the same specialization reached through a different implicit
                 * type gets its own node instead of being shared.
                 */
                private final Class<?> arguments1ImplicitType;

                IndexNode_(IndexNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (arguments1ImplicitType == ((IndexNode_) other).arguments1ImplicitType);
                }

                /**
                 * Each child is evaluated exactly once and in order: receiver, index, then length.
                 * When one of them yields an unexpected type, the values already computed and the
                 * exception's result are passed on to the next node, and only the children not yet
                 * run are executed. Running a child again here would repeat its side effects.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the recorded implicit type is plain int, the child is asked for an
                        // int directly. Any other implicit type goes through the generic read and
                        // is then converted. Either path throws UnexpectedResultException if the
                        // value does not match.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    NotProvided arguments2Value_;
                    try {
                        // index() only applies when no length was given. A real length here falls
                        // through the chain to a slice specialization.
                        arguments2Value_ = root.arguments2_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.index(arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    // This is the generic entry used when an earlier node passes its values along.
                    // The guard repeats the check done in createNext, but it is tied to the cached
                    // implicit type.
                    if (arguments0Value_ instanceof DynamicObject && ((RubyTypesGen.isImplicitInteger(arguments1Value_, arguments1ImplicitType))) && arguments2Value_ instanceof NotProvided) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        int arguments1Value__ = RubyTypesGen.asImplicitInteger(arguments1Value_, arguments1ImplicitType);
                        NotProvided arguments2Value__ = (NotProvided) arguments2Value_;
                        return root.index(arguments0Value__, arguments1Value__, arguments2Value__);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                static BaseNode_ create(IndexNodeGen root, Object arguments1Value) {
                    return new IndexNode_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "slice(VirtualFrame, DynamicObject, int, int)", value = ArrayNodes.IndexNode.class)
            private static final class Slice0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                Slice0Node_(IndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 2);
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (arguments1ImplicitType == ((Slice0Node_) other).arguments1ImplicitType) && (arguments2ImplicitType == ((Slice0Node_) other).arguments2ImplicitType);
                }

                /**
                 * The slice result is typed as a DynamicObject. A non-DynamicObject result comes
                 * back as the payload of the exception and is returned unchanged.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        // expectDynamicObject rethrows if the next node returns something other
                        // than a DynamicObject. This keeps executeDynamicObject's contract for
                        // values taken from the rest of the chain.
                        return expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value));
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
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value));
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
                        // At this point all three children have run. Only the length failed its
                        // check, so its value comes from the exception and nothing is evaluated
                        // again.
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult()));
                    }
                    return root.slice(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    if (arguments0Value_ instanceof DynamicObject && ((RubyTypesGen.isImplicitInteger(arguments1Value_, arguments1ImplicitType))) && ((RubyTypesGen.isImplicitInteger(arguments2Value_, arguments2ImplicitType)))) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        int arguments1Value__ = RubyTypesGen.asImplicitInteger(arguments1Value_, arguments1ImplicitType);
                        int arguments2Value__ = RubyTypesGen.asImplicitInteger(arguments2Value_, arguments2ImplicitType);
                        return root.slice(frameValue, arguments0Value__, arguments1Value__, arguments2Value__);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                static BaseNode_ create(IndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new Slice0Node_(root, arguments1Value, arguments2Value);
                }
            }

            @GeneratedBy(methodName = "slice(VirtualFrame, DynamicObject, DynamicObject, NotProvided, ConditionProfile, ConditionProfile)", value = ArrayNodes.IndexNode.class)
            private static final class Slice1Node_ extends BaseNode_ {

                /**
                 * These profiles are created once per specialization instance in createNext and
                 * passed into slice, so each node keeps its own branch statistics for negative
                 * begin and end values.
                 */
                private final ConditionProfile negativeBeginProfile;
                private final ConditionProfile negativeEndProfile;

                Slice1Node_(IndexNodeGen root, ConditionProfile negativeBeginProfile, ConditionProfile negativeEndProfile) {
                    super(root, 3);
                    this.negativeBeginProfile = negativeBeginProfile;
                    this.negativeEndProfile = negativeEndProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    if (arguments0Value_ instanceof DynamicObject && arguments1Value_ instanceof DynamicObject && arguments2Value_ instanceof NotProvided) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        DynamicObject arguments1Value__ = (DynamicObject) arguments1Value_;
                        NotProvided arguments2Value__ = (NotProvided) arguments2Value_;
                        // Being a DynamicObject is not enough here. Only int ranges take this
                        // path, and any other object falls through to the fallbacks.
                        if (RubyGuards.isIntRange(arguments1Value__)) {
                            return root.slice(frameValue, arguments0Value__, arguments1Value__, arguments2Value__, negativeBeginProfile, negativeEndProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(IndexNodeGen root, ConditionProfile negativeBeginProfile, ConditionProfile negativeEndProfile) {
                    return new Slice1Node_(root, negativeBeginProfile, negativeEndProfile);
                }
            }

            @GeneratedBy(methodName = "fallbackIndex(VirtualFrame, DynamicObject, Object, NotProvided)", value = ArrayNodes.IndexNode.class)
            private static final class FallbackIndexNode_ extends BaseNode_ {

                FallbackIndexNode_(IndexNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    if (arguments0Value_ instanceof DynamicObject && arguments2Value_ instanceof NotProvided) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        NotProvided arguments2Value__ = (NotProvided) arguments2Value_;
                        // A plain Integer index is refused even when it did not match IndexNode_'s
                        // cached implicit type. Such a value continues down the chain rather than
                        // being handled by the fallback.
                        if (((!RubyGuards.isInteger(arguments1Value_)) && (!RubyGuards.isIntRange(arguments1Value_)))) {
                            return root.fallbackIndex(frameValue, arguments0Value__, arguments1Value_, arguments2Value__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(IndexNodeGen root) {
                    return new FallbackIndexNode_(root);
                }
            }

            @GeneratedBy(methodName = "fallbackSlice(VirtualFrame, DynamicObject, Object, Object)", value = ArrayNodes.IndexNode.class)
            private static final class FallbackSliceNode_ extends BaseNode_ {

                FallbackSliceNode_(IndexNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        // wasProvided requires an explicit length. An int-range index with a
                        // length is refused here and continues down the chain.
                        if (((!RubyGuards.isIntRange(arguments1Value_)) && RubyGuards.wasProvided(arguments2Value_))) {
                            return root.fallbackSlice(frameValue, arguments0Value__, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(IndexNodeGen root) {
                    return new FallbackSliceNode_(root);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.IndexSetNode.class)
    public static final class IndexSetNodeFactory implements NodeFactory<ArrayNodes.IndexSetNode> {

        private static IndexSetNodeFactory indexSetNodeFactoryInstance;

        private IndexSetNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.IndexSetNode> getNodeClass() {
            return ArrayNodes.IndexSetNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Four children are listed, one more than the index node's three.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }
    }
}
