/*
 * Builds and runs the self-specializing node for a truncate operation that takes a receiver value
 * and an integer length. getFactories exposes the one factory, whose create wraps the child-node
 * array in a TruncateNodeGen. That root forwards every execute call to a chain of specialization
 * links that starts as UninitializedNode_. On first execution, createNext picks a link from the
 * values: a negative length goes to truncateLengthNegative, a Ruby string for which
 * isNewLengthTooLarge holds goes to truncateLengthTooLong, and any other Ruby string goes to
 * truncate. Each link re-checks its own guard and hands values it rejects to getNext, while the
 * root's arguments1Type_ profile records whether the length child produces Integer.
 */
package org.jruby.truffle.core.string;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jruby.truffle.core.rope.RopeNodes;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(TruffleStringNodes.class)
public final class TruffleStringNodesFactory {

    /**
     * The list has one element because truncate is the only node this factory class provides.
     */
    public static java.util.List<NodeFactory<TruffleStringNodes.TruncateNode>> getFactories() {
        return Collections.singletonList(TruncateNodeFactory.getInstance());
    }

    @GeneratedBy(TruffleStringNodes.TruncateNode.class)
    public static final class TruncateNodeFactory implements NodeFactory<TruffleStringNodes.TruncateNode> {

        /**
         * Set lazily by getInstance, which keeps returning the same object once it exists.
         */
        private static TruncateNodeFactory truncateNodeFactoryInstance;

        private TruncateNodeFactory() {
        }

        @Override
        public Class<TruffleStringNodes.TruncateNode> getNodeClass() {
            return TruffleStringNodes.TruncateNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // The two RubyNode entries match the two child values the node evaluates: the receiver
            // and the length.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            // The only construction form accepted is a single RubyNode[] argument, and createNode
            // checks for exactly that shape.
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class)
                    );
        }

        @Override
        public TruffleStringNodes.TruncateNode createNode(Object... arguments) {
            // A null array passes this check and reaches the constructor, which then leaves both
            // children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }

        }

        public static NodeFactory<TruffleStringNodes.TruncateNode> getInstance() {
            if (truncateNodeFactoryInstance == null) {
                truncateNodeFactoryInstance = new TruncateNodeFactory();
            }
            return truncateNodeFactoryInstance;
        }

        /**
         * Builds a new root node each time; the array's first two entries become the receiver and
         * length children.
         */
        public static TruffleStringNodes.TruncateNode create(RubyNode[] arguments) {
            return new TruncateNodeGen(arguments);
        }

        @GeneratedBy(TruffleStringNodes.TruncateNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class TruncateNodeGen extends TruffleStringNodes.TruncateNode implements SpecializedNode  {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Type profile for the length child: null before its first evaluation, then int.class
             * if that evaluation produced an Integer and Object.class otherwise.
             * executeArguments1_ reads and updates it, and compilation-final lets compiled code
             * treat it as a constant.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            /**
             * Head of the specialization chain; all execute methods on the root delegate here, and
             * the head changes as specializations are chosen.
             */
            @Child private BaseNode_ specialization_;

            private TruncateNodeGen(RubyNode[] arguments) {
                // Missing entries become null instead of throwing, so a one-element array leaves
                // arguments1_ null.
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0]: null);
                this.arguments1_ = ((arguments != null && 1 < arguments.length) ? arguments[1]: null);
                // Starts uninitialized so that the first real pair of values decides which
                // specialization is installed.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost is that of the current chain head, so it changes as the node
                // specializes.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return this.specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After the copy, updateRoot re-points the copied links at the new root through
                // setRoot, so they do not keep reading the old root's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TruffleStringNodes.TruncateNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference through which every link reaches the children, the length type
                 * profile and the truncate methods.
                 */
                @CompilerDirectives.CompilationFinal protected TruncateNodeGen root;

                BaseNode_(TruncateNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (TruncateNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Generic path: evaluates the receiver child first and then the length child, and
                 * dispatches the boxed pair through this link's executeDynamicObject_.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The receiver must be a DynamicObject and the length must pass the
                    // implicit-integer check; any other pair falls through to null, meaning no
                    // specialization applies.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                        // Guards are tried in order: negative, too long, fits. For example, a
                        // length of -1 picks the negative link; a length of 10 on a Ruby string
                        // for which isNewLengthTooLarge is true picks the too-long link; a length
                        // of 2 on a string it accepts picks truncate. A non-negative length with a
                        // receiver that is not a Ruby string matches none of them and ends at
                        // null.
                        if (arguments1Value_ < 0) {
                            return TruncateLengthNegativeNode_.create(root, arguments1Value);
                        } else if (arguments1Value_ >= 0 && (RubyGuards.isRubyString(arguments0Value_)) && (TruffleStringNodes.TruncateNode.isNewLengthTooLarge(arguments0Value_, arguments1Value_))) {
                            return TruncateLengthTooLongNode_.create(root, arguments1Value);
                        } else if (arguments1Value_ >= 0 && (RubyGuards.isRubyString(arguments0Value_)) && (!(TruffleStringNodes.TruncateNode.isNewLengthTooLarge(arguments0Value_, arguments1Value_)))) {
                            // Each TruncateNode_ link gets its own substring node as a child.
                            RopeNodes.MakeSubstringNode makeSubstringNode = RopeNodes.MakeSubstringNode.create();
                            // The new link records the implicit-integer class of this length
                            // value, so it later accepts the same representation.
                            return TruncateNode_.create(root, arguments1Value, makeSubstringNode);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Supplies the forwarding link that the specialization machinery uses when it
                    // needs a polymorphic chain head.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the length child according to the profile. With int.class, executeInteger
                 * avoids boxing. With null, this is the first evaluation and it records what was
                 * seen. With Object.class, it takes the generic execute.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first evaluation leaves compiled code, because writing the
                            // compilation-final profile invalidates it.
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
                                // This is in finally so the profile is set even if execute throws;
                                // in that case it stays Object.class, since _type starts there.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // executeInteger met a non-int value, so the profile is widened to
                        // Object.class and int speculation stops; the value carried by the
                        // exception is still returned.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(TruffleStringNodes.TruncateNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(TruncateNodeGen root) {
                    // Depths passed to SpecializationNode are Integer.MAX_VALUE here, 0 for the
                    // polymorphic link, and 1 to 3 for the three specializations in the same order
                    // createNext tests their guards.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Hands the values to the inherited uninitialized routine, which relies on
                    // createNext to choose a link for them; the cast holds because every truncate
                    // specialization returns a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(TruncateNodeGen root) {
                    BaseNode_ node = new UninitializedNode_(root);
                    return node;
                }

            }

            @GeneratedBy(TruffleStringNodes.TruncateNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(TruncateNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Runs the inherited merge for the new link, then passes that result through
                    // polymorphicMerge before returning it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Performs no guard itself; every pair goes straight to the link after it.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(TruncateNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "truncateLengthNegative(DynamicObject, int)", value = TruffleStringNodes.TruncateNode.class)
            private static final class TruncateLengthNegativeNode_ extends BaseNode_ {

                /**
                 * Implicit-integer class of the length value that created this link; it is used to
                 * read and convert later lengths the same way.
                 */
                private final Class<?> arguments1ImplicitType;

                TruncateLengthNegativeNode_(TruncateNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two negative-length links count as the same only if they also share the
                    // length's implicit type, so links built for different length representations
                    // stay distinct.
                    return super.isSame(other) && arguments1ImplicitType == ((TruncateLengthNegativeNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value;
                    try {
                        // Fast path that asks the receiver child for a DynamicObject directly. If
                        // it yields something else, the length is still evaluated so both children
                        // run exactly once, and the pair goes down the chain.
                        arguments0Value = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    // Implicit child of type arguments1
                    int arguments1Value_;
                    try {
                        // For int.class the child is read unboxed; otherwise expectImplicitInteger
                        // converts the generic value per the recorded class, and a value it cannot
                        // convert raises UnexpectedResultException, which sends it to the next
                        // link.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value, ex.getResult());
                    }
                    // The guard is re-checked on every call: a length of -3 calls
                    // truncateLengthNegative, while a length of 5 is passed on to the next link as
                    // a boxed int.
                    if (arguments1Value_ < 0) {
                        return this.root.truncateLengthNegative(arguments0Value, arguments1Value_);
                    } else {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value_);
                    }
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Same guard applied to values that an earlier link or the uninitialized path
                    // already evaluated; anything rejected moves on unchanged.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (arguments1Value_ < 0) {
                            return this.root.truncateLengthNegative(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(TruncateNodeGen root, Object arguments1Value) {
                    BaseNode_ node = new TruncateLengthNegativeNode_(root, arguments1Value);
                    return node;
                }

            }

            @GeneratedBy(methodName = "truncateLengthTooLong(DynamicObject, int)", value = TruffleStringNodes.TruncateNode.class)
            private static final class TruncateLengthTooLongNode_ extends BaseNode_ {

                /**
                 * Implicit-integer class of the creating length value, used like the one in the
                 * negative-length link and compared in isSame.
                 */
                private final Class<?> arguments1ImplicitType;

                TruncateLengthTooLongNode_(TruncateNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((TruncateLengthTooLongNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value;
                    try {
                        // If the receiver is not a DynamicObject, the length is still evaluated
                        // before both go down the chain, so each child runs once per call.
                        arguments0Value = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    // Implicit child of type arguments1
                    int arguments1Value_;
                    try {
                        // Reads the length unboxed when the recorded class is int; otherwise it
                        // converts through expectImplicitInteger, and a failure forwards the raw
                        // value to the next link.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value, ex.getResult());
                    }
                    // All three conditions must hold. For example, a non-negative length on an
                    // object that is not a Ruby string, or one that isNewLengthTooLarge rejects,
                    // continues down the chain.
                    if (arguments1Value_ >= 0 && (RubyGuards.isRubyString(arguments0Value)) && (TruffleStringNodes.TruncateNode.isNewLengthTooLarge(arguments0Value, arguments1Value_))) {
                        return this.root.truncateLengthTooLong(arguments0Value, arguments1Value_);
                    } else {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value_);
                    }
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Rechecks the receiver type, the length representation and the too-long guard
                    // on pre-evaluated values before calling truncateLengthTooLong.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (arguments1Value_ >= 0 && (RubyGuards.isRubyString(arguments0Value_)) && (TruffleStringNodes.TruncateNode.isNewLengthTooLarge(arguments0Value_, arguments1Value_))) {
                            return this.root.truncateLengthTooLong(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(TruncateNodeGen root, Object arguments1Value) {
                    BaseNode_ node = new TruncateLengthTooLongNode_(root, arguments1Value);
                    return node;
                }

            }

            @GeneratedBy(methodName = "truncate(DynamicObject, int, MakeSubstringNode)", value = TruffleStringNodes.TruncateNode.class)
            private static final class TruncateNode_ extends BaseNode_ {

                /**
                 * Adopted as a child so it is part of this node's tree. It is passed unchanged to
                 * truncate on every call.
                 */
                @Child private RopeNodes.MakeSubstringNode makeSubstringNode;
                /**
                 * Implicit-integer class of the creating length value; isSame compares it, and it
                 * governs how later lengths are read.
                 */
                private final Class<?> arguments1ImplicitType;

                TruncateNode_(TruncateNodeGen root, Object arguments1Value, RopeNodes.MakeSubstringNode makeSubstringNode) {
                    super(root, 3);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.makeSubstringNode = makeSubstringNode;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Truncate links match only when their recorded length types agree; the
                    // substring child plays no part in the comparison.
                    return super.isSame(other) && arguments1ImplicitType == ((TruncateNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value;
                    try {
                        // A non-DynamicObject receiver skips this link, but the length child is
                        // still evaluated first so the next link gets both values.
                        arguments0Value = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    // Implicit child of type arguments1
                    int arguments1Value_;
                    try {
                        // Takes the unboxed read when the profile is int; other representations
                        // are converted, and values that cannot be converted go to the next link.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value, ex.getResult());
                    }
                    // Mirrors the too-long guard with isNewLengthTooLarge negated, so for a Ruby
                    // string and a length of 0 or more exactly one of the two links applies.
                    if (arguments1Value_ >= 0 && (RubyGuards.isRubyString(arguments0Value)) && (!(TruffleStringNodes.TruncateNode.isNewLengthTooLarge(arguments0Value, arguments1Value_)))) {
                        // Passes this link's own substring child, so each installed truncate link
                        // does its work through its own MakeSubstringNode.
                        return this.root.truncate(arguments0Value, arguments1Value_, makeSubstringNode);
                    } else {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value_);
                    }
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        // Same fits-in-length guard on values that were already evaluated;
                        // failures are passed down the chain unchanged.
                        if (arguments1Value_ >= 0 && (RubyGuards.isRubyString(arguments0Value_)) && (!(TruffleStringNodes.TruncateNode.isNewLengthTooLarge(arguments0Value_, arguments1Value_)))) {
                            return this.root.truncate(arguments0Value_, arguments1Value_, makeSubstringNode);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Called only from createNext, once the guard has matched; the substring node
                 * given here becomes this link's child.
                 */
                static BaseNode_ create(TruncateNodeGen root, Object arguments1Value, RopeNodes.MakeSubstringNode makeSubstringNode) {
                    BaseNode_ node = new TruncateNode_(root, arguments1Value, makeSubstringNode);
                    return node;
                }

            }

        }

    }

}
