/*
 * Builds nodes that pick one of five comparison routines by the runtime class of the value
 * operand: int, long, RubyBignum, RubyNilClass, or anything else. CmpIntNodeGen owns the value,
 * receiver and other child nodes plus a chain of specialization links that starts as a single
 * UninitializedNode_. Each execution evaluates the three children in order and then walks the
 * chain. Each link either handles the value by calling the matching cmp method on the owning node,
 * or passes all arguments to its next link. Values that no link accepts reach the uninitialized
 * tail, which extends the chain through createNext; the factory itself is a lazily created
 * singleton.
 */
package org.jruby.truffle.nodes.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyBignum;
import org.jruby.truffle.runtime.core.RubyNilClass;

/**
 * Hands out CmpIntNode instances through the checked createNode(Object...) entry and the typed
 * static create method; both end in the CmpIntNodeGen constructor.
 */
@GeneratedBy(CmpIntNode.class)
public final class CmpIntNodeFactory extends NodeFactoryBase<CmpIntNode> {

    @GeneratedBy(value = CmpIntNode.class)
    public static final class CmpIntNodeGen extends CmpIntNode implements SpecializedNode {

        /**
         * Operand whose runtime class selects the specialization; receiver_ and other_ are
         * evaluated too but are passed unchanged to whichever cmp method runs.
         */
        @Child private RubyNode value_;
        @Child private RubyNode receiver_;
        @Child private RubyNode other_;
        /**
         * Head of the specialization chain, an UninitializedNode_ when first built; getCost and
         * getSpecializationNode report whatever link currently sits here.
         */
        @Child private BaseNode_ specialization_;

        private CmpIntNodeGen(RubyContext context, SourceSection sourceSection, RubyNode value, RubyNode receiver, RubyNode other) {
            super(context, sourceSection);
            this.value_ = value;
            this.receiver_ = receiver;
            this.other_ = other;
            this.specialization_ = UninitializedNode_.create(this);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Callers supply only the frame; BaseNode_.executeGeneric evaluates the children
            // itself before dispatching.
            return this.specialization_.executeGeneric(frameValue);
        }

        @Override
        public int executeIntegerFixnum(VirtualFrame frameValue, Object valueValue, Object receiverValue, Object otherValue) {
            // Skips child evaluation and feeds operands the caller has already computed straight
            // into the chain; the unboxing cast requires the chosen cmp method to return an
            // Integer, otherwise it throws ClassCastException (NullPointerException on null).
            return (int) this.specialization_.acceptAndExecute(frameValue, valueValue, receiverValue, otherValue);
        }

        @GeneratedBy(CmpIntNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(CmpIntNodeGen root) {
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object valueValue, Object receiverValue, Object otherValue) {
                return uninitialized(frameValue, valueValue, receiverValue, otherValue);
            }

            static BaseNode_ create(CmpIntNodeGen root) {
                return new UninitializedNode_(root);
            }

        }

        @GeneratedBy(methodName = "cmpInt(int, Object, Object)", value = CmpIntNode.class)
        private static final class CmpIntNode_ extends BaseNode_ {

            CmpIntNode_(CmpIntNodeGen root) {
                super(root, 1);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object valueValue, Object receiverValue, Object otherValue) {
                if (valueValue instanceof Integer) {
                    int valueValue_ = (int) valueValue;
                    return root.cmpInt(valueValue_, receiverValue, otherValue);
                } else {
                    return next.acceptAndExecute(frameValue, valueValue, receiverValue, otherValue);
                }
            }

            static BaseNode_ create(CmpIntNodeGen root) {
                return new CmpIntNode_(root);
            }

        }

        @GeneratedBy(methodName = "cmpLong(long, Object, Object)", value = CmpIntNode.class)
        private static final class CmpLongNode_ extends BaseNode_ {

            CmpLongNode_(CmpIntNodeGen root) {
                super(root, 2);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object valueValue, Object receiverValue, Object otherValue) {
                if (valueValue instanceof Long) {
                    long valueValue_ = (long) valueValue;
                    return root.cmpLong(valueValue_, receiverValue, otherValue);
                } else {
                    return next.acceptAndExecute(frameValue, valueValue, receiverValue, otherValue);
                }
            }

            static BaseNode_ create(CmpIntNodeGen root) {
                return new CmpLongNode_(root);
            }

        }

        @GeneratedBy(methodName = "cmpBignum(RubyBignum, Object, Object)", value = CmpIntNode.class)
        private static final class CmpBignumNode_ extends BaseNode_ {

            CmpBignumNode_(CmpIntNodeGen root) {
                super(root, 3);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object valueValue, Object receiverValue, Object otherValue) {
                if (valueValue instanceof RubyBignum) {
                    RubyBignum valueValue_ = (RubyBignum) valueValue;
                    return root.cmpBignum(valueValue_, receiverValue, otherValue);
                } else {
                    return next.acceptAndExecute(frameValue, valueValue, receiverValue, otherValue);
                }
            }

            static BaseNode_ create(CmpIntNodeGen root) {
                return new CmpBignumNode_(root);
            }

        }

        @GeneratedBy(methodName = "cmpNil(RubyNilClass, Object, Object)", value = CmpIntNode.class)
        private static final class CmpNilNode_ extends BaseNode_ {

            CmpNilNode_(CmpIntNodeGen root) {
                super(root, 4);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object valueValue, Object receiverValue, Object otherValue) {
                if (valueValue instanceof RubyNilClass) {
                    RubyNilClass valueValue_ = (RubyNilClass) valueValue;
                    return root.cmpNil(valueValue_, receiverValue, otherValue);
                } else {
                    return next.acceptAndExecute(frameValue, valueValue, receiverValue, otherValue);
                }
            }

            static BaseNode_ create(CmpIntNodeGen root) {
                return new CmpNilNode_(root);
            }

        }

        @GeneratedBy(methodName = "cmpObject(VirtualFrame, Object, Object, Object)", value = CmpIntNode.class)
        private static final class CmpObjectNode_ extends BaseNode_ {

            CmpObjectNode_(CmpIntNodeGen root) {
                super(root, 5);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object valueValue, Object receiverValue, Object otherValue) {
                if (!root.isInteger(valueValue) && !root.isLong(valueValue) && !root.isRubyBignum(valueValue) && !root.isRubyNilClass(valueValue)) {
                    return root.cmpObject((VirtualFrame) frameValue, valueValue, receiverValue, otherValue);
                } else {
                    return next.acceptAndExecute(frameValue, valueValue, receiverValue, otherValue);
                }
            }

            static BaseNode_ create(CmpIntNodeGen root) {
                return new CmpObjectNode_(root);
            }

        }

        @GeneratedBy(CmpIntNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            protected final CmpIntNodeGen root;

            BaseNode_(CmpIntNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                // Same order executeGeneric evaluates them in: value, receiver, other.
                return new Node[]{root.value_, root.receiver_, root.other_};
            }

            @Override
            public Object executeGeneric(Frame frameValue) {
                // Children run left to right, each exactly once and before any type test, so their
                // side effects happen whichever specialization ends up handling the value.
                Object valueValue_ = root.value_.execute((VirtualFrame) frameValue);
                Object receiverValue_ = root.receiver_.execute((VirtualFrame) frameValue);
                Object otherValue_ = root.other_.execute((VirtualFrame) frameValue);
                return acceptAndExecute(frameValue, valueValue_, receiverValue_, otherValue_);
            }

            protected final SpecializationNode createNext(Frame frameValue, Object valueValue, Object receiverValue, Object otherValue) {
                // Tests run in the same order and with the same conditions as the links' own
                // checks, so the returned link accepts the value that triggered it; a Long 7L
                // fails the Integer test and yields CmpLongNode_.
                if (valueValue instanceof Integer) {
                    // Each branch leaves compiled code and invalidates it before building a link,
                    // since the node tree is about to change.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return CmpIntNode_.create(root);
                }
                if (valueValue instanceof Long) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return CmpLongNode_.create(root);
                }
                if (valueValue instanceof RubyBignum) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return CmpBignumNode_.create(root);
                }
                if (valueValue instanceof RubyNilClass) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return CmpNilNode_.create(root);
                }
                if (!root.isInteger(valueValue) && !root.isLong(valueValue) && !root.isRubyBignum(valueValue) && !root.isRubyNilClass(valueValue)) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return CmpObjectNode_.create(root);
                }
                // Null tells the caller that no specialization accepts this value.
                return null;
            }

            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(root);
            }

        }

        @GeneratedBy(CmpIntNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(CmpIntNodeGen root) {
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue, Object receiverValue, Object otherValue) {
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue, receiverValue, otherValue));
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object valueValue, Object receiverValue, Object otherValue) {
                return next.acceptAndExecute(frameValue, valueValue, receiverValue, otherValue);
            }

            static BaseNode_ create(CmpIntNodeGen root) {
                return new PolymorphicNode_(root);
            }

        }

        /**
         * Follows whatever link specialization_ currently holds rather than a fixed value.
         */
        public NodeCost getCost() {
            return this.specialization_.getNodeCost();
        }

        public SpecializationNode getSpecializationNode() {
            return this.specialization_;
        }

        @Override
        public Node deepCopy() {
            // Each link keeps a root reference to its owner, so the copy is run through
            // SpecializationNode.updateRoot to tie its chain to the new node.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

    }

    /**
     * Filled on the first getInstance call and reused afterwards.
     */
    private static CmpIntNodeFactory instance;

    private CmpIntNodeFactory() {
        // Declares the three RubyNode child types and the one constructor signature (RubyContext,
        // SourceSection, three RubyNodes) that createNode checks against.
        super(CmpIntNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][]{new Class[]{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
    }

    @Override
    public CmpIntNode createNode(Object... arguments) {
        // Needs exactly five arguments, each null or of its declared type: createNode(ctx, null,
        // a, b, c) builds a node, while four arguments or a String in any slot throws.
        if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    public static NodeFactory<CmpIntNode> getInstance() {
        if (instance == null) {
            instance = new CmpIntNodeFactory();
        }
        return instance;
    }

    public static CmpIntNode create(RubyContext context, SourceSection sourceSection, RubyNode value, RubyNode receiver, RubyNode other) {
        return new CmpIntNodeGen(context, sourceSection, value, receiver, other);
    }

}
