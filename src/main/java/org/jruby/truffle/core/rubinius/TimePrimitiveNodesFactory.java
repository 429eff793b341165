/*
 * Builds the executable tree nodes for ten Time primitives. Each nested factory is a lazily
 * created singleton that checks a raw argument array and constructs one node subclass, and
 * getFactories returns all ten as one list. Nodes with a single specialization evaluate their
 * children as DynamicObjects and throw UnsupportedSpecializationException for any other value.
 * TimeSSpecific, TimeSFromArray and TimeSetNSeconds instead begin with an uninitialized
 * specialization that, on first execution, picks a case from the runtime values and links
 * specialization nodes into a chain; later calls try the head and pass boxed values down the chain
 * when its guards fail. State shared inside a node is the cached primitive read type of each
 * child, recorded on its first evaluation, and the implicit-cast classes each specialization
 * stores to decide between int and long reads.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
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

import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.SnippetNode;

// Checkstyle: stop
@GeneratedBy(TimePrimitiveNodes.class)
public final class TimePrimitiveNodesFactory {

    /**
     * Returns the ten factory singletons in a fixed order, creating any that do not yet exist
     * through their getInstance methods. The list comes from Arrays.asList, so it has a fixed
     * size: callers can read or replace entries but cannot add or remove any.
     */
    public static List<NodeFactory<? extends RubiniusPrimitiveArrayArgumentsNode>> getFactories() {
        return Arrays.asList(
                TimeSNowPrimitiveNodeFactory.getInstance(),
                TimeSSpecificPrimitiveNodeFactory.getInstance(),
                TimeSecondsPrimitiveNodeFactory.getInstance(),
                TimeUSecondsPrimitiveNodeFactory.getInstance(),
                TimeDecomposePrimitiveNodeFactory.getInstance(),
                TimeStrftimePrimitiveNodeFactory.getInstance(),
                TimeSFromArrayPrimitiveNodeFactory.getInstance(),
                TimeNSecondsPrimitiveNodeFactory.getInstance(),
                TimeSetNSecondsPrimitiveNodeFactory.getInstance(),
                TimeUTCOffsetPrimitiveNodeFactory.getInstance());
    }

    // Implementation of case: TimeSNow
    @GeneratedBy(TimePrimitiveNodes.TimeSNowPrimitiveNode.class)
    public static final class TimeSNowPrimitiveNodeFactory extends NodeFactoryBase<TimePrimitiveNodes.TimeSNowPrimitiveNode> {

        /**
         * Holds the one factory object for TimeSNow; it stays null until the first getInstance
         * call creates it.
         */
        private static TimeSNowPrimitiveNodeFactory timeSNowPrimitiveNodeFactoryInstance;

        /**
         * Creates the factory on the first call and returns that same object on every later call,
         * so all TimeSNow nodes share one factory.
         */
        public static NodeFactory<TimePrimitiveNodes.TimeSNowPrimitiveNode> getInstance() {
            if (timeSNowPrimitiveNodeFactoryInstance == null) {
                timeSNowPrimitiveNodeFactoryInstance = new TimeSNowPrimitiveNodeFactory();
            }
            return timeSNowPrimitiveNodeFactoryInstance;
        }

        /**
         * Tells NodeFactoryBase the node class, an execution signature of one RubyNode child, and
         * the single constructor shape (context, source section, child array) that createNode
         * checks its arguments against.
         */
        private TimeSNowPrimitiveNodeFactory() {
            super(TimePrimitiveNodes.TimeSNowPrimitiveNode.class, new Class[] { RubyNode.class }, new Class[][] { {
                    RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public TimePrimitiveNodes.TimeSNowPrimitiveNode createNode(Object... arguments) {
            // Rejects any call that does not pass exactly three values matching that shape; null
            // is accepted in each slot. Example: (context, section, new RubyNode[] { child })
            // passes, while (context, section) fails on length and a String in slot 0 fails the
            // type test.
            if (!(arguments.length == 3) || !(arguments[0] == null || arguments[0] instanceof RubyContext) || !(arguments[1] == null || arguments[1] instanceof SourceSection) || !(arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
        }

        /**
         * Static entry that builds the node directly, skipping the argument checks of createNode;
         * callers with typed values can use it.
         */
        public static TimePrimitiveNodes.TimeSNowPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new TimeSNowPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node with exactly one specialization: it evaluates its single child as a DynamicObject
         * and passes the frame and that object to timeSNow in the parent class. No chain or type
         * cache is needed, because only one argument type is accepted.
         */
        @GeneratedBy(TimePrimitiveNodes.TimeSNowPrimitiveNode.class)
        public static final class TimeSNowPrimitiveNodeGen extends TimePrimitiveNodes.TimeSNowPrimitiveNode {

            /**
             * Child that produces the only argument; it is null when the supplied array was null
             * or empty.
             */
            @Child private RubyNode arguments0_;

            /**
             * Starts false and is set once an unsupported value has been seen, so only the first
             * failure pays for invalidating compiled code. As a compilation-final field, compiled
             * code reads it as a constant.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private TimeSNowPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Takes element 0 when the array has one; a null or empty array leaves the child
                // null. Further elements, if any, are ignored.
                arguments0_ = arguments != null && arguments.length > 0 ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Reports monomorphic at all times, because this node has one specialization and
                // never rewrites itself into another shape.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value;
                try {
                    // executeDynamicObject throws UnexpectedResultException holding the real value
                    // when the child's result is not a DynamicObject, so a wrong type reaches the
                    // catch instead of causing a ClassCastException.
                    arguments0Value = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A non-DynamicObject argument matches no specialization, so the value is
                    // reported as unsupported rather than converted or retried.
                    throw unsupported(ex.getResult());
                }
                // The frame is passed on because timeSNow takes it as its first parameter, unlike
                // most of the other primitives in this file.
                return timeSNow(frameValue, arguments0Value);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full execution only for its side effects; the result object is
                // discarded.
                this.execute(frameValue);
            }

            /**
             * Builds the error that names the child and the value it produced. The exception is
             * returned rather than thrown, so callers write throw unsupported(...) and the end of
             * control flow stays visible to the compiler.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    // Leaves compiled code and discards it; the flag write that follows then holds
                    // for later compilations, which skip this branch.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, new Object[] { arguments0Value });
            }
        }
    }

    // Implementation of case: TimeSSpecific
    @GeneratedBy(TimePrimitiveNodes.TimeSSpecificPrimitiveNode.class)
    public static final class TimeSSpecificPrimitiveNodeFactory extends NodeFactoryBase<TimePrimitiveNodes.TimeSSpecificPrimitiveNode> {

        /**
         * Single shared TimeSSpecific factory, created on demand by getInstance.
         */
        private static TimeSSpecificPrimitiveNodeFactory timeSSpecificPrimitiveNodeFactoryInstance;

        /**
         * Returns the shared factory, creating it on the first call only.
         */
        public static NodeFactory<TimePrimitiveNodes.TimeSSpecificPrimitiveNode> getInstance() {
            if (timeSSpecificPrimitiveNodeFactoryInstance == null) {
                timeSSpecificPrimitiveNodeFactoryInstance = new TimeSSpecificPrimitiveNodeFactory();
            }
            return timeSSpecificPrimitiveNodeFactoryInstance;
        }

        private TimeSSpecificPrimitiveNodeFactory() {
            // The four RubyNode entries describe the four child argument positions this node
            // evaluates, in the order 0 to 3.
            super(TimePrimitiveNodes.TimeSSpecificPrimitiveNode.class, new Class[] { RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class }, new Class[][] { {
                    RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public TimePrimitiveNodes.TimeSSpecificPrimitiveNode createNode(Object... arguments) {
            // Same three-value check as the other factories that take a context; the length of the
            // child array is not checked, so missing positions end up as null children.
            if (!(arguments.length == 3) || !(arguments[0] == null || arguments[0] instanceof RubyContext) || !(arguments[1] == null || arguments[1] instanceof SourceSection) || !(arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
        }

        /**
         * Builds the node without the argument checks of createNode.
         */
        public static TimePrimitiveNodes.TimeSSpecificPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new TimeSSpecificPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node with several specializations for timeSSpecific. Every execute method forwards to
         * the current head of the chain in specialization_, which starts uninitialized and is
         * replaced as argument value types are seen. The four type fields cache how each child is
         * read (int, long, boolean or Object), and all chain links share them through their root
         * reference.
         */
        @GeneratedBy(TimePrimitiveNodes.TimeSSpecificPrimitiveNode.class)
        public static final class TimeSSpecificPrimitiveNodeGen extends TimePrimitiveNodes.TimeSSpecificPrimitiveNode implements SpecializedNode {

            /**
             * Children 0 to 3 in argument order; each is null when the supplied array was too
             * short.
             */
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;

            /**
             * Cached read type for child 0: null before the first read, then int.class, long.class
             * or Object.class. Object means the child is only ever read through plain execute.
             */
            @CompilationFinal private Class<?> arguments0Type_;
            /**
             * Cache for child 1 distinguishes only int from Object, since every specialization
             * needs child 1 as an int.
             */
            @CompilationFinal private Class<?> arguments1Type_;
            /**
             * Cache for child 2 distinguishes only boolean from Object, matching the boolean flag
             * each specialization reads.
             */
            @CompilationFinal private Class<?> arguments2Type_;
            /**
             * Cache for child 3, like child 0, tracks int, long or Object, because one
             * specialization reads it as a long.
             */
            @CompilationFinal private Class<?> arguments3Type_;

            /**
             * Head of the specialization chain; replaced by the chain machinery whenever links are
             * added or the node turns polymorphic.
             */
            @Child private BaseNode_ specialization_;

            private TimeSSpecificPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && arguments.length > 0 ? (RubyNode) arguments[0] : null;
                arguments1_ = arguments != null && arguments.length > 1 ? (RubyNode) arguments[1] : null;
                arguments2_ = arguments != null && arguments.length > 2 ? (RubyNode) arguments[2] : null;
                arguments3_ = arguments != null && arguments.length > 3 ? (RubyNode) arguments[3] : null;

                // Begins with the uninitialized link so the first execution chooses a
                // specialization from actual argument values instead of declared types.
                specialization_ = new UninitializedNode_(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost follows the chain: the head reports uninitialized, monomorphic or
                // polymorphic depending on how many links exist.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Delegates to whichever link is currently at the head of the chain.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Delegates to the head, which evaluates everything and drops the result.
                specialization_.executeVoid(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                // Typed entry for callers that need a DynamicObject; the links either produce one
                // directly or cast the generic result.
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                // Exposes the head so the SpecializedNode machinery can inspect or replace it.
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy the chain's links would still point at the old root;
                // updateRoot walks the copy and resets their root fields through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Behaviour shared by every link of the timeSSpecific chain: generic evaluation of all
             * four children, the rules for picking a new specialization in createNext, and the
             * typed child readers that consult and update the root's cached types.
             */
            @GeneratedBy(TimePrimitiveNodes.TimeSSpecificPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning node, used to reach the children, the type caches
                 * and the specialization methods; compilation-final so compiled code treats it as
                 * fixed.
                 */
                @CompilationFinal protected TimeSSpecificPrimitiveNodeGen root;

                /**
                 * The index orders links in the chain: the uninitialized link uses
                 * Integer.MAX_VALUE, the polymorphic head 0, and the three specializations 1 to 3.
                 */
                BaseNode_(TimeSSpecificPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    // Called when the tree is copied; the cast holds because only
                    // TimeSSpecificPrimitiveNodeGen builds these links.
                    this.root = (TimeSSpecificPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Hands the four children to the specialization base class in argument order,
                    // so each boxed value lines up with the node that produced it.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Entry used by the base class with values that are already evaluated and
                    // boxed; it casts the frame and forwards all four values to the link's own
                    // check.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                /**
                 * Implemented by each link: apply its own guards to boxed values and either call
                 * the primitive or pass the values on.
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                /**
                 * Generic path: evaluates children strictly in order 0 to 3, each through its
                 * type-aware reader, then dispatches the boxed values. Evaluating each child
                 * exactly once keeps side effects in source order.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    Object arguments3Value_ = executeArguments3_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // Evaluates through the generic path and drops the result.
                    this.execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // Casts the generic result; links declare DynamicObject as the return type of
                    // executeDynamicObject_, so that is what reaches here.
                    return (DynamicObject) this.execute(frameValue);
                }

                /**
                 * Picks the specialization for a set of values. Child 0 must be an int or long,
                 * child 1 an int and child 2 a Boolean. A true flag gives the UTC link whatever
                 * child 3 is; false with nil child 3 gives TimeSSpecific0; false with an int or
                 * long child 3 gives TimeSSpecific1. Example: (10, 500, false, 3600) yields
                 * TimeSSpecific1, while (10, 500, false, 1.5) yields null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            if (arguments2Value instanceof Boolean) {
                                boolean arguments2Value_ = (boolean) arguments2Value;
                                if (arguments2Value_) {
                                    // Records only the implicit classes of children 0 and 1, since
                                    // the UTC case accepts any child 3 and ignores its type.
                                    return new TimeSSpecificUTCNode_(root, arguments0Value, arguments1Value);
                                }
                                // The nil test runs before the integer test, so a nil fourth value
                                // never reaches TimeSSpecific1.
                                if (root.isNil(arguments3Value)) {
                                    return new TimeSSpecific0Node_(root, arguments0Value, arguments1Value);
                                }
                                if (RubyTypesGen.isImplicitLong(arguments3Value)) {
                                    // Always true at this point, because a true flag already
                                    // returned above.
                                    if (!arguments2Value_) {
                                        return new TimeSSpecific1Node_(root, arguments0Value, arguments1Value, arguments3Value);
                                    }
                                }
                            }
                        }
                    }
                    // null tells the chain machinery that no specialization accepts these values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Creates the dispatcher that sits in front of the chain once more than one
                    // specialization has been linked.
                    return new PolymorphicNode_(root);
                }

                protected final BaseNode_ getNext() {
                    // Next link in the chain; the cast holds because every link here extends
                    // BaseNode_.
                    return (BaseNode_) next;
                }

                /**
                 * Reads child 0 according to the cached type. On the first read (cache null) it
                 * leaves compiled code, runs plain execute, records int, long or Object from the
                 * value and returns it. Example: a first value of Integer 42 stores int.class, so
                 * later reads call executeInteger; if one of those later meets a Long, the catch
                 * widens the cache to Object and returns the Long.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        }
                        // The finally block records the type even when execute throws; _type then
                        // keeps its starting value of Object.
                        if (arguments0Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments0Type_ = _type;
                            }
                        }
                        // Cache is Object, so the child is read without any type expectation.
                        return root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A typed read failed, so the cache is widened to Object for good and the
                        // value carried by the exception is used.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Reads child 0 as a long using the implicit class the specialization recorded: a
                 * long source reads directly, an int source reads as int and widens, anything else
                 * reads generically and converts or throws UnexpectedResultException. Example:
                 * recorded int.class and a child value of 7 give 7L.
                 */
                protected final long executeArguments0Long_(Frame frameValue, Class<?> arguments0ImplicitType) throws UnexpectedResultException {
                    if (arguments0ImplicitType == long.class) {
                        return root.arguments0_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments0ImplicitType == int.class) {
                        return RubyTypes.promoteToLong(root.arguments0_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments0Value_ = executeArguments0_(frameValue);
                        // expectImplicitLong throws UnexpectedResultException when the generic
                        // value cannot be taken as a long under that class, which sends the caller
                        // to its fallback path.
                        return RubyTypesGen.expectImplicitLong(arguments0Value_, arguments0ImplicitType);
                    }
                }

                /**
                 * Same scheme as child 0 but with only int tracked, since every specialization
                 * reads child 1 as an int; a first Long value records Object.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        // First read of child 1: leave compiled code, evaluate generically and
                        // record int.class only for an Integer result.
                        if (arguments1Type_ == null) {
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
                        }
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Child 2 is read as boolean when the cache says so; any other first value,
                 * including nil, sets the cache to Object.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == boolean.class) {
                            return root.arguments2_.executeBoolean((VirtualFrame) frameValue);
                        }
                        if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                // A Boolean result records boolean.class so later reads go through
                                // executeBoolean without boxing.
                                if (_value instanceof Boolean) {
                                    _type = boolean.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments2Type_ = _type;
                            }
                        }
                        return root.arguments2_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Counterpart of the child-0 reader for child 3, which TimeSSpecific1 needs as an
                 * int or long; a nil first value records Object.
                 */
                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments3Type_ == long.class) {
                            return root.arguments3_.executeLong((VirtualFrame) frameValue);
                        }
                        if (arguments3Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments3_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments3Type_ = _type;
                            }
                        }
                        return root.arguments3_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Once a typed read of child 3 fails, the cache stays Object and every
                        // later read is generic.
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Placeholder at the end of the chain. Values that no earlier link accepted reach it
             * and trigger uninitialized, which builds a new link through createNext, inserts it,
             * and executes it with the same values.
             */
            @GeneratedBy(TimePrimitiveNodes.TimeSSpecificPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(TimeSSpecificPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE keeps this link last in the chain order.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The cast relies on the newly chosen specialization returning a
                    // DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }
            }

            /**
             * Head link used once several specializations exist; it has no guards of its own and
             * forwards to the first real link.
             */
            @GeneratedBy(TimePrimitiveNodes.TimeSSpecificPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(TimeSSpecificPrimitiveNodeGen root) {
                    // Index 0 places it ahead of every specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Lets the base class merge the new link into the chain first, then
                    // polymorphicMerge adjusts the result for the polymorphic state.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Forwards the boxed values unchanged to the first specialization.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }
            }

            /**
             * Specialization for a true flag. It reads child 0 as long and child 1 as int through
             * the recorded implicit classes, child 2 as boolean and child 3 generically, then
             * calls timeSSpecificUTC.
             */
            @GeneratedBy(methodName = "timeSSpecificUTC(long, int, boolean, Object)", value = TimePrimitiveNodes.TimeSSpecificPrimitiveNode.class)
            private static final class TimeSSpecificUTCNode_ extends BaseNode_ {

                /**
                 * Implicit source class of child 0 when the link was built, int or long; it
                 * decides whether later reads use executeInteger with widening or executeLong.
                 */
                private final Class<?> arguments0ImplicitType;
                /**
                 * Implicit source class of child 1, fixed when the link was built.
                 */
                private final Class<?> arguments1ImplicitType;

                TimeSSpecificUTCNode_(TimeSSpecificPrimitiveNodeGen root, Object arguments0Value, Object arguments1Value) {
                    // Index 1 gives this case the highest priority among the three
                    // specializations.
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    // Two UTC links count as the same only when both recorded classes match, so an
                    // int-sourced and a long-sourced first argument lead to separate links.
                    return super.isSame(other_) && arguments0ImplicitType == ((TimeSSpecificUTCNode_) other_).arguments0ImplicitType && arguments1ImplicitType == ((TimeSSpecificUTCNode_) other_).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Goes through the typed path so the values stay unboxed until the primitive
                    // is called.
                    return this.executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // If child 0 cannot be read as a long, the catch still evaluates children
                        // 1 to 3 once each before handing everything, boxed, to the next link.
                        arguments0Value_ = executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // Children after the failing one are read through the generic readers, so
                        // each is evaluated exactly once and in the original order.
                        Object arguments1Value = super.executeArguments1_(frameValue);
                        Object arguments2Value = super.executeArguments2_(frameValue);
                        Object arguments3Value = super.executeArguments3_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            // A recorded int class reads child 1 directly without boxing.
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            // For any other recorded class the generic reader supplies a value
                            // that expectImplicitInteger converts or rejects.
                            Object arguments1Value__ = super.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = super.executeArguments2_(frameValue);
                        Object arguments3Value = super.executeArguments3_(frameValue);
                        // Child 0 is already a long here and is boxed automatically when passed on
                        // with the failing child-1 value.
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                    }
                    boolean arguments2Value_;
                    try {
                        // A non-boolean third value throws and sends all four values to the next
                        // link.
                        arguments2Value_ = root.arguments2_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = super.executeArguments3_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                    }
                    // Child 3 has no type condition in this case, so it is read generically.
                    Object arguments3Value_ = super.executeArguments3_(frameValue);
                    // The guard from createNext: only a true flag belongs here; false goes to the
                    // next link with the values already read.
                    if (arguments2Value_ == true) {
                        return root.timeSSpecificUTC(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Boxed entry used by earlier links or the polymorphic head: the type tests
                    // use the classes recorded at creation, and the values are converted the same
                    // way. Example: with int recorded for child 0, the values (5, 0, true, nil)
                    // pass and lead to timeSSpecificUTC(5L, 0, true, nil).
                    if ((RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) && (arguments2Value instanceof Boolean)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        boolean arguments2Value_ = (boolean) arguments2Value;
                        if (arguments2Value_ == true) {
                            return root.timeSSpecificUTC(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value);
                        }
                    }
                    // Any value that fails a type test or a false flag moves on unchanged.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }
            }

            /**
             * Specialization for a false flag with a nil fourth value; it calls timeSSpecific with
             * the frame and passes the nil object through unchanged as an Object.
             */
            @GeneratedBy(methodName = "timeSSpecific(VirtualFrame, long, int, boolean, Object)", value = TimePrimitiveNodes.TimeSSpecificPrimitiveNode.class)
            private static final class TimeSSpecific0Node_ extends BaseNode_ {

                /**
                 * Recorded classes for children 0 and 1, fixed when the link was built.
                 */
                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                TimeSSpecific0Node_(TimeSSpecificPrimitiveNodeGen root, Object arguments0Value, Object arguments1Value) {
                    // Index 2 places it after the UTC case and before TimeSSpecific1.
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    // Equality also needs the same recorded classes for children 0 and 1.
                    return super.isSame(other_) && arguments0ImplicitType == ((TimeSSpecific0Node_) other_).arguments0ImplicitType && arguments1ImplicitType == ((TimeSSpecific0Node_) other_).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return this.executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // A failed long read of child 0 abandons this link; the remaining three
                        // children are evaluated generically before moving on.
                        arguments0Value_ = executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = super.executeArguments1_(frameValue);
                        Object arguments2Value = super.executeArguments2_(frameValue);
                        Object arguments3Value = super.executeArguments3_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            // With a recorded int class, child 1 is read directly as an int.
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = super.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = super.executeArguments2_(frameValue);
                        Object arguments3Value = super.executeArguments3_(frameValue);
                        // Child 0 is already read, so only children 2 and 3 still need evaluating
                        // before the values move on.
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                    }
                    boolean arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = super.executeArguments3_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                    }
                    // Child 3 stays an Object because its guard is a nil test, not a type.
                    Object arguments3Value_ = super.executeArguments3_(frameValue);
                    // Both conditions must hold: the flag false and the fourth value nil. A false
                    // flag with a number goes on toward TimeSSpecific1, and a true flag goes on as
                    // well.
                    if (arguments2Value_ == false && root.isNil(arguments3Value_)) {
                        return root.timeSSpecific(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Type tests on boxed values use the recorded classes; child 3 has no type
                    // test, only the nil guard below.
                    if ((RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) && (arguments2Value instanceof Boolean)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        boolean arguments2Value_ = (boolean) arguments2Value;
                        // Same two value guards as the typed path, applied after conversion.
                        if (arguments2Value_ == false && root.isNil(arguments3Value)) {
                            return root.timeSSpecific(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value);
                        }
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }
            }

            /**
             * Specialization for a false flag with an integral fourth value; child 3 is read as a
             * long through its own recorded implicit class, and timeSSpecific is called with the
             * frame.
             */
            @GeneratedBy(methodName = "timeSSpecific(VirtualFrame, long, int, boolean, long)", value = TimePrimitiveNodes.TimeSSpecificPrimitiveNode.class)
            private static final class TimeSSpecific1Node_ extends BaseNode_ {

                /**
                 * Recorded classes for children 0, 1 and 3, fixed when the link was built.
                 */
                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments3ImplicitType;

                TimeSSpecific1Node_(TimeSSpecificPrimitiveNodeGen root, Object arguments0Value, Object arguments1Value, Object arguments3Value) {
                    // Index 3, the last of the real specializations.
                    super(root, 3);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    // Child 3's recorded class, int or long, chooses its read path the same way as
                    // for child 0.
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitLongClass(arguments3Value);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    // All three recorded classes must match for two links to count as the same.
                    return super.isSame(other_) && arguments0ImplicitType == ((TimeSSpecific1Node_) other_).arguments0ImplicitType && arguments1ImplicitType == ((TimeSSpecific1Node_) other_).arguments1ImplicitType && arguments3ImplicitType == ((TimeSSpecific1Node_) other_).arguments3ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return this.executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // A child 0 that does not fit sends children 1 to 3, evaluated once each,
                        // to the next link.
                        arguments0Value_ = executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = super.executeArguments1_(frameValue);
                        Object arguments2Value = super.executeArguments2_(frameValue);
                        Object arguments3Value = super.executeArguments3_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = super.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = super.executeArguments2_(frameValue);
                        Object arguments3Value = super.executeArguments3_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                    }
                    boolean arguments2Value_;
                    try {
                        // A non-boolean flag sends the values on; only child 3 remains to be
                        // evaluated in the catch.
                        arguments2Value_ = root.arguments2_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = super.executeArguments3_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                    }
                    long arguments3Value_;
                    try {
                        // Reads child 3 as a long: a long source directly, an int source widened
                        // with promoteToLong, anything else generically through
                        // expectImplicitLong. Example: recorded int and value 3600 give 3600L.
                        if (arguments3ImplicitType == long.class) {
                            arguments3Value_ = root.arguments3_.executeLong(frameValue);
                        } else if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = RubyTypes.promoteToLong(root.arguments3_.executeInteger(frameValue));
                        } else {
                            Object arguments3Value__ = super.executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitLong(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Only child 3 failed, so every child has been evaluated and all values go
                        // straight to the next link.
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                    }
                    // A true flag is not this link's case; the values go to the next link.
                    if (arguments2Value_ == false) {
                        return root.timeSSpecific(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The fourth value must also be integral under its recorded class; otherwise
                    // the boxed values move on.
                    if ((RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) && (arguments2Value instanceof Boolean) && (RubyTypesGen.isImplicitLong(arguments3Value, arguments3ImplicitType))) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        boolean arguments2Value_ = (boolean) arguments2Value;
                        long arguments3Value_ = RubyTypesGen.asImplicitLong(arguments3Value, arguments3ImplicitType);
                        // The flag test is the only value guard left once all four types fit.
                        if (arguments2Value_ == false) {
                            return root.timeSSpecific(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                        }
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }
            }
        }
    }

    // Implementation of case: TimeSeconds
    @GeneratedBy(TimePrimitiveNodes.TimeSecondsPrimitiveNode.class)
    public static final class TimeSecondsPrimitiveNodeFactory extends NodeFactoryBase<TimePrimitiveNodes.TimeSecondsPrimitiveNode> {

        /**
         * Single shared TimeSeconds factory, created by getInstance on demand.
         */
        private static TimeSecondsPrimitiveNodeFactory timeSecondsPrimitiveNodeFactoryInstance;

        /**
         * Returns the shared factory, creating it on the first call only.
         */
        public static NodeFactory<TimePrimitiveNodes.TimeSecondsPrimitiveNode> getInstance() {
            if (timeSecondsPrimitiveNodeFactoryInstance == null) {
                timeSecondsPrimitiveNodeFactoryInstance = new TimeSecondsPrimitiveNodeFactory();
            }
            return timeSecondsPrimitiveNodeFactoryInstance;
        }

        /**
         * This factory's constructor shape is just the child array; no context or source section
         * is involved.
         */
        private TimeSecondsPrimitiveNodeFactory() {
            super(TimePrimitiveNodes.TimeSecondsPrimitiveNode.class, new Class[] { RubyNode.class }, new Class[][] { {
                    RubyNode[].class } });
        }

        @Override
        public TimePrimitiveNodes.TimeSecondsPrimitiveNode createNode(Object... arguments) {
            // Accepts exactly one value, which must be a RubyNode array or null; anything else is
            // rejected as an invalid signature.
            if (!(arguments.length == 1) || !(arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                return create((RubyNode[]) arguments[0]);
            }
        }

        /**
         * Builds the node directly from the child array, bypassing the checks in createNode.
         */
        public static TimePrimitiveNodes.TimeSecondsPrimitiveNode create(RubyNode[] arguments) {
            return new TimeSecondsPrimitiveNodeGen(arguments);
        }

        /**
         * Node with one specialization that returns a primitive long; execute boxes the result of
         * executeLong so generic callers still receive an Object.
         */
        @GeneratedBy(TimePrimitiveNodes.TimeSecondsPrimitiveNode.class)
        public static final class TimeSecondsPrimitiveNodeGen extends TimePrimitiveNodes.TimeSecondsPrimitiveNode {

            /**
             * Only child, holding the object whose seconds value is read; null when the array was
             * null or empty.
             */
            @Child private RubyNode arguments0_;

            /**
             * Set after the first unsupported value so invalidation happens once.
             */
            @CompilationFinal private boolean seenUnsupported0;

            /**
             * No context or source section is passed to the parent constructor.
             */
            private TimeSecondsPrimitiveNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && arguments.length > 0 ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Fixed monomorphic cost; the node never rewrites itself.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the long so generic callers get an Object.
                return executeLong(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates for side effects; the long is dropped.
                executeLong(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject arguments0Value;
                try {
                    // A non-DynamicObject child result is reported as unsupported rather than
                    // converted.
                    arguments0Value = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // timeSeconds in the parent class turns the DynamicObject into the long returned
                // here.
                return timeSeconds(arguments0Value);
            }

            /**
             * Builds the error naming the single child and its value, invalidating compiled code
             * only the first time.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, new Object[] { arguments0Value });
            }
        }
    }

    // Implementation of case: TimeUSeconds
    @GeneratedBy(TimePrimitiveNodes.TimeUSecondsPrimitiveNode.class)
    public static final class TimeUSecondsPrimitiveNodeFactory extends NodeFactoryBase<TimePrimitiveNodes.TimeUSecondsPrimitiveNode> {

        /**
         * Single shared TimeUSeconds factory, null until first requested.
         */
        private static TimeUSecondsPrimitiveNodeFactory timeUSecondsPrimitiveNodeFactoryInstance;

        /**
         * Lazily creates the factory and returns it on every call.
         */
        public static NodeFactory<TimePrimitiveNodes.TimeUSecondsPrimitiveNode> getInstance() {
            if (timeUSecondsPrimitiveNodeFactoryInstance == null) {
                timeUSecondsPrimitiveNodeFactoryInstance = new TimeUSecondsPrimitiveNodeFactory();
            }
            return timeUSecondsPrimitiveNodeFactoryInstance;
        }

        /**
         * Same constructor shape as TimeSeconds: only a RubyNode array.
         */
        private TimeUSecondsPrimitiveNodeFactory() {
            super(TimePrimitiveNodes.TimeUSecondsPrimitiveNode.class, new Class[] { RubyNode.class }, new Class[][] { {
                    RubyNode[].class } });
        }

        @Override
        public TimePrimitiveNodes.TimeUSecondsPrimitiveNode createNode(Object... arguments) {
            // Exactly one argument, either null or a RubyNode array, is accepted.
            if (!(arguments.length == 1) || !(arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                return create((RubyNode[]) arguments[0]);
            }
        }

        /**
         * Builds the node without the signature check.
         */
        public static TimePrimitiveNodes.TimeUSecondsPrimitiveNode create(RubyNode[] arguments) {
            return new TimeUSecondsPrimitiveNodeGen(arguments);
        }

        /**
         * Node with one specialization returning a long computed by timeUSeconds from a
         * DynamicObject argument; it has the same shape as the TimeSeconds node.
         */
        @GeneratedBy(TimePrimitiveNodes.TimeUSecondsPrimitiveNode.class)
        public static final class TimeUSecondsPrimitiveNodeGen extends TimePrimitiveNodes.TimeUSecondsPrimitiveNode {

            /**
             * Sole child; null when the array had no elements.
             */
            @Child private RubyNode arguments0_;

            /**
             * Flips to true after the first failure so that later failures throw without
             * deoptimizing again.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private TimeUSecondsPrimitiveNodeGen(RubyNode[] arguments) {
                // Element 0 becomes the child when present.
                arguments0_ = arguments != null && arguments.length > 0 ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Always monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic callers receive the long boxed.
                return executeLong(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Discards the long after running the child and the primitive.
                executeLong(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject arguments0Value;
                try {
                    // A wrong-typed child value arrives in the catch through
                    // UnexpectedResultException.
                    arguments0Value = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Throws rather than returns: the helper only builds the exception.
                    throw unsupported(ex.getResult());
                }
                // The DynamicObject is passed to timeUSeconds, whose long becomes this node's
                // result.
                return timeUSeconds(arguments0Value);
            }

            /**
             * Records both the child node and its bad value in the exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, new Object[] { arguments0Value });
            }
        }
    }

    // Implementation of case: TimeDecompose
    @GeneratedBy(TimePrimitiveNodes.TimeDecomposePrimitiveNode.class)
    public static final class TimeDecomposePrimitiveNodeFactory extends NodeFactoryBase<TimePrimitiveNodes.TimeDecomposePrimitiveNode> {

        /**
         * Single shared TimeDecompose factory.
         */
        private static TimeDecomposePrimitiveNodeFactory timeDecomposePrimitiveNodeFactoryInstance;

        /**
         * Returns the shared factory, creating it on first use.
         */
        public static NodeFactory<TimePrimitiveNodes.TimeDecomposePrimitiveNode> getInstance() {
            if (timeDecomposePrimitiveNodeFactoryInstance == null) {
                timeDecomposePrimitiveNodeFactoryInstance = new TimeDecomposePrimitiveNodeFactory();
            }
            return timeDecomposePrimitiveNodeFactoryInstance;
        }

        private TimeDecomposePrimitiveNodeFactory() {
            // Takes a context and source section like the TimeSNow factory, plus a single RubyNode
            // child.
            super(TimePrimitiveNodes.TimeDecomposePrimitiveNode.class, new Class[] { RubyNode.class }, new Class[][] { {
                    RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public TimePrimitiveNodes.TimeDecomposePrimitiveNode createNode(Object... arguments) {
            // Accepts three values of the listed types, each possibly null.
            if (!(arguments.length == 3) || !(arguments[0] == null || arguments[0] instanceof RubyContext) || !(arguments[1] == null || arguments[1] instanceof SourceSection) || !(arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
        }

        /**
         * Builds the node directly with typed arguments.
         */
        public static TimePrimitiveNodes.TimeDecomposePrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new TimeDecomposePrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node with one specialization: evaluates its child as a DynamicObject and returns
         * whatever timeDecompose produces, as an Object.
         */
        @GeneratedBy(TimePrimitiveNodes.TimeDecomposePrimitiveNode.class)
        public static final class TimeDecomposePrimitiveNodeGen extends TimePrimitiveNodes.TimeDecomposePrimitiveNode {

            /**
             * Sole child; null when no children were supplied.
             */
            @Child private RubyNode arguments0_;

            /**
             * Marks that an unsupported value has already caused invalidation.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private TimeDecomposePrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                // Context and source section go to the parent constructor.
                super(context, sourceSection);
                arguments0_ = arguments != null && arguments.length > 0 ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Monomorphic at all times.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value;
                try {
                    // Child must yield a DynamicObject; anything else goes to the catch.
                    arguments0Value = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Unlike TimeSNow, the frame is not passed to timeDecompose.
                return timeDecompose(arguments0Value);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs execute and drops the result.
                this.execute(frameValue);
            }

            /**
             * Constructs the exception for the single-child case.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, new Object[] { arguments0Value });
            }
        }
    }

    // Implementation of case: TimeStrftime
    @GeneratedBy(TimePrimitiveNodes.TimeStrftimePrimitiveNode.class)
    public static final class TimeStrftimePrimitiveNodeFactory extends NodeFactoryBase<TimePrimitiveNodes.TimeStrftimePrimitiveNode> {

        /**
         * Single shared TimeStrftime factory.
         */
        private static TimeStrftimePrimitiveNodeFactory timeStrftimePrimitiveNodeFactoryInstance;

        /**
         * Lazily creates and returns the shared factory.
         */
        public static NodeFactory<TimePrimitiveNodes.TimeStrftimePrimitiveNode> getInstance() {
            if (timeStrftimePrimitiveNodeFactoryInstance == null) {
                timeStrftimePrimitiveNodeFactoryInstance = new TimeStrftimePrimitiveNodeFactory();
            }
            return timeStrftimePrimitiveNodeFactoryInstance;
        }

        private TimeStrftimePrimitiveNodeFactory() {
            // Two RubyNode children; the node later requires the second one to be a Ruby string.
            super(TimePrimitiveNodes.TimeStrftimePrimitiveNode.class, new Class[] { RubyNode.class, RubyNode.class }, new Class[][] { {
                    RubyNode[].class } });
        }

        @Override
        public TimePrimitiveNodes.TimeStrftimePrimitiveNode createNode(Object... arguments) {
            // One argument only: the child array, or null.
            if (!(arguments.length == 1) || !(arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                return create((RubyNode[]) arguments[0]);
            }
        }

        /**
         * Builds the node from the child array without checks.
         */
        public static TimePrimitiveNodes.TimeStrftimePrimitiveNode create(RubyNode[] arguments) {
            return new TimeStrftimePrimitiveNodeGen(arguments);
        }

        /**
         * Node with one specialization taking two DynamicObject children, where the second must
         * also pass isRubyString before timeStrftime is called; every other combination is
         * unsupported.
         */
        @GeneratedBy(TimePrimitiveNodes.TimeStrftimePrimitiveNode.class)
        public static final class TimeStrftimePrimitiveNodeGen extends TimePrimitiveNodes.TimeStrftimePrimitiveNode {

            /**
             * First and second child in argument order; either is null when the array is too
             * short.
             */
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            /**
             * One flag covers failures of either child and of the string guard.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private TimeStrftimePrimitiveNodeGen(RubyNode[] arguments) {
                // Element 1 is used only when the array has at least two entries.
                arguments0_ = arguments != null && arguments.length > 0 ? (RubyNode) arguments[0] : null;
                arguments1_ = arguments != null && arguments.length > 1 ? (RubyNode) arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // Monomorphic: one specialization and no rewriting.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // First child must be a DynamicObject.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Child 1 is still evaluated when child 0 fails, so both children run once and
                    // the error carries both values.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    // The second child must also be a DynamicObject before the string test.
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // The string guard is checked after both children are evaluated; a second value
                // that is a DynamicObject but not a string is still unsupported.
                if (RubyGuards.isRubyString(arguments1Value_)) {
                    return timeStrftime(arguments0Value_, arguments1Value_);
                } else {
                    throw unsupported(arguments0Value_, arguments1Value_);
                }
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates and discards the result.
                this.execute(frameValue);
            }

            /**
             * Lists both children and their values in matching positions.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_, arguments1_ }, new Object[] { arguments0Value, arguments1Value });
            }
        }
    }

    // Implementation of case: TimeSFromArray
    @GeneratedBy(TimePrimitiveNodes.TimeSFromArrayPrimitiveNode.class)
    public static final class TimeSFromArrayPrimitiveNodeFactory extends NodeFactoryBase<TimePrimitiveNodes.TimeSFromArrayPrimitiveNode> {

        /**
         * Single shared TimeSFromArray factory.
         */
        private static TimeSFromArrayPrimitiveNodeFactory timeSFromArrayPrimitiveNodeFactoryInstance;

        /**
         * Creates the factory on the first call, then reuses it.
         */
        public static NodeFactory<TimePrimitiveNodes.TimeSFromArrayPrimitiveNode> getInstance() {
            if (timeSFromArrayPrimitiveNodeFactoryInstance == null) {
                timeSFromArrayPrimitiveNodeFactoryInstance = new TimeSFromArrayPrimitiveNodeFactory();
            }
            return timeSFromArrayPrimitiveNodeFactoryInstance;
        }

        private TimeSFromArrayPrimitiveNodeFactory() {
            // Eleven RubyNode children, one for each argument position 0 to 10.
            super(TimePrimitiveNodes.TimeSFromArrayPrimitiveNode.class, new Class[] { RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class }, new Class[][] { {
                    RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public TimePrimitiveNodes.TimeSFromArrayPrimitiveNode createNode(Object... arguments) {
            // Accepts exactly three values matching (context, section, child array), each possibly
            // null.
            if (!(arguments.length == 3) || !(arguments[0] == null || arguments[0] instanceof RubyContext) || !(arguments[1] == null || arguments[1] instanceof SourceSection) || !(arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
        }

        /**
         * Builds the node with typed arguments, skipping the signature check.
         */
        public static TimePrimitiveNodes.TimeSFromArrayPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new TimeSFromArrayPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node with several specializations for building a time from eleven argument values.
         * Execution forwards to the head of specialization_; links share the root's children and
         * its type caches for children 1 to 9. Three specializations exist: two for integer
         * children 1 to 8 that differ on the flag and child 10, and one fallback for when child 1
         * or child 7 is not an integer.
         */
        @GeneratedBy(TimePrimitiveNodes.TimeSFromArrayPrimitiveNode.class)
        public static final class TimeSFromArrayPrimitiveNodeGen extends TimePrimitiveNodes.TimeSFromArrayPrimitiveNode implements SpecializedNode {

            /**
             * Children 0 to 10 in argument order; child 0 and child 10 have no type cache, so they
             * are read either generically or directly as DynamicObject.
             */
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;
            @Child private RubyNode arguments4_;
            @Child private RubyNode arguments5_;
            @Child private RubyNode arguments6_;
            @Child private RubyNode arguments7_;
            @Child private RubyNode arguments8_;
            @Child private RubyNode arguments9_;
            @Child private RubyNode arguments10_;

            /**
             * Type caches exist only for children 1 to 9; children 1 to 8 track int versus Object,
             * and child 9 tracks boolean versus Object.
             */
            @CompilationFinal private Class<?> arguments1Type_;
            @CompilationFinal private Class<?> arguments2Type_;
            @CompilationFinal private Class<?> arguments3Type_;
            @CompilationFinal private Class<?> arguments4Type_;
            @CompilationFinal private Class<?> arguments5Type_;
            @CompilationFinal private Class<?> arguments6Type_;
            @CompilationFinal private Class<?> arguments7Type_;
            @CompilationFinal private Class<?> arguments8Type_;
            @CompilationFinal private Class<?> arguments9Type_;

            /**
             * Head of the specialization chain, replaced as links are added.
             */
            @Child private BaseNode_ specialization_;

            private TimeSFromArrayPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Each position takes the array element at the same index when it exists,
                // otherwise null.
                arguments0_ = arguments != null && arguments.length > 0 ? (RubyNode) arguments[0] : null;
                arguments1_ = arguments != null && arguments.length > 1 ? (RubyNode) arguments[1] : null;
                arguments2_ = arguments != null && arguments.length > 2 ? (RubyNode) arguments[2] : null;
                arguments3_ = arguments != null && arguments.length > 3 ? (RubyNode) arguments[3] : null;
                arguments4_ = arguments != null && arguments.length > 4 ? (RubyNode) arguments[4] : null;
                arguments5_ = arguments != null && arguments.length > 5 ? (RubyNode) arguments[5] : null;
                arguments6_ = arguments != null && arguments.length > 6 ? (RubyNode) arguments[6] : null;
                arguments7_ = arguments != null && arguments.length > 7 ? (RubyNode) arguments[7] : null;
                arguments8_ = arguments != null && arguments.length > 8 ? (RubyNode) arguments[8] : null;
                arguments9_ = arguments != null && arguments.length > 9 ? (RubyNode) arguments[9] : null;
                arguments10_ = arguments != null && arguments.length > 10 ? (RubyNode) arguments[10] : null;

                // Begins uninitialized so the first execution selects a specialization from actual
                // values.
                specialization_ = new UninitializedNode_(this);
            }

            @Override
            public NodeCost getCost() {
                // Reports the cost of whatever link is currently at the head.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Forwards to the head of the chain.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                // Typed entry forwarded to the head, which returns a DynamicObject.
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                // Gives the SpecializedNode machinery access to the head.
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Rebinds the copied chain's root references to the copied node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Behaviour shared by the TimeSFromArray chain links: generic evaluation of all eleven
             * children, selection of new specializations in createNext, and the cached-type
             * readers for children 1 to 9.
             */
            @GeneratedBy(TimePrimitiveNodes.TimeSFromArrayPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owning node, giving access to children, caches and the primitive methods.
                 */
                @CompilationFinal protected TimeSFromArrayPrimitiveNodeGen root;

                /**
                 * index orders this link among the chain's links.
                 */
                BaseNode_(TimeSFromArrayPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    // Used after copying; only TimeSFromArrayPrimitiveNodeGen builds these links.
                    this.root = (TimeSFromArrayPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Eleven children in argument order, lined up with the eleven values.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_, root.arguments5_, root.arguments6_, root.arguments7_, root.arguments8_, root.arguments9_, root.arguments10_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object... args_) {
                    // The base class passes eleven boxed values as one varargs array; each index
                    // maps to the same argument position.
                    return executeDynamicObject_((VirtualFrame) frameValue, args_[0], args_[1], args_[2], args_[3], args_[4], args_[5], args_[6], args_[7], args_[8], args_[9], args_[10]);
                }

                /**
                 * Each link implements this check-or-forward step over eleven boxed values.
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, Object arguments9Value, Object arguments10Value);

                /**
                 * Generic evaluation: child 0 and child 10 through plain execute, children 1 to 9
                 * through the cached-type readers, strictly in order 0 to 10.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    Object arguments3Value_ = executeArguments3_(frameValue);
                    Object arguments4Value_ = executeArguments4_(frameValue);
                    Object arguments5Value_ = executeArguments5_(frameValue);
                    Object arguments6Value_ = executeArguments6_(frameValue);
                    Object arguments7Value_ = executeArguments7_(frameValue);
                    Object arguments8Value_ = executeArguments8_(frameValue);
                    Object arguments9Value_ = executeArguments9_(frameValue);
                    Object arguments10Value_ = root.arguments10_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // Casts the generic result, which the links declare as DynamicObject.
                    return (DynamicObject) this.execute(frameValue);
                }

                /**
                 * Selects among three specializations. All require child 0 a DynamicObject,
                 * children 2 to 6 and 8 implicit ints, and child 9 a Boolean. When 1 and 7 are
                 * also ints, a false flag with a non-nil DynamicObject child 10 picks
                 * TimeSFromArray0, and the remaining cases pick TimeSFromArray1. Example: all
                 * integers, flag true and child 10 nil give TimeSFromArray1.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object... args_) {
                    if (args_[0] instanceof DynamicObject && RubyTypesGen.isImplicitInteger(args_[2]) && RubyTypesGen.isImplicitInteger(args_[3]) && RubyTypesGen.isImplicitInteger(args_[4]) && RubyTypesGen.isImplicitInteger(args_[5]) && RubyTypesGen.isImplicitInteger(args_[6]) && RubyTypesGen.isImplicitInteger(args_[8]) && args_[9] instanceof Boolean) {
                        boolean arguments9Value_ = (boolean) args_[9];
                        // Children 1 and 7 are the ones the fallback case leaves as Object, so
                        // they are tested separately from the other integers.
                        if (RubyTypesGen.isImplicitInteger(args_[1]) && RubyTypesGen.isImplicitInteger(args_[7])) {
                            if (args_[10] instanceof DynamicObject) {
                                DynamicObject arguments10Value_ = (DynamicObject) args_[10];
                                if (arguments9Value_ == false && !root.isNil(arguments10Value_)) {
                                    // Each new TimeSFromArray0 link gets its own SnippetNode, held
                                    // as a child of that link.
                                    SnippetNode snippetNode1 = new SnippetNode();
                                    return new TimeSFromArray0Node_(root, args_[1], args_[2], args_[3], args_[4], args_[5], args_[6], args_[7], args_[8], snippetNode1);
                                }
                            }
                            // Reached when the branch above did not return: a true flag, a child
                            // 10 that is not a DynamicObject, or a nil child 10 each select
                            // TimeSFromArray1.
                            if (arguments9Value_ || !RubyGuards.isDynamicObject(args_[10]) || root.isNil(args_[10])) {
                                return new TimeSFromArray1Node_(root, args_[1], args_[2], args_[3], args_[4], args_[5], args_[6], args_[7], args_[8]);
                            }
                        }
                        // Fallback is chosen when child 1 or child 7 fails the integer test; it
                        // records implicit classes only for the six other integer children.
                        if (!RubyGuards.isInteger(args_[1]) || !RubyGuards.isInteger(args_[7])) {
                            return new TimeSFromArrayFallbackNode_(root, args_[2], args_[3], args_[4], args_[5], args_[6], args_[8]);
                        }
                    }
                    // null means no specialization accepts these values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Creates the dispatcher placed at the head once the chain holds several
                    // links.
                    return new PolymorphicNode_(root);
                }

                protected final BaseNode_ getNext() {
                    // Next link; every link in this chain is a BaseNode_.
                    return (BaseNode_) next;
                }

                /**
                 * Child 1 reader: uses executeInteger when the cache holds int.class, plain
                 * execute otherwise. The first read records int.class for an Integer value and
                 * Object.class for anything else, including a Long.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == null) {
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
                        }
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A failed int read widens the cache to Object and uses the value carried
                        // by the exception.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same scheme for child 2: once widened to Object, this child is never read as an
                 * int again by this node.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments2Type_ == null) {
                            // First read of child 2 happens in the interpreter and fixes the cache
                            // from the value's type.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments2Type_ = _type;
                            }
                        }
                        return root.arguments2_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Reader for child 3; its cache follows the same int-or-Object rule.
                 */
                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments3Type_ == null) {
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
                                root.arguments3Type_ = _type;
                            }
                        }
                        return root.arguments3_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A typed read of child 3 that fails downgrades the cache to Object.
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Reader for child 4, with int and Object as its only cached outcomes.
                 */
                protected final Object executeArguments4_(Frame frameValue) {
                    Class<?> arguments4Type_ = root.arguments4Type_;
                    try {
                        if (arguments4Type_ == int.class) {
                            return root.arguments4_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments4Type_ == null) {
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
                                // The type is written in finally, so a thrown execute still leaves
                                // the cache at Object.
                                root.arguments4Type_ = _type;
                            }
                        }
                        return root.arguments4_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments4Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Reader for child 5; an Integer first value allows unboxed reads afterwards.
                 */
                protected final Object executeArguments5_(Frame frameValue) {
                    Class<?> arguments5Type_ = root.arguments5Type_;
                    try {
                        if (arguments5Type_ == int.class) {
                            return root.arguments5_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments5Type_ == null) {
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
                        }
                        return root.arguments5_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments5Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Reader for child 6, same int-or-Object caching.
                 */
                protected final Object executeArguments6_(Frame frameValue) {
                    Class<?> arguments6Type_ = root.arguments6Type_;
                    try {
                        if (arguments6Type_ == int.class) {
                            return root.arguments6_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments6Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments6_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments6Type_ = _type;
                            }
                        }
                        return root.arguments6_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments6Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Reader for child 7; the fallback link reads this child only through here, since
                 * it accepts any value.
                 */
                protected final Object executeArguments7_(Frame frameValue) {
                    Class<?> arguments7Type_ = root.arguments7Type_;
                    try {
                        if (arguments7Type_ == int.class) {
                            return root.arguments7_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments7Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments7_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments7Type_ = _type;
                            }
                        }
                        return root.arguments7_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments7Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Reader for child 8, the last of the integer positions.
                 */
                protected final Object executeArguments8_(Frame frameValue) {
                    Class<?> arguments8Type_ = root.arguments8Type_;
                    try {
                        if (arguments8Type_ == int.class) {
                            return root.arguments8_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments8Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments8_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments8Type_ = _type;
                            }
                        }
                        return root.arguments8_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments8Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Reader for child 9: boolean when cached, generic otherwise; a first value that
                 * is not a Boolean fixes the cache at Object.
                 */
                protected final Object executeArguments9_(Frame frameValue) {
                    Class<?> arguments9Type_ = root.arguments9Type_;
                    try {
                        if (arguments9Type_ == boolean.class) {
                            return root.arguments9_.executeBoolean((VirtualFrame) frameValue);
                        }
                        if (arguments9Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments9_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Boolean) {
                                    _type = boolean.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments9Type_ = _type;
                            }
                        }
                        return root.arguments9_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A failed boolean read widens the cache for child 9 to Object.
                        root.arguments9Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Placeholder at the end of the chain that creates a new link for values no earlier
             * link accepted, then executes it.
             */
            @GeneratedBy(TimePrimitiveNodes.TimeSFromArrayPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(TimeSFromArrayPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE keeps it last.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, Object arguments9Value, Object arguments10Value) {
                    // The eleven values are packed into an array because the base class takes them
                    // as varargs for this many arguments.
                    return (DynamicObject) uninitialized(frameValue, new Object[] { arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value });
                }
            }

            /**
             * Guardless head used once several specializations exist; it forwards to the first
             * real link.
             */
            @GeneratedBy(TimePrimitiveNodes.TimeSFromArrayPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(TimeSFromArrayPrimitiveNodeGen root) {
                    // Index 0 places it ahead of every specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object... args_) {
                    // Unpacks the varargs so the superclass merge receives eleven separate values,
                    // then applies polymorphicMerge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, args_[0], args_[1], args_[2], args_[3], args_[4], args_[5], args_[6], args_[7], args_[8], args_[9], args_[10]));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, Object arguments9Value, Object arguments10Value) {
                    // Passes all eleven values on unchanged.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                }
            }

            /**
             * Specialization for integer children 1 to 8, a false flag and a non-nil DynamicObject
             * in child 10; it reads every child typed and calls timeSFromArray with its own
             * SnippetNode.
             */
            @GeneratedBy(methodName = "timeSFromArray(VirtualFrame, DynamicObject, int, int, int, int, int, int, int, int, boolean, DynamicObject, SnippetNode)", value = TimePrimitiveNodes.TimeSFromArrayPrimitiveNode.class)
            private static final class TimeSFromArray0Node_ extends BaseNode_ {

                /**
                 * Child node owned by this link and passed to timeSFromArray on each call; created
                 * once when the link is built.
                 */
                @Child private SnippetNode snippetNode;

                /**
                 * Recorded implicit integer classes for children 1 to 8, fixed when the link is
                 * built.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments4ImplicitType;
                private final Class<?> arguments5ImplicitType;
                private final Class<?> arguments6ImplicitType;
                private final Class<?> arguments7ImplicitType;
                private final Class<?> arguments8ImplicitType;

                TimeSFromArray0Node_(TimeSFromArrayPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, SnippetNode snippetNode) {
                    // Index 1, the highest priority of the three specializations.
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                    this.arguments5ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments5Value);
                    this.arguments6ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments6Value);
                    this.arguments7ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments7Value);
                    this.arguments8ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments8Value);
                    this.snippetNode = snippetNode;
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    // Eight recorded classes must match for two links to count as the same.
                    return super.isSame(other_) && arguments1ImplicitType == ((TimeSFromArray0Node_) other_).arguments1ImplicitType && arguments2ImplicitType == ((TimeSFromArray0Node_) other_).arguments2ImplicitType && arguments3ImplicitType == ((TimeSFromArray0Node_) other_).arguments3ImplicitType && arguments4ImplicitType == ((TimeSFromArray0Node_) other_).arguments4ImplicitType && arguments5ImplicitType == ((TimeSFromArray0Node_) other_).arguments5ImplicitType && arguments6ImplicitType == ((TimeSFromArray0Node_) other_).arguments6ImplicitType && arguments7ImplicitType == ((TimeSFromArray0Node_) other_).arguments7ImplicitType && arguments8ImplicitType == ((TimeSFromArray0Node_) other_).arguments8ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Uses the typed path to avoid boxing.
                    return this.executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Child 0 must be a DynamicObject; otherwise children 1 to 10 are
                        // evaluated generically in order and everything moves to the next link.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = super.executeArguments1_(frameValue);
                        Object arguments2Value = super.executeArguments2_(frameValue);
                        Object arguments3Value = super.executeArguments3_(frameValue);
                        Object arguments4Value = super.executeArguments4_(frameValue);
                        Object arguments5Value = super.executeArguments5_(frameValue);
                        Object arguments6Value = super.executeArguments6_(frameValue);
                        Object arguments7Value = super.executeArguments7_(frameValue);
                        Object arguments8Value = super.executeArguments8_(frameValue);
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            // A recorded int class reads child 1 without boxing.
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = super.executeArguments1_(frameValue);
                            // For other recorded classes the generic value is converted, or
                            // UnexpectedResultException sends control to the catch.
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Children 2 to 10 are still unevaluated at this point, so each is read
                        // once here before passing on.
                        Object arguments2Value = super.executeArguments2_(frameValue);
                        Object arguments3Value = super.executeArguments3_(frameValue);
                        Object arguments4Value = super.executeArguments4_(frameValue);
                        Object arguments5Value = super.executeArguments5_(frameValue);
                        Object arguments6Value = super.executeArguments6_(frameValue);
                        Object arguments7Value = super.executeArguments7_(frameValue);
                        Object arguments8Value = super.executeArguments8_(frameValue);
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments2Value_;
                    try {
                        // Child 2 follows the same recorded-class read as child 1.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = super.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Seven children remain: 3 to 9 through their readers and 10 through plain
                        // execute.
                        Object arguments3Value = super.executeArguments3_(frameValue);
                        Object arguments4Value = super.executeArguments4_(frameValue);
                        Object arguments5Value = super.executeArguments5_(frameValue);
                        Object arguments6Value = super.executeArguments6_(frameValue);
                        Object arguments7Value = super.executeArguments7_(frameValue);
                        Object arguments8Value = super.executeArguments8_(frameValue);
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments3Value_;
                    try {
                        if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = super.executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // From child 4 on, the values already read are passed as boxed ints
                        // together with the failing value.
                        Object arguments4Value = super.executeArguments4_(frameValue);
                        Object arguments5Value = super.executeArguments5_(frameValue);
                        Object arguments6Value = super.executeArguments6_(frameValue);
                        Object arguments7Value = super.executeArguments7_(frameValue);
                        Object arguments8Value = super.executeArguments8_(frameValue);
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments4Value_;
                    try {
                        if (arguments4ImplicitType == int.class) {
                            arguments4Value_ = root.arguments4_.executeInteger(frameValue);
                        } else {
                            Object arguments4Value__ = super.executeArguments4_(frameValue);
                            arguments4Value_ = RubyTypesGen.expectImplicitInteger(arguments4Value__, arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Children 5 to 10 are still to be evaluated when child 4 fails.
                        Object arguments5Value = super.executeArguments5_(frameValue);
                        Object arguments6Value = super.executeArguments6_(frameValue);
                        Object arguments7Value = super.executeArguments7_(frameValue);
                        Object arguments8Value = super.executeArguments8_(frameValue);
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult(), arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments5Value_;
                    try {
                        if (arguments5ImplicitType == int.class) {
                            arguments5Value_ = root.arguments5_.executeInteger(frameValue);
                        } else {
                            Object arguments5Value__ = super.executeArguments5_(frameValue);
                            arguments5Value_ = RubyTypesGen.expectImplicitInteger(arguments5Value__, arguments5ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Five children remain after a failure of child 5.
                        Object arguments6Value = super.executeArguments6_(frameValue);
                        Object arguments7Value = super.executeArguments7_(frameValue);
                        Object arguments8Value = super.executeArguments8_(frameValue);
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, ex.getResult(), arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments6Value_;
                    try {
                        if (arguments6ImplicitType == int.class) {
                            arguments6Value_ = root.arguments6_.executeInteger(frameValue);
                        } else {
                            Object arguments6Value__ = super.executeArguments6_(frameValue);
                            arguments6Value_ = RubyTypesGen.expectImplicitInteger(arguments6Value__, arguments6ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Children 7 to 10 are evaluated in order before the values move on.
                        Object arguments7Value = super.executeArguments7_(frameValue);
                        Object arguments8Value = super.executeArguments8_(frameValue);
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, ex.getResult(), arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments7Value_;
                    try {
                        if (arguments7ImplicitType == int.class) {
                            arguments7Value_ = root.arguments7_.executeInteger(frameValue);
                        } else {
                            Object arguments7Value__ = super.executeArguments7_(frameValue);
                            arguments7Value_ = RubyTypesGen.expectImplicitInteger(arguments7Value__, arguments7ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Only children 8, 9 and 10 remain when child 7 fails.
                        Object arguments8Value = super.executeArguments8_(frameValue);
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, ex.getResult(), arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments8Value_;
                    try {
                        if (arguments8ImplicitType == int.class) {
                            arguments8Value_ = root.arguments8_.executeInteger(frameValue);
                        } else {
                            Object arguments8Value__ = super.executeArguments8_(frameValue);
                            arguments8Value_ = RubyTypesGen.expectImplicitInteger(arguments8Value__, arguments8ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Child 9 through its reader and child 10 generically are all that remain.
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, ex.getResult(), arguments9Value, arguments10Value);
                    }
                    boolean arguments9Value_;
                    try {
                        // Child 9 must read as a boolean.
                        arguments9Value_ = root.arguments9_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, ex.getResult(), arguments10Value);
                    }
                    DynamicObject arguments10Value_;
                    try {
                        // Child 10 must read as a DynamicObject for this link; one that is nil
                        // passes this read and is rejected just below.
                        arguments10Value_ = root.arguments10_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // No child remains to be evaluated, so the values pass on directly.
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, ex.getResult());
                    }
                    // Both value guards of this link: the flag false and child 10 not nil.
                    // Example: a true flag goes to the next link even with a non-nil child 10.
                    if (arguments9Value_ == false) {
                        if (!root.isNil(arguments10Value_)) {
                            return root.timeSFromArray(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value_, snippetNode);
                        }
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, Object arguments9Value, Object arguments10Value) {
                    // Boxed check for all eleven positions, including child 10 being a
                    // DynamicObject, before the same two value guards.
                    if (arguments0Value instanceof DynamicObject && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments4Value, arguments4ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments5Value, arguments5ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments6Value, arguments6ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments7Value, arguments7ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments8Value, arguments8ImplicitType)) && (arguments9Value instanceof Boolean) && (arguments10Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value, arguments4ImplicitType);
                        int arguments5Value_ = RubyTypesGen.asImplicitInteger(arguments5Value, arguments5ImplicitType);
                        int arguments6Value_ = RubyTypesGen.asImplicitInteger(arguments6Value, arguments6ImplicitType);
                        int arguments7Value_ = RubyTypesGen.asImplicitInteger(arguments7Value, arguments7ImplicitType);
                        int arguments8Value_ = RubyTypesGen.asImplicitInteger(arguments8Value, arguments8ImplicitType);
                        boolean arguments9Value_ = (boolean) arguments9Value;
                        DynamicObject arguments10Value_ = (DynamicObject) arguments10Value;
                        if (arguments9Value_ == false) {
                            if (!root.isNil(arguments10Value_)) {
                                return root.timeSFromArray(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value_, snippetNode);
                            }
                        }
                    }
                    // Values that fail any type test or value guard move on unchanged.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                }
            }

            /**
             * Specialization for integer children 1 to 8 when the TimeSFromArray0 case does not
             * apply; child 10 is read generically and passed as an Object, and no SnippetNode is
             * used.
             */
            @GeneratedBy(methodName = "timeSFromArray(VirtualFrame, DynamicObject, int, int, int, int, int, int, int, int, boolean, Object)", value = TimePrimitiveNodes.TimeSFromArrayPrimitiveNode.class)
            private static final class TimeSFromArray1Node_ extends BaseNode_ {

                /**
                 * Recorded classes for children 1 to 8, fixed at creation.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments4ImplicitType;
                private final Class<?> arguments5ImplicitType;
                private final Class<?> arguments6ImplicitType;
                private final Class<?> arguments7ImplicitType;
                private final Class<?> arguments8ImplicitType;

                TimeSFromArray1Node_(TimeSFromArrayPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value) {
                    // Index 2, after TimeSFromArray0.
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                    this.arguments5ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments5Value);
                    this.arguments6ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments6Value);
                    this.arguments7ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments7Value);
                    this.arguments8ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments8Value);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    // All eight recorded classes must match for two links to count as the same.
                    return super.isSame(other_) && arguments1ImplicitType == ((TimeSFromArray1Node_) other_).arguments1ImplicitType && arguments2ImplicitType == ((TimeSFromArray1Node_) other_).arguments2ImplicitType && arguments3ImplicitType == ((TimeSFromArray1Node_) other_).arguments3ImplicitType && arguments4ImplicitType == ((TimeSFromArray1Node_) other_).arguments4ImplicitType && arguments5ImplicitType == ((TimeSFromArray1Node_) other_).arguments5ImplicitType && arguments6ImplicitType == ((TimeSFromArray1Node_) other_).arguments6ImplicitType && arguments7ImplicitType == ((TimeSFromArray1Node_) other_).arguments7ImplicitType && arguments8ImplicitType == ((TimeSFromArray1Node_) other_).arguments8ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return this.executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // A non-DynamicObject child 0 sends the rest, evaluated once each, to the
                        // next link.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = super.executeArguments1_(frameValue);
                        Object arguments2Value = super.executeArguments2_(frameValue);
                        Object arguments3Value = super.executeArguments3_(frameValue);
                        Object arguments4Value = super.executeArguments4_(frameValue);
                        Object arguments5Value = super.executeArguments5_(frameValue);
                        Object arguments6Value = super.executeArguments6_(frameValue);
                        Object arguments7Value = super.executeArguments7_(frameValue);
                        Object arguments8Value = super.executeArguments8_(frameValue);
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments1Value_;
                    try {
                        // Typed read of child 1 using its recorded class.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = super.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Children 2 to 10 are evaluated here only because child 1 failed.
                        Object arguments2Value = super.executeArguments2_(frameValue);
                        Object arguments3Value = super.executeArguments3_(frameValue);
                        Object arguments4Value = super.executeArguments4_(frameValue);
                        Object arguments5Value = super.executeArguments5_(frameValue);
                        Object arguments6Value = super.executeArguments6_(frameValue);
                        Object arguments7Value = super.executeArguments7_(frameValue);
                        Object arguments8Value = super.executeArguments8_(frameValue);
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = super.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = super.executeArguments3_(frameValue);
                        Object arguments4Value = super.executeArguments4_(frameValue);
                        Object arguments5Value = super.executeArguments5_(frameValue);
                        Object arguments6Value = super.executeArguments6_(frameValue);
                        Object arguments7Value = super.executeArguments7_(frameValue);
                        Object arguments8Value = super.executeArguments8_(frameValue);
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments3Value_;
                    try {
                        if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = super.executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // After a child-3 failure the same ordered evaluation continues from child
                        // 4.
                        Object arguments4Value = super.executeArguments4_(frameValue);
                        Object arguments5Value = super.executeArguments5_(frameValue);
                        Object arguments6Value = super.executeArguments6_(frameValue);
                        Object arguments7Value = super.executeArguments7_(frameValue);
                        Object arguments8Value = super.executeArguments8_(frameValue);
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments4Value_;
                    try {
                        if (arguments4ImplicitType == int.class) {
                            arguments4Value_ = root.arguments4_.executeInteger(frameValue);
                        } else {
                            Object arguments4Value__ = super.executeArguments4_(frameValue);
                            arguments4Value_ = RubyTypesGen.expectImplicitInteger(arguments4Value__, arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments5Value = super.executeArguments5_(frameValue);
                        Object arguments6Value = super.executeArguments6_(frameValue);
                        Object arguments7Value = super.executeArguments7_(frameValue);
                        Object arguments8Value = super.executeArguments8_(frameValue);
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult(), arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments5Value_;
                    try {
                        if (arguments5ImplicitType == int.class) {
                            arguments5Value_ = root.arguments5_.executeInteger(frameValue);
                        } else {
                            Object arguments5Value__ = super.executeArguments5_(frameValue);
                            arguments5Value_ = RubyTypesGen.expectImplicitInteger(arguments5Value__, arguments5ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments6Value = super.executeArguments6_(frameValue);
                        Object arguments7Value = super.executeArguments7_(frameValue);
                        Object arguments8Value = super.executeArguments8_(frameValue);
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, ex.getResult(), arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments6Value_;
                    try {
                        if (arguments6ImplicitType == int.class) {
                            arguments6Value_ = root.arguments6_.executeInteger(frameValue);
                        } else {
                            Object arguments6Value__ = super.executeArguments6_(frameValue);
                            arguments6Value_ = RubyTypesGen.expectImplicitInteger(arguments6Value__, arguments6ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Only children 7 to 10 remain after child 6 fails.
                        Object arguments7Value = super.executeArguments7_(frameValue);
                        Object arguments8Value = super.executeArguments8_(frameValue);
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, ex.getResult(), arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments7Value_;
                    try {
                        if (arguments7ImplicitType == int.class) {
                            arguments7Value_ = root.arguments7_.executeInteger(frameValue);
                        } else {
                            Object arguments7Value__ = super.executeArguments7_(frameValue);
                            arguments7Value_ = RubyTypesGen.expectImplicitInteger(arguments7Value__, arguments7ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments8Value = super.executeArguments8_(frameValue);
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, ex.getResult(), arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments8Value_;
                    try {
                        if (arguments8ImplicitType == int.class) {
                            arguments8Value_ = root.arguments8_.executeInteger(frameValue);
                        } else {
                            Object arguments8Value__ = super.executeArguments8_(frameValue);
                            arguments8Value_ = RubyTypesGen.expectImplicitInteger(arguments8Value__, arguments8ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, ex.getResult(), arguments9Value, arguments10Value);
                    }
                    boolean arguments9Value_;
                    try {
                        // The flag must read as a boolean.
                        arguments9Value_ = root.arguments9_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, ex.getResult(), arguments10Value);
                    }
                    // Child 10 is read generically because this link accepts any value there.
                    Object arguments10Value_ = root.arguments10_.execute(frameValue);
                    // Inverse of the TimeSFromArray0 guard: a false flag with a non-nil
                    // DynamicObject belongs to that other link, so those values move on and every
                    // other combination is handled here.
                    if (arguments9Value_ == false && RubyGuards.isDynamicObject(arguments10Value_)) {
                        if (!root.isNil(arguments10Value_)) {
                            return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value_);
                        }
                    }
                    // Example: a false flag with a nil child 10, or a true flag with any child 10,
                    // reaches this call.
                    return root.timeSFromArray(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, Object arguments9Value, Object arguments10Value) {
                    // Child 10 has no type condition in the boxed check; only the value guard
                    // below inspects it.
                    if (arguments0Value instanceof DynamicObject && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments4Value, arguments4ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments5Value, arguments5ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments6Value, arguments6ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments7Value, arguments7ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments8Value, arguments8ImplicitType)) && (arguments9Value instanceof Boolean)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value, arguments4ImplicitType);
                        int arguments5Value_ = RubyTypesGen.asImplicitInteger(arguments5Value, arguments5ImplicitType);
                        int arguments6Value_ = RubyTypesGen.asImplicitInteger(arguments6Value, arguments6ImplicitType);
                        int arguments7Value_ = RubyTypesGen.asImplicitInteger(arguments7Value, arguments7ImplicitType);
                        int arguments8Value_ = RubyTypesGen.asImplicitInteger(arguments8Value, arguments8ImplicitType);
                        boolean arguments9Value_ = (boolean) arguments9Value;
                        if (arguments9Value_ == false && RubyGuards.isDynamicObject(arguments10Value)) {
                            if (!root.isNil(arguments10Value)) {
                                return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                            }
                        }
                        // Child 10 is passed as the original boxed value.
                        return root.timeSFromArray(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                }
            }

            /**
             * Specialization for when child 1 or child 7 is not an integer; both are read and
             * passed as Objects, the other integer children are read typed, and
             * timeSFromArrayFallback is called.
             */
            @GeneratedBy(methodName = "timeSFromArrayFallback(VirtualFrame, DynamicObject, Object, int, int, int, int, int, Object, int, boolean, Object)", value = TimePrimitiveNodes.TimeSFromArrayPrimitiveNode.class)
            private static final class TimeSFromArrayFallbackNode_ extends BaseNode_ {

                /**
                 * No recorded classes exist for children 1 and 7, which stay Objects in this link.
                 */
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments4ImplicitType;
                private final Class<?> arguments5ImplicitType;
                private final Class<?> arguments6ImplicitType;
                private final Class<?> arguments8ImplicitType;

                TimeSFromArrayFallbackNode_(TimeSFromArrayPrimitiveNodeGen root, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments8Value) {
                    // Index 3, the last of the specializations.
                    super(root, 3);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                    this.arguments5ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments5Value);
                    this.arguments6ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments6Value);
                    this.arguments8ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments8Value);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    // Six recorded classes must match for two links to count as the same.
                    return super.isSame(other_) && arguments2ImplicitType == ((TimeSFromArrayFallbackNode_) other_).arguments2ImplicitType && arguments3ImplicitType == ((TimeSFromArrayFallbackNode_) other_).arguments3ImplicitType && arguments4ImplicitType == ((TimeSFromArrayFallbackNode_) other_).arguments4ImplicitType && arguments5ImplicitType == ((TimeSFromArrayFallbackNode_) other_).arguments5ImplicitType && arguments6ImplicitType == ((TimeSFromArrayFallbackNode_) other_).arguments6ImplicitType && arguments8ImplicitType == ((TimeSFromArrayFallbackNode_) other_).arguments8ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return this.executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // A non-DynamicObject child 0 sends all values, evaluated once each, to
                        // the next link.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = super.executeArguments1_(frameValue);
                        Object arguments2Value = super.executeArguments2_(frameValue);
                        Object arguments3Value = super.executeArguments3_(frameValue);
                        Object arguments4Value = super.executeArguments4_(frameValue);
                        Object arguments5Value = super.executeArguments5_(frameValue);
                        Object arguments6Value = super.executeArguments6_(frameValue);
                        Object arguments7Value = super.executeArguments7_(frameValue);
                        Object arguments8Value = super.executeArguments8_(frameValue);
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    // Child 1 is taken generically; its integer test comes only after all children
                    // are evaluated.
                    Object arguments1Value_ = super.executeArguments1_(frameValue);
                    int arguments2Value_;
                    try {
                        // Child 2 is read by its recorded class, as in the other links.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = super.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = super.executeArguments3_(frameValue);
                        Object arguments4Value = super.executeArguments4_(frameValue);
                        Object arguments5Value = super.executeArguments5_(frameValue);
                        Object arguments6Value = super.executeArguments6_(frameValue);
                        Object arguments7Value = super.executeArguments7_(frameValue);
                        Object arguments8Value = super.executeArguments8_(frameValue);
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        // Child 1 is passed as the generic value read earlier.
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments3Value_;
                    try {
                        if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = super.executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = super.executeArguments4_(frameValue);
                        Object arguments5Value = super.executeArguments5_(frameValue);
                        Object arguments6Value = super.executeArguments6_(frameValue);
                        Object arguments7Value = super.executeArguments7_(frameValue);
                        Object arguments8Value = super.executeArguments8_(frameValue);
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments4Value_;
                    try {
                        if (arguments4ImplicitType == int.class) {
                            arguments4Value_ = root.arguments4_.executeInteger(frameValue);
                        } else {
                            Object arguments4Value__ = super.executeArguments4_(frameValue);
                            arguments4Value_ = RubyTypesGen.expectImplicitInteger(arguments4Value__, arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments5Value = super.executeArguments5_(frameValue);
                        Object arguments6Value = super.executeArguments6_(frameValue);
                        Object arguments7Value = super.executeArguments7_(frameValue);
                        Object arguments8Value = super.executeArguments8_(frameValue);
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult(), arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments5Value_;
                    try {
                        if (arguments5ImplicitType == int.class) {
                            arguments5Value_ = root.arguments5_.executeInteger(frameValue);
                        } else {
                            Object arguments5Value__ = super.executeArguments5_(frameValue);
                            arguments5Value_ = RubyTypesGen.expectImplicitInteger(arguments5Value__, arguments5ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments6Value = super.executeArguments6_(frameValue);
                        Object arguments7Value = super.executeArguments7_(frameValue);
                        Object arguments8Value = super.executeArguments8_(frameValue);
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, ex.getResult(), arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments6Value_;
                    try {
                        if (arguments6ImplicitType == int.class) {
                            arguments6Value_ = root.arguments6_.executeInteger(frameValue);
                        } else {
                            Object arguments6Value__ = super.executeArguments6_(frameValue);
                            arguments6Value_ = RubyTypesGen.expectImplicitInteger(arguments6Value__, arguments6ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments7Value = super.executeArguments7_(frameValue);
                        Object arguments8Value = super.executeArguments8_(frameValue);
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, ex.getResult(), arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    // Child 7 is likewise read generically, with no type expectation.
                    Object arguments7Value_ = super.executeArguments7_(frameValue);
                    int arguments8Value_;
                    try {
                        if (arguments8ImplicitType == int.class) {
                            arguments8Value_ = root.arguments8_.executeInteger(frameValue);
                        } else {
                            Object arguments8Value__ = super.executeArguments8_(frameValue);
                            arguments8Value_ = RubyTypesGen.expectImplicitInteger(arguments8Value__, arguments8ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments9Value = super.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, ex.getResult(), arguments9Value, arguments10Value);
                    }
                    boolean arguments9Value_;
                    try {
                        // The flag must read as a boolean for this link.
                        arguments9Value_ = root.arguments9_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, ex.getResult(), arguments10Value);
                    }
                    // Child 10 is read generically and passed on as it is.
                    Object arguments10Value_ = root.arguments10_.execute(frameValue);
                    // When children 1 and 7 both turn out to be integers, the values belong to
                    // another link and go to the next one. Example: a non-integer child 1 with an
                    // integer child 7 still calls the fallback.
                    if (RubyGuards.isInteger(arguments1Value_) && RubyGuards.isInteger(arguments7Value_)) {
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value_);
                    }
                    return root.timeSFromArrayFallback(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, Object arguments9Value, Object arguments10Value) {
                    // The boxed check omits children 1, 7 and 10, which this link accepts as any
                    // Object.
                    if (arguments0Value instanceof DynamicObject && (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments4Value, arguments4ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments5Value, arguments5ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments6Value, arguments6ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments8Value, arguments8ImplicitType)) && (arguments9Value instanceof Boolean)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value, arguments4ImplicitType);
                        int arguments5Value_ = RubyTypesGen.asImplicitInteger(arguments5Value, arguments5ImplicitType);
                        int arguments6Value_ = RubyTypesGen.asImplicitInteger(arguments6Value, arguments6ImplicitType);
                        int arguments8Value_ = RubyTypesGen.asImplicitInteger(arguments8Value, arguments8ImplicitType);
                        boolean arguments9Value_ = (boolean) arguments9Value;
                        // The nested tests give the same result as the combined test in the typed
                        // path.
                        if (RubyGuards.isInteger(arguments1Value)) {
                            if (RubyGuards.isInteger(arguments7Value)) {
                                return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                            }
                        }
                        // Children 1, 7 and 10 are passed in their original boxed form.
                        return root.timeSFromArrayFallback(frameValue, arguments0Value_, arguments1Value, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value, arguments8Value_, arguments9Value_, arguments10Value);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                }
            }
        }
    }

    // Implementation of case: TimeNSeconds
    @GeneratedBy(TimePrimitiveNodes.TimeNSecondsPrimitiveNode.class)
    public static final class TimeNSecondsPrimitiveNodeFactory extends NodeFactoryBase<TimePrimitiveNodes.TimeNSecondsPrimitiveNode> {

        /**
         * Single shared TimeNSeconds factory.
         */
        private static TimeNSecondsPrimitiveNodeFactory timeNSecondsPrimitiveNodeFactoryInstance;

        /**
         * Returns the shared factory, creating it on first use.
         */
        public static NodeFactory<TimePrimitiveNodes.TimeNSecondsPrimitiveNode> getInstance() {
            if (timeNSecondsPrimitiveNodeFactoryInstance == null) {
                timeNSecondsPrimitiveNodeFactoryInstance = new TimeNSecondsPrimitiveNodeFactory();
            }
            return timeNSecondsPrimitiveNodeFactoryInstance;
        }

        private TimeNSecondsPrimitiveNodeFactory() {
            // Constructor shape is only the child array.
            super(TimePrimitiveNodes.TimeNSecondsPrimitiveNode.class, new Class[] { RubyNode.class }, new Class[][] { {
                    RubyNode[].class } });
        }

        @Override
        public TimePrimitiveNodes.TimeNSecondsPrimitiveNode createNode(Object... arguments) {
            // One argument, null or a RubyNode array, is required.
            if (!(arguments.length == 1) || !(arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                return create((RubyNode[]) arguments[0]);
            }
        }

        /**
         * Builds the node directly.
         */
        public static TimePrimitiveNodes.TimeNSecondsPrimitiveNode create(RubyNode[] arguments) {
            return new TimeNSecondsPrimitiveNodeGen(arguments);
        }

        /**
         * Node with one specialization returning a long computed by timeNSeconds from a
         * DynamicObject argument; execute boxes it.
         */
        @GeneratedBy(TimePrimitiveNodes.TimeNSecondsPrimitiveNode.class)
        public static final class TimeNSecondsPrimitiveNodeGen extends TimePrimitiveNodes.TimeNSecondsPrimitiveNode {

            /**
             * Sole child; null when the array is null or empty.
             */
            @Child private RubyNode arguments0_;

            /**
             * Records that invalidation has already happened for an unsupported value.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private TimeNSecondsPrimitiveNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && arguments.length > 0 ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Always monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the long for generic callers.
                return executeLong(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs and drops the long result.
                executeLong(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject arguments0Value;
                try {
                    // Non-DynamicObject values arrive in the catch with the actual value.
                    arguments0Value = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // timeNSeconds supplies the long result.
                return timeNSeconds(arguments0Value);
            }

            /**
             * Builds the exception naming the child and its value.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, new Object[] { arguments0Value });
            }
        }
    }

    // Implementation of case: TimeSetNSeconds
    @GeneratedBy(TimePrimitiveNodes.TimeSetNSecondsPrimitiveNode.class)
    public static final class TimeSetNSecondsPrimitiveNodeFactory extends NodeFactoryBase<TimePrimitiveNodes.TimeSetNSecondsPrimitiveNode> {

        /**
         * Single shared TimeSetNSeconds factory.
         */
        private static TimeSetNSecondsPrimitiveNodeFactory timeSetNSecondsPrimitiveNodeFactoryInstance;

        /**
         * Lazily creates and returns the shared factory.
         */
        public static NodeFactory<TimePrimitiveNodes.TimeSetNSecondsPrimitiveNode> getInstance() {
            if (timeSetNSecondsPrimitiveNodeFactoryInstance == null) {
                timeSetNSecondsPrimitiveNodeFactoryInstance = new TimeSetNSecondsPrimitiveNodeFactory();
            }
            return timeSetNSecondsPrimitiveNodeFactoryInstance;
        }

        private TimeSetNSecondsPrimitiveNodeFactory() {
            // Two children: the node requires a DynamicObject first and an integer second.
            super(TimePrimitiveNodes.TimeSetNSecondsPrimitiveNode.class, new Class[] { RubyNode.class, RubyNode.class }, new Class[][] { {
                    RubyNode[].class } });
        }

        @Override
        public TimePrimitiveNodes.TimeSetNSecondsPrimitiveNode createNode(Object... arguments) {
            // Exactly one argument, null or a child array.
            if (!(arguments.length == 1) || !(arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                return create((RubyNode[]) arguments[0]);
            }
        }

        /**
         * Builds the node from the child array.
         */
        public static TimePrimitiveNodes.TimeSetNSecondsPrimitiveNode create(RubyNode[] arguments) {
            return new TimeSetNSecondsPrimitiveNodeGen(arguments);
        }

        /**
         * Node with one real specialization, timeSetNSeconds(DynamicObject, int), returning a
         * long; it still uses the chain mechanism, so unsupported values reach the uninitialized
         * link and go through createNext.
         */
        @GeneratedBy(TimePrimitiveNodes.TimeSetNSecondsPrimitiveNode.class)
        public static final class TimeSetNSecondsPrimitiveNodeGen extends TimePrimitiveNodes.TimeSetNSecondsPrimitiveNode implements SpecializedNode {

            /**
             * First and second child; either is null when the array is too short.
             */
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            /**
             * Only child 1 has a type cache; child 0 is always read generically or directly as a
             * DynamicObject.
             */
            @CompilationFinal private Class<?> arguments1Type_;

            /**
             * Head of the chain, starting as the uninitialized link.
             */
            @Child private BaseNode_ specialization_;

            private TimeSetNSecondsPrimitiveNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && arguments.length > 0 ? (RubyNode) arguments[0] : null;
                arguments1_ = arguments != null && arguments.length > 1 ? (RubyNode) arguments[1] : null;

                // Starts uninitialized so the first call selects a link from actual values.
                specialization_ = new UninitializedNode_(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost reported by the current head.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Forwards to the head of the chain.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) {
                // Typed long entry forwarded to the head.
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                // Exposes the head to the SpecializedNode machinery.
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Resets root references in the copied chain.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Behaviour shared by the TimeSetNSeconds chain links: evaluation of both children,
             * selection of the one specialization, and the cached reader for child 1.
             */
            @GeneratedBy(TimePrimitiveNodes.TimeSetNSecondsPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owning node, giving access to both children and the cache.
                 */
                @CompilationFinal protected TimeSetNSecondsPrimitiveNodeGen root;

                BaseNode_(TimeSetNSecondsPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    // Used when the tree is copied; the cast holds for this chain.
                    this.root = (TimeSetNSecondsPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Both children in argument order.
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Receives boxed values from the base class and forwards them to the link's
                    // check.
                    return executeLong_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Each link checks two boxed values and returns the long result or passes them on.
                 */
                public abstract long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Generic path: child 0 through plain execute, then child 1 through its cached
                 * reader, in that order.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeLong_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                public long executeLong(VirtualFrame frameValue) {
                    // Unboxes the generic result; the only real link returns a long.
                    return (long) this.execute(frameValue);
                }

                /**
                 * Chooses TimeSetNSecondsNode_ when child 0 is a DynamicObject and child 1 an
                 * implicit int, recording child 1's implicit class; any other pair gives null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return new TimeSetNSecondsNode_(root, arguments1Value);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Creates the dispatcher head used when several links exist.
                    return new PolymorphicNode_(root);
                }

                protected final BaseNode_ getNext() {
                    // Next link in the chain.
                    return (BaseNode_) next;
                }

                /**
                 * Reader for child 1: int when cached, generic otherwise; the first read records
                 * int.class for an Integer and Object.class for any other value.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == null) {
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
                        }
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A failed int read fixes the cache at Object.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Placeholder at the end of the chain that builds and runs a new link for values no
             * earlier link accepted.
             */
            @GeneratedBy(TimePrimitiveNodes.TimeSetNSecondsPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(TimeSetNSecondsPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE keeps it last.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Unboxes the long produced by the newly chosen link.
                    return (long) uninitialized(frameValue, arguments0Value, arguments1Value);
                }
            }

            /**
             * Head used once the chain holds several links; it forwards to the first real link.
             */
            @GeneratedBy(TimePrimitiveNodes.TimeSetNSecondsPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(TimeSetNSecondsPrimitiveNodeGen root) {
                    // Index 0 places it first.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merges the new link through the base class and then applies
                    // polymorphicMerge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Overrides the long entry so both children are evaluated and the chain is asked
                 * directly for a long, without the Object round-trip of the base class.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return getNext().executeLong_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Forwards the boxed values unchanged.
                    return getNext().executeLong_(frameValue, arguments0Value, arguments1Value);
                }
            }

            /**
             * The single specialization: child 0 as a DynamicObject and child 1 as an int through
             * its recorded class, then timeSetNSeconds.
             */
            @GeneratedBy(methodName = "timeSetNSeconds(DynamicObject, int)", value = TimePrimitiveNodes.TimeSetNSecondsPrimitiveNode.class)
            private static final class TimeSetNSecondsNode_ extends BaseNode_ {

                /**
                 * Implicit source class of child 1 when the link was built.
                 */
                private final Class<?> arguments1ImplicitType;

                TimeSetNSecondsNode_(TimeSetNSecondsPrimitiveNodeGen root, Object arguments1Value) {
                    // Index 1, the only real specialization.
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    // Two links count as the same only when child 1's recorded class matches.
                    return super.isSame(other_) && arguments1ImplicitType == ((TimeSetNSecondsNode_) other_).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Boxes the long from the typed path.
                    return this.executeLong(frameValue);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // A non-DynamicObject child 0 still leads to child 1 being evaluated once
                        // before the values move on.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = super.executeArguments1_(frameValue);
                        return this.getNext().executeLong_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            // A recorded int class reads child 1 without boxing.
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = super.executeArguments1_(frameValue);
                            // Any other recorded class converts the generic value or throws
                            // UnexpectedResultException into the catch.
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Only child 1 failed; child 0 is already evaluated and is passed on as
                        // is.
                        return this.getNext().executeLong_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // No value guard exists for this case, so once both types fit the call is
                    // made.
                    return root.timeSetNSeconds(arguments0Value_, arguments1Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Boxed check uses the recorded class for child 1; failing values move on
                    // unchanged.
                    if (arguments0Value instanceof DynamicObject && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.timeSetNSeconds(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeLong_(frameValue, arguments0Value, arguments1Value);
                }
            }
        }
    }

    // Implementation of case: TimeUTCOffset
    @GeneratedBy(TimePrimitiveNodes.TimeUTCOffsetPrimitiveNode.class)
    public static final class TimeUTCOffsetPrimitiveNodeFactory extends NodeFactoryBase<TimePrimitiveNodes.TimeUTCOffsetPrimitiveNode> {

        /**
         * Single shared TimeUTCOffset factory.
         */
        private static TimeUTCOffsetPrimitiveNodeFactory timeUTCOffsetPrimitiveNodeFactoryInstance;

        /**
         * Returns the shared factory, creating it on the first call.
         */
        public static NodeFactory<TimePrimitiveNodes.TimeUTCOffsetPrimitiveNode> getInstance() {
            if (timeUTCOffsetPrimitiveNodeFactoryInstance == null) {
                timeUTCOffsetPrimitiveNodeFactoryInstance = new TimeUTCOffsetPrimitiveNodeFactory();
            }
            return timeUTCOffsetPrimitiveNodeFactoryInstance;
        }

        private TimeUTCOffsetPrimitiveNodeFactory() {
            // Constructor shape is just the child array, with one RubyNode child.
            super(TimePrimitiveNodes.TimeUTCOffsetPrimitiveNode.class, new Class[] { RubyNode.class }, new Class[][] { {
                    RubyNode[].class } });
        }

        @Override
        public TimePrimitiveNodes.TimeUTCOffsetPrimitiveNode createNode(Object... arguments) {
            // Requires exactly one argument, a RubyNode array or null.
            if (!(arguments.length == 1) || !(arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                return create((RubyNode[]) arguments[0]);
            }
        }

        /**
         * Builds the node directly.
         */
        public static TimePrimitiveNodes.TimeUTCOffsetPrimitiveNode create(RubyNode[] arguments) {
            return new TimeUTCOffsetPrimitiveNodeGen(arguments);
        }

        /**
         * Node with one specialization: evaluates its child as a DynamicObject and returns the
         * Object produced by timeUTCOffset.
         */
        @GeneratedBy(TimePrimitiveNodes.TimeUTCOffsetPrimitiveNode.class)
        public static final class TimeUTCOffsetPrimitiveNodeGen extends TimePrimitiveNodes.TimeUTCOffsetPrimitiveNode {

            /**
             * Sole child; null when the array is empty or null.
             */
            @Child private RubyNode arguments0_;

            /**
             * Marks that an unsupported value has already caused invalidation.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private TimeUTCOffsetPrimitiveNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && arguments.length > 0 ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Reports monomorphic at all times.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value;
                try {
                    // A child result that is not a DynamicObject arrives in the catch.
                    arguments0Value = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The value is reported as unsupported; there is no other specialization to
                    // try.
                    throw unsupported(ex.getResult());
                }
                // The frame is not needed by timeUTCOffset and is not passed.
                return timeUTCOffset(arguments0Value);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates and discards the result.
                this.execute(frameValue);
            }

            /**
             * Builds the exception for the single child, invalidating compiled code only the first
             * time.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, new Object[] { arguments0Value });
            }
        }
    }
}
