package org.jruby.truffle.extra;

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
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Generated node factories for the POSIX nodes, including the send and symlink
 * operations and their specialized node implementations.
 */
@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.SendNode.class)
    public static final class SendNodeFactory implements NodeFactory<TrufflePosixNodes.SendNode> {

        /**
         * This field is lazily initialised without synchronisation, so two racing callers may each
         * build a factory. The factory has no state, so either one works.
         */
        private static SendNodeFactory sendNodeFactoryInstance;

        @Override
        public TrufflePosixNodes.SendNode createNode(Object... arguments) {
            // The only accepted form is a single RubyNode[] or null; a null array produces a node
            // whose four children are all null.
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    RubyNode[] children = (RubyNode[]) arguments[0];
                    return create(children);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private SendNodeFactory() {
        }

        public Class<TrufflePosixNodes.SendNode> getNodeClass() {
            return TrufflePosixNodes.SendNode.class;
        }

        public List getExecutionSignature() {
            // The four children are socket, buffer, flags and length, which is the order the
            // generated node evaluates them in.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[] {RubyNode[].class}));
        }

        public static NodeFactory<TrufflePosixNodes.SendNode> getInstance() {
            if (sendNodeFactoryInstance == null) {
                sendNodeFactoryInstance = new SendNodeFactory();
            }
            return sendNodeFactoryInstance;
        }

        public static TrufflePosixNodes.SendNode create(RubyNode[] arguments) {
            return new SendNodeFactory.SendNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.SendNode.class)
        public static final class SendNodeGen extends TrufflePosixNodes.SendNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;

            @Node.Child private BaseNode_ specialization_;

            private SendNodeGen(RubyNode[] arguments) {
                // A shorter array leaves the trailing children null, with no error at
                // construction, so the missing child fails only when it is executed.
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
                this.arguments2_ = arguments != null && arguments.length > 2 ? arguments[2] : null;
                this.arguments3_ = arguments != null && arguments.length > 3 ? arguments[3] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return this.specialization_.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.SendNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SendNodeGen root;

                BaseNode_(SendNodeGen arguments, int index) {
                    super(index);
                    this.root = arguments;
                }

                protected final void setRoot(Node value) {
                    this.root = (SendNodeGen) value;
                }

                /**
                 * The order here matches the child order the send method expects, and the
                 * unsupported-specialization reporting relies on it.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object socketValue_, Object bufferValue_, Object flagsValue_, Object lengthValue_) {
                    return executeInt_((VirtualFrame) frameValue, socketValue_, bufferValue_, flagsValue_, lengthValue_);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object socketValue, Object bufferValue, Object flagsValue, Object lengthValue);

                /**
                 * Children run in order socket, buffer, flags, length, so any side effects they
                 * have happen in that order. The buffer has no cached type and is always executed
                 * generically.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object socketValue = executeArguments0_(frameValue);
                    Object bufferValue = root.arguments1_.execute(frameValue);
                    Object flagsValue = executeArguments2_(frameValue);
                    Object lengthValue = executeArguments3_(frameValue);
                    return executeInt_(frameValue, socketValue, bufferValue, flagsValue, lengthValue);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // This cast unboxes the result, so a result that is not an Integer throws
                    // ClassCastException.
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object socketValue, Object bufferValue, Object flagsValue, Object lengthValue) {
                    // A SendNode_ is created only when socket, flags and length are all implicit
                    // integers and the buffer is a DynamicObject that is a Ruby pointer. Returning
                    // null means no specialization matches these values.
                    if (RubyTypesGen.isImplicitInteger(socketValue) && (bufferValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(flagsValue) && RubyTypesGen.isImplicitInteger(lengthValue)) {
                        DynamicObject bufferValue_ = (DynamicObject) bufferValue;
                        if (RubyGuards.isRubyPointer(bufferValue_)) {
                            return SendNode_.create(root, socketValue, flagsValue, lengthValue);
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

                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> socketType = root.arguments0Type_;
                    try {
                        // Once an int was seen for the socket, this path calls executeInteger, and
                        // an UnexpectedResultException from it drops the cached type to Object for
                        // good.
                        if (socketType == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (socketType == null) {
                            // Only the first execution reaches this branch; the transfer
                            // invalidates compiled code, so the type chosen here can be treated as
                            // a constant afterward.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.arguments0_.execute((VirtualFrame) frameValue);
                                type = value instanceof Integer ? int.class : Object.class;
                                return value;
                            } finally {
                                // This runs in finally, so arguments0Type_ is recorded even when
                                // execute throws, and it falls back to Object, which keeps later
                                // calls off the int fast path.
                                root.arguments0Type_ = type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Getting back a non-int after expecting one changes the cache to Object
                        // permanently, so the int path is never attempted for this child again,
                        // and the value already computed is passed along unchanged.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> flagsType = root.arguments2Type_;
                    try {
                        // Same int-then-Object caching as for the socket argument, here applied to
                        // the flags child.
                        if (flagsType == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (flagsType == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.arguments2_.execute((VirtualFrame) frameValue);
                                type = value instanceof Integer ? int.class : Object.class;
                                return value;
                            } finally {
                                // Recorded in finally, so it is set even if the child throws.
                                root.arguments2Type_ = type;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Falls back to Object permanently on the first non-int result.
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> lengthType = root.arguments3Type_;
                    try {
                        // Same caching scheme again, for the length child.
                        if (lengthType == int.class) {
                            return root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else if (lengthType == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.arguments3_.execute((VirtualFrame) frameValue);
                                type = value instanceof Integer ? int.class : Object.class;
                                return value;
                            } finally {
                                // Recorded in finally, so it is set even if the child throws.
                                root.arguments3Type_ = type;
                            }
                        } else {
                            return root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Falls back to Object permanently on the first non-int result.
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TrufflePosixNodes.SendNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SendNodeGen arguments) {
                    // Integer.MAX_VALUE makes this node the last in the chain, so any values not
                    // handled by a specialization ahead of it end up here.
                    super(arguments, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object socketValue, Object bufferValue, Object flagsValue, Object lengthValue) {
                    // uninitialized() rewrites the chain for these values and then executes it;
                    // the cast assumes the result is an Integer.
                    return (int) uninitialized(frameValue, socketValue, bufferValue, flagsValue, lengthValue);
                }

                static BaseNode_ create(SendNodeGen arguments) {
                    return new UninitializedNode_(arguments);
                }
            }

            @GeneratedBy(TrufflePosixNodes.SendNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SendNodeGen arguments) {
                    // Index 0 puts the polymorphic head in front of every specialization.
                    super(arguments, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode searchNode, Frame frameValue, Object socketValue, Object bufferValue, Object flagsValue, Object lengthValue) {
                    // Merging goes through polymorphicMerge, so a new specialization is added to
                    // the chain instead of replacing the ones already there.
                    return polymorphicMerge(searchNode, super.merge(searchNode, frameValue, socketValue, bufferValue, flagsValue, lengthValue));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object socketValue = executeArguments0_(frameValue);
                    Object bufferValue = root.arguments1_.execute(frameValue);
                    Object flagsValue = executeArguments2_(frameValue);
                    Object lengthValue = executeArguments3_(frameValue);
                    // Children are evaluated once here at the head, and the values are then passed
                    // down the chain, so no child is executed twice.
                    return getNext().executeInt_(frameValue, socketValue, bufferValue, flagsValue, lengthValue);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object socketValue, Object bufferValue, Object flagsValue, Object lengthValue) {
                    return getNext().executeInt_(frameValue, socketValue, bufferValue, flagsValue, lengthValue);
                }

                static BaseNode_ create(SendNodeGen arguments) {
                    return new PolymorphicNode_(arguments);
                }
            }

            @GeneratedBy(methodName = "send(int, DynamicObject, int, int)", value = TrufflePosixNodes.SendNode.class)
            private static final class SendNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                SendNode_(SendNodeGen arguments, Object socketValue, Object flagsValue, Object lengthValue) {
                    // Index 1 places this specialization after the polymorphic head and before the
                    // uninitialized tail.
                    super(arguments, 1);
                    // The concrete class from which each integer was implicitly converted is
                    // stored, so later calls convert the same way. A value of a different source
                    // class falls through to the next node.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(socketValue);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(flagsValue);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(lengthValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two send specializations are equal only if all three implicit source classes
                    // match, so one chain can hold a separate node for each combination of source
                    // types.
                    return super.isSame(other) && arguments0ImplicitType == ((SendNode_) other).arguments0ImplicitType && arguments2ImplicitType == ((SendNode_) other).arguments2ImplicitType && arguments3ImplicitType == ((SendNode_) other).arguments3ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int socketValue;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            socketValue = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object socketValue_ = executeArguments0_(frameValue);
                            socketValue = RubyTypesGen.expectImplicitInteger(socketValue_, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object bufferValue = root.arguments1_.execute(frameValue);
                        Object flagsValue = executeArguments2_(frameValue);
                        Object lengthValue = executeArguments3_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), bufferValue, flagsValue, lengthValue);
                    }
                    DynamicObject bufferValue;
                    try {
                        bufferValue = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object flagsValue = executeArguments2_(frameValue);
                        Object lengthValue = executeArguments3_(frameValue);
                        return getNext().executeInt_(frameValue, socketValue, ex.getResult(), flagsValue, lengthValue);
                    }
                    int flagsValue;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            flagsValue = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object flagsValue_ = executeArguments2_(frameValue);
                            flagsValue = RubyTypesGen.expectImplicitInteger(flagsValue_, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object lengthValue = executeArguments3_(frameValue);
                        return getNext().executeInt_(frameValue, socketValue, bufferValue, ex.getResult(), lengthValue);
                    }
                    int lengthValue;
                    try {
                        if (arguments3ImplicitType == int.class) {
                            lengthValue = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object lengthValue_ = executeArguments3_(frameValue);
                            lengthValue = RubyTypesGen.expectImplicitInteger(lengthValue_, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, socketValue, bufferValue, flagsValue, ex.getResult());
                    }
                    // The pointer check is still required after the typed reads:
                    // executeDynamicObject only guarantees a DynamicObject, not a pointer.
                    if (RubyGuards.isRubyPointer(bufferValue)) {
                        return root.send(socketValue, bufferValue, flagsValue, lengthValue);
                    }
                    return getNext().executeInt_(frameValue, socketValue, bufferValue, flagsValue, lengthValue);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object socketValue, Object bufferValue, Object flagsValue, Object lengthValue) {
                    // This is the generic entry from the chain head. It applies the same guards as
                    // executeInt but converts values already evaluated, using the stored implicit
                    // types, and anything that fails the guards is passed on down the chain.
                    if (RubyTypesGen.isImplicitInteger(socketValue, arguments0ImplicitType) && (bufferValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(flagsValue, arguments2ImplicitType) && RubyTypesGen.isImplicitInteger(lengthValue, arguments3ImplicitType)) {
                        int socketValue_ = RubyTypesGen.asImplicitInteger(socketValue, arguments0ImplicitType);
                        DynamicObject bufferValue_ = (DynamicObject) bufferValue;
                        int flagsValue_ = RubyTypesGen.asImplicitInteger(flagsValue, arguments2ImplicitType);
                        int lengthValue_ = RubyTypesGen.asImplicitInteger(lengthValue, arguments3ImplicitType);
                        if (RubyGuards.isRubyPointer(bufferValue_)) {
                            return root.send(socketValue_, bufferValue_, flagsValue_, lengthValue_);
                        }
                    }
                    return getNext().executeInt_(frameValue, socketValue, bufferValue, flagsValue, lengthValue);
                }

                static BaseNode_ create(SendNodeGen arguments, Object socketValue, Object flagsValue, Object lengthValue) {
                    return new SendNode_(arguments, socketValue, flagsValue, lengthValue);
                }
            }

        }
    }

    @GeneratedBy(TrufflePosixNodes.SymlinkNode.class)
    public static final class SymlinkNodeFactory implements NodeFactory<TrufflePosixNodes.SymlinkNode> {

        /**
         * This is lazily created without synchronisation, like the send factory's instance; the
         * factory has no state, so a duplicate is harmless.
         */
        private static SymlinkNodeFactory symlinkNodeFactoryInstance;

        @Override
        public TrufflePosixNodes.SymlinkNode createNode(Object... arguments) {
            // This accepts only a single RubyNode[] or null, in the order target, link path.
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    RubyNode[] children = (RubyNode[]) arguments[0];
                    return create(children);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private SymlinkNodeFactory() {
        }

        public Class<TrufflePosixNodes.SymlinkNode> getNodeClass() {
            return TrufflePosixNodes.SymlinkNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[] {RubyNode[].class}));
        }

        public static NodeFactory<TrufflePosixNodes.SymlinkNode> getInstance() {
            if (symlinkNodeFactoryInstance == null) {
                symlinkNodeFactoryInstance = new SymlinkNodeFactory();
            }
            return symlinkNodeFactoryInstance;
        }

        public static TrufflePosixNodes.SymlinkNode create(RubyNode[] arguments) {
            return new SymlinkNodeFactory.SymlinkNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.SymlinkNode.class)
        public static final class SymlinkNodeGen extends TrufflePosixNodes.SymlinkNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * This flag makes sure the compiled code is invalidated only the first time an
             * unsupported combination turns up, and not on every failure after that.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private SymlinkNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
            }

            /**
             * There is a single specialization, so the cost is reported as a fixed value instead
             * of coming from a chain.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject targetValue;
                try {
                    // If target is not a DynamicObject, link path is still evaluated before
                    // failing, so both values go into the exception.
                    targetValue = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object linkPathValue = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), linkPathValue);
                }
                DynamicObject linkPathValue;
                try {
                    linkPathValue = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(targetValue, ex.getResult());
                }
                // Both values must be Ruby strings; any other DynamicObject ends in
                // UnsupportedSpecializationException and there is no fallback.
                if (RubyGuards.isRubyString(targetValue) && RubyGuards.isRubyString(linkPathValue)) {
                    return symlink(targetValue, linkPathValue);
                }
                throw unsupported(targetValue, linkPathValue);
            }

            private UnsupportedSpecializationException unsupported(Object targetValue, Object linkPathValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception is returned rather than thrown here so callers can write "throw
                // unsupported(...)" and the compiler sees that the path ends. The children and
                // values are listed in target, link path order.
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_, arguments1_ }, new Object[] { targetValue, linkPathValue });
            }

        }
    }

}
