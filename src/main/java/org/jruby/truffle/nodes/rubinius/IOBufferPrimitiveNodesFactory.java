/*
 * Builds the Truffle AST nodes for three IO buffer primitives: allocate, unshift and fill.
 * getFactories hands out one lazily created factory per primitive, and each factory's createNode
 * checks an untyped argument array before its static create builds the matching Gen node from a
 * context, a source section and an array of child nodes. The allocate and fill nodes read their
 * children straight as DynamicObject and report any other value as an
 * UnsupportedSpecializationException. The unshift node instead keeps a chain of specialization
 * nodes that starts uninitialized and is rewritten from the argument types seen when it runs. Each
 * Gen node ends by calling the inherited allocate, unshift or fill method with the evaluated
 * children.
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
import java.util.List;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(IOBufferPrimitiveNodes.class)
public final class IOBufferPrimitiveNodesFactory {

    /**
     * Returns the three factory singletons in the order allocate, unshift, fill; the raw
     * NodeFactory array is passed to Arrays.asList, so the element type is not checked by the
     * compiler.
     */
    public static List<NodeFactory<? extends RubiniusPrimitiveNode>> getFactories() {
        return Arrays.asList(new NodeFactory[] {IOBufferAllocatePrimitiveNodeFactory.getInstance(), IOBufferUnshiftPrimitiveNodeFactory.getInstance(), IOBufferFillPrimitiveNodeFactory.getInstance()});
    }

    /**
     * Factory for the allocate primitive, whose node has a single RubyNode child.
     */
    @GeneratedBy(IOBufferPrimitiveNodes.IOBufferAllocatePrimitiveNode.class)
    public static final class IOBufferAllocatePrimitiveNodeFactory extends NodeFactoryBase<IOBufferPrimitiveNodes.IOBufferAllocatePrimitiveNode> {

        private IOBufferAllocatePrimitiveNodeFactory() {
            // Registers the node class, the child types (one RubyNode) and the only constructor
            // signature the factory accepts: context, source section and child node array.
            super(IOBufferPrimitiveNodes.IOBufferAllocatePrimitiveNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public IOBufferPrimitiveNodes.IOBufferAllocatePrimitiveNode createNode(Object... arguments) {
            // Accepts exactly three arguments, each either null or of the type in the registered
            // signature; for example (context, null, nodes) is accepted, while two arguments or a
            // String in the first slot end in IllegalArgumentException.
            if ((arguments.length == 3) && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on the first call and returns that same instance on every later
         * call.
         */
        public static NodeFactory<IOBufferPrimitiveNodes.IOBufferAllocatePrimitiveNode> getInstance() {
            if (iOBufferAllocatePrimitiveNodeFactoryInstance == null) {
                iOBufferAllocatePrimitiveNodeFactoryInstance = new IOBufferAllocatePrimitiveNodeFactory();
            }
            return iOBufferAllocatePrimitiveNodeFactoryInstance;
        }

        /**
         * Builds the node directly, without the argument checks that createNode performs.
         */
        public static IOBufferPrimitiveNodes.IOBufferAllocatePrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IOBufferAllocatePrimitiveNodeGen(context, sourceSection, arguments);
        }

        private static IOBufferAllocatePrimitiveNodeFactory iOBufferAllocatePrimitiveNodeFactoryInstance = null;

        @GeneratedBy(IOBufferPrimitiveNodes.IOBufferAllocatePrimitiveNode.class)
        public static final class IOBufferAllocatePrimitiveNodeGen extends IOBufferPrimitiveNodes.IOBufferAllocatePrimitiveNode {

            /**
             * Set on the first unsupported value; since it is compilation-final, compiled code
             * treats it as a constant, so it is only changed after compiled code is invalidated.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0 = false;
            @Child private RubyNode arguments0_;

            private IOBufferAllocatePrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first child node is used; any extra elements of the array are ignored,
                // and a null or empty array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * There is only one specialization, so the node always reports itself as monomorphic.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Evaluates the child expecting a DynamicObject; any other value arrives inside
             * UnexpectedResultException and is rethrown as an UnsupportedSpecializationException
             * carrying that value, since this node has no fallback specialization.
             */
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The first time this runs, compiled code is invalidated before the flag is set, so
             * later compilations see the updated flag; the exception is returned rather than
             * thrown so callers can write throw at the call site.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Factory for the unshift primitive, whose node takes three RubyNode children and returns an
     * int.
     */
    @GeneratedBy(IOBufferPrimitiveNodes.IOBufferUnshiftPrimitiveNode.class)
    public static final class IOBufferUnshiftPrimitiveNodeFactory extends NodeFactoryBase<IOBufferPrimitiveNodes.IOBufferUnshiftPrimitiveNode> {

        private IOBufferUnshiftPrimitiveNodeFactory() {
            super(IOBufferPrimitiveNodes.IOBufferUnshiftPrimitiveNode.class, new Class[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public IOBufferPrimitiveNodes.IOBufferUnshiftPrimitiveNode createNode(Object... arguments) {
            // Same checks as the allocate factory: three arguments, each null or of the registered
            // type, or IllegalArgumentException.
            if ((arguments.length == 3) && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on the first call and returns that same instance afterwards.
         */
        public static NodeFactory<IOBufferPrimitiveNodes.IOBufferUnshiftPrimitiveNode> getInstance() {
            if (iOBufferUnshiftPrimitiveNodeFactoryInstance == null) {
                iOBufferUnshiftPrimitiveNodeFactoryInstance = new IOBufferUnshiftPrimitiveNodeFactory();
            }
            return iOBufferUnshiftPrimitiveNodeFactoryInstance;
        }

        public static IOBufferPrimitiveNodes.IOBufferUnshiftPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IOBufferUnshiftPrimitiveNodeGen(context, sourceSection, arguments);
        }

        private static IOBufferUnshiftPrimitiveNodeFactory iOBufferUnshiftPrimitiveNodeFactoryInstance = null;

        @GeneratedBy(IOBufferPrimitiveNodes.IOBufferUnshiftPrimitiveNode.class)
        public static final class IOBufferUnshiftPrimitiveNodeGen extends IOBufferPrimitiveNodes.IOBufferUnshiftPrimitiveNode implements SpecializedNode {

            /**
             * Profile of the third child's result: null means not yet seen, int.class means values
             * so far were Integer and it is read with executeInteger, and Object.class means it is
             * read generically from then on.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            /**
             * Head of the specialization chain; every execute method delegates to it, and the
             * framework replaces it as specializations are added.
             */
            @Child private BaseNode_ specialization_;

            private IOBufferUnshiftPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // The chain starts uninitialized, so the first execution decides which
                // specialization to install from the actual argument values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * The cost depends on which specialization currently heads the chain.
             */
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public int executeInteger(VirtualFrame frameValue) {
                return this.specialization_.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            /**
             * The copied tree is handed to updateRoot so that the specialization nodes in the copy
             * are tied to the copied root through setRoot, not to this node.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base of the specialization nodes; it evaluates the root's children, decides
             * which specialization fits, and profiles the third child.
             */
            @GeneratedBy(IOBufferPrimitiveNodes.IOBufferUnshiftPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The Gen node whose children every specialization reads; it is compilation-final
                 * because it only changes when a tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected IOBufferUnshiftPrimitiveNodeGen root;

                protected final void setRoot(Node node) {
                    this.root = (IOBufferUnshiftPrimitiveNodeGen) node;
                }

                /**
                 * Lists the three children in argument order for the framework, for example when
                 * reporting values no specialization accepts.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_, this.root.arguments2_};
                }

                /**
                 * The index orders specializations in the chain: polymorphic uses 0, unshift 1 and
                 * uninitialized Integer.MAX_VALUE.
                 */
                BaseNode_(IOBufferUnshiftPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Entry used by the framework to run this node on values that were already
                 * evaluated, such as right after the chain is rewritten.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Evaluates the children in order 0, 1, 2, each exactly once, before dispatching;
                 * the third goes through executeArguments2_ so its type profile is updated.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Unboxes the boxed result of execute to int.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    return (int) execute(frameValue);
                }

                /**
                 * Chooses the specialization for the given values: if the first two are
                 * DynamicObject, the third is an implicit integer and the second is a Ruby string,
                 * an UnshiftNode_ is made that remembers the third value's implicit type. For
                 * example (buffer, string, 3) yields UnshiftNode_, while (buffer, string, "x")
                 * yields null, telling the framework that nothing matches.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments2Value))) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return UnshiftNode_.create(this.root, arguments2Value);
                        }
                    }
                    return null;
                }

                /**
                 * Used by the framework when more than one specialization must be kept in the
                 * chain.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the third child using its profile. Trace: on the first call the type is
                 * null, so compiled code is invalidated, the child runs generically and returns 5,
                 * an Integer, and int.class is recorded; later calls use executeInteger. If that
                 * later yields a non-int value, the profile becomes Object.class for good and the
                 * value is taken from the exception.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type = this.root.arguments2Type_;
                    try {
                        if (arguments2Type == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Recorded in a finally block so the profile is set even when the
                                // child throws; in that case it stays Object.class.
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

            }
            /**
             * Specialization that calls unshift once the second value is a Ruby string and the
             * third can be read as an implicit integer of the remembered type.
             */
            @GeneratedBy(methodName = "unshift(VirtualFrame, DynamicObject, DynamicObject, int)", value = IOBufferPrimitiveNodes.IOBufferUnshiftPrimitiveNode.class)
            private static final class UnshiftNode_ extends BaseNode_ {

                /**
                 * Implicit integer class of the third value seen when this specialization was
                 * created; later values are accepted only if they convert from this same class.
                 */
                private final Class<?> arguments2ImplicitType;

                UnshiftNode_(IOBufferUnshiftPrimitiveNodeGen root, Object arguments2Value) {
                    super(root, 1);
                    arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                public boolean isSame(SpecializationNode other) {
                    // Two unshift nodes count as the same only when they remember the same
                    // implicit type, so values of different source types each get their own entry
                    // in the chain.
                    return super.isSame(other) && arguments2ImplicitType == ((UnshiftNode_) other).arguments2ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                /**
                 * Reads each child typed in turn; when a read fails, the children not yet read are
                 * evaluated generically and all values, including the unexpected one, go to the
                 * next node, so each child still runs exactly once per call.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        // With a plain int profile the child is read directly; otherwise it is
                        // read generically and converted from the remembered implicit type, which
                        // throws UnexpectedResultException if the value does not match.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The Ruby string guard is checked only after all three children are
                    // evaluated; a DynamicObject that is not a string goes on to the next node.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return this.root.unshift(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Same checks as createNext, but the third value must match the remembered
                    // implicit type rather than any implicit integer type.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return this.root.unshift(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOBufferUnshiftPrimitiveNodeGen root, Object arguments2Value) {
                    return new UnshiftNode_(root, arguments2Value);
                }
            }

            /**
             * Head node used when the chain holds more than one specialization; it only evaluates
             * the children and forwards.
             */
            @GeneratedBy(IOBufferPrimitiveNodes.IOBufferUnshiftPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merges a new specialization into the chain with polymorphicMerge on top of
                    // the default merge result.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                /**
                 * Evaluates all three children generically, since the specializations behind this
                 * head may need different types, then lets the first one after the head take the
                 * values.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                PolymorphicNode_(IOBufferUnshiftPrimitiveNodeGen root) {
                    super(root, 0);
                }

                static BaseNode_ create(IOBufferUnshiftPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(IOBufferPrimitiveNodes.IOBufferUnshiftPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOBufferUnshiftPrimitiveNodeGen root) {
                    // The maximum index keeps this node last, so reaching it means no cached
                    // specialization accepted the values.
                    super(root, Integer.MAX_VALUE);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Hands the values to the framework to specialize the chain and returns that
                    // result as an int.
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOBufferUnshiftPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
        }
    }

    /**
     * Factory for the fill primitive, whose node has two RubyNode children and returns an int.
     */
    @GeneratedBy(IOBufferPrimitiveNodes.IOBufferFillPrimitiveNode.class)
    public static final class IOBufferFillPrimitiveNodeFactory extends NodeFactoryBase<IOBufferPrimitiveNodes.IOBufferFillPrimitiveNode> {

        private IOBufferFillPrimitiveNodeFactory() {
            super(IOBufferPrimitiveNodes.IOBufferFillPrimitiveNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public IOBufferPrimitiveNodes.IOBufferFillPrimitiveNode createNode(Object... arguments) {
            // Same checks as the other factories: three arguments, each null or of the registered
            // type, or IllegalArgumentException.
            if ((arguments.length == 3) && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on the first call and returns that same instance afterwards.
         */
        public static NodeFactory<IOBufferPrimitiveNodes.IOBufferFillPrimitiveNode> getInstance() {
            if (iOBufferFillPrimitiveNodeFactoryInstance == null) {
                iOBufferFillPrimitiveNodeFactoryInstance = new IOBufferFillPrimitiveNodeFactory();
            }
            return iOBufferFillPrimitiveNodeFactoryInstance;
        }

        public static IOBufferPrimitiveNodes.IOBufferFillPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IOBufferFillPrimitiveNodeGen(context, sourceSection, arguments);
        }

        private static IOBufferFillPrimitiveNodeFactory iOBufferFillPrimitiveNodeFactoryInstance = null;

        @GeneratedBy(IOBufferPrimitiveNodes.IOBufferFillPrimitiveNode.class)
        public static final class IOBufferFillPrimitiveNodeGen extends IOBufferPrimitiveNodes.IOBufferFillPrimitiveNode {

            /**
             * Set on the first unsupported value, after compiled code is invalidated, as in the
             * allocate node.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0 = false;
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            private IOBufferFillPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Takes the first two child nodes; extra elements are ignored and missing ones
                // leave the child null.
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                // execute and executeVoid both go through executeInteger, so the result is always
                // the int from fill, boxed here.
                return executeInteger(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            /**
             * Both children must evaluate to DynamicObject, and they run in order 0 then 1. If the
             * first returns another type, the second is still evaluated so the exception can
             * report both values; if only the second fails, the first value already read is
             * reported with it.
             */
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return fill(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * Invalidates compiled code only the first time, then returns an exception that names
             * both children and carries both values.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }
        }
    }
}
