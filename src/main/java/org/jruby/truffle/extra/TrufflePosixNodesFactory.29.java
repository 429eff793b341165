package org.jruby.truffle.extra;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Generated factory and specialization nodes for the name-info lookup, which
 * dispatch between the null-host and null-service cases based on argument types.
 */
@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.GetNameInfoNode.class)
    public static final class GetNameInfoNodeFactory implements NodeFactory<TrufflePosixNodes.GetNameInfoNode> {

        /**
         * The children hold the seven call arguments in order. Positions 0, 2 and 4 are objects
         * and positions 1, 3, 5 and 6 are integers, matching the signature in the GeneratedBy
         * annotations.
         */
        @GeneratedBy(TrufflePosixNodes.GetNameInfoNode.class)
        @SuppressWarnings("unused")
        public static final class GetNameInfoNodeGen extends TrufflePosixNodes.GetNameInfoNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private RubyNode arguments4_;
            @Node.Child private RubyNode arguments5_;
            @Node.Child private RubyNode arguments6_;

            @GeneratedBy(methodName = "getnameinfoNullHost(DynamicObject, int, DynamicObject, int, DynamicObject, int, int)", value = TrufflePosixNodes.GetNameInfoNode.class)
            private static final class GetnameinfoNullHostNode_ extends BaseNode_ {

                /**
                 * For each integer-typed argument, this records the source class seen when the
                 * node was specialized. Later calls only take the fast path while each argument
                 * still arrives as that same class.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments5ImplicitType;
                private final Class<?> arguments6ImplicitType;

                /**
                 * Each implicit integer class is captured from the values that triggered
                 * specialization. Arguments 0, 2 and 4 need no capture because they are always
                 * DynamicObject. The second argument to super orders this node among its siblings;
                 * the null-service node uses 3.
                 */
                GetnameinfoNullHostNode_(GetNameInfoNodeGen root, Object arguments1Value, Object arguments3Value, Object arguments5Value, Object arguments6Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.arguments5ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments5Value);
                    this.arguments6ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments6Value);
                }

                /**
                 * Two nodes count as the same specialization only if their captured integer source
                 * classes match as well. Without this, a node specialized for one numeric source
                 * type could be treated as a duplicate of one specialized for another.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((GetnameinfoNullHostNode_) other).arguments1ImplicitType && arguments3ImplicitType == ((GetnameinfoNullHostNode_) other).arguments3ImplicitType && arguments5ImplicitType == ((GetnameinfoNullHostNode_) other).arguments5ImplicitType && arguments6ImplicitType == ((GetnameinfoNullHostNode_) other).arguments6ImplicitType;
                }

                /**
                 * The result is always an int, so the generic execute just boxes executeInt.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value);
                    }
                    int arguments1Value_;
                    try {
                        // The integer type chosen when this node was created decides the read.
                        // With int, the child is asked for a primitive directly and no boxing
                        // happens. With any other implicit integer source type, the child's Object
                        // is converted, and UnexpectedResultException is thrown if it is no longer
                        // of that type.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value, arguments5Value, arguments6Value);
                    }
                    int arguments3Value_;
                    try {
                        if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value, arguments5Value, arguments6Value);
                    }
                    DynamicObject arguments4Value_;
                    try {
                        arguments4Value_ = root.arguments4_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult(), arguments5Value, arguments6Value);
                    }
                    int arguments5Value_;
                    try {
                        if (arguments5ImplicitType == int.class) {
                            arguments5Value_ = root.arguments5_.executeInteger(frameValue);
                        } else {
                            Object arguments5Value__ = executeArguments5_(frameValue);
                            arguments5Value_ = RubyTypesGen.expectImplicitInteger(arguments5Value__, arguments5ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments6Value = executeArguments6_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, ex.getResult(), arguments6Value);
                    }
                    int arguments6Value_;
                    try {
                        if (arguments6ImplicitType == int.class) {
                            arguments6Value_ = root.arguments6_.executeInteger(frameValue);
                        } else {
                            Object arguments6Value__ = executeArguments6_(frameValue);
                            arguments6Value_ = RubyTypesGen.expectImplicitInteger(arguments6Value__, arguments6ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Argument 6 is the last child, so nothing is left to evaluate before
                        // handing off. The six values already obtained travel with the failed
                        // result.
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, ex.getResult());
                    }
                    // All seven values matched their expected types, so only the guards remain:
                    // argument 0 and argument 4 must be pointers and argument 2 must be nil. Any
                    // failure falls through to the next node in the chain rather than throwing.
                    if (RubyGuards.isRubyPointer(arguments0Value_) && root.isNil(arguments2Value_) && RubyGuards.isRubyPointer(arguments4Value_)) {
                        return root.getnameinfoNullHost(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
                }

                /**
                 * This is the slow, generic entry point used when a previous node in the chain
                 * hands over already-evaluated values. Each value is type-checked against this
                 * node's captured classes before the guards are tried. No child is executed again
                 * here.
                 */
                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                            if (arguments2Value instanceof DynamicObject) {
                                if (RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType)) {
                                    if (arguments4Value instanceof DynamicObject) {
                                        if (RubyTypesGen.isImplicitInteger(arguments5Value, arguments5ImplicitType)) {
                                            if (RubyTypesGen.isImplicitInteger(arguments6Value, arguments6ImplicitType)) {
                                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                                int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                                int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                                                DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                                                int arguments5Value_ = RubyTypesGen.asImplicitInteger(arguments5Value, arguments5ImplicitType);
                                                int arguments6Value_ = RubyTypesGen.asImplicitInteger(arguments6Value, arguments6ImplicitType);
                                                // These guards are the same as in executeInt, so the
                                                // generic path and the typed fast path always agree
                                                // on which calls this node accepts.
                                                if (RubyGuards.isRubyPointer(arguments0Value_) && root.isNil(arguments2Value_) && RubyGuards.isRubyPointer(arguments4Value_)) {
                                                    return root.getnameinfoNullHost(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This is reached if any type check or guard fails. The original, unconverted
                    // values are forwarded so that the next node can apply its own type rules.
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value);

                }

                /**
                 * This is the factory used when the chain specializes. The four integer argument
                 * values decide which implicit classes the new node is locked to.
                 */
                static BaseNode_ create(GetNameInfoNodeGen root, Object arguments1Value, Object arguments3Value, Object arguments5Value, Object arguments6Value) {
                    return new GetnameinfoNullHostNode_(root, arguments1Value, arguments3Value, arguments5Value, arguments6Value);
                }
            }

            @GeneratedBy(methodName = "getnameinfoNullService(DynamicObject, int, DynamicObject, int, DynamicObject, int, int)", value = TrufflePosixNodes.GetNameInfoNode.class)
            private static final class GetnameinfoNullServiceNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments5ImplicitType;
                private final Class<?> arguments6ImplicitType;

                /**
                 * The construction mirrors the null-host node. Only the order index 3 and the
                 * guard differ.
                 */
                GetnameinfoNullServiceNode_(GetNameInfoNodeGen root, Object arguments1Value, Object arguments3Value, Object arguments5Value, Object arguments6Value) {
                    super(root, 3);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.arguments5ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments5Value);
                    this.arguments6ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments6Value);
                }

                /**
                 * Equality again includes the captured integer source classes, so nodes that
                 * differ only in numeric source type stay distinct.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((GetnameinfoNullServiceNode_) other).arguments1ImplicitType && arguments3ImplicitType == ((GetnameinfoNullServiceNode_) other).arguments3ImplicitType && arguments5ImplicitType == ((GetnameinfoNullServiceNode_) other).arguments5ImplicitType && arguments6ImplicitType == ((GetnameinfoNullServiceNode_) other).arguments6ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        // Same rule as for null-host: evaluate every remaining child exactly once,
                        // then defer.
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value);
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
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value, arguments5Value, arguments6Value);
                    }
                    int arguments3Value_;
                    try {
                        if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value, arguments5Value, arguments6Value);
                    }
                    DynamicObject arguments4Value_;
                    try {
                        arguments4Value_ = root.arguments4_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult(), arguments5Value, arguments6Value);
                    }
                    int arguments5Value_;
                    try {
                        if (arguments5ImplicitType == int.class) {
                            arguments5Value_ = root.arguments5_.executeInteger(frameValue);
                        } else {
                            Object arguments5Value__ = executeArguments5_(frameValue);
                            arguments5Value_ = RubyTypesGen.expectImplicitInteger(arguments5Value__, arguments5ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments6Value = executeArguments6_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, ex.getResult(), arguments6Value);
                    }
                    int arguments6Value_;
                    try {
                        if (arguments6ImplicitType == int.class) {
                            arguments6Value_ = root.arguments6_.executeInteger(frameValue);
                        } else {
                            Object arguments6Value__ = executeArguments6_(frameValue);
                            arguments6Value_ = RubyTypesGen.expectImplicitInteger(arguments6Value__, arguments6ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // After the last child fails, the six values already converted are
                        // forwarded along with the raw result.
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, ex.getResult());
                    }
                    // This node accepts the mirror case of the null-host node: arguments 0 and 2
                    // must be pointers and argument 4 must be nil. A call with both arguments 2
                    // and 4 nil fails this guard and goes to whichever node comes next.
                    if (RubyGuards.isRubyPointer(arguments0Value_) && RubyGuards.isRubyPointer(arguments2Value_) && root.isNil(arguments4Value_)) {
                        return root.getnameinfoNullService(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                            if (arguments2Value instanceof DynamicObject) {
                                if (RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType)) {
                                    if (arguments4Value instanceof DynamicObject) {
                                        if (RubyTypesGen.isImplicitInteger(arguments5Value, arguments5ImplicitType)) {
                                            if (RubyTypesGen.isImplicitInteger(arguments6Value, arguments6ImplicitType)) {
                                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                                int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                                int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                                                DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                                                int arguments5Value_ = RubyTypesGen.asImplicitInteger(arguments5Value, arguments5ImplicitType);
                                                int arguments6Value_ = RubyTypesGen.asImplicitInteger(arguments6Value, arguments6ImplicitType);
                                                // These guards repeat those of the fast path so that
                                                // both entry points accept exactly the same calls.
                                                if (RubyGuards.isRubyPointer(arguments0Value_) && RubyGuards.isRubyPointer(arguments2Value_) && root.isNil(arguments4Value_)) {
                                                    return root.getnameinfoNullService(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The original objects are forwarded unchanged when this node declines.
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value);

                }

                /**
                 * This locks the new node to the integer source classes of the values that caused
                 * the specialization.
                 */
                static BaseNode_ create(GetNameInfoNodeGen root, Object arguments1Value, Object arguments3Value, Object arguments5Value, Object arguments6Value) {
                    return new GetnameinfoNullServiceNode_(root, arguments1Value, arguments3Value, arguments5Value, arguments6Value);
                }
            }
        }
    }
}
