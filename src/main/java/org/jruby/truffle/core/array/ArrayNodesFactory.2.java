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
import com.oracle.truffle.api.profiles.BranchProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.MulNode.class)
    public static final class MulNodeFactory implements NodeFactory<ArrayNodes.MulNode> {

        @Override
        public Class<ArrayNodes.MulNode> getNodeClass() {
            return ArrayNodes.MulNode.class;
        }

        private static MulNodeFactory mulNodeFactoryInstance;

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[]{RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public ArrayNodes.MulNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it may be null, which create passes on so both
            // children end up null.
            if ((arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[]))) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private MulNodeFactory() {
        }

        public static NodeFactory<ArrayNodes.MulNode> getInstance() {
            // The instance is created lazily without synchronization, so two threads racing here
            // may each build one; the factory holds no state, so either copy behaves the same.
            if (mulNodeFactoryInstance == null) {
                mulNodeFactoryInstance = new MulNodeFactory();
            }
            return mulNodeFactoryInstance;
        }

        public static ArrayNodes.MulNode create(RubyNode[] arguments) {
            return new MulNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.MulNode.class)
        public static final class MulNodeGen extends ArrayNodes.MulNode implements SpecializedNode {

            @Node.Child private MulNodeGen.BaseNode_ specialization_;
            @Node.Child private RubyNode arguments0_;
            /**
             * Records how the second child has produced values so far: null before the first run,
             * int.class while it has only returned Integer, Object.class once anything else was
             * seen. It only ever widens from int.class to Object.class, never back.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private RubyNode arguments1_;

            private MulNodeGen(RubyNode[] arguments) {
                // A missing or short arguments array leaves the child null rather than failing
                // here; only the first two entries are used and extra ones are ignored.
                arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
                // Every new node starts uninitialized; the first execution picks a specialization
                // from the values it actually sees.
                specialization_ = UninitializedNode_.create(this);
            }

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

            /**
             * Narrows a generic result to DynamicObject; any other value, including null, is
             * rethrown wrapped so the caller can fall back to the Object path.
             */
            private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
                if (value instanceof DynamicObject) {
                    return (DynamicObject) value;
                }
                throw new UnexpectedResultException(value);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied tree still has specialization nodes whose root field points at the
                // original node; updateRoot rebinds them to the copy so its children are read, not
                // the original's.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.MulNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MulNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Combines the freshly specialized chain with this polymorphic head, so it
                    // grows in place instead of being replaced.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Carries no guard of its own; it only dispatches to the first specialization
                    // in the chain.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "mulOther(DynamicObject, int, ArrayStrategy, BranchProfile)", value = ArrayNodes.MulNode.class)
            private static final class MulOtherNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;
                private final BranchProfile errorProfile;
                private final Class<?> arguments1ImplicitType;

                MulOtherNode_(MulNodeGen root, Object arguments1Value, ArrayStrategy strategy, BranchProfile errorProfile) {
                    super(root, 1);
                    // Fixes which implicit integer conversion this specialization accepts, taken
                    // from the value that created it; a value of another source type fails the
                    // guard and moves down the chain.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.strategy = strategy;
                    this.errorProfile = errorProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two instances only count as the same specialization when they also agree on
                    // the implicit integer source type, so one is kept per source type.
                    return super.isSame(other) && arguments1ImplicitType == ((MulOtherNode_) other).arguments1ImplicitType;
                }

                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                            // The strategy was taken from the array that created this node; arrays
                            // whose storage no longer matches it are handed to the next node in
                            // the chain.
                            if (strategy.matches(arguments0Value_)) {
                                return true;
                            }
                        }
                    }
                    return false;
                }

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
                        // The first child did not produce a DynamicObject, but the second child
                        // must still be evaluated exactly once before delegating, so its side
                        // effects keep their order.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return MulNodeGen.expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    int arguments1Value_;
                    try {
                        // When the child has so far returned only ints, the unboxed call avoids
                        // boxing; otherwise the boxed value is converted according to the cached
                        // implicit type.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first value was already computed, so it is passed on rather than
                        // re-executing that child.
                        return MulNodeGen.expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    if (strategy.matches(arguments0Value_)) {
                        return root.mulOther(arguments0Value_, arguments1Value_, strategy, errorProfile);
                    }
                    return MulNodeGen.expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            if (strategy.matches(arguments0Value_)) {
                                return root.mulOther(arguments0Value_, arguments1Value_, strategy, errorProfile);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root, Object arguments1Value, ArrayStrategy strategy, BranchProfile errorProfile) {
                    return new MulOtherNode_(root, arguments1Value, strategy, errorProfile);
                }
            }

            @GeneratedBy(ArrayNodes.MulNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected MulNodeGen root;

                BaseNode_(MulNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (MulNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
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

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    return MulNodeGen.expectDynamicObject(execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            // The strategy is chosen from this array's current storage and then
                            // fixed into the new specialization.
                            ArrayStrategy strategy1 = ArrayStrategy.of(arguments0Value_);
                            if (strategy1.matches(arguments0Value_)) {
                                BranchProfile errorProfile1 = BranchProfile.create();
                                SpecializationNode s = MulOtherNode_.create(root, arguments1Value, strategy1, errorProfile1);
                                // At most 25 specializations with the same identity are created;
                                // past that limit, integer arguments produce no new node here.
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
                        }
                        // A non-integer multiplier goes to the fallback. An integer that reaches
                        // this point yields null, which leaves the choice to the specialization
                        // machinery.
                        if (!RubyGuards.isInteger(arguments1Value)) {
                            return Fallback0Node_.create(root);
                        }
                    }
                    // Null means no specialization applies to these values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if ((arguments1Type_ == int.class)) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if ((arguments1Type_ == null)) {
                            // The first run decides the cached type, so compiled code that assumed
                            // the unset state must be discarded before the field is written.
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
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(ArrayNodes.MulNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MulNodeGen root) {
                    // Integer.MAX_VALUE places this node after every real specialization, so it
                    // always stays at the end of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(methodName = "fallback(DynamicObject, Object)", value = ArrayNodes.MulNode.class)
            private static final class Fallback0Node_ extends BaseNode_ {

                Fallback0Node_(MulNodeGen root) {
                    // Index 2 orders the fallback after the multiply specialization at index 1.
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Integer multipliers are excluded here, so they keep reaching mulOther or
                        // the uninitialized node, which can add a specialization for a new
                        // strategy.
                        if (!RubyGuards.isInteger(arguments1Value)) {
                            return root.fallback(arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new Fallback0Node_(root);
                }
            }
        }
    }
}
