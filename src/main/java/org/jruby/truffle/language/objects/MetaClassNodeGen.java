/*
 * Finds the metaclass, as a DynamicObject, of the value that the child node produces, with
 * separate handlers for true, false, int, long, double and DynamicObject values. MetaClassNodeGen
 * holds the child and the head of a chain of specialization nodes, and every execute entry point
 * delegates to that head. The chain starts uninitialized; on the first value, createNext builds a
 * handler for that value's kind, and values a handler rejects are passed to getNext(). objectType_
 * remembers which primitive kind the child returned, so later calls can use the child's typed
 * execute method and avoid boxing.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.RubyContext;

@GeneratedBy(MetaClassNode.class)
public final class MetaClassNodeGen extends MetaClassNode implements SpecializedNode {

    /**
     * Child whose result is the value whose metaclass is wanted; each specialization reaches it
     * through its root field.
     */
    @Node.Child private RubyNode object_;
    /**
     * Primitive class the child is expected to return: null before the first run of
     * executeObject_, then boolean, double, int, long or Object. Once it is set it changes only to
     * Object, which happens on a type mismatch.
     */
    @CompilerDirectives.CompilationFinal private Class<?> objectType_;
    /**
     * Head of the specialization chain that every execute method delegates to; it is replaced as
     * the node specializes.
     */
    @Node.Child private BaseNode_ specialization_;

    private MetaClassNodeGen(RubyContext context, SourceSection sourceSection, RubyNode object) {
        super(context, sourceSection);
        this.object_ = object;
        // The first execution therefore goes through the specializing path before any handler
        // exists.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The chain head, not this wrapper, reflects how far the node has specialized, so its cost
        // is reported.
        return specialization_.getNodeCost();
    }

    @Override
    public DynamicObject executeMetaClass(Object arg0Value) {
        // Entry point for callers that already hold the value, so the child is not evaluated.
        return specialization_.executeDynamicObject1(arg0Value);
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
    public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
        return specialization_.executeDynamicObject0(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot re-points the copied specialization nodes' root fields at the copy, so they
        // do not keep reading the original tree's child and objectType_.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static MetaClassNode create(RubyContext context, SourceSection sourceSection, RubyNode object) {
        return new MetaClassNodeGen(context, sourceSection, object);
    }

    @GeneratedBy(MetaClassNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference to the owning node, used to reach the child, objectType_ and the
         * singletonClass methods.
         */
        protected @CompilerDirectives.CompilationFinal MetaClassNodeGen root;

        /**
         * The index is Integer.MAX_VALUE for the uninitialized node, 0 for the polymorphic node
         * and 1 to 6 for the handlers.
         */
        BaseNode_(MetaClassNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        /**
         * Evaluates the child into a boxed Object, calling the typed execute method that matches
         * objectType_. On the first call (objectType_ null), it runs the generic execute and
         * records the result's kind in the finally block, so the type is stored even when execute
         * throws, in which case it stays Object. For example, if the child first returns Integer
         * 5, objectType_ becomes int.class and the next call uses executeInteger.
         */
        protected final Object executeObject_(Frame frameValue) {
            Class<?> objectType_ = root.objectType_;
            try {
                if (objectType_ == boolean.class) {
                    return root.object_.executeBoolean((VirtualFrame) frameValue);
                } else if (objectType_ == double.class) {
                    return root.object_.executeDouble((VirtualFrame) frameValue);
                } else if (objectType_ == int.class) {
                    return root.object_.executeInteger((VirtualFrame) frameValue);
                } else if (objectType_ == long.class) {
                    return root.object_.executeLong((VirtualFrame) frameValue);
                } else if (objectType_ == null) {
                    // objectType_ is compilation-final, so it is changed only after leaving
                    // compiled code and invalidating it.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> _type = Object.class;
                    try {
                        Object _value = root.object_.execute((VirtualFrame) frameValue);
                        if (_value instanceof Boolean) {
                            _type = boolean.class;
                        } else if (_value instanceof Double) {
                            _type = double.class;
                        } else if (_value instanceof Integer) {
                            _type = int.class;
                        } else if (_value instanceof Long) {
                            _type = long.class;
                        } else {
                            _type = Object.class;
                        }
                        return _value;
                    } finally {
                        root.objectType_ = _type;
                    }
                } else {
                    return root.object_.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                // A typed call received a different kind of value. From now on the child is read
                // generically, and the value carried by the exception is still returned.
                root.objectType_ = Object.class;
                return ex.getResult();
            }
        }

        protected final void setRoot(Node root) {
            // The cast holds because this node belongs to a MetaClassNodeGen tree; it is used when
            // a copied tree re-points its specializations.
            this.root = (MetaClassNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // The single supplied child is the object node, matching the one argument of the
            // handlers.
            return new Node[]{root.object_};
        }

        /**
         * The value has already been evaluated, so only dispatch down the chain is needed.
         */
        public final Object acceptAndExecute(Frame frameValue, Object executedValue) {
            return executeDynamicObject1(executedValue);
        }

        public abstract DynamicObject executeDynamicObject1(Object arg0Value);

        /**
         * Default path that evaluates the child generically and then dispatches. Handlers that
         * know their argument type override it to read the child unboxed.
         */
        public Object execute(VirtualFrame frameValue) {
            Object executedValue_ = executeObject_(frameValue);
            return executeDynamicObject1(executedValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            // The result is discarded, but the child and the chosen handler still run for their
            // effects.
            execute(frameValue);
        }

        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            // The cast relies on every handler producing a DynamicObject.
            return (DynamicObject) execute(frameValue);
        }

        /**
         * Chooses a handler for a value that the current chain did not take, testing in order:
         * boolean, implicit int, implicit long, implicit double, DynamicObject. true and false get
         * separate nodes. Because int is tested before long, a value accepted as an implicit int
         * gets the int handler. For example, Integer 3 yields SingletonClass0Node_ with its
         * implicit type taken from 3. Any other kind returns null.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object executedValue) {
            if (executedValue instanceof Boolean) {
                boolean arg0Value = (boolean) executedValue;
                if (arg0Value) {
                    return SingletonClassTrueNode_.create(root);
                } else {
                    return SingletonClassFalseNode_.create(root);
                }
            } else if (RubyTypesGen.isImplicitInteger(executedValue)) {
                return SingletonClass0Node_.create(root, executedValue);
            } else if (RubyTypesGen.isImplicitLong(executedValue)) {
                return SingletonClass1Node_.create(root, executedValue);
            } else if (RubyTypesGen.isImplicitDouble(executedValue)) {
                return SingletonClass2Node_.create(root, executedValue);
            } else if (executedValue instanceof DynamicObject) {
                return SingletonClass3Node_.create(root);
            } else {
                return null;
            }
        }

        protected final SpecializationNode createPolymorphic() {
            // Supplies the node that fronts the chain once it holds several handlers.
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(MetaClassNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(MetaClassNodeGen root) {
            // Integer.MAX_VALUE is the largest index in the chain, above the polymorphic node and
            // all handlers.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object arg0Value) {
            // Hands the value to the base class's uninitialized, which specializes on it and
            // returns the handler's result; the cast assumes that result is a DynamicObject.
            return (DynamicObject) uninitialized(null, arg0Value);
        }

        static BaseNode_ create(MetaClassNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(MetaClassNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(MetaClassNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object executedValue) {
            // Runs the ordinary merge first, then combines its outcome with this polymorphic head
            // through polymorphicMerge.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, executedValue));
        }


        @Override
        public DynamicObject executeDynamicObject1(Object arg0Value) {
            // The polymorphic head makes no check of its own and passes every value to the first
            // handler behind it.
            return getNext().executeDynamicObject1(arg0Value);
        }

        static BaseNode_ create(MetaClassNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName="singletonClassTrue(boolean)", value=MetaClassNode.class)
    private static final class SingletonClassTrueNode_ extends BaseNode_ {

        SingletonClassTrueNode_(MetaClassNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Routes the generic entry point to the boolean-reading path, so the child's value is
            // not boxed.
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            boolean arg0Value_;
            try {
                // Reads the child as a boolean directly. If it returns something else, that value
                // goes down the chain instead.
                arg0Value_ = root.object_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject1(ex.getResult());
            }
            // Only true is handled here; a false value is passed to the next handler.
            if (arg0Value_) {
                return root.singletonClassTrue(arg0Value_);
            }
            return getNext().executeDynamicObject1(arg0Value_);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object arg0Value) {
            // Boxed entry: the value must be a Boolean equal to true, otherwise it is passed on
            // unchanged.
            if (arg0Value instanceof Boolean) {
                boolean arg0Value_ = (boolean) arg0Value;
                if (arg0Value_) {
                    return root.singletonClassTrue(arg0Value_);
                }
            }
            return getNext().executeDynamicObject1(arg0Value);
        }

        static BaseNode_ create(MetaClassNodeGen root) {
            return new SingletonClassTrueNode_(root);
        }

    }

    @GeneratedBy(methodName="singletonClassFalse(boolean)", value=MetaClassNode.class)
    private static final class SingletonClassFalseNode_ extends BaseNode_ {

        SingletonClassFalseNode_(MetaClassNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            boolean arg0Value_;
            try {
                arg0Value_ = root.object_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject1(ex.getResult());
            }
            // This handler takes only false; true continues down the chain.
            if (!arg0Value_) {
                return root.singletonClassFalse(arg0Value_);
            }
            return getNext().executeDynamicObject1(arg0Value_);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object arg0Value) {
            // Boxed entry: accepts only a Boolean that is false and leaves all other values for
            // the next handler.
            if (arg0Value instanceof Boolean) {
                boolean arg0Value_ = (boolean) arg0Value;
                if (!arg0Value_) {
                    return root.singletonClassFalse(arg0Value_);
                }
            }
            return getNext().executeDynamicObject1(arg0Value);
        }

        static BaseNode_ create(MetaClassNodeGen root) {
            return new SingletonClassFalseNode_(root);
        }

    }

    @GeneratedBy(methodName="singletonClass(int)", value=MetaClassNode.class)
    private static final class SingletonClass0Node_ extends BaseNode_ {

        /**
         * Source class from which the int is implicitly obtained, fixed from the value that
         * created this handler.
         */
        private final Class<?> arg0ImplicitType;

        SingletonClass0Node_(MetaClassNodeGen root, Object arg0Value) {
            super(root, 3);
            this.arg0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arg0Value);
        }

        @Override
        public boolean isSame(SpecializationNode specialization) {
            // Two int handlers count as the same only if their implicit source types match, so
            // values from different source classes get separate handlers.
            return super.isSame(specialization) && arg0ImplicitType == ((SingletonClass0Node_) specialization).arg0ImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            int arg0Value_;
            try {
                // If the source type is int itself, the child is read with executeInteger.
                // Otherwise it is evaluated generically and converted by expectImplicitInteger,
                // whose UnexpectedResultException sends the value to the next handler.
                if (arg0ImplicitType == int.class) {
                    arg0Value_ = root.object_.executeInteger(frameValue);
                } else {
                    Object executedValue_ = executeObject_(frameValue);
                    arg0Value_ = RubyTypesGen.expectImplicitInteger(executedValue_, arg0ImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject1(ex.getResult());
            }
            return root.singletonClass(arg0Value_);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object arg0Value) {
            // Boxed entry: converts only when the value matches the stored implicit source type.
            if (RubyTypesGen.isImplicitInteger(arg0Value, arg0ImplicitType)) {
                int arg0Value_ = RubyTypesGen.asImplicitInteger(arg0Value, arg0ImplicitType);
                return root.singletonClass(arg0Value_);
            }
            return getNext().executeDynamicObject1(arg0Value);
        }

        static BaseNode_ create(MetaClassNodeGen root, Object arg0Value) {
            return new SingletonClass0Node_(root, arg0Value);
        }

    }

    @GeneratedBy(methodName="singletonClass(long)", value=MetaClassNode.class)
    private static final class SingletonClass1Node_ extends BaseNode_ {

        private final Class<?> arg0ImplicitType;

        SingletonClass1Node_(MetaClassNodeGen root, Object arg0Value) {
            super(root, 4);
            // Records the class from which this handler's long values are implicitly obtained,
            // such as int or long.
            this.arg0ImplicitType = RubyTypesGen.getImplicitLongClass(arg0Value);
        }

        @Override
        public boolean isSame(SpecializationNode specialization) {
            // Same rule as the int handler: a match requires the same implicit source type.
            return super.isSame(specialization) && arg0ImplicitType == ((SingletonClass1Node_) specialization).arg0ImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            long arg0Value_;
            try {
                // Three read paths, chosen by the stored source type: long is read directly; int
                // is read unboxed and widened with promoteToLong; any other type is evaluated
                // generically and converted. For example, a child returning int 7 with source type
                // int.class gives 7L to singletonClass(long).
                if (arg0ImplicitType == long.class) {
                    arg0Value_ = root.object_.executeLong(frameValue);
                } else if (arg0ImplicitType == int.class) {
                    arg0Value_ = RubyTypes.promoteToLong(root.object_.executeInteger(frameValue));
                } else {
                    Object executedValue_ = executeObject_(frameValue);
                    arg0Value_ = RubyTypesGen.expectImplicitLong(executedValue_, arg0ImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // The child produced a value outside this handler's type, so that value is passed
                // on.
                return getNext().executeDynamicObject1(ex.getResult());
            }
            return root.singletonClass(arg0Value_);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object arg0Value) {
            // Boxed entry: only values convertible from the stored source type reach
            // singletonClass(long).
            if (RubyTypesGen.isImplicitLong(arg0Value, arg0ImplicitType)) {
                long arg0Value_ = RubyTypesGen.asImplicitLong(arg0Value, arg0ImplicitType);
                return root.singletonClass(arg0Value_);
            }
            return getNext().executeDynamicObject1(arg0Value);
        }

        static BaseNode_ create(MetaClassNodeGen root, Object arg0Value) {
            return new SingletonClass1Node_(root, arg0Value);
        }

    }

    @GeneratedBy(methodName="singletonClass(double)", value=MetaClassNode.class)
    private static final class SingletonClass2Node_ extends BaseNode_ {

        private final Class<?> arg0ImplicitType;

        SingletonClass2Node_(MetaClassNodeGen root, Object arg0Value) {
            super(root, 5);
            // Records the class from which this handler's double values are implicitly obtained.
            this.arg0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arg0Value);
        }

        @Override
        public boolean isSame(SpecializationNode specialization) {
            // A match requires the same implicit double source type.
            return super.isSame(specialization) && arg0ImplicitType == ((SingletonClass2Node_) specialization).arg0ImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            double arg0Value_;
            try {
                // Reads the child unboxed only when the source type is double; otherwise it
                // evaluates generically and converts, and a mismatch goes to the next handler.
                if (arg0ImplicitType == double.class) {
                    arg0Value_ = root.object_.executeDouble(frameValue);
                } else {
                    Object executedValue_ = executeObject_(frameValue);
                    arg0Value_ = RubyTypesGen.expectImplicitDouble(executedValue_, arg0ImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject1(ex.getResult());
            }
            return root.singletonClass(arg0Value_);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object arg0Value) {
            // Boxed entry: converts only values matching the stored source type.
            if (RubyTypesGen.isImplicitDouble(arg0Value, arg0ImplicitType)) {
                double arg0Value_ = RubyTypesGen.asImplicitDouble(arg0Value, arg0ImplicitType);
                return root.singletonClass(arg0Value_);
            }
            return getNext().executeDynamicObject1(arg0Value);
        }

        static BaseNode_ create(MetaClassNodeGen root, Object arg0Value) {
            return new SingletonClass2Node_(root, arg0Value);
        }

    }

    @GeneratedBy(methodName="singletonClass(DynamicObject)", value=MetaClassNode.class)
    private static final class SingletonClass3Node_ extends BaseNode_ {

        /**
         * Has no implicit type and no typed read of the child, so the base execute evaluates the
         * child generically before this check.
         */
        SingletonClass3Node_(MetaClassNodeGen root) {
            super(root, 6);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object arg0Value) {
            // Any DynamicObject is accepted; every other value continues to the next handler.
            if (arg0Value instanceof DynamicObject) {
                DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                return root.singletonClass(arg0Value_);
            }
            return getNext().executeDynamicObject1(arg0Value);
        }

        static BaseNode_ create(MetaClassNodeGen root) {
            return new SingletonClass3Node_(root);
        }

    }
}
