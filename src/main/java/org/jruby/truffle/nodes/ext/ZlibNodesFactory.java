/*
 * Builds the crc32, deflate, inflate and adler32 nodes declared in ZlibNodes, along with the
 * factories that create them from a context, a source section and an array of argument nodes. Each
 * built node keeps its argument expressions as children and evaluates them before calling the
 * matching method. The crc32 and adler32 nodes start with an uninitialized specialization. On
 * first use it picks a case from the runtime types of the evaluated arguments and links that case
 * into a chain, and later calls try the chain in order, passing values to the next entry on a
 * mismatch. A per-node profile of the second argument's primitive type decides how that child is
 * evaluated. The deflate and inflate nodes have one fixed case and throw
 * UnsupportedSpecializationException for any other input.
 */
package org.jruby.truffle.nodes.ext;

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

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.RubyContext;

/**
 * Only groups the four factories as nested classes; it keeps no state of its own.
 */
@GeneratedBy(ZlibNodes.class)
public final class ZlibNodesFactory {

    /**
     * Returns the crc32, deflate, inflate and adler32 factories in that order, each obtained
     * through its getInstance, so repeated calls yield lists holding the same factory objects.
     */
    public static List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        return Arrays.asList(
                CRC32NodeFactory.getInstance(),
                DeflateNodeFactory.getInstance(),
                InflateNodeFactory.getInstance(),
                Adler32NodeFactory.getInstance());
    }

    /**
     * Builds crc32 nodes, either from untyped arguments through createNode or directly through
     * create.
     */
    @GeneratedBy(ZlibNodes.CRC32Node.class)
    public static final class CRC32NodeFactory extends NodeFactoryBase<ZlibNodes.CRC32Node> {

        /**
         * Holds the single factory instance. It stays null until the first getInstance call
         * creates it.
         */
        private static CRC32NodeFactory cRC32NodeFactoryInstance;

        private CRC32NodeFactory() {
            // Gives the base class the node class, the types of its two children (both RubyNode),
            // and the single accepted constructor signature of context, source section and
            // argument node array.
            super(ZlibNodes.CRC32Node.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {new Class[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ZlibNodes.CRC32Node createNode(Object... arguments) {
            // Accepts exactly three arguments, each either null or of the declared type. Nulls
            // pass the check and reach create unchanged.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                // Any other count or type is rejected here rather than failing later with a
                // ClassCastException inside create.
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ZlibNodes.CRC32Node> getInstance() {
            // Creates the factory on first call. Later calls skip this branch and return the
            // stored instance.
            if (cRC32NodeFactoryInstance == null) {
                cRC32NodeFactoryInstance = new CRC32NodeFactory();
            }
            return cRC32NodeFactoryInstance;
        }

        public static ZlibNodes.CRC32Node create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            // Every node starts unspecialized; no argument is evaluated until the node executes.
            return new CRC32NodeGen(context, sourceSection, arguments);
        }

        /**
         * Crc32 node whose calls go through a chain of specialization nodes. The chain head starts
         * as UninitializedNode_ and is replaced as argument types are seen, while the two child
         * expressions and the type profile live here and are shared by every chain entry through
         * its root field.
         */
        @GeneratedBy(ZlibNodes.CRC32Node.class)
        public static final class CRC32NodeGen extends ZlibNodes.CRC32Node implements SpecializedNode {

            /**
             * Expression for the first argument of crc32. The chain evaluates it either
             * generically or, in a specialized entry, as NotProvided or DynamicObject.
             */
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Profile of the second argument: null until first evaluated, then int.class,
             * long.class or Object.class. Being compilation-final, its value is taken as a
             * constant in compiled code.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            /**
             * Head of the specialization chain. Every execute variant of this node forwards to it.
             */
            @Child private BaseNode_ specialization_;

            private CRC32NodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or too short argument array leaves the child null instead of failing
                // here. Executing such a node would then fail when the chain reads the missing
                // child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // The chain begins with the uninitialized entry, so the first execution chooses a
                // real case from actual values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Reports the cost of the current chain head, so the reported cost changes as the
                // node specializes or turns polymorphic.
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
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                // Reaches the chain's executeInt. Unless the head overrides it, this runs the
                // generic execute and throws UnexpectedResultException carrying the value when the
                // result is not an Integer, for example the long a string argument yields.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Copies the node, then re-points the copied specialization chain at the copy
                // (through setRoot), so that the copy's entries read the copy's children and
                // profile rather than the original's.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Unboxes an Integer result. Any other value, including a Long, is thrown back inside
             * UnexpectedResultException so the caller can still use it.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Same as expectInteger for long results. A boxed Integer is not widened and is thrown
             * back as unexpected.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return (long) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Common base of all crc32 chain entries. It evaluates the children, chooses new
             * entries in createNext, and gives each entry a link to the next one through getNext.
             */
            @GeneratedBy(ZlibNodes.CRC32Node.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The owning node. Entries read children and the profile through it, and it is
                 * re-assigned by setRoot when the tree is copied.
                 */
                protected CRC32NodeGen root;

                BaseNode_(CRC32NodeGen root, int index) {
                    // The index orders entries in the chain. The uninitialized entry uses
                    // Integer.MAX_VALUE, the polymorphic entry 0, and the five crc32 cases 1 to 5
                    // in declaration order.
                    super(index);
                    this.root = root;
                }

                /**
                 * The cast assumes the new root is a CRC32NodeGen. Passing any other node type
                 * throws ClassCastException.
                 */
                protected final void setRoot(Node root) {
                    this.root = (CRC32NodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Lists the two argument expressions in order; the base class uses these to
                    // report the children involved.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Tries this entry's case on already evaluated values. Entries that do not match
                 * pass the values to their next entry.
                 */
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Generic path: the first argument is always evaluated as a plain object, the
                 * second through the profiled executeArguments1_, and both values go to this
                 * entry's execute_.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * The result is computed for its side effects and discarded, so a void call still
                 * runs crc32.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Used by entries that do not override executeInt. The generic result must be a
                 * boxed Integer, otherwise the value comes back inside UnexpectedResultException.
                 */
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectInteger(execute(frameValue));
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectLong(execute(frameValue));
                }

                /**
                 * Chooses the case to insert for the given values, testing in a fixed order. For
                 * crc32 on a String with second argument 5, the second argument is an Integer, so
                 * Crc322Node_ is returned before the implicit long test, which would also accept
                 * it, is reached. No match returns null.
                 */
                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // A missing second argument leads to either the no-argument case or the
                    // string-only case. A non-string first argument falls through to the checks
                    // below, which also fail for NotProvided, and so ends at null.
                    if (arguments1Value instanceof NotProvided) {
                        if (arguments0Value instanceof NotProvided) {
                            return Crc320Node_.create(root);
                        }
                        if (arguments0Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            if (RubyGuards.isRubyString(arguments0Value_)) {
                                return Crc321Node_.create(root);
                            }
                        }
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // An Integer is tested before the implicit long conversion so that ints
                        // keep their own case and never need promoting.
                        if (arguments1Value instanceof Integer) {
                            if (RubyGuards.isRubyString(arguments0Value_)) {
                                return Crc322Node_.create(root);
                            }
                        }
                        // Accepts values that RubyTypesGen can turn into a long. The seen value is
                        // passed so the new entry records which source type it came from.
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            if (RubyGuards.isRubyString(arguments0Value_)) {
                                return Crc323Node_.create(root, arguments1Value);
                            }
                        }
                        // Any other DynamicObject second argument matches only when it is a Bignum
                        // and the first argument is a String.
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Crc324Node_.create(root);
                            }
                        }
                    }
                    // No case matches the values; the base class decides what follows.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // Casts the base class's next link to this chain's type, since every entry in
                    // the chain extends BaseNode_.
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the second argument according to the profile in root. After the first
                 * run, an int or long profile calls the typed execute method and boxes its result
                 * on return. Profile changes are one way: from null to a type, then to Object once
                 * a typed call fails.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        // With an int profile a value such as 7 comes from executeInteger without
                        // a generic call, then boxes to Integer on return.
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first evaluation happens in the interpreter, and any compiled
                            // code that assumed the profile is invalidated before the profile
                            // changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            // The value seen decides the profile. Integer gives int, Long gives
                            // long, and anything else, such as NotProvided or a Bignum, gives
                            // Object.
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Stored in a finally block so that even when the child throws,
                                // the profile leaves null and becomes Object.class.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed call saw another type, for example a Bignum where an int was
                        // profiled. The profile then widens to Object for good, and the value the
                        // child produced is still returned.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Tail of the chain. Reaching it means no earlier entry accepted the values, so a new
             * entry must be chosen.
             */
            @GeneratedBy(ZlibNodes.CRC32Node.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CRC32NodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Hands the values to the base class, which chooses a new entry through
                    // createNext, links it into the chain and returns the result of running it.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CRC32NodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Heads the chain once it holds several cases. It keeps no case of its own and
             * forwards every call to its next entry.
             */
            @GeneratedBy(ZlibNodes.CRC32Node.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(CRC32NodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Lets the base class merge a newly chosen entry into the existing chain, then
                    // applies the polymorphic merge to the result.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Passes the values down the chain, where the first entry whose types and
                    // guards match computes the result.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CRC32NodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Case for crc32 called with neither argument. Its executeInt evaluates both children
             * as NotProvided without boxing.
             */
            @GeneratedBy(methodName = "crc32(NotProvided, NotProvided)", value = ZlibNodes.CRC32Node.class)
            private static final class Crc320Node_ extends BaseNode_ {

                Crc320Node_(CRC32NodeGen root) {
                    super(root, 1);
                }

                /**
                 * On mismatch, the value the child actually produced is passed down the chain and
                 * the result checked as an int. Without that, the child would have to be evaluated
                 * again.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    NotProvided arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first child failed, but the second is still evaluated so both
                        // arguments reach the next entry, just as on the generic path.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectInteger(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    NotProvided arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // Both children were NotProvided, so the no-argument crc32 runs and its int
                    // result is returned unboxed.
                    return root.crc32(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Matches only when both values are NotProvided. A value of any other type,
                    // even a String first argument, goes to the next entry.
                    if (arguments0Value instanceof NotProvided && arguments1Value instanceof NotProvided) {
                        NotProvided arguments0Value_ = (NotProvided) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return root.crc32(arguments0Value_, arguments1Value_);
                    } else {
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(CRC32NodeGen root) {
                    return new Crc320Node_(root);
                }
            }

            /**
             * Case for crc32 called with only a first argument that is a Ruby String. Its typed
             * fast path returns long.
             */
            @GeneratedBy(methodName = "crc32(DynamicObject, NotProvided)", value = ZlibNodes.CRC32Node.class)
            private static final class Crc321Node_ extends BaseNode_ {

                Crc321Node_(CRC32NodeGen root) {
                    super(root, 2);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectLong(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    NotProvided arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectLong(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // The String guard is tested only after both children have run, so a
                    // non-string DynamicObject still reaches the next entry with both values.
                    if (RubyGuards.isRubyString(arguments0Value_)) {
                        return root.crc32(arguments0Value_, arguments1Value_);
                    }
                    // The guard failed, so the next entry handles the values and its result must
                    // be a Long, otherwise UnexpectedResultException carries it.
                    return expectLong(this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The type checks come before the String guard, so a NotProvided first
                    // argument or a provided second argument never reaches isRubyString.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return root.crc32(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CRC32NodeGen root) {
                    return new Crc321Node_(root);
                }
            }

            /**
             * Case for a String with an int second argument. Its generic execute reuses the typed
             * long path and boxes the result.
             */
            @GeneratedBy(methodName = "crc32(DynamicObject, int)", value = ZlibNodes.CRC32Node.class)
            private static final class Crc322Node_ extends BaseNode_ {

                Crc322Node_(CRC32NodeGen root) {
                    super(root, 3);
                }

                /**
                 * Runs executeLong and boxes its result. When the chain produced a non-long value
                 * instead, that value is taken out of the exception and returned as is.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectLong(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    int arguments1Value_;
                    try {
                        // The second child is read as an int. If it yields, say, a Long, that Long
                        // goes down the chain, where the implicit long case can accept it.
                        arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectLong(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // Because both children are already typed, a String first argument runs crc32
                    // with no boxing on this path.
                    if (RubyGuards.isRubyString(arguments0Value_)) {
                        return root.crc32(arguments0Value_, arguments1Value_);
                    }
                    return expectLong(this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The second argument must be a boxed Integer exactly. A Long here, even a
                    // small one, falls through to the next entry.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof Integer) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = (int) arguments1Value;
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return root.crc32(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CRC32NodeGen root) {
                    return new Crc322Node_(root);
                }
            }

            /**
             * Case for a String with a second argument converted to long. It records which source
             * type it was built for, so int and long inputs get separate entries.
             */
            @GeneratedBy(methodName = "crc32(DynamicObject, long)", value = ZlibNodes.CRC32Node.class)
            private static final class Crc323Node_ extends BaseNode_ {

                Crc323Node_(CRC32NodeGen root, Object arguments1Value) {
                    super(root, 4);
                    // Records the class of the value seen when the entry was chosen, so that later
                    // calls convert the second argument from that same type.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                /**
                 * The recorded source class. In executeLong only int.class and long.class have
                 * typed paths.
                 */
                private final Class<?> arguments1ImplicitType;

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two entries of this case count as the same only if they were built for the
                    // same source type. An int entry and a long entry can therefore both sit in
                    // the chain.
                    return super.isSame(other) && this.arguments1ImplicitType == ((Crc323Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectLong(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    long arguments1Value_;
                    try {
                        // A long source reads the child as long. An int source reads it as int and
                        // widens it below, so 5 becomes 5L.
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else {
                            // For any other recorded type there is no typed read, so the child is
                            // evaluated through the profile and the value is sent down the chain.
                            if (arguments1ImplicitType != int.class) {
                                Object arguments1Value__ = executeArguments1_(frameValue);
                                throw new UnexpectedResultException(arguments1Value__);
                            }
                            // Widening goes through RubyTypes.promoteToLong, the same conversion
                            // the implicit cast uses.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectLong(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    if (RubyGuards.isRubyString(arguments0Value_)) {
                        return root.crc32(arguments0Value_, arguments1Value_);
                    }
                    return expectLong(this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Accepts the value only if it can be converted from the recorded source type,
                    // and converts it with that same type.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return root.crc32(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CRC32NodeGen root, Object arguments1Value) {
                    return new Crc323Node_(root, arguments1Value);
                }
            }

            /**
             * Case for a String with a Bignum second argument. Both children are read as
             * DynamicObject and the Ruby types are checked by guards.
             */
            @GeneratedBy(methodName = "crc32(DynamicObject, DynamicObject)", value = ZlibNodes.CRC32Node.class)
            private static final class Crc324Node_ extends BaseNode_ {

                Crc324Node_(CRC32NodeGen root) {
                    super(root, 5);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectLong(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectLong(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // Both guards must hold. A String paired with a non-Bignum DynamicObject goes
                    // to the next entry, and a chain with no match ends at the uninitialized
                    // entry.
                    if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                        return root.crc32(arguments0Value_, arguments1Value_);
                    }
                    return expectLong(this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.crc32(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CRC32NodeGen root) {
                    return new Crc324Node_(root);
                }
            }
        }
    }

    /**
     * Builds deflate nodes. These have a single case, so they need no specialization chain.
     */
    @GeneratedBy(ZlibNodes.DeflateNode.class)
    public static final class DeflateNodeFactory extends NodeFactoryBase<ZlibNodes.DeflateNode> {

        private static DeflateNodeFactory deflateNodeFactoryInstance;

        private DeflateNodeFactory() {
            // Declares two RubyNode children and the same three-part constructor signature as the
            // other factories.
            super(ZlibNodes.DeflateNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {new Class[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ZlibNodes.DeflateNode createNode(Object... arguments) {
            // Accepts exactly a context, a source section and an argument node array, each
            // possibly null. Anything else is rejected with IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ZlibNodes.DeflateNode> getInstance() {
            // Creates the factory on first use and reuses the same instance afterwards.
            if (deflateNodeFactoryInstance == null) {
                deflateNodeFactoryInstance = new DeflateNodeFactory();
            }
            return deflateNodeFactoryInstance;
        }

        public static ZlibNodes.DeflateNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DeflateNodeGen(context, sourceSection, arguments);
        }

        /**
         * Deflate node that evaluates a DynamicObject and an int argument, then calls deflate when
         * the first is a Ruby String.
         */
        @GeneratedBy(ZlibNodes.DeflateNode.class)
        public static final class DeflateNodeGen extends ZlibNodes.DeflateNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            private DeflateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing entries in a short or null argument array leave the children null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // With only one case the node never changes shape, so its cost is reported as
                // monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Both the generic and the void entry points run the typed path. The void one
                // drops the result.
                return executeDynamicObject(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeDynamicObject(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first child failed to give a DynamicObject, yet the second is still
                    // evaluated so the exception reports both argument values.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                int arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeInteger(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A second argument that is not an int, such as a Long or a Bignum, is not
                    // widened or converted. It is reported as unsupported.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                if (RubyGuards.isRubyString(arguments0Value_)) {
                    return deflate(arguments0Value_, arguments1Value_);
                }
                // A DynamicObject that is not a Ruby String fails the guard and is reported along
                // with the int.
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            /**
             * Builds the exception with this node, both children and the values seen, so the
             * caller can tell which inputs were rejected.
             */
            protected UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }
        }
    }

    /**
     * Builds inflate nodes, which take one argument and have a single case.
     */
    @GeneratedBy(ZlibNodes.InflateNode.class)
    public static final class InflateNodeFactory extends NodeFactoryBase<ZlibNodes.InflateNode> {

        private static InflateNodeFactory inflateNodeFactoryInstance;

        private InflateNodeFactory() {
            // Declares one RubyNode child, unlike the two-child factories above, and the shared
            // constructor signature.
            super(ZlibNodes.InflateNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {new Class[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ZlibNodes.InflateNode createNode(Object... arguments) {
            // The argument check is the same as for the other factories: three entries, each null
            // or of the declared type.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ZlibNodes.InflateNode> getInstance() {
            // Creates the single factory on first use.
            if (inflateNodeFactoryInstance == null) {
                inflateNodeFactoryInstance = new InflateNodeFactory();
            }
            return inflateNodeFactoryInstance;
        }

        public static ZlibNodes.InflateNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InflateNodeGen(context, sourceSection, arguments);
        }

        /**
         * Inflate node that evaluates one argument and calls inflate when it is a Ruby String.
         */
        @GeneratedBy(ZlibNodes.InflateNode.class)
        public static final class InflateNodeGen extends ZlibNodes.InflateNode {

            @Child private RubyNode arguments0_;

            private InflateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first array entry is used. Any further arguments in the array are
                // ignored.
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
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A non-DynamicObject result is reported with the value the child produced.
                    throw unsupported(ex.getResult());
                }
                if (RubyGuards.isRubyString(arguments0Value_)) {
                    return inflate(arguments0Value_);
                }
                // A DynamicObject that fails the String guard is also reported as unsupported.
                throw unsupported(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full evaluation, including inflate, and drops the result.
                execute(frameValue);
            }

            protected UnsupportedSpecializationException unsupported(Object arguments0Value) {
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Builds adler32 nodes. These use a specialization chain like crc32, but every case returns
     * long.
     */
    @GeneratedBy(ZlibNodes.Adler32Node.class)
    public static final class Adler32NodeFactory extends NodeFactoryBase<ZlibNodes.Adler32Node> {

        private static Adler32NodeFactory adler32NodeFactoryInstance;

        private Adler32NodeFactory() {
            // Declares two RubyNode children and the shared constructor signature.
            super(ZlibNodes.Adler32Node.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {new Class[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ZlibNodes.Adler32Node createNode(Object... arguments) {
            // Rejects any argument list that is not exactly a context, a source section and a node
            // array, each possibly null.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ZlibNodes.Adler32Node> getInstance() {
            // Creates the factory on first use and returns the same instance afterwards.
            if (adler32NodeFactoryInstance == null) {
                adler32NodeFactoryInstance = new Adler32NodeFactory();
            }
            return adler32NodeFactoryInstance;
        }

        public static ZlibNodes.Adler32Node create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new Adler32NodeGen(context, sourceSection, arguments);
        }

        /**
         * Adler32 node whose calls go through a specialization chain that starts uninitialized.
         * Unlike crc32, the chain entries compute results as primitive longs.
         */
        @GeneratedBy(ZlibNodes.Adler32Node.class)
        public static final class Adler32NodeGen extends ZlibNodes.Adler32Node implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Profile of the second argument. It only tells int from everything else, because no
             * adler32 case takes a long second argument.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            private Adler32NodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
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

            /**
             * Declared without UnexpectedResultException, since every adler32 case produces a
             * long.
             */
            @Override
            public long executeLong(VirtualFrame frameValue) {
                return specialization_.executeLong(frameValue);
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
             * Common base of the adler32 chain entries. Its primary operation is executeLong_, and
             * the generic paths box or unbox around it.
             */
            @GeneratedBy(ZlibNodes.Adler32Node.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected Adler32NodeGen root;

                BaseNode_(Adler32NodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (Adler32NodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                /**
                 * Values already evaluated by the base class are run through executeLong_ and the
                 * result is boxed for the generic caller.
                 */
                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeLong_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Tries this entry's case and returns the long result. Entries that do not match
                 * pass the values to their next entry.
                 */
                public abstract long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Evaluates the first child generically and the second through the profile, then
                 * boxes the long from executeLong_.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeLong_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Unboxes the generic result with a cast. This relies on every chain path yielding
                 * a Long.
                 */
                public long executeLong(VirtualFrame frameValue) {
                    return (long) execute(frameValue);
                }

                /**
                 * Chooses the adler32 case for the values. A missing second argument picks the
                 * no-argument case or, for any DynamicObject first argument, the single-argument
                 * case. Otherwise an Integer or a Bignum second argument with a DynamicObject
                 * first picks its case, and anything else returns null.
                 */
                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments1Value instanceof NotProvided) {
                        if (arguments0Value instanceof NotProvided) {
                            return Adler320Node_.create(root);
                        }
                        // No String guard is applied here: any DynamicObject first argument
                        // selects the single-argument case.
                        if (arguments0Value instanceof DynamicObject) {
                            return Adler321Node_.create(root);
                        }
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof Integer) {
                            return Adler322Node_.create(root);
                        }
                        // A DynamicObject second argument selects a case only when it is a Bignum.
                        // The first argument is checked only for being a DynamicObject.
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Adler323Node_.create(root);
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the second argument by the profile. With an int profile executeInteger
                 * is used; otherwise, after the first run, the child runs generically.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first evaluation runs in the interpreter and invalidates
                            // compiled code before the profile is set.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                // An Integer sets the profile to int. Any other value, including a
                                // Long, sets it to Object.
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Set in finally, so a child that throws on its first run leaves
                                // the profile at Object.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed int read failed. The profile becomes Object and the actual value
                        // is returned.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Tail of the adler32 chain, reached when no entry accepts the values.
             */
            @GeneratedBy(ZlibNodes.Adler32Node.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(Adler32NodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The base class picks and links a new entry and returns its result as an
                    // object, which is cast back to long here.
                    return (long) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(Adler32NodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Heads the adler32 chain once several cases are present, and forwards everything to
             * its next entry.
             */
            @GeneratedBy(ZlibNodes.Adler32Node.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(Adler32NodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merges a new entry through the base class, then applies the polymorphic
                    // merge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Evaluates both children here and calls the next entry's executeLong_ directly,
                 * so the typed path avoids boxing the result.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return this.getNext().executeLong_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.getNext().executeLong_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(Adler32NodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Case for adler32 called with neither argument. It reads both children as
             * NotProvided.
             */
            @GeneratedBy(methodName = "adler32(NotProvided, NotProvided)", value = ZlibNodes.Adler32Node.class)
            private static final class Adler320Node_ extends BaseNode_ {

                Adler320Node_(Adler32NodeGen root) {
                    super(root, 1);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    NotProvided arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // On a type mismatch the second child is still evaluated, and both real
                        // values continue down the chain.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return this.getNext().executeLong_(frameValue, ex.getResult(), arguments1Value);
                    }
                    NotProvided arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeLong_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Both arguments are NotProvided, so the no-argument adler32 supplies the
                    // result.
                    return root.adler32(arguments0Value_, arguments1Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only a pair of NotProvided values matches. Anything else continues down the
                    // chain.
                    if (arguments0Value instanceof NotProvided && arguments1Value instanceof NotProvided) {
                        NotProvided arguments0Value_ = (NotProvided) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return root.adler32(arguments0Value_, arguments1Value_);
                    } else {
                        return this.getNext().executeLong_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(Adler32NodeGen root) {
                    return new Adler320Node_(root);
                }
            }

            /**
             * Case for adler32 with one DynamicObject argument and no second argument.
             */
            @GeneratedBy(methodName = "adler32(DynamicObject, NotProvided)", value = ZlibNodes.Adler32Node.class)
            private static final class Adler321Node_ extends BaseNode_ {

                Adler321Node_(Adler32NodeGen root) {
                    super(root, 2);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return this.getNext().executeLong_(frameValue, ex.getResult(), arguments1Value);
                    }
                    NotProvided arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeLong_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Unlike crc32's single-argument case, no String guard runs here. Any
                    // DynamicObject with a missing second argument calls adler32 directly.
                    return root.adler32(arguments0Value_, arguments1Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Matches any DynamicObject first argument with a NotProvided second one.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return root.adler32(arguments0Value_, arguments1Value_);
                    } else {
                        return this.getNext().executeLong_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(Adler32NodeGen root) {
                    return new Adler321Node_(root);
                }
            }

            /**
             * Case for a DynamicObject with an int second argument. Its generic execute boxes the
             * typed long result.
             */
            @GeneratedBy(methodName = "adler32(DynamicObject, int)", value = ZlibNodes.Adler32Node.class)
            private static final class Adler322Node_ extends BaseNode_ {

                Adler322Node_(Adler32NodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The long result of the typed path is boxed for generic callers.
                    return executeLong(frameValue);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return this.getNext().executeLong_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // The second child is read as an int. A Bignum or other value makes
                        // executeInteger throw, and that value is sent down the chain.
                        arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeLong_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.adler32(arguments0Value_, arguments1Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Requires a boxed Integer second argument. A Long, which no adler32 case
                    // accepts, continues down the chain.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof Integer) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = (int) arguments1Value;
                        return root.adler32(arguments0Value_, arguments1Value_);
                    } else {
                        return this.getNext().executeLong_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(Adler32NodeGen root) {
                    return new Adler322Node_(root);
                }
            }

            /**
             * Case for a DynamicObject with a Bignum second argument.
             */
            @GeneratedBy(methodName = "adler32(DynamicObject, DynamicObject)", value = ZlibNodes.Adler32Node.class)
            private static final class Adler323Node_ extends BaseNode_ {

                Adler323Node_(Adler32NodeGen root) {
                    super(root, 4);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return this.getNext().executeLong_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeLong_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Only the second argument is guarded. A non-Bignum DynamicObject, such as a
                    // String, is passed to the next entry.
                    if (RubyGuards.isRubyBignum(arguments1Value_)) {
                        return root.adler32(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeLong_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both values must be DynamicObjects before the Bignum guard is checked. A
                    // failed check continues down the chain.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.adler32(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().executeLong_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(Adler32NodeGen root) {
                    return new Adler323Node_(root);
                }
            }
        }
    }
}
