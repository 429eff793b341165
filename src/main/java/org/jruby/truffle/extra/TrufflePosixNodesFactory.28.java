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

@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.GetNameInfoNode.class)
    public static final class GetNameInfoNodeFactory implements NodeFactory<TrufflePosixNodes.GetNameInfoNode> {

        @GeneratedBy(TrufflePosixNodes.GetNameInfoNode.class)
        public static final class GetNameInfoNodeGen extends TrufflePosixNodes.GetNameInfoNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private RubyNode arguments4_;
            @Node.Child private RubyNode arguments5_;
            @Node.Child private RubyNode arguments6_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments5Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments6Type_;

            @GeneratedBy(TrufflePosixNodes.GetNameInfoNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected GetNameInfoNodeGen root;

                BaseNode_(GetNameInfoNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (GetNameInfoNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_, root.arguments5_, root.arguments6_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object... args) {
                    return executeInt_((VirtualFrame) frameValue, args[0], args[1], args[2], args[3], args[4], args[5], args[6]);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = this.executeArguments3_(frameValue);
                    Object arguments4Value_ = this.root.arguments4_.execute(frameValue);
                    Object arguments5Value_ = this.executeArguments5_(frameValue);
                    Object arguments6Value_ = this.executeArguments6_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                public int executeInt(VirtualFrame frameValue) {
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object... args) {
                    // Specialization selection runs only when no existing node in the chain
                    // accepted the values. Arguments 0, 2 and 4 must be DynamicObjects and 1, 3, 5
                    // and 6 must be implicit integers before any pointer or nil guard is
                    // evaluated; otherwise null is returned and no specialization is created for
                    // these values.
                    if ((args[0] instanceof DynamicObject && RubyTypesGen.isImplicitInteger(args[1])) && (args[2] instanceof DynamicObject && RubyTypesGen.isImplicitInteger(args[3])) && (args[4] instanceof DynamicObject && RubyTypesGen.isImplicitInteger(args[5])) && (RubyTypesGen.isImplicitInteger(args[6]))) {
                        DynamicObject arguments0Value_ = (DynamicObject) args[0];
                        DynamicObject arguments2Value_ = (DynamicObject) args[2];
                        DynamicObject arguments4Value_ = (DynamicObject) args[4];
                        // The three candidates are tried in a fixed order. When all three objects
                        // are pointers the general variant wins, so the nil-host and nil-service
                        // variants are reached only when argument 2 or argument 4 respectively is
                        // nil while the others are pointers. A call with both 2 and 4 nil matches
                        // none of them and yields null.
                        if ((RubyGuards.isRubyPointer(arguments0Value_)) && (RubyGuards.isRubyPointer(arguments2Value_)) && (RubyGuards.isRubyPointer(arguments4Value_))) {
                            // Only the four integer arguments are passed so the new node can
                            // record which implicit integer class each one arrived as.
                            return GetnameinfoNode_.create(root, args[1], args[3], args[5], args[6]);
                        }
                        if ((RubyGuards.isRubyPointer(arguments0Value_)) && (root.isNil(arguments2Value_)) && (RubyGuards.isRubyPointer(arguments4Value_))) {
                            return GetnameinfoNullHostNode_.create(root, args[1], args[3], args[5], args[6]);
                        }
                        if ((RubyGuards.isRubyPointer(arguments0Value_)) && (RubyGuards.isRubyPointer(arguments2Value_)) && (root.isNil(arguments4Value_))) {
                            return GetnameinfoNullServiceNode_.create(root, args[1], args[3], args[5], args[6]);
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

                /**
                 * Profiles argument 1 the first time it is executed. The recorded type is then
                 * compilation-final: int.class means later executions ask the child for an unboxed
                 * int, and Object.class means they always take the boxed path.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The profile is still unset, so compiled code that reached here is
                            // invalidated and execution continues in the interpreter. Recording
                            // the type there keeps compiled code from depending on a value that
                            // can still change.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments1Type_ = _type;
                            }
                        }
                        return this.root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same profiling as argument 1, applied to argument 3.
                 */
                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = this.root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return this.root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments3Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments3_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments3Type_ = _type;
                            }
                        }
                        return this.root.arguments3_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same profiling as argument 1, applied to argument 5.
                 */
                protected final Object executeArguments5_(Frame frameValue) {
                    Class<?> arguments5Type_ = this.root.arguments5Type_;
                    try {
                        if (arguments5Type_ == int.class) {
                            return this.root.arguments5_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments5Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments5_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments5Type_ = _type;
                            }
                        }
                        return this.root.arguments5_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments5Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same profiling as argument 1, applied to argument 6.
                 */
                protected final Object executeArguments6_(Frame frameValue) {
                    Class<?> arguments6Type_ = this.root.arguments6Type_;
                    try {
                        if (arguments6Type_ == int.class) {
                            return this.root.arguments6_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments6Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments6_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments6Type_ = _type;
                            }
                        }
                        return this.root.arguments6_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments6Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TrufflePosixNodes.GetNameInfoNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GetNameInfoNodeGen root) {
                    // Integer.MAX_VALUE places the uninitialized node after every specialized node
                    // in the chain, so it runs only when no specialization accepted the arguments.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value) {
                    // Falls back to the specialization machinery, which rewrites the chain from
                    // these exact values and then executes the result. The cast to int assumes
                    // every specialization of this operation produces an int.
                    return (int) uninitialized(frameValue, new Object[] {arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value});
                }

                static BaseNode_ create(GetNameInfoNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TrufflePosixNodes.GetNameInfoNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(GetNameInfoNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head of the chain once more than
                    // one specialization is active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object... args) {
                    // The argument array is copied to exactly seven entries before merging, so the
                    // merge sees the same shape that createNext examines.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, new Object[] {args[0], args[1], args[2], args[3], args[4], args[5], args[6]}));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = this.executeArguments3_(frameValue);
                    Object arguments4Value_ = this.root.arguments4_.execute(frameValue);
                    Object arguments5Value_ = this.executeArguments5_(frameValue);
                    Object arguments6Value_ = this.executeArguments6_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value);
                }

                static BaseNode_ create(GetNameInfoNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "getnameinfo(DynamicObject, int, DynamicObject, int, DynamicObject, int, int)", value = TrufflePosixNodes.GetNameInfoNode.class)
            private static final class GetnameinfoNode_ extends BaseNode_ {

                /**
                 * These record the implicit integer source class seen when this node was created.
                 * Later values must arrive as the same class to use this node, so a change in the
                 * incoming representation moves to the next node instead of converting silently.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments5ImplicitType;
                private final Class<?> arguments6ImplicitType;

                GetnameinfoNode_(GetNameInfoNodeGen root, Object arguments1Value, Object arguments3Value, Object arguments5Value, Object arguments6Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.arguments5ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments5Value);
                    this.arguments6ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments6Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this kind count as the same specialization only if all four
                    // implicit integer classes match. Nodes that differ only in representation can
                    // therefore sit side by side in a polymorphic chain.
                    return super.isSame(other) && arguments1ImplicitType == (((GetnameinfoNode_) other).arguments1ImplicitType) && arguments3ImplicitType == (((GetnameinfoNode_) other).arguments3ImplicitType) && arguments5ImplicitType == (((GetnameinfoNode_) other).arguments5ImplicitType) && arguments6ImplicitType == (((GetnameinfoNode_) other).arguments6ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Argument 0 was not a DynamicObject. Its boxed value is taken from the
                        // exception and arguments 1 to 6 are still evaluated, so the later
                        // children keep their side effects and ordering.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.root.arguments4_.execute(frameValue);
                        Object arguments5Value = this.executeArguments5_(frameValue);
                        Object arguments6Value = this.executeArguments6_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value);
                    }
                    int arguments1Value_;
                    try {
                        // With an int.class profile the child is asked for an int directly. Any
                        // other recorded class goes through the generic execute followed by a
                        // checked conversion, which throws UnexpectedResultException if the
                        // value's class no longer matches.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.root.arguments4_.execute(frameValue);
                        Object arguments5Value = this.executeArguments5_(frameValue);
                        Object arguments6Value = this.executeArguments6_(frameValue);
                        // Argument 1 missed. The already typed argument 0 is passed along as is,
                        // and only the children not yet executed are run.
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.root.arguments4_.execute(frameValue);
                        Object arguments5Value = this.executeArguments5_(frameValue);
                        Object arguments6Value = this.executeArguments6_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value, arguments5Value, arguments6Value);
                    }
                    int arguments3Value_;
                    try {
                        if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = this.root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = this.executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = this.root.arguments4_.execute(frameValue);
                        Object arguments5Value = this.executeArguments5_(frameValue);
                        Object arguments6Value = this.executeArguments6_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value, arguments5Value, arguments6Value);
                    }
                    DynamicObject arguments4Value_;
                    try {
                        arguments4Value_ = this.root.arguments4_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments5Value = this.executeArguments5_(frameValue);
                        Object arguments6Value = this.executeArguments6_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult(), arguments5Value, arguments6Value);
                    }
                    int arguments5Value_;
                    try {
                        if (arguments5ImplicitType == int.class) {
                            arguments5Value_ = this.root.arguments5_.executeInteger(frameValue);
                        } else {
                            Object arguments5Value__ = this.executeArguments5_(frameValue);
                            arguments5Value_ = RubyTypesGen.expectImplicitInteger(arguments5Value__, arguments5ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments6Value = this.executeArguments6_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, ex.getResult(), arguments6Value);
                    }
                    int arguments6Value_;
                    try {
                        if (arguments6ImplicitType == int.class) {
                            arguments6Value_ = this.root.arguments6_.executeInteger(frameValue);
                        } else {
                            Object arguments6Value__ = this.executeArguments6_(frameValue);
                            arguments6Value_ = RubyTypesGen.expectImplicitInteger(arguments6Value__, arguments6ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, ex.getResult());
                    }
                    // The pointer guards are checked only after every child has run, so a failing
                    // guard still delegates with fully evaluated values rather than running any
                    // child again.
                    if ((RubyGuards.isRubyPointer(arguments0Value_)) && (RubyGuards.isRubyPointer(arguments2Value_)) && (RubyGuards.isRubyPointer(arguments4Value_))) {
                        return this.root.getnameinfo(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value) {
                    // Slow path, entered with values already computed. A value passes only if it
                    // matches the exact implicit integer class recorded for this node, not just
                    // any integer form, so a node specialized for one representation never accepts
                    // another.
                    if ((arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) && (arguments2Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments3Value, this.arguments3ImplicitType)) && (arguments4Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments5Value, this.arguments5ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments6Value, this.arguments6ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, this.arguments3ImplicitType);
                        DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                        int arguments5Value_ = RubyTypesGen.asImplicitInteger(arguments5Value, this.arguments5ImplicitType);
                        int arguments6Value_ = RubyTypesGen.asImplicitInteger(arguments6Value, this.arguments6ImplicitType);
                        if ((RubyGuards.isRubyPointer(arguments0Value_)) && (RubyGuards.isRubyPointer(arguments2Value_)) && (RubyGuards.isRubyPointer(arguments4Value_))) {
                            return this.root.getnameinfo(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
                        }
                    }
                    // Anything this node rejects, whether by type or by pointer guard, moves on
                    // down the chain, ending at the uninitialized node, which may specialize
                    // again.
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value);
                }

                static BaseNode_ create(GetNameInfoNodeGen root, Object arguments1Value, Object arguments3Value, Object arguments5Value, Object arguments6Value) {
                    return new GetnameinfoNode_(root, arguments1Value, arguments3Value, arguments5Value, arguments6Value);
                }

            }
        }
    }
}
