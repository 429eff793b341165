package org.jruby.truffle.cext;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.cext.CExtNodes.INT2FIXNode;
import org.jruby.truffle.cext.CExtNodes.UINT2NUMNode;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    @GeneratedBy(INT2FIXNode.class)
    public static final class INT2FIXNodeFactory implements NodeFactory<INT2FIXNode> {

        @Override
        public Class<INT2FIXNode> getNodeClass() {
            return INT2FIXNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                    RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @GeneratedBy(INT2FIXNode.class)
        @SuppressWarnings("unused")
        public static final class INT2FIXNodeGen extends INT2FIXNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            @CompilationFinal private Class<?> arguments0Type_;

            private INT2FIXNodeGen(RubyNode[] arguments) {
                // With a null or empty array the child is null, and executing the node then fails
                // on the first read.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Each node starts with only the uninitialized link; specializations are added on
                // first execution.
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
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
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
                // A copy shares no links with the original: every link's root is repointed to the
                // new copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Unboxes an int or throws, keeping the value inside the exception so the caller can
             * still use it.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return ((Integer) value).intValue();
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Unboxes a long or throws, keeping the value inside the exception.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return ((Long) value).longValue();
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(INT2FIXNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                /**
                 * The owning node, whose child and cached type every link reads.
                 */
                @CompilationFinal protected INT2FIXNodeGen root;

                BaseNode_(INT2FIXNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Used when the chain is moved to another root, for example after a copy.
                 */
                protected final void setRoot(Node root) {
                    this.root = (INT2FIXNodeGen) root;
                }

                /**
                 * Exposes the one child to the chain logic in SpecializationNode.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Generic entry: the child is read once and the value is given to this link's
                 * execute_.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * A result that is not an Integer is thrown back, carrying the value, to a caller
                 * that asked for an int.
                 */
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectInteger(execute(frameValue));
                }

                /**
                 * A result that is not a Long is thrown back, carrying the value, to a caller that
                 * asked for a long.
                 */
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectLong(execute(frameValue));
                }

                /**
                 * Chooses a specialization for a value no current link accepts. The int form is
                 * tried before the long form, so an int value always gets Int2fix0Node_ even
                 * though it would also convert to long.
                 */
                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // int int2fix(int)
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Int2fix0Node_.create(root, arguments0Value);
                    }
                    // long int2fix(long)
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Int2fix1Node_.create(root, arguments0Value);
                    }

                    // Null means no specialization accepts this value; the chain logic in
                    // SpecializationNode then decides what happens.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * Following link in the chain; the uninitialized link is always last.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the child's value using the type recorded in arguments0Type_. A null type
                 * means the child has not run yet; int or long means every value seen so far was
                 * of that boxed type and the child can be asked for it unboxed; Object.class means
                 * no assumption is made.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        // expects int
                        if (arguments0Type_ == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        }
                        // expects long
                        if (arguments0Type_ == long.class) {
                            return this.root.arguments0_.executeLong((VirtualFrame) frameValue);
                        }
                        // expects anything
                        if (arguments0Type_ == null) {
                            // arguments0Type_ is compilation-final, so recording a type for the
                            // first time must drop compiled code that was built with the old
                            // value.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            // The finally block records a type even when the child throws; in that
                            // case the default Object.class is stored and the typed paths are
                            // never tried.
                            try {
                                Object _value = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                // Only Integer and Long get a typed fast path here; anything else,
                                // including null, falls back to Object.class.
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments0Type_ = _type;
                            }
                        }

                        // expects implicitly nothing
                        return this.root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The child returned something other than the expected primitive. The type
                        // is widened to Object for good so the next run does not fail the same
                        // way, and the value is still returned from the exception.
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(INT2FIXNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(INT2FIXNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain, after every
                    // specialization, whose indexes are 1 and 2.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(INT2FIXNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(INT2FIXNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(INT2FIXNodeGen root) {
                    // Index 0 places the polymorphic head before every specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Polymorphic merging is layered over the default merge, so a new
                    // specialization is added to the chain instead of replacing it.
                    return polymorphicMerge(newNode, (super.merge(newNode, frameValue, arguments0Value)));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Delegates to the first specialization; each link passes on values it does
                    // not accept.
                    return this.getNext().execute_(frameValue, arguments0Value);
                }


                static BaseNode_ create(INT2FIXNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "int2fix(int)", value = INT2FIXNode.class)
            private static final class Int2fix0Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Int2fix0Node_(INT2FIXNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // Records which class the first value came from, so later values are converted
                    // the same way.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                /**
                 * Two int2fix(int) links count as the same only when they convert from the same
                 * source class, so one link per implicit source type can exist.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((Int2fix0Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // int2fix(int) returns int, so the generic entry takes the int path and
                    // unwraps the value if the int path fails.
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    int arguments0Value_;
                    try {
                        // implicit conversion to int for arguments0
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }

                    return this.root.int2fix(arguments0Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // check for int
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return this.root.int2fix(arguments0Value_);
                    }

                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(INT2FIXNodeGen root, Object arguments0Value) {
                    return new Int2fix0Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "int2fix(long)", value = INT2FIXNode.class)
            private static final class Int2fix1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Int2fix1Node_(INT2FIXNodeGen root, Object arguments0Value) {
                    super(root, 2);
                    // Records the source class of the first value; an int source is later widened
                    // with promoteToLong.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                /**
                 * Same rule as the int form: the implicit source class is part of the link's
                 * identity.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((Int2fix1Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The generic entry takes the long path; a non-long result is returned from
                    // the exception unchanged.
                    try {
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    long arguments0Value_;
                    try {
                        // implicit conversion to long for arguments0
                        if (this.arguments0ImplicitType == long.class) {
                            arguments0Value_ = this.root.arguments0_.executeLong(frameValue);

                        // implicit conversion to long for arguments0
                        } else if (this.arguments0ImplicitType == int.class) {
                            // The child runs unboxed as int, and the value is widened to long, so
                            // a Ruby int still reaches int2fix(long).
                            arguments0Value_ = RubyTypes.promoteToLong(this.root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectLong(getNext().execute_(frameValue, ex.getResult()));
                    }

                    return this.root.int2fix(arguments0Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // check for long
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return this.root.int2fix(arguments0Value_);
                    }

                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(INT2FIXNodeGen root, Object arguments0Value) {
                    return new Int2fix1Node_(root, arguments0Value);
                }

            }

        }

        private static INT2FIXNodeFactory iNT2FIXNodeFactoryInstance;

        private INT2FIXNodeFactory() {
        }

        @Override
        public INT2FIXNode createNode(Object... arguments) {
            // Accepts exactly one argument, either null or a RubyNode array; any other shape is
            // rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory instance is created on first use and reused after that.
         */
        public static NodeFactory<INT2FIXNode> getInstance() {
            if (iNT2FIXNodeFactoryInstance == null) {
                iNT2FIXNodeFactoryInstance = new INT2FIXNodeFactory();
            }
            return iNT2FIXNodeFactoryInstance;
        }

        public static INT2FIXNode create(RubyNode[] arguments) {
            return new INT2FIXNodeFactory.INT2FIXNodeGen(arguments);
        }

    }

    @GeneratedBy(UINT2NUMNode.class)
    public static final class UINT2NUMNodeFactory implements NodeFactory<UINT2NUMNode> {

        @Override
        public Class<UINT2NUMNode> getNodeClass() {
            return UINT2NUMNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                    RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @GeneratedBy(UINT2NUMNode.class)
        @SuppressWarnings("unused")
        public static final class UINT2NUMNodeGen extends UINT2NUMNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            @CompilationFinal private Class<?> arguments0Type_;

            private UINT2NUMNodeGen(RubyNode[] arguments) {
                // With a null or empty array the child is null, and executing the node then fails
                // on the first read.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Each node starts with only the uninitialized link; specializations are added on
                // first execution.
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
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A copy shares no links with the original: every link's root is repointed to the
                // new copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(UINT2NUMNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected UINT2NUMNodeGen root;

                BaseNode_(UINT2NUMNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (UINT2NUMNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Every path through executeInt_ yields an int, so the boxed result of execute is
                 * always an Integer.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    return ((Integer) execute(frameValue)).intValue();
                }

                /**
                 * Only the int form exists; a value that is not an implicit int gets no
                 * specialization.
                 */
                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // int uint2num(int)
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Uint2numNode_.create(root, arguments0Value);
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
                 * Same caching as in the int2fix node, but only Integer gets a typed path, because
                 * uint2num has only an int form.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        // expects int
                        if (arguments0Type_ == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        }
                        // expects anything
                        if (arguments0Type_ == null) {
                            // The type field is compilation-final, so compiled code built on the
                            // unset value is invalidated before it is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments0Type_ = _type;
                            }
                        }

                        // expects implicitly nothing
                        return this.root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A typed read failed, so the type is widened to Object permanently and
                        // the value carried in the exception is used.
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(UINT2NUMNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(UINT2NUMNodeGen root) {
                    // Integer.MAX_VALUE keeps this link last in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // uninitialized runs the link it installs. For uint2num that link always
                    // returns an int, so the cast holds.
                    return ((Integer) uninitialized(frameValue, arguments0Value)).intValue();
                }

                static BaseNode_ create(UINT2NUMNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(UINT2NUMNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(UINT2NUMNodeGen root) {
                    // Index 0 places this head before the single specialization, which has index
                    // 1.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Polymorphic merging is layered over the default merge, so a new
                    // specialization is added to the chain instead of replacing it.
                    return polymorphicMerge(newNode, (super.merge(newNode, frameValue, arguments0Value)));
                }

                /**
                 * Reads the child once at the head and sends it down the chain unboxed, with no
                 * extra boxing step through execute.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return this.getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UINT2NUMNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "uint2num(int)", value = UINT2NUMNode.class)
            private static final class Uint2numNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Uint2numNode_(UINT2NUMNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                /**
                 * The implicit source class is part of this link's identity.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((Uint2numNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The int result is boxed; every path here yields an int.
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // implicit conversion to int for arguments0
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }

                    return this.root.uint2num(arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // check for int
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return this.root.uint2num(arguments0Value_);
                    }

                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UINT2NUMNodeGen root, Object arguments0Value) {
                    return new Uint2numNode_(root, arguments0Value);
                }

            }

        }

        private static UINT2NUMNodeFactory uINT2NUMNodeFactoryInstance;

        private UINT2NUMNodeFactory() {
        }

        @Override
        public UINT2NUMNode createNode(Object... arguments) {
            // Accepts exactly one argument, either null or a RubyNode array; any other shape is
            // rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory instance is created on first use and reused after that.
         */
        public static NodeFactory<UINT2NUMNode> getInstance() {
            if (uINT2NUMNodeFactoryInstance == null) {
                uINT2NUMNodeFactoryInstance = new UINT2NUMNodeFactory();
            }
            return uINT2NUMNodeFactoryInstance;
        }

        public static UINT2NUMNode create(RubyNode[] arguments) {
            return new UINT2NUMNodeFactory.UINT2NUMNodeGen(arguments);
        }

    }


}
