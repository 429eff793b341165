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

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Generated factories and node classes for the string nodes, among them the
 * set-number-bytes, ord and replace nodes.
 */
@GeneratedBy(StringNodes.class)
public final class StringNodesFactory {

    @GeneratedBy(StringNodes.SetNumBytesNode.class)
    public static final class SetNumBytesNodeFactory extends NodeFactoryBase<StringNodes.SetNumBytesNode> {

        private static SetNumBytesNodeFactory setNumBytesNodeFactoryInstance;

        private SetNumBytesNodeFactory() {
            super(StringNodes.SetNumBytesNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class }});
        }

        @Override
        public StringNodes.SetNumBytesNode createNode(Object... arguments) {
            // Every argument may be null, and only three arguments in the order context, source
            // section, child array are accepted. Any other shape is rejected with
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The singleton is created lazily without synchronization. Threads racing here may each
         * build a factory, and since the factories hold no state, any one of them works.
         */
        public static NodeFactory<StringNodes.SetNumBytesNode> getInstance() {
            if (setNumBytesNodeFactoryInstance == null) {
                setNumBytesNodeFactoryInstance = new SetNumBytesNodeFactory();
            }
            return setNumBytesNodeFactoryInstance;
        }

        public static StringNodes.SetNumBytesNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SetNumBytesNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.SetNumBytesNode.class)
        public static final class SetNumBytesNodeGen extends StringNodes.SetNumBytesNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            private SetNumBytesNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing or short argument arrays leave the child null instead of throwing. The
                // node then fails only when it is run.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                specialization_ = UninitializedNode_.create(this);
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A deep copy duplicates the specialization chain, but each copied node still
                // points at the old root. This call points them at the copied root instead.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.SetNumBytesNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SetNumBytesNodeGen root;

                BaseNode_(SetNumBytesNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (SetNumBytesNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // These are the children in the order they are evaluated. It must match the
                    // argument order used by acceptAndExecute and createNext.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject) execute(frameValue);
                }

                /**
                 * Chooses which specialization to install for the values actually seen. A
                 * DynamicObject paired with anything accepted as an implicit integer selects the
                 * setNumBytes case. Returning null means no specialization matches, and that case
                 * is left to the shared specialization machinery.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return SetNumBytesNode_.create(root, arguments1Value);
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
                 * Caches which type the second child last produced, so later runs can ask for a
                 * primitive int and skip boxing. A null type means nothing has been seen yet,
                 * int.class means every value so far was an Integer, and Object.class means a
                 * value of another type was seen and the generic path is used from then on.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first run rewrites the cached type, which compiled code treats
                            // as a constant, so control must leave compiled code and the compiled
                            // form must be thrown away before the write.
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

            @GeneratedBy(StringNodes.SetNumBytesNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SetNumBytesNodeGen root) {
                    // Integer.MAX_VALUE places this node last in the chain, so any specialization
                    // added later is placed ahead of it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SetNumBytesNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringNodes.SetNumBytesNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SetNumBytesNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain. It forwards
                    // every call to the specializations that come after it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // When a new specialization is merged in, the chain is kept under this
                    // polymorphic head rather than being replaced.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SetNumBytesNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "setNumBytes(DynamicObject, int)", value = StringNodes.SetNumBytesNode.class)
            private static final class SetNumBytesNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                SetNumBytesNode_(SetNumBytesNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Records which concrete class the implicit integer arrived as, so later runs
                    // can check for and convert that one class only. Two instances of this node
                    // that saw different source classes are separate specializations, which is why
                    // isSame compares this field as well.
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((SetNumBytesNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first child did not produce a DynamicObject. The second child is
                        // still evaluated here, so both children run exactly once in order, and
                        // then the values are handed to the next node in the chain.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the implicit type is int itself, the child is asked directly for a
                        // primitive int. Any other source class is fetched generically and
                        // converted, and a value of the wrong class raises
                        // UnexpectedResultException.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first value was already computed, so it is passed on as is rather
                        // than evaluating the first child a second time.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.setNumBytes(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This is the slow path taken with values that were already evaluated. If the
                    // guard fails, the values go down the chain, which ends at the uninitialized
                    // node, and that node can install a further specialization.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return root.setNumBytes(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SetNumBytesNodeGen root, Object arguments1Value) {
                    return new SetNumBytesNode_(root, arguments1Value);
                }

            }

        }
    }

    @GeneratedBy(StringNodes.OrdNode.class)
    public static final class OrdNodeFactory extends NodeFactoryBase<StringNodes.OrdNode> {

        private static OrdNodeFactory ordNodeFactoryInstance;

        private OrdNodeFactory() {
            super(StringNodes.OrdNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class }});
        }

        @Override
        public StringNodes.OrdNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.OrdNode> getInstance() {
            if (ordNodeFactoryInstance == null) {
                ordNodeFactoryInstance = new OrdNodeFactory();
            }
            return ordNodeFactoryInstance;
        }

        public static StringNodes.OrdNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new OrdNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.OrdNode.class)
        public static final class OrdNodeGen extends StringNodes.OrdNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private OrdNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // This node never rewrites itself, so its cost is fixed at MONOMORPHIC.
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
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // This node has only one specialization, so a first child that is not a
                    // DynamicObject cannot be handled at all and is reported as an unsupported
                    // specialization.
                    throw unsupported(ex.getResult());
                }
                return ord(arguments0Value_);
            }

            /**
             * The flag is set at most once. Only the first failure invalidates compiled code, and
             * later failures just build the exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_}, new Object[]{arguments0Value});
            }

        }
    }

    @GeneratedBy(StringNodes.ReplaceNode.class)
    public static final class ReplaceNodeFactory extends NodeFactoryBase<StringNodes.ReplaceNode> {

        private static ReplaceNodeFactory replaceNodeFactoryInstance;

        private ReplaceNodeFactory() {
            super(StringNodes.ReplaceNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class }});
        }

        @Override
        public StringNodes.ReplaceNode createNode(Object... arguments) {
            // This factory takes the two children as separate arguments, four in all, rather than
            // as an array.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.ReplaceNode> getInstance() {
            if (replaceNodeFactoryInstance == null) {
                replaceNodeFactoryInstance = new ReplaceNodeFactory();
            }
            return replaceNodeFactoryInstance;
        }

        public static StringNodes.ReplaceNode create(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode other) {
            return new ReplaceNodeGen(context, sourceSection, string, other);
        }

        @GeneratedBy(StringNodes.ReplaceNode.class)
        public static final class ReplaceNodeGen extends StringNodes.ReplaceNode {

            @Child private RubyNode string_;
            @Child private RubyNode other_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ReplaceNodeGen(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode other) {
                super(context, sourceSection);
                this.string_ = string;
                // The second child is wrapped by coerceOtherToString when the node is built, so
                // its result is expected to be a string DynamicObject.
                this.other_ = coerceOtherToString(other);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject stringValue_;
                try {
                    stringValue_ = string_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated, so the exception can report both values
                    // and both children run in order.
                    Object otherValue = other_.execute(frameValue);
                    throw unsupported(ex.getResult(), otherValue);
                }
                DynamicObject otherValue_;
                try {
                    otherValue_ = other_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(stringValue_, ex.getResult());
                }
                // Even after coercion, replace runs only when the second value is a Ruby string.
                // Any other DynamicObject is reported as unsupported.
                if (RubyGuards.isRubyString(otherValue_)) {
                    return replace(stringValue_, otherValue_);
                }
                throw unsupported(stringValue_, otherValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * As in the ord node, compiled code is invalidated only on the first unsupported
             * input. The exception carries both children and both values.
             */
            private UnsupportedSpecializationException unsupported(Object stringValue, Object otherValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{string_, other_}, new Object[]{stringValue, otherValue});
            }

        }
    }

}
