package org.jruby.truffle.cext;

import com.oracle.truffle.api.CompilerDirectives;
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
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    /**
     * Factory and node implementation for LONG2NUMNode. A single child expression supplies one
     * integer value, and it is passed to long2num as a long.
     */
    @GeneratedBy(CExtNodes.LONG2NUMNode.class)
    public static final class LONG2NUMNodeFactory implements NodeFactory<CExtNodes.LONG2NUMNode> {

        private LONG2NUMNodeFactory() {
        }

        @Override
        public Class<CExtNodes.LONG2NUMNode> getNodeClass() {
            return CExtNodes.LONG2NUMNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[]{RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{
                        Arrays.asList(new Class[]{
                            RubyNode[].class
                        })
                    });
        }

        @Override
        public CExtNodes.LONG2NUMNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be a RubyNode array or null. With null
            // or an empty array, the node is built with no child.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static LONG2NUMNodeFactory lONG2NUMNodeFactoryInstance;

        /**
         * The factory is created lazily on first request and then reused for every later call.
         */
        public static NodeFactory<CExtNodes.LONG2NUMNode> getInstance() {
            if (lONG2NUMNodeFactoryInstance == null) {
                lONG2NUMNodeFactoryInstance = new LONG2NUMNodeFactory();
            }
            return lONG2NUMNodeFactoryInstance;
        }

        public static CExtNodes.LONG2NUMNode create(RubyNode[] arguments) {
            return new LONG2NUMNodeGen(arguments);
        }

        @GeneratedBy(CExtNodes.LONG2NUMNode.class)
        public static final class LONG2NUMNodeGen extends CExtNodes.LONG2NUMNode implements SpecializedNode {

            @Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @Child private BaseNode_ specialization_;

            private LONG2NUMNodeGen(RubyNode[] arguments) {
                // Only element 0 is used and any further elements are ignored. A null or empty
                // array leaves arguments0_ null.
                this.arguments0_ = arguments != null &&  0 < arguments.length ? (RubyNode)arguments[0] : null;
                // Every node starts uninitialized. The first execution picks a specialization from
                // the value actually seen.
                this.specialization_ = UninitializedNode_.create(this);
            }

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
            public long executeLong(VirtualFrame frameValue) {
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy shares no specialization chain with the original, so each chain node's
                // root must be pointed at the copy. Otherwise the copy would keep reading the
                // original's child.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base for each link in the specialization chain. Each link reaches the child
             * and the cached type through root.
             */
            @GeneratedBy(CExtNodes.LONG2NUMNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * This is compilation-final so compiled code can treat the owning node as a
                 * constant. setRoot is the only place it changes after construction.
                 */
                protected @CompilerDirectives.CompilationFinal LONG2NUMNodeGen root;

                BaseNode_(LONG2NUMNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (LONG2NUMNodeGen)root;
                }

                /**
                 * This exposes the child so the chain machinery can manage it when rewriting.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeLong_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract long executeLong_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return executeLong_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public long executeLong(VirtualFrame frameValue) {
                    // This unboxes the Long from execute. Every executeLong_ returns a long, so
                    // the boxed value is always a Long.
                    return (Long) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Only values that RubyTypesGen accepts as implicit longs get the long2num
                    // specialization. Returning null means no specialization matches this value.
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Long2numNode_.create(root, arguments0Value);
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * This evaluates the child using the primitive type it produced before, which
                 * avoids boxing in the common case. arguments0Type_ is null until the first
                 * evaluation, then int, long or Object.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;

                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);

                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);

                        } else if (arguments0Type_ == null) {
                            // arguments0Type_ is compilation-final, so compiled code must be
                            // invalidated before it changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object value = root.arguments0_.execute((VirtualFrame) frameValue);

                                if (value instanceof Integer) {
                                    _type = int.class;
                                } else if (value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return value;
                            } finally {
                                root.arguments0Type_ = _type;
                            }
                        }

                        return root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The child returned something other than the expected primitive, for
                        // example a long where an int was cached. The type is widened to Object
                        // for good, so this path is not taken again, and the value actually
                        // produced is still returned.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(CExtNodes.LONG2NUMNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(LONG2NUMNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain, where it catches
                    // any value no earlier link accepted.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // uninitialized rewrites the chain for this value and then executes it. Its
                    // result is unboxed as a Long.
                    return (Long) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(LONG2NUMNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * This sits at the head of the chain once more than one specialization exists, and
             * hands each value down the chain.
             */
            @GeneratedBy(CExtNodes.LONG2NUMNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(LONG2NUMNodeGen root) {
                    // Depth 0 places this ahead of all specialization links.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // A new link is merged into the existing chain instead of replacing it, so
                    // earlier specializations are kept.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return getNext().executeLong_(frameValue, arguments0Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeLong_(frameValue, arguments0Value);
                }

                static BaseNode_ create(LONG2NUMNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for values convertible to long. Each instance is tied to the source
             * type, int or long, of the value that created it.
             */
            @GeneratedBy(methodName = "long2num(long)", value = CExtNodes.LONG2NUMNode.class)
            private static final class Long2numNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Long2numNode_(LONG2NUMNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // The concrete source class is remembered, so the fast path can ask the child
                    // directly for that primitive.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Links created from an int and from a long are different, so both can sit in
                    // one polymorphic chain.
                    return super.isSame(other) && arguments0ImplicitType == ((Long2numNode_)other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeLong(frameValue);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // When the child produced a long, it is read as a primitive long with no
                        // boxing.
                        if (arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0ImplicitType == int.class) {
                            // An int result is widened to long, so for example 7 becomes 7L before
                            // long2num sees it.
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger((VirtualFrame) frameValue));
                        } else {
                            // For other implicit source classes, the generic child value is taken
                            // and converted by the class recorded at creation.
                            Object ex_arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(ex_arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex_) {
                        // The child produced a value this link cannot take. The boxed result is
                        // passed down the chain instead of evaluating the child a second time,
                        // which would repeat any side effects.
                        return getNext().executeLong_(frameValue, ex_.getResult());
                    }
                    return root.long2num(arguments0Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // The check uses the recorded source class, so a value of a different implicit
                    // type falls through to the next link.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType))  {
                        long arguments0Value_ = (long) RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return root.long2num(arguments0Value_);
                    } else {
                        return getNext().executeLong_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(LONG2NUMNodeGen root, Object arguments0Value) {
                    return new Long2numNode_(root, arguments0Value);
                }

            }

        }
    }

    /**
     * Factory and node implementation for ULONG2NUMNode. It is laid out the same way as
     * LONG2NUMNodeFactory, but calls ulong2num.
     */
    @GeneratedBy(CExtNodes.ULONG2NUMNode.class)
    public static final class ULONG2NUMNodeFactory implements NodeFactory<CExtNodes.ULONG2NUMNode> {

        private ULONG2NUMNodeFactory() {
        }

        @Override
        public Class<CExtNodes.ULONG2NUMNode> getNodeClass() {
            return CExtNodes.ULONG2NUMNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[]{RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{
                        Arrays.asList(new Class[]{
                            RubyNode[].class
                        })
                    });
        }

        @Override
        public CExtNodes.ULONG2NUMNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be a RubyNode array or null. With null
            // or an empty array, the node is built with no child.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static ULONG2NUMNodeFactory uLONG2NUMNodeFactoryInstance;

        public static NodeFactory<CExtNodes.ULONG2NUMNode> getInstance() {
            if (uLONG2NUMNodeFactoryInstance == null) {
                uLONG2NUMNodeFactoryInstance = new ULONG2NUMNodeFactory();
            }
            return uLONG2NUMNodeFactoryInstance;
        }

        public static CExtNodes.ULONG2NUMNode create(RubyNode[] arguments) {
            return new ULONG2NUMNodeGen(arguments);
        }

        @GeneratedBy(CExtNodes.ULONG2NUMNode.class)
        public static final class ULONG2NUMNodeGen extends CExtNodes.ULONG2NUMNode implements SpecializedNode {

            @Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @Child private BaseNode_ specialization_;

            private ULONG2NUMNodeGen(RubyNode[] arguments) {
                // Only element 0 is used. A null or empty array leaves arguments0_ null.
                this.arguments0_ = arguments != null &&  0 < arguments.length ? (RubyNode)arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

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
            public long executeLong(VirtualFrame frameValue) {
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy's specialization chain is pointed back at the copy, so it does not read
                // the original's child.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(CExtNodes.ULONG2NUMNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected @CompilerDirectives.CompilationFinal ULONG2NUMNodeGen root;

                BaseNode_(ULONG2NUMNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ULONG2NUMNodeGen)root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeLong_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract long executeLong_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return executeLong_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public long executeLong(VirtualFrame frameValue) {
                    // Every executeLong_ returns a long, so the boxed result is always a Long.
                    return (Long) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // A value not accepted as an implicit long produces no specialization, and
                    // null is returned.
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Ulong2numNode_.create(root, arguments0Value);
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * This works as in LONG2NUMNodeGen: it reads the child by its last observed
                 * primitive type. Null means the child has not yet run.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;

                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);

                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);

                        } else if (arguments0Type_ == null) {
                            // Compiled code relies on arguments0Type_ being constant, so it is
                            // invalidated before the field is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object value = root.arguments0_.execute((VirtualFrame) frameValue);

                                if (value instanceof Integer) {
                                    _type = int.class;
                                } else if (value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return value;
                            } finally {
                                root.arguments0Type_ = _type;
                            }
                        }

                        return root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A mismatch widens the cached type to Object permanently. The value
                        // already produced is still returned.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(CExtNodes.ULONG2NUMNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ULONG2NUMNodeGen root) {
                    // The maximum depth keeps this node last, as the fallback that rewrites the
                    // chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    return (Long) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ULONG2NUMNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(CExtNodes.ULONG2NUMNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ULONG2NUMNodeGen root) {
                    // Depth 0 places this at the head of the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return getNext().executeLong_(frameValue, arguments0Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeLong_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ULONG2NUMNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for values convertible to long, keyed by the source class of the
             * first value seen.
             */
            @GeneratedBy(methodName = "ulong2num(long)", value = CExtNodes.ULONG2NUMNode.class)
            private static final class Ulong2numNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Ulong2numNode_(ULONG2NUMNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Ulong2numNode_)other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeLong(frameValue);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        if (arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0ImplicitType == int.class) {
                            // An int result is widened to long, for example 7 becomes 7L, before
                            // ulong2num sees it.
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger((VirtualFrame) frameValue));
                        } else {
                            Object ex_arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(ex_arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex_) {
                        // The value already produced is passed on, so the child is not run twice.
                        return getNext().executeLong_(frameValue, ex_.getResult());
                    }
                    return root.ulong2num(arguments0Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // A value whose implicit type differs from the recorded one goes to the next
                    // link in the chain.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType))  {
                        long arguments0Value_ = (long) RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return root.ulong2num(arguments0Value_);
                    } else {
                        return getNext().executeLong_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(ULONG2NUMNodeGen root, Object arguments0Value) {
                    return new Ulong2numNode_(root, arguments0Value);
                }

            }

        }
    }

}
