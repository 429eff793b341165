package org.jruby.truffle.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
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

    @GeneratedBy(ArrayNodes.PopNode.class)
    public static final class PopNodeFactory implements NodeFactory<ArrayNodes.PopNode> {

        @GeneratedBy(ArrayNodes.PopNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class PopNodeGen extends ArrayNodes.PopNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @GeneratedBy(methodName = "popNotEmpty(DynamicObject, int, ArrayStrategy, ConditionProfile)", value = ArrayNodes.PopNode.class)
            private static final class PopNotEmptyNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;
                private final ConditionProfile minProfile;
                private final Class<?> arguments1ImplicitType;

                PopNotEmptyNode_(PopNodeGen root, Object arguments1Value_, ArrayStrategy strategy, ConditionProfile minProfile) {
                    // 5 is this specialization's order index in the chain, so it is tried before
                    // PopNToInt, which has index 6.
                    super(root, 5);
                    // The implicit integer class is taken from the first count value seen and
                    // fixed for this node; later counts of another implicit class fail
                    // isImplicitInteger and fall through.
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value_);
                    this.strategy = strategy;
                    this.minProfile = minProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    // Two PopNotEmpty nodes count as the same only if they also cached the same
                    // implicit integer class, so a long count and an int count get separate nodes.
                    return arguments1ImplicitType == ((PopNotEmptyNode_) other).arguments1ImplicitType;
                }

                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value_, arguments1ImplicitType)) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        int n = RubyTypesGen.asImplicitInteger(arguments1Value_, arguments1ImplicitType);
                        // Same guards as the execute paths: a positive count, a non-empty array
                        // and a matching strategy.
                        if (n > 0 && !ArrayGuards.isEmptyArray(arguments0Value__) && strategy.matches(arguments0Value__)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    PopNodeGen root = this.root;
                    int arguments1Value_;
                    DynamicObject arguments0Value__;
                    try {
                        arguments0Value__ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value__ = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value__);
                    }
                    try {
                        // When the cached implicit type is int, the child can be asked for an int
                        // directly, with no boxing; any other cached type goes through the generic
                        // value and an implicit conversion to int.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = (int) root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value_temp = executeArguments1_(frameValue);
                            arguments1Value_ = (int) RubyTypesGen.expectImplicitInteger(arguments1Value_temp, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value__, ex.getResult());
                    }

                    if (arguments1Value_ > 0 && !ArrayGuards.isEmptyArray(arguments0Value__) && strategy.matches(arguments0Value__)) {
                        return root.popNotEmpty(arguments0Value__, arguments1Value_, strategy, minProfile);
                    }

                    BaseNode_ currentNext_ = this;
                    currentNext_ = currentNext_.getNext();
                    return currentNext_.execute_(frameValue, arguments0Value__, arguments1Value_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value_, Object arguments1Value_) {
                    if (RubyTypesGen.isImplicitInteger(arguments1Value_, this.arguments1ImplicitType)) {
                        PopNodeGen root = this.root;
                        int n;
                        ArrayStrategy strategy;
                        ConditionProfile minProfile;
                        n = RubyTypesGen.asImplicitInteger(arguments1Value_, this.arguments1ImplicitType);
                        if (n > 0 && !ArrayGuards.isEmptyArray(arguments0Value_) && (strategy = this.strategy).matches(arguments0Value_)) {
                            minProfile = this.minProfile;
                            return root.popNotEmpty(arguments0Value_, n, strategy, minProfile);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    PopNodeGen root = this.root;
                    int n;
                    DynamicObject arguments0Value__;
                    ArrayStrategy strategy;
                    ConditionProfile minProfile;
                    if (arguments0Value_ instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value_, this.arguments1ImplicitType)) {
                        arguments0Value__ = (DynamicObject) arguments0Value_;
                        n = RubyTypesGen.asImplicitInteger(arguments1Value_, this.arguments1ImplicitType);
                        // A positive count on a non-empty array whose storage the cached strategy
                        // matches goes to popNotEmpty; a count of zero or less, an empty array, or
                        // another strategy falls through to the next node.
                        if (n > 0 && !ArrayGuards.isEmptyArray(arguments0Value__) && (strategy = this.strategy).matches(arguments0Value__)) {
                            minProfile = this.minProfile;
                            return root.popNotEmpty(arguments0Value__, n, strategy, minProfile);
                        }

                    } else {
                        BaseNode_ currentNext_ = this;
                        currentNext_ = currentNext_.getNext();
                        return currentNext_.execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                    // Reached when both values have the right types but a guard failed, so the
                    // call is handed on unchanged to the next node in the chain.
                    BaseNode_ currentNext_ = this;
                    currentNext_ = currentNext_.getNext();
                    return currentNext_.execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(PopNodeGen root, Object arguments1Value_, ArrayStrategy strategy, ConditionProfile minProfile) {
                    return new PopNotEmptyNode_(root, arguments1Value_, strategy, minProfile);
                }
            }

            @GeneratedBy(methodName = "popNToInt(VirtualFrame, DynamicObject, Object)", value = ArrayNodes.PopNode.class)
            private static final class PopNToIntNode_ extends BaseNode_ {

                PopNToIntNode_(PopNodeGen root) {
                    // Index 6 places this node after PopNotEmpty in the chain.
                    super(root, 6);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value_, Object arguments1Value_) {
                    // Only a count that was given and is neither int nor long is sent to
                    // popNToInt; int, long and missing counts go on to the next node.
                    if (RubyGuards.wasProvided(arguments1Value_) && !RubyGuards.isInteger(arguments1Value_) && !RubyGuards.isLong(arguments1Value_)) {
                        return root.popNToInt(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute1(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if (RubyGuards.wasProvided(arguments1Value_) && !RubyGuards.isInteger(arguments1Value_) && !RubyGuards.isLong(arguments1Value_)) {
                            return root.popNToInt(frameValue, arguments0Value__, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopNToIntNode_(root);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.AppendNode.class)
    public static final class AppendNodeFactory implements NodeFactory<ArrayNodes.AppendNode> {

        private AppendNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.AppendNode> getNodeClass() {
            return ArrayNodes.AppendNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public ArrayNodes.AppendNode createNode(Object... arguments) {
            // Exactly one argument is accepted, a RubyNode[] or null; anything else is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static AppendNodeFactory appendNodeFactoryInstance;

        public static NodeFactory<ArrayNodes.AppendNode> getInstance() {
            // The instance is created lazily without synchronization, so concurrent first calls
            // may each build a factory. Factories hold no state, so any of them can be used.
            if (appendNodeFactoryInstance == null) {
                appendNodeFactoryInstance = new AppendNodeFactory();
            }
            return appendNodeFactoryInstance;
        }

        public static ArrayNodes.AppendNode create(RubyNode[] arguments) {
            return new AppendNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.AppendNode.class)
        public static final class AppendNodeGen extends ArrayNodes.AppendNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AppendNodeGen(RubyNode[] arguments) {
                // Missing or short argument arrays leave the child fields null; createNode accepts
                // a null array for this reason.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // Append has a single specialization, so the node always reports itself as
                // monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = (Object) arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object arguments1Value_ = (Object) arguments1_.execute(frameValue);
                return append(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value_, Object arguments1Value_) {
                // The first failure deoptimizes and flags the node so that compiled code is
                // rebuilt. Later failures skip the invalidation, and every failure still throws.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_, arguments1_}, new Object[] {arguments0Value_, arguments1Value_});
            }
        }
    }

    @GeneratedBy(ArrayNodes.PushNode.class)
    public static final class PushNodeFactory implements NodeFactory<ArrayNodes.PushNode> {

        private PushNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.PushNode> getNodeClass() {
            return ArrayNodes.PushNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The push node takes three children: the array, an optional single value and the rest
            // values as an Object[].
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public ArrayNodes.PushNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static PushNodeFactory pushNodeFactoryInstance;

        public static NodeFactory<ArrayNodes.PushNode> getInstance() {
            // Created lazily as for AppendNodeFactory; a race only builds an extra stateless
            // instance.
            if (pushNodeFactoryInstance == null) {
                pushNodeFactoryInstance = new PushNodeFactory();
            }
            return pushNodeFactoryInstance;
        }

        public static ArrayNodes.PushNode create(RubyNode[] arguments) {
            return new PushNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.PushNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class PushNodeGen extends ArrayNodes.PushNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private BaseNode_ specialization_;

            private PushNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // The chain starts with only the uninitialized node and specializes on the first
                // execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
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
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A deep copy must point every specialization node at the new root; otherwise the
                // nodes would go on reading the children of the original root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the chain of PushNode specializations; each node falls through to its next node.
             */
            @GeneratedBy(ArrayNodes.PushNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected PushNodeGen root;

                BaseNode_(PushNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * The root node may need to be updated during deep copy.
                 */
                protected final void setRoot(Node root) {
                    // Called during a deep copy; the cast assumes the new root is always a
                    // PushNodeGen.
                    this.root = (PushNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frame, Object arg1Value, Object arg2Value, Object arg3Value) {
                    return executeDynamicObject_((VirtualFrame) frame, arg1Value, arg2Value, arg3Value);
                }

                /* Executes the specialization. */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_);

                /* Evaluates the child nodes and executes the specialization with their values. */
                public Object execute(VirtualFrame frameValue) {
                    // All three children are evaluated left to right before dispatch, so side
                    // effects follow argument order whatever specialization is taken.
                    Object arguments0Value_ = (Object) root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = (Object) root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = (Object) root.arguments2_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Creates the specialization node matching the given values, or null if none matches.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    // The array must be a DynamicObject and the rest arguments an Object[]; any
                    // other combination creates no specialization and yields null.
                    if ((arguments0Value_ instanceof DynamicObject) && (arguments2Value_ instanceof Object[])) {
                        Object[] arguments2Value__ = (Object[]) arguments2Value_;
                        // No single value and no rest values means pushZero; an explicit
                        // NotProvided is needed here, since wasProvided alone would not tell it
                        // apart.
                        if (arguments1Value_ instanceof NotProvided && arguments2Value__.length == 0) {
                            return PushZeroNode_.create(root);
                        } else if (arguments2Value__.length == 0 && RubyGuards.wasProvided(arguments1Value_)) {
                            return PushOneNode_.create(root);
                        } else if (arguments2Value__.length > 0 && RubyGuards.wasProvided(arguments1Value_)) {
                            return PushManyNode_.create(root);
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) super.next;
                }
            }

            @GeneratedBy(ArrayNodes.PushNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PushNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain, so every
                    // real specialization is tried before it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    // The uninitialized node specializes the chain for these values and runs the
                    // result; pushing always returns the array as a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(PushNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Specialization for pushing nothing onto an array.
             */
            @GeneratedBy(methodName = "pushZero(DynamicObject, NotProvided, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushZeroNode_ extends BaseNode_ {

                PushZeroNode_(PushNodeGen root) {
                    // Indices 1 to 3 fix the order PushZero, PushOne, PushMany in the chain; the
                    // polymorphic node uses 0 and sits at the head.
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    PushNodeGen root = this.root;
                    DynamicObject arguments0Value__;
                    NotProvided arguments1Value__;
                    Object[] arguments2Value__;
                    // Both the NotProvided type test and the empty-rest test must pass; otherwise
                    // the values go to the next node.
                    if ((arguments0Value_ instanceof DynamicObject) && (arguments1Value_ instanceof NotProvided) && (arguments2Value_ instanceof Object[])) {
                        arguments0Value__ = (DynamicObject) arguments0Value_;
                        arguments1Value__ = (NotProvided) arguments1Value_;
                        arguments2Value__ = (Object[]) arguments2Value_;
                        if (arguments2Value__.length == 0) {
                            return root.pushZero(arguments0Value__, arguments1Value__, arguments2Value__);
                        }

                    }

                    BaseNode_ next = this.getNext();
                    return next.executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(PushNodeGen root) {
                    return new PushZeroNode_(root);
                }
            }

            /**
             * Specialization for pushing a single value onto an array.
             */
            @GeneratedBy(methodName = "pushOne(DynamicObject, Object, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushOneNode_ extends BaseNode_ {

                PushOneNode_(PushNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    PushNodeGen root = this.root;
                    DynamicObject arguments0Value__;
                    Object arguments1Value__;
                    Object[] arguments2Value__;
                    if ((arguments0Value_ instanceof DynamicObject) && (arguments2Value_ instanceof Object[])) {
                        arguments0Value__ = (DynamicObject) arguments0Value_;
                        arguments1Value__ = (Object) arguments1Value_;
                        arguments2Value__ = (Object[]) arguments2Value_;
                        // A NotProvided single value fails wasProvided here, so such calls fall
                        // through to the next node and never reach pushOne.
                        if (arguments2Value__.length == 0 && RubyGuards.wasProvided(arguments1Value__)) {
                            return root.pushOne(arguments0Value__, arguments1Value__, arguments2Value__);
                        }

                    }

                    BaseNode_ next = this.getNext();
                    return next.executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(PushNodeGen root) {
                    return new PushOneNode_(root);
                }
            }

            /**
             * Specialization for pushing several values onto an array.
             */
            @GeneratedBy(methodName = "pushMany(VirtualFrame, DynamicObject, Object, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushManyNode_ extends BaseNode_ {

                PushManyNode_(PushNodeGen root) {
                    super(root, 3);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    PushNodeGen root = this.root;
                    DynamicObject arguments0Value__;
                    Object arguments1Value__;
                    Object[] arguments2Value__;
                    if ((arguments0Value_ instanceof DynamicObject) && (arguments2Value_ instanceof Object[])) {
                        arguments0Value__ = (DynamicObject) arguments0Value_;
                        arguments1Value__ = (Object) arguments1Value_;
                        arguments2Value__ = (Object[]) arguments2Value_;
                        // Needs at least one rest value and a given single value; an empty rest
                        // array falls through.
                        if (arguments2Value__.length > 0 && RubyGuards.wasProvided(arguments1Value__)) {
                            return root.pushMany(frameValue, arguments0Value__, arguments1Value__, arguments2Value__);
                        }

                    }

                    BaseNode_ next = this.getNext();
                    return next.executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(PushNodeGen root) {
                    return new PushManyNode_(root);
                }
            }

            /**
             * BaseNode for polymorphic situations of PushNode.
             */
            @GeneratedBy(ArrayNodes.PushNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PushNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    // Merges the new node into the chain and then lets the chain be rewritten as
                    // polymorphic, so that several push shapes can be cached side by side.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value_, arguments1Value_, arguments2Value_));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    // The polymorphic head does no work itself and hands every call to the first
                    // cached specialization.
                    BaseNode_ next = this.getNext();
                    return next.executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(PushNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }
        }
    }
}
