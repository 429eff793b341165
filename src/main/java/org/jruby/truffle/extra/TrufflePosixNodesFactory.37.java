package org.jruby.truffle.extra;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.SnippetNode;

@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.GetSockOptNode.class)
    public static final class GetSockOptNodeFactory implements NodeFactory<TrufflePosixNodes.GetSockOptNode> {

        @GeneratedBy(TrufflePosixNodes.GetSockOptNode.class)
        public static final class GetSockOptNodeGen extends TrufflePosixNodes.GetSockOptNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;
            @Child private RubyNode arguments4_;
            /**
             * A null value means the child has not run yet; int.class means it has returned only
             * Integers so far; Object.class means any value has been seen. The slot moves only
             * from null toward Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @GeneratedBy(TrufflePosixNodes.GetSockOptNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected GetSockOptNodeGen root;

                BaseNode_(GetSockOptNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root1) {
                    this.root = ((GetSockOptNodeGen) root1);
                }

                protected final Node[] getSuppliedChildren() {
                    // The order of this array must match the arguments0_ to arguments4_ order used
                    // everywhere else; the specialization machinery uses it to identify this
                    // node's children.
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // The int result is boxed to Object, as the generic acceptAndExecute contract
                    // requires.
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value);

                public Object execute(VirtualFrame frameValue) {
                    // Children are executed strictly left to right, the same order the Ruby
                    // arguments are evaluated in; reordering them would change when side effects
                    // happen.
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    // Arguments 3 and 4 get no type profile and are always executed generically.
                    Object arguments3Value_ = root.arguments3_.execute(frameValue);
                    Object arguments4Value_ = root.arguments4_.execute(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // This cast throws ClassCastException if execute ever yields something other
                    // than an Integer. Every specialization shown returns int, so it holds for
                    // them.
                    return ((int) execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value) && arguments3Value instanceof DynamicObject && arguments4Value instanceof DynamicObject) {
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                        if ((RubyTypesGen.isImplicitInteger(arguments1Value)) && (RubyTypesGen.isImplicitInteger(arguments2Value)) && RubyGuards.isRubyPointer(arguments3Value_) && RubyGuards.isRubyPointer(arguments4Value_)) {
                            // Both symbol and pointer checks are made here, at specialization
                            // time, so an integer level and option name take the integer path;
                            // only when those guards fail are Ruby symbols tried as the second and
                            // third arguments.
                            return GetSockOptionsNode_.create(root, arguments0Value, arguments1Value, arguments2Value);
                        }
                        if (arguments1Value instanceof DynamicObject && arguments2Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                            if (RubyGuards.isRubySymbol(arguments1Value_) && RubyGuards.isRubySymbol(arguments2Value_) && RubyGuards.isRubyPointer(arguments3Value_) && RubyGuards.isRubyPointer(arguments4Value_)) {
                                // Each symbol specialization gets its own SnippetNode, so the
                                // snippet's cached state is never shared with other instances of
                                // this node.
                                SnippetNode snippetNode2 = new SnippetNode();
                                return GetSockOptionsSymbolsNode_.create(root, arguments0Value, snippetNode2);
                            }
                        }
                    }
                    // Returning null tells the specialization machinery that no specialization
                    // matches these argument values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return ((BaseNode_) next);
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type__ = root.arguments0Type_;
                    try {
                        // The int fast path is taken only after a first run saw an Integer;
                        // executeInteger may then throw UnexpectedResultException, which widens
                        // the cached type below.
                        if (arguments0Type__ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type__ == null) {
                            // A null type means this child has never run, so compiled code built
                            // on the unknown state is invalidated before the first profile is
                            // stored.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // The type is written in finally so the profile is recorded even
                                // if the child throws; in that case it stays Object.class, the
                                // most general choice.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        {
                            // Once an int profile proves wrong the slot drops to Object.class for
                            // good and is never narrowed again, so execution cannot flip back and
                            // forth between the two paths.
                            root.arguments0Type_ = Object.class;
                            return ex.getResult();
                        }
                    }
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type__ = root.arguments1Type_;
                    try {
                        if (arguments1Type__ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type__ == null) {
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
                        {
                            root.arguments1Type_ = Object.class;
                            return ex.getResult();
                        }
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type__ = root.arguments2Type_;
                    try {
                        if (arguments2Type__ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type__ == null) {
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
                        {
                            root.arguments2Type_ = Object.class;
                            return ex.getResult();
                        }
                    }
                }

            }

            @GeneratedBy(TrufflePosixNodes.GetSockOptNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GetSockOptNodeGen root) {
                    // Integer.MAX_VALUE sorts the uninitialized node after every real
                    // specialization, so it stays at the end of the chain and is reached only when
                    // nothing else matched.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // uninitialized specializes the chain and then runs the chosen specialization;
                    // the cast relies on that result always being an int.
                    return ((int) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                }

                static BaseNode_ create(GetSockOptNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TrufflePosixNodes.GetSockOptNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(GetSockOptNodeGen root) {
                    // Index 0 puts the polymorphic node ahead of all specializations, so it heads
                    // the chain once more than one specialization is live.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // The ordinary merge runs first; polymorphicMerge then decides whether the
                    // chain keeps growing under this polymorphic head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    Object arguments3Value_ = root.arguments3_.execute(frameValue);
                    Object arguments4Value_ = root.arguments4_.execute(frameValue);
                    // The polymorphic head does no work itself: it evaluates the five children
                    // once and hands the values to the first real specialization after it.
                    return this.getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(GetSockOptNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Runs root.getSockOptions when the first three arguments are implicit integers and
             * the last two are Ruby pointers.
             */
            @GeneratedBy(methodName = "getSockOptions(int, int, int, DynamicObject, DynamicObject)", value = TrufflePosixNodes.GetSockOptNode.class)
            private static final class GetSockOptionsNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                GetSockOptionsNode_(GetSockOptNodeGen root, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    super(root, 1);
                    // The concrete class that satisfied the implicit-integer check is fixed per
                    // argument, so later executions can convert with a single class test rather
                    // than probing every implicit integer type.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes with the same index but different recorded implicit classes are
                    // distinct specializations, so the classes take part in the equality test that
                    // merging uses.
                    return super.isSame(other) && this.arguments0ImplicitType == ((GetSockOptionsNode_) other).arguments0ImplicitType && this.arguments1ImplicitType == ((GetSockOptionsNode_) other).arguments1ImplicitType && this.arguments2ImplicitType == ((GetSockOptionsNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // When argument 0 is not the expected integer, the remaining children
                        // still run, in order, exactly once, and the whole argument set goes to
                        // the next node. No child is skipped and none is run twice.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return this.getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Argument 0 has already been converted and is passed on as an int; only
                        // argument 1 travels as the raw value carried by the exception.
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return this.getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return this.getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value);
                    }
                    DynamicObject arguments3Value_;
                    try {
                        // executeDynamicObject throws when the child yields some other object, and
                        // that value reaches the next node through ex.getResult().
                        arguments3Value_ = root.arguments3_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return this.getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    DynamicObject arguments4Value_;
                    try {
                        arguments4Value_ = root.arguments4_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult());
                    }
                    // The pointer guards can be checked only after all five children have run,
                    // since they inspect the evaluated objects. A failing guard falls through to
                    // the next node and does not throw.
                    if (RubyGuards.isRubyPointer(arguments3Value_) && RubyGuards.isRubyPointer(arguments4Value_)) {
                        return root.getSockOptions(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    } else {
                        // Arguments that reach this branch are already unboxed, and are boxed
                        // again to fit the Object-typed executeInt_ signature.
                        return this.getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // The generic entry checks each argument against the implicit class recorded
                    // when this node was made, not against any implicit integer, so a value of a
                    // different integer class moves on to the next specialization.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType) && arguments3Value instanceof DynamicObject && arguments4Value instanceof DynamicObject) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                        if (RubyGuards.isRubyPointer(arguments3Value_) && RubyGuards.isRubyPointer(arguments4Value_)) {
                            return root.getSockOptions(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                        }
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(GetSockOptNodeGen root, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return new GetSockOptionsNode_(root, arguments0Value, arguments1Value, arguments2Value);
                }

            }

        }

    }

}
