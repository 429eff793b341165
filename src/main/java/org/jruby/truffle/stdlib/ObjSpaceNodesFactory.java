/*
 * Builds the execution nodes for five ObjectSpace core methods and hands out their factories
 * through getFactories. Each nested factory is a single lazily created object that checks the
 * arguments to createNode and constructs its node class from a RubyNode[] of argument children.
 * The memsize node evaluates its one argument child and sends the value through a chain of
 * specialization nodes that rewrites itself. An uninitialized node picks a case on first use. Once
 * several cases are active, a polymorphic head delegates down the chain, and each node hands the
 * value on when its guard fails. The adjacent-objects node reads one argument as a DynamicObject
 * and throws UnsupportedSpecializationException for anything else, while the three zero-argument
 * nodes just call their method.
 */
package org.jruby.truffle.stdlib;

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

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

/**
 * Holder for the per-method factories; its only state is the static instance field in each nested
 * factory.
 */
@GeneratedBy(ObjSpaceNodes.class)
public final class ObjSpaceNodesFactory {

    /**
     * Returns the five factories in a fixed order: memsize, adjacent objects, root objects, trace
     * start, trace stop. Each call builds a new fixed-size list, but the factory objects come from
     * getInstance and are reused once created.
     */
    public static java.util.List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodArrayArgumentsNode>>asList(MemsizeOfNodeFactory.getInstance(), AdjacentObjectsNodeFactory.getInstance(), RootObjectsNodeFactory.getInstance(), TraceAllocationsStartNodeFactory.getInstance(), TraceAllocationsStopNodeFactory.getInstance());
    }

    /**
     * Factory for the memsize node, whose single argument value decides which size method runs.
     */
    @GeneratedBy(ObjSpaceNodes.MemsizeOfNode.class)
    public static final class MemsizeOfNodeFactory implements NodeFactory<ObjSpaceNodes.MemsizeOfNode> {

        /**
         * Holds the factory once getInstance has created it and stays null until the first call.
         */
        private static MemsizeOfNodeFactory memsizeOfNodeFactoryInstance;

        private MemsizeOfNodeFactory() {
        }

        @Override
        public Class<ObjSpaceNodes.MemsizeOfNode> getNodeClass() {
            return ObjSpaceNodes.MemsizeOfNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The node evaluates one child value, so the execution signature has a single RubyNode
            // entry.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // The only construction form accepted is one RubyNode[] of argument children.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ObjSpaceNodes.MemsizeOfNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a RubyNode[]; two arguments or a lone
            // RubyNode raise IllegalArgumentException. A RubyNode[] is itself an Object[], so
            // passing the array straight to this varargs method spreads it into its elements and
            // fails the check; wrap it, for example as (Object) nodes.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ObjSpaceNodes.MemsizeOfNode> getInstance() {
            // Creates the factory on the first call and returns that same object on later calls.
            if (memsizeOfNodeFactoryInstance == null) {
                memsizeOfNodeFactoryInstance = new MemsizeOfNodeFactory();
            }
            return memsizeOfNodeFactoryInstance;
        }

        public static ObjSpaceNodes.MemsizeOfNode create(RubyNode[] arguments) {
            // Each call builds a new node that starts with an uninitialized chain, so nodes never
            // share learned cases.
            return new MemsizeOfNodeFactory.MemsizeOfNodeGen(arguments);
        }

        @GeneratedBy(ObjSpaceNodes.MemsizeOfNode.class)
        public static final class MemsizeOfNodeGen extends ObjSpaceNodes.MemsizeOfNode implements SpecializedNode {

            /**
             * Only the first array element is kept; it is null when the array is null or empty.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * Head of the specialization chain; it starts as an uninitialized node and is replaced
             * as cases are learned.
             */
            @Node.Child private BaseNode_ specialization_;

            private MemsizeOfNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Starting uninitialized means the first execution chooses a case from the actual
                // argument value rather than from any static type.
                specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // Reports the cost of the current chain head, so the reported cost follows the
                // chain as cases are added.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Discarding the result still evaluates the argument and runs the size method.
                specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                // Every memsize case returns int, so this entry lets the specialized nodes skip
                // boxing the result.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return (SpecializationNode) this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The chain nodes hold a root field pointing at their owner; updateRoot re-points
                // them, through setRoot, at the copied node, so a copy evaluates its own child
                // instead of the original's.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ObjSpaceNodes.MemsizeOfNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owning node, read for its argument child and the size methods; being
                 * compilation-final, it is treated as a constant in compiled code and changed only
                 * through setRoot.
                 */
                @CompilerDirectives.CompilationFinal protected MemsizeOfNodeFactory.MemsizeOfNodeGen root;

                BaseNode_(MemsizeOfNodeFactory.MemsizeOfNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((MemsizeOfNodeFactory.MemsizeOfNodeGen) root);
                }

                protected final Node[] getSuppliedChildren() {
                    // Exposes the owner's single argument child to the SpecializationNode
                    // machinery.
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Entry used by the chain machinery with an argument already evaluated; it
                    // runs the int path and boxes the result.
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                /**
                 * Runs this node's case on an already evaluated argument and hands the value to
                 * the next node when the guard does not hold.
                 */
                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // Generic path: the child is evaluated once here and that single value is
                    // dispatched, so the argument expression runs once per call.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Goes through the boxing execute and unboxes again; the type-specific nodes
                    // override this to read the child as a DynamicObject instead.
                    return (Integer) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Picks a case for a value the installed chain did not accept. Guards are
                    // tried in the order array, hash, string, MatchData, then any other non-nil
                    // DynamicObject. For example, a Ruby Array yields the array node, an instance
                    // of some other class yields the object node, and an Integer or nil reaches
                    // the generic memsize node below.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyArray(arguments0Value_)) {
                            return MemsizeOfArrayNode_.create(root);
                        } else if (RubyGuards.isRubyHash(arguments0Value_)) {
                            return MemsizeOfHashNode_.create(root);
                        } else if (RubyGuards.isRubyString(arguments0Value_)) {
                            return MemsizeOfStringNode_.create(root);
                        } else if (RubyGuards.isRubyMatchData(arguments0Value_)) {
                            return MemsizeOfMatchDataNode_.create(root);
                        } else if (!root.isNil(arguments0Value_) && !RubyGuards.isRubyArray(arguments0Value_) && !RubyGuards.isRubyHash(arguments0Value_) && !RubyGuards.isRubyString(arguments0Value_) && !RubyGuards.isRubyMatchData(arguments0Value_)) {
                            return MemsizeOfObjectNode_.create(root);
                        }
                    }
                    // A value that is not a DynamicObject, or is nil, goes to the generic memsize path.
                    if (!RubyGuards.isDynamicObject(arguments0Value) || root.isNil(arguments0Value)) {
                        return MemsizeNode_.create(root);
                    }
                    // Returning null tells the machinery that no case fits this value.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Builds the head used when the chain holds more than one specialization.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // Next node in the chain, which receives every value this node rejects.
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(ObjSpaceNodes.MemsizeOfNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MemsizeOfNodeFactory.MemsizeOfNodeGen root) {
                    // The largest possible index keeps it behind every real specialization in the
                    // chain order.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // uninitialized asks createNext for a case, installs it and runs it on this
                    // value; the cast narrows the returned result to int.
                    return (int)uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(MemsizeOfNodeFactory.MemsizeOfNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ObjSpaceNodes.MemsizeOfNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MemsizeOfNodeFactory.MemsizeOfNodeGen root) {
                    // Index 0 puts it ahead of the specializations, which use indexes 1 to 6.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Adds the new case through the base merge and passes the result to
                    // polymorphicMerge so the polymorphic head stays in front.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // The child is evaluated once and the rest of the chain tests that single
                    // value.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return this.getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MemsizeOfNodeFactory.MemsizeOfNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "memsizeOfArray(DynamicObject)", value = ObjSpaceNodes.MemsizeOfNode.class)
            private static final class MemsizeOfArrayNode_ extends BaseNode_ {

                MemsizeOfArrayNode_(MemsizeOfNodeFactory.MemsizeOfNodeGen root) {
                    super(root, 1);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Reading the child as a DynamicObject avoids boxing. If the child yields
                        // something else, the exception carries that value on down the chain, as
                        // happens to any DynamicObject that is not an array.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeInt_(frameValue, ex.getResult());
                    }
                    if (RubyGuards.isRubyArray(arguments0Value_)) {
                        return root.memsizeOfArray(arguments0Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // Same guard for an already evaluated value; any other value, including one
                    // that is not a DynamicObject, goes to the next node.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyArray(arguments0Value_)) {
                            return root.memsizeOfArray(arguments0Value_);
                        }
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MemsizeOfNodeFactory.MemsizeOfNodeGen root) {
                    return new MemsizeOfArrayNode_(root);
                }
            }

            @GeneratedBy(methodName = "memsizeOfHash(DynamicObject)", value = ObjSpaceNodes.MemsizeOfNode.class)
            private static final class MemsizeOfHashNode_ extends BaseNode_ {

                MemsizeOfHashNode_(MemsizeOfNodeFactory.MemsizeOfNodeGen root) {
                    super(root, 2);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // Only hashes are measured here; a DynamicObject of another kind continues
                    // down the chain.
                    if (RubyGuards.isRubyHash(arguments0Value_)) {
                        return root.memsizeOfHash(arguments0Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyHash(arguments0Value_)) {
                            return root.memsizeOfHash(arguments0Value_);
                        }
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MemsizeOfNodeFactory.MemsizeOfNodeGen root) {
                    return new MemsizeOfHashNode_(root);
                }
            }

            @GeneratedBy(methodName = "memsizeOfString(DynamicObject)", value = ObjSpaceNodes.MemsizeOfNode.class)
            private static final class MemsizeOfStringNode_ extends BaseNode_ {

                MemsizeOfStringNode_(MemsizeOfNodeFactory.MemsizeOfNodeGen root) {
                    super(root, 3);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // Only strings are measured here; other DynamicObjects continue down the
                    // chain.
                    if (RubyGuards.isRubyString(arguments0Value_)) {
                        return root.memsizeOfString(arguments0Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return root.memsizeOfString(arguments0Value_);
                        }
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MemsizeOfNodeFactory.MemsizeOfNodeGen root) {
                    return new MemsizeOfStringNode_(root);
                }
            }

            @GeneratedBy(methodName = "memsizeOfMatchData(DynamicObject)", value = ObjSpaceNodes.MemsizeOfNode.class)
            private static final class MemsizeOfMatchDataNode_ extends BaseNode_ {

                MemsizeOfMatchDataNode_(MemsizeOfNodeFactory.MemsizeOfNodeGen root) {
                    super(root, 4);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // Only MatchData is measured here; other DynamicObjects continue down the
                    // chain.
                    if (RubyGuards.isRubyMatchData(arguments0Value_)) {
                        return root.memsizeOfMatchData(arguments0Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyMatchData(arguments0Value_)) {
                            return root.memsizeOfMatchData(arguments0Value_);
                        }
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MemsizeOfNodeFactory.MemsizeOfNodeGen root) {
                    return new MemsizeOfMatchDataNode_(root);
                }
            }

            @GeneratedBy(methodName = "memsizeOfObject(DynamicObject)", value = ObjSpaceNodes.MemsizeOfNode.class)
            private static final class MemsizeOfObjectNode_ extends BaseNode_ {

                MemsizeOfObjectNode_(MemsizeOfNodeFactory.MemsizeOfNodeGen root) {
                    super(root, 5);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // Every exclusion is checked here. A hash that reaches this node while the
                    // hash case is not installed is therefore passed on rather than measured as a
                    // plain object, and nil is left for the generic case.
                    if (!root.isNil(arguments0Value_) && !RubyGuards.isRubyArray(arguments0Value_) && !RubyGuards.isRubyHash(arguments0Value_) && !RubyGuards.isRubyString(arguments0Value_) && !RubyGuards.isRubyMatchData(arguments0Value_)) {
                        return root.memsizeOfObject(arguments0Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Same full guard on an already evaluated value; values that are not
                        // DynamicObjects always go to the next node.
                        if (!root.isNil(arguments0Value_) && !RubyGuards.isRubyArray(arguments0Value_) && !RubyGuards.isRubyHash(arguments0Value_) && !RubyGuards.isRubyString(arguments0Value_) && !RubyGuards.isRubyMatchData(arguments0Value_)) {
                            return root.memsizeOfObject(arguments0Value_);
                        }
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MemsizeOfNodeFactory.MemsizeOfNodeGen root) {
                    return new MemsizeOfObjectNode_(root);
                }
            }

            @GeneratedBy(methodName = "memsize(Object)", value = ObjSpaceNodes.MemsizeOfNode.class)
            private static final class MemsizeNode_ extends BaseNode_ {

                MemsizeNode_(MemsizeOfNodeFactory.MemsizeOfNodeGen root) {
                    super(root, 6);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    // Non-DynamicObject values, for example boxed primitives, and nil are measured by
                    // the generic memsize. Every other DynamicObject is passed further down the chain.
                    if (!RubyGuards.isDynamicObject(arguments0Value_) || root.isNil(arguments0Value_)) {
                        return root.memsize(arguments0Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (!RubyGuards.isDynamicObject(arguments0Value) || root.isNil(arguments0Value)) {
                        return root.memsize(arguments0Value);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MemsizeOfNodeFactory.MemsizeOfNodeGen root) {
                    return new MemsizeNode_(root);
                }
            }
        }
    }

    @GeneratedBy(ObjSpaceNodes.AdjacentObjectsNode.class)
    public static final class AdjacentObjectsNodeFactory implements NodeFactory<ObjSpaceNodes.AdjacentObjectsNode> {

        private static AdjacentObjectsNodeFactory adjacentObjectsNodeFactoryInstance;

        private AdjacentObjectsNodeFactory() {
        }

        @Override
        public Class<ObjSpaceNodes.AdjacentObjectsNode> getNodeClass() {
            return ObjSpaceNodes.AdjacentObjectsNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One evaluated child value, as for memsize.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ObjSpaceNodes.AdjacentObjectsNode createNode(Object... arguments) {
            // Same argument rule as the memsize factory: one null or RubyNode[] element, wrapped
            // when a RubyNode[] is passed.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ObjSpaceNodes.AdjacentObjectsNode> getInstance() {
            // Created on the first call and reused afterwards.
            if (adjacentObjectsNodeFactoryInstance == null) {
                adjacentObjectsNodeFactoryInstance = new AdjacentObjectsNodeFactory();
            }
            return adjacentObjectsNodeFactoryInstance;
        }

        public static ObjSpaceNodes.AdjacentObjectsNode create(RubyNode[] arguments) {
            return new AdjacentObjectsNodeFactory.AdjacentObjectsNodeGen(arguments);
        }

        @GeneratedBy(ObjSpaceNodes.AdjacentObjectsNode.class)
        public static final class AdjacentObjectsNodeGen extends ObjSpaceNodes.AdjacentObjectsNode {

            /**
             * First element of the argument array, or null when the array is null or empty.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * Set the first time an unsupported value is seen; because it is compilation-final,
             * changing it requires invalidating compiled code.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AdjacentObjectsNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                // Always monomorphic, since the node has only one case.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Asking for a DynamicObject directly gives an UnexpectedResultException
                    // carrying the real value when the child produces anything else.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The value that does not fit is reported through an
                    // UnsupportedSpecializationException thrown here, so adjacentObjects only ever
                    // receives a DynamicObject.
                    throw unsupported(ex.getResult());
                }
                return adjacentObjects(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full execute, including the type check, and drops the result.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // On the first failure, control moves back to the interpreter and compiled code is
                // invalidated before the compilation-final flag is set. Later failures skip this
                // and only build the exception.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception records this node, its child and the value that did not fit, in
                // matching array positions.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    @GeneratedBy(ObjSpaceNodes.RootObjectsNode.class)
    public static final class RootObjectsNodeFactory implements NodeFactory<ObjSpaceNodes.RootObjectsNode> {

        private static RootObjectsNodeFactory rootObjectsNodeFactoryInstance;

        private RootObjectsNodeFactory() {
        }

        @Override
        public Class<ObjSpaceNodes.RootObjectsNode> getNodeClass() {
            return ObjSpaceNodes.RootObjectsNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Empty execution signature: the node has no child to evaluate.
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            // Construction still takes a RubyNode[], which this node does not keep.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ObjSpaceNodes.RootObjectsNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                // Same argument rule as the other factories, even though the array is ignored.
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ObjSpaceNodes.RootObjectsNode> getInstance() {
            if (rootObjectsNodeFactoryInstance == null) {
                rootObjectsNodeFactoryInstance = new RootObjectsNodeFactory();
            }
            return rootObjectsNodeFactoryInstance;
        }

        public static ObjSpaceNodes.RootObjectsNode create(RubyNode[] arguments) {
            return new RootObjectsNodeFactory.RootObjectsNodeGen(arguments);
        }

        @GeneratedBy(ObjSpaceNodes.RootObjectsNode.class)
        public static final class RootObjectsNodeGen extends ObjSpaceNodes.RootObjectsNode {

            /**
             * The argument children are dropped because the method takes no parameters.
             */
            private RootObjectsNodeGen(RubyNode[] arguments) {
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Calls rootObjects on every execution with no guard or dispatch.
                return rootObjects();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }
        }
    }

    @GeneratedBy(ObjSpaceNodes.TraceAllocationsStartNode.class)
    public static final class TraceAllocationsStartNodeFactory implements NodeFactory<ObjSpaceNodes.TraceAllocationsStartNode> {

        private static TraceAllocationsStartNodeFactory traceAllocationsStartNodeFactoryInstance;

        private TraceAllocationsStartNodeFactory() {
        }

        @Override
        public Class<ObjSpaceNodes.TraceAllocationsStartNode> getNodeClass() {
            return ObjSpaceNodes.TraceAllocationsStartNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Empty execution signature: nothing is evaluated before the call.
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ObjSpaceNodes.TraceAllocationsStartNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                // Same argument rule as the other factories, even though the array is ignored.
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ObjSpaceNodes.TraceAllocationsStartNode> getInstance() {
            if (traceAllocationsStartNodeFactoryInstance == null) {
                traceAllocationsStartNodeFactoryInstance = new TraceAllocationsStartNodeFactory();
            }
            return traceAllocationsStartNodeFactoryInstance;
        }

        public static ObjSpaceNodes.TraceAllocationsStartNode create(RubyNode[] arguments) {
            return new TraceAllocationsStartNodeFactory.TraceAllocationsStartNodeGen(arguments);
        }

        @GeneratedBy(ObjSpaceNodes.TraceAllocationsStartNode.class)
        public static final class TraceAllocationsStartNodeGen extends ObjSpaceNodes.TraceAllocationsStartNode {

            /**
             * The argument children are dropped because the method takes no parameters.
             */
            private TraceAllocationsStartNodeGen(RubyNode[] arguments) {
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Calls traceAllocationsStart directly and returns its result.
                return traceAllocationsStart();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Tracing still starts when the result is not needed.
                execute(frameValue);
            }
        }
    }

    @GeneratedBy(ObjSpaceNodes.TraceAllocationsStopNode.class)
    public static final class TraceAllocationsStopNodeFactory implements NodeFactory<ObjSpaceNodes.TraceAllocationsStopNode> {

        private static TraceAllocationsStopNodeFactory traceAllocationsStopNodeFactoryInstance;

        private TraceAllocationsStopNodeFactory() {
        }

        @Override
        public Class<ObjSpaceNodes.TraceAllocationsStopNode> getNodeClass() {
            return ObjSpaceNodes.TraceAllocationsStopNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Empty execution signature: nothing is evaluated before the call.
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ObjSpaceNodes.TraceAllocationsStopNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                // Same argument rule as the other factories, even though the array is ignored.
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ObjSpaceNodes.TraceAllocationsStopNode> getInstance() {
            if (traceAllocationsStopNodeFactoryInstance == null) {
                traceAllocationsStopNodeFactoryInstance = new TraceAllocationsStopNodeFactory();
            }
            return traceAllocationsStopNodeFactoryInstance;
        }

        public static ObjSpaceNodes.TraceAllocationsStopNode create(RubyNode[] arguments) {
            return new TraceAllocationsStopNodeFactory.TraceAllocationsStopNodeGen(arguments);
        }

        @GeneratedBy(ObjSpaceNodes.TraceAllocationsStopNode.class)
        public static final class TraceAllocationsStopNodeGen extends ObjSpaceNodes.TraceAllocationsStopNode {

            /**
             * The argument children are dropped because the method takes no parameters.
             */
            private TraceAllocationsStopNodeGen(RubyNode[] arguments) {
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Calls traceAllocationsStop directly and returns its result.
                return traceAllocationsStop();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Tracing still stops when the result is not needed.
                execute(frameValue);
            }
        }
    }
}
