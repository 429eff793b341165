/*
 * Finds the singleton class of a Ruby value by passing it along a chain of specialization nodes
 * that hang off this root node, each of which handles one kind of input and otherwise forwards it
 * to the next. Every public execute method goes straight to the head of that chain in
 * specialization_, which starts out uninitialized; the first value it cannot handle makes
 * createNext choose a new specialization by testing the value in a fixed order. The root also
 * holds state shared by the chain: valueType_ remembers which typed execute method suits the child
 * value_, and the two exclude flags stop cached variants from being created once an uncached one
 * exists. Cached entries are capped by root.getCacheLimit().
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.Shape;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(SingletonClassNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class SingletonClassNodeGen extends SingletonClassNode implements SpecializedNode {

    /**
     * Child node that computes the input value; every specialization tests its result, either
     * boxed or through a typed execute call.
     */
    @Child private RubyNode value_;
    /**
     * Holds the primitive class the child last produced, so executeValue_ can call the matching
     * typed method; null until the first generic evaluation, and Object.class once the child gave
     * an unexpected type.
     */
    @CompilerDirectives.CompilationFinal private Class<?> valueType_;
    /**
     * Becomes true once a class value has fallen through to the uncached class case; from then on
     * createNext never builds another SingletonClassClassCachedNode_.
     */
    @CompilerDirectives.CompilationFinal private boolean excludeSingletonClassClassCached_;
    /**
     * Becomes true once a plain instance has fallen through to the uncached instance case; from
     * then on createNext never builds another SingletonClassInstanceCachedNode_.
     */
    @CompilerDirectives.CompilationFinal private boolean excludeSingletonClassInstanceCached_;
    /**
     * Head of the specialization chain; replaced as the chain is rewritten, so it is always read
     * fresh rather than kept in a local.
     */
    @Child private BaseNode_ specialization_;

    private SingletonClassNodeGen(RubyNode value) {
        super();
        this.value_ = value;
        // Starting with the uninitialized node means the first execution always goes through
        // createNext to pick a real specialization.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The cost is taken from the current head, so it changes as the chain moves from
        // uninitialized to one or several specializations.
        return specialization_.getNodeCost();
    }

    @Override
    public DynamicObject executeSingletonClass(Object value) {
        // Entry point for a value that has already been evaluated; it skips the child value_ and
        // goes straight to the boxed dispatch along the chain.
        return specialization_.executeDynamicObject1(value);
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
    @SuppressWarnings("unchecked")
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // The copied chain still refers to this node as root; updateRoot points it at the copy,
        // which is why BaseNode_ offers setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static SingletonClassNode create(RubyNode value) {
        return new SingletonClassNodeGen(value);
    }

    @GeneratedBy(SingletonClassNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference to the owning node, giving each specialization access to value_, the
         * shared flags and the singletonClass* methods that compute the results.
         */
        @CompilerDirectives.CompilationFinal protected SingletonClassNodeGen root;

        /**
         * The index ranks the node in the chain: 0 for the polymorphic head, 1 to 12 in the order
         * createNext tests its cases, and the largest int for the uninitialized node so it stays
         * at the end.
         */
        BaseNode_(SingletonClassNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (SingletonClassNodeGen) root;
        }

        /**
         * value_ is the only child the specializations evaluate, so it is the only one supplied
         * here.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.value_};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object value) {
            return executeDynamicObject1(value);
        }

        public abstract DynamicObject executeDynamicObject1(Object value);

        /**
         * Default path: evaluate the child through executeValue_ and dispatch the boxed result.
         * The boolean and number specializations override this to use an unboxed child call
         * instead.
         */
        public Object execute(VirtualFrame frameValue) {
            Object value_ = this.executeValue_(frameValue);
            return executeDynamicObject1(value_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * The cast holds because every result path of the chain is a singletonClass* method
         * returning DynamicObject.
         */
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            return (DynamicObject) this.execute(frameValue);
        }

        /**
         * Picks the specialization for a value that no existing node handled. The order matters:
         * true, false, nil, int, long, double, bignum, symbol, cached class, uncached class,
         * cached instance, uncached instance. A value that is neither a boolean, an implicit
         * number nor a DynamicObject matches nothing and yields null.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object value) {
            {
                if (value instanceof Boolean) {
                    boolean value_ = (boolean) value;
                    // True and false get separate nodes, each handling only one boolean, so a site
                    // that only ever sees true keeps a single node.
                    if (value_) {
                        return SingletonClassTrueNode_.create(root);
                    }
                    return SingletonClassFalseNode_.create(root);
                }
            }
            {
                if (value instanceof DynamicObject) {
                    DynamicObject value_ = (DynamicObject) value;
                    // Nil is tested before the number cases and before the class and instance
                    // cases, whose guards also exclude nil so it always lands here.
                    if (root.isNil(value_)) {
                        return SingletonClassNilNode_.create(root);
                    }
                }
            }
            // The implicit checks run int, then long, then double, so a value accepted as int
            // never reaches the long node; for example an Integer 5 yields SingletonClass0Node_
            // with its implicit source type recorded.
            if (RubyTypesGen.isImplicitInteger(value)) {
                return SingletonClass0Node_.create(root, value);
            }
            if (RubyTypesGen.isImplicitLong(value)) {
                return SingletonClass1Node_.create(root, value);
            }
            if (RubyTypesGen.isImplicitDouble(value)) {
                return SingletonClass2Node_.create(root, value);
            }
            {
                if (value instanceof DynamicObject) {
                    DynamicObject value_ = (DynamicObject) value;
                    // Bignums and symbols get fixed nodes before the class and instance cases,
                    // which exclude both kinds in their guards.
                    if (RubyGuards.isRubyBignum(value_)) {
                        return SingletonClassBignumNode_.create(root);
                    }
                }
            }
            {
                if (value instanceof DynamicObject) {
                    DynamicObject value_ = (DynamicObject) value;
                    if (RubyGuards.isRubySymbol(value_)) {
                        return SingletonClassSymbolNode_.create(root);
                    }
                }
            }
            // Cached class case keyed on the class's Shape, with its singleton class looked up
            // now; the shape comparison is trivially true at this point, so the real conditions
            // are that the value is a class, has a non-null singleton class and caching is not
            // excluded. If countSame already equals the cache limit (say 3 of 3 such nodes), s is
            // dropped and control falls to the uncached case.
            if (value instanceof DynamicObject) {
                Shape cachedShape9 = ((DynamicObject) value).getShape();
                DynamicObject cachedSingletonClass9 = root.getSingletonClassOrNull(((DynamicObject) value));
                if (RubyGuards.isRubyClass(((DynamicObject) value)) && ((DynamicObject) value).getShape() == cachedShape9 && cachedSingletonClass9 != null && !(root.excludeSingletonClassClassCached_)) {
                    SpecializationNode s = SingletonClassClassCachedNode_.create(root, cachedShape9, cachedSingletonClass9);
                    if (countSame(s) < root.getCacheLimit()) {
                        return s;
                    }
                }
            }
            {
                // A class reaching here either had no singleton class yet, hit the cache limit or
                // was already excluded; the flag blocks further cached class nodes and the merge
                // in SingletonClassClassCachedNode_ removes existing ones.
                if (value instanceof DynamicObject && RubyGuards.isRubyClass(((DynamicObject) value))) {
                    root.excludeSingletonClassClassCached_ = (true);
                    return SingletonClassClassUncachedNode_.create(root);
                }
            }
            // Cached instance case keyed on object identity, so value == cachedObject is trivially
            // true here; the other guards keep nil, bignums, symbols and classes out because they
            // have their own cases above.
            if (value instanceof DynamicObject) {
                DynamicObject cachedObject11 = (DynamicObject) value;
                if (value == cachedObject11 && !root.isNil(((DynamicObject) value)) && !RubyGuards.isRubyBignum(((DynamicObject) value)) && !RubyGuards.isRubySymbol(((DynamicObject) value)) && !RubyGuards.isRubyClass(((DynamicObject) value)) && !(root.excludeSingletonClassInstanceCached_)) {
                    // The singleton class is fetched once here and then served from the node for
                    // every later call with this same object.
                    DynamicObject cachedSingletonClass11 = root.getSingletonClassForInstance(((DynamicObject) value));
                    SpecializationNode s = SingletonClassInstanceCachedNode_.create(root, cachedObject11, cachedSingletonClass11);
                    if (countSame(s) < root.getCacheLimit()) {
                        return s;
                    }
                }
            }
            {
                // Fallback for any other DynamicObject once cached instances are exhausted or
                // excluded; setting the flag stops new cached instance nodes and the merge removes
                // the cached ones already in the chain.
                if (value instanceof DynamicObject && !(root.isNil(((DynamicObject) value))) && !(RubyGuards.isRubyBignum(((DynamicObject) value))) && !(RubyGuards.isRubySymbol(((DynamicObject) value))) && !(RubyGuards.isRubyClass(((DynamicObject) value)))) {
                    root.excludeSingletonClassInstanceCached_ = (true);
                    return SingletonClassInstanceUncachedNode_.create(root);
                }
            }
            // No case applies to this value.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

        /**
         * Evaluates the child using the typed method recorded in valueType_. On the first call
         * (type null) it runs the generic execute and records the boxed type: an Integer 7 sets
         * int.class, and later calls use executeInteger. If a typed call then gets another kind of
         * value, the catch sets Object.class so only the generic execute is used afterwards, and
         * the actual value is still returned.
         */
        protected final Object executeValue_(Frame frameValue) {
            Class<?> type_ = root.valueType_;
            try {
                if (type_ == boolean.class) {
                    return root.value_.executeBoolean((VirtualFrame) frameValue);
                } else if (type_ == double.class) {
                    return root.value_.executeDouble((VirtualFrame) frameValue);
                } else if (type_ == int.class) {
                    return root.value_.executeInteger((VirtualFrame) frameValue);
                } else if (type_ == long.class) {
                    return root.value_.executeLong((VirtualFrame) frameValue);
                } else if (type_ == null) {
                    // valueType_ is compilation-final and is about to change, so compiled code
                    // that assumed its old value is invalidated first.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> _type = Object.class;
                    try {
                        Object _value = root.value_.execute((VirtualFrame) frameValue);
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
                        // Done in finally so valueType_ is set to Object.class even when the child
                        // throws, and the first-call path does not repeat.
                        root.valueType_ = _type;
                    }
                } else {
                    return root.value_.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                // The exception carries the value the child actually produced, so nothing is
                // evaluated twice.
                root.valueType_ = Object.class;
                return ex.getResult();
            }
        }

    }

    @GeneratedBy(SingletonClassNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(SingletonClassNodeGen root) {
            super(root, 2147483647);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object value) {
            // Hands the value to the base class specialization logic, which calls createNext; the
            // frame is null because the value is already evaluated.
            return (DynamicObject) uninitialized(null, value);
        }

        static BaseNode_ create(SingletonClassNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(SingletonClassNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(SingletonClassNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value) {
            // Lets the base class merge the new node into the chain, then keeps this node as the
            // polymorphic head over the result.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, value));
        }

        @Override
        public DynamicObject executeDynamicObject1(Object value) {
            // Does no work itself; the specializations behind it do the matching.
            return getNext().executeDynamicObject1(value);
        }

        static BaseNode_ create(SingletonClassNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "singletonClassTrue(boolean)", value = SingletonClassNode.class)
    private static final class SingletonClassTrueNode_ extends BaseNode_ {

        SingletonClassTrueNode_(SingletonClassNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Routes generic execution through the unboxed boolean path instead of the boxed
            // default.
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            boolean value_;
            try {
                // If the child does not produce a boolean, the exception's value goes down the
                // chain so another node, or specialization, handles it.
                value_ = root.value_.executeBoolean((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject1(ex.getResult());
            }
            // A false value is not this node's case, so it is passed on unchanged.
            if (!(value_)) {
                return getNext().executeDynamicObject1(value_);
            }
            return root.singletonClassTrue(value_);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object value) {
            {
                // Boxed path: only a Boolean true is handled; anything else goes to the next node.
                if (value instanceof Boolean) {
                    boolean value_ = (boolean) value;
                    if (value_) {
                        return root.singletonClassTrue(value_);
                    }
                }
            }
            return getNext().executeDynamicObject1(value);
        }

        static BaseNode_ create(SingletonClassNodeGen root) {
            return new SingletonClassTrueNode_(root);
        }

    }

    @GeneratedBy(methodName = "singletonClassFalse(boolean)", value = SingletonClassNode.class)
    private static final class SingletonClassFalseNode_ extends BaseNode_ {

        SingletonClassFalseNode_(SingletonClassNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            boolean value_;
            try {
                value_ = root.value_.executeBoolean((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject1(ex.getResult());
            }
            // Mirror of the true node: a true value is passed on and only false is handled here.
            if ((value_)) {
                return getNext().executeDynamicObject1(value_);
            }
            return root.singletonClassFalse(value_);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object value) {
            {
                if (value instanceof Boolean) {
                    boolean value_ = (boolean) value;
                    if (!value_) {
                        return root.singletonClassFalse(value_);
                    }
                }
            }
            return getNext().executeDynamicObject1(value);
        }

        static BaseNode_ create(SingletonClassNodeGen root) {
            return new SingletonClassFalseNode_(root);
        }

    }

    @GeneratedBy(methodName = "singletonClassNil(DynamicObject)", value = SingletonClassNode.class)
    private static final class SingletonClassNilNode_ extends BaseNode_ {

        SingletonClassNilNode_(SingletonClassNodeGen root) {
            super(root, 3);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object value) {
            {
                // Nil is recognised through root.isNil, not a Java null check.
                if (value instanceof DynamicObject) {
                    DynamicObject value_ = (DynamicObject) value;
                    if (root.isNil(value_)) {
                        return root.singletonClassNil(value_);
                    }
                }
            }
            return getNext().executeDynamicObject1(value);
        }

        static BaseNode_ create(SingletonClassNodeGen root) {
            return new SingletonClassNilNode_(root);
        }

    }

    @GeneratedBy(methodName = "singletonClass(int)", value = SingletonClassNode.class)
    private static final class SingletonClass0Node_ extends BaseNode_ {

        /**
         * The Java class the value had when this node was built, as reported by
         * getImplicitIntegerClass; isSame compares it, so int nodes with different source classes
         * count as distinct entries.
         */
        private final Class<?> valueImplicitType;

        SingletonClass0Node_(SingletonClassNodeGen root, Object value) {
            super(root, 4);
            this.valueImplicitType = RubyTypesGen.getImplicitIntegerClass(value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.valueImplicitType == ((SingletonClass0Node_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            int value_;
            try {
                // Fast path when the value was a plain int: the child is asked for an int
                // directly, with no boxing.
                if (this.valueImplicitType == int.class) {
                    value_ = root.value_.executeInteger((VirtualFrame) frameValue);
                } else {
                    Object value__ = this.executeValue_(frameValue);
                    // Otherwise the value is evaluated and converted from the recorded source
                    // class; expectImplicitInteger throws UnexpectedResultException when it no
                    // longer fits, and the value goes down the chain.
                    value_ = RubyTypesGen.expectImplicitInteger(value__, valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject1(ex.getResult());
            }
            return root.singletonClass(value_);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object value) {
            // Accepts only values of the recorded source class, so a value of another class
            // reaches a different node.
            if (RubyTypesGen.isImplicitInteger(value, valueImplicitType)) {
                int value_ = RubyTypesGen.asImplicitInteger(value, valueImplicitType);
                return root.singletonClass(value_);
            }
            return getNext().executeDynamicObject1(value);
        }

        static BaseNode_ create(SingletonClassNodeGen root, Object value) {
            return new SingletonClass0Node_(root, value);
        }

    }

    @GeneratedBy(methodName = "singletonClass(long)", value = SingletonClassNode.class)
    private static final class SingletonClass1Node_ extends BaseNode_ {

        /**
         * Like the int node, records the source class, here from getImplicitLongClass, and isSame
         * compares it.
         */
        private final Class<?> valueImplicitType;

        SingletonClass1Node_(SingletonClassNodeGen root, Object value) {
            super(root, 5);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.valueImplicitType == ((SingletonClass1Node_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            long value_;
            try {
                if (this.valueImplicitType == long.class) {
                    value_ = root.value_.executeLong((VirtualFrame) frameValue);
                } else {
                    // A long may come from an int child; it is read with executeInteger and
                    // widened with promoteToLong rather than boxed.
                    if (this.valueImplicitType == int.class) {
                        value_ = RubyTypes.promoteToLong(root.value_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object value__ = this.executeValue_(frameValue);
                        value_ = RubyTypesGen.expectImplicitLong(value__, valueImplicitType);
                    }
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject1(ex.getResult());
            }
            return root.singletonClass(value_);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object value) {
            if (RubyTypesGen.isImplicitLong(value, valueImplicitType)) {
                long value_ = RubyTypesGen.asImplicitLong(value, valueImplicitType);
                return root.singletonClass(value_);
            }
            return getNext().executeDynamicObject1(value);
        }

        static BaseNode_ create(SingletonClassNodeGen root, Object value) {
            return new SingletonClass1Node_(root, value);
        }

    }

    @GeneratedBy(methodName = "singletonClass(double)", value = SingletonClassNode.class)
    private static final class SingletonClass2Node_ extends BaseNode_ {

        private final Class<?> valueImplicitType;

        SingletonClass2Node_(SingletonClassNodeGen root, Object value) {
            super(root, 6);
            this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.valueImplicitType == ((SingletonClass2Node_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            double value_;
            try {
                // Fast path for a plain double; other source classes go through executeValue_ and
                // expectImplicitDouble.
                if (this.valueImplicitType == double.class) {
                    value_ = root.value_.executeDouble((VirtualFrame) frameValue);
                } else {
                    Object value__ = this.executeValue_(frameValue);
                    value_ = RubyTypesGen.expectImplicitDouble(value__, valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject1(ex.getResult());
            }
            return root.singletonClass(value_);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object value) {
            if (RubyTypesGen.isImplicitDouble(value, valueImplicitType)) {
                double value_ = RubyTypesGen.asImplicitDouble(value, valueImplicitType);
                return root.singletonClass(value_);
            }
            return getNext().executeDynamicObject1(value);
        }

        static BaseNode_ create(SingletonClassNodeGen root, Object value) {
            return new SingletonClass2Node_(root, value);
        }

    }

    @GeneratedBy(methodName = "singletonClassBignum(DynamicObject)", value = SingletonClassNode.class)
    private static final class SingletonClassBignumNode_ extends BaseNode_ {

        SingletonClassBignumNode_(SingletonClassNodeGen root) {
            super(root, 7);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object value) {
            {
                if (value instanceof DynamicObject) {
                    DynamicObject value_ = (DynamicObject) value;
                    // Bignums are DynamicObjects, so they are recognised by RubyGuards rather than
                    // by Java type.
                    if (RubyGuards.isRubyBignum(value_)) {
                        return root.singletonClassBignum(value_);
                    }
                }
            }
            return getNext().executeDynamicObject1(value);
        }

        static BaseNode_ create(SingletonClassNodeGen root) {
            return new SingletonClassBignumNode_(root);
        }

    }

    @GeneratedBy(methodName = "singletonClassSymbol(DynamicObject)", value = SingletonClassNode.class)
    private static final class SingletonClassSymbolNode_ extends BaseNode_ {

        SingletonClassSymbolNode_(SingletonClassNodeGen root) {
            super(root, 8);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object value) {
            {
                if (value instanceof DynamicObject) {
                    DynamicObject value_ = (DynamicObject) value;
                    if (RubyGuards.isRubySymbol(value_)) {
                        return root.singletonClassSymbol(value_);
                    }
                }
            }
            return getNext().executeDynamicObject1(value);
        }

        static BaseNode_ create(SingletonClassNodeGen root) {
            return new SingletonClassSymbolNode_(root);
        }

    }

    @GeneratedBy(methodName = "singletonClassClassCached(DynamicObject, Shape, DynamicObject)", value = SingletonClassNode.class)
    private static final class SingletonClassClassCachedNode_ extends BaseNode_ {

        /**
         * Shape the class had when this node was created; a class value with the same shape is
         * served with cachedSingletonClass.
         */
        private final Shape cachedShape;
        /**
         * Singleton class captured at creation; createNext only builds this node when it is
         * non-null, which the asserts restate.
         */
        private final DynamicObject cachedSingletonClass;

        SingletonClassClassCachedNode_(SingletonClassNodeGen root, Shape cachedShape, DynamicObject cachedSingletonClass) {
            super(root, 9);
            this.cachedShape = cachedShape;
            this.cachedSingletonClass = cachedSingletonClass;
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value) {
            // When the uncached class node joins the chain, every cached class node is removed,
            // since the uncached node handles all classes.
            if (newNode.getClass() == SingletonClassClassUncachedNode_.class) {
                removeSame(("Contained by singletonClassClassUncached(DynamicObject)"));
            }
            return super.merge(newNode, frameValue, value);
        }

        /**
         * Reports whether this node already covers the value, using the same guard as
         * executeDynamicObject1.
         */
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object value) {
            if (value instanceof DynamicObject && RubyGuards.isRubyClass(((DynamicObject) value)) && ((DynamicObject) value).getShape() == cachedShape) {
                assert cachedSingletonClass != null;
                return true;
            }
            return false;
        }

        @Override
        public DynamicObject executeDynamicObject1(Object value) {
            {
                if (value instanceof DynamicObject) {
                    DynamicObject value_ = (DynamicObject) value;
                    // Both a class check and a shape match are needed; a value that fails either
                    // goes on down the chain.
                    if (RubyGuards.isRubyClass(value_) && value_.getShape() == cachedShape) {
                        assert cachedSingletonClass != null;
                        return root.singletonClassClassCached(value_, cachedShape, cachedSingletonClass);
                    }
                }
            }
            return getNext().executeDynamicObject1(value);
        }

        static BaseNode_ create(SingletonClassNodeGen root, Shape cachedShape, DynamicObject cachedSingletonClass) {
            return new SingletonClassClassCachedNode_(root, cachedShape, cachedSingletonClass);
        }

    }

    @GeneratedBy(methodName = "singletonClassClassUncached(DynamicObject)", value = SingletonClassNode.class)
    private static final class SingletonClassClassUncachedNode_ extends BaseNode_ {

        SingletonClassClassUncachedNode_(SingletonClassNodeGen root) {
            super(root, 10);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object value) {
            {
                if (value instanceof DynamicObject) {
                    DynamicObject value_ = (DynamicObject) value;
                    if (RubyGuards.isRubyClass(value_)) {
                        return root.singletonClassClassUncached(value_);
                    }
                }
            }
            return getNext().executeDynamicObject1(value);
        }

        static BaseNode_ create(SingletonClassNodeGen root) {
            return new SingletonClassClassUncachedNode_(root);
        }

    }

    @GeneratedBy(methodName = "singletonClassInstanceCached(DynamicObject, DynamicObject, DynamicObject)", value = SingletonClassNode.class)
    private static final class SingletonClassInstanceCachedNode_ extends BaseNode_ {

        /**
         * Object this node was created for; only that exact object, compared by identity, is
         * handled here.
         */
        private final DynamicObject cachedObject;
        private final DynamicObject cachedSingletonClass;

        SingletonClassInstanceCachedNode_(SingletonClassNodeGen root, DynamicObject cachedObject, DynamicObject cachedSingletonClass) {
            super(root, 11);
            this.cachedObject = cachedObject;
            this.cachedSingletonClass = cachedSingletonClass;
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value) {
            // When the uncached instance node joins the chain, every cached instance node is
            // removed, since the uncached node handles all such objects.
            if (newNode.getClass() == SingletonClassInstanceUncachedNode_.class) {
                removeSame(("Contained by singletonClassInstanceUncached(DynamicObject)"));
            }
            return super.merge(newNode, frameValue, value);
        }

        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object value) {
            // Coverage is by identity alone; the asserts restate the exclusions createNext applied
            // when building the node.
            if (value instanceof DynamicObject && ((DynamicObject) value) == cachedObject) {
                assert !root.isNil(cachedObject);
                assert !RubyGuards.isRubyBignum(cachedObject);
                assert !RubyGuards.isRubySymbol(cachedObject);
                assert !RubyGuards.isRubyClass(cachedObject);
                return true;
            }
            return false;
        }

        @Override
        public DynamicObject executeDynamicObject1(Object value) {
            {
                // Identity comparison with the cached object; any other object, even an equal one,
                // goes to the next node.
                if (value instanceof DynamicObject && ((DynamicObject) value) == cachedObject) {
                    assert !root.isNil(cachedObject);
                    assert !RubyGuards.isRubyBignum(cachedObject);
                    assert !RubyGuards.isRubySymbol(cachedObject);
                    assert !RubyGuards.isRubyClass(cachedObject);
                    return root.singletonClassInstanceCached(((DynamicObject) value), cachedObject, cachedSingletonClass);
                }
            }
            return getNext().executeDynamicObject1(value);
        }

        static BaseNode_ create(SingletonClassNodeGen root, DynamicObject cachedObject, DynamicObject cachedSingletonClass) {
            return new SingletonClassInstanceCachedNode_(root, cachedObject, cachedSingletonClass);
        }

    }

    @GeneratedBy(methodName = "singletonClassInstanceUncached(DynamicObject)", value = SingletonClassNode.class)
    private static final class SingletonClassInstanceUncachedNode_ extends BaseNode_ {

        SingletonClassInstanceUncachedNode_(SingletonClassNodeGen root) {
            super(root, 12);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object value) {
            {
                if (value instanceof DynamicObject) {
                    DynamicObject value_ = (DynamicObject) value;
                    // Same exclusions as createNext used, so nil, bignums, symbols and classes are
                    // never handled here and are passed on.
                    if (!root.isNil(value_) && !RubyGuards.isRubyBignum(value_) && !RubyGuards.isRubySymbol(value_) && !RubyGuards.isRubyClass(value_)) {
                        return root.singletonClassInstanceUncached(value_);
                    }
                }
            }
            return getNext().executeDynamicObject1(value);
        }

        static BaseNode_ create(SingletonClassNodeGen root) {
            return new SingletonClassInstanceUncachedNode_(root);
        }

    }

}
