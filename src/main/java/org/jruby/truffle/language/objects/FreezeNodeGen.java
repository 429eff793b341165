/*
 * Freezes a Ruby value by sending it to the matching `freeze` overload of `FreezeNode`, using
 * Truffle's self-rewriting chain of specialization nodes. The root holds the child expression and
 * the head of the chain. Each execution enters the head, and each link either handles the value or
 * passes it to its `next` link. The uninitialized link picks a new specialization through
 * `createNext`. `childType_` records the primitive type the child first produced, so later reads
 * can use typed execute methods without boxing.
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

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(FreezeNode.class)
public final class FreezeNodeGen extends FreezeNode implements SpecializedNode {

    /**
     * Expression whose value is frozen; `executeChild_` and the typed `execute0` overrides
     * evaluate it directly through `root`.
     */
    @Child private RubyNode child_;

    /**
     * Null until the first generic read of the child. After that it is `boolean`, `double`, `int`,
     * `long` or `Object`, and it only moves to `Object` after a typed read fails.
     */
    @CompilerDirectives.CompilationFinal private Class<?> childType_;
    /**
     * Head of the specialization chain. Every public execute method enters here, and the chain may
     * replace this node as it rewrites itself.
     */
    @Child private BaseNode_ specialization_;

    private FreezeNodeGen(RubyNode child) {
        this.child_ = child;
        // Starting uninitialized means the first value seen decides which specialization is built.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost follows the current chain, so it changes as the chain specializes or goes
        // polymorphic.
        return specialization_.getNodeCost();
    }

    @Override
    public Object executeFreeze(final Object child) {
        // Entry for callers that already have the value. It skips evaluating `child_` and goes
        // straight to `execute1`.
        return specialization_.execute1(child);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // Evaluates the child inside the chain, so a specialization can choose a typed read such
        // as `executeInteger`.
        return specialization_.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // The freeze still happens for its side effect; only the result is dropped.
        specialization_.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // After the tree is copied, the chain nodes still hold the old `root`. `updateRoot` is
        // given the copy so they can be re-pointed through `setRoot`.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Only way to build this node, because the constructor is private.
     */
    public static FreezeNode create(RubyNode child) {
        return new FreezeNodeGen(child);
    }

    @GeneratedBy(FreezeNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference that every link uses to reach `child_`, `childType_` and the `freeze`
         * methods.
         */
        @CompilerDirectives.CompilationFinal protected FreezeNodeGen root;

        /**
         * `index` orders links in the chain: 0 for polymorphic, 1 to 8 in the same order as the
         * tests in `createNext`, and `Integer.MAX_VALUE` for uninitialized, so that link stays
         * last.
         */
        BaseNode_(FreezeNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (FreezeNodeGen) root;
        }

        /**
         * Exposes the child to the base class, which needs the node's children when it rewrites
         * the chain.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.child_};
        }

        /**
         * Path the base class uses to run a value through the chain after a rewrite. The frame is
         * not needed because `execute1` takes an already evaluated value.
         */
        @Override
        public final Object acceptAndExecute(Frame frameValue, Object child) {
            return execute1(child);
        }

        public abstract Object execute1(Object child);

        /**
         * Generic path: the value arrives boxed from `executeChild_`. Primitive specializations
         * override this to read the child without boxing.
         */
        public Object execute0(VirtualFrame frameValue) {
            final Object child__ = executeChild_(frameValue);
            return execute1(child__);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        /**
         * Tests run in index order and the first match wins. For example, `Boolean.TRUE` gives
         * `Freeze0Node_`, and nil is caught at the `isNil` test before the `DynamicObject` branch.
         * A value that passes no test gets null.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object child) {
            if (child instanceof Boolean) {
                return Freeze0Node_.create(root);
            }
            if (RubyTypesGen.isImplicitInteger(child)) {
                return Freeze1Node_.create(root, child);
            }
            if (RubyTypesGen.isImplicitLong(child)) {
                return Freeze2Node_.create(root, child);
            }
            if (RubyTypesGen.isImplicitDouble(child)) {
                return Freeze3Node_.create(root, child);
            }
            if (root.isNil(child)) {
                return Freeze4Node_.create(root);
            }
            if (child instanceof DynamicObject) {
                final DynamicObject child_ = (DynamicObject) child;
                // Bignum and symbol are checked before the general object case, so they reach
                // their own `freezeBignum` and `freezeSymbol` methods.
                if (RubyGuards.isRubyBignum(child_)) {
                    return FreezeBignumNode_.create(root);
                }
                if (RubyGuards.isRubySymbol(child_)) {
                    return FreezeSymbolNode_.create(root);
                }
                // Same guard as `Freeze5Node_.execute1`, so the value that created the link also
                // passes it on execution.
                if ((!root.isNil(child_) && !RubyGuards.isRubyBignum(child_) && !RubyGuards.isRubySymbol(child_))) {
                    // Built once per link and kept as that link's child, so every later object
                    // freeze through the link reuses the same write node.
                    final WriteObjectFieldNode writeFrozenNode__ = root.createWriteFrozenNode(); 
                    return Freeze5Node_.create(root, writeFrozenNode__);
                }
            }
            return null;
        }

        /**
         * Used by the base class when the chain is rewritten into its polymorphic form headed by
         * `PolymorphicNode_`.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

        /**
         * Reads the child with the typed execute method recorded in `childType_`. On the first
         * read (null), it runs generically and records the Java type of the result.
         */
        protected final Object executeChild_(Frame frameValue) {
            Class<?> childType_ = root.childType_;
            try {
                if (childType_ == boolean.class) {
                    return root.child_.executeBoolean((VirtualFrame) frameValue);
                } else if (childType_ == double.class) {
                    return root.child_.executeDouble((VirtualFrame) frameValue);
                } else if (childType_ == int.class) {
                    return root.child_.executeInteger((VirtualFrame) frameValue);
                } else if (childType_ == long.class) {
                    return root.child_.executeLong((VirtualFrame) frameValue);
                } else if (childType_ == null) {
                    // Writing the compilation-final `childType_` here must happen in the
                    // interpreter, so compiled code that assumed the old value is invalidated.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> _type = Object.class;
                    try {
                        final Object _value = root.child_.execute((VirtualFrame) frameValue);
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
                        root.childType_ = _type;
                    }
                } else {
                    return root.child_.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex__) {
                root.childType_ = Object.class;
                return ex__.getResult();
            }
        }
    }

    @GeneratedBy(FreezeNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(FreezeNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute1(Object child) {
            // Has no frame because `execute1` receives only the value. The base class builds and
            // inserts a link via `createNext`, then runs the value through it.
            return uninitialized(null, child);
        }

        static BaseNode_ create(FreezeNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(FreezeNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(FreezeNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object child) {
            // Merges the new link into the chain, then lets `polymorphicMerge` decide how the
            // polymorphic head takes the result.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, child));
        }

        @Override
        public Object execute1(Object child) {
            // Does no work itself; it forwards every value to the links behind it.
            return getNext().execute1(child);
        }

        static BaseNode_ create(FreezeNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "freeze(boolean)", value = FreezeNode.class)
    private static final class Freeze0Node_ extends BaseNode_ {

        Freeze0Node_(FreezeNodeGen root) {
            super(root, 1);
        }

        /**
         * Reads the child as a primitive boolean. If the child yields something else, the boxed
         * result goes down the chain and this link stays in place.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            boolean child__;
            try {
                child__ = root.child_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().execute1(ex.getResult());
            }
            return root.freeze(child__);
        }

        @Override
        public Object execute1(Object child) {
            if (child instanceof Boolean) {
                final boolean child_ = (boolean) (Boolean) child;
                return root.freeze(child_);
            }
            return getNext().execute1(child);
        }

        static BaseNode_ create(FreezeNodeGen root) {
            return new Freeze0Node_(root);
        }

    }

    @GeneratedBy(methodName = "freeze(int)", value = FreezeNode.class)
    private static final class Freeze1Node_ extends BaseNode_ {

        /**
         * Records which concrete class the value arrived as before its implicit cast to `int`.
         */
        private final Class<?> childImplicitType;

        Freeze1Node_(FreezeNodeGen root, Object child) {
            super(root, 2);
            this.childImplicitType = RubyTypesGen.getImplicitIntegerClass(child);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Links that differ only in source class count as different, so each source type keeps
            // its own link.
            return super.isSame(other) && childImplicitType == ((Freeze1Node_) other).childImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            int child__;
            try {
                // A direct `executeInteger` call is possible only when the source type is `int`
                // itself. Other source classes are read generically and converted.
                if (childImplicitType == int.class) {
                    child__ = root.child_.executeInteger(frameValue);
                } else {
                    final Object child___ = executeChild_(frameValue);
                    child__ = RubyTypesGen.expectImplicitInteger(child___, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().execute1(ex.getResult());
            }
            return root.freeze(child__);
        }

        @Override
        public Object execute1(Object child) {
            if (RubyTypesGen.isImplicitInteger(child, childImplicitType)) {
                // `asImplicitInteger` converts from the recorded source class, so the value that
                // passed `isImplicitInteger` is the one frozen.
                final int child_ = (int) RubyTypesGen.asImplicitInteger(child, childImplicitType);
                return root.freeze(child_);
            }
            return getNext().execute1(child);
        }

        static BaseNode_ create(FreezeNodeGen root, Object child) {
            return new Freeze1Node_(root, child);
        }

    }

    @GeneratedBy(methodName = "freeze(long)", value = FreezeNode.class)
    private static final class Freeze2Node_ extends BaseNode_ {

        /**
         * Source class of the value before its implicit widening to `long`.
         */
        private final Class<?> childImplicitType;

        Freeze2Node_(FreezeNodeGen root, Object child) {
            super(root, 3);
            this.childImplicitType = RubyTypesGen.getImplicitLongClass(child);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && childImplicitType == ((Freeze2Node_) other).childImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            long child__;
            try {
                if (childImplicitType == long.class) {
                    child__ = root.child_.executeLong(frameValue);
                } else if (childImplicitType == int.class) {
                    // An `int` source is read unboxed and widened. For example, a child yielding 5
                    // gives `executeInteger` 5, then `promoteToLong` gives 5L.
                    child__ = RubyTypes.promoteToLong(root.child_.executeInteger(frameValue));
                } else {
                    final Object child___ = executeChild_(frameValue);
                    // Any other source class is read generically. `expectImplicitLong` throws
                    // `UnexpectedResultException` if the value does not fit, which sends it down
                    // the chain.
                    child__ = RubyTypesGen.expectImplicitLong(child___, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().execute1(ex.getResult());
            }
            return root.freeze(child__);
        }

        @Override
        public Object execute1(Object child) {
            if (RubyTypesGen.isImplicitLong(child, childImplicitType)) {
                final long child_ = (long) RubyTypesGen.asImplicitLong(child, childImplicitType);
                return root.freeze(child_);
            }
            return getNext().execute1(child);
        }

        static BaseNode_ create(FreezeNodeGen root, Object child) {
            return new Freeze2Node_(root, child);
        }

    }

    @GeneratedBy(methodName = "freeze(double)", value = FreezeNode.class)
    private static final class Freeze3Node_ extends BaseNode_ {

        /**
         * Source class of the value before its implicit conversion to `double`.
         */
        private final Class<?> childImplicitType;

        Freeze3Node_(FreezeNodeGen root, Object child) {
            super(root, 4);
            this.childImplicitType = RubyTypesGen.getImplicitDoubleClass(child);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && childImplicitType == ((Freeze3Node_) other).childImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            double child__;
            try {
                // A direct `executeDouble` call is possible only for a `double` source. Other
                // classes take the generic read and `expectImplicitDouble`.
                if (childImplicitType == double.class) {
                    child__ = root.child_.executeDouble(frameValue);
                } else {
                    final Object child___ = executeChild_(frameValue);
                    child__ = RubyTypesGen.expectImplicitDouble(child___, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().execute1(ex.getResult());
            }
            return root.freeze(child__);
        }

        @Override
        public Object execute1(Object child) {
            if (RubyTypesGen.isImplicitDouble(child, childImplicitType)) {
                final double child_ = (double) RubyTypesGen.asImplicitDouble(child, childImplicitType);
                return root.freeze(child_);
            }
            return getNext().execute1(child);
        }

        static BaseNode_ create(FreezeNodeGen root, Object child) {
            return new Freeze3Node_(root, child);
        }

    }

    @GeneratedBy(methodName = "freeze(Object)", value = FreezeNode.class)
    private static final class Freeze4Node_ extends BaseNode_ {

        Freeze4Node_(FreezeNodeGen root) {
            super(root, 5);
        }

        @Override
        public Object execute1(Object child) {
            // Nil goes to the generic `freeze(Object)` overload; every other value is passed down
            // the chain.
            if (root.isNil(child)) {
                return root.freeze(child);
            }
            return getNext().execute1(child);
        }

        static BaseNode_ create(FreezeNodeGen root) {
            return new Freeze4Node_(root);
        }

    }

    @GeneratedBy(methodName = "freezeBignum(DynamicObject)", value = FreezeNode.class)
    private static final class FreezeBignumNode_ extends BaseNode_ {

        FreezeBignumNode_(FreezeNodeGen root) {
            super(root, 6);
        }

        @Override
        public Object execute1(Object child) {
            // Only bignum objects match here; other objects, including symbols, fall through to
            // later links.
            if (child instanceof DynamicObject) {
                final DynamicObject child_ = (DynamicObject) child;
                if (RubyGuards.isRubyBignum(child_)) {
                    return root.freezeBignum(child_);
                }
            }
            return getNext().execute1(child);
        }

        static BaseNode_ create(FreezeNodeGen root) {
            return new FreezeBignumNode_(root);
        }

    }

    @GeneratedBy(methodName = "freezeSymbol(DynamicObject)", value = FreezeNode.class)
    private static final class FreezeSymbolNode_ extends BaseNode_ {

        FreezeSymbolNode_(FreezeNodeGen root) {
            super(root, 7);
        }

        @Override
        public Object execute1(Object child) {
            // Only symbols match here; other values fall through.
            if (child instanceof DynamicObject) {
                final DynamicObject child_ = (DynamicObject) child;
                if (RubyGuards.isRubySymbol(child_)) {
                    return root.freezeSymbol(child_);
                }
            }
            return getNext().execute1(child);
        }

        static BaseNode_ create(FreezeNodeGen root) {
            return new FreezeSymbolNode_(root);
        }

    }

    @GeneratedBy(methodName = "freeze(DynamicObject, WriteObjectFieldNode)", value = FreezeNode.class)
    private static final class Freeze5Node_ extends BaseNode_ {

        /**
         * Write node used to store the frozen marker. It is kept per link, so the node's state
         * persists between calls.
         */
        @Child private WriteObjectFieldNode writeFrozenNode;

        Freeze5Node_(FreezeNodeGen root, WriteObjectFieldNode writeFrozenNode) {
            super(root, 8);
            this.writeFrozenNode = writeFrozenNode;
        }

        @Override
        public Object execute1(Object child) {
            if (child instanceof DynamicObject) {
                final DynamicObject child_ = (DynamicObject) child;
                // Excludes nil, bignums and symbols, which have their own overloads and lower
                // indices, so only other Ruby objects reach the two-argument `freeze`.
                if ((!root.isNil(child_) && !RubyGuards.isRubyBignum(child_) && !RubyGuards.isRubySymbol(child_))) {
                    return root.freeze(child_, writeFrozenNode);
                }
            }
            return getNext().execute1(child);
        }

        static BaseNode_ create(FreezeNodeGen root, WriteObjectFieldNode writeFrozenNode) {
            return new Freeze5Node_(root, writeFrozenNode);
        }

    }
}
