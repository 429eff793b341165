/*
 * Builds the executable nodes for five encoding-converter primitives. Each primitive has a factory
 * that is created on first use, checks its createNode arguments and wraps a node. That node
 * evaluates the argument child nodes and calls the matching method of its superclass. getFactories
 * hands out all five factories as one list. The allocate, last-error and errinfo nodes have one
 * fixed path and raise UnsupportedSpecializationException when a child yields a value of the wrong
 * type. The convert and putback nodes start from an uninitialized specialization that picks a
 * typed specialization from the first values it sees, while per-argument type caches on the root
 * remember whether an integer child has so far produced plain int values.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.rubinius.EncodingConverterPrimitiveNodes.EncodingConverterAllocateNode;
import org.jruby.truffle.core.rubinius.EncodingConverterPrimitiveNodes.EncodingConverterErrinfoNode;
import org.jruby.truffle.core.rubinius.EncodingConverterPrimitiveNodes.EncodingConverterLastErrorNode;
import org.jruby.truffle.core.rubinius.EncodingConverterPrimitiveNodes.EncodingConverterPutbackNode;
import org.jruby.truffle.core.rubinius.EncodingConverterPrimitiveNodes.PrimitiveConvertNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Groups one nested factory per primitive. The only state outside the nodes themselves is each
 * factory's single cached instance, held in a static field of that factory.
 */
@GeneratedBy(EncodingConverterPrimitiveNodes.class)
public final class EncodingConverterPrimitiveNodesFactory {

    /**
     * Returns exactly five factories in a fixed order: allocate, convert, putback, last error,
     * errinfo. Each element comes from getInstance, so once the instances exist, repeated calls
     * return lists holding the same factory objects.
     */
    public static List<NodeFactory<? extends RubiniusPrimitiveArrayArgumentsNode>> getFactories() {
        return Arrays.<NodeFactory<? extends RubiniusPrimitiveArrayArgumentsNode>>asList(EncodingConverterPrimitiveNodesFactory.EncodingConverterAllocateNodeFactory.getInstance(), EncodingConverterPrimitiveNodesFactory.PrimitiveConvertNodeFactory.getInstance(), EncodingConverterPrimitiveNodesFactory.EncodingConverterPutbackNodeFactory.getInstance(), EncodingConverterPrimitiveNodesFactory.EncodingConverterLastErrorNodeFactory.getInstance(), EncodingConverterPrimitiveNodesFactory.EncodingConverterErrinfoNodeFactory.getInstance());
    }

    /**
     * Factory for the allocate primitive. It describes a node with three RubyNode children, built
     * from one RubyNode array and needing no context or source section.
     */
    @GeneratedBy(EncodingConverterPrimitiveNodes.EncodingConverterAllocateNode.class)
    public static final class EncodingConverterAllocateNodeFactory extends NodeFactoryBase<EncodingConverterAllocateNode> {

        /**
         * Cached factory. It stays null until the first getInstance call, which fills it, and
         * later calls return it unchanged.
         */
        private static EncodingConverterAllocateNodeFactory encodingConverterAllocateNodeFactoryInstance;

        private EncodingConverterAllocateNodeFactory() {
            // The first array gives the type of each child slot, one per argument in call order.
            // The nested array lists the accepted createNode signatures, here a single signature
            // made of one RubyNode[].
            super(EncodingConverterAllocateNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyNode[].class}});
        }

        @Override
        public EncodingConverterAllocateNode createNode(Object... $arguments) {
            // Accepts exactly one argument that is a RubyNode array or null. A null array is
            // allowed and produces a node whose three children are all null. Any other shape, such
            // as two arrays or a single RubyNode that is not in an array, ends in
            // IllegalArgumentException.
            if ($arguments.length == 1 && ($arguments[0] == null || $arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) $arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on the first call and returns that same object on every later call,
         * so the list from getFactories keeps pointing at one instance per primitive.
         */
        public static NodeFactory<EncodingConverterAllocateNode> getInstance() {
            if (encodingConverterAllocateNodeFactoryInstance == null) {
                encodingConverterAllocateNodeFactoryInstance = new EncodingConverterPrimitiveNodesFactory.EncodingConverterAllocateNodeFactory();
            }
            return encodingConverterAllocateNodeFactoryInstance;
        }

        /**
         * Builds a node straight from the argument children without the argument-shape checks of
         * createNode. Callers that already hold a typed array can use it directly.
         */
        public static EncodingConverterAllocateNode create(RubyNode[] arguments) {
            return new EncodingConverterAllocateNodeFactory.EncodingConverterAllocateNodeGen(arguments);
        }

        /**
         * Runs the allocate primitive through one fixed path. The first child must yield a
         * DynamicObject and the second and third must yield NotProvided, which means both were
         * omitted by the caller. Any other value fails with UnsupportedSpecializationException.
         */
        @GeneratedBy(EncodingConverterPrimitiveNodes.EncodingConverterAllocateNode.class)
        public static final class EncodingConverterAllocateNodeGen extends EncodingConverterAllocateNode {

            /**
             * Argument children in call order. They are set once by the constructor and evaluated
             * on each execute, first to third.
             */
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            private EncodingConverterAllocateNodeGen(RubyNode[] arguments) {
                // Each slot takes the array entry at its index only when the array is non-null and
                // long enough. A two-element array leaves arguments2_ null, and entries past the
                // third are ignored.
                this.arguments0_ = ((arguments != null) && (0 < arguments.length) ? arguments[0] : null);
                this.arguments1_ = ((arguments != null) && (1 < arguments.length) ? arguments[1] : null);
                this.arguments2_ = ((arguments != null) && (2 < arguments.length) ? arguments[2] : null);
            }

            @Override
            public NodeCost getCost() {
                // There is no specialization chain and only one path, so the reported cost is
                // fixed whatever values arrive.
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Evaluates the three children left to right with typed execute calls and hands the
             * typed results to encodingConverterAllocate. Nothing is cached between calls apart
             * from the unsupported flag.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    Object arguments2Value = this.arguments2_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value, arguments2Value);
                }
                NotProvided arguments1Value_;
                try {
                    // The second argument is accepted only as NotProvided. Any real value, for
                    // example an Integer, surfaces as UnexpectedResultException and lands in the
                    // catch.
                    arguments1Value_ = this.arguments1_.executeNotProvided(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The third child still runs before the error is built, for the same reason as
                    // above. The exception then holds the typed first value next to the unexpected
                    // second one.
                    Object arguments2Value = this.arguments2_.execute(frameValue);
                    throw unsupported(arguments0Value_, ex.getResult(), arguments2Value);
                }
                NotProvided arguments2Value_;
                try {
                    // Same check for the third argument. No child is left to evaluate after it, so
                    // the error is built at once from the two typed values and the unexpected one.
                    arguments2Value_ = this.arguments2_.executeNotProvided(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, arguments1Value_, ex.getResult());
                }
                return encodingConverterAllocate(arguments0Value_, arguments1Value_, arguments2Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Discards the result but still runs the full path, including every child and the
                // primitive itself, so side effects happen exactly as in execute.
                execute(frameValue);
            }

            /**
             * Records whether an unsupported value combination has been seen. It is
             * compilation-final, so compiled code may treat it as a constant.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            /**
             * Builds the exception but does not throw it; each caller throws the returned value.
             * Example: values (converter, 5, NotProvided) yield an exception whose value array is
             * [converter, 5, NotProvided] and whose node array lists the three children in the
             * same order.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                // Compiled code assumed the flag is false, so the first failure transfers to the
                // interpreter and invalidates that code before setting it. Later failures skip
                // this step and only build the exception.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new com.oracle.truffle.api.nodes.Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, new Object[] {arguments0Value, arguments1Value, arguments2Value});
            }

        }

    }

    /**
     * Factory for the convert primitive. It describes a node with six RubyNode children and a
     * single signature of context, source section and argument array.
     */
    @GeneratedBy(EncodingConverterPrimitiveNodes.PrimitiveConvertNode.class)
    public static final class PrimitiveConvertNodeFactory extends NodeFactoryBase<PrimitiveConvertNode> {

        /**
         * Cached factory. It is filled lazily by getInstance and reused afterwards.
         */
        private static PrimitiveConvertNodeFactory primitiveConvertNodeFactoryInstance;

        private PrimitiveConvertNodeFactory() {
            // Six child slots, one per primitive argument, and one constructor signature whose
            // order is context, source section, then the children array.
            super(PrimitiveConvertNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public PrimitiveConvertNode createNode(Object... $arguments) {
            // Requires exactly three arguments in the order context, source section, array, each
            // of which may be null. Anything else, for instance passing only the array as the
            // allocate factory expects, raises IllegalArgumentException.
            if ($arguments.length == 3 && ($arguments[0] == null || $arguments[0] instanceof RubyContext) && ($arguments[1] == null || $arguments[1] instanceof SourceSection) && ($arguments[2] == null || $arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) $arguments[0], (SourceSection) $arguments[1], (RubyNode[]) $arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on first use and keeps returning that same instance.
         */
        public static NodeFactory<PrimitiveConvertNode> getInstance() {
            if (primitiveConvertNodeFactoryInstance == null) {
                primitiveConvertNodeFactoryInstance = new EncodingConverterPrimitiveNodesFactory.PrimitiveConvertNodeFactory();
            }
            return primitiveConvertNodeFactoryInstance;
        }

        /**
         * Builds the root convert node directly. The context and source section go to the
         * superclass constructor, and the array supplies the children.
         */
        public static PrimitiveConvertNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen(context, sourceSection, arguments);
        }

        /**
         * Root node of the convert primitive. It owns the six argument children and three
         * per-argument type caches, while choosing and running a specialization happens in the
         * chain held by specialization_. Every link reaches the children and caches through its
         * root field.
         */
        @GeneratedBy(EncodingConverterPrimitiveNodes.PrimitiveConvertNode.class)
        public static final class PrimitiveConvertNodeGen extends PrimitiveConvertNode implements SpecializedNode {

            /**
             * Argument children in call order. Links read them through root rather than holding
             * their own copies, so rewriting the chain never moves the children.
             */
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;
            @Child private RubyNode arguments4_;
            @Child private RubyNode arguments5_;

            private PrimitiveConvertNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Children are taken by position exactly as in the allocate node. Missing entries
                // leave later slots null, and extra entries are ignored.
                this.arguments0_ = ((arguments != null) && (0 < arguments.length) ? arguments[0] : null);
                this.arguments1_ = ((arguments != null) && (1 < arguments.length) ? arguments[1] : null);
                this.arguments2_ = ((arguments != null) && (2 < arguments.length) ? arguments[2] : null);
                this.arguments3_ = ((arguments != null) && (3 < arguments.length) ? arguments[3] : null);
                this.arguments4_ = ((arguments != null) && (4 < arguments.length) ? arguments[4] : null);
                this.arguments5_ = ((arguments != null) && (5 < arguments.length) ? arguments[5] : null);
                // The chain starts as a single uninitialized link, so the first execution decides
                // from real values which specialization to install.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost comes from the current head of the chain, so the reported value changes as
                // specializations are installed or the chain becomes polymorphic.
                return this.specialization_.getNodeCost();
            }

            /**
             * Type cache for argument 3. It is null until the child first runs, int.class while
             * every value so far has been an Integer, and Object.class once any other value has
             * appeared. All links share it through root.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            /**
             * Same three-state cache for argument 4, updated only by executeArguments4_.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments4Type_;
            /**
             * Same cache for argument 5. That slot may hold a hash or an integer depending on
             * which specialization applies, so a hash on the first run leaves it at Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments5Type_;
            /**
             * Head of the specialization chain. The node rewrites itself by replacing this child,
             * and every execute call is routed through it.
             */
            @Child private PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen.BaseNode_ specialization_;

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All execution goes to the current chain head, which either handles the values or
                // forwards them further down.
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                // Exposes the chain head to the SpecializationNode support code, which walks and
                // rewrites the chain through it.
                return specialization_;
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                // The copied chain must point back at the new root rather than the original one,
                // because every link reads children and type caches through root. updateRoot
                // rewires the copy, and setRoot below is how each link accepts its new root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base of every link in the convert chain. A link evaluates the root's
             * children, tests the values against its own types and guards, and either calls the
             * primitive or forwards all six values unchanged through execute_ to the next link.
             */
            @GeneratedBy(EncodingConverterPrimitiveNodes.PrimitiveConvertNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back reference to the owning root. It is compilation-final because it changes
                 * only when a copied chain is rewired by setRoot.
                 */
                @CompilerDirectives.CompilationFinal protected PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen root;

                /**
                 * The index fixes this link's place among the specializations. The polymorphic
                 * head uses 0, the typed forms use 1 to 3, and the uninitialized tail uses
                 * Integer.MAX_VALUE.
                 */
                BaseNode_(PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called while a copied chain is rewired. The cast assumes the new root is a
                 * convert root like the old one.
                 */
                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen) root;
                }

                /**
                 * Lists the six children in argument order, matching the positions of the values
                 * in every execute_ call and in args_.
                 */
                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    return new com.oracle.truffle.api.nodes.Node[] {root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_, root.arguments5_};
                }

                /**
                 * Generic entry for values that are already evaluated. Each link either handles
                 * them or passes them on in the same positions.
                 */
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value);

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object... args_) {
                    // Unpacks the varargs array by position. The caller must supply at least six
                    // values, in argument order, or this throws ArrayIndexOutOfBoundsException.
                    return execute_((VirtualFrame) frameValue, args_[0], args_[1], args_[2], args_[3], args_[4], args_[5]);
                }

                /**
                 * Generic evaluation path, used by links without a typed fast path. The first
                 * three children run untyped; the last three go through the caching helpers so
                 * that their type caches are filled; then all six values go to execute_.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = executeArguments3_(frameValue);
                    Object arguments4Value_ = executeArguments4_(frameValue);
                    Object arguments5Value_ = executeArguments5_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // Runs the full path and ignores the result, so the primitive's side effects
                    // still happen.
                    execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object... args_) {
                    if (args_[0] instanceof DynamicObject && args_[1] instanceof DynamicObject && args_[2] instanceof DynamicObject && RubyTypesGen.isImplicitInteger(args_[3]) && RubyTypesGen.isImplicitInteger(args_[4])) {
                        DynamicObject arguments1Value_ = (DynamicObject) args_[1];
                        DynamicObject arguments2Value_ = (DynamicObject) args_[2];
                        // Slot 5 may hold either a hash or an integer, so it is cast only after
                        // the instanceof test. The string and hash guards then decide the match.
                        if (args_[5] instanceof DynamicObject && RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_) && RubyGuards.isRubyHash((DynamicObject) args_[5])) {
                            return EncodingConverterPrimitiveConvert0Node_.create(root, args_[3], args_[4]);
                        }
                        if (RubyTypesGen.isImplicitInteger(args_[5])) {
                            // The nil-source test runs first. If it fails, both source and target
                            // must be strings for the two-string form.
                            if (root.isNil(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                                return PrimitiveConvertNilSourceNode_.create(root, args_[3], args_[4], args_[5]);
                            } else if (RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                                return EncodingConverterPrimitiveConvert1Node_.create(root, args_[3], args_[4], args_[5]);
                            }
                        }
                    }
                    // Null reports that none of the three forms fits these values.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Used once the chain has to hold more than one specialization. The
                    // polymorphic head forwards to the links behind it.
                    return PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen.PolymorphicNode_.create(root);
                }

                protected final PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen.BaseNode_ getNext() {
                    // Next link toward the uninitialized tail. The cast holds because every link
                    // in this chain extends this base.
                    return (PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen.BaseNode_) next;
                }

                /**
                 * Runs argument 3 and keeps root.arguments3Type_ current. Example: on the first
                 * run the child yields Integer 5, so the cache becomes int.class. Later runs call
                 * executeInteger, and if that ever produces a Long, the catch sets the cache to
                 * Object.class and returns the Long, so the plain execute path is used from then
                 * on.
                 */
                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments3Type_ == null) {
                            // The cache is compilation-final, so it may change only after leaving
                            // compiled code, which this transfer does on the first run.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments3_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Written in finally so the cache is set even if the child throws.
                                // In that case it stays Object.class, its starting value.
                                root.arguments3Type_ = _type;
                            }
                        } else {
                            return root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The cache is downgraded for good: nothing here ever moves it back from
                        // Object.class to int.class.
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same caching scheme as executeArguments3_, applied to argument 4 and
                 * root.arguments4Type_.
                 */
                protected final Object executeArguments4_(Frame frameValue) {
                    Class<?> arguments4Type_ = root.arguments4Type_;
                    try {
                        if (arguments4Type_ == int.class) {
                            return root.arguments4_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments4Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments4_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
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

                /**
                 * Same caching for argument 5. A hash there is not an Integer, so the hash form
                 * leaves this cache at Object.class after its first run.
                 */
                protected final Object executeArguments5_(Frame frameValue) {
                    Class<?> arguments5Type_ = root.arguments5Type_;
                    try {
                        if (arguments5Type_ == int.class) {
                            return root.arguments5_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments5Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments5_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments5Type_ = _type;
                            }
                        } else {
                            return root.arguments5_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments5Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Tail of every chain. It handles no values itself and passes them to uninitialized
             * from SpecializationNode, which uses createNext to pick a specialization; whatever
             * that call returns becomes the call's result.
             */
            @GeneratedBy(EncodingConverterPrimitiveNodes.PrimitiveConvertNode.class)
            private static final class UninitializedNode_ extends PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen.BaseNode_ {

                UninitializedNode_(PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen root) {
                    // Integer.MAX_VALUE keeps this link behind every real specialization, so it is
                    // reached only when no installed link matched.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                    // Packs the six values into an array in argument order, which is the layout
                    // createNext and acceptAndExecute read.
                    return uninitialized(frameValue, new Object[] {arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value});
                }

                static PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen.BaseNode_ create(PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen root) {
                    return new PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Head installed when several specializations must coexist. It performs no type or
             * guard checks of its own.
             */
            @GeneratedBy(EncodingConverterPrimitiveNodes.PrimitiveConvertNode.class)
            private static final class PolymorphicNode_ extends PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen.BaseNode_ {

                PolymorphicNode_(PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen root) {
                    // Index 0 places this head in front of every specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object... args_) {
                    // Copies exactly the first six values into a new array before the default
                    // merge. polymorphicMerge then fits the merged result into this polymorphic
                    // chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, new Object[]{args_[0], args_[1], args_[2], args_[3], args_[4], args_[5]}));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                    // Forwards straight to the first real specialization. Each link tests in turn,
                    // and the uninitialized tail catches what none of them accepts.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value);
                }

                static PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen.BaseNode_ create(PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen root) {
                    return new PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for a DynamicObject converter, a string source, a string target, two
             * integers and an options hash. It calls the hash overload of
             * encodingConverterPrimitiveConvert.
             */
            @GeneratedBy(methodName = "encodingConverterPrimitiveConvert(DynamicObject, DynamicObject, DynamicObject, int, int, DynamicObject)", value = PrimitiveConvertNode.class)
            private static final class EncodingConverterPrimitiveConvert0Node_ extends PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen.BaseNode_ {

                /**
                 * Hold the class that supplied each integer when this link was created. Later
                 * values count as matching only if they come from the same class.
                 */
                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments4ImplicitType;

                EncodingConverterPrimitiveConvert0Node_(PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen root, Object arguments3Value, Object arguments4Value) {
                    super(root, 1);
                    // getImplicitIntegerClass inspects the value seen by createNext, so a link
                    // built from an Integer records int.class and can ask the child for an int
                    // directly.
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two links of this kind count as the same only if both implicit classes also
                    // match. Merging therefore keeps links for different integer sources apart.
                    return super.isSame(other) && this.arguments3ImplicitType == ((EncodingConverterPrimitiveConvert0Node_) other).arguments3ImplicitType && this.arguments4ImplicitType == ((EncodingConverterPrimitiveConvert0Node_) other).arguments4ImplicitType;
                }

                /**
                 * Fast path: each child is asked for its expected type in turn. If one answers
                 * with another type, the children after it run generically and all six values go
                 * to the next link through execute_, so no child runs twice and argument order is
                 * kept.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The remaining children still run before forwarding, so their side
                        // effects happen once and in order even when this link gives up.
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value, arguments5Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value, arguments5Value);
                    }
                    int arguments3Value_;
                    try {
                        // When the recorded class is int, the child is asked for an int directly.
                        // Otherwise the value goes through the cache helper and
                        // expectImplicitInteger converts it from the recorded class, and either
                        // step can throw UnexpectedResultException.
                        if (this.arguments3ImplicitType == int.class) {
                            arguments3Value_ = this.root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, this.arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value, arguments5Value);
                    }
                    int arguments4Value_;
                    try {
                        if (this.arguments4ImplicitType == int.class) {
                            arguments4Value_ = this.root.arguments4_.executeInteger(frameValue);
                        } else {
                            Object arguments4Value__ = executeArguments4_(frameValue);
                            arguments4Value_ = RubyTypesGen.expectImplicitInteger(arguments4Value__, this.arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult(), arguments5Value);
                    }
                    DynamicObject arguments5Value_;
                    try {
                        // Argument 5 is asked directly for a DynamicObject here, without the cache
                        // helper, so root.arguments5Type_ is not updated on this path.
                        arguments5Value_ = this.root.arguments5_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, ex.getResult());
                    }
                    // Types alone are not enough: source and target must be strings and the
                    // options a hash. Otherwise the evaluated values go to the next link, such as
                    // one built for the integer-options forms.
                    if (RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_) && RubyGuards.isRubyHash(arguments5Value_)) {
                        return this.root.encodingConverterPrimitiveConvert(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                    // Check used when values come from another link. It applies the same type and
                    // guard tests as the fast path, but to values already evaluated, converting
                    // the integers through the recorded implicit classes.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments3Value, this.arguments3ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments4Value, this.arguments4ImplicitType)) && (arguments5Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, this.arguments3ImplicitType);
                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value, this.arguments4ImplicitType);
                        DynamicObject arguments5Value_ = (DynamicObject) arguments5Value;
                        if (RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_) && RubyGuards.isRubyHash(arguments5Value_)) {
                            return this.root.encodingConverterPrimitiveConvert(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                        }
                    }
                    // No match: the unchanged values move down the chain, and if no later link
                    // accepts them they reach the uninitialized tail.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value);
                }

                static PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen.BaseNode_ create(PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen root, Object arguments3Value, Object arguments4Value) {
                    return new PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen.EncodingConverterPrimitiveConvert0Node_(root, arguments3Value, arguments4Value);
                }

            }

            /**
             * Specialization for a nil source, a string target and three integers. It calls
             * primitiveConvertNilSource.
             */
            @GeneratedBy(methodName = "primitiveConvertNilSource(DynamicObject, DynamicObject, DynamicObject, int, int, int)", value = PrimitiveConvertNode.class)
            private static final class PrimitiveConvertNilSourceNode_ extends PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen.BaseNode_ {

                /**
                 * Recorded integer classes for arguments 3 to 5. They follow the same rule as in
                 * the hash form, with a third entry because argument 5 is an integer here.
                 */
                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments4ImplicitType;
                private final Class<?> arguments5ImplicitType;

                PrimitiveConvertNilSourceNode_(PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen root, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                    // Index 2 sits between the hash form at 1 and the two-string form at 3,
                    // mirroring the order in createNext.
                    super(root, 2);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                    this.arguments5ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments5Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Equal only when the base check passes and all three implicit classes match.
                    return super.isSame(other) && this.arguments3ImplicitType == ((PrimitiveConvertNilSourceNode_) other).arguments3ImplicitType && this.arguments4ImplicitType == ((PrimitiveConvertNilSourceNode_) other).arguments4ImplicitType && this.arguments5ImplicitType == ((PrimitiveConvertNilSourceNode_) other).arguments5ImplicitType;
                }

                /**
                 * Same typed fast path as the hash form, except that argument 5 is read as an
                 * integer through its recorded class, using executeArguments5_ when that class is
                 * not int.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value, arguments5Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value, arguments5Value);
                    }
                    int arguments3Value_;
                    try {
                        if (this.arguments3ImplicitType == int.class) {
                            arguments3Value_ = this.root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, this.arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value, arguments5Value);
                    }
                    int arguments4Value_;
                    try {
                        if (this.arguments4ImplicitType == int.class) {
                            arguments4Value_ = this.root.arguments4_.executeInteger(frameValue);
                        } else {
                            Object arguments4Value__ = executeArguments4_(frameValue);
                            arguments4Value_ = RubyTypesGen.expectImplicitInteger(arguments4Value__, this.arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult(), arguments5Value);
                    }
                    int arguments5Value_;
                    try {
                        // With int recorded, the child is asked for an int directly. Any other
                        // result makes this link forward the values instead of calling the
                        // primitive.
                        if (this.arguments5ImplicitType == int.class) {
                            arguments5Value_ = this.root.arguments5_.executeInteger(frameValue);
                        } else {
                            Object arguments5Value__ = executeArguments5_(frameValue);
                            arguments5Value_ = RubyTypesGen.expectImplicitInteger(arguments5Value__, this.arguments5ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, ex.getResult());
                    }
                    // The source must be nil according to root.isNil and the target must be a
                    // string. A string source fails here and falls through to the two-string link
                    // if one is installed.
                    if (this.root.isNil(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                        return this.root.primitiveConvertNilSource(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                    // Check for values that are already evaluated. It uses the same type and guard
                    // tests as execute above and converts the three integers through the recorded
                    // classes.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments3Value, this.arguments3ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments4Value, this.arguments4ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments5Value, this.arguments5ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, this.arguments3ImplicitType);
                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value, this.arguments4ImplicitType);
                        int arguments5Value_ = RubyTypesGen.asImplicitInteger(arguments5Value, this.arguments5ImplicitType);
                        if (this.root.isNil(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                            return this.root.primitiveConvertNilSource(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                        }
                    }
                    // Values that fail any test are passed on unchanged to the next link.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value);
                }

                static PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen.BaseNode_ create(PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen root, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                    return new PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen.PrimitiveConvertNilSourceNode_(root, arguments3Value, arguments4Value, arguments5Value);
                }

            }

            /**
             * Specialization for a string source, a string target and three integers. It uses the
             * int overload of encodingConverterPrimitiveConvert rather than the hash one.
             */
            @GeneratedBy(methodName = "encodingConverterPrimitiveConvert(DynamicObject, DynamicObject, DynamicObject, int, int, int)", value = PrimitiveConvertNode.class)
            private static final class EncodingConverterPrimitiveConvert1Node_ extends PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen.BaseNode_ {

                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments4ImplicitType;
                private final Class<?> arguments5ImplicitType;

                EncodingConverterPrimitiveConvert1Node_(PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen root, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                    // Index 3 puts this form after the nil-source form, matching the order in
                    // which createNext tests them.
                    super(root, 3);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                    this.arguments5ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments5Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Equality also requires matching implicit classes for all three integer
                    // arguments.
                    return super.isSame(other) && this.arguments3ImplicitType == ((EncodingConverterPrimitiveConvert1Node_) other).arguments3ImplicitType && this.arguments4ImplicitType == ((EncodingConverterPrimitiveConvert1Node_) other).arguments4ImplicitType && this.arguments5ImplicitType == ((EncodingConverterPrimitiveConvert1Node_) other).arguments5ImplicitType;
                }

                /**
                 * Typed fast path as in the other two forms. Any child that yields an unexpected
                 * type sends all values, evaluated once each, to the next link.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value, arguments5Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value, arguments5Value);
                    }
                    int arguments3Value_;
                    try {
                        if (this.arguments3ImplicitType == int.class) {
                            arguments3Value_ = this.root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, this.arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value, arguments5Value);
                    }
                    int arguments4Value_;
                    try {
                        if (this.arguments4ImplicitType == int.class) {
                            arguments4Value_ = this.root.arguments4_.executeInteger(frameValue);
                        } else {
                            Object arguments4Value__ = executeArguments4_(frameValue);
                            arguments4Value_ = RubyTypesGen.expectImplicitInteger(arguments4Value__, this.arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult(), arguments5Value);
                    }
                    int arguments5Value_;
                    try {
                        if (this.arguments5ImplicitType == int.class) {
                            arguments5Value_ = this.root.arguments5_.executeInteger(frameValue);
                        } else {
                            Object arguments5Value__ = executeArguments5_(frameValue);
                            arguments5Value_ = RubyTypesGen.expectImplicitInteger(arguments5Value__, this.arguments5ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, ex.getResult());
                    }
                    // Only source and target are guarded here, since the three integers were
                    // already checked by their typed reads.
                    if (RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                        return this.root.encodingConverterPrimitiveConvert(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                    // Check for values that are already evaluated: types first, then the string
                    // guards, all with integers converted through the recorded classes.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments3Value, this.arguments3ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments4Value, this.arguments4ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments5Value, this.arguments5ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, this.arguments3ImplicitType);
                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value, this.arguments4ImplicitType);
                        int arguments5Value_ = RubyTypesGen.asImplicitInteger(arguments5Value, this.arguments5ImplicitType);
                        if (RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                            return this.root.encodingConverterPrimitiveConvert(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value);
                }

                static PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen.BaseNode_ create(PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen root, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                    return new PrimitiveConvertNodeFactory.PrimitiveConvertNodeGen.EncodingConverterPrimitiveConvert1Node_(root, arguments3Value, arguments4Value, arguments5Value);
                }

            }

        }

    }

    /**
     * Factory for the putback primitive: two RubyNode children and a single RubyNode[] signature
     * with no context or source section.
     */
    @GeneratedBy(EncodingConverterPrimitiveNodes.EncodingConverterPutbackNode.class)
    public static final class EncodingConverterPutbackNodeFactory extends NodeFactoryBase<EncodingConverterPutbackNode> {

        /**
         * Cached factory, created on the first getInstance call.
         */
        private static EncodingConverterPutbackNodeFactory encodingConverterPutbackNodeFactoryInstance;

        private EncodingConverterPutbackNodeFactory() {
            super(EncodingConverterPutbackNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyNode[].class}});
        }

        @Override
        public EncodingConverterPutbackNode createNode(Object... $arguments) {
            // Accepts exactly one RubyNode array or null. A null array gives a node with both
            // children null, and any other shape raises IllegalArgumentException.
            if ($arguments.length == 1 && ($arguments[0] == null || $arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) $arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates the factory and returns the same instance afterwards.
         */
        public static NodeFactory<EncodingConverterPutbackNode> getInstance() {
            if (encodingConverterPutbackNodeFactoryInstance == null) {
                encodingConverterPutbackNodeFactoryInstance = new EncodingConverterPrimitiveNodesFactory.EncodingConverterPutbackNodeFactory();
            }
            return encodingConverterPutbackNodeFactoryInstance;
        }

        /**
         * Builds the putback node directly from the children array.
         */
        public static EncodingConverterPutbackNode create(RubyNode[] arguments) {
            return new EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen(arguments);
        }

        /**
         * Root of the putback primitive. Like the convert root it dispatches through a
         * specialization chain, but every link returns a DynamicObject, so it also offers a typed
         * entry point.
         */
        @GeneratedBy(EncodingConverterPrimitiveNodes.EncodingConverterPutbackNode.class)
        public static final class EncodingConverterPutbackNodeGen extends EncodingConverterPutbackNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            private EncodingConverterPutbackNodeGen(RubyNode[] arguments) {
                // Positional child assignment. A one-element array leaves arguments1_ null.
                this.arguments0_ = ((arguments != null) && (0 < arguments.length) ? arguments[0] : null);
                this.arguments1_ = ((arguments != null) && (1 < arguments.length) ? arguments[1] : null);
                // Starts with only the uninitialized link, so the first run chooses between the
                // integer and omitted-count forms.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            /**
             * Type cache for argument 1, with the same three states as the convert caches: null,
             * int.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen.BaseNode_ specialization_;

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
                // Typed entry point that asks the chain head for a DynamicObject directly.
                return this.specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of every putback link. The structure matches the convert base, but the generic
             * entry is typed to DynamicObject and takes two values instead of an array.
             */
            @GeneratedBy(EncodingConverterPrimitiveNodes.EncodingConverterPutbackNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back reference to the root; it changes only when a copied chain is rewired.
                 */
                @CompilerDirectives.CompilationFinal protected EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen root;

                BaseNode_(EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen) root;
                }

                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    // Both children in argument order, matching the two value positions used by
                    // every link.
                    return new com.oracle.truffle.api.nodes.Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * Every link yields a DynamicObject, so the generic entry returns that type.
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Generic path: argument 0 runs untyped, argument 1 goes through the caching
                 * helper, and both values go to executeDynamicObject_.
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
                    // Casts the generic result. Each link's executeDynamicObject_ already returns
                    // DynamicObject, so the cast reflects what the chain produces.
                    return (DynamicObject) execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return EncodingConverterPutback0Node_.create(root, arguments1Value);
                        } else if (arguments1Value instanceof NotProvided) {
                            return EncodingConverterPutback1Node_.create(root);
                        }
                    }
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen.PolymorphicNode_.create(root);
                }

                protected final EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen.BaseNode_ getNext() {
                    return (EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen.BaseNode_) next;
                }

                /**
                 * Same type caching as in the convert node, for the second argument. NotProvided
                 * on the first run is not an Integer, so the cache becomes Object.class.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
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
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Tail of the putback chain. It hands both values to uninitialized, which installs a
             * specialization via createNext.
             */
            @GeneratedBy(EncodingConverterPrimitiveNodes.EncodingConverterPutbackNode.class)
            private static final class UninitializedNode_ extends EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen.BaseNode_ {

                UninitializedNode_(EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen root) {
                    // Integer.MAX_VALUE keeps this link after both real specializations.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The uninitialized call returns Object, so the result is cast to fit this
                    // typed entry.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen.BaseNode_ create(EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen root) {
                    return new EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Head used once both putback forms are installed. It does no checks itself.
             */
            @GeneratedBy(EncodingConverterPrimitiveNodes.EncodingConverterPutbackNode.class)
            private static final class PolymorphicNode_ extends EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen.BaseNode_ {

                PolymorphicNode_(EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Wraps the default merge with polymorphicMerge, passing the two values
                    // without building an array.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Forwards to the first real specialization, which tests the values in turn.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen.BaseNode_ create(EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen root) {
                    return new EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for a converter together with an integer count.
             */
            @GeneratedBy(methodName = "encodingConverterPutback(DynamicObject, int)", value = EncodingConverterPutbackNode.class)
            private static final class EncodingConverterPutback0Node_ extends EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen.BaseNode_ {

                /**
                 * Class that supplied the count when this link was created; only counts from that
                 * same class match later.
                 */
                private final Class<?> arguments1ImplicitType;

                EncodingConverterPutback0Node_(EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Records the class from the value seen by createNext, so an Integer count
                    // gives int.class and enables the direct executeInteger read.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Links for different integer source classes are kept apart when merging.
                    return super.isSame(other) && this.arguments1ImplicitType == ((EncodingConverterPutback0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The generic execute reuses the typed path, since the result is always a
                    // DynamicObject.
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The count had an unexpected type, so the typed converter and the raw
                        // count are forwarded together.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // No guards beyond the types, so a DynamicObject plus an integer count always
                    // reaches the primitive here.
                    return this.root.encodingConverterPutback(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Check for values that are already evaluated: a DynamicObject converter and a
                    // count accepted for the recorded class, converted before the call.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return this.root.encodingConverterPutback(arguments0Value_, arguments1Value_);
                    }
                    // A NotProvided count fails the integer test here and moves on, possibly to
                    // the omitted-count link.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen.BaseNode_ create(EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen root, Object arguments1Value) {
                    return new EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen.EncodingConverterPutback0Node_(root, arguments1Value);
                }

            }

            /**
             * Specialization for a converter with the second argument omitted. It records no
             * implicit class because NotProvided needs no conversion.
             */
            @GeneratedBy(methodName = "encodingConverterPutback(DynamicObject, NotProvided)", value = EncodingConverterPutbackNode.class)
            private static final class EncodingConverterPutback1Node_ extends EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen.BaseNode_ {

                EncodingConverterPutback1Node_(EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen root) {
                    // Index 2 places this form after the integer form at 1.
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only instanceof tests apply, and this link has no typed fast path. Execution
                    // therefore uses the base execute, which runs both children generically before
                    // this check.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return this.root.encodingConverterPutback(arguments0Value_, arguments1Value_);
                    }
                    // Anything else goes to the next link, ending at the uninitialized tail.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen.BaseNode_ create(EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen root) {
                    return new EncodingConverterPutbackNodeFactory.EncodingConverterPutbackNodeGen.EncodingConverterPutback1Node_(root);
                }

            }

        }

    }

    /**
     * Factory for the last-error primitive: one RubyNode child, with context and source section
     * passed to the node's superclass.
     */
    @GeneratedBy(EncodingConverterPrimitiveNodes.EncodingConverterLastErrorNode.class)
    public static final class EncodingConverterLastErrorNodeFactory extends NodeFactoryBase<EncodingConverterLastErrorNode> {

        /**
         * Cached factory instance, created on the first getInstance call.
         */
        private static EncodingConverterLastErrorNodeFactory encodingConverterLastErrorNodeFactoryInstance;

        private EncodingConverterLastErrorNodeFactory() {
            // One child slot and one signature in the order context, source section, children
            // array.
            super(EncodingConverterLastErrorNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public EncodingConverterLastErrorNode createNode(Object... $arguments) {
            // Requires exactly three arguments in that order, each of which may be null; any other
            // shape raises IllegalArgumentException.
            if ($arguments.length == 3 && ($arguments[0] == null || $arguments[0] instanceof RubyContext) && ($arguments[1] == null || $arguments[1] instanceof SourceSection) && ($arguments[2] == null || $arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) $arguments[0], (SourceSection) $arguments[1], (RubyNode[]) $arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on first use and returns the same instance afterwards.
         */
        public static NodeFactory<EncodingConverterLastErrorNode> getInstance() {
            if (encodingConverterLastErrorNodeFactoryInstance == null) {
                encodingConverterLastErrorNodeFactoryInstance = new EncodingConverterPrimitiveNodesFactory.EncodingConverterLastErrorNodeFactory();
            }
            return encodingConverterLastErrorNodeFactoryInstance;
        }

        /**
         * Builds the node directly, passing context and source section on to the superclass
         * constructor.
         */
        public static EncodingConverterLastErrorNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EncodingConverterLastErrorNodeFactory.EncodingConverterLastErrorNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-path node. The only argument must be a DynamicObject, and the frame is passed to
         * encodingConverterLastError together with it.
         */
        @GeneratedBy(EncodingConverterPrimitiveNodes.EncodingConverterLastErrorNode.class)
        public static final class EncodingConverterLastErrorNodeGen extends EncodingConverterLastErrorNode {

            @Child private RubyNode arguments0_;

            private EncodingConverterLastErrorNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first array entry is used. An empty or null array leaves the child
                // null.
                this.arguments0_ = ((arguments != null) && (0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public NodeCost getCost() {
                // No specialization chain, so the cost never changes.
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Reads the converter as a DynamicObject and calls the primitive; any other type ends
             * in UnsupportedSpecializationException.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // With only one child, nothing else needs to be evaluated before the
                    // wrong-typed value is reported.
                    throw unsupported(ex.getResult());
                }
                // Unlike the other primitives here, this call also receives the current frame.
                return encodingConverterLastError(frameValue, arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full path for its side effects and drops the result.
                execute(frameValue);
            }

            /**
             * Compilation-final flag showing that an unsupported value has been seen, so only the
             * first failure invalidates compiled code.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            /**
             * Builds the exception from the single child and its value. The caller throws it; the
             * first time, compiled code is invalidated before the flag is set.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new com.oracle.truffle.api.nodes.Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }

    }

    /**
     * Factory for the errinfo primitive: one RubyNode child, built from a RubyNode array alone.
     */
    @GeneratedBy(EncodingConverterPrimitiveNodes.EncodingConverterErrinfoNode.class)
    public static final class EncodingConverterErrinfoNodeFactory extends NodeFactoryBase<EncodingConverterErrinfoNode> {

        /**
         * Cached factory, filled on the first getInstance call.
         */
        private static EncodingConverterErrinfoNodeFactory encodingConverterErrinfoNodeFactoryInstance;

        private EncodingConverterErrinfoNodeFactory() {
            // One child slot and a single signature consisting of the children array.
            super(EncodingConverterErrinfoNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{{RubyNode[].class}});
        }

        @Override
        public EncodingConverterErrinfoNode createNode(Object... $arguments) {
            // Accepts exactly one RubyNode array or null. A null array gives a node whose child is
            // null, and any other shape raises IllegalArgumentException.
            if ($arguments.length == 1 && ($arguments[0] == null || $arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) $arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory lazily and returns the same instance on later calls.
         */
        public static NodeFactory<EncodingConverterErrinfoNode> getInstance() {
            if (encodingConverterErrinfoNodeFactoryInstance == null) {
                encodingConverterErrinfoNodeFactoryInstance = new EncodingConverterPrimitiveNodesFactory.EncodingConverterErrinfoNodeFactory();
            }
            return encodingConverterErrinfoNodeFactoryInstance;
        }

        /**
         * Builds the errinfo node directly from the children array.
         */
        public static EncodingConverterErrinfoNode create(RubyNode[] arguments) {
            return new EncodingConverterPrimitiveNodesFactory.EncodingConverterErrinfoNodeFactory.EncodingConverterErrinfoNodeGen(arguments);
        }

        /**
         * Single-path node: the argument must be a DynamicObject, which is passed alone to
         * encodingConverterErrinfo.
         */
        @GeneratedBy(EncodingConverterPrimitiveNodes.EncodingConverterErrinfoNode.class)
        public static final class EncodingConverterErrinfoNodeGen extends EncodingConverterErrinfoNode {

            @Child private RubyNode arguments0_;

            private EncodingConverterErrinfoNodeGen(RubyNode[] arguments) {
                // Only the first entry of the array is used; a null or empty array leaves the
                // child null.
                this.arguments0_ = ((arguments != null) && (0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public NodeCost getCost() {
                // No specialization chain, so the reported cost is fixed.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A non-DynamicObject value ends the call with
                    // UnsupportedSpecializationException carrying that value.
                    throw unsupported(ex.getResult());
                }
                // The frame is not passed on here, unlike the last-error call.
                return encodingConverterErrinfo(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full path and ignores the result.
                execute(frameValue);
            }

            /**
             * Compilation-final flag, so that invalidation happens only on the first unsupported
             * value.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            /**
             * Builds the exception from the single child and its value and returns it for the
             * caller to throw, invalidating compiled code only the first time.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new com.oracle.truffle.api.nodes.Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }

    }

}
