/*
 * Builds executable nodes for three IO buffer primitives: allocate, unshift and fill. Each node
 * evaluates its child argument nodes and passes the values to the matching method inherited from
 * IOBufferPrimitiveNodes. getFactories exposes one shared NodeFactory per primitive, and each
 * factory's createNode takes a single RubyNode[] whose elements become the node's child fields.
 * Allocate has one fixed path that needs a DynamicObject argument and throws
 * UnsupportedSpecializationException for anything else. Unshift and fill keep a specialization
 * chain that starts uninitialized, gets a node chosen from the actual argument types through
 * createNext, and hands values that fail its guards to getNext.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.core.rubinius.IOBufferPrimitiveNodes.IOBufferAllocatePrimitiveNode;
import org.jruby.truffle.core.rubinius.IOBufferPrimitiveNodes.IOBufferFillPrimitiveNode;
import org.jruby.truffle.core.rubinius.IOBufferPrimitiveNodes.IOBufferUnshiftPrimitiveNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(IOBufferPrimitiveNodes.class)
public final class IOBufferPrimitiveNodesFactory {

    /**
     * Returns one shared factory per primitive, in the order allocate, unshift, fill; each comes
     * from the lazily created instance of its getInstance.
     */
    public static List<NodeFactory<? extends PrimitiveArrayArgumentsNode>> getFactories() {
        return Arrays.asList(IOBufferAllocatePrimitiveNodeFactory.getInstance(), IOBufferUnshiftPrimitiveNodeFactory.getInstance(), IOBufferFillPrimitiveNodeFactory.getInstance()
                );
    }

    @GeneratedBy(IOBufferPrimitiveNodes.IOBufferAllocatePrimitiveNode.class)
    public static final class IOBufferAllocatePrimitiveNodeFactory implements NodeFactory<IOBufferAllocatePrimitiveNode> {

        private IOBufferAllocatePrimitiveNodeFactory() {
        }

        @Override
        public Class<IOBufferAllocatePrimitiveNode> getNodeClass() {
            return IOBufferAllocatePrimitiveNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List getExecutionSignature() {
            // One RubyNode per evaluated argument; allocate evaluates a single argument.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // The only construction shape accepted is one RubyNode[]; createNode enforces it.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public IOBufferAllocatePrimitiveNode createNode(Object... arguments) {
            // Accepts exactly one argument that is a RubyNode[] or null. For null, the
            // constructor's null check leaves every child field null. Any other shape, such as two
            // arguments or a List, throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
    
        /**
         * Shared instance, created on the first getInstance call and returned on every later one.
         */
        private static IOBufferAllocatePrimitiveNodeFactory iOBufferAllocatePrimitiveNodeFactoryInstance;

        public static NodeFactory<IOBufferAllocatePrimitiveNode> getInstance() {
            if (iOBufferAllocatePrimitiveNodeFactoryInstance == null) {
                iOBufferAllocatePrimitiveNodeFactoryInstance = new IOBufferAllocatePrimitiveNodeFactory();
            }
            return iOBufferAllocatePrimitiveNodeFactoryInstance;
        }

        /**
         * Skips the shape checks of createNode; elements after the first are ignored by the
         * constructor.
         */
        public static IOBufferAllocatePrimitiveNode create(RubyNode[] arguments) {
            return new IOBufferAllocatePrimitiveNodeGen(arguments);
        }

        @GeneratedBy(IOBufferPrimitiveNodes.IOBufferAllocatePrimitiveNode.class)
        public static final class IOBufferAllocatePrimitiveNodeGen extends IOBufferPrimitiveNodes.IOBufferAllocatePrimitiveNode {

            /**
             * Flips to true on the first non-DynamicObject argument. It is CompilationFinal, so
             * compiled code treats it as a constant, and it must be changed only after
             * invalidation.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported$$arg0$0;
            @Node.Child private RubyNode arguments0_;

            private IOBufferAllocatePrimitiveNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null; otherwise only element 0 is kept.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Reports MONOMORPHIC regardless of input, since this node has a single path and
                // no specialization chain.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value;
                try {
                    // Asks the child directly for a DynamicObject. A child that produces another
                    // type throws UnexpectedResultException carrying the actual value.
                    arguments0Value = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A wrongly typed value is not retried generically; unsupported builds the
                    // exception and it is thrown here.
                    throw this.unsupported(ex.getResult());
                }
                // allocate is inherited from IOBufferAllocatePrimitiveNode and receives the
                // evaluated object.
                return allocate(arguments0Value);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is discarded, but the child and allocate still run for their effects.
                execute(frameValue);
                return;
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Only the first failure transfers to the interpreter and invalidates compiled
                // code. Later failures skip that and just build the exception.
                if (!this.seenUnsupported$$arg0$0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported$$arg0$0 = true;
                }
                // The exception names this node, its only child and the offending value, so the
                // report shows which argument had the wrong type.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

        }
    }

    @GeneratedBy(IOBufferPrimitiveNodes.IOBufferUnshiftPrimitiveNode.class)
    public static final class IOBufferUnshiftPrimitiveNodeFactory implements NodeFactory<IOBufferUnshiftPrimitiveNode> {

        private IOBufferUnshiftPrimitiveNodeFactory() {
        }

        @Override
        public Class<IOBufferUnshiftPrimitiveNode> getNodeClass() {
            return IOBufferUnshiftPrimitiveNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List getExecutionSignature() {
            // Three evaluated arguments, in child order 0, 1, 2.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public IOBufferUnshiftPrimitiveNode createNode(Object... arguments) {
            // Same shape rule as the allocate factory: one RubyNode[] or null, otherwise
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
    
        /**
         * Shared instance, created on the first getInstance call.
         */
        private static IOBufferUnshiftPrimitiveNodeFactory iOBufferUnshiftPrimitiveNodeFactoryInstance;

        public static NodeFactory<IOBufferUnshiftPrimitiveNode> getInstance() {
            if (iOBufferUnshiftPrimitiveNodeFactoryInstance == null) {
                iOBufferUnshiftPrimitiveNodeFactoryInstance = new IOBufferUnshiftPrimitiveNodeFactory();
            }
            return iOBufferUnshiftPrimitiveNodeFactoryInstance;
        }

        public static IOBufferUnshiftPrimitiveNode create(RubyNode[] arguments) {
            // Missing array entries become null children; no length check happens here.
            return new IOBufferUnshiftPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(IOBufferPrimitiveNodes.IOBufferUnshiftPrimitiveNode.class)
        public static final class IOBufferUnshiftPrimitiveNodeGen extends IOBufferPrimitiveNodes.IOBufferUnshiftPrimitiveNode implements SpecializedNode {

            /**
             * Observed type of the third argument. It is null before the first evaluation. It
             * becomes int.class if the first value was an Integer, and Object.class otherwise or
             * after any executeInteger miss. executeArguments2_ reads it on every evaluation.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type;
            /**
             * Head of the specialization chain; every execute method of this node delegates to it.
             */
            @Node.Child private BaseNode_ specialization;
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            private IOBufferUnshiftPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
                // Entries past the array's end become null children.
                this.arguments2_ = (arguments != null && 2 < arguments.length) ? arguments[2] : null;
                // The chain starts uninitialized, so the first execution picks a specialization
                // from the real argument values instead of guessing.
                this.specialization = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost follows whatever node currently heads the chain, so it changes as the chain
                // is rewritten.
                return this.specialization.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization.executeVoid(frameValue);
                return;
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                // unshift returns an int, so executeInteger maps to the chain's executeInt and
                // avoids boxing when the chain supports it.
                return this.specialization.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization;
            }

            @Override
            public Node deepCopy() {
                // A copy of the node also copies the chain. updateRoot points every copied chain
                // node's root at the new copy through setRoot, so copies do not share children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(IOBufferPrimitiveNodes.IOBufferUnshiftPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                /**
                 * Reassigned only through setRoot when the tree is copied, and otherwise constant
                 * for compiled code.
                 */
                @CompilerDirectives.CompilationFinal protected IOBufferUnshiftPrimitiveNodeGen root;

                BaseNode_(IOBufferUnshiftPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IOBufferUnshiftPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Children in argument order, supplied to the specialization library when it
                    // rewrites the chain or reports failures.
                    return new Node[] {this.root.arguments0_, this.root.arguments1_, this.root.arguments2_};
                }

                /**
                 * Entry for values that are already evaluated; it only casts the Frame and
                 * dispatches to executeInt_.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Default path: children 0 and 1 run generically, and child 2 runs through
                 * executeArguments2_ so its observed type is recorded. All three values then go to
                 * this node's executeInt_, keeping left-to-right evaluation.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value = this.executeArguments2_(frameValue);
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                public int executeInt(VirtualFrame frameValue) {
                    // executeInt_ returns an int, so the boxed result of execute is an Integer and
                    // the cast unboxes it.
                    return (int) execute(frameValue);
                }

                /**
                 * Chooses a specialization for concrete values. An UnshiftNode_ is returned only
                 * when the first two values are DynamicObjects, the third is an implicit integer
                 * and the second is a Ruby string. For example, a buffer object, a Ruby string and
                 * the Integer 3 yield UnshiftNode_. A failed guard returns null, meaning no
                 * specialization applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            // Each new specialization gets its own binary profile, which it then
                            // passes to unshift on every call.
                            ConditionProfile ropeBufferProfile = ConditionProfile.createBinaryProfile();
                            // The third value is passed so UnshiftNode_ can record which implicit
                            // integer type it had.
                            return UnshiftNode_.create(this.root, arguments2Value, ropeBufferProfile);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Supplies the node that heads the chain once it holds more than one entry.
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Evaluates the third argument according to arguments2Type. On the first call the
                 * type is null, so execution leaves compiled code and evaluates generically. An
                 * Integer value such as 5 records int.class, and anything else records
                 * Object.class. With int.class, later calls use executeInteger. A miss there
                 * downgrades the type to Object.class and returns the boxed value carried by the
                 * exception.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type = this.root.arguments2Type;
                    try {
                        if (arguments2Type == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type == null) {
                            // Invalidation must come before the CompilationFinal field is written
                            // below.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments2_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                this.root.arguments2Type = type;
                            }
                        } else {
                            return this.root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The downgrade is permanent: no path sets the type back to int.class, so
                        // later calls evaluate generically.
                        this.root.arguments2Type = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(IOBufferPrimitiveNodes.IOBufferUnshiftPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOBufferUnshiftPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // uninitialized builds a specialization from the values via createNext,
                    // installs it and runs it. Its result is unboxed here as an int.
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOBufferUnshiftPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(IOBufferPrimitiveNodes.IOBufferUnshiftPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOBufferUnshiftPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // polymorphicMerge combines the newly created node with the chain that already
                    // exists.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // The polymorphic head evaluates the children itself, with the third one
                    // type-tracked, and then runs the next node on the values.
                    Object arguments0Value = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value = executeArguments2_(frameValue);
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The polymorphic head has no case of its own and always forwards.
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOBufferUnshiftPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "unshift(VirtualFrame, DynamicObject, DynamicObject, int, ConditionProfile)", value = IOBufferPrimitiveNodes.IOBufferUnshiftPrimitiveNode.class)
            private static final class UnshiftNode_ extends BaseNode_ {

                /**
                 * Implicit integer class recorded from the value seen when this specialization was
                 * created. It drives both the fast read in executeInt and the guard in
                 * executeInt_.
                 */
                private final Class<?> arguments2ImplicitType;
                /**
                 * Profile passed to every unshift call this node makes.
                 */
                private final ConditionProfile ropeBufferProfile;

                UnshiftNode_(IOBufferUnshiftPrimitiveNodeGen root, Object arguments2Value, ConditionProfile ropeBufferProfile) {
                    super(root, 1);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.ropeBufferProfile = ropeBufferProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    // Two UnshiftNode_ entries count as the same only if they recorded the same
                    // implicit integer type.
                    return this.arguments2ImplicitType == ((UnshiftNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Routes through executeInt so the typed child reads are used; the int result
                    // is boxed here.
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value;
                    try {
                        // Each child is read with a typed call. On a miss, the children not yet
                        // evaluated still run, in order and once each, and the next chain node
                        // receives all three values.
                        arguments0Value = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Child 0 has already run, so only children 1 and 2 are evaluated here
                        // before handing off.
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return this.getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    DynamicObject arguments1Value;
                    try {
                        arguments1Value = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        // Child 0 yielded a DynamicObject but child 1 did not; child 2 still runs
                        // before the hand-off.
                        return this.getNext().executeInt_(frameValue, arguments0Value, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value;
                    try {
                        // When the recorded type is int, the int is read directly. Otherwise the
                        // value is evaluated through executeArguments2_ and converted by
                        // expectImplicitInteger, which throws UnexpectedResultException if the
                        // value no longer matches the recorded type.
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2ObjectValue = this.executeArguments2_(frameValue);
                            arguments2Value = RubyTypesGen.expectImplicitInteger(arguments2ObjectValue, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A third value that fails the integer read or conversion goes to the next
                        // node in its boxed form.
                        return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value, ex.getResult());
                    }
                    // The string guard is checked last, after all three children ran. A non-string
                    // second object is passed on unchanged rather than re-evaluated.
                    if (RubyGuards.isRubyString(arguments1Value)) {
                        return this.root.unshift(frameValue, arguments0Value, arguments1Value, arguments2Value, this.ropeBufferProfile);
                    } else {
                        return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Same guards as createNext, except the third value must match this node's
                    // recorded implicit type and not just any implicit integer.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Converts the third value to int using the recorded implicit type.
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return this.root.unshift(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, this.ropeBufferProfile);
                        }
                    }
                    // Values this specialization rejects pass down the chain, unevaluated again.
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOBufferUnshiftPrimitiveNodeGen root, Object arguments2Value, ConditionProfile ropeBufferProfile) {
                    return new UnshiftNode_(root, arguments2Value, ropeBufferProfile);
                }

            }
        }
    }

    @GeneratedBy(IOBufferPrimitiveNodes.IOBufferFillPrimitiveNode.class)
    public static final class IOBufferFillPrimitiveNodeFactory implements NodeFactory<IOBufferFillPrimitiveNode> {

        private IOBufferFillPrimitiveNodeFactory() {
        }

        @Override
        public Class<IOBufferFillPrimitiveNode> getNodeClass() {
            return IOBufferFillPrimitiveNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List getExecutionSignature() {
            // Two evaluated arguments, in child order 0, 1.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public IOBufferFillPrimitiveNode createNode(Object... arguments) {
            // Same shape rule as the other factories: one RubyNode[] or null, otherwise
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
    
        /**
         * Shared instance, created on the first getInstance call.
         */
        private static IOBufferFillPrimitiveNodeFactory iOBufferFillPrimitiveNodeFactoryInstance;

        public static NodeFactory<IOBufferFillPrimitiveNode> getInstance() {
            if (iOBufferFillPrimitiveNodeFactoryInstance == null) {
                iOBufferFillPrimitiveNodeFactoryInstance = new IOBufferFillPrimitiveNodeFactory();
            }
            return iOBufferFillPrimitiveNodeFactoryInstance;
        }

        public static IOBufferFillPrimitiveNode create(RubyNode[] arguments) {
            return new IOBufferFillPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(IOBufferPrimitiveNodes.IOBufferFillPrimitiveNode.class)
        public static final class IOBufferFillPrimitiveNodeGen extends IOBufferPrimitiveNodes.IOBufferFillPrimitiveNode implements SpecializedNode {

            /**
             * Head of the specialization chain; there is no type-tracking field because fill has
             * no primitive-typed argument.
             */
            @Node.Child private BaseNode_ specialization;
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            private IOBufferFillPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
                // Starts uninitialized so the first execution selects FillNode_ from the actual
                // values.
                this.specialization = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization.executeVoid(frameValue);
                return;
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                // fill returns an int, so executeInteger maps to the chain's executeInt.
                return this.specialization.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization;
            }

            @Override
            public Node deepCopy() {
                // Copies re-point their chain nodes' root at the copy, as in the unshift node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(IOBufferPrimitiveNodes.IOBufferFillPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal protected IOBufferFillPrimitiveNodeGen root;

                BaseNode_(IOBufferFillPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IOBufferFillPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Both children in argument order, for use by the specialization library.
                    return new Node[] {this.root.arguments0_, this.root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Default path: both children run generically, in order, and the values go to
                 * executeInt_.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value = this.root.arguments1_.execute(frameValue);
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                public int executeInt(VirtualFrame frameValue) {
                    // executeInt_ returns an int, so this cast unboxes an Integer.
                    return (int) execute(frameValue);
                }

                /**
                 * The only guard is that both values are DynamicObjects; their kind is not checked
                 * here. For example, an Integer in either position returns null, meaning no
                 * specialization applies. Each FillNode_ gets a fresh BranchProfile.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        BranchProfile errorProfile = BranchProfile.create();
                        return FillNode_.create(this.root, errorProfile);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }
            }

            @GeneratedBy(IOBufferPrimitiveNodes.IOBufferFillPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOBufferFillPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // uninitialized installs the node from createNext and runs it; the boxed
                    // result is unboxed as an int.
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOBufferFillPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "fill(VirtualFrame, DynamicObject, DynamicObject, BranchProfile)", value = IOBufferPrimitiveNodes.IOBufferFillPrimitiveNode.class)
            private static final class FillNode_ extends BaseNode_ {

                /**
                 * Profile passed to every fill call this node makes.
                 */
                private final BranchProfile errorProfile;

                FillNode_(IOBufferFillPrimitiveNodeGen root, BranchProfile errorProfile) {
                    super(root, 1);
                    this.errorProfile = errorProfile;
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value;
                    try {
                        // Typed read of the first child. On a miss, the second child still runs
                        // once before the next node receives both values.
                        arguments0Value = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        return this.getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value;
                    try {
                        arguments1Value = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Child 0 is already evaluated, so only the mistyped second value is
                        // handed on with it.
                        return this.getNext().executeInt_(frameValue, arguments0Value, ex.getResult());
                    }
                    // Both children yielded DynamicObjects, so fill runs with no further guard.
                    return this.root.fill(frameValue, arguments0Value, arguments1Value, this.errorProfile);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Same guard as createNext, applied to values that are already evaluated.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        return this.root.fill(frameValue, arguments0Value_, arguments1Value_, this.errorProfile);
                    }
                    // Values failing the guard go to the next chain node.
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOBufferFillPrimitiveNodeGen root, BranchProfile errorProfile) {
                    return new FillNode_(root, errorProfile);
                }

            }
        }
    }
}
