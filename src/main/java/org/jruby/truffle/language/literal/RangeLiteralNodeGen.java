/*
 * Builds a Ruby range object from a begin child and an end child, choosing how to do so from the
 * kinds of values those children produce at run time. The root node evaluates nothing itself:
 * every execute call goes to a chain of specialization nodes headed by specialization_. Shared
 * code in BaseNode_ evaluates begin and then end, and passes both values to execute_. Each
 * specialization checks its guard and either builds the range or hands the values to the next node
 * in the chain. The chain ends in an uninitialized node that adds new specializations. Per-child
 * caches in beginType_ and endType_ decide whether the children are read as int, long or Object.
 */
package org.jruby.truffle.language.literal;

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

/**
 * Root node that owns the two child nodes and the type caches. Its specializations reach them
 * through their root back-reference.
 */
@GeneratedBy(RangeLiteralNode.class)
public final class RangeLiteralNodeGen extends RangeLiteralNode implements SpecializedNode {

    /**
     * Child evaluated for the range's start. Every specialization reads it through root, so
     * replacing the chain never loses it.
     */
    @Child private RubyNode begin_;
    @Child private RubyNode end_;

    /**
     * Cached kind of the begin child's result. It is null before the first evaluation, then
     * int.class, long.class or Object.class. Once any typed read fails it stays Object.class, so
     * reads never narrow again.
     */
    @CompilerDirectives.CompilationFinal private Class<?> beginType_;
    @CompilerDirectives.CompilationFinal private Class<?> endType_;

    /**
     * Head of the specialization chain; execute, executeVoid, executeDynamicObject and getCost are
     * all forwarded to it.
     */
    @Child private BaseNode_ specialization_;

    private RangeLiteralNodeGen(RubyContext context, SourceSection sourceSection, boolean excludeEnd, RubyNode begin, RubyNode end) {
        super(context, sourceSection, excludeEnd);
        this.begin_ = begin;
        this.end_ = end;
        // Starting uninitialized means the first execution picks a specialization from the values
        // actually seen, not from static types.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost reflects whichever specialization currently heads the chain, so it changes as the
        // node specializes.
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

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // The copy still holds the specialization chain. updateRoot from the DSL runtime is given
        // the copy so the chain's root references, set through setRoot, can point at the new node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Used by the typed paths. A non-DynamicObject result is not lost: it travels inside the
     * exception, and callers such as the specializations' execute recover it with getResult.
     */
    private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
        if (value instanceof DynamicObject) {
            return (DynamicObject) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    /**
     * The only way to build this node, since the constructor is private.
     */
    public static RangeLiteralNode create(RubyContext context, SourceSection sourceSection, boolean excludeEnd, RubyNode begin, RubyNode end) {
        return new RangeLiteralNodeGen(context, sourceSection, excludeEnd, begin, end);
    }

    @GeneratedBy(RangeLiteralNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference to the owning node. It is compilation-final, so compiled code treats the
         * children and caches reached through it as constants.
         */
        @CompilerDirectives.CompilationFinal protected RangeLiteralNodeGen root;

        BaseNode_(RangeLiteralNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (RangeLiteralNodeGen) root;
        }

        /**
         * Order matches the execute_ parameters: begin first, then end.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.begin_, root.end_};
        }

        public final Object acceptAndExecute(Frame frameValue, Object beginValue, Object endValue) {
            return execute_((VirtualFrame) frameValue, beginValue, endValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object beginValue, Object endValue);

        /**
         * Both children are evaluated exactly once and in source order, before any guard runs.
         * Their side effects therefore do not depend on which specialization ends up handling the
         * values.
         */
        public Object execute(VirtualFrame frameValue) {
            Object beginValue_ = this.executeBegin_(frameValue);
            Object endValue_ = this.executeEnd_(frameValue);
            return execute_(frameValue, beginValue_, endValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
            return;
        }

        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            return expectDynamicObject(execute(frameValue));
        }

        /**
         * Picks a specialization for one pair of values. For example, Integer 1 and Integer 5 give
         * IntRangeNode_. Long 1L and Long 2L both fit in an int, so they give
         * LongFittingIntRangeNode_. Long 3000000000L and Integer 1 give LongRangeNode_, because
         * the first value exceeds int range. A Double paired with anything gives RangeNode_.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object beginValue, Object endValue) {
            if ((beginValue instanceof Integer) && (endValue instanceof Integer)) {
                return IntRangeNode_.create(this.root);
            } else {
                // An Integer also counts as an implicit long here, so a mixed Integer/Long pair
                // takes this branch rather than the int one.
                if (RubyTypesGen.isImplicitLong(beginValue) && RubyTypesGen.isImplicitLong(endValue)) {
                    long beginValue_ = RubyTypesGen.asImplicitLong(beginValue);
                    long endValue_ = RubyTypesGen.asImplicitLong(endValue);
                    if (this.root.fitsIntoInteger(beginValue_) && this.root.fitsIntoInteger(endValue_)) {
                        return LongFittingIntRangeNode_.create(this.root, beginValue, endValue);
                    }

                    // Any pair in which at least one value lies outside int range is handled by
                    // the long specialization.
                    if (!this.root.fitsIntoInteger(beginValue_) || !this.root.fitsIntoInteger(endValue_)) {
                        return LongRangeNode_.create(this.root, beginValue, endValue);
                    }
                }
                if (this.root.isIntOrLong(beginValue) && this.root.isIntOrLong(endValue)) {
                    return null;
                }
                return RangeNode_.create(this.root);
            }
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(this.root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

        /**
         * Reads begin as a long according to the implicit type fixed when the specialization was
         * made. An int result is widened, so 7 becomes 7L. Any other recorded type evaluates begin
         * generically and throws with that value, so the caller can pass it down the chain without
         * evaluating begin again.
         */
        protected final long executeBeginLong_(Frame frameValue, Class<?> beginImplicitType) throws UnexpectedResultException {
            if ((beginImplicitType == long.class)) {
                return this.root.begin_.executeLong((VirtualFrame) frameValue);
            }
            if (beginImplicitType == int.class) {
                return RubyTypes.promoteToLong(this.root.begin_.executeInteger((VirtualFrame) frameValue));
            }
            Object beginValue_ = this.executeBegin_(frameValue);
            throw new UnexpectedResultException(beginValue_);
        }

        /**
         * Reads begin with the narrowest typed execute that the cache allows. This avoids boxing
         * while the child keeps returning the same kind of value.
         */
        protected final Object executeBegin_(Frame frameValue) {
            Class<?> beginType_ = this.root.beginType_;
            try {
                if ((beginType_ == int.class)) {
                    return this.root.begin_.executeInteger((VirtualFrame) frameValue);
                }
                if (beginType_ == long.class) {
                    return this.root.begin_.executeLong((VirtualFrame) frameValue);
                }
                // First evaluation: the child runs generically and its result's class seeds the
                // cache. Invalidation ensures compiled code that assumed a null cache is
                // discarded.
                if (beginType_ == null) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> _type = Object.class;
                    try {
                        Object _value = this.root.begin_.execute((VirtualFrame) frameValue);
                        if ((_value instanceof Integer)) {
                            _type = int.class;
                        } else if ((_value instanceof Long)) {
                            _type = long.class;
                        } else {
                            _type = Object.class;
                        }
                        return _value;
                    } finally {
                        // Runs in finally, so if the child throws, the cache is left as
                        // Object.class rather than null.
                        this.root.beginType_ = _type;
                    }
                }
                return this.root.begin_.execute((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                // A typed read returned some other kind of value. The cache widens to Object for
                // good, and the actual value carried by the exception is returned.
                this.root.beginType_ = Object.class;
                return ex.getResult();
            }
        }

        /**
         * Same scheme as executeBeginLong_, applied to the end child.
         */
        protected final long executeEndLong_(Frame frameValue, Class<?> endImplicitType) throws UnexpectedResultException {
            if ((endImplicitType == long.class)) {
                return this.root.end_.executeLong((VirtualFrame) frameValue);
            }
            if (endImplicitType == int.class) {
                return RubyTypes.promoteToLong(this.root.end_.executeInteger((VirtualFrame) frameValue));
            }
            Object endValue_ = this.executeEnd_(frameValue);
            throw new UnexpectedResultException(endValue_);
        }

        /**
         * Same caching and widening rules as executeBegin_, applied to the end child and endType_.
         */
        protected final Object executeEnd_(Frame frameValue) {
            Class<?> endType_ = this.root.endType_;
            try {
                if ((endType_ == int.class)) {
                    return this.root.end_.executeInteger((VirtualFrame) frameValue);
                }
                if (endType_ == long.class) {
                    return this.root.end_.executeLong((VirtualFrame) frameValue);
                }
                if (endType_ == null) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> _type = Object.class;
                    try {
                        Object _value = this.root.end_.execute((VirtualFrame) frameValue);
                        if ((_value instanceof Integer)) {
                            _type = int.class;
                        } else if ((_value instanceof Long)) {
                            _type = long.class;
                        } else {
                            _type = Object.class;
                        }
                        return _value;
                    } finally {
                        this.root.endType_ = _type;
                    }
                }
                return this.root.end_.execute((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                this.root.endType_ = Object.class;
                return ex.getResult();
            }
        }

    }

    @GeneratedBy(RangeLiteralNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(RangeLiteralNodeGen root) {
            // Its index, 2147483647, is larger than the index of any other specialization here (0
            // to 4).
            super(root, 2147483647);
        }

        public Object execute_(VirtualFrame frameValue, Object beginValue, Object endValue) {
            // Hands the values to the SpecializationNode base class, which uses createNext and
            // createPolymorphic to extend the chain.
            return uninitialized(frameValue, beginValue, endValue);
        }

        static BaseNode_ create(RangeLiteralNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(RangeLiteralNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(RangeLiteralNodeGen root) {
            super(root, 0);
        }

        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object beginValue, Object endValue) {
            // Combines the base merge result with this polymorphic head, so several
            // specializations can stay in the chain together.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, beginValue, endValue));
        }

        public Object execute_(VirtualFrame frameValue, Object beginValue, Object endValue) {
            // Does no work itself; it only forwards to the first real specialization.
            return this.getNext().execute_(frameValue, beginValue, endValue);
        }

        static BaseNode_ create(RangeLiteralNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "intRange(int, int)", value = RangeLiteralNode.class)
    private static final class IntRangeNode_ extends BaseNode_ {

        IntRangeNode_(RangeLiteralNodeGen root) {
            super(root, 1);
        }

        /**
         * The DynamicObject path avoids boxing. If that path yields some other value, it arrives
         * in the exception and is returned as is.
         */
        public Object execute(VirtualFrame frameValue) {
            try {
                return executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * If begin is not an int, end has not yet been evaluated, so it is evaluated generically
         * before both values go down the chain. If only end fails, the already-read int begin is
         * passed on as is rather than evaluated twice.
         */
        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            int beginValue_;
            try {
                beginValue_ = this.root.begin_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object endValue = this.executeEnd_(frameValue);
                return expectDynamicObject(this.getNext().execute_(frameValue, ex.getResult(), endValue));
            }
            int endValue_;
            try {
                endValue_ = this.root.end_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return expectDynamicObject(this.getNext().execute_(frameValue, beginValue_, ex.getResult()));
            }
            return this.root.intRange(beginValue_, endValue_);
        }

        public Object execute_(VirtualFrame frameValue, Object beginValue, Object endValue) {
            // Guard on values that are already evaluated. A non-Integer on either side, such as 1
            // and 2L, goes to the next node.
            if (!((beginValue instanceof Integer) && (endValue instanceof Integer))) {
                return this.getNext().execute_(frameValue, beginValue, endValue);
            }
            int beginValue_ = (int) beginValue;
            int endValue_ = (int) endValue;
            return this.root.intRange(beginValue_, endValue_);
        }

        static BaseNode_ create(RangeLiteralNodeGen root) {
            return new IntRangeNode_(root);
        }
    }

    @GeneratedBy(methodName = "longFittingIntRange(long, long)", value = RangeLiteralNode.class)
    private static final class LongFittingIntRangeNode_ extends BaseNode_ {

        /**
         * Records how each value became a long (int or long) when this node was made. isSame
         * compares these, so nodes with different implicit types count as distinct
         * specializations.
         */
        private final Class<?> beginImplicitType;
        private final Class<?> endImplicitType;

        LongFittingIntRangeNode_(RangeLiteralNodeGen root, Object beginValue, Object endValue) {
            super(root, 2);
            this.beginImplicitType = RubyTypesGen.getImplicitLongClass(beginValue);
            this.endImplicitType = RubyTypesGen.getImplicitLongClass(endValue);
        }

        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.beginImplicitType == ((LongFittingIntRangeNode_) other).beginImplicitType && this.endImplicitType == ((LongFittingIntRangeNode_) other).endImplicitType;
        }

        public Object execute(VirtualFrame frameValue) {
            try {
                return executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            long beginValue_;
            try {
                beginValue_ = this.executeBeginLong_(frameValue, this.beginImplicitType);
            } catch (UnexpectedResultException ex) {
                Object endValue = this.executeEnd_(frameValue);
                return expectDynamicObject(this.getNext().execute_(frameValue, ex.getResult(), endValue));
            }
            long endValue_;
            try {
                endValue_ = this.executeEndLong_(frameValue, this.endImplicitType);
            } catch (UnexpectedResultException ex) {
                return expectDynamicObject(this.getNext().execute_(frameValue, beginValue_, ex.getResult()));
            }
            // Both values are longs, but they may not fit in an int. For example, 5L and
            // 3000000000L fall through to the next node, which may be LongRangeNode_ or the
            // uninitialized node.
            if (!(this.root.fitsIntoInteger(beginValue_) && this.root.fitsIntoInteger(endValue_))) {
                return expectDynamicObject(this.getNext().execute_(frameValue, beginValue_, endValue_));
            }
            return this.root.longFittingIntRange(beginValue_, endValue_);
        }

        public Object execute_(VirtualFrame frameValue, Object beginValue, Object endValue) {
            if (!(RubyTypesGen.isImplicitLong(beginValue, this.beginImplicitType) && RubyTypesGen.isImplicitLong(endValue, this.endImplicitType))) {
                return this.getNext().execute_(frameValue, beginValue, endValue);
            }
            long beginValue_ = RubyTypesGen.asImplicitLong(beginValue, this.beginImplicitType);
            long endValue_ = RubyTypesGen.asImplicitLong(endValue, this.endImplicitType);
            // The original boxed values, not the converted longs, are passed on, so later guards
            // see the same objects.
            if (!(this.root.fitsIntoInteger(beginValue_) && this.root.fitsIntoInteger(endValue_))) {
                return this.getNext().execute_(frameValue, beginValue, endValue);
            }
            return this.root.longFittingIntRange(beginValue_, endValue_);
        }

        static BaseNode_ create(RangeLiteralNodeGen root, Object beginValue, Object endValue) {
            return new LongFittingIntRangeNode_(root, beginValue, endValue);
        }
    }

    @GeneratedBy(methodName = "longRange(long, long)", value = RangeLiteralNode.class)
    private static final class LongRangeNode_ extends BaseNode_ {

        /**
         * Same role as in LongFittingIntRangeNode_: it fixes how each side is read as a long and
         * distinguishes nodes in isSame.
         */
        private final Class<?> beginImplicitType;
        private final Class<?> endImplicitType;

        LongRangeNode_(RangeLiteralNodeGen root, Object beginValue, Object endValue) {
            super(root, 3);
            this.beginImplicitType = RubyTypesGen.getImplicitLongClass(beginValue);
            this.endImplicitType = RubyTypesGen.getImplicitLongClass(endValue);
        }

        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.beginImplicitType == ((LongRangeNode_) other).beginImplicitType && this.endImplicitType == ((LongRangeNode_) other).endImplicitType;
        }

        public Object execute(VirtualFrame frameValue) {
            try {
                return executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            long beginValue_;
            try {
                beginValue_ = this.executeBeginLong_(frameValue, this.beginImplicitType);
            } catch (UnexpectedResultException ex) {
                Object endValue = this.executeEnd_(frameValue);
                return expectDynamicObject(this.getNext().execute_(frameValue, ex.getResult(), endValue));
            }
            long endValue_;
            try {
                endValue_ = this.executeEndLong_(frameValue, this.endImplicitType);
            } catch (UnexpectedResultException ex) {
                return expectDynamicObject(this.getNext().execute_(frameValue, beginValue_, ex.getResult()));
            }
            // The inverse guard of LongFittingIntRangeNode_. If both values fit in an int, the
            // pair is deferred to the next node, so these two specializations never both accept
            // the same pair.
            if (this.root.fitsIntoInteger(beginValue_) && this.root.fitsIntoInteger(endValue_)) {
                return expectDynamicObject(this.getNext().execute_(frameValue, beginValue_, endValue_));
            }
            return this.root.longRange(beginValue_, endValue_);
        }

        public Object execute_(VirtualFrame frameValue, Object beginValue, Object endValue) {
            if (!(RubyTypesGen.isImplicitLong(beginValue, this.beginImplicitType) && RubyTypesGen.isImplicitLong(endValue, this.endImplicitType))) {
                return this.getNext().execute_(frameValue, beginValue, endValue);
            }
            long beginValue_ = RubyTypesGen.asImplicitLong(beginValue, this.beginImplicitType);
            long endValue_ = RubyTypesGen.asImplicitLong(endValue, this.endImplicitType);
            // For example, 1L and 2L fit in an int, so they are passed on instead of becoming a
            // long range.
            if (this.root.fitsIntoInteger(beginValue_) && this.root.fitsIntoInteger(endValue_)) {
                return this.getNext().execute_(frameValue, beginValue, endValue);
            }
            return this.root.longRange(beginValue_, endValue_);
        }

        static BaseNode_ create(RangeLiteralNodeGen root, Object beginValue, Object endValue) {
            return new LongRangeNode_(root, beginValue, endValue);
        }
    }

    @GeneratedBy(methodName = "doRange(VirtualFrame, Object, Object)", value = RangeLiteralNode.class)
    private static final class RangeNode_ extends BaseNode_ {

        RangeNode_(RangeLiteralNodeGen root) {
            super(root, 4);
        }

        /**
         * Catch-all guard: it accepts a pair unless both values pass isIntOrLong. For example, 1
         * and 2.5 reach doRange, while 1 and 2 are passed down the chain toward the int and long
         * specializations.
         */
        public Object execute_(VirtualFrame frameValue, Object beginValue, Object endValue) {
            if (!(this.root.isIntOrLong(beginValue) && this.root.isIntOrLong(endValue))) {
                // Unlike the int and long paths, doRange receives the frame as well as the two
                // values.
                return this.root.doRange(frameValue, beginValue, endValue);
            }
            return this.getNext().execute_(frameValue, beginValue, endValue);
        }

        static BaseNode_ create(RangeLiteralNodeGen root) {
            return new RangeNode_(root);
        }
    }
}
