/*
 * Builds the executable nodes for the encoding converter primitives, with one factory per node
 * kind; each factory hands out a single shared instance that wraps an array of argument child
 * nodes into a concrete node. Nodes that take one object argument read it as a DynamicObject and
 * throw UnsupportedSpecializationException for anything else. Nodes with several argument shapes
 * keep a chain of specialization nodes headed by specialization_. An uninitialized tail picks a
 * case through createNext the first time values arrive. Case nodes read their children with typed
 * execute calls and check guards before calling the operation on root, and any mismatch passes the
 * values already computed down the chain. Children that may produce integers have per-node type
 * caches (the argumentsNType_ fields) that record whether an Integer was seen, so later runs can
 * call executeInteger.
 */
package org.jruby.truffle.core.encoding;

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

import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Has no instance members of its own; the nested factories and getFactories are everything it
 * offers.
 */
@GeneratedBy(EncodingConverterNodes.class)
public final class EncodingConverterNodesFactory {

    /**
     * Returns a new fixed-size list on every call, built from each factory's shared instance, so
     * calling it also creates any of those instances not yet made.
     */
    public static List<NodeFactory<? extends RubyNode>> getFactories() {
        return Arrays.asList(
            InitializeNodeFactory.getInstance(),
            EachTranscoderNodeFactory.getInstance(),
            AllocateNodeFactory.getInstance(),
            PrimitiveConvertNodeFactory.getInstance(),
            EncodingConverterPutbackNodeFactory.getInstance(),
            EncodingConverterLastErrorNodeFactory.getInstance(),
            EncodingConverterErrinfoNodeFactory.getInstance());
    }

    /**
     * Factory for the four-value initialize node, which takes a receiver and three arguments; it
     * reports four RubyNode execution slots but builds nodes from a single RubyNode[] of children.
     */
    @GeneratedBy(EncodingConverterNodes.InitializeNode.class)
    public static final class InitializeNodeFactory implements NodeFactory<EncodingConverterNodes.InitializeNode> {

        /**
         * Holds the shared factory once getInstance has created it and is null until then.
         */
        private static InitializeNodeFactory initializeNodeFactoryInstance;

        /**
         * Private, so instances come only from getInstance.
         */
        private InitializeNodeFactory() {
        }

        @Override
        public Class<EncodingConverterNodes.InitializeNode> getNodeClass() {
            return EncodingConverterNodes.InitializeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One entry per value the node evaluates, in the order the children run: receiver
            // first, then the three arguments.
            return Arrays.asList(
                RubyNode.class,
                RubyNode.class,
                RubyNode.class,
                RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // The only construction shape is a single RubyNode[] parameter, which is the shape
            // createNode checks for.
            return Arrays.asList(Arrays.asList(
                RubyNode[].class));
        }

        @Override
        public EncodingConverterNodes.InitializeNode createNode(Object... arguments) {
            // Accepts exactly one argument that is a RubyNode[] or null; a null array yields a
            // node whose four children are all null. Anything else, such as two arrays or a lone
            // RubyNode, throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<EncodingConverterNodes.InitializeNode> getInstance() {
            // Created on the first call; every later call returns that same object.
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static EncodingConverterNodes.InitializeNode create(RubyNode[] arguments) {
            // Each call returns a fresh node with its own specialization chain and type cache, so
            // no state is shared between the nodes it builds.
            return new InitializeNodeGen(arguments);
        }

        @GeneratedBy(EncodingConverterNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends EncodingConverterNodes.InitializeNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            /**
             * Type cache for the fourth child. It is null until the child is first evaluated,
             * becomes int.class once that child produces an Integer, and becomes Object.class
             * after a non-Integer value or a failed int read. Every chain member reads and writes
             * it through root.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            /**
             * Head of the specialization chain. It starts as UninitializedNode_ and is replaced as
             * cases are learned, and every execute entry point of this node forwards to it.
             */
            @Node.Child private BaseNode_ specialization_;

            private InitializeNodeGen(RubyNode[] arguments) {
                // An index past the array's end, or a null array, leaves the child null; for
                // example an array of length 2 leaves arguments2_ and arguments3_ null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                // The chain must exist before any execute call, because every execute method
                // dereferences specialization_.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // Cost is taken from the current chain head, so it changes as the node learns
                // cases.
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // super.deepCopy copies the chain members too, but their root fields would still
                // point at the original node. updateRoot points them at the copy so that the copy
                // reads its own children and type cache.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(EncodingConverterNodes.InitializeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning node, through which chain members reach the
                 * children and the shared arguments3Type_ cache. CompilationFinal lets compiled
                 * code treat it as a constant.
                 */
                @CompilerDirectives.CompilationFinal protected InitializeNodeGen root;

                /**
                 * index orders this member among the other specializations in the chain.
                 */
                BaseNode_(InitializeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Used when a chain is attached to a new owner, as deepCopy does; the cast
                 * requires that owner to be an InitializeNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (InitializeNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Children in argument order; this order must match the positional parameters
                    // of acceptAndExecute and executeDynamicObject_.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Entry through which the SpecializationNode base runs values it already holds
                    // through this member. The frame is cast back to VirtualFrame because the base
                    // passes a plain Frame.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                /**
                 * Takes values already evaluated as Objects; each implementation either handles
                 * them or passes them unchanged to getNext().
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                public Object execute(VirtualFrame frameValue) {
                    // Generic path: each child is evaluated once, left to right, as an Object, and
                    // then the values are dispatched. Only the fourth child goes through the type
                    // cache.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = executeArguments3_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast holds because every executeDynamicObject_ implementation returns a
                    // DynamicObject.
                    return (DynamicObject)execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Rule for choosing a new case: receiver, two DynamicObjects that pass
                    // isRubyEncoding, and a fourth value convertible to int. For example, a
                    // receiver, two Ruby encodings and Integer 0 select InitializeNode_, while a
                    // string in the second slot ends in null.
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject)arguments1Value;
                            if (arguments2Value instanceof DynamicObject) {
                                DynamicObject arguments2Value_ = (DynamicObject)arguments2Value;
                                if (RubyTypesGen.isImplicitInteger(arguments3Value)) {
                                    if (RubyGuards.isRubyEncoding(arguments1Value_) && RubyGuards.isRubyEncoding(arguments2Value_)) {
                                        // The fourth value is passed so the new node can record
                                        // which class it arrived as.
                                        return InitializeNode_.create(root, arguments3Value);
                                    }
                                }
                            }
                        }
                    }
                    // No case fits these values; null tells the SpecializationNode base that
                    // nothing was created.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Supplies the head node the base installs when the chain has to hold more
                    // than one case.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // The member after this one in the chain; execution falls through to it
                    // whenever this member rejects the values.
                    return (BaseNode_) next;
                }

                protected final Object executeArguments3_(Frame frameValue) {
                    // Reads the shared cache once into a local so that every branch below tests
                    // the same value.
                    Class<?> arguments3Type_ = root.arguments3Type_;
                    try {
                        // Fast path: the child has produced Integers so far, so it is read as a
                        // primitive int and boxed on return.
                        if (arguments3Type_ == int.class) {
                            return root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments3Type_ == null) {
                            // First evaluation: leave compiled code before the CompilationFinal
                            // cache is written, since compiled code may have folded its old value.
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
                                // The finally records a type even when execute throws, and in that
                                // case the cache becomes Object.class. For example, a first result
                                // of Integer 3 records int.class, and a first result of a Long
                                // records Object.class.
                                root.arguments3Type_ = _type;
                            }
                        } else {
                            // The cache holds Object.class, so the child is always read
                            // generically from now on.
                            return root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child stopped returning ints. The cache switches to Object.class for
                        // good, and the value the child actually produced is returned, so the
                        // child is not run a second time.
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(EncodingConverterNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InitializeNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Hands the values to the base's uninitialized routine, which picks a case
                    // through createNext and runs it; the cast relies on initialize cases
                    // returning DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(EncodingConverterNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InitializeNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The base merges the new case into the chain first, and the polymorphic
                    // bookkeeping is then applied to that result.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Has no logic of its own and forwards the values to the first case behind it.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "initialize(DynamicObject, DynamicObject, DynamicObject, int)", value = EncodingConverterNodes.InitializeNode.class)
            private static final class InitializeNode_ extends BaseNode_ {

                /**
                 * Class of the fourth value at the time this case was created, for example
                 * int.class when that value was an Integer; it is fixed for the node's lifetime.
                 */
                private final Class<?> arguments3ImplicitType;

                InitializeNode_(InitializeNodeGen root, Object arguments3Value) {
                    super(root, 1);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two such nodes count as the same only if they also recorded the same class.
                    // A value of another integer class therefore gets its own node instead of
                    // being merged into this one.
                    return super.isSame(other) && arguments3ImplicitType == ((InitializeNode_) other).arguments3ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Routes the untyped entry through the typed path, so the children are read
                    // with executeDynamicObject and executeInteger instead of being boxed.
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // Children are evaluated strictly left to right, each one once. When a child
                    // returns an unexpected type, only the children after it are still evaluated,
                    // and all values go to the next member.
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The receiver was not a DynamicObject. The remaining children are
                        // evaluated generically so none is skipped or run twice, and the next
                        // member handles the call.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = executeArguments3_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                    }
                    int arguments3Value_;
                    try {
                        // When int.class was recorded, the child is read directly as an int;
                        // otherwise it is read through the shared cache and converted with the
                        // recorded class.
                        if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The fourth value could not be converted, so the values already read and
                        // the unconverted one are passed on.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                    }
                    // All types match, but the call falls through if either the second or the
                    // third object fails isRubyEncoding.
                    if (RubyGuards.isRubyEncoding(arguments1Value_) && RubyGuards.isRubyEncoding(arguments2Value_)) {
                        return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Generic entry used by the chain and by PolymorphicNode_. It repeats the
                    // checks from createNext, with the integer check tied to the class this node
                    // recorded.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (arguments2Value instanceof DynamicObject) {
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                // Unlike createNext, this check accepts only values convertible
                                // under the recorded class, so a value of another integer class
                                // passes this node by.
                                if (RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType)) {
                                    int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                                    if (RubyGuards.isRubyEncoding(arguments1Value_) && RubyGuards.isRubyEncoding(arguments2Value_)) {
                                        return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                                    }
                                }
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(InitializeNodeGen root, Object arguments3Value) {
                    return new InitializeNode_(root, arguments3Value);
                }
            }
        }
    }

    /**
     * Factory for a one-value node that reads a DynamicObject and returns what transcodingMap
     * gives for it and the current frame.
     */
    @GeneratedBy(EncodingConverterNodes.EachTranscoderNode.class)
    public static final class EachTranscoderNodeFactory implements NodeFactory<EncodingConverterNodes.EachTranscoderNode> {

        private static EachTranscoderNodeFactory eachTranscoderNodeFactoryInstance;

        private EachTranscoderNodeFactory() {
        }

        @Override
        public Class<EncodingConverterNodes.EachTranscoderNode> getNodeClass() {
            return EncodingConverterNodes.EachTranscoderNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One execution slot for the sole evaluated value.
            return Arrays.asList(
                RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                RubyNode[].class));
        }

        @Override
        public EncodingConverterNodes.EachTranscoderNode createNode(Object... arguments) {
            // Same contract as the other factories: one RubyNode[] or null is accepted, and
            // anything else throws IllegalArgumentException. A null array gives a null child.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<EncodingConverterNodes.EachTranscoderNode> getInstance() {
            // Created lazily, then reused on every later call.
            if (eachTranscoderNodeFactoryInstance == null) {
                eachTranscoderNodeFactoryInstance = new EachTranscoderNodeFactory();
            }
            return eachTranscoderNodeFactoryInstance;
        }

        public static EncodingConverterNodes.EachTranscoderNode create(RubyNode[] arguments) {
            // Every call builds an independent node.
            return new EachTranscoderNodeGen(arguments);
        }

        @GeneratedBy(EncodingConverterNodes.EachTranscoderNode.class)
        public static final class EachTranscoderNodeGen extends EncodingConverterNodes.EachTranscoderNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * Becomes true after the first rejected value; CompilationFinal lets compiled code
             * fold the check.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private EachTranscoderNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                // Always reported as monomorphic, because the node has exactly one case and never
                // changes shape.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Any result that is not a DynamicObject ends the call with an
                    // UnsupportedSpecializationException carrying that value.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The frame is passed through here; the allocate and error nodes below pass only
                // the object.
                return transcodingMap(frameValue, arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the whole node and drops the result, so transcodingMap still executes.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // On the first rejection, compiled code is invalidated before the flag flips,
                // because that code may assume the flag is still false. Later rejections skip this
                // step.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Builds the exception without throwing it; the caller throws it. The exception
                // names this node, its child and the rejected value.
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, arguments0Value);
            }
        }
    }

    /**
     * Factory for a one-value node that passes a DynamicObject to allocate.
     */
    @GeneratedBy(EncodingConverterNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements NodeFactory<EncodingConverterNodes.AllocateNode> {

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
        }

        @Override
        public Class<EncodingConverterNodes.AllocateNode> getNodeClass() {
            return EncodingConverterNodes.AllocateNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One slot, for the object allocate receives.
            return Arrays.asList(
                RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                RubyNode[].class));
        }

        @Override
        public EncodingConverterNodes.AllocateNode createNode(Object... arguments) {
            // Accepts a single RubyNode[] or null and throws IllegalArgumentException for any
            // other shape.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<EncodingConverterNodes.AllocateNode> getInstance() {
            // Created on the first call, then reused.
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static EncodingConverterNodes.AllocateNode create(RubyNode[] arguments) {
            // A fresh node per call.
            return new AllocateNodeGen(arguments);
        }

        @GeneratedBy(EncodingConverterNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends EncodingConverterNodes.AllocateNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * Records that a rejection has happened, so the invalidation in unsupported runs only
             * once.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Only DynamicObject values are allowed; anything else is reported through
                    // unsupported and thrown.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // allocate receives only the object, not the frame.
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Compiled code is invalidated before the flag flips, and only on the first
                // rejection.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, arguments0Value);
            }
        }
    }

    /**
     * Factory for the six-value convert node: receiver, source, target, two ints, and either an
     * options hash or a third int.
     */
    @GeneratedBy(EncodingConverterNodes.PrimitiveConvertNode.class)
    public static final class PrimitiveConvertNodeFactory implements NodeFactory<EncodingConverterNodes.PrimitiveConvertNode> {

        private static PrimitiveConvertNodeFactory primitiveConvertNodeFactoryInstance;

        private PrimitiveConvertNodeFactory() {
        }

        @Override
        public Class<EncodingConverterNodes.PrimitiveConvertNode> getNodeClass() {
            return EncodingConverterNodes.PrimitiveConvertNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Six slots, listed in the order the children are evaluated.
            return Arrays.asList(
                RubyNode.class,
                RubyNode.class,
                RubyNode.class,
                RubyNode.class,
                RubyNode.class,
                RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                RubyNode[].class));
        }

        @Override
        public EncodingConverterNodes.PrimitiveConvertNode createNode(Object... arguments) {
            // Same single RubyNode[]-or-null contract as the other factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<EncodingConverterNodes.PrimitiveConvertNode> getInstance() {
            // Created on first request and then shared.
            if (primitiveConvertNodeFactoryInstance == null) {
                primitiveConvertNodeFactoryInstance = new PrimitiveConvertNodeFactory();
            }
            return primitiveConvertNodeFactoryInstance;
        }

        public static EncodingConverterNodes.PrimitiveConvertNode create(RubyNode[] arguments) {
            // Each node gets its own chain and its own three type caches.
            return new PrimitiveConvertNodeGen(arguments);
        }

        @GeneratedBy(EncodingConverterNodes.PrimitiveConvertNode.class)
        public static final class PrimitiveConvertNodeGen extends EncodingConverterNodes.PrimitiveConvertNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private RubyNode arguments4_;
            @Node.Child private RubyNode arguments5_;
            /**
             * Type caches for the three children that may produce integers. Each moves from null
             * to int.class or Object.class, and an int-read failure sends it to Object.class for
             * good; all chain members share them through root.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments4Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments5Type_;
            @Node.Child private BaseNode_ specialization_;

            private PrimitiveConvertNodeGen(RubyNode[] arguments) {
                // A missing slot leaves its child null, as in the other nodes.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.arguments4_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
                this.arguments5_ = arguments != null && 5 < arguments.length ? arguments[5] : null;
                // The chain must exist before execution, because every entry point forwards to
                // specialization_.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // Reflects the current chain head, so it changes as cases are learned.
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
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // updateRoot points the copied chain members at the copy, so they read its
                // children and caches instead of the original's.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(EncodingConverterNodes.PrimitiveConvertNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owner reference through which the children and the three caches are reached;
                 * CompilationFinal lets compiled code fold it.
                 */
                @CompilerDirectives.CompilationFinal protected PrimitiveConvertNodeGen root;

                BaseNode_(PrimitiveConvertNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // The cast requires the new owner to be a PrimitiveConvertNodeGen.
                    this.root = (PrimitiveConvertNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The six children in argument order; acceptAndExecute and execute_ use the
                    // same positions.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_, root.arguments5_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object... arguments) {
                    // With six values the base passes an Object array. Positions 0 to 5 must hold
                    // the children's values in order, and a shorter array throws
                    // ArrayIndexOutOfBoundsException.
                    return execute_((VirtualFrame) frameValue, arguments[0], arguments[1], arguments[2], arguments[3], arguments[4], arguments[5]);
                }

                /**
                 * Each implementation either handles the six boxed values or forwards them
                 * unchanged to getNext().
                 */
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value);

                public Object execute(VirtualFrame frameValue) {
                    // Generic path: each child runs once, in order, and the last three go through
                    // their type caches.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = executeArguments3_(frameValue);
                    Object arguments4Value_ = executeArguments4_(frameValue);
                    Object arguments5Value_ = executeArguments5_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object... arguments) {
                    // Cases are tried in this order. First, a DynamicObject sixth value with
                    // string source and target and a hash sixth value. Second, an int sixth value
                    // with a nil source and a string target. Third, an int sixth value with string
                    // source and target. For example, a nil source, a string target and ints 0,
                    // 64, 0 pick the second case.
                    if (arguments[0] instanceof DynamicObject) {
                        if (arguments[1] instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject)arguments[1];
                            if (arguments[2] instanceof DynamicObject) {
                                DynamicObject arguments2Value_ = (DynamicObject)arguments[2];
                                if (RubyTypesGen.isImplicitInteger(arguments[3])) {
                                    if (RubyTypesGen.isImplicitInteger(arguments[4])) {
                                        if (arguments[5] instanceof DynamicObject) {
                                            DynamicObject arguments5Value_ = (DynamicObject)arguments[5];
                                            if (RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_) && RubyGuards.isRubyHash(arguments5Value_)) {
                                                // Only the fourth and fifth values have their
                                                // classes recorded, since the sixth is an object in
                                                // this case.
                                                return EncodingConverterPrimitiveConvert0Node_.create(root, arguments[3], arguments[4]);
                                            }
                                        }
                                        // Reached when the hash case did not match.
                                        if (RubyTypesGen.isImplicitInteger(arguments[5])) {
                                            // Nil is checked before the string case, so a nil
                                            // source with a string target always yields the
                                            // nil-source case.
                                            if (root.isNil(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                                                return PrimitiveConvertNilSourceNode_.create(root, arguments[3], arguments[4], arguments[5]);
                                            }
                                            if (RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                                                return EncodingConverterPrimitiveConvert1Node_.create(root, arguments[3], arguments[4], arguments[5]);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // None of the three shapes fits.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments3_(Frame frameValue) {
                    // Cache protocol for the fourth child: the first evaluation decides between
                    // int and Object, and a failed int read drops to Object for good while
                    // returning the value already produced.
                    Class<?> arguments3Type_ = root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments3Type_ == null) {
                            // Leaves compiled code before the CompilationFinal cache is written.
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
                                // Recorded even when execute throws, in which case the cache holds
                                // Object.class.
                                root.arguments3Type_ = _type;
                            }
                        } else {
                            return root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Permanent fallback; the produced value is returned instead of running
                        // the child again.
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same protocol as executeArguments3_, applied to the fifth child and its own
                 * cache.
                 */
                protected final Object executeArguments4_(Frame frameValue) {
                    Class<?> arguments4Type_ = root.arguments4Type_;
                    try {
                        if (arguments4Type_ == int.class) {
                            return root.arguments4_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments4Type_ == null) {
                            // First evaluation of the fifth child, so compiled code is invalidated
                            // before the cache changes.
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
                        // An int read failed, so this child is read generically from now on.
                        root.arguments4Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same protocol for the sixth child. If the first value it sees is a hash, the
                 * cache becomes Object.class and stays there even if int-valued calls follow.
                 */
                protected final Object executeArguments5_(Frame frameValue) {
                    Class<?> arguments5Type_ = root.arguments5Type_;
                    try {
                        if (arguments5Type_ == int.class) {
                            return root.arguments5_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments5Type_ == null) {
                            // First evaluation of the sixth child, so compiled code is invalidated
                            // before the cache changes.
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
                        // The sixth child produced a non-int value on the int path; the value is
                        // kept and the cache moves to Object.class.
                        root.arguments5Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(EncodingConverterNodes.PrimitiveConvertNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PrimitiveConvertNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                    // The values are packed into an array because the base's varargs entry is used
                    // for six values.
                    return uninitialized(frameValue, new Object[] {arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value});
                }

                static BaseNode_ create(PrimitiveConvertNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(EncodingConverterNodes.PrimitiveConvertNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PrimitiveConvertNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object... arguments) {
                    // Copies exactly the first six values into a fresh array before letting the
                    // base merge the new case.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, new Object[] {arguments[0], arguments[1], arguments[2], arguments[3], arguments[4], arguments[5]}));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                    // Pure forwarding to the first case behind it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value);
                }

                static BaseNode_ create(PrimitiveConvertNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "encodingConverterPrimitiveConvert(DynamicObject, DynamicObject, DynamicObject, int, int, DynamicObject)", value = EncodingConverterNodes.PrimitiveConvertNode.class)
            private static final class EncodingConverterPrimitiveConvert0Node_ extends BaseNode_ {

                /**
                 * Class the fourth value arrived as when this case was created.
                 */
                private final Class<?> arguments3ImplicitType;
                /**
                 * Class the fifth value arrived as when this case was created.
                 */
                private final Class<?> arguments4ImplicitType;

                EncodingConverterPrimitiveConvert0Node_(PrimitiveConvertNodeGen root, Object arguments3Value, Object arguments4Value) {
                    super(root, 1);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Counts as the same node only if both recorded classes also agree.
                    return super.isSame(other) && arguments3ImplicitType == ((EncodingConverterPrimitiveConvert0Node_) other).arguments3ImplicitType && arguments4ImplicitType == ((EncodingConverterPrimitiveConvert0Node_) other).arguments4ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Children are evaluated left to right, each once. On a type mismatch the rest
                    // are evaluated generically, and everything is passed to the next member.
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value, arguments5Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value, arguments5Value);
                    }
                    int arguments3Value_;
                    try {
                        // With int.class recorded the child is read directly as an int; otherwise
                        // it is read through the cache and converted with the recorded class.
                        if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The later children still run, so each child executes exactly once per
                        // call even when this case gives up.
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value, arguments5Value);
                    }
                    int arguments4Value_;
                    try {
                        if (arguments4ImplicitType == int.class) {
                            arguments4Value_ = root.arguments4_.executeInteger(frameValue);
                        } else {
                            Object arguments4Value__ = executeArguments4_(frameValue);
                            arguments4Value_ = RubyTypesGen.expectImplicitInteger(arguments4Value__, arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The fifth value was not convertible, so only the sixth child remains to
                        // be evaluated before deferring.
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult(), arguments5Value);
                    }
                    DynamicObject arguments5Value_;
                    try {
                        // The options value must be a DynamicObject; the hash guard below narrows
                        // it further.
                        arguments5Value_ = root.arguments5_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, ex.getResult());
                    }
                    // All types fit, and only now are the string and hash guards checked; a target
                    // that is not a Ruby string, for example, falls through here.
                    if (RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_) && RubyGuards.isRubyHash(arguments5Value_)) {
                        return root.encodingConverterPrimitiveConvert(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                    // Generic entry that repeats the first case from createNext, with the integer
                    // checks tied to the recorded classes.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (arguments2Value instanceof DynamicObject) {
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                if (RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType)) {
                                    int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                                    if (RubyTypesGen.isImplicitInteger(arguments4Value, arguments4ImplicitType)) {
                                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value, arguments4ImplicitType);
                                        if (arguments5Value instanceof DynamicObject) {
                                            DynamicObject arguments5Value_ = (DynamicObject) arguments5Value;
                                            if (RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_) && RubyGuards.isRubyHash(arguments5Value_)) {
                                                return root.encodingConverterPrimitiveConvert(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Values are passed on unchanged for the next member to try.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value);
                }

                static BaseNode_ create(PrimitiveConvertNodeGen root, Object arguments3Value, Object arguments4Value) {
                    return new EncodingConverterPrimitiveConvert0Node_(root, arguments3Value, arguments4Value);
                }
            }

            @GeneratedBy(methodName = "primitiveConvertNilSource(DynamicObject, DynamicObject, DynamicObject, int, int, int)", value = EncodingConverterNodes.PrimitiveConvertNode.class)
            private static final class PrimitiveConvertNilSourceNode_ extends BaseNode_ {

                /**
                 * Classes of the three int values recorded when the case was created; each stays
                 * fixed for the node's lifetime.
                 */
                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments4ImplicitType;
                private final Class<?> arguments5ImplicitType;

                PrimitiveConvertNilSourceNode_(PrimitiveConvertNodeGen root, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                    super(root, 2);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                    this.arguments5ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments5Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Same node only if all three recorded classes also agree.
                    return super.isSame(other) && arguments3ImplicitType == ((PrimitiveConvertNilSourceNode_) other).arguments3ImplicitType && arguments4ImplicitType == ((PrimitiveConvertNilSourceNode_) other).arguments4ImplicitType && arguments5ImplicitType == ((PrimitiveConvertNilSourceNode_) other).arguments5ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Same stepwise evaluation as the hash case, except that the sixth child is
                    // read as an int instead of an object.
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value, arguments5Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value, arguments5Value);
                    }
                    int arguments3Value_;
                    try {
                        // Direct int read when int.class was recorded; otherwise a cache read plus
                        // conversion with the recorded class.
                        if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value, arguments5Value);
                    }
                    int arguments4Value_;
                    try {
                        if (arguments4ImplicitType == int.class) {
                            arguments4Value_ = root.arguments4_.executeInteger(frameValue);
                        } else {
                            Object arguments4Value__ = executeArguments4_(frameValue);
                            arguments4Value_ = RubyTypesGen.expectImplicitInteger(arguments4Value__, arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult(), arguments5Value);
                    }
                    int arguments5Value_;
                    try {
                        // The sixth value is read as an int under its own recorded class.
                        if (arguments5ImplicitType == int.class) {
                            arguments5Value_ = root.arguments5_.executeInteger(frameValue);
                        } else {
                            Object arguments5Value__ = executeArguments5_(frameValue);
                            arguments5Value_ = RubyTypesGen.expectImplicitInteger(arguments5Value__, arguments5ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The sixth value did not convert; all six values, with that one
                        // unconverted, go to the next member.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, ex.getResult());
                    }
                    // isNil is asked of the owning node itself, while the target check uses
                    // RubyGuards.
                    if (root.isNil(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                        return root.primitiveConvertNilSource(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                    // Generic entry that mirrors the second case in createNext, with each integer
                    // check bound to its recorded class.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (arguments2Value instanceof DynamicObject) {
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                if (RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType)) {
                                    int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                                    if (RubyTypesGen.isImplicitInteger(arguments4Value, arguments4ImplicitType)) {
                                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value, arguments4ImplicitType);
                                        if (RubyTypesGen.isImplicitInteger(arguments5Value, arguments5ImplicitType)) {
                                            int arguments5Value_ = RubyTypesGen.asImplicitInteger(arguments5Value, arguments5ImplicitType);
                                            if (root.isNil(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                                                return root.primitiveConvertNilSource(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Values are forwarded unchanged when any check fails.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value);
                }

                static BaseNode_ create(PrimitiveConvertNodeGen root, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                    return new PrimitiveConvertNilSourceNode_(root, arguments3Value, arguments4Value, arguments5Value);
                }
            }

            @GeneratedBy(methodName = "encodingConverterPrimitiveConvert(DynamicObject, DynamicObject, DynamicObject, int, int, int)", value = EncodingConverterNodes.PrimitiveConvertNode.class)
            private static final class EncodingConverterPrimitiveConvert1Node_ extends BaseNode_ {

                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments4ImplicitType;
                private final Class<?> arguments5ImplicitType;

                EncodingConverterPrimitiveConvert1Node_(PrimitiveConvertNodeGen root, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                    // Index 3 places it after the nil-source case, matching the order in which
                    // createNext tries them.
                    super(root, 3);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                    this.arguments5ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments5Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Same node only if all three recorded classes also agree.
                    return super.isSame(other) && arguments3ImplicitType == ((EncodingConverterPrimitiveConvert1Node_) other).arguments3ImplicitType && arguments4ImplicitType == ((EncodingConverterPrimitiveConvert1Node_) other).arguments4ImplicitType && arguments5ImplicitType == ((EncodingConverterPrimitiveConvert1Node_) other).arguments5ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Typed evaluation in argument order; a mismatch in any child sends the
                    // remaining generic values and the ones already read down the chain.
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value, arguments5Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value, arguments5Value);
                    }
                    int arguments3Value_;
                    try {
                        // Direct int read when int.class was recorded; otherwise a cache read and
                        // conversion.
                        if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value, arguments5Value);
                    }
                    int arguments4Value_;
                    try {
                        if (arguments4ImplicitType == int.class) {
                            arguments4Value_ = root.arguments4_.executeInteger(frameValue);
                        } else {
                            Object arguments4Value__ = executeArguments4_(frameValue);
                            arguments4Value_ = RubyTypesGen.expectImplicitInteger(arguments4Value__, arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments5Value = executeArguments5_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult(), arguments5Value);
                    }
                    int arguments5Value_;
                    try {
                        if (arguments5ImplicitType == int.class) {
                            arguments5Value_ = root.arguments5_.executeInteger(frameValue);
                        } else {
                            Object arguments5Value__ = executeArguments5_(frameValue);
                            arguments5Value_ = RubyTypesGen.expectImplicitInteger(arguments5Value__, arguments5ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, ex.getResult());
                    }
                    // Only the string guards apply here. If either source or target fails
                    // isRubyString, the values fall through to the next member.
                    if (RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                        return root.encodingConverterPrimitiveConvert(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                    // Generic entry that mirrors the third case in createNext.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (arguments2Value instanceof DynamicObject) {
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                if (RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType)) {
                                    int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                                    if (RubyTypesGen.isImplicitInteger(arguments4Value, arguments4ImplicitType)) {
                                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value, arguments4ImplicitType);
                                        if (RubyTypesGen.isImplicitInteger(arguments5Value, arguments5ImplicitType)) {
                                            int arguments5Value_ = RubyTypesGen.asImplicitInteger(arguments5Value, arguments5ImplicitType);
                                            if (RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                                                return root.encodingConverterPrimitiveConvert(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // No match, so the values go on unchanged.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value);
                }

                static BaseNode_ create(PrimitiveConvertNodeGen root, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                    return new EncodingConverterPrimitiveConvert1Node_(root, arguments3Value, arguments4Value, arguments5Value);
                }
            }
        }
    }

    /**
     * Factory for a two-value putback node whose second value is either an int or a NotProvided
     * marker.
     */
    @GeneratedBy(EncodingConverterNodes.EncodingConverterPutbackNode.class)
    public static final class EncodingConverterPutbackNodeFactory implements NodeFactory<EncodingConverterNodes.EncodingConverterPutbackNode> {

        private static EncodingConverterPutbackNodeFactory encodingConverterPutbackNodeFactoryInstance;

        private EncodingConverterPutbackNodeFactory() {
        }

        @Override
        public Class<EncodingConverterNodes.EncodingConverterPutbackNode> getNodeClass() {
            return EncodingConverterNodes.EncodingConverterPutbackNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two slots: the receiver and the optional count.
            return Arrays.asList(
                RubyNode.class,
                RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                RubyNode[].class));
        }

        @Override
        public EncodingConverterNodes.EncodingConverterPutbackNode createNode(Object... arguments) {
            // Same single RubyNode[]-or-null contract as the other factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<EncodingConverterNodes.EncodingConverterPutbackNode> getInstance() {
            // Lazily created and then shared.
            if (encodingConverterPutbackNodeFactoryInstance == null) {
                encodingConverterPutbackNodeFactoryInstance = new EncodingConverterPutbackNodeFactory();
            }
            return encodingConverterPutbackNodeFactoryInstance;
        }

        public static EncodingConverterNodes.EncodingConverterPutbackNode create(RubyNode[] arguments) {
            // A fresh node per call.
            return new EncodingConverterPutbackNodeGen(arguments);
        }

        @GeneratedBy(EncodingConverterNodes.EncodingConverterPutbackNode.class)
        public static final class EncodingConverterPutbackNodeGen extends EncodingConverterNodes.EncodingConverterPutbackNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Type cache for the second child, following the same null, int.class and Object.class
             * progression as the other caches.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            /**
             * Chain head; it starts uninitialized and every entry point forwards to it.
             */
            @Node.Child private BaseNode_ specialization_;

            private EncodingConverterPutbackNodeGen(RubyNode[] arguments) {
                // A missing second slot leaves arguments1_ null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // Reflects whichever chain member currently heads the node.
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Copied chain members are pointed at the copy, so they read its children and
                // cache.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(EncodingConverterNodes.EncodingConverterPutbackNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owner reference used to reach both children and the arguments1Type_ cache.
                 */
                @CompilerDirectives.CompilationFinal protected EncodingConverterPutbackNodeGen root;

                BaseNode_(EncodingConverterPutbackNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (EncodingConverterPutbackNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Receiver first, then the count, matching the parameter order of
                    // executeDynamicObject_.
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Base entry for values already evaluated; the Frame is cast back to
                    // VirtualFrame.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Generic path: the receiver is evaluated as an Object, then the second child
                    // goes through its cache.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast holds because both putback cases return DynamicObject.
                    return (DynamicObject)execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // With a DynamicObject receiver, an int-convertible second value selects the
                    // int case and a NotProvided marker selects the no-count case. The int check
                    // runs first, and any other pair, such as a string count, ends in null.
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return EncodingConverterPutback0Node_.create(root, arguments1Value);
                        }
                        if (arguments1Value instanceof NotProvided) {
                            // The no-count case keeps no state, so nothing about the value is
                            // recorded.
                            return EncodingConverterPutback1Node_.create(root);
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

                protected final Object executeArguments1_(Frame frameValue) {
                    // Same cache protocol as the other nodes, applied to the second child.
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // First evaluation, so compiled code is invalidated before the cache
                            // is written.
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
                                // Recorded even if execute throws; in that case the cache is
                                // Object.class.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The int read failed, so the child is read generically from now on and
                        // its value is kept.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(EncodingConverterNodes.EncodingConverterPutbackNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(EncodingConverterPutbackNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The base's uninitialized routine picks a case through createNext and runs
                    // it.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EncodingConverterPutbackNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(EncodingConverterNodes.EncodingConverterPutbackNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(EncodingConverterPutbackNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The base merges first, then the polymorphic handling is applied to the
                    // result.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Forwards to the first case behind it.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EncodingConverterPutbackNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "encodingConverterPutback(DynamicObject, int)", value = EncodingConverterNodes.EncodingConverterPutbackNode.class)
            private static final class EncodingConverterPutback0Node_ extends BaseNode_ {

                /**
                 * Class the count arrived as when this case was created.
                 */
                private final Class<?> arguments1ImplicitType;

                EncodingConverterPutback0Node_(EncodingConverterPutbackNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Same node only if the recorded class also agrees.
                    return super.isSame(other) && arguments1ImplicitType == ((EncodingConverterPutback0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The untyped entry goes through the typed path below.
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // The receiver is read first; on a mismatch the count is still evaluated
                        // before deferring, so each child runs once.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // Direct int read when int.class was recorded; otherwise a cache read plus
                        // conversion with the recorded class.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The count was not convertible, so the receiver and the raw count are
                        // passed to the next member.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // No guard beyond the types, so any DynamicObject receiver with an int count
                    // reaches the operation.
                    return root.encodingConverterPutback(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Generic entry: a DynamicObject receiver and a count convertible under the
                    // recorded class.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            return root.encodingConverterPutback(arguments0Value_, arguments1Value_);
                        }
                    }
                    // Anything else is forwarded unchanged.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EncodingConverterPutbackNodeGen root, Object arguments1Value) {
                    return new EncodingConverterPutback0Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "encodingConverterPutback(DynamicObject, NotProvided)", value = EncodingConverterNodes.EncodingConverterPutbackNode.class)
            private static final class EncodingConverterPutback1Node_ extends BaseNode_ {

                EncodingConverterPutback1Node_(EncodingConverterPutbackNodeGen root) {
                    // Index 2 follows the int case, matching the order of checks in createNext.
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Only the NotProvided marker is accepted here, and it is passed on to the
                        // operation as is.
                        if (arguments1Value instanceof NotProvided) {
                            NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                            return root.encodingConverterPutback(arguments0Value_, arguments1Value_);
                        }
                    }
                    // Other values continue down the chain.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EncodingConverterPutbackNodeGen root) {
                    return new EncodingConverterPutback1Node_(root);
                }
            }
        }
    }

    /**
     * Factory for a one-value node that passes a DynamicObject to encodingConverterLastError.
     */
    @GeneratedBy(EncodingConverterNodes.EncodingConverterLastErrorNode.class)
    public static final class EncodingConverterLastErrorNodeFactory implements NodeFactory<EncodingConverterNodes.EncodingConverterLastErrorNode> {

        private static EncodingConverterLastErrorNodeFactory encodingConverterLastErrorNodeFactoryInstance;

        private EncodingConverterLastErrorNodeFactory() {
        }

        @Override
        public Class<EncodingConverterNodes.EncodingConverterLastErrorNode> getNodeClass() {
            return EncodingConverterNodes.EncodingConverterLastErrorNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One slot for the converter object.
            return Arrays.asList(
                RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                RubyNode[].class));
        }

        @Override
        public EncodingConverterNodes.EncodingConverterLastErrorNode createNode(Object... arguments) {
            // Accepts a single RubyNode[] or null and throws IllegalArgumentException otherwise.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<EncodingConverterNodes.EncodingConverterLastErrorNode> getInstance() {
            // Created on the first call, then reused.
            if (encodingConverterLastErrorNodeFactoryInstance == null) {
                encodingConverterLastErrorNodeFactoryInstance = new EncodingConverterLastErrorNodeFactory();
            }
            return encodingConverterLastErrorNodeFactoryInstance;
        }

        public static EncodingConverterNodes.EncodingConverterLastErrorNode create(RubyNode[] arguments) {
            // A fresh node per call.
            return new EncodingConverterLastErrorNodeGen(arguments);
        }

        @GeneratedBy(EncodingConverterNodes.EncodingConverterLastErrorNode.class)
        public static final class EncodingConverterLastErrorNodeGen extends EncodingConverterNodes.EncodingConverterLastErrorNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * Set after the first rejected value so the invalidation runs only once.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private EncodingConverterLastErrorNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                // Always monomorphic, since there is one case.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A non-DynamicObject value ends the call with
                    // UnsupportedSpecializationException.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Receives only the object; the frame is not passed.
                return encodingConverterLastError(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the node and discards the returned value.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Compiled code is invalidated before the flag flips, and only on the first
                // rejection.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception is returned so that the caller's throw statement raises it; it
                // names this node, its child and the rejected value.
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, arguments0Value);
            }
        }
    }

    /**
     * Factory for a one-value node that passes a DynamicObject to encodingConverterErrinfo.
     */
    @GeneratedBy(EncodingConverterNodes.EncodingConverterErrinfoNode.class)
    public static final class EncodingConverterErrinfoNodeFactory implements NodeFactory<EncodingConverterNodes.EncodingConverterErrinfoNode> {

        private static EncodingConverterErrinfoNodeFactory encodingConverterErrinfoNodeFactoryInstance;

        private EncodingConverterErrinfoNodeFactory() {
        }

        @Override
        public Class<EncodingConverterNodes.EncodingConverterErrinfoNode> getNodeClass() {
            return EncodingConverterNodes.EncodingConverterErrinfoNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One slot for the converter object.
            return Arrays.asList(
                RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                RubyNode[].class));
        }

        @Override
        public EncodingConverterNodes.EncodingConverterErrinfoNode createNode(Object... arguments) {
            // Accepts a single RubyNode[] or null and throws IllegalArgumentException for any
            // other shape.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<EncodingConverterNodes.EncodingConverterErrinfoNode> getInstance() {
            // Created lazily and then shared.
            if (encodingConverterErrinfoNodeFactoryInstance == null) {
                encodingConverterErrinfoNodeFactoryInstance = new EncodingConverterErrinfoNodeFactory();
            }
            return encodingConverterErrinfoNodeFactoryInstance;
        }

        public static EncodingConverterNodes.EncodingConverterErrinfoNode create(RubyNode[] arguments) {
            // Each call yields an independent node.
            return new EncodingConverterErrinfoNodeGen(arguments);
        }

        @GeneratedBy(EncodingConverterNodes.EncodingConverterErrinfoNode.class)
        public static final class EncodingConverterErrinfoNodeGen extends EncodingConverterNodes.EncodingConverterErrinfoNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * Records that a rejection occurred so compiled code is invalidated only the first
             * time.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private EncodingConverterErrinfoNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                // Reported as monomorphic in every state.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Only DynamicObject values proceed; others are reported through unsupported.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The operation receives the object alone.
                return encodingConverterErrinfo(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Executes fully and ignores the result.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Invalidation happens before the flag changes and only on the first rejection.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Carries this node, its child and the rejected value; the caller does the
                // throwing.
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, arguments0Value);
            }
        }
    }
}
