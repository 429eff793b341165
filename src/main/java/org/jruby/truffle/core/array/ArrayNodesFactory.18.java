package org.jruby.truffle.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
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
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Child private BaseNode_ specialization_;

            private PopNodeGen(RubyNode [] arguments) {
                // Missing or short argument arrays leave the child null rather than failing here;
                // execute0 then needs both children present.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
                // Every node starts uninitialized; the first execution picks a specialization from
                // the actual values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost reflects the current chain, so it changes as specializations are added or
                // the node turns polymorphic.
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object executePop(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                return specialization_.execute1(frameValue, arguments0Value, arguments1Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy still points its chain at the old root; updateRoot rewires it to the
                // copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.PopNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected PopNodeGen root;

                BaseNode_(PopNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // The cast assumes only a PopNodeGen is ever passed as root.
                    this.root = (PopNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Order matters: element 0 is the array, element 1 is the count, matching the
                    // execute argument order.
                    return new Node [] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Both children are evaluated in order, array first, then count, before any guard
                 * is checked.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof NotProvided) {
                                return PopNode_.create(root);
                        }
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                            // The integer guards are tried in this order and are mutually
                            // exclusive: negative first, then any non-negative count on an empty
                            // array, then zero on a non-empty array, then a positive count on a
                            // non-empty array. For example a count of 0 on an empty array goes to
                            // PopEmpty, not PopZeroNotEmpty.
                            if (arguments1Value_ < 0) {
                                    return PopNNegativeNode_.create(root, arguments1Value);
                            }
                            if (arguments1Value_ >= 0 && ArrayGuards.isEmptyArray(arguments0Value_)) {
                                    return PopEmptyNode_.create(root, arguments1Value);
                            }
                            if (arguments1Value_ == 0 && !ArrayGuards.isEmptyArray(arguments0Value_)) {
                                    return PopZeroNotEmptyNode_.create(root, arguments1Value);
                            }
                            // The array's storage strategy is sampled here and baked into the new
                            // node; the node only serves arrays whose strategy still matches, so a
                            // differently stored array builds another entry instead of reusing
                            // this one.
                            ArrayStrategy strategy5 = ArrayStrategy.of(arguments0Value_);
                            if (arguments1Value_ > 0 && !ArrayGuards.isEmptyArray(arguments0Value_) && strategy5.matches(arguments0Value_)) {
                                 ConditionProfile minProfile5 = ConditionProfile.createBinaryProfile();
                                SpecializationNode s = PopNotEmptyNode_.create(root, arguments1Value, strategy5, minProfile5);
                                // At most 24 PopNotEmpty entries that compare equal under isSame
                                // may sit in the chain; once that many exist, no new one is added
                                // and the search falls through to the later guards, ending in null
                                // if none match.
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
                        }
                        // Counts that are neither int nor long but were given are sent to the
                        // conversion specialization; a long count that failed every integer guard
                        // above gets no node here and createNext returns null.
                        if (RubyGuards.wasProvided(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value)) {
                                return PopNToIntNode_.create(root);
                        }
                    }
                    // Null means no specialization accepts these values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the second argument while learning its type. The first run records
                 * int.class if the value was an Integer, otherwise Object.class; later runs with
                 * int.class ask the child for an int directly, and if that ever fails the type
                 * drops to Object.class for good so it is not retried.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            // No type recorded yet: leave compiled code, since the recorded type
                            // is compilation-final and changing it must invalidate what was
                            // compiled.
                            if (arguments1Type_ == null) {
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
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(ArrayNodes.PopNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PopNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain, after every real
                    // specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.PopNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PopNodeGen root) {
                    // Index 0 puts the polymorphic head before every other entry.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The head only dispatches; each entry in turn either handles the call or
                    // passes it on.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Handles a call with no count given, returning the single-element form of pop.
             */
            @GeneratedBy(methodName = "pop(DynamicObject, NotProvided)", value = ArrayNodes.PopNode.class)
            private static final class PopNode_ extends BaseNode_ {

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    if (arguments1Value instanceof NotProvided) {
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return root.pop(arguments0Value, arguments1Value_);
                    } else {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return root.pop(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value );
                    }
                }

                PopNode_(PopNodeGen root) {
                    // Indexes 1 to 4 fix the order of entries in the chain, matching the guard
                    // order in createNext.
                    super(root, 1);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopNode_(root);
                }

            }

            @GeneratedBy(methodName = "popNNegative(VirtualFrame, DynamicObject, int)", value = ArrayNodes.PopNode.class)
            private static final class PopNNegativeNode_ extends BaseNode_ {

                /**
                 * The implicit integer source type seen when this node was built; values of
                 * another source type do not match, which also makes two nodes with different
                 * types distinct under isSame.
                 */
                private final Class<?> arguments1ImplicitType;

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return arguments1ImplicitType == ((PopNNegativeNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The array child failed its type, but the count must still be evaluated
                        // once before handing both on.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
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
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Only counts below zero are handled here; zero and positive counts go on down
                    // the chain.
                    if (arguments1Value_ < 0) {
                        return root.popNNegative(frameValue, arguments0Value_, arguments1Value_);
                    } else {
                        // The int is boxed when passed on, so later entries see it as an Integer
                        // object.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (arguments1Value_ < 0) {
                            return root.popNNegative(frameValue, arguments0Value, arguments1Value_);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            if (arguments1Value_ < 0) {
                                return root.popNNegative(frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value );
                }

                PopNNegativeNode_(PopNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    // Recorded once at creation; the value passed in is the count that triggered
                    // this specialization.
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                static BaseNode_ create(PopNodeGen root, Object arguments1Value) {
                    return new PopNNegativeNode_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "popEmpty(VirtualFrame, DynamicObject, int)", value = ArrayNodes.PopNode.class)
            private static final class PopEmptyNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return arguments1ImplicitType == ((PopEmptyNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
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
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Any count of zero or more on an empty array is handled here, regardless of
                    // its size.
                    if (arguments1Value_ >= 0 && ArrayGuards.isEmptyArray(arguments0Value_)) {
                        // The array's emptiness is checked on each call, so an array that later
                        // gains elements moves on to another entry.
                        return root.popEmpty(frameValue, arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (arguments1Value_ >= 0 && ArrayGuards.isEmptyArray(arguments0Value)) {
                            return root.popEmpty(frameValue, arguments0Value, arguments1Value_);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            if (arguments1Value_ >= 0 && ArrayGuards.isEmptyArray(arguments0Value_)) {
                                return root.popEmpty(frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value );
                }

                PopEmptyNode_(PopNodeGen root, Object arguments1Value) {
                    super(root, 3);
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                static BaseNode_ create(PopNodeGen root, Object arguments1Value) {
                    return new PopEmptyNode_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "popZeroNotEmpty(DynamicObject, int)", value = ArrayNodes.PopNode.class)
            private static final class PopZeroNotEmptyNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return arguments1ImplicitType == ((PopZeroNotEmptyNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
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
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Zero on a non-empty array is handled separately from positive counts and
                    // needs no frame.
                    if (arguments1Value_ == 0 && !ArrayGuards.isEmptyArray(arguments0Value_)) {
                        return root.popZeroNotEmpty(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (arguments1Value_ == 0 && !ArrayGuards.isEmptyArray(arguments0Value)) {
                            return root.popZeroNotEmpty(arguments0Value, arguments1Value_);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            if (arguments1Value_ == 0 && !ArrayGuards.isEmptyArray(arguments0Value_)) {
                                return root.popZeroNotEmpty(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value );
                }

                PopZeroNotEmptyNode_(PopNodeGen root, Object arguments1Value) {
                    super(root, 4);
                    // Same as the other integer nodes: the source type of the first count fixes
                    // what this node accepts.
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                static BaseNode_ create(PopNodeGen root, Object arguments1Value) {
                    return new PopZeroNotEmptyNode_(root, arguments1Value);
                }

            }

        }
    }
}
