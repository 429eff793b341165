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
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Each nested factory creates nodes from a context, a source section and an array of child nodes.
 * The array is read by position, and any extra entries are ignored.
 */
@GeneratedBy(StringNodes.class)
public final class StringNodesFactory {

    @GeneratedBy(StringNodes.EachCharNode.class)
    public static final class EachCharNodeFactory extends NodeFactoryBase<StringNodes.EachCharNode> {
        private static EachCharNodeFactory eachCharNodeFactoryInstance;

        private EachCharNodeFactory() {
            super(StringNodes.EachCharNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.EachCharNode createNode(Object... arguments) {
            // The argument count and types must match the single constructor signature given to
            // the superclass; null is accepted in every position, so a null context, source
            // section or argument array passes this check.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.EachCharNode> getInstance() {
            // This lazy initialization has no synchronization. Concurrent first calls can create
            // more than one factory, and any of them may be returned, since the factories hold no
            // state of their own.
            if (eachCharNodeFactoryInstance == null) {
                eachCharNodeFactoryInstance = new EachCharNodeFactory();
            }
            return eachCharNodeFactoryInstance;
        }

        public static StringNodes.EachCharNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EachCharNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.EachCharNode.class)
        public static final class EachCharNodeGen extends StringNodes.EachCharNode implements SpecializedNode {
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private EachCharNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing or short argument arrays give null children rather than an exception;
                // such a node fails only when it is executed.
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Copying the node tree leaves the specialization chain pointing at the old root;
                // updateRoot rebinds it to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.EachCharNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                /**
                 * The root is compilation-final so compiled code can treat it as a constant; after
                 * deepCopy the framework calls setRoot so that copied specialization nodes read
                 * the copied node's children and not the original's.
                 */
                @CompilerDirectives.CompilationFinal protected EachCharNodeGen root;

                BaseNode_(EachCharNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (EachCharNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The children are handed over in declaration order, string first and block
                    // second, which matches the order of the values passed to createNext and
                    // executeDynamicObject_.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Both children are always evaluated, first to last, before any specialization
                    // is chosen, so side effects in the argument expressions happen exactly once
                    // per call.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Both specializations accept the same argument types and differ only in
                        // this guard, so exactly one of them is chosen for a given first argument;
                        // the guard result decides which node is linked into the chain.
                        if ((StringGuards.isValidOr7BitEncoding((arguments0Value_)))) {
                            return EachCharNode_.create(root);
                        } else {
                            return EachCharMultiByteEncodingNode_.create(root);
                        }
                    }
                    // Returning null tells the specialization framework that no specialization
                    // matches, which leads to an unsupported-specialization failure instead of a
                    // new chain entry.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(StringNodes.EachCharNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(EachCharNodeGen root) {
                    // The uninitialized node sits at the end of every chain; its maximum depth
                    // keeps it after all specialized nodes when new ones are inserted.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachCharNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringNodes.EachCharNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(EachCharNodeGen root) {
                    // Depth 0 places the polymorphic node at the head of the chain once more than
                    // one specialization has been created.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging in polymorphic state keeps both the ASCII-compatible and the
                    // multi-byte specialization in the chain, so a call site that sees both kinds
                    // of string does not keep rewriting itself.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachCharNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "eachChar(VirtualFrame, DynamicObject, DynamicObject)", value = StringNodes.EachCharNode.class)
            private static final class EachCharNode_ extends BaseNode_ {
                EachCharNode_(EachCharNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((StringGuards.isValidOr7BitEncoding((arguments0Value_)))) {
                            return root.eachChar(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    // A failed type check or guard is not an error here: the call is passed down
                    // the chain, where the uninitialized node at the end can add another
                    // specialization or the chain can turn polymorphic.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachCharNodeGen root) {
                    return new EachCharNode_(root);
                }
            }

            @GeneratedBy(methodName = "eachCharMultiByteEncoding(VirtualFrame, DynamicObject, DynamicObject)", value = StringNodes.EachCharNode.class)
            private static final class EachCharMultiByteEncodingNode_ extends BaseNode_ {
                EachCharMultiByteEncodingNode_(EachCharNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // This guard is the exact negation of the one in EachCharNode_, so a
                        // string whose encoding state changes after specialization falls through
                        // to the next node rather than taking the wrong path.
                        if (!(StringGuards.isValidOr7BitEncoding((arguments0Value_)))) {
                            return root.eachCharMultiByteEncoding(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachCharNodeGen root) {
                    return new EachCharMultiByteEncodingNode_(root);
                }
            }
        }
    }
    @GeneratedBy(StringNodes.EmptyNode.class)
    public static final class EmptyNodeFactory extends NodeFactoryBase<StringNodes.EmptyNode> {
        private static EmptyNodeFactory emptyNodeFactoryInstance;

        private EmptyNodeFactory() {
            super(StringNodes.EmptyNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.EmptyNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.EmptyNode> getInstance() {
            if (emptyNodeFactoryInstance == null) {
                emptyNodeFactoryInstance = new EmptyNodeFactory();
            }
            return emptyNodeFactoryInstance;
        }

        public static StringNodes.EmptyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EmptyNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.EmptyNode.class)
        public static final class EmptyNodeGen extends StringNodes.EmptyNode {
            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private EmptyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // This node has a single specialization and never rewrites itself, so its cost is
                // always reported as monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The boolean result is boxed here for generic callers; executeBoolean avoids the
                // boxing for callers that expect a boolean.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // If the child does not produce a DynamicObject there is no other
                    // specialization to fall back to, so the actual value is reported in an
                    // UnsupportedSpecializationException.
                    throw unsupported(ex.getResult());
                }
                return empty(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // The flag lets compiled code be invalidated only the first time an unsupported
                // value shows up; later occurrences just build the exception in the interpreter.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }
    }
    @GeneratedBy(StringNodes.EncodingNode.class)
    public static final class EncodingNodeFactory extends NodeFactoryBase<StringNodes.EncodingNode> {
        private static EncodingNodeFactory encodingNodeFactoryInstance;

        private EncodingNodeFactory() {
            super(StringNodes.EncodingNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.EncodingNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.EncodingNode> getInstance() {
            if (encodingNodeFactoryInstance == null) {
                encodingNodeFactoryInstance = new EncodingNodeFactory();
            }
            return encodingNodeFactoryInstance;
        }

        public static StringNodes.EncodingNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EncodingNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.EncodingNode.class)
        public static final class EncodingNodeGen extends StringNodes.EncodingNode {
            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private EncodingNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // EncodingNodeGen requires a DynamicObject receiver in the same way
                    // EmptyNodeGen does; any other result is passed on as unsupported, not
                    // converted.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return encoding(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The encoding is still computed here, even though the result is thrown away.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }
    }
}
