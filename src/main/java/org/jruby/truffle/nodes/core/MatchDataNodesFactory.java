/*
 * Builds the executable tree nodes for the MatchData core methods: one factory per method node,
 * each with a node class that evaluates its argument children and dispatches to the matching
 * method of the MatchDataNodes class it extends. getFactories hands the twelve factory singletons
 * to whoever registers core methods, and each factory's createNode checks a (RubyContext,
 * SourceSection, children) triple before building a node. The nodes for indexing, begin and end
 * keep a chain of specialization nodes: an uninitialized entry chooses a case from the first
 * values seen, and later values that no cached case accepts grow the chain, which can turn
 * polymorphic. The other nodes handle a single case only, require their receiver to be a
 * DynamicObject, and throw UnsupportedSpecializationException for anything else.
 */
package org.jruby.truffle.nodes.core;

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
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Groups the factories and node classes for the MatchData methods; every nested type is static and
 * holds no state shared between nodes, apart from one lazily created singleton per factory.
 */
@GeneratedBy(MatchDataNodes.class)
public final class MatchDataNodesFactory {

    /**
     * Returns the twelve factories in a fixed order: indexing, begin, captures, end, full, length,
     * pre-match, post-match, to-array, to-string, regexp and allocate. RubiniusSourceNodeGen has
     * no factory and does not appear here, so anything that walks this list will not find it. A
     * fresh list wrapper is built on each call, but the factory objects in it are the shared
     * singletons.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodNode>>asList(GetIndexNodeFactory.getInstance(), BeginNodeFactory.getInstance(), CapturesNodeFactory.getInstance(), EndNodeFactory.getInstance(), FullNodeFactory.getInstance(), LengthNodeFactory.getInstance(), PreMatchNodeFactory.getInstance(), PostMatchNodeFactory.getInstance(), ToANodeFactory.getInstance(), ToSNodeFactory.getInstance(), RegexpNodeFactory.getInstance(), AllocateNodeFactory.getInstance());
    }

    /**
     * Factory for the indexing node, which takes three children: the receiver, the first index
     * argument and an optional second argument.
     */
    @GeneratedBy(MatchDataNodes.GetIndexNode.class)
    public static final class GetIndexNodeFactory extends NodeFactoryBase<MatchDataNodes.GetIndexNode> {

        /**
         * Lazily created singleton that getInstance returns; it stays null until the first call.
         */
        private static GetIndexNodeFactory getIndexNodeFactoryInstance;

        /**
         * Tells the base class the node type, the types of its three children, and the one
         * constructor signature that createNode accepts: context, source section and child array.
         */
        private GetIndexNodeFactory() {
            super(MatchDataNodes.GetIndexNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class} });
        }

        @Override
        public MatchDataNodes.GetIndexNode createNode(Object... arguments) {
            // Accepts exactly three arguments, and null counts as a match for any slot. So
            // createNode(null, null, null) passes the check and builds a node with no children,
            // which fails only later when executed. A wrong count or wrong type throws
            // IllegalArgumentException before any node is built.
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on first use and then returns that same instance on every later
         * call.
         */
        public static NodeFactory<MatchDataNodes.GetIndexNode> getInstance() {
            if (getIndexNodeFactoryInstance == null) {
                getIndexNodeFactoryInstance = new GetIndexNodeFactory();
            }
            return getIndexNodeFactoryInstance;
        }

        /**
         * Typed entry point that skips the reflective argument check in createNode; callers that
         * already hold typed values can use it directly.
         */
        public static MatchDataNodes.GetIndexNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new GetIndexNodeGen(context, sourceSection, arguments);
        }


        /**
         * Indexing node that routes execution through a chain of specialization nodes rooted at
         * specialization_. That chain starts uninitialized and is rewritten as new kinds of index
         * argument are seen.
         */
        @GeneratedBy(MatchDataNodes.GetIndexNode.class)
        public static final class GetIndexNodeGen extends MatchDataNodes.GetIndexNode implements SpecializedNode {

            /**
             * The three evaluated children, in order: receiver, first index, second index or
             * NotProvided.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * Records whether the first and second index children have so far produced only int
             * values. Null means not yet executed, int.class means the executeInteger fast path is
             * in use, and Object.class means generic execution. The values are compilation-final,
             * so every change has to invalidate compiled code first.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            /**
             * Head of the specialization chain. Every execute call goes through it, and the
             * machinery in SpecializationNode replaces it when the chain is rewritten.
             */
            @Node.Child private BaseNode_ specialization_;

            private GetIndexNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A child array shorter than three leaves the missing children null rather than
                // failing here, so a node built with too few children fails only when that child
                // is executed.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Reports the cost of the current head of the chain, so a profiler sees uninitialized,
             * monomorphic or polymorphic as the chain changes.
             */
            @Override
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * After the node is copied, updateRoot re-points the copied chain's root fields at the
             * copy through setRoot. Without that step the copied chain would still read children
             * and type caches from the node it was copied from.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base for every entry in the indexing chain. It evaluates the three children
             * generically, picks a specialization from runtime values in createNext, and passes
             * values it cannot handle to the next entry.
             */
            @GeneratedBy(MatchDataNodes.GetIndexNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The owning node, whose children and type caches each chain entry reads. It is
                 * compilation-final and changes only through setRoot when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected GetIndexNodeGen root;

                BaseNode_(GetIndexNodeGen root, int index){
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (GetIndexNodeGen) root;
                }

                /**
                 * Gives the machinery the three children in evaluation order, for example so that
                 * an unsupported-specialization error can name them.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                /**
                 * Lets the specialization machinery re-run a chain entry on values it has already
                 * evaluated, without evaluating the children again.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Generic path: evaluates the receiver, then the first index, then the second
                 * index, exactly once and in that order, and then hands the boxed values to
                 * execute_. Changing this order would change when side effects in the argument
                 * expressions happen.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Runs the node only for its side effects and discards the result.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks a specialization from the first set of values that no existing entry
                 * accepted, trying the cases in a fixed order. For m[1] the first index is an
                 * implicit integer and the second is NotProvided, so GetIndex0Node_ wins. For m[1,
                 * 2] both indexes are integers, which gives GetIndex1Node_. For m[:a] the result
                 * is the symbol case, for m["a"] the string case, and for an integer range
                 * GetIndex3Node_. Any other lone first index goes to GetIndex2Node_. A null result
                 * means no case matches these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    SpecializationNode result = null;
                    // A receiver that is not a DynamicObject skips every case, so createNext
                    // returns null.
                    if (arguments0Value instanceof DynamicObject) {
                        // The integer cases are tested first. An int first index with NotProvided
                        // therefore always takes GetIndex0Node_, even though GetIndex2Node_'s
                        // guard would also accept it.
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        if (arguments2Value instanceof NotProvided) {
                                return GetIndex0Node_.create(root, arguments1Value);
                        }
                        // An integer first index with a second argument that is neither
                        // NotProvided nor an implicit integer falls past this test. The
                        // NotProvided block below then also rejects it, so the call ends with
                        // null.
                        if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                                return GetIndex1Node_.create(root, arguments1Value, arguments2Value);
                        }
                        }
                        // The remaining cases all require that no second argument was given.
                        if (arguments2Value instanceof NotProvided) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject)arguments1Value;
                            if (RubyGuards.isRubySymbol(arguments1Value_)) {
                                    return GetIndexSymbolNode_.create(root);
                            }
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject)arguments1Value;
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                    return GetIndexStringNode_.create(root);
                            }
                        }
                        // The generic case is tested before the range case but excludes ranges
                        // explicitly, so an integer range still reaches GetIndex3Node_ below.
                        // Because symbols and strings are excluded too, a symbol can never fall
                        // into this generic case.
                        if (!(RubyGuards.isRubySymbol(arguments1Value)) && !(RubyGuards.isRubyString(arguments1Value)) && !(RubyGuards.isIntegerFixnumRange(arguments1Value))) {
                                return GetIndex2Node_.create(root);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject)arguments1Value;
                            if (RubyGuards.isIntegerFixnumRange(arguments1Value_)) {
                                    return GetIndex3Node_.create(root);
                            }
                        }
                        }
                    }
                    // Stays null unless one of the cases above returned early.
                    return result;
                }

                /**
                 * Used by the machinery when the chain holds more than one specialization: it puts
                 * a polymorphic head in front of the chain.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * The next entry in the chain. Values an entry rejects are passed on here, ending
                 * at the uninitialized entry, which can add a new specialization.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the first index child, using the int cache in root.arguments1Type_. On
                 * the first run it records int.class if the value was an Integer and Object.class
                 * otherwise. Later runs call executeInteger while the cache says int, and call
                 * plain execute once it says Object. Any run that finds the child no longer
                 * returns an int switches the cache to Object.class for good.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type = root.arguments1Type_;
                    try {
                        if (arguments1Type == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type == null) {
                            // The cache field is compilation-final, so compiled code is
                            // invalidated before this first-run branch writes it.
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

                /**
                 * Same caching scheme as executeArguments1_, applied to the second index child and
                 * root.arguments2Type_. The two caches are independent, so one index can stay on
                 * the int path while the other has gone generic.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type = root.arguments2Type_;
                    try {
                        if (arguments2Type == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type == null) {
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
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            /**
             * Last entry in every chain. It accepts any values and hands them to uninitialized,
             * which asks createNext for a matching specialization and rewrites the chain.
             */
            @GeneratedBy(MatchDataNodes.GetIndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GetIndexNodeGen root) {
                    // The largest index keeps this entry ordered after every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            /**
             * Head used once the chain holds several specializations. It handles no case itself
             * and forwards every call to the next entry.
             */
            @GeneratedBy(MatchDataNodes.GetIndexNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(GetIndexNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            /**
             * Case for a single integer index: the receiver must be a DynamicObject, the first
             * index an implicit integer, and the second argument NotProvided.
             */
            @GeneratedBy(methodName = "getIndex(DynamicObject, int, NotProvided)", value = MatchDataNodes.GetIndexNode.class)
            private static final class GetIndex0Node_ extends BaseNode_ {

                /**
                 * The concrete class the first index had when this case was created, so later
                 * values are converted the same way. When it is int.class, the child is read with
                 * executeInteger directly.
                 */
                private final Class<?> arguments1ImplicitType;

                GetIndex0Node_(GetIndexNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                /**
                 * Two entries of this case count as the same only if they were built for the same
                 * implicit integer class, so different source types of integer get separate
                 * entries.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((GetIndex0Node_) other).arguments1ImplicitType;
                }

                /**
                 * Fast path that evaluates each child with a typed call. When a child returns an
                 * unexpected type, the children not yet evaluated are run generically, and
                 * everything goes to the next entry through execute_. Each child therefore runs
                 * exactly once, in order.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (DynamicObject) root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    NotProvided arguments2Value_;
                    try {
                        // Expects the NotProvided marker. An actual second argument sends the call
                        // down the chain along with its boxed value.
                        arguments2Value_ = root.arguments2_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.getIndex(arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Re-checks already evaluated values against this case's guards and converts the
                 * first index through the stored implicit class. Values that fail go to the next
                 * entry.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) && (arguments2Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        return root.getIndex(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root, Object arguments1Value) {
                    return new GetIndex0Node_(root, arguments1Value);
                }

            }
            /**
             * Case for an index together with a second integer argument. Both must be implicit
             * integers, and each keeps its own implicit class.
             */
            @GeneratedBy(methodName = "getIndex(DynamicObject, int, int)", value = MatchDataNodes.GetIndexNode.class)
            private static final class GetIndex1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                GetIndex1Node_(GetIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((GetIndex1Node_) other).arguments1ImplicitType && arguments2ImplicitType == ((GetIndex1Node_) other).arguments2ImplicitType;
                }

                /**
                 * Typed fast path for the three children. A failure at any child falls back to the
                 * chain with the values gathered so far, after evaluating the children that
                 * remain.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (DynamicObject) root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Reached only when the receiver is a DynamicObject and both indexes converted
                    // to int.
                    return root.getIndex(arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Both index values must match the implicit classes recorded when this case
                    // was created. An int with a different boxed origin goes down the chain and
                    // may create another entry.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        return root.getIndex(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new GetIndex1Node_(root, arguments1Value, arguments2Value);
                }

            }
            /**
             * Case for a symbol index with no second argument. The symbol check runs after the
             * instanceof tests because RubyGuards.isRubySymbol takes the cast DynamicObject here.
             */
            @GeneratedBy(methodName = "getIndexSymbol(DynamicObject, DynamicObject, NotProvided)", value = MatchDataNodes.GetIndexNode.class)
            private static final class GetIndexSymbolNode_ extends BaseNode_ {

                GetIndexSymbolNode_(GetIndexNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        // A DynamicObject that is not a symbol, for example a string, is passed on
                        // so the string case further down the chain can take it.
                        if (RubyGuards.isRubySymbol(arguments1Value_)) {
                            return root.getIndexSymbol(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new GetIndexSymbolNode_(root);
                }

            }
            /**
             * Case for a string index with no second argument; apart from the string guard it has
             * the same structure as the symbol case.
             */
            @GeneratedBy(methodName = "getIndexString(DynamicObject, DynamicObject, NotProvided)", value = MatchDataNodes.GetIndexNode.class)
            private static final class GetIndexStringNode_ extends BaseNode_ {

                GetIndexStringNode_(GetIndexNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return root.getIndexString(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new GetIndexStringNode_(root);
                }

            }
            /**
             * Generic single-index case. It takes any first index that is not a symbol, string or
             * integer range, and it is the only indexing case that passes the frame on to
             * getIndex.
             */
            @GeneratedBy(methodName = "getIndex(VirtualFrame, DynamicObject, Object, NotProvided)", value = MatchDataNodes.GetIndexNode.class)
            private static final class GetIndex2Node_ extends BaseNode_ {

                GetIndex2Node_(GetIndexNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments2Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        // Unlike the other cases, the first index is not required to be a
                        // DynamicObject, so boxed primitives and other objects reach getIndex here
                        // as long as they fail all three guards.
                        if (!(RubyGuards.isRubySymbol(arguments1Value)) && !(RubyGuards.isRubyString(arguments1Value)) && !(RubyGuards.isIntegerFixnumRange(arguments1Value))) {
                            return root.getIndex(frameValue, arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new GetIndex2Node_(root);
                }

            }
            /**
             * Case for an integer range index with no second argument. It calls the getIndex
             * overload that takes the range as a DynamicObject.
             */
            @GeneratedBy(methodName = "getIndex(DynamicObject, DynamicObject, NotProvided)", value = MatchDataNodes.GetIndexNode.class)
            private static final class GetIndex3Node_ extends BaseNode_ {

                GetIndex3Node_(GetIndexNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (RubyGuards.isIntegerFixnumRange(arguments1Value_)) {
                            return root.getIndex(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new GetIndex3Node_(root);
                }

            }
        }
    }

    /**
     * Factory for the begin node, which takes two children: the receiver and the group index.
     */
    @GeneratedBy(MatchDataNodes.BeginNode.class)
    public static final class BeginNodeFactory extends NodeFactoryBase<MatchDataNodes.BeginNode> {

        private static BeginNodeFactory beginNodeFactoryInstance;

        private BeginNodeFactory() {
            // Declares two children, while createNode still takes the same context, source section
            // and child array triple as the other factories.
            super(MatchDataNodes.BeginNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class} });
        }

        @Override
        public MatchDataNodes.BeginNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MatchDataNodes.BeginNode> getInstance() {
            if (beginNodeFactoryInstance == null) {
                beginNodeFactoryInstance = new BeginNodeFactory();
            }
            return beginNodeFactoryInstance;
        }

        public static MatchDataNodes.BeginNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new BeginNodeGen(context, sourceSection, arguments);
        }


        /**
         * Begin node. Its chain chooses between the normal case and the error case by whether the
         * index passes inBounds for the receiver.
         */
        @GeneratedBy(MatchDataNodes.BeginNode.class)
        public static final class BeginNodeGen extends MatchDataNodes.BeginNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Int cache for the index child, with the same meaning as in the indexing node: null
             * for unseen, int.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            /**
             * A short or null child array leaves the missing children null, the same as in the
             * indexing node.
             */
            private BeginNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Chain base for begin. It evaluates the receiver and the index once each and then
             * dispatches through execute_.
             */
            @GeneratedBy(MatchDataNodes.BeginNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected BeginNodeGen root;

                BaseNode_(BeginNodeGen root, int index){
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (BeginNodeGen) root;
                }

                /**
                 * Two children, in the order the node evaluates them: receiver, then index.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Generic path: receiver first, then the index through the int cache.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks the case by calling inBounds on the actual values. If a receiver accepts
                 * index 0, for example, the result is BeginNode_; if inBounds rejects the index,
                 * the result is BeginErrorNode_. A receiver that is not a DynamicObject, or an
                 * index that is not an implicit integer, yields null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    SpecializationNode result = null;
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        // The bound is checked on the first values seen. Later calls check it
                        // again in each entry, so a receiver for which the same index is out of
                        // bounds is not sent to begin.
                        if (root.inBounds(((DynamicObject) arguments0Value), RubyTypesGen.asImplicitInteger(arguments1Value))) {
                                return BeginNode_.create(root, arguments1Value);
                        } else {
                                return BeginErrorNode_.create(root, arguments1Value);
                        }
                        }
                    }
                    return result;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Same first-run recording and permanent switch to Object.class as in the indexing
                 * node, applied to the single index child.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type = root.arguments1Type_;
                    try {
                        if (arguments1Type == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type == null) {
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
             * Terminal entry that sends unmatched values to uninitialized, where createNext
             * decides which case to add.
             */
            @GeneratedBy(MatchDataNodes.BeginNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(BeginNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BeginNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            /**
             * Polymorphic head for begin. It is installed when both the normal and error cases, or
             * several implicit integer classes, are live at once.
             */
            @GeneratedBy(MatchDataNodes.BeginNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(BeginNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BeginNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            /**
             * Normal begin case: a DynamicObject receiver and an int index that passes inBounds.
             */
            @GeneratedBy(methodName = "begin(DynamicObject, int)", value = MatchDataNodes.BeginNode.class)
            private static final class BeginNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                BeginNode_(BeginNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((BeginNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (DynamicObject) root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The bounds guard runs after both children are evaluated, so a failing guard
                    // falls back without running any child a second time.
                    if (root.inBounds(arguments0Value_, arguments1Value_)) {
                        return root.begin(arguments0Value_, arguments1Value_);
                    } else {
                        // An index that is now out of bounds goes down the chain, where the
                        // uninitialized entry can add BeginErrorNode_ and the chain becomes
                        // polymorphic.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Re-checks the instance type, the stored implicit integer class and the bound
                    // on values that have already been evaluated.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (root.inBounds(arguments0Value_, arguments1Value_)) {
                            return root.begin(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BeginNodeGen root, Object arguments1Value) {
                    return new BeginNode_(root, arguments1Value);
                }

            }
            /**
             * Error case for begin. It runs when inBounds rejects the index and calls beginError,
             * whose result is returned as this node's value.
             */
            @GeneratedBy(methodName = "beginError(DynamicObject, int)", value = MatchDataNodes.BeginNode.class)
            private static final class BeginErrorNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                BeginErrorNode_(BeginNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((BeginErrorNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (DynamicObject) root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The guard is the exact negation of BeginNode_'s, so for any given receiver
                    // and int index, exactly one of the two cases accepts them.
                    if (!root.inBounds(arguments0Value_, arguments1Value_)) {
                        return root.beginError(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (!root.inBounds(arguments0Value_, arguments1Value_)) {
                            return root.beginError(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BeginNodeGen root, Object arguments1Value) {
                    return new BeginErrorNode_(root, arguments1Value);
                }

            }
        }
    }

    /**
     * Factory for the captures node, which has only a receiver child.
     */
    @GeneratedBy(MatchDataNodes.CapturesNode.class)
    public static final class CapturesNodeFactory extends NodeFactoryBase<MatchDataNodes.CapturesNode> {

        private static CapturesNodeFactory capturesNodeFactoryInstance;

        private CapturesNodeFactory() {
            super(MatchDataNodes.CapturesNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class} });
        }

        @Override
        public MatchDataNodes.CapturesNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MatchDataNodes.CapturesNode> getInstance() {
            if (capturesNodeFactoryInstance == null) {
                capturesNodeFactoryInstance = new CapturesNodeFactory();
            }
            return capturesNodeFactoryInstance;
        }

        public static MatchDataNodes.CapturesNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CapturesNodeGen(context, sourceSection, arguments);
        }


        /**
         * Single-case node with no chain: it requires a DynamicObject receiver and, as the code
         * shows, calls toA.
         */
        @GeneratedBy(MatchDataNodes.CapturesNode.class)
        public static final class CapturesNodeGen extends MatchDataNodes.CapturesNode {

            @Node.Child private RubyNode arguments0_;

            private CapturesNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Always reports monomorphic, because this node has no alternative cases to switch
             * between.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Any receiver that is not a DynamicObject ends execution with
                    // UnsupportedSpecializationException; nothing else is tried.
                    throw unsupported(ex.getResult());
                }
                return toA(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Builds the exception that names the receiver child and its value. The first time
             * this happens it invalidates compiled code and sets seenUnsupported0, so compiled
             * code built before that no longer assumes this path is never taken.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

            /**
             * Compilation-final flag that is set once, by the first unsupported receiver; it makes
             * sure the invalidation in unsupported happens only once.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
        }
    }

    /**
     * Factory for the end node, with the same two children as begin: receiver and group index.
     */
    @GeneratedBy(MatchDataNodes.EndNode.class)
    public static final class EndNodeFactory extends NodeFactoryBase<MatchDataNodes.EndNode> {

        private static EndNodeFactory endNodeFactoryInstance;

        private EndNodeFactory() {
            super(MatchDataNodes.EndNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class} });
        }

        @Override
        public MatchDataNodes.EndNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MatchDataNodes.EndNode> getInstance() {
            if (endNodeFactoryInstance == null) {
                endNodeFactoryInstance = new EndNodeFactory();
            }
            return endNodeFactoryInstance;
        }

        public static MatchDataNodes.EndNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EndNodeGen(context, sourceSection, arguments);
        }


        /**
         * End node. It mirrors the begin node exactly, choosing between end and endError by
         * whether inBounds accepts the index.
         */
        @GeneratedBy(MatchDataNodes.EndNode.class)
        public static final class EndNodeGen extends MatchDataNodes.EndNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private EndNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MatchDataNodes.EndNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected EndNodeGen root;

                BaseNode_(EndNodeGen root, int index){
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (EndNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * For a receiver and index that inBounds accepts, this returns EndNode_; if
                 * inBounds rejects them it returns EndErrorNode_. Non-DynamicObject receivers and
                 * non-integer indexes give null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    SpecializationNode result = null;
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        if (root.inBounds(((DynamicObject) arguments0Value), RubyTypesGen.asImplicitInteger(arguments1Value))) {
                                return EndNode_.create(root, arguments1Value);
                        } else {
                                return EndErrorNode_.create(root, arguments1Value);
                        }
                        }
                    }
                    return result;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Int cache for the end index child, with the same behaviour as begin's: recorded
                 * on the first run and switched to Object.class after the first non-int.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type = root.arguments1Type_;
                    try {
                        if (arguments1Type == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type == null) {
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
            @GeneratedBy(MatchDataNodes.EndNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(EndNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EndNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(MatchDataNodes.EndNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(EndNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EndNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            /**
             * Normal end case. The bounds check runs after both children are evaluated, and a
             * failure passes the evaluated values down the chain.
             */
            @GeneratedBy(methodName = "end(DynamicObject, int)", value = MatchDataNodes.EndNode.class)
            private static final class EndNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                EndNode_(EndNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((EndNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (DynamicObject) root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Only indexes inBounds accepts reach end; the others go on to the next entry,
                    // which may be EndErrorNode_ or the uninitialized entry.
                    if (root.inBounds(arguments0Value_, arguments1Value_)) {
                        return root.end(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (root.inBounds(arguments0Value_, arguments1Value_)) {
                            return root.end(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EndNodeGen root, Object arguments1Value) {
                    return new EndNode_(root, arguments1Value);
                }

            }
            /**
             * Error case for end, taken when inBounds rejects the index. It returns the result of
             * endError.
             */
            @GeneratedBy(methodName = "endError(DynamicObject, int)", value = MatchDataNodes.EndNode.class)
            private static final class EndErrorNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                EndErrorNode_(EndNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((EndErrorNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (DynamicObject) root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The exact negation of EndNode_'s guard, so the two entries never both accept
                    // the same receiver and index.
                    if (!root.inBounds(arguments0Value_, arguments1Value_)) {
                        return root.endError(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (!root.inBounds(arguments0Value_, arguments1Value_)) {
                            return root.endError(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EndNodeGen root, Object arguments1Value) {
                    return new EndErrorNode_(root, arguments1Value);
                }

            }
        }
    }

    /**
     * Factory for the full-match node, which has a receiver child only.
     */
    @GeneratedBy(MatchDataNodes.FullNode.class)
    public static final class FullNodeFactory extends NodeFactoryBase<MatchDataNodes.FullNode> {

        private static FullNodeFactory fullNodeFactoryInstance;

        private FullNodeFactory() {
            super(MatchDataNodes.FullNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class} });
        }

        @Override
        public MatchDataNodes.FullNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MatchDataNodes.FullNode> getInstance() {
            if (fullNodeFactoryInstance == null) {
                fullNodeFactoryInstance = new FullNodeFactory();
            }
            return fullNodeFactoryInstance;
        }

        public static MatchDataNodes.FullNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new FullNodeGen(context, sourceSection, arguments);
        }


        @GeneratedBy(MatchDataNodes.FullNode.class)
        public static final class FullNodeGen extends MatchDataNodes.FullNode {

            @Node.Child private RubyNode arguments0_;

            private FullNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The only single-case node that passes the frame on; full receives it along with the
             * DynamicObject receiver.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return full(frameValue, arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
        }
    }

    /**
     * Factory for the length node, which has a receiver child only.
     */
    @GeneratedBy(MatchDataNodes.LengthNode.class)
    public static final class LengthNodeFactory extends NodeFactoryBase<MatchDataNodes.LengthNode> {

        private static LengthNodeFactory lengthNodeFactoryInstance;

        private LengthNodeFactory() {
            super(MatchDataNodes.LengthNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class} });
        }

        @Override
        public MatchDataNodes.LengthNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MatchDataNodes.LengthNode> getInstance() {
            if (lengthNodeFactoryInstance == null) {
                lengthNodeFactoryInstance = new LengthNodeFactory();
            }
            return lengthNodeFactoryInstance;
        }

        public static MatchDataNodes.LengthNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new LengthNodeGen(context, sourceSection, arguments);
        }


        @GeneratedBy(MatchDataNodes.LengthNode.class)
        public static final class LengthNodeGen extends MatchDataNodes.LengthNode {

            @Node.Child private RubyNode arguments0_;

            private LengthNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Routes generic execution through executeInteger, so the int that length returns is
             * boxed only here.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            /**
             * Still evaluates the receiver and calls length, so side effects and the unsupported
             * error happen even when the result is discarded.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            /**
             * Typed entry point: callers that expect an int get length's result without boxing. A
             * receiver that is not a DynamicObject throws UnsupportedSpecializationException.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return length(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
        }
    }

    /**
     * Factory for the pre-match node, which has a receiver child only.
     */
    @GeneratedBy(MatchDataNodes.PreMatchNode.class)
    public static final class PreMatchNodeFactory extends NodeFactoryBase<MatchDataNodes.PreMatchNode> {

        private static PreMatchNodeFactory preMatchNodeFactoryInstance;

        private PreMatchNodeFactory() {
            super(MatchDataNodes.PreMatchNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class} });
        }

        @Override
        public MatchDataNodes.PreMatchNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MatchDataNodes.PreMatchNode> getInstance() {
            if (preMatchNodeFactoryInstance == null) {
                preMatchNodeFactoryInstance = new PreMatchNodeFactory();
            }
            return preMatchNodeFactoryInstance;
        }

        public static MatchDataNodes.PreMatchNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new PreMatchNodeGen(context, sourceSection, arguments);
        }


        @GeneratedBy(MatchDataNodes.PreMatchNode.class)
        public static final class PreMatchNodeGen extends MatchDataNodes.PreMatchNode {

            @Node.Child private RubyNode arguments0_;

            private PreMatchNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Evaluates the receiver as a DynamicObject and returns preMatch's result; any other
             * receiver type fails through unsupported.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return preMatch(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
        }
    }

    /**
     * Factory for the post-match node, which has a receiver child only.
     */
    @GeneratedBy(MatchDataNodes.PostMatchNode.class)
    public static final class PostMatchNodeFactory extends NodeFactoryBase<MatchDataNodes.PostMatchNode> {

        private static PostMatchNodeFactory postMatchNodeFactoryInstance;

        private PostMatchNodeFactory() {
            super(MatchDataNodes.PostMatchNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class} });
        }

        @Override
        public MatchDataNodes.PostMatchNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MatchDataNodes.PostMatchNode> getInstance() {
            if (postMatchNodeFactoryInstance == null) {
                postMatchNodeFactoryInstance = new PostMatchNodeFactory();
            }
            return postMatchNodeFactoryInstance;
        }

        public static MatchDataNodes.PostMatchNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new PostMatchNodeGen(context, sourceSection, arguments);
        }


        @GeneratedBy(MatchDataNodes.PostMatchNode.class)
        public static final class PostMatchNodeGen extends MatchDataNodes.PostMatchNode {

            @Node.Child private RubyNode arguments0_;

            private PostMatchNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Same pattern as pre-match, except that the DynamicObject receiver is handed to
             * postMatch.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return postMatch(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
        }
    }

    /**
     * Factory for the to-array node, which has a receiver child only.
     */
    @GeneratedBy(MatchDataNodes.ToANode.class)
    public static final class ToANodeFactory extends NodeFactoryBase<MatchDataNodes.ToANode> {

        private static ToANodeFactory toANodeFactoryInstance;

        private ToANodeFactory() {
            super(MatchDataNodes.ToANode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class} });
        }

        @Override
        public MatchDataNodes.ToANode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MatchDataNodes.ToANode> getInstance() {
            if (toANodeFactoryInstance == null) {
                toANodeFactoryInstance = new ToANodeFactory();
            }
            return toANodeFactoryInstance;
        }

        public static MatchDataNodes.ToANode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ToANodeGen(context, sourceSection, arguments);
        }


        @GeneratedBy(MatchDataNodes.ToANode.class)
        public static final class ToANodeGen extends MatchDataNodes.ToANode {

            @Node.Child private RubyNode arguments0_;

            private ToANodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Calls the same toA method that the captures node calls, so the two nodes return
                // the same thing for a given receiver.
                return toA(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
        }
    }

    /**
     * Factory for the to-string node, which has a receiver child only.
     */
    @GeneratedBy(MatchDataNodes.ToSNode.class)
    public static final class ToSNodeFactory extends NodeFactoryBase<MatchDataNodes.ToSNode> {

        private static ToSNodeFactory toSNodeFactoryInstance;

        private ToSNodeFactory() {
            super(MatchDataNodes.ToSNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class} });
        }

        @Override
        public MatchDataNodes.ToSNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MatchDataNodes.ToSNode> getInstance() {
            if (toSNodeFactoryInstance == null) {
                toSNodeFactoryInstance = new ToSNodeFactory();
            }
            return toSNodeFactoryInstance;
        }

        public static MatchDataNodes.ToSNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ToSNodeGen(context, sourceSection, arguments);
        }


        @GeneratedBy(MatchDataNodes.ToSNode.class)
        public static final class ToSNodeGen extends MatchDataNodes.ToSNode {

            @Node.Child private RubyNode arguments0_;

            private ToSNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return toS(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
        }
    }

    /**
     * Factory for the regexp node, which has a receiver child only.
     */
    @GeneratedBy(MatchDataNodes.RegexpNode.class)
    public static final class RegexpNodeFactory extends NodeFactoryBase<MatchDataNodes.RegexpNode> {

        private static RegexpNodeFactory regexpNodeFactoryInstance;

        private RegexpNodeFactory() {
            super(MatchDataNodes.RegexpNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class} });
        }

        @Override
        public MatchDataNodes.RegexpNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MatchDataNodes.RegexpNode> getInstance() {
            if (regexpNodeFactoryInstance == null) {
                regexpNodeFactoryInstance = new RegexpNodeFactory();
            }
            return regexpNodeFactoryInstance;
        }

        public static MatchDataNodes.RegexpNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new RegexpNodeGen(context, sourceSection, arguments);
        }


        @GeneratedBy(MatchDataNodes.RegexpNode.class)
        public static final class RegexpNodeGen extends MatchDataNodes.RegexpNode {

            @Node.Child private RubyNode arguments0_;

            private RegexpNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return regexp(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
        }
    }

    /**
     * Factory for the allocate node. Unlike the other factories, it takes a single operand node
     * instead of a child array.
     */
    @GeneratedBy(MatchDataNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<MatchDataNodes.AllocateNode> {

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            // The constructor signature ends with RubyNode rather than RubyNode[], so passing a
            // child array to createNode fails the type check in createNode.
            super(MatchDataNodes.AllocateNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] { new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode.class} });
        }

        @Override
        public MatchDataNodes.AllocateNode createNode(Object... arguments) {
            // Accepts a single RubyNode, or null, as the third argument and passes it on unchanged
            // as the operand.
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MatchDataNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static MatchDataNodes.AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new AllocateNodeGen(context, sourceSection, operand);
        }


        @GeneratedBy(MatchDataNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends MatchDataNodes.AllocateNode {

            /**
             * The one child. Its value must be a DynamicObject, which is handed to allocate.
             */
            @Node.Child private RubyNode operand_;

            private AllocateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                this.operand_ = operand;
            }

            /**
             * Exposes the operand child, which the base class declares as abstract.
             */
            @Override
            public RubyNode getOperand() {
                return operand_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Evaluates the operand as a DynamicObject and returns allocate's result. Any other
             * value ends with UnsupportedSpecializationException.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    operandValue_ = (DynamicObject) operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {operand_}, new Object[] {operandValue});
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
        }
    }

    /**
     * Single-case node over a self child. It is built through its own static create method instead
     * of a factory, so getFactories does not list it.
     */
    @GeneratedBy(MatchDataNodes.RubiniusSourceNode.class)
    public static final class RubiniusSourceNodeGen extends MatchDataNodes.RubiniusSourceNode {

        @Node.Child private RubyNode self_;

        /**
         * Private constructor; create below is the only way to build this node.
         */
        private RubiniusSourceNodeGen(RubyContext context, SourceSection sourceSection, RubyNode self) {
            super(context, sourceSection);
            this.self_ = self;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Evaluates self as a DynamicObject and passes it to rubiniusSource. Any other self value
         * throws UnsupportedSpecializationException.
         */
        @Override
        public Object execute(VirtualFrame frameValue) {
            DynamicObject selfValue_;
            try {
                selfValue_ = (DynamicObject) self_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                throw unsupported(ex.getResult());
            }
            return rubiniusSource(selfValue_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Reports the self child and its value in the exception, invalidating compiled code the
         * first time an unsupported self is seen.
         */
        private UnsupportedSpecializationException unsupported(Object selfValue) {
            if (!seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[] {self_}, new Object[] {selfValue});
        }

        @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

        /**
         * The only entry point for building this node, taking the context, source section and self
         * child directly.
         */
        public static MatchDataNodes.RubiniusSourceNode create(RubyContext context, SourceSection sourceSection, RubyNode self) {
            return new RubiniusSourceNodeGen(context, sourceSection, self);
        }
    }
}
