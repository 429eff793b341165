/*
 * Evaluates a child expression and narrows integral results. An int goes through lower(int), a
 * long accepted by canLower goes through lower(long) and comes back as an int, a rejected long
 * goes through lowerFails, and any other value goes to passThrough. Outside calls forward to a
 * chain of specialization nodes in specialization_, which starts uninitialized and grows through
 * createNext. The root caches in valueType_ the child's observed result type, so later runs can
 * request an unboxed int or long.
 */
package org.jruby.truffle.nodes.core.fixnum;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(FixnumLowerNode.class)
public final class FixnumLowerNodeGen extends FixnumLowerNode implements SpecializedNode {

    /**
     * The operand expression. How it is evaluated depends on valueType_ and on each
     * specialization's recorded implicit type.
     */
    @Child private RubyNode value_;
    /**
     * Records the child's observed result type. It is null before the first run, int.class or
     * long.class once a primitive was seen, and Object.class once the generic path is in use.
     * executeValue_ reads it to pick an unboxed call.
     */
    private @CompilerDirectives.CompilationFinal Class<?> valueType_;
    @Child private BaseNode_ specialization_;

    private FixnumLowerNodeGen(RubyContext context, SourceSection sourceSection, RubyNode value) {
        super(context, sourceSection);
        this.value_ = value;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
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
    public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
        // Typed entry point. If the chain's result is not an Integer, expectInteger throws
        // carrying the boxed result, so the caller can still use it.
        return specialization_.executeInt(frameValue);
    }

    @Override
    public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
        // Typed entry point for callers expecting a long. A non-Long result is returned inside the
        // exception.
        return specialization_.executeLong(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // Repoints every specialization's root at the copy, so the copy does not evaluate this
        // node's child.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Unboxes an Integer. Any other value, including a Long, is passed back through the exception
     * so the result is not lost.
     */
    private static int expectInteger(Object value) throws UnexpectedResultException {
        if (value instanceof Integer) {
            return (int) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    private static long expectLong(Object value) throws UnexpectedResultException {
        if (value instanceof Long) {
            return (long) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    public static FixnumLowerNode create(RubyContext context, SourceSection sourceSection, RubyNode value) {
        return new FixnumLowerNodeGen(context, sourceSection, value);
    }

    @GeneratedBy(FixnumLowerNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        protected @CompilerDirectives.CompilationFinal FixnumLowerNodeGen root;

        BaseNode_(FixnumLowerNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        @Override
        protected final void setRoot(Node newRoot) {
            this.root = (FixnumLowerNodeGen) newRoot;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.value_};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object valueValue) {
            return execute_((VirtualFrame) frameValue, valueValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object valueValue);

        public Object execute(VirtualFrame frameValue) {
            // The child is evaluated through executeValue_ so the valueType_ cache is consulted
            // and kept up to date.
            Object valueValue_ = executeValue_(frameValue);
            return execute_(frameValue, valueValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            // The result is type-checked after generic execution. Links that know their result
            // type override this to avoid boxing.
            return expectInteger(execute(frameValue));
        }

        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            return expectLong(execute(frameValue));
        }

        /**
         * Guard order matters: implicit int first, then implicit long split by canLower, then
         * anything that is neither Integer nor Long. Null is returned only when none of these
         * holds. Each new link receives the original boxed value so it can record the value's
         * implicit type.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitInteger(valueValue)) {
                return Lower0Node_.create(root, valueValue);
            }
            if (RubyTypesGen.isImplicitLong(valueValue)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue);
                if (FixnumLowerNode.canLower(valueValue_)) {
                    return Lower1Node_.create(root, valueValue);
                }
                return LowerFailsNode_.create(root, valueValue);
            }
            if (!RubyGuards.isInteger(valueValue) && !RubyGuards.isLong(valueValue)) {
                return PassThroughNode_.create(root);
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
         * Example: the child first yields Integer 5, so valueType_ becomes int.class. When it
         * later yields Long 1L<<40, executeInteger throws carrying that Long, the catch widens the
         * cache to Object.class, and the Long is returned.
         */
        protected final Object executeValue_(Frame frameValue) {
            Class<?> valueType_ = this.root.valueType_;
            try {
                if (valueType_ == int.class) {
                    return this.root.value_.executeInteger((VirtualFrame) frameValue);
                }
                if (valueType_ == long.class) {
                    return this.root.value_.executeLong((VirtualFrame) frameValue);
                }
                if (valueType_ == null) {
                    // First run: compiled code is invalidated so that the cache can be set in the
                    // interpreter.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> type = Object.class;
                    try {
                        Object _value = this.root.value_.execute((VirtualFrame) frameValue);
                        if (_value instanceof Integer) {
                            type = int.class;
                        } else if (_value instanceof Long) {
                            type = long.class;
                        }
                        return _value;
                    } finally {
                        // Set in finally so the cache is written even if the child throws. In that
                        // case it stays Object.class and later runs use the generic path.
                        this.root.valueType_ = type;
                    }
                }
                return this.root.value_.execute((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                // A typed call met another type. The cache is widened to Object.class for all
                // later runs, and the boxed value carried by the exception is returned.
                this.root.valueType_ = Object.class;
                return ex.getResult();
            }
        }

        /**
         * Fetches the operand as a long for the long specializations. A recorded implicit type of
         * long uses executeLong directly. A recorded int uses executeInteger widened by
         * promoteToLong. Anything else is evaluated generically and converted by
         * expectImplicitLong, which throws if the value no longer matches the recorded type.
         */
        protected final long executeValueLong_(Frame frameValue, Class<?> valueImplicitType) throws UnexpectedResultException {
            if (valueImplicitType == long.class) {
                return this.root.value_.executeLong((VirtualFrame) frameValue);
            }
            if (valueImplicitType == int.class) {
                return RubyTypes.promoteToLong(this.root.value_.executeInteger((VirtualFrame) frameValue));
            }
            Object valueValue_ = executeValue_(frameValue);
            return RubyTypesGen.expectImplicitLong(valueValue_, valueImplicitType);
        }
    }

    @GeneratedBy(FixnumLowerNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(FixnumLowerNodeGen root) {
            // The largest index keeps this link last, catching values that no other link accepts.
            // uninitialized then picks and installs a new link via createNext.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            return uninitialized(frameValue, valueValue);
        }

        static BaseNode_ create(FixnumLowerNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(FixnumLowerNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(FixnumLowerNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
            // Merges as the base class would, then folds the new link into the polymorphic chain
            // via polymorphicMerge.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // Only a dispatcher; the conversions happen in the links after it.
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(FixnumLowerNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "lower(int)", value = FixnumLowerNode.class)
    private static final class Lower0Node_ extends BaseNode_ {

        /**
         * The concrete class the first value arrived as, captured at construction. The
         * implicit-conversion checks use it, and isSame compares it, so links for different source
         * classes stay distinct.
         */
        private final Class<?> valueImplicitType;

        Lower0Node_(FixnumLowerNodeGen root, Object valueValue) {
            super(root, 1);
            this.valueImplicitType = RubyTypesGen.getImplicitIntegerClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && valueImplicitType == ((Lower0Node_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                // Generic execution goes through the int path. When that path meets a value it
                // cannot handle, the boxed result from further down the chain comes back through
                // the exception and is returned here.
                return executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            int valueValue_;
            try {
                // Unboxed fast path when the value first arrived as an int. Otherwise the value is
                // fetched generically and converted against the recorded class.
                if (this.valueImplicitType == int.class) {
                    valueValue_ = this.root.value_.executeInteger(frameValue);
                } else {
                    Object valueValue__ = executeValue_(frameValue);
                    valueValue_ = RubyTypesGen.expectImplicitInteger(valueValue__, this.valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // The child produced something else, so the value continues down the chain.
                // expectInteger rethrows if the link that takes it does not yield an Integer.
                return expectInteger(getNext().execute_(frameValue, ex.getResult()));
            }
            return this.root.lower(valueValue_);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // The value is already evaluated, so it is only checked against the recorded implicit
            // type before conversion.
            if (RubyTypesGen.isImplicitInteger(valueValue, this.valueImplicitType)) {
                int valueValue_ = RubyTypesGen.asImplicitInteger(valueValue, this.valueImplicitType);
                return this.root.lower(valueValue_);
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(FixnumLowerNodeGen root, Object valueValue) {
            return new Lower0Node_(root, valueValue);
        }
    }

    @GeneratedBy(methodName = "lower(long)", value = FixnumLowerNode.class)
    private static final class Lower1Node_ extends BaseNode_ {

        private final Class<?> valueImplicitType;

        Lower1Node_(FixnumLowerNodeGen root, Object valueValue) {
            super(root, 2);
            // Records the implicit source class for the long path, as Lower0Node_ does for int.
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && valueImplicitType == ((Lower1Node_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                // Returns the int from lower(long), boxed. When a later link yields something
                // else, that value comes back through the exception instead.
                return executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            long valueValue_;
            try {
                valueValue_ = executeValueLong_(frameValue, this.valueImplicitType);
            } catch (UnexpectedResultException ex) {
                return expectInteger(getNext().execute_(frameValue, ex.getResult()));
            }
            // The guard is checked after fetching, because the type alone does not say whether the
            // long can be lowered. A rejected long is sent down the chain, and expectInteger
            // throws with the result if the link that takes it returns a long, as lowerFails does.
            if (FixnumLowerNode.canLower(valueValue_)) {
                return this.root.lower(valueValue_);
            }
            return expectInteger(getNext().execute_(frameValue, valueValue_));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitLong(valueValue, this.valueImplicitType)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, this.valueImplicitType);
                // Both the type and canLower must hold; a long that fails either test goes to the
                // next link.
                if (FixnumLowerNode.canLower(valueValue_)) {
                    return this.root.lower(valueValue_);
                }
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(FixnumLowerNodeGen root, Object valueValue) {
            return new Lower1Node_(root, valueValue);
        }
    }

    @GeneratedBy(methodName = "lowerFails(long)", value = FixnumLowerNode.class)
    private static final class LowerFailsNode_ extends BaseNode_ {

        private final Class<?> valueImplicitType;

        LowerFailsNode_(FixnumLowerNodeGen root, Object valueValue) {
            super(root, 3);
            // Uses the same implicit long class as Lower1Node_. The two differ only in the
            // canLower guard.
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && valueImplicitType == ((LowerFailsNode_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                // Generic execution uses the long path, so the long from lowerFails is boxed here.
                return executeLong(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            long valueValue_;
            try {
                valueValue_ = executeValueLong_(frameValue, this.valueImplicitType);
            } catch (UnexpectedResultException ex) {
                return expectLong(getNext().execute_(frameValue, ex.getResult()));
            }
            // The inverse guard of Lower1Node_: only longs that canLower rejects are handled here.
            if (!FixnumLowerNode.canLower(valueValue_)) {
                return this.root.lowerFails(valueValue_);
            }
            // A long that can be lowered continues down the chain. expectLong throws if the link
            // that handles it returns an int instead.
            return expectLong(getNext().execute_(frameValue, valueValue_));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitLong(valueValue, this.valueImplicitType)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, this.valueImplicitType);
                if (!FixnumLowerNode.canLower(valueValue_)) {
                    return this.root.lowerFails(valueValue_);
                }
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(FixnumLowerNodeGen root, Object valueValue) {
            return new LowerFailsNode_(root, valueValue);
        }
    }

    @GeneratedBy(methodName = "passThrough(Object)", value = FixnumLowerNode.class)
    private static final class PassThroughNode_ extends BaseNode_ {

        PassThroughNode_(FixnumLowerNodeGen root) {
            // Keeps no implicit type, because the guard only excludes Integer and Long and takes
            // every other value as it is.
            super(root, 4);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // Rejects Integer and Long even if an earlier link passed them down, so integral
            // values never reach passThrough.
            if (!RubyGuards.isInteger(valueValue) && !RubyGuards.isLong(valueValue)) {
                return this.root.passThrough(valueValue);
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(FixnumLowerNodeGen root) {
            return new PassThroughNode_(root);
        }
    }
}
