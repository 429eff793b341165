/*
 * Supplies a factory and a concrete node class for each of five core methods whose logic lives in
 * ObjSpaceNodes, and getFactories returns all five factories as one list. Each factory checks a
 * loose Object... argument list, then builds its node from a context, a source section and an
 * array of argument nodes. Four of the nodes follow one fixed path. The memsize node instead keeps
 * a chain of specialization nodes that grows at run time from the types its single argument
 * actually produces. The argument child is evaluated once per call, and that value is handed down
 * the chain until a guard accepts it.
 */
package org.jruby.truffle.nodes.ext;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.DSLMetadata;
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
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.nodes.core.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Holder only: every member is static, and the nested factories are reached through getFactories
 * or through their own getInstance.
 */
@GeneratedBy(ObjSpaceNodes.class)
public final class ObjSpaceNodesFactory {

    /**
     * Each call builds a new array, so the returned list is fixed-size: Arrays.asList rejects add
     * and remove on it. The order is memsize, adjacent objects, root objects, trace start, trace
     * stop.
     */
    public static List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        return Arrays.asList(new NodeFactory[] {MemsizeOfNodeFactory.getInstance(),
                AdjacentObjectsNodeFactory.getInstance(), RootObjectsNodeFactory.getInstance(),
                TraceAllocationsStartNodeFactory.getInstance(), TraceAllocationsStopNodeFactory.getInstance()});
    }

    /**
     * Builds nodes that take one argument child. The base constructor receives the node class,
     * that one-child execution signature and the single accepted constructor signature of context,
     * source section and argument-node array.
     */
    @GeneratedBy(ObjSpaceNodes.AdjacentObjectsNode.class)
    public static final class AdjacentObjectsNodeFactory extends NodeFactoryBase<ObjSpaceNodes.AdjacentObjectsNode> {

        /**
         * Set by the first getInstance call that finds it null, then returned by later calls.
         */
        private static AdjacentObjectsNodeFactory adjacentObjectsNodeFactoryInstance;

        private AdjacentObjectsNodeFactory() {
            super(ObjSpaceNodes.AdjacentObjectsNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        /**
         * Reflective entry point. It accepts exactly three values, each either null or of the
         * declared type, and forwards them to create. For example, passing only a context and a
         * section gives length 2 and raises IllegalArgumentException. Passing a String as the
         * third value fails the same way.
         */
        @Override
        public ObjSpaceNodes.AdjacentObjectsNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Typed entry point that skips the checks in createNode; each call makes a fresh node.
         */
        public static ObjSpaceNodes.AdjacentObjectsNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
             return new AdjacentObjectsNodeGen(context, sourceSection, arguments);
        }

        /**
         * The first call builds the factory, and later calls return that same object while the
         * field stays set.
         */
        public static NodeFactory<ObjSpaceNodes.AdjacentObjectsNode> getInstance() {
            if (adjacentObjectsNodeFactoryInstance == null) {
                adjacentObjectsNodeFactoryInstance = new AdjacentObjectsNodeFactory();
            }
            return adjacentObjectsNodeFactoryInstance;
        }

        /**
         * Single fixed path: the child must produce a DynamicObject, and that object goes straight
         * to adjacentObjects. The only other state is the unsupported flag.
         */
        @GeneratedBy(ObjSpaceNodes.AdjacentObjectsNode.class)
        public static final class AdjacentObjectsNodeGen extends ObjSpaceNodes.AdjacentObjectsNode {

            /**
             * Node for the sole argument, marked as a child so the tree owns and adopts it.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * Starts false and flips once, on the first argument that is not a DynamicObject.
             * Compilation treats it as a constant.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AdjacentObjectsNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element of the argument array is kept. A null or empty array
                // leaves the child null, and later elements are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Always monomorphic, since there is exactly one path.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // executeDynamicObject throws UnexpectedResultException when the child's value
                    // is not a DynamicObject. The exception carries that value, and the value goes
                    // into the error.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // unsupported only builds the exception and the throw happens here, so
                    // adjacentObjects is never reached for a wrong-typed argument.
                    throw unsupported(ex.getResult());
                }
                return adjacentObjects(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full path for its side effects and drops the result.
                execute(frameValue);
            }

            /**
             * The first failure leaves compiled code via transferToInterpreterAndInvalidate and
             * sets the flag, so later failures skip that step. The returned exception names this
             * node, its child and the offending value.
             */
            private UnsupportedSpecializationException unsupported(java.lang.Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * Same shape as the adjacent-objects factory: one argument child and a three-value constructor
     * signature. Only the node it builds differs.
     */
    @GeneratedBy(ObjSpaceNodes.MemsizeOfNode.class)
    public static final class MemsizeOfNodeFactory extends NodeFactoryBase<ObjSpaceNodes.MemsizeOfNode> {

        private static MemsizeOfNodeFactory memsizeOfNodeFactoryInstance;

        private MemsizeOfNodeFactory() {
            super(ObjSpaceNodes.MemsizeOfNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ObjSpaceNodes.MemsizeOfNode createNode(Object... arguments) {
            // Same three-value check as the other factories. A wrong count, or a non-null value of
            // the wrong type, raises IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static ObjSpaceNodes.MemsizeOfNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
             return new MemsizeOfNodeGen(context, sourceSection, arguments);
        }

        /**
         * Lazily creates the shared factory on the first call and returns it afterwards.
         */
        public static NodeFactory<ObjSpaceNodes.MemsizeOfNode> getInstance() {
            if (memsizeOfNodeFactoryInstance == null) {
                memsizeOfNodeFactoryInstance = new MemsizeOfNodeFactory();
            }
            return memsizeOfNodeFactoryInstance;
        }

        /**
         * Front node that owns the argument child and the head of a specialization chain. Every
         * execute variant forwards to that head, which starts as UninitializedNode_ and is
         * replaced as argument types are seen.
         */
        @GeneratedBy(ObjSpaceNodes.MemsizeOfNode.class)
        public static final class MemsizeOfNodeGen extends ObjSpaceNodes.MemsizeOfNode implements SpecializedNode {

            /**
             * Head of the chain. Chain nodes reach back to this front node through their root
             * field, both to call the memsizeOf methods and to read the child.
             */
            @Child private BaseNode_ specialization_;
            /**
             * Shared by every chain node: all of them evaluate the argument through this one
             * child.
             */
            @Child private RubyNode arguments0_;
            /**
             * Records which primitive execute method the child answered with first. It is null
             * until the first evaluation, and becomes Object.class once the child returns
             * something other than that type. Only executeArguments0_ reads and writes it.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            private MemsizeOfNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // The chain must exist before any execute call, so it starts as an uninitialized
                // node pointing back at this root.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost follows the chain head, so it changes as the chain specializes.
                return this.specialization_.getNodeCost();
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                // Integer entry for parents that want an unboxed result. The typed chain nodes
                // answer it without boxing.
                return this.specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A copied tree still has chain nodes whose root points at the original.
                // updateRoot walks the copied chain and resets those references to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Nil case, rank 1 in the chain. It evaluates the child generically, since nil has no
             * primitive form, and calls memsizeOf(Object) only when isNil holds.
             */
            @GeneratedBy(methodName = "memsizeOf(Object)", value = ObjSpaceNodes.MemsizeOfNode.class)
            private static final class MemsizeOf0Node_ extends BaseNode_ {

                MemsizeOf0Node_(MemsizeOfNodeGen root) {
                    super(root, 1);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // executeArguments0_ uses the cached child type, so this works whatever the
                    // child returned first.
                    java.lang.Object arguments0Value_ = this.executeArguments0_(frameValue);
                    if (this.root.isNil(arguments0Value_)) {
                        return this.root.memsizeOf(arguments0Value_);
                    }
                    // Passes on the value already computed, so the child is not evaluated a second
                    // time.
                    return this.getNext().executeInt_(frameValue, arguments0Value_);
                }

                /**
                 * Entry for a value computed higher in the chain: the same nil guard, with no
                 * evaluation.
                 */
                @Override
                public int executeInt_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    if (this.root.isNil(arguments0Value)) {
                        return this.root.memsizeOf(arguments0Value);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MemsizeOfNodeGen root) {
                    return new MemsizeOf0Node_(root);
                }
            }

            /**
             * Boolean case, rank 2. It asks the child for an unboxed boolean and hands any other
             * value, taken from the exception, to the next node.
             */
            @GeneratedBy(methodName = "memsizeOf(boolean)", value = ObjSpaceNodes.MemsizeOfNode.class)
            private static final class MemsizeOf1Node_ extends BaseNode_ {

                MemsizeOf1Node_(MemsizeOfNodeGen root) {
                    super(root, 2);
                }

                @Override
                public java.lang.Object execute(VirtualFrame frameValue) {
                    // Boxes the int result so that generic callers also take the boolean fast
                    // path.
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    boolean arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A non-boolean result arrives inside UnexpectedResultException.
                        // ex.getResult() passes it on without re-running the child.
                        return this.getNext().executeInt_(frameValue, ex.getResult());
                    }
                    return this.root.memsizeOf(arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    // Unboxes a Boolean computed upstream; anything else falls through to the next
                    // node.
                    if (arguments0Value instanceof Boolean) {
                        boolean arguments0Value_ = (boolean) arguments0Value;
                        return this.root.memsizeOf(arguments0Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MemsizeOfNodeGen root) {
                    return new MemsizeOf1Node_(root);
                }
            }

            /**
             * Int case, rank 3. It records the implicit integer source class of the value that
             * selected it, so one instance serves one source class.
             */
            @GeneratedBy(methodName = "memsizeOf(int)", value = ObjSpaceNodes.MemsizeOfNode.class)
            private static final class MemsizeOf2Node_ extends BaseNode_ {

                /**
                 * Source class for the int conversion, fixed at construction from the triggering
                 * value through RubyTypesGen.getImplicitIntegerClass.
                 */
                private final Class<?> arguments0ImplicitType;

                MemsizeOf2Node_(MemsizeOfNodeGen root, java.lang.Object arguments0Value) {
                    super(root, 3);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Adds the source class to the base equality test, so int nodes built for
                    // different source classes are not treated as duplicates.
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return this.arguments0ImplicitType == ((MemsizeOf2Node_) other).arguments0ImplicitType;
                }

                @Override
                public java.lang.Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // When the source class is int itself, the child is asked for an unboxed
                        // int directly. Otherwise the generic value is converted through
                        // expectImplicitInteger. An UnexpectedResultException from either call
                        // lands in the catch below.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            java.lang.Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeInt_(frameValue, ex.getResult());
                    }
                    return this.root.memsizeOf(arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    // Accepts an upstream value only if it matches this node's recorded source
                    // class, then converts it to int.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return this.root.memsizeOf(arguments0Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MemsizeOfNodeGen root, java.lang.Object arguments0Value) {
                    return new MemsizeOf2Node_(root, arguments0Value);
                }
            }

            /**
             * Long case, rank 4. It uses the same per-source-class recording as the int case, but
             * built from getImplicitLongClass.
             */
            @GeneratedBy(methodName = "memsizeOf(long)", value = ObjSpaceNodes.MemsizeOfNode.class)
            private static final class MemsizeOf3Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                MemsizeOf3Node_(MemsizeOfNodeGen root, java.lang.Object arguments0Value) {
                    super(root, 4);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // As in the int case, long nodes with different source classes stay distinct.
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return this.arguments0ImplicitType == ((MemsizeOf3Node_) other).arguments0ImplicitType;
                }

                @Override
                public java.lang.Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // There are three ways to read the value: an unboxed long; an unboxed int
                        // widened through RubyTypes.promoteToLong; or the generic value converted
                        // by expectImplicitLong. With a source class of int.class, a child
                        // answering 42 yields 42L for memsizeOf(long).
                        if (this.arguments0ImplicitType == long.class) {
                            arguments0Value_ = this.root.arguments0_.executeLong(frameValue);
                        } else if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = RubyTypes.promoteToLong(this.root.arguments0_.executeInteger(frameValue));
                        } else {
                            java.lang.Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeInt_(frameValue, ex.getResult());
                    }
                    return this.root.memsizeOf(arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    // Upstream values must match the recorded source class before being converted
                    // to long.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return this.root.memsizeOf(arguments0Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MemsizeOfNodeGen root, java.lang.Object arguments0Value) {
                    return new MemsizeOf3Node_(root, arguments0Value);
                }
            }

            /**
             * Double case, rank 5. Only the double source class gets a direct unboxed read; other
             * recorded source classes go through expectImplicitDouble.
             */
            @GeneratedBy(methodName = "memsizeOf(double)", value = ObjSpaceNodes.MemsizeOfNode.class)
            private static final class MemsizeOf4Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                MemsizeOf4Node_(MemsizeOfNodeGen root, java.lang.Object arguments0Value) {
                    super(root, 5);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Double nodes with different source classes stay distinct, like the int and
                    // long cases.
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return this.arguments0ImplicitType == ((MemsizeOf4Node_) other).arguments0ImplicitType;
                }

                @Override
                public java.lang.Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        if (this.arguments0ImplicitType == double.class) {
                            arguments0Value_ = this.root.arguments0_.executeDouble(frameValue);
                        } else {
                            java.lang.Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeInt_(frameValue, ex.getResult());
                    }
                    return this.root.memsizeOf(arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    // Converts an upstream value only when it matches the recorded source class.
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, this.arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, this.arguments0ImplicitType);
                        return this.root.memsizeOf(arguments0Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MemsizeOfNodeGen root, java.lang.Object arguments0Value) {
                    return new MemsizeOf4Node_(root, arguments0Value);
                }
            }

            /**
             * Array case, rank 6. Reading a DynamicObject is not enough on its own: the
             * isRubyArray guard runs after the read, and a DynamicObject that fails it goes on to
             * the hash, string and later cases.
             */
            @GeneratedBy(methodName = "memsizeOfArray(DynamicObject)", value = ObjSpaceNodes.MemsizeOfNode.class)
            private static final class MemsizeOfArrayNode_ extends BaseNode_ {

                MemsizeOfArrayNode_(MemsizeOfNodeGen root) {
                    super(root, 6);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A value that is not a DynamicObject arrives in the exception and is
                        // passed on as is.
                        return this.getNext().executeInt_(frameValue, ex.getResult());
                    }
                    if (RubyGuards.isRubyArray(arguments0Value_)) {
                        return this.root.memsizeOfArray(arguments0Value_);
                    }
                    // Passes on the object already read; running the child again here would repeat
                    // its side effects.
                    return this.getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    // Upstream values need both the instanceof test and the guard, since they may
                    // be of any type.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyArray(arguments0Value_)) {
                            return this.root.memsizeOfArray(arguments0Value_);
                        }
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MemsizeOfNodeGen root) {
                    return new MemsizeOfArrayNode_(root);
                }
            }

            /**
             * Hash case, rank 7: a DynamicObject read followed by the isRubyHash guard, with
             * misses passed down unevaluated.
             */
            @GeneratedBy(methodName = "memsizeOfHash(DynamicObject)", value = ObjSpaceNodes.MemsizeOfNode.class)
            private static final class MemsizeOfHashNode_ extends BaseNode_ {

                MemsizeOfHashNode_(MemsizeOfNodeGen root) {
                    super(root, 7);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeInt_(frameValue, ex.getResult());
                    }
                    if (RubyGuards.isRubyHash(arguments0Value_)) {
                        return this.root.memsizeOfHash(arguments0Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    // Type test first, then the hash guard, for a value computed higher in the
                    // chain.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyHash(arguments0Value_)) {
                            return this.root.memsizeOfHash(arguments0Value_);
                        }
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MemsizeOfNodeGen root) {
                    return new MemsizeOfHashNode_(root);
                }
            }

            /**
             * String case, rank 8: a DynamicObject read followed by the isRubyString guard.
             */
            @GeneratedBy(methodName = "memsizeOfString(DynamicObject)", value = ObjSpaceNodes.MemsizeOfNode.class)
            private static final class MemsizeOfStringNode_ extends BaseNode_ {

                MemsizeOfStringNode_(MemsizeOfNodeGen root) {
                    super(root, 8);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeInt_(frameValue, ex.getResult());
                    }
                    if (RubyGuards.isRubyString(arguments0Value_)) {
                        return this.root.memsizeOfString(arguments0Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    // Type test first, then the string guard, for a value computed higher in the
                    // chain.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return this.root.memsizeOfString(arguments0Value_);
                        }
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MemsizeOfNodeGen root) {
                    return new MemsizeOfStringNode_(root);
                }
            }

            /**
             * Match-data case, rank 9: a DynamicObject read followed by the isRubyMatchData guard.
             */
            @GeneratedBy(methodName = "memsizeOfMatchData(DynamicObject)", value = ObjSpaceNodes.MemsizeOfNode.class)
            private static final class MemsizeOfMatchDataNode_ extends BaseNode_ {

                MemsizeOfMatchDataNode_(MemsizeOfNodeGen root) {
                    super(root, 9);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeInt_(frameValue, ex.getResult());
                    }
                    if (RubyGuards.isRubyMatchData(arguments0Value_)) {
                        return this.root.memsizeOfMatchData(arguments0Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    // Type test first, then the match-data guard, for a value computed higher in
                    // the chain.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyMatchData(arguments0Value_)) {
                            return this.root.memsizeOfMatchData(arguments0Value_);
                        }
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MemsizeOfNodeGen root) {
                    return new MemsizeOfMatchDataNode_(root);
                }
            }

            /**
             * Catch-all for DynamicObjects, rank 10. It accepts an object only when it is not nil
             * and none of the four kinds handled above, so those kinds always reach their own
             * methods.
             */
            @GeneratedBy(methodName = "memsizeOfObject(DynamicObject)", value = ObjSpaceNodes.MemsizeOfNode.class)
            private static final class MemsizeOfObjectNode_ extends BaseNode_ {

                MemsizeOfObjectNode_(MemsizeOfNodeGen root) {
                    super(root, 10);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // The guard repeats every earlier test in negated form, so it holds on its own
                    // wherever this node sits in the chain. A Ruby string, for example, fails here
                    // and moves on to the next node.
                    if (!this.root.isNil(arguments0Value_) && !RubyGuards.isRubyArray(arguments0Value_) && !RubyGuards.isRubyHash(arguments0Value_) && !RubyGuards.isRubyString(arguments0Value_) && !RubyGuards.isRubyMatchData(arguments0Value_)) {
                        return this.root.memsizeOfObject(arguments0Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!this.root.isNil(arguments0Value_) && !RubyGuards.isRubyArray(arguments0Value_) && !RubyGuards.isRubyHash(arguments0Value_) && !RubyGuards.isRubyString(arguments0Value_) && !RubyGuards.isRubyMatchData(arguments0Value_)) {
                            return this.root.memsizeOfObject(arguments0Value_);
                        }
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MemsizeOfNodeGen root) {
                    return new MemsizeOfObjectNode_(root);
                }
            }

            /**
             * Shared behavior of every chain node: the back reference to the front node, the
             * single child evaluation, and createNext, which picks the case for a value that no
             * installed node handles.
             */
            @GeneratedBy(ObjSpaceNodes.MemsizeOfNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                /**
                 * Back reference to the owning front node. Compilation treats it as a constant,
                 * and setRoot replaces it after a tree copy.
                 */
                @CompilerDirectives.CompilationFinal protected MemsizeOfNodeGen root;

                BaseNode_(MemsizeOfNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((MemsizeOfNodeGen) root);
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Names the argument child as the one node that supplies values to this chain.
                    return new Node[] {this.root.arguments0_};
                }

                @Override
                public final java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value) {
                    // Library entry with the argument already evaluated: it routes to executeInt_
                    // and boxes the int.
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                /**
                 * Every chain node implements this value-passing form. It must not evaluate the
                 * child, because its caller already did.
                 */
                public abstract int executeInt_(VirtualFrame frameValue, java.lang.Object arguments0Value);

                @Override
                public java.lang.Object execute(VirtualFrame frameValue) {
                    // Default path for nodes without a typed read: evaluate once, then test the
                    // value through executeInt_.
                    java.lang.Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // The default int path goes through execute and unboxes. Typed cases override
                    // it to avoid the box.
                    return (int)execute(frameValue);
                }

                /**
                 * Tests a value in a fixed order and returns a new node for the first case that
                 * accepts it. The order is nil, Boolean, implicit int, implicit long, implicit
                 * double, then the DynamicObject kinds array, hash, string, match data and other
                 * object. Nil is tested before the DynamicObject branch, so a nil value builds
                 * MemsizeOf0Node_ and never the object case. A value no case accepts yields null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, java.lang.Object arguments0Value) {
                    if (this.root.isNil(arguments0Value)) {
                        return MemsizeOf0Node_.create(this.root);
                    }
                    if (arguments0Value instanceof Boolean) {
                        return MemsizeOf1Node_.create(this.root);
                    }
                    // Int is tried before long and double, so a value that passes several implicit
                    // checks gets the earliest of them. The value is passed to the constructor so
                    // the new node can record its source class.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return MemsizeOf2Node_.create(this.root, arguments0Value);
                    }
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return MemsizeOf3Node_.create(this.root, arguments0Value);
                    }
                    if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        return MemsizeOf4Node_.create(this.root, arguments0Value);
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyArray(arguments0Value_)) {
                            return MemsizeOfArrayNode_.create(this.root);
                        }
                        if (RubyGuards.isRubyHash(arguments0Value_)) {
                            return MemsizeOfHashNode_.create(this.root);
                        }
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return MemsizeOfStringNode_.create(this.root);
                        }
                        if (RubyGuards.isRubyMatchData(arguments0Value_)) {
                            return MemsizeOfMatchDataNode_.create(this.root);
                        }
                        if (!this.root.isNil(arguments0Value_) && !RubyGuards.isRubyArray(arguments0Value_) && !RubyGuards.isRubyHash(arguments0Value_) && !RubyGuards.isRubyString(arguments0Value_) && !RubyGuards.isRubyMatchData(arguments0Value_)) {
                            return MemsizeOfObjectNode_.create(this.root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Supplies the PolymorphicNode_ head that the chain uses once it needs one.
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    // Links are stored as SpecializationNode; the cast gives access to
                    // executeInt_.
                    return (BaseNode_)next;
                }

                /**
                 * Evaluates the argument child with the execute method picked by the cached type.
                 * On the first call the type is null: the code leaves compiled code, runs the
                 * generic execute and records the boxed result's class. A first value of Integer 5
                 * therefore makes later calls use executeInteger. If a typed read later meets
                 * another kind, such as a Long after that Integer, the catch sets the type to
                 * Object for good and returns the value carried by the exception.
                 */
                protected final java.lang.Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if (arguments0Type_ == boolean.class) {
                             return this.root.arguments0_.executeBoolean((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == double.class) {
                             return this.root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == int.class) {
                             return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                             return this.root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                             CompilerDirectives.transferToInterpreterAndInvalidate();
                             // Object.class is set before the call, so even if execute throws, the
                             // finally still records a type and the null branch does not run
                             // again.
                             Class<?> _type = java.lang.Object.class;
                             try {
                                 java.lang.Object _value = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                 if (_value instanceof Boolean) {
                                     _type = boolean.class;
                                 } else if (_value instanceof Double) {
                                     _type = double.class;
                                 } else if (_value instanceof Integer) {
                                     _type = int.class;
                                 } else if (_value instanceof Long) {
                                     _type = long.class;
                                 } else {
                                     _type = java.lang.Object.class;
                                 }
                                 return _value;
                             } finally {
                                 this.root.arguments0Type_ = _type;
                             }
                        } else {
                             // Object.class, or any class not listed above, uses the generic
                             // execute, which cannot raise UnexpectedResultException.
                             return this.root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments0Type_ = java.lang.Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Head node, rank 0. It evaluates the child once and passes the value down the chain,
             * so each case below is reached through executeInt_ without reading the child again.
             */
            @GeneratedBy(ObjSpaceNodes.MemsizeOfNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MemsizeOfNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, java.lang.Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    java.lang.Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    // A value arriving from above is handed straight to the first case in the
                    // chain.
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MemsizeOfNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Tail of the chain, ranked Integer.MAX_VALUE so it comes after every numbered case. A
             * value reaching it was rejected by every installed node, and uninitialized then
             * specializes the chain for that value.
             */
            @GeneratedBy(ObjSpaceNodes.MemsizeOfNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MemsizeOfNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    // The cast holds because every memsizeOf variant used above returns int.
                    return (int)uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(MemsizeOfNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
        }
    }

    /**
     * Builds nodes with no argument children, hence the empty execution signature. The constructor
     * signature still takes an argument array.
     */
    @GeneratedBy(ObjSpaceNodes.RootObjectsNode.class)
    public static final class RootObjectsNodeFactory extends NodeFactoryBase<ObjSpaceNodes.RootObjectsNode> {

        private static RootObjectsNodeFactory rootObjectsNodeFactoryInstance;

        private RootObjectsNodeFactory() {
            super(ObjSpaceNodes.RootObjectsNode.class, DSLMetadata.EMPTY_CLASS_ARRAY,
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ObjSpaceNodes.RootObjectsNode createNode(Object... arguments) {
            // Same three-value check as the other factories, even though the array is not used by
            // the node.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static ObjSpaceNodes.RootObjectsNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
             return new RootObjectsNodeGen(context, sourceSection, arguments);
        }

        /**
         * Lazily creates the shared factory on the first call and returns it afterwards.
         */
        public static NodeFactory<ObjSpaceNodes.RootObjectsNode> getInstance() {
            if (rootObjectsNodeFactoryInstance == null) {
                rootObjectsNodeFactoryInstance = new RootObjectsNodeFactory();
            }
            return rootObjectsNodeFactoryInstance;
        }

        /**
         * No children and no state: each execute calls rootObjects directly.
         */
        @GeneratedBy(ObjSpaceNodes.RootObjectsNode.class)
        public static final class RootObjectsNodeGen extends ObjSpaceNodes.RootObjectsNode {

            /**
             * The arguments array is accepted but not stored.
             */
            private RootObjectsNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return rootObjects();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }

    /**
     * Same no-argument shape as the root-objects factory.
     */
    @GeneratedBy(ObjSpaceNodes.TraceAllocationsStartNode.class)
    public static final class TraceAllocationsStartNodeFactory extends NodeFactoryBase<ObjSpaceNodes.TraceAllocationsStartNode> {

        private static TraceAllocationsStartNodeFactory traceAllocationsStartNodeFactoryInstance;

        private TraceAllocationsStartNodeFactory() {
            super(ObjSpaceNodes.TraceAllocationsStartNode.class, DSLMetadata.EMPTY_CLASS_ARRAY,
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ObjSpaceNodes.TraceAllocationsStartNode createNode(Object... arguments) {
            // Same three-value check; a mismatch raises IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static ObjSpaceNodes.TraceAllocationsStartNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
             return new TraceAllocationsStartNodeGen(context, sourceSection, arguments);
        }

        public static NodeFactory<ObjSpaceNodes.TraceAllocationsStartNode> getInstance() {
            if (traceAllocationsStartNodeFactoryInstance == null) {
                traceAllocationsStartNodeFactoryInstance = new TraceAllocationsStartNodeFactory();
            }
            return traceAllocationsStartNodeFactoryInstance;
        }

        /**
         * Each execute calls traceAllocationsStart and returns its result. executeVoid makes the
         * same call only for its effect.
         */
        @GeneratedBy(ObjSpaceNodes.TraceAllocationsStartNode.class)
        public static final class TraceAllocationsStartNodeGen extends ObjSpaceNodes.TraceAllocationsStartNode {

            /**
             * The arguments array is accepted but not stored.
             */
            private TraceAllocationsStartNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return traceAllocationsStart();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }

    /**
     * Same no-argument shape as the root-objects factory.
     */
    @GeneratedBy(ObjSpaceNodes.TraceAllocationsStopNode.class)
    public static final class TraceAllocationsStopNodeFactory extends NodeFactoryBase<ObjSpaceNodes.TraceAllocationsStopNode> {

        private static TraceAllocationsStopNodeFactory traceAllocationsStopNodeFactoryInstance;

        private TraceAllocationsStopNodeFactory() {
            super(ObjSpaceNodes.TraceAllocationsStopNode.class, DSLMetadata.EMPTY_CLASS_ARRAY,
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ObjSpaceNodes.TraceAllocationsStopNode createNode(Object... arguments) {
            // Same three-value check; a mismatch raises IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static ObjSpaceNodes.TraceAllocationsStopNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
             return new TraceAllocationsStopNodeGen(context, sourceSection, arguments);
        }

        /**
         * Lazily creates the shared factory on the first call and returns it afterwards.
         */
        public static NodeFactory<ObjSpaceNodes.TraceAllocationsStopNode> getInstance() {
            if (traceAllocationsStopNodeFactoryInstance == null) {
                traceAllocationsStopNodeFactoryInstance = new TraceAllocationsStopNodeFactory();
            }
            return traceAllocationsStopNodeFactoryInstance;
        }

        /**
         * Each execute calls traceAllocationsStop and returns its result. executeVoid makes the
         * same call only for its effect.
         */
        @GeneratedBy(ObjSpaceNodes.TraceAllocationsStopNode.class)
        public static final class TraceAllocationsStopNodeGen extends ObjSpaceNodes.TraceAllocationsStopNode {

            /**
             * The arguments array is accepted but not stored.
             */
            private TraceAllocationsStopNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return traceAllocationsStop();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }
}
