package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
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
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.nodes.core.StringGuards;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    /**
     * Factory for the node that maps a character index to a byte index. It has separate cases for
     * strings that can be indexed byte for byte and for multi-byte encodings.
     */
    @GeneratedBy(StringPrimitiveNodes.CharacterByteIndexNode.class)
    public static final class CharacterByteIndexNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.CharacterByteIndexNode> {

        private static CharacterByteIndexNodeFactory characterByteIndexNodeFactoryInstance;

        private CharacterByteIndexNodeFactory() {
            // Declares three child nodes and a single creation signature of context, source
            // section and child array.
            super(StringPrimitiveNodes.CharacterByteIndexNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.CharacterByteIndexNode createNode(Object... arguments) {
            // Each of the three arguments may be null or of its declared type. Any other count or
            // type is rejected with IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Created on first request and reused after that.
         */
        public static NodeFactory<StringPrimitiveNodes.CharacterByteIndexNode> getInstance() {
            if (characterByteIndexNodeFactoryInstance == null) {
                characterByteIndexNodeFactoryInstance = new CharacterByteIndexNodeFactory();
            }
            return characterByteIndexNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.CharacterByteIndexNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CharacterByteIndexNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.CharacterByteIndexNode.class)
        public static final class CharacterByteIndexNodeGen extends StringPrimitiveNodes.CharacterByteIndexNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * Type caches for the two index children, null until the first execution. Only the
             * second and third children have one, since the first is a string and never an int.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            /**
             * Current head of the specialization chain that every public execute method delegates
             * to.
             */
            @Node.Child private BaseNode_ specialization_;

            /**
             * Missing entries in a short or null arguments array leave the matching children null.
             * Every node starts uninitialized and specializes on its first execution.
             */
            private CharacterByteIndexNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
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
             * Int entry point for callers. It avoids boxing when the active specialization
             * produces an int directly.
             */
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
                // Re-points the root field of each specialization node at the copy. Without this,
                // the copied chain would keep running the original node's children and type
                // caches.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.CharacterByteIndexNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected CharacterByteIndexNodeGen root;

                BaseNode_(CharacterByteIndexNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (CharacterByteIndexNodeGen) root;
                }

                /**
                 * Order must match the argument positions 0, 1, 2 used in every execute method.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Generic path. The first child is always evaluated as Object, and the two index
                 * children go through the type caches above.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Unboxing cast. Every executeInt_ returns int, so execute always yields an
                    // Integer here.
                    return (int) execute(frameValue);
                }

                /**
                 * Picks the specialization for the values just seen. The first argument must be a
                 * DynamicObject and both indices must be implicit integers. The string guard then
                 * chooses the single-byte or the multi-byte case, so exactly one of the two fits
                 * any valid input. Any other mix of types returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((StringGuards.isSingleByteOptimizable(arguments0Value_))) {
                            return StringCharacterByteIndexNode_.create(root, arguments1Value, arguments2Value);
                        } else {
                            return StringCharacterByteIndexMultiByteEncodingNode_.create(root, arguments1Value, arguments2Value);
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

                /**
                 * Returns the value of the second child, caching in arguments1Type_ which Java
                 * type it produced. The cache has three states: null before the first run,
                 * int.class while every value has been an Integer, and Object.class from then on.
                 * Moves only go from null to int.class or Object.class, and from int.class to
                 * Object.class, so a site never returns to the unboxed path.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == null) {
                            // arguments1Type_ is CompilationFinal, so compiled code treats it as a
                            // constant. The first write must leave compiled code and invalidate
                            // it, or compiled code would keep using the stale null.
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
                        // executeInteger met a non-int value. The site is demoted to Object.class
                        // for good, and the boxed value the child already computed is returned so
                        // the child is not run twice.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Mirrors executeArguments1_ for the third child, with its own cache in
                 * arguments2Type_.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments2Type_ == null) {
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
            }

            @GeneratedBy(StringPrimitiveNodes.CharacterByteIndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CharacterByteIndexNodeGen root) {
                    // Integer.MAX_VALUE is the depth given to the node in place before any
                    // specialization. The polymorphic node uses 0, and the concrete cases use 1
                    // and 2.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // uninitialized returns Object, so the boxed Integer is unboxed here to
                    // satisfy the int-returning contract.
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(CharacterByteIndexNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.CharacterByteIndexNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(CharacterByteIndexNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merges through the base class and then applies the polymorphic merge to the
                    // result.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                /**
                 * Evaluates the three children once, then lets the chain of specializations after
                 * this node pick the one that accepts the values.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(CharacterByteIndexNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringCharacterByteIndex(DynamicObject, int, int)", value = StringPrimitiveNodes.CharacterByteIndexNode.class)
            private static final class StringCharacterByteIndexNode_ extends BaseNode_ {

                /**
                 * Fixed from the first index values seen, and compared in isSame.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringCharacterByteIndexNode_(CharacterByteIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this class match only if they also agree on the implicit types
                    // of both index arguments. An int site and a site needing conversion stay
                    // separate entries.
                    return super.isSame(other) && arguments1ImplicitType == ((StringCharacterByteIndexNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((StringCharacterByteIndexNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                /**
                 * The fast path evaluates children strictly in order 0, 1, 2. When one yields an
                 * unexpected type, the remaining children are still evaluated before the values go
                 * down the chain. Each child therefore runs exactly once per call, so its side
                 * effects are neither skipped nor repeated.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the first value seen was a plain int, the child is asked for an int
                        // directly. Otherwise the generic value is converted with the implicit
                        // type fixed at construction, and a value of any other type throws
                        // UnexpectedResultException.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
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
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The guard is checked on every call, not only when this node was chosen,
                    // because the same call site can later see a string that fails it. Such a
                    // string falls through to the next node in the chain.
                    if ((StringGuards.isSingleByteOptimizable(arguments0Value_))) {
                        return root.stringCharacterByteIndex(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Entry used when the values are already evaluated, for example by the polymorphic
                 * node. It applies the same type and guard checks as executeInt without running
                 * any child.
                 */
                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if ((StringGuards.isSingleByteOptimizable(arguments0Value_))) {
                            return root.stringCharacterByteIndex(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(CharacterByteIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringCharacterByteIndexNode_(root, arguments1Value, arguments2Value);
                }

            }

            /**
             * Same shape as the single-byte node, with depth 2 against its 1 and the guard
             * inverted.
             */
            @GeneratedBy(methodName = "stringCharacterByteIndexMultiByteEncoding(DynamicObject, int, int)", value = StringPrimitiveNodes.CharacterByteIndexNode.class)
            private static final class StringCharacterByteIndexMultiByteEncodingNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringCharacterByteIndexMultiByteEncodingNode_(CharacterByteIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((StringCharacterByteIndexMultiByteEncodingNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((StringCharacterByteIndexMultiByteEncodingNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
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
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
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
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Negated form of the guard in the single-byte node. The two nodes together
                    // cover every string, and a string that meets the single-byte guard is passed
                    // on to the next node.
                    if (!(StringGuards.isSingleByteOptimizable(arguments0Value_))) {
                        return root.stringCharacterByteIndexMultiByteEncoding(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (!(StringGuards.isSingleByteOptimizable(arguments0Value_))) {
                            return root.stringCharacterByteIndexMultiByteEncoding(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(CharacterByteIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringCharacterByteIndexMultiByteEncodingNode_(root, arguments1Value, arguments2Value);
                }

            }
        }
    }

    /**
     * Factory for the reverse mapping node, with the same creation signature and argument checks
     * as the factory above.
     */
    @GeneratedBy(StringPrimitiveNodes.StringByteCharacterIndexNode.class)
    public static final class StringByteCharacterIndexNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringByteCharacterIndexNode> {

        private static StringByteCharacterIndexNodeFactory stringByteCharacterIndexNodeFactoryInstance;

        private StringByteCharacterIndexNodeFactory() {
            super(StringPrimitiveNodes.StringByteCharacterIndexNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringByteCharacterIndexNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Created on first request and reused after that.
         */
        public static NodeFactory<StringPrimitiveNodes.StringByteCharacterIndexNode> getInstance() {
            if (stringByteCharacterIndexNodeFactoryInstance == null) {
                stringByteCharacterIndexNodeFactoryInstance = new StringByteCharacterIndexNodeFactory();
            }
            return stringByteCharacterIndexNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringByteCharacterIndexNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringByteCharacterIndexNodeGen(context, sourceSection, arguments);
        }

        /**
         * Holds the same three children, two index type caches and specialization chain head as
         * CharacterByteIndexNodeGen.
         */
        @GeneratedBy(StringPrimitiveNodes.StringByteCharacterIndexNode.class)
        public static final class StringByteCharacterIndexNodeGen extends StringPrimitiveNodes.StringByteCharacterIndexNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Node.Child private BaseNode_ specialization_;
        }
    }
}
