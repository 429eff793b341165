/*
 * Builds the Truffle nodes behind six byte-array core methods, each through a factory singleton
 * whose createNode checks a (context, source section, children) triple before building the node.
 * Each node keeps its argument expressions as child nodes, evaluates them left to right exactly
 * once per call, and passes the results to the matching method inherited from ByteArrayNodes. Get
 * byte, set byte and locate run through a chain of specialization links: the chain starts
 * uninitialized, is rewritten on first execution to a typed link once the values pass its guards,
 * and hands values that no longer fit down the chain. Prepend, size and allocate have one fixed
 * path and throw UnsupportedSpecializationException when a child yields the wrong type. Per-child
 * Class fields record whether an integer argument has so far only produced Integer, so later runs
 * can request a primitive int.
 */
package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Container only: holds one factory per node kind and the list that exposes them all together.
 */
@GeneratedBy(ByteArrayNodes.class)
public final class ByteArrayNodesFactory {

    /**
     * Returns the six factories in a fixed order; each getInstance call builds its factory on
     * first use, so the first call to this method creates any that are still missing.
     */
    public static java.util.List<NodeFactory<? extends org.jruby.truffle.nodes.core.CoreMethodNode>> getFactories() {
        // Arrays.asList gives a fixed-size list, so callers can read or replace entries but cannot
        // add or remove factories.
        return Arrays.<NodeFactory<? extends org.jruby.truffle.nodes.core.CoreMethodNode>>asList(GetByteNodeFactory.getInstance(), PrependNodeFactory.getInstance(), SetByteNodeFactory.getInstance(), SizeNodeFactory.getInstance(), LocateNodeFactory.getInstance(), AllocateNodeFactory.getInstance());
    }

    /**
     * Factory for the byte-reading node, which takes two RubyNode children (receiver and index)
     * and accepts one constructor shape.
     */
    @GeneratedBy(ByteArrayNodes.GetByteNode.class)
    public static final class GetByteNodeFactory extends NodeFactoryBase<ByteArrayNodes.GetByteNode> {

        /**
         * Null until getInstance first runs; from then on every getInstance call returns this same
         * object.
         */
        private static GetByteNodeFactory getByteNodeFactoryInstance;

        private GetByteNodeFactory() {
            // The second array lists the single accepted signature (context, source section, child
            // array), matching the check in createNode.
            super(ByteArrayNodes.GetByteNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ByteArrayNodes.GetByteNode createNode(Object... arguments) {
            // Needs exactly three arguments, each either null or an instance of its declared type.
            // Example: (context, null, new RubyNode[2]) passes; a call with two arguments, or with
            // a String in the third slot, ends in IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ByteArrayNodes.GetByteNode> getInstance() {
            // Built on the first request and reused by all later requests.
            if (getByteNodeFactoryInstance == null) {
                getByteNodeFactoryInstance = new org.jruby.truffle.nodes.rubinius.ByteArrayNodesFactory.GetByteNodeFactory();
            }
            return getByteNodeFactoryInstance;
        }

        /**
         * Typed entry that skips createNode's checks; the node picks children out of the array by
         * position.
         */
        public static ByteArrayNodes.GetByteNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new GetByteNodeGen(context, sourceSection, arguments);
        }

        /**
         * The concrete reader node: it holds the receiver and index children and forwards every
         * execute variant to the current head of its specialization chain, which the
         * SpecializationNode machinery replaces as argument types are observed.
         */
        @GeneratedBy(ByteArrayNodes.GetByteNode.class)
        public static final class GetByteNodeGen extends ByteArrayNodes.GetByteNode implements SpecializedNode {

            /**
             * Receiver expression, evaluated first on every call.
             */
            @Child private org.jruby.truffle.nodes.RubyNode arguments0_;
            /**
             * Index expression, evaluated second; how it is evaluated depends on arguments1Type_.
             */
            @Child private org.jruby.truffle.nodes.RubyNode arguments1_;
            /**
             * Observed type of the index child: null before its first evaluation, int.class while
             * it has returned only Integer, Object.class once anything else appeared.
             * CompilationFinal lets compiled code treat the current value as a constant.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            /**
             * Head of the specialization chain that every execute call enters.
             */
            @Child private BaseNode_ specialization_;

            private GetByteNodeGen(RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or too-short array does not throw here; the missing child is simply left
                // null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node begins uninitialized, so its first execution decides which
                // specialization is installed.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Reports the cost of whichever link currently heads the chain, so the move from
             * uninitialized to a typed or polymorphic state shows up.
             */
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
            public int executeInteger(VirtualFrame frameValue) {
                // Goes through the chain's int path so a caller that wants an int can avoid boxing
                // when the head link supports it.
                return specialization_.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain deep copy would leave the copied links pointing at the original root;
                // updateRoot re-targets them to the copy, which is what setRoot below is for.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base of every link in the chain: it knows the owning node, evaluates the
             * children, and supplies the createNext and createPolymorphic hooks that the
             * SpecializationNode base uses when rewriting.
             */
            @GeneratedBy(ByteArrayNodes.GetByteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owning node whose children and type caches every link shares; changed only
                 * through setRoot when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected GetByteNodeGen root;

                BaseNode_(GetByteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (GetByteNodeGen) root;
                }

                /**
                 * Children in argument order, so the SpecializationNode base can pair them with
                 * the values it is handed.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                /**
                 * Lets the SpecializationNode base run this link with values it already holds, so
                 * no child is evaluated a second time during a rewrite.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Per-link dispatch on already evaluated, boxed values; each subclass either
                 * handles them or passes them to the next link.
                 */
                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Generic path: evaluates the receiver, then the index through its type cache, and
                 * dispatches the boxed pair.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Unboxes the result of execute, so it depends on the chain producing an Integer
                 * for these values.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    return (int) execute(frameValue);
                }

                /**
                 * Picks the only specialization: the receiver must be a DynamicObject and the
                 * index a value isImplicitInteger accepts. The index value is passed along so the
                 * new link can record its source class; null means no specialization fits.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && org.jruby.truffle.nodes.RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return GetByteNode_.create(root, arguments1Value);
                    } else {
                        return null;
                    }
                }

                /**
                 * Used when the chain must hold more than one link; the polymorphic link sits in
                 * front and forwards to the others.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the index child according to the recorded type. With int.class it asks
                 * for an unboxed int; if the child then returns something else,
                 * UnexpectedResultException carries the value, the cache drops to Object.class for
                 * good, and the value comes back boxed. Example: the first run yields Integer 3,
                 * so the type becomes int.class; a later run yielding a Long takes the catch, and
                 * every run after that uses plain execute.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The cache is about to change, so control leaves compiled code and
                            // that code is discarded before the field is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                // Only Integer earns int.class; any other result, including other
                                // numeric boxes, records Object.class.
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                } return _value;
                            } finally {
                                // Runs even when the child throws, leaving the type recorded as
                                // Object.class in that case.
                                this.root.arguments1Type_ = _type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Never returns to int.class after this, which keeps the compiled-code
                        // assumptions stable.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Starting link of the chain; the index Integer.MAX_VALUE orders it after every other
             * link.
             */
            @GeneratedBy(ByteArrayNodes.GetByteNode.class)
            private final static class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GetByteNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Hands the values to the SpecializationNode base's uninitialized handling,
                    // which builds a link through createNext and runs it; the result is then cast
                    // to int.
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetByteNodeGen root) {
                    return new GetByteNodeGen.UninitializedNode_(root);
                }
            }

            /**
             * Front link used once several specializations coexist; index 0 orders it before the
             * rest.
             */
            @GeneratedBy(ByteArrayNodes.GetByteNode.class)
            private final static class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(GetByteNodeGen root) {
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Lets the base merge the new link into the chain first, then polymorphicMerge
                    // keeps this link at the head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Evaluates both children once here and leaves the choice of link to the next node
                 * in the chain.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return this.getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetByteNodeGen root) {
                    return new GetByteNodeGen.PolymorphicNode_(root);
                }
            }

            /**
             * Link for a DynamicObject receiver and an index convertible to int; it calls getByte
             * directly when both children already produce those types.
             */
            @GeneratedBy(methodName = "getByte(DynamicObject, int)", value = ByteArrayNodes.GetByteNode.class)
            private final static class GetByteNode_ extends BaseNode_ {

                /**
                 * Source class of the index reported by getImplicitIntegerClass for the value that
                 * created this link; int.class means the index needs no conversion.
                 */
                private final Class<?> arguments1ImplicitType;

                GetByteNode_(GetByteNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = org.jruby.truffle.nodes.RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                /**
                 * Two links count as the same only when their index source classes match, so an
                 * index arriving as another implicit type gets its own link.
                 */
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((GetByteNodeGen.GetByteNode_) other).arguments1ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    // Boxes the int from the typed path below.
                    return executeInt(frameValue);
                }

                /**
                 * Typed fast path: asks the receiver child for a DynamicObject and the index for
                 * an int. Each failure forwards to the next link with the values gathered so far,
                 * after evaluating any child not yet run, so each child still runs exactly once
                 * per call.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The receiver was not a DynamicObject, but the index must still be
                        // evaluated so the next link receives both values.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // If the link was created from an int, the index is requested unboxed;
                        // otherwise it is evaluated generically and expectImplicitInteger converts
                        // it from the recorded class, throwing UnexpectedResultException when it
                        // no longer matches.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = org.jruby.truffle.nodes.RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        } } catch (UnexpectedResultException ex) {
                            // Index mismatch: its boxed value goes on together with the receiver
                            // that was already read.
                            return this.getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                        } return this.root.getByte(arguments0Value_, arguments1Value_);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Checks the same guards as createNext, but against this link's recorded index
                    // class, and converts the index with asImplicitInteger before calling getByte;
                    // any other combination goes to the next link.
                    if (arguments0Value instanceof DynamicObject && org.jruby.truffle.nodes.RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = org.jruby.truffle.nodes.RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return this.root.getByte(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetByteNodeGen root, Object arguments1Value) {
                    return new GetByteNodeGen.GetByteNode_(root, arguments1Value);
                }
            }
        }
    }

    /**
     * Factory for the prepend node, whose two children are the receiver and the value to put in
     * front; the node it builds has no specialization chain.
     */
    @GeneratedBy(ByteArrayNodes.PrependNode.class)
    public static final class PrependNodeFactory extends NodeFactoryBase<ByteArrayNodes.PrependNode> {

        private static PrependNodeFactory prependNodeFactoryInstance;

        private PrependNodeFactory() {
            super(ByteArrayNodes.PrependNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ByteArrayNodes.PrependNode createNode(Object... arguments) {
            // Same three-argument shape check as for the reader factory, with the same
            // IllegalArgumentException on mismatch.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ByteArrayNodes.PrependNode> getInstance() {
            // Created on first request, then shared.
            if (prependNodeFactoryInstance == null) {
                prependNodeFactoryInstance = new org.jruby.truffle.nodes.rubinius.ByteArrayNodesFactory.PrependNodeFactory();
            }
            return prependNodeFactoryInstance;
        }

        public static ByteArrayNodes.PrependNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new PrependNodeGen(context, sourceSection, arguments);
        }

        /**
         * Fixed path: both children must produce DynamicObjects and the second must satisfy
         * isRubyString before prepend runs. Nothing is ever rewritten, which is why getCost
         * reports MONOMORPHIC.
         */
        @GeneratedBy(ByteArrayNodes.PrependNode.class)
        public static final class PrependNodeGen extends ByteArrayNodes.PrependNode {

            @Child private org.jruby.truffle.nodes.RubyNode arguments0_;
            @Child private org.jruby.truffle.nodes.RubyNode arguments1_;
            /**
             * False until the first unsupported input; once set, later rejections skip the
             * invalidation step.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PrependNodeGen(RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Example: a receiver that is a DynamicObject and an argument that satisfies
             * isRubyString reach prepend; an Integer argument makes executeDynamicObject throw,
             * and the call ends in UnsupportedSpecializationException carrying both values.
             */
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The argument is still evaluated so the exception can report both inputs.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // A DynamicObject that fails isRubyString is rejected with the same exception as a
                // non-object value.
                if (org.jruby.truffle.nodes.RubyGuards.isRubyString(arguments1Value_)) {
                    return super.prepend(arguments0Value_, arguments1Value_);
                } else {
                    throw unsupported(arguments0Value_, arguments1Value_);
                }
            }

            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Builds the exception and returns it; callers throw it. The first time through it
             * also invalidates compiled code before flipping the flag.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_}, new Object[]{arguments0Value, arguments1Value});
            }
        }
    }

    /**
     * Factory for the byte-writing node, which takes three children: receiver, index and value.
     */
    @GeneratedBy(ByteArrayNodes.SetByteNode.class)
    public static final class SetByteNodeFactory extends NodeFactoryBase<ByteArrayNodes.SetByteNode> {

        private static SetByteNodeFactory setByteNodeFactoryInstance;

        private SetByteNodeFactory() {
            // Three child slots here against the single array parameter in the accepted signature;
            // the node splits the array by position.
            super(ByteArrayNodes.SetByteNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ByteArrayNodes.SetByteNode createNode(Object... arguments) {
            // Rejects any call that is not exactly (context or null, source section or null, child
            // array or null).
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ByteArrayNodes.SetByteNode> getInstance() {
            // First request creates the factory; every later one reuses it.
            if (setByteNodeFactoryInstance == null) {
                setByteNodeFactoryInstance = new org.jruby.truffle.nodes.rubinius.ByteArrayNodesFactory.SetByteNodeFactory();
            }
            return setByteNodeFactoryInstance;
        }

        public static ByteArrayNodes.SetByteNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SetByteNodeGen(context, sourceSection, arguments);
        }

        /**
         * Writer node built like the reader: a specialization chain, with type caches for both
         * integer children. It has no executeInteger override, so results always come back as
         * Object.
         */
        @GeneratedBy(ByteArrayNodes.SetByteNode.class)
        public static final class SetByteNodeGen extends ByteArrayNodes.SetByteNode implements SpecializedNode {

            /**
             * Receiver, evaluated first.
             */
            @Child private org.jruby.truffle.nodes.RubyNode arguments0_;
            /**
             * Index child; its evaluation follows arguments1Type_.
             */
            @Child private org.jruby.truffle.nodes.RubyNode arguments1_;
            /**
             * Value child; its evaluation follows arguments2Type_.
             */
            @Child private org.jruby.truffle.nodes.RubyNode arguments2_;
            /**
             * Observed type of the index child, with the states null, int.class or Object.class
             * used by executeArguments1_.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            /**
             * Observed type of the value child, kept separately, so the index can stay int.class
             * while the value has fallen back to Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Child private BaseNode_ specialization_;

            private SetByteNodeGen(RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Starts uninitialized; the first run installs a link or fails in the
                // uninitialized handling.
                this.specialization_ = UninitializedNode_.create(this);
            }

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

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points the copied chain at the copied node, so the copy never touches the
                // original's children or caches.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base for the writer's links: evaluates the three children in order and offers the
             * single specialization to the rewriting machinery.
             */
            @GeneratedBy(ByteArrayNodes.SetByteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SetByteNodeGen root;

                BaseNode_(SetByteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SetByteNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Children in argument order, matching the values passed to acceptAndExecute.
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                /**
                 * Entry for the SpecializationNode base with all three values already evaluated,
                 * avoiding a second evaluation of any child.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Receiver, index and value are evaluated in that order, once each, before any
                 * link decides how to handle them.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return this.execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                /**
                 * All three guards must hold. Example: a DynamicObject receiver with two Integer
                 * values creates a SetByteNode_; the same receiver with a String value makes this
                 * return null, so no link fits.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && org.jruby.truffle.nodes.RubyTypesGen.isImplicitInteger(arguments1Value) && org.jruby.truffle.nodes.RubyTypesGen.isImplicitInteger(arguments2Value)) {
                        return SetByteNode_.create(root, arguments1Value, arguments2Value);
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Same caching as for the reader's index, but against this node's own
                 * arguments1Type_.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // Switch to the interpreter before the cache is written for the first
                            // time.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                } return _value;
                            } finally {
                                // Recorded even when evaluation throws, leaving Object.class.
                                this.root.arguments1Type_ = _type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // An int request that got another value falls back for good to generic
                        // evaluation of this child.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Value-child counterpart of executeArguments1_, kept apart so each child settles
                 * on its own type.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            // First evaluation of the value child: leave compiled code and
                            // invalidate it before recording the type.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                } return _value;
                            } finally {
                                // Written whether or not the child threw; only an Integer result
                                // leaves int.class here.
                                this.root.arguments2Type_ = _type;
                            }
                        } else {
                            return this.root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Once the value child yields a non-int after int was recorded, it stays
                        // on the generic path.
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Initial writer link, ordered last by its Integer.MAX_VALUE index.
             */
            @GeneratedBy(ByteArrayNodes.SetByteNode.class)
            private final static class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SetByteNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Delegates to the SpecializationNode base, which creates a link through
                    // createNext and executes it.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetByteNodeGen root) {
                    return new SetByteNodeGen.UninitializedNode_(root);
                }
            }

            /**
             * Head link once more than one writer link is present; forwards every call.
             */
            @GeneratedBy(ByteArrayNodes.SetByteNode.class)
            private final static class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SetByteNodeGen root) {
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merges the new link into the chain and keeps this polymorphic link in front.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetByteNodeGen root) {
                    return new SetByteNodeGen.PolymorphicNode_(root);
                }
            }

            /**
             * Link for a DynamicObject receiver with index and value both convertible to int;
             * calls setByte directly on success.
             */
            @GeneratedBy(methodName = "setByte(DynamicObject, int, int)", value = ByteArrayNodes.SetByteNode.class)
            private final static class SetByteNode_ extends BaseNode_ {

                /**
                 * Source class of the index seen when this link was created.
                 */
                private final Class<?> arguments1ImplicitType;
                /**
                 * Source class of the value seen when this link was created.
                 */
                private final Class<?> arguments2ImplicitType;

                /**
                 * Both source classes come from the values that made createNext choose this link.
                 */
                SetByteNode_(SetByteNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = org.jruby.truffle.nodes.RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = org.jruby.truffle.nodes.RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                public boolean isSame(SpecializationNode other) {
                    // Equal only when both recorded classes match, so different implicit integer
                    // types for either argument give separate links.
                    return super.isSame(other) && this.arguments1ImplicitType == ((SetByteNodeGen.SetByteNode_) other).arguments1ImplicitType && this.arguments2ImplicitType == ((SetByteNodeGen.SetByteNode_) other).arguments2ImplicitType;
                }

                /**
                 * Staged typed path: receiver as DynamicObject, then index and value as int.
                 * Whichever stage fails forwards to the next link, after evaluating the children
                 * not yet run, so each child runs exactly once.
                 */
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Receiver failed: index and value still need evaluating before
                        // forwarding.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // An int-created link reads the child unboxed; others convert through the
                        // recorded class, and a mismatch surfaces as UnexpectedResultException.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = org.jruby.truffle.nodes.RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        } } catch (UnexpectedResultException ex) {
                            // Index mismatch: the value child has not run yet, so it is evaluated
                            // now before forwarding.
                            Object arguments2Value = this.executeArguments2_(frameValue);
                            return this.getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                        } int arguments2Value_;
                        try {
                            if (this.arguments2ImplicitType == int.class) {
                                arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                            } else {
                                Object arguments2Value__ = this.executeArguments2_(frameValue);
                                arguments2Value_ = org.jruby.truffle.nodes.RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                            } } catch (UnexpectedResultException ex) {
                                // Value mismatch: receiver and index are already typed, and only
                                // the value is passed in boxed form.
                                return this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                            } return this.root.setByte(arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Boxed dispatch: same guards as createNext, checked against this link's
                    // recorded classes; values that pass are converted with asImplicitInteger, the
                    // rest go to the next link.
                    if (arguments0Value instanceof DynamicObject && org.jruby.truffle.nodes.RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && org.jruby.truffle.nodes.RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = org.jruby.truffle.nodes.RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = org.jruby.truffle.nodes.RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        return this.root.setByte(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(SetByteNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new SetByteNodeGen.SetByteNode_(root, arguments1Value, arguments2Value);
                }
            }
        }
    }

    /**
     * Factory for the size node, whose one child is the receiver.
     */
    @GeneratedBy(ByteArrayNodes.SizeNode.class)
    public static final class SizeNodeFactory extends NodeFactoryBase<ByteArrayNodes.SizeNode> {

        private static SizeNodeFactory sizeNodeFactoryInstance;

        private SizeNodeFactory() {
            // Only one child slot, though children still arrive as an array in the accepted
            // signature.
            super(ByteArrayNodes.SizeNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ByteArrayNodes.SizeNode createNode(Object... arguments) {
            // Same exact-shape check; anything else throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ByteArrayNodes.SizeNode> getInstance() {
            // Lazily created and then shared.
            if (sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new org.jruby.truffle.nodes.rubinius.ByteArrayNodesFactory.SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        public static ByteArrayNodes.SizeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SizeNodeGen(context, sourceSection, arguments);
        }

        /**
         * Fixed-path size node: the receiver must be a DynamicObject; there is no specialization
         * chain, so the cost is always MONOMORPHIC.
         */
        @GeneratedBy(ByteArrayNodes.SizeNode.class)
        public static final class SizeNodeGen extends ByteArrayNodes.SizeNode {

            @Child private org.jruby.truffle.nodes.RubyNode arguments0_;
            /**
             * Set on the first rejected receiver so invalidation happens only once.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private SizeNodeGen(RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                // Boxes the int from executeInteger.
                return executeInteger(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                // Still evaluates the receiver and size, since the child may have side effects;
                // only the result is dropped.
                executeInteger(frameValue);
            }

            /**
             * Asks the receiver child for a DynamicObject and returns size's int unboxed. Example:
             * an Integer receiver makes executeDynamicObject throw, and the call ends in
             * UnsupportedSpecializationException holding that Integer.
             */
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return super.size(arguments0Value_);
            }

            /**
             * Returns the exception for the caller to throw; invalidates compiled code the first
             * time only.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, new Object[]{arguments0Value});
            }
        }
    }

    /**
     * Factory for the locate node, which has four children: receiver, pattern, and two integer
     * arguments.
     */
    @GeneratedBy(ByteArrayNodes.LocateNode.class)
    public static final class LocateNodeFactory extends NodeFactoryBase<ByteArrayNodes.LocateNode> {

        private static LocateNodeFactory locateNodeFactoryInstance;

        private LocateNodeFactory() {
            // Four child slots, still supplied through one RubyNode array.
            super(ByteArrayNodes.LocateNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ByteArrayNodes.LocateNode createNode(Object... arguments) {
            // Same check of three arguments as the other array-based factories.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ByteArrayNodes.LocateNode> getInstance() {
            // First call builds it; later calls reuse it.
            if (locateNodeFactoryInstance == null) {
                locateNodeFactoryInstance = new org.jruby.truffle.nodes.rubinius.ByteArrayNodesFactory.LocateNodeFactory();
            }
            return locateNodeFactoryInstance;
        }

        public static ByteArrayNodes.LocateNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new LocateNodeGen(context, sourceSection, arguments);
        }

        /**
         * Locate node with a specialization chain. Only the third and fourth children have type
         * caches, because the second is only ever tested as a DynamicObject and never converted to
         * int.
         */
        @GeneratedBy(ByteArrayNodes.LocateNode.class)
        public static final class LocateNodeGen extends ByteArrayNodes.LocateNode implements SpecializedNode {

            /**
             * Receiver, evaluated first.
             */
            @Child private org.jruby.truffle.nodes.RubyNode arguments0_;
            /**
             * Pattern child; it must yield a DynamicObject that satisfies isRubyString for the
             * typed link to accept it.
             */
            @Child private org.jruby.truffle.nodes.RubyNode arguments1_;
            /**
             * Third argument, evaluated according to arguments2Type_.
             */
            @Child private org.jruby.truffle.nodes.RubyNode arguments2_;
            /**
             * Fourth argument, evaluated according to arguments3Type_.
             */
            @Child private org.jruby.truffle.nodes.RubyNode arguments3_;
            /**
             * Observed type of the third child: null, int.class or Object.class, as handled by
             * executeArguments2_.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            /**
             * Observed type of the fourth child, tracked on its own.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @Child private BaseNode_ specialization_;

            private LocateNodeGen(RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                // Begins uninitialized, so the first execution chooses the link.
                this.specialization_ = UninitializedNode_.create(this);
            }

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

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-targets the copied chain's root references so they use the copy's children
                // and caches.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base for the locate links: evaluates all four children in order and offers the
             * single specialization.
             */
            @GeneratedBy(ByteArrayNodes.LocateNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected LocateNodeGen root;

                BaseNode_(LocateNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (LocateNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // All four children in argument order, paired with the values given to
                    // acceptAndExecute.
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_};
                }

                /**
                 * Runs this link on values the SpecializationNode base already holds, so no child
                 * is evaluated twice.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                /**
                 * The pattern child uses plain execute because nothing in this chain asks it for
                 * an unboxed type; the integer children go through their caches.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    Object arguments3Value_ = executeArguments3_(frameValue);
                    return this.execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                /**
                 * Needs two DynamicObjects, two implicit integers and a pattern that satisfies
                 * isRubyString. Example: a DynamicObject pattern that fails isRubyString falls
                 * through to return null, as does a String in either integer slot.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && org.jruby.truffle.nodes.RubyTypesGen.isImplicitInteger(arguments2Value) && org.jruby.truffle.nodes.RubyTypesGen.isImplicitInteger(arguments3Value)) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (org.jruby.truffle.nodes.RubyGuards.isRubyString(arguments1Value_)) {
                            return LocateNode_.create(root, arguments2Value, arguments3Value);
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
                 * Same caching scheme as the other integer children, applied to the third child
                 * through arguments2Type_.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            // First evaluation of this child: move to the interpreter and drop
                            // compiled code before recording its type.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                } return _value;
                            } finally {
                                // Recorded even if the child throws, in which case it stays
                                // Object.class.
                                this.root.arguments2Type_ = _type;
                            }
                        } else {
                            return this.root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Fourth-child counterpart of executeArguments2_, with its own independent cache.
                 */
                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = this.root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return this.root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments3Type_ == null) {
                            // Same first-evaluation handling as for the third child.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments3_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                } return _value;
                            } finally {
                                // Always written after the first evaluation; only an Integer
                                // result gives int.class.
                                this.root.arguments3Type_ = _type;
                            }
                        } else {
                            return this.root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Falls back for good to generic evaluation of the fourth child.
                        this.root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Initial locate link, ordered last by its index.
             */
            @GeneratedBy(ByteArrayNodes.LocateNode.class)
            private final static class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(LocateNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Delegates to the base's uninitialized handling, which creates a link via
                    // createNext and runs it.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(LocateNodeGen root) {
                    return new LocateNodeGen.UninitializedNode_(root);
                }
            }

            /**
             * Front link when several locate links coexist; it simply forwards.
             */
            @GeneratedBy(ByteArrayNodes.LocateNode.class)
            private final static class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(LocateNodeGen root) {
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Lets the base merge the new link, then keeps this link at the head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(LocateNodeGen root) {
                    return new LocateNodeGen.PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for LocateNode.locate with a frame, two DynamicObjects and two ints.
             */
            @GeneratedBy(methodName = "locate(VirtualFrame, DynamicObject, DynamicObject, int, int)", value = ByteArrayNodes.LocateNode.class)
            private final static class LocateNode_ extends BaseNode_ {

                /**
                 * Source class of the third argument when this link was created.
                 */
                private final Class<?> arguments2ImplicitType;
                /**
                 * Source class of the fourth argument when this link was created.
                 */
                private final Class<?> arguments3ImplicitType;

                /**
                 * Both classes come from the first values that passed createNext's guards.
                 */
                LocateNode_(LocateNodeGen root, Object arguments2Value, Object arguments3Value) {
                    super(root, 1);
                    this.arguments2ImplicitType = org.jruby.truffle.nodes.RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = org.jruby.truffle.nodes.RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                }

                public boolean isSame(SpecializationNode other) {
                    // Same link only when both recorded classes match.
                    return super.isSame(other) && this.arguments2ImplicitType == ((LocateNodeGen.LocateNode_) other).arguments2ImplicitType && this.arguments3ImplicitType == ((LocateNodeGen.LocateNode_) other).arguments3ImplicitType;
                }

                /**
                 * Typed path in four stages: receiver, pattern, third and fourth child. A failing
                 * stage forwards the values it has, after evaluating the later children, so each
                 * child runs exactly once. The string check on the pattern is made last, after all
                 * typed reads succeed.
                 */
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Receiver mismatch: the other three children still have to run before
                        // forwarding.
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Pattern was not a DynamicObject: evaluate the two integer children, then
                        // forward.
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        return this.getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                    }
                    int arguments2Value_;
                    try {
                        // An int-created link reads the child unboxed; otherwise
                        // expectImplicitInteger converts from the recorded class and throws on a
                        // mismatch.
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = org.jruby.truffle.nodes.RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        } } catch (UnexpectedResultException ex) {
                            // Third argument did not fit; evaluate the fourth before forwarding.
                            Object arguments3Value = executeArguments3_(frameValue);
                            return this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                        } int arguments3Value_;
                        try {
                            if (this.arguments3ImplicitType == int.class) {
                                arguments3Value_ = this.root.arguments3_.executeInteger(frameValue);
                            } else {
                                Object arguments3Value__ = executeArguments3_(frameValue);
                                arguments3Value_ = org.jruby.truffle.nodes.RubyTypesGen.expectImplicitInteger(arguments3Value__, this.arguments3ImplicitType);
                            } } catch (UnexpectedResultException ex) {
                                // Fourth argument did not fit; the others are already typed and
                                // only this one is forwarded boxed.
                                return this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                            } if (org.jruby.truffle.nodes.RubyGuards.isRubyString(arguments1Value_)) {
                                // Unlike the other operations, locate also receives the frame.
                                return this.root.locate(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                            } else {
                                return this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                            }
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Boxed dispatch with the same guards as createNext, checked against the
                    // recorded classes; only after conversion is the pattern tested with
                    // isRubyString.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && org.jruby.truffle.nodes.RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType) && org.jruby.truffle.nodes.RubyTypesGen.isImplicitInteger(arguments3Value, this.arguments3ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = org.jruby.truffle.nodes.RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        int arguments3Value_ = org.jruby.truffle.nodes.RubyTypesGen.asImplicitInteger(arguments3Value, this.arguments3ImplicitType);
                        if (org.jruby.truffle.nodes.RubyGuards.isRubyString(arguments1Value_)) {
                            return this.root.locate(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                        } else {
                            // Pattern is a DynamicObject but not a Ruby string; the original boxed
                            // values go on.
                            return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                        }
                    } else {
                        // Some type guard failed; forward unchanged.
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                }

                static BaseNode_ create(LocateNodeGen root, Object arguments2Value, Object arguments3Value) {
                    return new LocateNodeGen.LocateNode_(root, arguments2Value, arguments3Value);
                }
            }
        }
    }

    /**
     * Factory for the allocate node, whose one child is passed as a single RubyNode named operand
     * rather than inside an array.
     */
    @GeneratedBy(ByteArrayNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<ByteArrayNodes.AllocateNode> {

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            // The accepted signature ends in RubyNode, not RubyNode[], which is why createNode
            // checks and casts differently here.
            super(ByteArrayNodes.AllocateNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode.class}});
        }

        @Override
        public ByteArrayNodes.AllocateNode createNode(Object... arguments) {
            // The third argument must be null or a single RubyNode; passing a RubyNode array here
            // fails the check.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode)) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ByteArrayNodes.AllocateNode> getInstance() {
            // Created on first use and shared afterwards.
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new org.jruby.truffle.nodes.rubinius.ByteArrayNodesFactory.AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        /**
         * Stores the given operand child directly, with no array indexing.
         */
        public static ByteArrayNodes.AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new AllocateNodeGen(context, sourceSection, operand);
        }

        /**
         * Fixed-path allocate node: the operand must yield a DynamicObject, and no specialization
         * chain exists, so getCost always reports MONOMORPHIC.
         */
        @GeneratedBy(ByteArrayNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends ByteArrayNodes.AllocateNode {

            @Child private org.jruby.truffle.nodes.RubyNode operand_;
            /**
             * Set after the first rejected operand so invalidation happens only once.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                this.operand_ = operand;
            }

            /**
             * Exposes the operand child to callers of this node.
             */
            public RubyNode getOperand() {
                return this.operand_;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Requests a DynamicObject from the operand and passes it to allocate; any other value
             * ends in UnsupportedSpecializationException carrying that value.
             */
            public Object execute(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    operandValue_ = this.operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return super.allocate(operandValue_);
            }

            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates fully and discards the result.
                execute(frameValue);
            }

            /**
             * Returns the exception for the caller to throw, and invalidates compiled code the
             * first time a bad operand is seen.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.operand_}, new Object[]{operandValue});
            }
        }
    }
}
