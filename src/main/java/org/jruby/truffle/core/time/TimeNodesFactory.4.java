package org.jruby.truffle.core.time;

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
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Holds the node factories for the TimeNodes primitives; only the one for
 * TimeSSpecificPrimitiveNode appears here.
 */
@GeneratedBy(TimeNodes.class)
public final class TimeNodesFactory {

    @GeneratedBy(TimeNodes.TimeSSpecificPrimitiveNode.class)
    public static final class TimeSSpecificPrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeSSpecificPrimitiveNode> {

        /**
         * Node for TimeSSpecificPrimitiveNode with five child arguments. The specialization is
         * picked by whether arguments3 is true and, when it is false, whether arguments4 is nil or
         * an implicit long.
         */
        @GeneratedBy(TimeNodes.TimeSSpecificPrimitiveNode.class)
        public static final class TimeSSpecificPrimitiveNodeGen extends TimeNodes.TimeSSpecificPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private RubyNode arguments4_;

            /**
             * Per-child type caches. null means the child has not run yet, a primitive class means
             * the child has so far produced that type, and Object.class means it is read boxed
             * from then on. A cache only moves from null to a type, or from a primitive to
             * Object.class, and never narrows back.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments4Type_;

            /**
             * Common base of every node in the specialization chain. Holds the argument-reading
             * helpers, so every node reads the children through the same type caches.
             */
            @GeneratedBy(TimeNodes.TimeSSpecificPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected TimeSSpecificPrimitiveNodeGen root;

                /**
                 * The index orders this node among the other nodes of the chain.
                 */
                BaseNode_(TimeSSpecificPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * The cast requires the new root to be a TimeSSpecificPrimitiveNodeGen; any other
                 * node type throws ClassCastException.
                 */
                protected final void setRoot(Node root) {
                    this.root = (TimeSSpecificPrimitiveNodeGen) root;
                }

                /**
                 * The array order must match the argument order, arguments0 to arguments4.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_};
                }

                /**
                 * The frame is cast to VirtualFrame, so callers must pass one.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value);

                /**
                 * Evaluates the children left to right, each exactly once. arguments0 has no type
                 * cache and is always read boxed.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    Object arguments3Value_ = executeArguments3_(frameValue);
                    Object arguments4Value_ = executeArguments4_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * The cast holds because execute ends in executeDynamicObject_, which returns a
                 * DynamicObject.
                 */
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject) execute(frameValue);
                }

                // Picks the specialization that matches the given argument values, or null if none does.
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // The order of the checks below is the priority. A true arguments3 selects the
                    // UTC form whatever arguments4 is. Only a false arguments3 looks at
                    // arguments4, nil first, then an implicit long.
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                                if ((arguments3Value instanceof Boolean)) {
                                    boolean arguments3Value_ = (boolean) (Boolean) arguments3Value;
                                    if ((arguments3Value_)) {
                                        return TimeSSpecificUTCNode_.create(root, arguments1Value, arguments2Value);
                                    }
                                    // arguments3 is known false here, so this matches the guard of
                                    // TimeSSpecific0Node_.
                                    if (root.isNil(arguments4Value)) {
                                        return TimeSSpecific0Node_.create(root, arguments1Value, arguments2Value);
                                    }
                                    // Reached only when arguments3 is false and arguments4 is not
                                    // nil.
                                    if ((RubyTypesGen.isImplicitLong(arguments4Value))) {
                                        if (!(arguments3Value_)) {
                                            return TimeSSpecific1Node_.create(root, arguments1Value, arguments2Value, arguments4Value);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when arguments0 is not a DynamicObject, arguments1 is not an
                    // implicit long, arguments2 is not an implicit integer, arguments3 is not a
                    // Boolean, or arguments3 is false and arguments4 is neither nil nor an
                    // implicit long.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads arguments1 as a long using the implicit type recorded by a specialization.
                 * An UnexpectedResultException carries the value actually produced, so the caller
                 * can pass it on boxed.
                 */
                protected final long executeArguments1Long_(Frame frameValue, Class<?> arguments1ImplicitType) throws UnexpectedResultException {
                    if (arguments1ImplicitType == long.class) {
                        return root.arguments1_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments1ImplicitType == int.class) {
                        // An int source is widened, so a child that yields 5 gives 5L.
                        return RubyTypes.promoteToLong(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        // Other recorded types go through the generic read and are converted by
                        // the implicit cast.
                        Object arguments1Value_ = executeArguments1_(frameValue);
                        return RubyTypesGen.expectImplicitLong(arguments1Value_, arguments1ImplicitType);
                    }
                }

                /**
                 * Reads arguments1 according to its type cache and widens the cache when the child
                 * produces something else.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The cache field is compilation-final, so it is written only after
                            // leaving compiled code and invalidating it.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Set in finally so the cache leaves null even when the child
                                // throws. In that case it stays Object.class.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child returned a type other than the cached one. From now on it is
                        // read boxed, and the value it did produce is still returned.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Like executeArguments1_, but only int is tracked. A long here is read boxed.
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

                /**
                 * Like executeArguments1_, but only boolean is tracked.
                 */
                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = root.arguments3Type_;
                    try {
                        if (arguments3Type_ == boolean.class) {
                            return root.arguments3_.executeBoolean((VirtualFrame) frameValue);
                        } else if (arguments3Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments3_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Boolean) {
                                    _type = boolean.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments3Type_ = _type;
                            }
                        } else {
                            return root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same caching as executeArguments1_, tracking int and long.
                 */
                protected final Object executeArguments4_(Frame frameValue) {
                    Class<?> arguments4Type_ = root.arguments4Type_;
                    try {
                        if (arguments4Type_ == int.class) {
                            return root.arguments4_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments4Type_ == long.class) {
                            return root.arguments4_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments4Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments4_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments4Type_ = _type;
                            }
                        } else {
                            return root.arguments4_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments4Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Chain end that has not seen any values yet. Executing it picks and installs a
             * specialization for the values given.
             */
            @GeneratedBy(TimeNodes.TimeSSpecificPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(TimeSSpecificPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE keeps this node after every specialization index.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return (DynamicObject) this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(TimeSSpecificPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Head of the chain once more than one specialization is in use. Execution goes
             * straight to the next node.
             */
            @GeneratedBy(TimeNodes.TimeSSpecificPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(TimeSSpecificPrimitiveNodeGen root) {
                    // Index 0 puts it ahead of the specializations, which use 1 and 2.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(TimeSSpecificPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for a true arguments3. arguments4 is passed through untyped.
             */
            @GeneratedBy(methodName = "timeSSpecificUTC(DynamicObject, long, int, boolean, Object)", value = TimeNodes.TimeSSpecificPrimitiveNode.class)
            private static final class TimeSSpecificUTCNode_ extends BaseNode_ {

                /**
                 * Source types seen for arguments1 and arguments2 when this node was created. They
                 * decide how later values are read and converted.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                /**
                 * Two nodes differ if they were built for different source types, so int-fed and
                 * long-fed instances count as distinct.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    if (arguments1ImplicitType != ((TimeSSpecificUTCNode_) other).arguments1ImplicitType) {
                        return false;
                    }
                    if (arguments2ImplicitType != ((TimeSSpecificUTCNode_) other).arguments2ImplicitType) {
                        return false;
                    }
                    return true;
                }

                TimeSSpecificUTCNode_(TimeSSpecificPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 1);
                    // A first arguments1 of Integer records int.class. Later arguments1 values are
                    // then read with executeInteger and widened to long.
                    arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                    arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                /**
                 * Fast path that reads each child as its expected primitive type. When a read
                 * fails, the children not yet run are still executed, once and in order, and all
                 * values go boxed to the next node. Children already run are not executed again.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // arguments0 was not a DynamicObject; ex.getResult() is the value it
                        // produced.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    // If arguments1 was recorded as int and a Long arrives, executeInteger throws.
                    // The Long then goes to the next node.
                    long arguments1Value_;
                    try {
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value);
                    }
                    int arguments2Value_;
                    try {
                        // The int case reads the child unboxed. Any other recorded type is read
                        // generically and converted.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value);
                    }
                    boolean arguments3Value_;
                    try {
                        arguments3Value_ = root.arguments3_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    // arguments4 has no typed form in this specialization and is always read
                    // boxed.
                    Object arguments4Value_ = executeArguments4_(frameValue);
                    // The guard is checked only after every child has run, so a false value still
                    // passes the evaluated arguments on rather than running them again.
                    if ((arguments3Value_)) {
                        return root.timeSSpecificUTC(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                /**
                 * Generic entry with boxed values. It rechecks every guard, including the recorded
                 * source types, before calling, and otherwise defers to the next node.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The check uses the recorded type, so a value of a different source type
                        // falls through even if it could convert to long.
                        if ((RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType))) {
                            long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                            if ((RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType))) {
                                int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                                if ((arguments3Value instanceof Boolean)) {
                                    boolean arguments3Value_ = (boolean) (Boolean) arguments3Value;
                                    if ((arguments3Value_)) {
                                        return root.timeSSpecificUTC(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value);
                                    }
                                }
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(TimeSSpecificPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new TimeSSpecificUTCNode_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Specialization for a false arguments3 with a nil arguments4.
             */
            @GeneratedBy(methodName = "timeSSpecific(VirtualFrame, DynamicObject, long, int, boolean, Object)", value = TimeNodes.TimeSSpecificPrimitiveNode.class)
            private static final class TimeSSpecific0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    if (arguments1ImplicitType != ((TimeSSpecific0Node_) other).arguments1ImplicitType) {
                        return false;
                    }
                    if (arguments2ImplicitType != ((TimeSSpecific0Node_) other).arguments2ImplicitType) {
                        return false;
                    }
                    return true;
                }

                TimeSSpecific0Node_(TimeSSpecificPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // Index 2 places it after the UTC specialization, the order createNext tries
                    // them.
                    super(root, 2);
                    arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                    arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value);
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
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value);
                    }
                    boolean arguments3Value_;
                    try {
                        arguments3Value_ = root.arguments3_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    Object arguments4Value_ = executeArguments4_(frameValue);
                    // Both parts of the guard are needed. A true arguments3 belongs to the UTC
                    // form, and a non-nil arguments4 belongs to another specialization.
                    if (!((arguments3Value_)) && root.isNil(arguments4Value_)) {
                        return root.timeSSpecific(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                /**
                 * Boxed entry that applies the same guards as the fast path above.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType))) {
                            long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                            if ((RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType))) {
                                int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                                if ((arguments3Value instanceof Boolean)) {
                                    boolean arguments3Value_ = (boolean) (Boolean) arguments3Value;
                                    if (!((arguments3Value_)) && root.isNil(arguments4Value)) {
                                        return root.timeSSpecific(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value);
                                    }
                                }
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(TimeSSpecificPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new TimeSSpecific0Node_(root, arguments1Value, arguments2Value);
                }
            }
        }
    }
}
